/*
 * Contract for views that react when their page is selected.
 */
package uz.salesdoctor.sd_audit.base

interface PagingableView {
    fun onPageSelected()
}
