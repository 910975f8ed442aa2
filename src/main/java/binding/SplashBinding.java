package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import applock.applocker.lockapp.password.locker.R;

// View binding of layout/splash.xml
public final class SplashBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView imageView8;
    public final TextView tvAppLock;

    private SplashBinding(LinearLayout rootView, ImageView imageView8, TextView tvAppLock) {
        this.rootView = rootView;
        this.imageView8 = imageView8;
        this.tvAppLock = tvAppLock;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.splash, null, false));
    }

    public static SplashBinding bind(View rootView) {
        return new SplashBinding((LinearLayout) rootView, ViewBindings.findChildViewById(rootView, R.id.imageView8),
                ViewBindings.findChildViewById(rootView, R.id.tvAppLock));
    }
}
