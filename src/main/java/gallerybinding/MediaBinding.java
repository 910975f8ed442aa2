package gallerybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import applock.applocker.lockapp.password.locker.R;

/** Binding of layout activity_media. */
public final class MediaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ConstraintLayout topNav;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivDelete;

    private MediaBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull ConstraintLayout topNav, @NonNull ImageView ivBack, @NonNull ImageView checkIcon, @NonNull TextView countText, @NonNull LinearLayout bottomLayout, @NonNull ImageView ivShare, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.topNav = topNav;
        this.ivBack = ivBack;
        this.checkIcon = checkIcon;
        this.countText = countText;
        this.bottomLayout = bottomLayout;
        this.ivShare = ivShare;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaBinding bind(@NonNull View rootView) {
        return new MediaBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.viewPager), rootView.findViewById(R.id.topNav), rootView.findViewById(R.id.ivBack), rootView.findViewById(R.id.checkIcon), rootView.findViewById(R.id.countText), rootView.findViewById(R.id.bottomLayout), rootView.findViewById(R.id.ivShare), rootView.findViewById(R.id.ivDelete));
    }
}
