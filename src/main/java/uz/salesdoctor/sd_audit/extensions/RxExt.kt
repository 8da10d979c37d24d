/*
 * Shorthand for observeOn with the Android main-thread scheduler, so downstream operators and
 * subscribers of a Flowable, Observable or Single run on the UI thread.
 */
package uz.salesdoctor.sd_audit.extensions

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Flowable<T>.mainThread(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.mainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.mainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())
