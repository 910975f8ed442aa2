package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.SelectLanguage
import language.LanguageItem
import java.util.Objects

class LanguageSelectedHandler(private val language: SelectLanguage) : (LanguageItem) -> Unit {
    override fun invoke(item: LanguageItem) {
        // Only verifies that the activity reference is present
        Objects.requireNonNull(language)
    }
}
