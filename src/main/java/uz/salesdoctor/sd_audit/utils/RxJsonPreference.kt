/*
 * Exposes one SharedPreferences key, read and written through the JsonItem delegate, as Rx
 * streams; each call does its work only when the returned Single or Completable is subscribed.
 */
package uz.salesdoctor.sd_audit.utils

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.reflect.KClass

class RxJsonPreference<T> constructor(preferences: SharedPreferences, key: String, clazz: KClass<out Any>) {
        private var jsonItem by JsonItem<T>(
            preferences,
            key,
            clazz
        )

    /**
     * A null stored value is reported as NoSuchElementException.
     */
    fun get(): Single<T> = Single.create { emitter ->
        jsonItem?.let(emitter::onSuccess) ?: emitter.onError(NoSuchElementException())
    }

    fun save(value: T): Completable = Completable.create { emitter ->
        try {
            jsonItem = value
            emitter.onComplete()
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }
}
