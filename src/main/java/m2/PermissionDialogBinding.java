package m2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// View binding of layout/permission_dialog_layout.xml; PermissionBottomSheet looks the views up itself
public final class PermissionDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RelativeLayout autoStartLayout;
    public final AppCompatButton btnAllow;
    public final RelativeLayout displayOver;
    public final ImageView imageView36;
    public final ImageView imageView37;
    public final ImageView imageView39;
    public final ImageView imageView41;
    public final ImageView ivAutostartCheckbox;
    public final ImageView ivDisplayOverCheckbox;
    public final RelativeLayout usageLayout;
    public final ImageView ivUsageCheckbox;
    public final TextView textView52;
    public final TextView textView53;

    public PermissionDialogBinding(ConstraintLayout rootView, RelativeLayout autoStartLayout, AppCompatButton btnAllow,
            RelativeLayout displayOver, ImageView imageView36, ImageView imageView37, ImageView imageView39,
            ImageView imageView41, ImageView ivAutostartCheckbox, ImageView ivDisplayOverCheckbox,
            RelativeLayout ivUSageLayout, ImageView ivUsageCheckbox, TextView textView52, TextView textView53) {
        this.rootView = rootView;
        this.autoStartLayout = autoStartLayout;
        this.btnAllow = btnAllow;
        this.displayOver = displayOver;
        this.imageView36 = imageView36;
        this.imageView37 = imageView37;
        this.imageView39 = imageView39;
        this.imageView41 = imageView41;
        this.ivAutostartCheckbox = ivAutostartCheckbox;
        this.ivDisplayOverCheckbox = ivDisplayOverCheckbox;
        this.usageLayout = ivUSageLayout;
        this.ivUsageCheckbox = ivUsageCheckbox;
        this.textView52 = textView52;
        this.textView53 = textView53;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
