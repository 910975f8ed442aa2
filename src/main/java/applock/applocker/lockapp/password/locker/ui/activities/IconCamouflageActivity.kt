package applock.applocker.lockapp.password.locker.ui.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ActivityClickListener2
import app.lock.listeners.IconCamouflageClickListener
import app.lock.listeners.IconCamouflagePresetListener
import app.lock.listeners.IconCamouflageSelectListener
import app.lock.sheets.IconCamouflageSheet
import app.locker.utils.Utils
import app.ui.clicks.ClickHandler
import app.ui.clicks.ViewClickListener
import applock.applocker.lockapp.password.locker.App
import applock.applocker.lockapp.password.locker.R
import databinding.IconCamouflageBinding

/**
 * Picks the launcher disguise: tapping an icon marks it (the click listeners below), save asks for confirmation in
 * IconCamouflageSheet, and the confirmed alias is applied by Utils.applyCamouflage.
 */
class IconCamouflageActivity : AppCompatActivity(), IconCamouflageSheet.IconSelectionListener {

    lateinit var binding: IconCamouflageBinding

    /** Icon of the launcher entry in use, and the icon / launcher alias chosen on this screen ("" = none yet). */
    @JvmField var currentIcon = R.drawable.app_icon
    @JvmField var selectedIcon = R.drawable.app_icon
    @JvmField var selectedAlias = ""

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(App.localeHelper?.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IconCamouflageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currentIcon = Utils.getLauncherIconRes(this).let { if (it == R.drawable.icon_1_1) R.drawable.app_icon else it }
        selectedIcon = currentIcon
        val checks = listOf(binding.checkDefault, binding.check1, binding.check2, binding.check3, binding.check4,
            binding.check5, binding.check6, binding.check7, binding.check8, binding.check9)
        val icons = listOf(R.drawable.app_icon, R.drawable.calculator_1, R.drawable.calculator_2, R.drawable.calculator_3,
            R.drawable.compass_1, R.drawable.compass_2, R.drawable.compass_3,
            R.drawable.file_manager_1, R.drawable.file_manager_2, R.drawable.file_manager_3)
        showCheck(checks, checks[icons.indexOf(currentIcon).coerceAtLeast(0)])
        binding.ivSave.isEnabled = false

        binding.ivBack.setOnClickListener(IconCamouflageClickListener(this, 0))
        binding.ivSave.setOnClickListener(IconCamouflageSelectListener(this, 0))
        binding.itemDefault.setOnClickListener(ActivityClickListener(this, 2))
        binding.itemCalculator1.setOnClickListener(ActivityClickListener2(this, 2))
        binding.itemCalculator2.setOnClickListener(ClickHandler(this, 2))
        binding.itemCalculator3.setOnClickListener(ViewClickListener(this, 1))
        binding.itemCompass1.setOnClickListener(IconCamouflageClickListener(this, 1))
        binding.itemCompass2.setOnClickListener(IconCamouflagePresetListener(this, 1))
        binding.itemCompass3.setOnClickListener {
            select(checks, binding.check6, R.drawable.compass_3, "com.domobile.applockwatcher.compass3")
        }
        binding.itemFileManager1.setOnClickListener(IconCamouflageSelectListener(this, 1))
        binding.itemFileManager2.setOnClickListener(IconCamouflagePresetListener(this, 0))
        binding.itemFileManager3.setOnClickListener {
            select(checks, binding.check9, R.drawable.file_manager_3, "com.domobile.applockwatcher.gradienter3")
        }
    }

    private fun showCheck(checks: List<ImageView>, check: ImageView) {
        checks.forEach { it.visibility = if (it == check) View.VISIBLE else View.INVISIBLE }
    }

    // the same steps as the listeners of the other icons
    private fun select(checks: List<ImageView>, check: ImageView, icon: Int, alias: String) {
        binding.ivSave.isEnabled = icon != currentIcon
        binding.ivSave.setImageResource(if (icon != currentIcon) R.drawable.ic_icon_save else R.drawable.ic_icon_save_disabled)
        showCheck(checks, check)
        selectedIcon = icon
        selectedAlias = alias
    }

    override fun onIconSelected(iconName: String) {
        Utils.applyCamouflage(applicationContext, iconName)
        finish()
    }

    override fun onIconSelectionCancelled() {}
}
