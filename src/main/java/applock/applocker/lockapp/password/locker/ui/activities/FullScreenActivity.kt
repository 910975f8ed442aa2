package applock.applocker.lockapp.password.locker.ui.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.lifecycleScope

import applock.applocker.lockapp.password.locker.App

import viewmodel.Logger

import databinding.ActivityFullScreenBinding

import androidx.appcompat.app.AppCompatActivity

import app.locker.utils.PrefsUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FullScreenActivity : AppCompatActivity() {
    lateinit var binding: ActivityFullScreenBinding
    var isFullscreen = false
    var controlsJob: Job? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(App.localeHelper?.wrapContext(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.logEvent(this, "full_screen_activity")
        if (!PrefsUtil.getBoolean(this, "is_welcome_screen_shown")) {
            val splashIntent = Intent(this, SplashActivity::class.java)
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(splashIntent)
            finish()
        } else {
            val lockIntent = Intent(this, LockActivity::class.java)
            lockIntent.putExtra("isFromClearData", true)
            lockIntent.putExtra("package", getPackageName())
            startActivity(lockIntent)
        }

        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var cacheSizeMb = 0L
        lifecycleScope.launch(Dispatchers.IO) {
            cacheSizeMb = getCacheSizeMb()
            logAppStorageUsage(this@FullScreenActivity)
        }

        binding.tvCacheSize.setText("Cache $cacheSizeMb MB")

        binding.ivBack.setOnClickListener { finish() }

        binding.clearData.setOnClickListener {
            (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
        }

        binding.clearCache.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                clearCacheFiles()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Sums the sizes of all files below the directory, logging each entry
    private fun calculateDirectorySize(directory: File): Long {
        var length: Long = 0
        for (file in directory.listFiles()) {
            length += file.length()
            Log.d(
                "STORAGE_TAG",
                directory.absolutePath + "/" + file.name + " uses " + file.length() + " bytes"
            )
            if (file.isDirectory) length += calculateDirectorySize(file)
        }
        Log.d("STORAGE_TAG", directory.absolutePath + " uses " + length + " bytes")
        return length
    }

    private suspend fun logAppStorageUsage(context: Context) {

        val parent: File = context.filesDir.parentFile
        val totalBytes: Long = calculateDirectorySize(parent)
        val kb = totalBytes / 1024
        val mb = kb / 1024
        Log.d("STORAGE_TAG", "App uses $mb total MB's")
        withContext(Dispatchers.Main) {
            binding.tvDataSize.setText(
                when {
                    mb > 0 -> "Data $mb MB"
                    kb > 0 -> "Data $kb KB"
                    else -> "Data $totalBytes B"
                }
            )
        }
    }

    private suspend fun clearCacheFiles() {
        try {
            deleteRecursive(cacheDir)

            val cacheSizeMB = getCacheSizeMb()
            withContext(Dispatchers.Main) {
                binding.tvCacheSize.setText("Cache $cacheSizeMB MB")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun calculateCacheSize() = getCacheSizeMb()

    suspend fun analyseStorage(context: Context) = logAppStorageUsage(context)

    fun getCacheSizeMb(): Long {
        var cache = 0L
        for (file in cacheDir.listFiles()) {
            cache += file.length()
            Log.d(
                "STORAGE_TAG cache",
                file.absolutePath + "/" + file.name + " uses " + file.length() + " bytes"
            )
        }
        val cacheMb: Long = (cache / 1024) / 1024
        Log.d("STORAGE_TAG", "App uses $cache total MB's")
        return cacheMb
    }

    private fun deleteRecursive(file: File?): Boolean {
        if (file?.isDirectory == true) {
            for (s in file.list()) {
                if (!deleteRecursive(File(file, s))) return false
            }
            return file.delete()
        } else if (file?.isFile == true) {
            return file.delete()
        }
        return false
    }

    companion object {
        @JvmField
        val DEFAULT_STATE: Int = 0
        suspend fun clearCacheFiles(activity: FullScreenActivity) = activity.clearCacheFiles()
        suspend fun logAppStorageUsage(activity: FullScreenActivity, context: Context) = activity.logAppStorageUsage(context)
    }
}
