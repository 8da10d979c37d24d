/*
 * Property delegate that stores a String in SharedPreferences under a fixed key, writing
 * asynchronously with apply and reading defValue when the key is absent.
 */
package uz.salesdoctor.sd_audit.utils

import android.content.SharedPreferences
import kotlin.reflect.KProperty

class StringItemDef(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defValue: String
) {
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): String {
        return preferences.getString(key, defValue) ?: ""
    }
}
