package applock.applocker.lockapp.password.locker.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapter.IntruderAdapter
import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ActivityClickListener2
import app.lock.listeners.IntruderDeleteAllCoroutine
import app.lock.listeners.IntruderDeleteContinuation2
import app.lock.listeners.IntruderLoader
import app.lock.listeners.IntruderOpenHandler
import app.lock.listeners.IntruderShowProgressCoroutine
import app.locker.utils.PrefsUtil
import app.locker.utils.Utils
import app.ui.clicks.ClickDispatcher2
import app.ui.clicks.ClickDispatcher3
import app.ui.clicks.ClickHandler
import app.ui.clicks.ViewClickListener
import applock.applocker.lockapp.password.locker.data.model.Intruder
import database.AppDatabaseHolder
import databinding.IntruderBinding
import helpers.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodels.IntruderActivityViewModel
import viewmodels.ViewModelFactory
import java.io.File

/** The intruder selfies: list, select, share and delete them; the selfie switch. */
class IntruderActivity : AppCompatActivity(), IntruderAdapter.SelectionListener {
    lateinit var binding: IntruderBinding
    lateinit var adapter: IntruderAdapter
    lateinit var viewModel: IntruderActivityViewModel
    var intruders: ArrayList<Intruder>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntruderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(
            this, ViewModelFactory(AppDatabaseHolder.getAppDatabase(this), AppDatabaseHolder.getVaultDatabase(this))
        )[IntruderActivityViewModel::class.java]
        adapter = IntruderAdapter(ArrayList(), this, this, IntruderOpenHandler(this))
        binding.rvIntruder.adapter = adapter
        binding.selfieSwitch.isChecked = PrefsUtil.getBoolean(this, "is_intruder_slefie_enable")
        binding.selfieSwitch.setOnClickListener(ActivityClickListener2(this, 3))
        binding.ivBack.setOnClickListener(ActivityClickListener(this, 3))
        binding.ivClose.setOnClickListener(ClickHandler(this, 3))
        binding.selectAllCheckBox.setOnClickListener(ViewClickListener(this, 2))
        binding.ivShare.setOnClickListener(ClickDispatcher3(this, 1))
        binding.ivDelete.setOnClickListener(ClickDispatcher2(this, 2))
        // the intruder alert's "Turn on" (MainClickListener): the selfie is turned on as its switch does it
        if (intent.getBooleanExtra("permission", false) && !binding.selfieSwitch.isChecked) ActivityClickListener2(this, 3).onClick(binding.selfieSwitch)
        // the new selfies are seen now
        PrefsUtil.putBoolean(this, "is_new_intruder_watched", false)
        AppConfig.intruderCount = 0
        loadIntruders()
    }

    fun loadIntruders() = lifecycleScope.launch {
        IntruderShowProgressCoroutine(this@IntruderActivity).invokeSuspend()
        withContext(Dispatchers.IO) { IntruderLoader(this@IntruderActivity).load() }
        binding.progressBar.visibility = View.GONE
    }

    /** App name (the package when it is gone) and icon of [packageName]. */
    fun getPackageIcon(packageName: String): Pair<String, Any?> {
        val pair = Utils.getAppNameAndIcon(this, packageName)
        return Pair(pair.first ?: packageName, pair.second)
    }

    fun isCameraPermissionGranted() =
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Deletes the photo of [intruder]; with no intruder (one was deleted on the detail screen) reloads the list. */
    suspend fun deleteIntruder(intruder: Intruder?, index: Int, deleteAll: Boolean) {
        if (intruder == null) return IntruderLoader(this).load()
        File(intruder.filePath).delete()
    }

    /** Delete confirmed: removes the selected intruders, rows and photos. */
    fun handleMenuAction(action: String) = lifecycleScope.launch(Dispatchers.IO) {
        IntruderDeleteAllCoroutine(adapter.getSelectedIntruders(), this@IntruderActivity, ArrayList()).invokeSuspend()
        withContext(Dispatchers.Main) {
            ClickHandler(this@IntruderActivity, 3).onClick(binding.ivClose)
            binding.emptyLayout.visibility = if (adapter.intruders.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onSelectionChanged() {
        binding.headerLayout.visibility = View.GONE
        binding.selectionLayout.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 111333 && resultCode == RESULT_OK)
            lifecycleScope.launch(Dispatchers.IO) { IntruderDeleteContinuation2(this@IntruderActivity).invokeSuspend() }
    }

    // the switch's camera request (ActivityClickListener2 case 3): granted turns the selfie on, refused leaves it off
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 9000) return
        val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        PrefsUtil.putBoolean(this, "is_intruder_slefie_enable", granted)
        binding.selfieSwitch.isChecked = granted
    }

    companion object {
        const val DEFAULT_ACTIVITY_ID = 0
    }
}
