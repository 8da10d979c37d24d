/*
 * Contract for a host that shows a BaseNetworkFragment and pops the back stack.
 */
package uz.salesdoctor.sd_audit.base

interface BaseFragmentController {
    fun showFragment(frag: BaseNetworkFragment)
    fun popBackStack()
}
