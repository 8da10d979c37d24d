/*
 * Backs an Int property with SharedPreferences, keyed by the "db" string plus the property name.
 */
package uz.salesdoctor.sd_audit.helpers

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class PrefIntDelegate(private val preferences: SharedPreferences, val defVal: Int) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        // Keys never written return defVal, which the caller supplies.
        return preferences.getInt(preferences.getString("db","")+property.name, defVal)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        // commit() finishes the write before the setter returns.
        preferences.edit().putInt(preferences.getString("db","")+property.name, value).commit()
    }
}
