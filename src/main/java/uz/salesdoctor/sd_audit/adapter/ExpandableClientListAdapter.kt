/*
 * Feeds an ExpandableListView with group rows from groupList and with child rows looked up in
 * childList by each group's id. Groups and children share the report_list_item layout. A group row
 * shows its name, the localized "all" string and its summa. A child row makes the category cell
 * invisible and shows its own name in the agent column next to its summa. Every call inflates a
 * new view, and convertView is used only to get a context.
 */
package uz.salesdoctor.sd_audit.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.extensions.invisible
import uz.salesdoctor.sd_audit.extensions.formatDecimals
import uz.salesdoctor.sd_audit.pojo.ExpandableListItem

class ExpandableClientListAdapter(
    private val groupList: ArrayList<ExpandableListItem>,
    private val childList: Map<String, List<ExpandableListItem>>,
) : BaseExpandableListAdapter() {

    override fun getGroup(groupPosition: Int): ExpandableListItem = groupList[groupPosition]

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // The context comes from convertView when one is passed, otherwise from parent. If both
        // are null, the context is null.
        val context = (convertView ?: parent)?.context
        val layoutInflater = LayoutInflater.from(context)
        val rootView = layoutInflater.inflate(R.layout.report_list_item, parent, false)

        val group = getGroup(groupPosition)
        // A null group name is replaced by a fixed hardcoded label.
        rootView.findViewById<TextView>(R.id.categoryTv)?.text = group.name ?: "Pepsi"
        rootView.findViewById<TextView>(R.id.agentTv)?.text = context?.getString(R.string.all)
        rootView.findViewById<TextView>(R.id.summaTv)?.text = group.summa?.formatDecimals()

        return rootView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // A group whose id has no entry in childList reports zero children instead of failing.
        return childList[groupList[groupPosition].id]?.size ?: 0
    }

    override fun getChild(groupPosition: Int, childPosition: Int): ExpandableListItem {
        // A missing key yields a blank ExpandableListItem. An out-of-range childPosition on a list
        // that does exist still throws from get.
        return childList[groupList[groupPosition].id]?.get(childPosition) ?: ExpandableListItem()
    }

    override fun getGroupCount(): Int {
        return groupList.size
    }

    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long =
        childPosition.toLong()

    override fun getGroupId(groupPosition: Int): Long =
        groupPosition.toLong()

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val layoutInflater = LayoutInflater.from((convertView ?: parent)?.context)
        val rootView = layoutInflater.inflate(R.layout.report_list_item, parent, false)

        val child = getChild(groupPosition, childPosition)
        rootView.findViewById<View>(R.id.categoryTv).invisible()
        rootView.findViewById<TextView>(R.id.summaTv)?.text = child.summa?.formatDecimals()
        rootView.findViewById<TextView>(R.id.agentTv)?.text = child.name

        return rootView
    }


}
