package uz.salesdoctor.sd_audit.helpers

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's shared preferences and the delegates its settings are declared with.
 */
abstract class BaseSettings(protected val context: Context) {

    fun getPreferences(): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    protected fun prefString() = PrefStringDelegate(getPreferences())

    protected fun prefLong() = PrefLongDelegate(getPreferences())

    protected fun prefBoolean() = PrefBooleanDelegate(getPreferences())
}
