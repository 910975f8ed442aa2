package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** Binding of layout activity_vault. */
public final class VaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout regularLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ConstraintLayout selectedLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvSelectionCounter;
    @NonNull
    public final ImageView ivSelectAll;
    @NonNull
    public final RecyclerView rvMedia;
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final TextView tvEmptyTitle;
    @NonNull
    public final TextView tvEmptyMessage;
    @NonNull
    public final LinearLayout layoutActions;
    @NonNull
    public final ImageView ivRemoveFromVault;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivDelete;
    @NonNull
    public final ExtendedFloatingActionButton addVault;
    @NonNull
    public final FrameLayout progress;
    @NonNull
    public final ConstraintLayout layoutToolbar;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ConstraintLayout layoutSelection;
    @NonNull
    public final ConstraintLayout selectionLayout;
    @NonNull
    public final ConstraintLayout editLayout;
    @NonNull
    public final TextView tvSelectedCount;
    @NonNull
    public final ImageView selectAllCheckBox;
    @NonNull
    public final ExtendedFloatingActionButton fab;
    @NonNull
    public final FrameLayout progressLayout;
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final FrameLayout loadingLayout;

    private VaultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout regularLayout, @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ConstraintLayout selectedLayout, @NonNull ImageView ivClose, @NonNull TextView tvSelectionCounter, @NonNull ImageView ivSelectAll, @NonNull RecyclerView rvMedia, @NonNull LinearLayout layoutEmpty, @NonNull ImageView ivEmpty, @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptyMessage, @NonNull LinearLayout layoutActions, @NonNull ImageView ivRemoveFromVault, @NonNull ImageView ivShare, @NonNull ImageView ivDelete, @NonNull ExtendedFloatingActionButton addVault, @NonNull FrameLayout progress) {
        this.rootView = rootView;
        this.regularLayout = regularLayout;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.selectedLayout = selectedLayout;
        this.ivClose = ivClose;
        this.tvSelectionCounter = tvSelectionCounter;
        this.ivSelectAll = ivSelectAll;
        this.rvMedia = rvMedia;
        this.layoutEmpty = layoutEmpty;
        this.ivEmpty = ivEmpty;
        this.tvEmptyTitle = tvEmptyTitle;
        this.tvEmptyMessage = tvEmptyMessage;
        this.layoutActions = layoutActions;
        this.ivRemoveFromVault = ivRemoveFromVault;
        this.ivShare = ivShare;
        this.ivDelete = ivDelete;
        this.addVault = addVault;
        this.progress = progress;
        this.layoutToolbar = regularLayout;
        this.headerLayout = regularLayout;
        this.mainLayout = regularLayout;
        this.layoutSelection = selectedLayout;
        this.selectionLayout = selectedLayout;
        this.editLayout = selectedLayout;
        this.tvSelectedCount = tvSelectionCounter;
        this.selectAllCheckBox = ivSelectAll;
        this.fab = addVault;
        this.progressLayout = progress;
        this.loadingView = progress;
        this.loadingLayout = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_vault, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VaultBinding bind(@NonNull View rootView) {
        return new VaultBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.regularLayout), rootView.findViewById(R.id.ivBack), rootView.findViewById(R.id.tvTitle), rootView.findViewById(R.id.selectedLayout), rootView.findViewById(R.id.ivClose), rootView.findViewById(R.id.tvSelectionCounter), rootView.findViewById(R.id.ivSelectAll), rootView.findViewById(R.id.rvMedia), rootView.findViewById(R.id.layoutEmpty), rootView.findViewById(R.id.ivEmpty), rootView.findViewById(R.id.tvEmptyTitle), rootView.findViewById(R.id.tvEmptyMessage), rootView.findViewById(R.id.layoutActions), rootView.findViewById(R.id.ivRemoveFromVault), rootView.findViewById(R.id.ivShare), rootView.findViewById(R.id.ivDelete), rootView.findViewById(R.id.addVault), rootView.findViewById(R.id.progress));
    }
}
