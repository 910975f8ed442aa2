package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import applock.applocker.lockapp.password.locker.R;

/** View binding of layout/intruder.xml. */
public final class IntruderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvIntruder;

  @NonNull
  public final ImageView selectAllCheckBox;

  @NonNull
  public final ConstraintLayout selectionLayout;

  @NonNull
  public final SwitchCompat selfieSwitch;

  public IntruderBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout emptyLayout, @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull ImageView ivShare, @NonNull ProgressBar progressBar, @NonNull RecyclerView rvIntruder, @NonNull ImageView selectAllCheckBox, @NonNull ConstraintLayout selectionLayout, @NonNull SwitchCompat selfieSwitch) {
    this.root = root;
    this.emptyLayout = emptyLayout;
    this.headerLayout = headerLayout;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivShare = ivShare;
    this.progressBar = progressBar;
    this.rvIntruder = rvIntruder;
    this.selectAllCheckBox = selectAllCheckBox;
    this.selectionLayout = selectionLayout;
    this.selfieSwitch = selfieSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IntruderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntruderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.intruder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntruderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }
      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.rvIntruder;
      RecyclerView rvIntruder = ViewBindings.findChildViewById(rootView, id);
      if (rvIntruder == null) {
        break missingId;
      }
      id = R.id.selectAllCheckBox;
      ImageView selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheckBox == null) {
        break missingId;
      }
      id = R.id.selectionLayout;
      ConstraintLayout selectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }
      id = R.id.selfieSwitch;
      SwitchCompat selfieSwitch = ViewBindings.findChildViewById(rootView, id);
      if (selfieSwitch == null) {
        break missingId;
      }
      return new IntruderBinding((ConstraintLayout) rootView, emptyLayout, headerLayout, ivBack, ivClose, ivDelete, ivShare, progressBar, rvIntruder, selectAllCheckBox, selectionLayout, selfieSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
