/*
 * Chooses the app's display language from preferences and builds a Context whose resources use it.
 * wrapContext reads language_key. If the value is "Default" or empty, the system language is used
 * when it appears in AppUtils.supportedLanguages, and English otherwise. Any other stored value is
 * used as given. updateResources also changes the process-wide default Locale.
 */
package app.locker.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.preference.PreferenceManager
import android.util.Log
import permission.AppUtils
import java.util.Locale

class LanguageManager constructor(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // the language picked on the language screen, saved when the user continues
    @JvmField val selection: SharedPreferences.Editor = preferences.edit()
    /**
     * For example, if the supported list contains "fr" and the device is set to French, this
     * returns "fr". A device language missing from the list gives "en".
     */
    fun getSystemLanguage(): String{
        var language = ""
        for (item in AppUtils.supportedLanguages){
            if(item == Resources.getSystem().configuration.locale.language){
                language = Resources.getSystem().configuration.locale.language
                break
            }
        }
        if(language.isEmpty()){
            language = "en"
        }
        return language
    }
    fun getSavedLanguage(): String?{
        // An empty default means a missing key sends wrapContext to the system-language branch.
        return preferences.getString("language_key", "")
    }
    /**
     * Same as wrapContext, kept as a second entry point.
     */
    fun setLocale(context: Context) = wrapContext(context)

    fun wrapContext(context: Context): Context {
        Log.d("dskfjhsljf","Selected lang is " + getSavedLanguage())
        return when {
            getSavedLanguage().equals("Default") -> {
                updateResources(context, getSystemLanguage())
            }
            getSavedLanguage()?.isEmpty() != true -> {
                updateResources(context, getSavedLanguage())
            }
            else -> {
                updateResources(context, getSystemLanguage())
            }
        }
    }
    fun updateResources(context: Context, language: String?): Context {
        Log.d("djfhsdfsd","Update Resources ->  " + language)
        val locale = Locale(language)
        // Changes the default Locale for the whole process, which affects locale-dependent
        // formatting anywhere in the app.
        Locale.setDefault(locale)
        val res = context.resources
        val config = Configuration(res.configuration)
        val updatedContext: Context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The chosen locale goes first, then the current default list follows in order, and
            // the set drops exact duplicates so the LocaleList gets no repeated entry.
            val set = LinkedHashSet<Locale>()
            set.add(locale)
            val all = LocaleList.getDefault()
            for (i in 0 until all.size()) {
                set.add(all.get(i))
            }
            val locales = set.toTypedArray()
            config.setLocales(LocaleList(*locales))
            updatedContext = context.createConfigurationContext(config)
        } else {
            config.setLocale(locale)
            updatedContext = context.createConfigurationContext(config)
        }
        // A new context is returned and the passed one is left unchanged, so callers must use this
        // result.
        return updatedContext
    }
}
