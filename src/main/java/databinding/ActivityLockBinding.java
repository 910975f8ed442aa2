package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import applock.applocker.lockapp.password.locker.R;

// View binding of layout/activity_lock.xml; the keypad and pattern stubs bind through their inflate listeners
public final class ActivityLockBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final IconLayout iconLayout;
    public final Header header;
    public final TextView reenterView;
    public final LinearLayout stepsLayout;
    public final TextView stepOne;
    public final TextView stepTwo;
    public final TextView stepThree;
    public final FingerprintLayout fingerprintLayout;
    public final ViewStub pinInflatedViewStub;
    public final ViewStub patternInflatedViewStub;

    private ActivityLockBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        iconLayout = new IconLayout(rootView);
        header = new Header(rootView);
        reenterView = ViewBindings.findChildViewById(rootView, R.id.reenterView);
        stepsLayout = ViewBindings.findChildViewById(rootView, R.id.stepsLayout);
        stepOne = ViewBindings.findChildViewById(rootView, R.id.stepOne);
        stepTwo = ViewBindings.findChildViewById(rootView, R.id.stepTwo);
        stepThree = ViewBindings.findChildViewById(rootView, R.id.stepThree);
        fingerprintLayout = new FingerprintLayout(rootView);
        pinInflatedViewStub = ViewBindings.findChildViewById(rootView, R.id.pinInflatedViewStub);
        patternInflatedViewStub = ViewBindings.findChildViewById(rootView, R.id.patternInflatedViewStub);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLockBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_lock, null, false));
    }

    public static ActivityLockBinding bind(View rootView) {
        return new ActivityLockBinding((LinearLayout) rootView);
    }

    public static final class Header {
        public final TextView tvTitle;
        public final TextView descriptionView;

        Header(View rootView) {
            tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            descriptionView = ViewBindings.findChildViewById(rootView, R.id.descriptionView);
        }
    }

    public static final class IconLayout {
        public final ImageView ivIcon;
        public final View overlay;

        IconLayout(View rootView) {
            ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
            overlay = ViewBindings.findChildViewById(rootView, R.id.overlay);
        }
    }

    public static final class FingerprintLayout {
        private final LinearLayout root;
        public final ImageView fingerprintIcon;
        public final TextView hintText;
        public final Button btnEnable;
        public final Button btnSkip;

        FingerprintLayout(View rootView) {
            root = ViewBindings.findChildViewById(rootView, R.id.fingerprintLayout);
            fingerprintIcon = ViewBindings.findChildViewById(rootView, R.id.fingerprintIcon);
            hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
            btnEnable = ViewBindings.findChildViewById(rootView, R.id.btnEnable);
            btnSkip = ViewBindings.findChildViewById(rootView, R.id.btnSkip);
        }

        public LinearLayout getRoot() {
            return root;
        }
    }
}
