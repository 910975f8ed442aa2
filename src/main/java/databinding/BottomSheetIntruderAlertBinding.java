package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import applock.applocker.lockapp.password.locker.R;

/** View binding of layout/bottom_sheet_intruder_alert.xml. */
public final class BottomSheetIntruderAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnOn;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIntruder;

  @NonNull
  public final TextView tvDesc;

  public BottomSheetIntruderAlertBinding(@NonNull ConstraintLayout root, @NonNull Button btnLater, @NonNull Button btnOn, @NonNull ImageView ivClose, @NonNull ImageView ivIntruder, @NonNull TextView tvDesc) {
    this.root = root;
    this.btnLater = btnLater;
    this.btnOn = btnOn;
    this.ivClose = ivClose;
    this.ivIntruder = ivIntruder;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetIntruderAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetIntruderAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_intruder_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetIntruderAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLater;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }
      id = R.id.btnOn;
      Button btnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnOn == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.ivIntruder;
      ImageView ivIntruder = ViewBindings.findChildViewById(rootView, id);
      if (ivIntruder == null) {
        break missingId;
      }
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      return new BottomSheetIntruderAlertBinding((ConstraintLayout) rootView, btnLater, btnOn, ivClose, ivIntruder, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
