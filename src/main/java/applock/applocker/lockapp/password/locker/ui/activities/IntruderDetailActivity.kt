package applock.applocker.lockapp.password.locker.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.lock.listeners.IntruderDetailInitCoroutine
import app.ui.clicks.ClickDispatcher2
import app.ui.clicks.ClickDispatcher3
import applock.applocker.lockapp.password.locker.data.model.Intruder
import com.bumptech.glide.Glide
import database.AppDatabaseHolder
import databinding.IntruderDetailLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** One intruder selfie with its app and time; delete closes the screen. */
class IntruderDetailActivity : AppCompatActivity() {
    var intruder: Intruder? = null
    lateinit var binding: IntruderDetailLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = IntruderDetailLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intruder = intent.getParcelableExtra("obj")
        Glide.with(this).load(intruder?.filePath).into(binding.ivIntruder)
        binding.tvCount.visibility = View.GONE
        binding.btnCheck.visibility = View.GONE
        binding.btnSaveGallery.visibility = View.GONE
        binding.btnDel.setOnClickListener(ClickDispatcher2(this, 3))
        binding.ivClose.setOnClickListener(ClickDispatcher3(this, 2))
        lifecycleScope.launch(Dispatchers.IO) { IntruderDetailInitCoroutine(this@IntruderDetailActivity) }
    }

    suspend fun deleteIntruder(intruder: Intruder) {
        File(intruder.filePath).delete()
        AppDatabaseHolder.getAppDatabase(this).intruderDao().delete(listOf(intruder))
        withContext(Dispatchers.Main) {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0

        suspend fun delete(activity: IntruderDetailActivity, intruder: Intruder?) =
            activity.deleteIntruder(intruder ?: activity.intruder!!)
    }
}
