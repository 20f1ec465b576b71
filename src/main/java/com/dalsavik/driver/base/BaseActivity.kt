/*
 * Applies the language saved in preferences to each activity and restarts the app when it changes.
 * attachBaseContext wraps the context in the JVM default locale, and applyLanguage in onCreate
 * then resets that default from the stored code. A change therefore fully reaches only activities
 * created afterwards, which restartApp forces. The companion list offers the choices, with an
 * empty code meaning the system language.
 */
package com.dalsavik.driver.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalsavik.driver.R
import com.dalsavik.driver.repository.PreferencesRepo
import com.dalsavik.driver.ui.main.MainActivity
import java.util.Locale

open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyLanguage()
    }

    override fun attachBaseContext(newBase: Context) {
        // Enlazar la configuración de idioma en el Context antes de que la Activity se cree
        super.attachBaseContext(updateBaseContextLocale(newBase))
    }

    /**
     * An empty stored code selects the system locale; any other code is used as the locale
     * language.
     */
    fun applyLanguage() {
        val languageCode = PreferencesRepo.getInstance().getLanguage(this)
        if (languageCode.isNotEmpty()) {
            updateLocale(Locale(languageCode))
        } else {
            resetToSystemLocale()
        }
    }

    private fun updateLocale(locale: Locale) {
        Locale.setDefault(locale)

        val config = Configuration()
        config.setLocale(locale)

        resources.updateConfiguration(config, resources.displayMetrics)
        PreferencesRepo.getInstance().setLanguage(this, locale.language)
    }

    /**
     * updateLocale stores the system language, so clearing it afterwards is what leaves the
     * preference empty and keeps following the system.
     */
    private fun resetToSystemLocale() {
        val systemLocale = Resources.getSystem().configuration.locales[0]
        updateLocale(systemLocale)
        PreferencesRepo.getInstance().clearLanguage(this)
    }

    private fun updateBaseContextLocale(context: Context): Context {
        val locale = Locale.getDefault() // Idioma predeterminado actual
        val config = Configuration()
        config.setLocale(locale)

        return context.createConfigurationContext(config)
    }

    /**
     * Clearing the task recreates every activity, so each one runs attachBaseContext again with
     * the new default locale.
     */
    fun restartApp() {
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    companion object{
        /**
         * The first entry's empty code leads to the system-default branch of applyLanguage.
         */
        val languages = listOf(
            Language("", R.string.settings_def_language),
            Language("en", R.string.language_english),
            Language("es", R.string.language_spanish),
            Language("de", R.string.language_german),
            Language("fr", R.string.language_french),
            Language("pt", R.string.language_portuguese),
            Language("tr", R.string.language_turkish),
            Language("ca", R.string.language_catalan),
            Language("it", R.string.language_italian),
            Language("nl", R.string.language_dutch),
        )
    }
}
