package gallerybinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

/** Binding of layout activity_gallery. */
public final class GalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout topBar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView checkBox;
    @NonNull
    public final RecyclerView rvMedia;
    @NonNull
    public final ConstraintLayout bottomBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatButton importButton;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView selectAllCheckBox;
    @NonNull
    public final RecyclerView recycler;

    private GalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topBar, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView checkBox, @NonNull RecyclerView rvMedia, @NonNull ConstraintLayout bottomBar, @NonNull RecyclerView recyclerView, @NonNull AppCompatButton importButton) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.checkBox = checkBox;
        this.rvMedia = rvMedia;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
        this.importButton = importButton;
        this.checkIcon = checkBox;
        this.selectAllCheckBox = checkBox;
        this.recycler = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        return new GalleryBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.topBar), rootView.findViewById(R.id.ivBack), rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.checkBox), rootView.findViewById(R.id.rvMedia), rootView.findViewById(R.id.bottomBar), rootView.findViewById(R.id.recyclerView), rootView.findViewById(R.id.importButton));
    }
}
