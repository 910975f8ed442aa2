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

/** View binding of layout/intruder_detail_layout.xml. */
public final class IntruderDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnDel;

  @NonNull
  public final Button btnSaveGallery;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIntruder;

  @NonNull
  public final TextView tvCount;

  public IntruderDetailLayoutBinding(@NonNull ConstraintLayout root, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull Button btnCheck, @NonNull Button btnDel, @NonNull Button btnSaveGallery, @NonNull TextView dateText, @NonNull ImageView ivClose, @NonNull ImageView ivIntruder, @NonNull TextView tvCount) {
    this.root = root;
    this.appIcon = appIcon;
    this.appName = appName;
    this.btnCheck = btnCheck;
    this.btnDel = btnDel;
    this.btnSaveGallery = btnSaveGallery;
    this.dateText = dateText;
    this.ivClose = ivClose;
    this.ivIntruder = ivIntruder;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntruderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntruderDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intruder_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntruderDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }
      id = R.id.btnCheck;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }
      id = R.id.btnDel;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }
      id = R.id.btnSaveGallery;
      Button btnSaveGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveGallery == null) {
        break missingId;
      }
      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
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
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      return new IntruderDetailLayoutBinding((ConstraintLayout) rootView, appIcon, appName, btnCheck, btnDel, btnSaveGallery, dateText, ivClose, ivIntruder, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
