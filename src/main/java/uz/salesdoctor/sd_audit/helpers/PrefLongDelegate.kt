/*
 * Backs a Long property with SharedPreferences, keyed by the "db" string followed by the property
 * name.
 */
package uz.salesdoctor.sd_audit.helpers

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class PrefLongDelegate(private val preferences: SharedPreferences) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Long {
        // Keys never written read as -1.
        return preferences.getLong(preferences.getString("db","")+property.name, -1)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        // commit() writes synchronously before the setter returns.
        preferences.edit().putLong(preferences.getString("db","")+property.name, value).commit()
    }
}
