package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

/** Binding of layout fragment_vault. */
public final class FragmentVaultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView cvPhotoVault;
    @NonNull
    public final TextView tvPhotoCount;
    @NonNull
    public final CardView cvVideoVault;
    @NonNull
    public final TextView tvVideoCount;
    @NonNull
    public final FrameLayout adView;

    private FragmentVaultBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvPhotoVault, @NonNull TextView tvPhotoCount, @NonNull CardView cvVideoVault, @NonNull TextView tvVideoCount, @NonNull FrameLayout adView) {
        this.rootView = rootView;
        this.cvPhotoVault = cvPhotoVault;
        this.tvPhotoCount = tvPhotoCount;
        this.cvVideoVault = cvVideoVault;
        this.tvVideoCount = tvVideoCount;
        this.adView = adView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vault, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVaultBinding bind(@NonNull View rootView) {
        return new FragmentVaultBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.cvPhotoVault), rootView.findViewById(R.id.tvPhotoCount), rootView.findViewById(R.id.cvVideoVault), rootView.findViewById(R.id.tvVideoCount), rootView.findViewById(R.id.adView));
    }
}
