/*
 * Shows store points in an eight-page pager, one page per key "0" to "7" of the sorted map, with
 * page 0 labelled "all" and pages 1 to 7 labelled Monday to Sunday. Each page is a ListFragment
 * built from the list stored under its position as a string. Page titles append that list's size.
 * Saved state leaves out per-fragment states, so pages are rebuilt from the map rather than
 * restored.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.SortedMap
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.StorePointPojo
import uz.salesdoctor.sd_audit.presentation.store_point.ListFragment

class StorePointPagerAdapter(
    manager: FragmentManager,
    private val context: Context,
    private val map: SortedMap<String, List<StorePointPojo>>
) :
    FragmentStatePagerAdapter(
        manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

    override fun getCount(): Int {
        return 8
    }

    /**
     * A missing key gives an empty page, and the list is copied into a new ArrayList before it is
     * handed to the fragment.
     */
    override fun getItem(position: Int): Fragment {
        val list = map[position.toString()] ?: ArrayList()
        return ListFragment.instance(ArrayList(list))
    }

    /**
     * Each title is a localized label plus the size of the list under the same key. For example,
     * position 3 with five entries under "3" gives the wed string followed by " ( 5 )", and a
     * missing key gives " ( 0 )".
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {

            0 -> {
                context.getString(R.string.all) + " ( ${if (map[position.toString()] != null) map[position.toString()]?.size else 0} )"
            }
            1 -> {
                context.getString(R.string.mon) + " ( ${if (map[position.toString()] != null) map[position.toString()]?.size else 0} )"
            }
            2 -> {
                context.getString(R.string.tue) + " ( ${if (map[position.toString()] != null) map[position.toString()]?.size else 0} )"
            }
            3 -> {
                context.getString(R.string.wed) + " ( ${if (map[position.toString()] != null) map[position.toString()]?.size else 0} )"
            }
            4 -> {
                context.getString(R.string.thu) + " ( ${if (map[position.toString()] != null) map[position.toString()]?.size else 0} )"
            }
            5 -> {
                context.getString(R.string.fri) + " ( ${if (map[position.toString()] != null) map[position.toString()]?.size else 0} )"
            }
            6 -> {
                context.getString(R.string.sat) + " ( ${if (map[position.toString()] != null) map[position.toString()]?.size else 0} )"
            }
            7 -> {
                context.getString(R.string.sun) + " ( ${if (map[position.toString()] != null) map[position.toString()]?.size else 0} )"
            }
            else -> context.getString(R.string.all) + "  ( ${map.size} )"
        }
    }

    /**
     * The "states" entry written by FragmentStatePagerAdapter is replaced with null, so fragment
     * saved states are not kept in the bundle.
     */
    override fun saveState(): Parcelable? {
        val bundle = super.saveState() as? Bundle
        bundle?.putParcelable("states", null)
        return bundle
    }

}
