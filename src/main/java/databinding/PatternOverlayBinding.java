package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import applock.applocker.lockapp.password.locker.R;
import com.itsxtt.patternlock.PatternLockView;

/** View binding of layout/pattern_overlay.xml. */
public final class PatternOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout patternContainer;

  @NonNull
  public final PatternLockView patternLockView;

  public PatternOverlayBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout patternContainer, @NonNull PatternLockView patternLockView) {
    this.root = root;
    this.patternContainer = patternContainer;
    this.patternLockView = patternLockView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PatternOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatternOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pattern_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.patternLockView;
      PatternLockView patternLockView = ViewBindings.findChildViewById(rootView, id);
      if (patternLockView == null) {
        break missingId;
      }
      return new PatternOverlayBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, patternLockView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
