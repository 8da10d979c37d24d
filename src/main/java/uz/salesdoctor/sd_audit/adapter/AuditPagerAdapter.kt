/*
 * Feeds one or two PagerAuditFragment pages for a single audit to a view pager, and only the
 * current fragment is resumed. With hasOthers, page 0 gets true and is titled our products, and
 * page 1 gets false and is titled other products. Without it, the single page gets true. getCount
 * returns 2 or 1 to match.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.presentation.audit.PagerAuditFragment

class AuditPagerAdapter(
    manager: FragmentManager,
    private val context: Context,
    private val hasOthers: Boolean,
    private val auditId: String,
    private val isEdit: Boolean) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return if (hasOthers) {
            // Any position past 1 gets the same arguments as page 0.
            when (position) {
                0 -> PagerAuditFragment.instance(auditId, true, isEdit)
                1 -> PagerAuditFragment.instance(auditId, false, isEdit)
                else -> PagerAuditFragment.instance(auditId, true, isEdit)
            }
        } else {
           PagerAuditFragment.instance(auditId, true, isEdit)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (hasOthers) {
            when (position) {
                0 -> context.getString(R.string.our_products)
                else -> context.getString(R.string.other_products)
            }
        } else {
            context.getString(R.string.our_products)
        }
    }

    override fun getCount(): Int {
        return if (hasOthers) 2 else 1
    }
}
