/*
 * Runs the callback with the first index of elem, and does nothing when elem is absent.
 */
package uz.salesdoctor.sd_audit.extensions

fun <E> List<E>.doWhenIndexIsSafe(elem: E, modification: (List<E>, Int) -> Unit) {
    val index = indexOf(elem)
    if (index >= 0) modification(this, index)
}
