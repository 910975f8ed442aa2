package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

/** Binding of layout bottom_sheet_icon_camouflage. */
public final class IconCamouflageBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnSet;
    @NonNull
    public final ImageView ivAppIcon;
    @NonNull
    public final TextView textView37;
    @NonNull
    public final TextView textView38;
    @NonNull
    public final TextView tvIconName;

    public IconCamouflageBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSet, @NonNull ImageView ivAppIcon, @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView tvIconName) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSet = btnSet;
        this.ivAppIcon = ivAppIcon;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.tvIconName = tvIconName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconCamouflageBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconCamouflageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_icon_camouflage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconCamouflageBinding2 bind(@NonNull View rootView) {
        return new IconCamouflageBinding2((ConstraintLayout) rootView, rootView.findViewById(R.id.btnCancel), rootView.findViewById(R.id.btnSet), rootView.findViewById(R.id.ivAppIcon), rootView.findViewById(R.id.textView37), rootView.findViewById(R.id.textView38), rootView.findViewById(R.id.tvIconName));
    }
}
