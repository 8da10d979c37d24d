/*
 * Supplies the pages and tab titles of a fragment pager in two layouts chosen by isSvr. That is
 * two pages (client list and visited list), or three with a today dashboard added. Tab titles
 * carry counts from clientList, split by whether a client's status is still DEFAULT. getCount must
 * stay in step with the positions getItem and getPageTitle map.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import timber.log.Timber

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.presentation.clientList.ClientListFragment
import uz.salesdoctor.sd_audit.presentation.todaydashboard.TodayDashboardFragment
import uz.salesdoctor.sd_audit.presentation.visitedClientList.VisitedClientListFragment

class MainPagerAdapter(manager: FragmentManager, private val context: Context,
                                    private val isSvr: Boolean, private val clientList: List<Client>) :
    FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    var itemHandler: ItemHandler?=null
    override fun getItem(position: Int): Fragment =
        if (isSvr) {
            Timber.wtf("MainPager getItem1: $position")
            when (position) {
                0 -> ClientListFragment.intance(0)
                1 -> VisitedClientListFragment.instance(0)
                else -> {
                    itemHandler?.visibleFab(true)
                    ClientListFragment.intance(0)
                }
            }
        } else {
            Timber.wtf("MainPager getItem2: $position")
            when (position) {
            0 -> ClientListFragment.intance(0)
            1 -> VisitedClientListFragment.instance(0)
            2 -> TodayDashboardFragment.instance(0)
            else -> {
                itemHandler?.visibleFab(true)
                ClientListFragment.intance(0)
            }
        }
   }
    interface ItemHandler {
        fun visibleFab(visible: Boolean)
    }
    override fun getPageTitle(position: Int): CharSequence {
        // Recomputed on every call. Example: 10 clients, 3 of them not DEFAULT, give (7) on the
        // first tab and (3) on the visited tab. In isSvr mode every position other than 0 gets the
        // visited title.
        val deletedItem = clientList.filter {  it.status != StatusEnum.DEFAULT }
        return if (isSvr) {
            if (position == 0) {
                "${context.getString(R.string.today)} (${clientList.size - deletedItem.size})"
            } else {
                "${context.getString(R.string.visited_lowercase)} (${deletedItem.size})"
            }
        }else{
            when (position) {
                0 -> "${context.getString(R.string.left)} (${clientList.size - deletedItem.size})"
                1 -> "${context.getString(R.string.visited_lowercase)} (${deletedItem.size})"
                else -> context.getString(R.string.results)
            }
        }
    }
    /**
     * Two pages in isSvr mode and three otherwise, matching the positions getItem maps explicitly.
     */
    override fun getCount() = if (isSvr) 2 else 3
}
