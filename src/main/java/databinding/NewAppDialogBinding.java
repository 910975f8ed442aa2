package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import applock.applocker.lockapp.password.locker.R;

/** View binding of layout/new_app_dialog.xml. */
public final class NewAppDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLock;

  @NonNull
  public final ImageView imageView40;

  @NonNull
  public final ConstraintLayout innerWindow;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final SwitchCompat switchNewApplock;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvDesc;

  public NewAppDialogBinding(@NonNull ConstraintLayout root, @NonNull Button btnCancel, @NonNull Button btnLock, @NonNull ImageView imageView40, @NonNull ConstraintLayout innerWindow, @NonNull ImageView ivAppIcon, @NonNull SwitchCompat switchNewApplock, @NonNull TextView tvAppName, @NonNull TextView tvDesc) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnLock = btnLock;
    this.imageView40 = imageView40;
    this.innerWindow = innerWindow;
    this.ivAppIcon = ivAppIcon;
    this.switchNewApplock = switchNewApplock;
    this.tvAppName = tvAppName;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewAppDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_app_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewAppDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btnLock;
      Button btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }
      id = R.id.imageView40;
      ImageView imageView40 = ViewBindings.findChildViewById(rootView, id);
      if (imageView40 == null) {
        break missingId;
      }
      id = R.id.innerWindow;
      ConstraintLayout innerWindow = ViewBindings.findChildViewById(rootView, id);
      if (innerWindow == null) {
        break missingId;
      }
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }
      id = R.id.switchNewApplock;
      SwitchCompat switchNewApplock = ViewBindings.findChildViewById(rootView, id);
      if (switchNewApplock == null) {
        break missingId;
      }
      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      return new NewAppDialogBinding((ConstraintLayout) rootView, btnCancel, btnLock, imageView40, innerWindow, ivAppIcon, switchNewApplock, tvAppName, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
