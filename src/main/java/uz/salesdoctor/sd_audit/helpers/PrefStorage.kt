package uz.salesdoctor.sd_audit.helpers

import android.content.Context
import com.google.gson.Gson

/**
 * Holds the app's one PreferenceManager, made by initWith when the application starts. Callers
 * read it as a property or through getPreferenceManager().
 */
object PrefStorage {

    private lateinit var manager: PreferenceManager

    @JvmStatic
    fun initWith(context: Context) {
        manager = PreferenceManager(context.applicationContext, Gson())
    }

    @get:JvmName("preferenceManagerProperty")
    val preferenceManager: PreferenceManager
        get() = manager

    @JvmStatic
    fun getPreferenceManager(): PreferenceManager = manager
}
