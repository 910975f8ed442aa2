package m2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import applock.applocker.lockapp.password.locker.R;
import applock.applocker.lockapp.password.locker.ui.custom.PFCodeView;

/** View binding of layout/popup.xml. */
public final class PopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout popupLayout;

  @NonNull
  public final View adTopView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final LinearLayout counterLayout;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivAppLocker;

  @NonNull
  public final ImageView ivCloseIcon;

  @NonNull
  public final ImageView ivFingerprint;

  @NonNull
  public final TextView lockedText;

  @NonNull
  public final ViewStub patternLayout;

  @NonNull
  public final ViewStub pinLayout;

  @NonNull
  public final PFCodeView pinView;

  @NonNull
  public final View statusBarMargin;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvForgotPattern;

  @NonNull
  public final TextView tvForgotPin;

  @NonNull
  public final TextView tvLockType;

  public final TextView errorText, messageText, iconLabel;
  public final ImageView fingerprintIcon, iconView;
  public final PFCodeView codeView;

  public PopupBinding(@NonNull ConstraintLayout root, @NonNull View adTopView, @NonNull FrameLayout adView, @NonNull LinearLayout counterLayout, @NonNull ImageView ivAppIcon, @NonNull ImageView ivAppLocker, @NonNull ImageView ivCloseIcon, @NonNull ImageView ivFingerprint, @NonNull TextView lockedText, @NonNull ViewStub patternLayout, @NonNull ViewStub pinLayout, @NonNull PFCodeView pinView, @NonNull ConstraintLayout popupLayout, @NonNull View statusBarMargin, @NonNull TextView textView28, @NonNull TextView tvCounter, @NonNull TextView tvError, @NonNull TextView tvForgotPattern, @NonNull TextView tvForgotPin, @NonNull TextView tvLockType) {
    this.root = root;
    this.adTopView = adTopView;
    this.adView = adView;
    this.counterLayout = counterLayout;
    this.ivAppIcon = ivAppIcon;
    this.ivAppLocker = this.iconView = ivAppLocker;
    this.ivCloseIcon = ivCloseIcon;
    this.ivFingerprint = ivFingerprint;
    this.lockedText = lockedText;
    this.patternLayout = patternLayout;
    this.pinLayout = pinLayout;
    this.pinView = pinView;
    this.popupLayout = popupLayout;
    this.statusBarMargin = statusBarMargin;
    this.textView28 = this.iconLabel = textView28;
    this.tvCounter = tvCounter;
    this.tvError = tvError;
    this.tvForgotPattern = tvForgotPattern;
    this.tvForgotPin = tvForgotPin;
    this.tvLockType = tvLockType;
    this.errorText = this.messageText = tvError;
    this.fingerprintIcon = ivFingerprint;
    this.codeView = pinView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adTopView;
      View adTopView = ViewBindings.findChildViewById(rootView, id);
      if (adTopView == null) {
        break missingId;
      }
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      id = R.id.counterLayout;
      LinearLayout counterLayout = ViewBindings.findChildViewById(rootView, id);
      if (counterLayout == null) {
        break missingId;
      }
      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }
      id = R.id.ivAppLocker;
      ImageView ivAppLocker = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLocker == null) {
        break missingId;
      }
      id = R.id.ivCloseIcon;
      ImageView ivCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseIcon == null) {
        break missingId;
      }
      id = R.id.ivFingerprint;
      ImageView ivFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerprint == null) {
        break missingId;
      }
      id = R.id.lockedText;
      TextView lockedText = ViewBindings.findChildViewById(rootView, id);
      if (lockedText == null) {
        break missingId;
      }
      id = R.id.patternLayout;
      ViewStub patternLayout = ViewBindings.findChildViewById(rootView, id);
      if (patternLayout == null) {
        break missingId;
      }
      id = R.id.pinLayout;
      ViewStub pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }
      id = R.id.pinView;
      PFCodeView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }
      id = R.id.status_bar_margin;
      View statusBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (statusBarMargin == null) {
        break missingId;
      }
      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }
      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }
      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }
      id = R.id.tvForgotPattern;
      TextView tvForgotPattern = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPattern == null) {
        break missingId;
      }
      id = R.id.tvForgotPin;
      TextView tvForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPin == null) {
        break missingId;
      }
      id = R.id.tvLockType;
      TextView tvLockType = ViewBindings.findChildViewById(rootView, id);
      if (tvLockType == null) {
        break missingId;
      }
      return new PopupBinding((ConstraintLayout) rootView, adTopView, adView, counterLayout, ivAppIcon, ivAppLocker, ivCloseIcon, ivFingerprint, lockedText, patternLayout, pinLayout, pinView, (ConstraintLayout) rootView, statusBarMargin, textView28, tvCounter, tvError, tvForgotPattern, tvForgotPin, tvLockType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
