package uz.salesdoctor.sd_audit.helpers

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Key is the stored "db" string joined with the property name, like the other delegates. Unset
 * reads give "".
 */
class PrefStringDelegate(private val preferences: SharedPreferences) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return preferences.getString(preferences.getString("db", "") + property.name, "") ?: ""
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        preferences.edit().putString(preferences.getString("db", "") + property.name, value).commit()
    }
}
