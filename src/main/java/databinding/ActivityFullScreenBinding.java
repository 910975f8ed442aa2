package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

/** Binding of layout activity_full_screen. */
public final class ActivityFullScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvCacheSize;
    @NonNull
    public final TextView clearCache;
    @NonNull
    public final TextView tvDataSize;
    @NonNull
    public final TextView clearData;
    @NonNull
    public final TextView cacheSizeText;
    @NonNull
    public final TextView dataSizeText;

    private ActivityFullScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvCacheSize, @NonNull TextView clearCache, @NonNull TextView tvDataSize, @NonNull TextView clearData) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvCacheSize = tvCacheSize;
        this.clearCache = clearCache;
        this.tvDataSize = tvDataSize;
        this.clearData = clearData;
        this.cacheSizeText = tvCacheSize;
        this.dataSizeText = tvDataSize;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFullScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_full_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFullScreenBinding bind(@NonNull View rootView) {
        return new ActivityFullScreenBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ivBack), rootView.findViewById(R.id.tvCacheSize), rootView.findViewById(R.id.clearCache), rootView.findViewById(R.id.tvDataSize), rootView.findViewById(R.id.clearData));
    }
}
