/*
 * Sets up app-wide singletons and libraries when the process starts, and reapplies the stored UI
 * language to resources. onCreate fills the companion references and the PreferenceManager first.
 * The locale methods read the UI locale from that PreferenceManager, so they depend on onCreate
 * having run. A language string is stored in userLanguage and then written into the resources
 * configuration of the given context, and of the application context when that is a different
 * object.
 */
package uz.salesdoctor.sd_audit

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.multidex.MultiDexApplication
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.directions.DirectionsFactory
import java.util.Locale
import uk.co.chrisjenx.calligraphy.CalligraphyConfig
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager

class App: MultiDexApplication() {

    /**
     * The language overload sets this before the Locale overload reads it, so that order must
     * hold.
     */
    private lateinit var userLanguage: String

    companion object {
        /**
         * These are lateinit, so reading any of them before onCreate assigns it throws.
         */
        lateinit var instance: Application
        lateinit var preferenceManager: PreferenceManager
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        context = applicationContext
        preferenceManager = PreferenceManager(applicationContext, Gson())

        Fresco.initialize(this)
        initPref(applicationContext)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        MapKitFactory.setApiKey(getString(R.string.map_key))
        MapKitFactory.initialize(this)
        DirectionsFactory.initialize(this)
        CalligraphyConfig.initDefault(
            CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        )
    }

    private fun initPref(context: Context) {
        PrefStorage.initWith(context)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The non-null assertion throws if no UI locale is stored. The locale is applied before
        // the superclass handles the change.
        val uiLocale = preferenceManager.getUiLocale()!!
        applyLocale(this, uiLocale)
        super.onConfigurationChanged(newConfig)
    }

    fun applyLocale(context: Context) {
        val uiLocale = preferenceManager.getUiLocale()!!
        applyLocale(context, uiLocale)
    }

    private fun applyLocale(context: Context, language: String) {
        userLanguage = language
        val locale = Locale(userLanguage)
        applyLocale(context, locale)
        val appContext = context.applicationContext
        // Reference inequality avoids applying the locale twice when the given context is already
        // the application context.
        if (context !== appContext) {
            applyLocale(appContext, locale)
        }
    }

    /**
     * The locale argument is not read. The tag list comes from userLanguage, so with userLanguage
     * "uz" the resources get the list [uz].
     */
    private fun applyLocale(context: Context, locale: Locale) {
        val res = context.resources
        val config = res.configuration
        config.setLocales(LocaleList.forLanguageTags(userLanguage))
        res.updateConfiguration(config, res.displayMetrics)
    }
}
