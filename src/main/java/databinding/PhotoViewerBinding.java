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
import androidx.viewpager2.widget.ViewPager2;
import applock.applocker.lockapp.password.locker.R;

/** Binding of layout activity_photo_viewer. */
public final class PhotoViewerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ConstraintLayout topNav;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivRotate;
    @NonNull
    public final ImageView ivMoveOut;
    @NonNull
    public final ImageView ivDelete;

    private PhotoViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 viewPager, @NonNull ConstraintLayout topNav, @NonNull ImageView ivBack, @NonNull TextView tvTotal, @NonNull ConstraintLayout bottomLayout, @NonNull ImageView ivShare, @NonNull ImageView ivRotate, @NonNull ImageView ivMoveOut, @NonNull ImageView ivDelete) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.topNav = topNav;
        this.ivBack = ivBack;
        this.tvTotal = tvTotal;
        this.bottomLayout = bottomLayout;
        this.ivShare = ivShare;
        this.ivRotate = ivRotate;
        this.ivMoveOut = ivMoveOut;
        this.ivDelete = ivDelete;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhotoViewerBinding bind(@NonNull View rootView) {
        return new PhotoViewerBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.viewPager), rootView.findViewById(R.id.topNav), rootView.findViewById(R.id.ivBack), rootView.findViewById(R.id.tvTotal), rootView.findViewById(R.id.bottomLayout), rootView.findViewById(R.id.ivShare), rootView.findViewById(R.id.ivRotate), rootView.findViewById(R.id.ivMoveOut), rootView.findViewById(R.id.ivDelete));
    }
}
