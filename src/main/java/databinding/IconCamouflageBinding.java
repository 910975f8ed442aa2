package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

/**
 * Binding of layout activity_icon_camouflage: ten disguise icons (app icon, calculator 1-3, compass 1-3,
 * file manager 1-3), each with a check mark.
 */
public final class IconCamouflageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivSave;
    public final ImageView saveButton;
    public final ImageView btnSave;
    public final View itemDefault;
    public final ImageView checkDefault;
    public final View itemCalculator1;
    public final ImageView check1;
    public final View itemCalculator2;
    public final ImageView check2, calculator2Check;
    public final View itemCalculator3;
    public final ImageView check3, calculator3Check;
    public final View itemCompass1;
    public final ImageView check4;
    public final View itemCompass2;
    public final ImageView check5, ivCheckCompass2;
    public final View itemCompass3;
    public final ImageView check6;
    public final View itemFileManager1;
    public final ImageView check7, ivCheckFileManager1;
    public final View itemFileManager2;
    public final ImageView check8, ivCheckFileManager2;
    public final View itemFileManager3;
    public final ImageView check9;

    private IconCamouflageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.ivBack);
        ivSave = rootView.findViewById(R.id.ivSave);
        saveButton = ivSave;
        btnSave = ivSave;
        itemDefault = rootView.findViewById(R.id.itemDefault);
        checkDefault = rootView.findViewById(R.id.checkDefault);
        itemCalculator1 = rootView.findViewById(R.id.itemCalculator1);
        check1 = rootView.findViewById(R.id.check1);
        itemCalculator2 = rootView.findViewById(R.id.itemCalculator2);
        check2 = rootView.findViewById(R.id.check2);
        calculator2Check = check2;
        itemCalculator3 = rootView.findViewById(R.id.itemCalculator3);
        check3 = rootView.findViewById(R.id.check3);
        calculator3Check = check3;
        itemCompass1 = rootView.findViewById(R.id.itemCompass1);
        check4 = rootView.findViewById(R.id.check4);
        itemCompass2 = rootView.findViewById(R.id.itemCompass2);
        check5 = rootView.findViewById(R.id.check5);
        ivCheckCompass2 = check5;
        itemCompass3 = rootView.findViewById(R.id.itemCompass3);
        check6 = rootView.findViewById(R.id.check6);
        itemFileManager1 = rootView.findViewById(R.id.itemFileManager1);
        check7 = rootView.findViewById(R.id.check7);
        ivCheckFileManager1 = check7;
        itemFileManager2 = rootView.findViewById(R.id.itemFileManager2);
        check8 = rootView.findViewById(R.id.check8);
        ivCheckFileManager2 = check8;
        itemFileManager3 = rootView.findViewById(R.id.itemFileManager3);
        check9 = rootView.findViewById(R.id.check9);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconCamouflageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IconCamouflageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_icon_camouflage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconCamouflageBinding bind(@NonNull View rootView) {
        return new IconCamouflageBinding((LinearLayout) rootView);
    }
}
