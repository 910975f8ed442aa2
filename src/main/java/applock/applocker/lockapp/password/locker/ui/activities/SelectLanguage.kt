package applock.applocker.lockapp.password.locker.ui.activities

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LanguageAdapter
import app.lock.listeners.ActivityClickListener
import app.lock.listeners.ActivityClickListener2
import app.lock.listeners.LanguageSelectHandler
import app.locker.utils.LanguageManager
import applock.applocker.lockapp.password.locker.App
import databinding.ActivitySelectLanguageBinding

/** The language list: save stages the choice, continue applies it and goes on to the lock set-up on first start. */
class SelectLanguage : AppCompatActivity() {
    lateinit var binding: ActivitySelectLanguageBinding
    var selectedIndex = 0
    var selectedLanguage: String? = null
    var lastClickTime = 0L
    private val languages = listOf(
        "Default", "English (USA)", "Arabic (العربية)", "Bangla (বাংলা)", "Chinese (汉语)", "French (française)",
        "German (Deutsch)", "Hindi (हिंदी)", "Indonesia (Indonesian)", "Italian (Italiano)", "Malaysian (Melayu)",
        "Nederlands (Dutch)", "Russian (Русский)", "Korean (한국어)", "Spanish (Español)", "Turkish (Türkçe)",
        "Ukrainian (українська)", "Portuguese (Português)", "Thai (ไทย)", "Japanese (日本語)", "Vietnamese (Tiếng Việt)"
    )

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(App.localeHelper?.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        selectedIndex = maxOf(getSharedPreferences("${packageName}_preferences", MODE_PRIVATE).getInt("dl_language", 0), 0)
        selectedLanguage = languages[selectedIndex]
        binding.rvLanguages.layoutManager = LinearLayoutManager(this)
        binding.rvLanguages.adapter = LanguageAdapter(this, languages, LanguageSelectHandler(this), selectedIndex)
        binding.tvSave.setOnClickListener(ActivityClickListener2(this, 6))
        binding.btnContinue.setOnClickListener(ActivityClickListener(this, 7))
    }

    fun getLanguageHelper(): LanguageManager = App.localeHelper!!

    // LanguageManager reads the language code under "language_key"; continue saves it
    fun changeLanguage(code: String) {
        getLanguageHelper().selection.putString("language_key", code)
        ActivityClickListener(this, 7).onClick(binding.btnContinue)
    }
}
