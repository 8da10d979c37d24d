package uz.salesdoctor.sd_audit.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A preference holding one object as JSON under [key]; null when nothing is stored.
 */
class JsonItem<T>(private val preferences: SharedPreferences, private val key: String, private val clazz: KClass<out Any>) {

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? =
        preferences.getString(key, null)?.let { Gson().fromJson(it, clazz.java) as T }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        preferences.edit().putString(key, value?.let { Gson().toJson(it) }).apply()
    }
}
