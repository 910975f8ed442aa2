package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import applock.applocker.lockapp.password.locker.R;

// View binding of layout/transparent.xml
public final class TransparentBinding implements ViewBinding {
    private final FrameLayout rootView;

    private TransparentBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static TransparentBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.transparent, null, false));
    }

    public static TransparentBinding bind(View rootView) {
        return new TransparentBinding((FrameLayout) rootView);
    }
}
