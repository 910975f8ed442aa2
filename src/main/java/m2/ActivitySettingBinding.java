package m2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import applock.applocker.lockapp.password.locker.R;

/** Binding of layout activity_setting. */
public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    public final View premiumLayout;
    public final View premiumBanner;
    public final TextView tvVersionName;
    public final SwitchCompat preventUninstallSwitch;
    public final SwitchCompat switchCamouflage;
    public final View rlRateUs;
    public final TextView tvTheme;
    public final TextView tvLanguage;
    public final SwitchCompat lockNewAppSwitch;
    public final SwitchCompat switchNewAppLock;
    public final SwitchCompat switchIntruder;
    public final View languageLayout;
    public final View lockChangeLayout;
    public final SwitchCompat switchVibration;
    public final View lockTypeModes;
    public final View darkModeLayout;
    public final ImageView ivBack;
    public final View privacyPolicyLayout;
    public final SwitchCompat switchFingerprint;
    public final View iconCamouflageLayout;
    public final View uninstallLayout;
    public final View securityLayout;
    public final SwitchCompat switchPatternVisibility;
    public final View rlShareWithFriends;
    public final View relativeLayout2;
    public final TextView tvCamouflage;
    public final View cvCamouflage;
    public final ImageView ivCamouflage;
    public final TextView tvCurrentLockType;
    public final View rlPattenVisible;
    public final ImageView ivLocks;
    public final TextView tvLockChange;
    public final TextView tvChangeLockDesc;
    public final View popupAnchor;
    public final View btnSetting;

    private ActivitySettingBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
        premiumLayout = rootView.findViewById(R.id.premiumLayout);
        premiumBanner = premiumLayout;
        tvVersionName = rootView.findViewById(R.id.tvVersionName);
        preventUninstallSwitch = rootView.findViewById(R.id.preventUninstallSwitch);
        switchCamouflage = rootView.findViewById(R.id.switchCamouflage);
        rlRateUs = rootView.findViewById(R.id.rlRateUs);
        tvTheme = rootView.findViewById(R.id.tvTheme);
        tvLanguage = rootView.findViewById(R.id.tvLanguage);
        lockNewAppSwitch = rootView.findViewById(R.id.lockNewAppSwitch);
        switchNewAppLock = lockNewAppSwitch;
        switchIntruder = rootView.findViewById(R.id.switchIntruder);
        languageLayout = rootView.findViewById(R.id.languageLayout);
        lockChangeLayout = rootView.findViewById(R.id.lockChangeLayout);
        switchVibration = rootView.findViewById(R.id.switchVibration);
        lockTypeModes = rootView.findViewById(R.id.lockTypeModes);
        darkModeLayout = rootView.findViewById(R.id.darkModeLayout);
        ivBack = rootView.findViewById(R.id.ivBack);
        privacyPolicyLayout = rootView.findViewById(R.id.privacyPolicyLayout);
        switchFingerprint = rootView.findViewById(R.id.switchFingerprint);
        iconCamouflageLayout = rootView.findViewById(R.id.iconCamouflageLayout);
        uninstallLayout = rootView.findViewById(R.id.uninstallLayout);
        securityLayout = rootView.findViewById(R.id.securityLayout);
        switchPatternVisibility = rootView.findViewById(R.id.switchPatternVisibility);
        rlShareWithFriends = rootView.findViewById(R.id.rlShareWithFriends);
        relativeLayout2 = rootView.findViewById(R.id.relativeLayout2);
        tvCamouflage = rootView.findViewById(R.id.tvCamouflage);
        cvCamouflage = rootView.findViewById(R.id.cvCamouflage);
        ivCamouflage = rootView.findViewById(R.id.ivCamouflage);
        tvCurrentLockType = rootView.findViewById(R.id.tvCurrentLockType);
        rlPattenVisible = rootView.findViewById(R.id.rlPattenVisible);
        ivLocks = rootView.findViewById(R.id.ivLocks);
        tvLockChange = rootView.findViewById(R.id.tvLockChange);
        tvChangeLockDesc = rootView.findViewById(R.id.tvChangeLockDesc);
        popupAnchor = rootView.findViewById(R.id.popupAnchor);
        btnSetting = rootView.findViewById(R.id.btnSetting);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        return new ActivitySettingBinding((ScrollView) rootView);
    }
}
