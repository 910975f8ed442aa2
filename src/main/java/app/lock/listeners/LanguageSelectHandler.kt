/*
 * Records a picked language and its list position on the SelectLanguage screen, overwriting any
 * earlier choice.
 */
package app.lock.listeners

import applock.applocker.lockapp.password.locker.ui.activities.SelectLanguage

internal class LanguageSelectHandler(
    private val language: SelectLanguage
) : (String, Int) -> Unit {

    override fun invoke(
        model: String,
        position: Int
    ) {
        language.selectedIndex = position
        language.selectedLanguage = model
    }
}
