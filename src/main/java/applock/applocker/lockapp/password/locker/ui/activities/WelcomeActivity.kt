package applock.applocker.lockapp.password.locker.ui.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.adapter.TutorialPagerAdapter
import app.lock.listeners.ClickDispatcher
import app.ui.clicks.ClickDispatcher2
import app.ui.clicks.ClickDispatcher3
import applock.applocker.lockapp.password.locker.App
import databinding.ActivityWelcomeBinding

/** First start: tutorial pages, privacy policy and terms links, and the start button. */
class WelcomeActivity : AppCompatActivity() {
    lateinit var binding: ActivityWelcomeBinding
    val logTag = "WelcomeActivity"

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(App.localeHelper?.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.pager.adapter = TutorialPagerAdapter(this)
        binding.btnStart.setOnClickListener(ClickDispatcher(this, 4))
        binding.tvPrivacy.setOnClickListener(ClickDispatcher2(this, 7))
        binding.tvTerms.setOnClickListener(ClickDispatcher3(this, 5))
    }
}
