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

/** Binding of layout folder_list_item_layout. */
public final class FolderItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivFolder;
    @NonNull
    public final TextView tvFolderName;
    @NonNull
    public final TextView tvCount;

    private FolderItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFolder, @NonNull TextView tvFolderName, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.ivFolder = ivFolder;
        this.tvFolderName = tvFolderName;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folder_list_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderItemBinding bind(@NonNull View rootView) {
        return new FolderItemBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ivFolder), rootView.findViewById(R.id.tvFolderName), rootView.findViewById(R.id.tvCount));
    }
}
