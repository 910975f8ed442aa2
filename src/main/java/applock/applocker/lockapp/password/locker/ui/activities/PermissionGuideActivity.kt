package applock.applocker.lockapp.password.locker.ui.activities

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.adapter.TutorialPagerAdapter
import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ActivityClickListener2
import app.lock.listeners.PermissionGuidePageListener
import databinding.ActivityPermissionGuideBinding

// Shows, page by page, where the maker's auto-start switch is, then opens that screen
class PermissionGuideActivity : AppCompatActivity() {

    lateinit var binding: ActivityPermissionGuideBinding
    val manufacturer: String = Build.MANUFACTURER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPermissionGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pager.adapter = TutorialPagerAdapter(this)
        val pageListener = PermissionGuidePageListener(this)
        binding.pager.addOnPageChangeListener(pageListener)
        pageListener.onPageSelected(0)
        binding.button.setOnClickListener(ActivityClickListener2(this, 5))
        binding.ivClose.setOnClickListener(ActivityClickListener(this, 5))
    }
}
