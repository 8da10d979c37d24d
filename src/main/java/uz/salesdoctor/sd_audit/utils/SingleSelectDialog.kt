/*
 * Builds an alert-style dialog from a layout with a search field, a list and an OK button, letting
 * the user pick one FilterItem for the listener. Typing in the search field filters the adapter.
 * Pressing OK scans the adapter's current items for a selected one, reports it and dismisses the
 * dialog.
 */
package uz.salesdoctor.sd_audit.utils

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.FilterSpinnerAdapter
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.pojo.FilterItem

class SingleSelectDialog(val list: ArrayList<FilterItem>,
                         val listener: SingleSelectListener
): DialogFragment() {
    var adapter: FilterSpinnerAdapter? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        val inflater = activity?.layoutInflater
        // No parent is passed because the AlertDialog supplies the container once setView is
        // called.
        @SuppressLint("InflateParams")
        val dialogLayout = inflater?.inflate(R.layout.multi_select_dialog_layout, null)
        val recyclerView = dialogLayout?.findViewById<RecyclerView>(R.id.recyclerView)
        val searchEt = dialogLayout?.findViewById<EditText>(R.id.searchEt)
        val okBtn = dialogLayout?.findViewById<Button>(R.id.okBtn)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = FilterSpinnerAdapter(activity, list, false)
        recyclerView?.adapter = adapter
        searchEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Filtering runs after every edit, including deletions, so clearing the field passes
            // an empty query to the filter.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    adapter?.filter?.filter(s)
                }
            }

        })
        okBtn?.onClick {
            // Only positions below the adapter's itemCount at the moment of the click are checked.
            // The last selected one wins when several are marked.
            if ((adapter?.itemCount ?: 0) > 0){
               var filterItem: FilterItem? = null
                for (item in 0 until (adapter?.itemCount ?: 0 )){
                    val item = adapter?.getItem(item)
                    if (item != null  && item.selected){
                      filterItem = item
                    }
                }
                if (filterItem != null){
                    listener.onSelectedItem(filterItem)
                }
            }
            // Dismisses even when the list is empty or nothing is selected, so OK always closes
            // the dialog.
            dismiss()
        }

        builder.setView(dialogLayout)
        return builder.create()
    }

    interface SingleSelectListener {
        fun onSelectedItem(item: FilterItem)
    }
}
