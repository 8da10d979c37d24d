/*
 * Backs a Boolean property with SharedPreferences, keyed by the string stored under "db" followed
 * by the property name.
 */
package uz.salesdoctor.sd_audit.helpers

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class PrefBooleanDelegate(val preferences: SharedPreferences) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Boolean {
        // Keys never written read as false.
        return preferences.getBoolean(preferences.getString("db","")+property.name, false)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
        // commit() writes synchronously, so the value is stored before the setter returns.
        preferences.edit().putBoolean(preferences.getString("db","")+property.name, value).commit()
    }
}
