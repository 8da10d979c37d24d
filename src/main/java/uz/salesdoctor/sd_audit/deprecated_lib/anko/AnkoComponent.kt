package uz.salesdoctor.sd_audit.deprecated_lib.anko

import android.view.View

/**
 * Creates its view inside the given [AnkoContext].
 */
interface AnkoComponent<in T> {
    /**
     * T is declared `in`, so a component written for a supertype also accepts a subtype owner.
     */
    fun createView(ui: AnkoContext<T>): View
}
