/*
 * Builds an AlertDialog with a search field and a list of FilterItem rows through
 * FilterSpinnerAdapter. Text typed in the search field goes to the adapter's filter. Pressing OK
 * reads the adapter at that moment, passes its items to the MultiSelectListener and dismisses the
 * dialog.
 */
package uz.salesdoctor.sd_audit.utils

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.FilterSpinnerAdapter
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.pojo.FilterItem

class MultiSelectDialog(
    val list: ArrayList<FilterItem>,
    val listener: MultiSelectListener
) : DialogFragment() {

    var adapter: FilterSpinnerAdapter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        // Every lookup here is null-safe, so without an attached activity the dialog is created
        // with no content view.
        val inf = activity?.layoutInflater
        // Inflated with a null parent, so the layout attributes of the root are not applied.
        val view: View? = inf?.inflate(R.layout.multi_select_dialog_layout, null)
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        val searchEt = view?.findViewById<EditText>(R.id.searchEt)
        val ok = view?.findViewById<Button>(R.id.okBtn)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = FilterSpinnerAdapter(activity, list)
        recyclerView?.adapter = adapter
        searchEt?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                // Only the final text is used; the other two callbacks are required by TextWatcher
                // and are left empty.
                if (s != null) adapter?.filter?.filter(s)
            }

        })
        ok?.onClick {
            // itemCount is read when OK is tapped, after any filtering the search box has started.
            // Nulls from getItem are skipped, and an empty adapter means the listener isn't
            // called.
            val count = adapter?.itemCount ?: 0
            if (count>0) {
                val selectedLIst = arrayListOf<FilterItem>()
                for (i in 0 until count)
                    adapter?.getItem(i)?.let { selectedLIst.add(it) }
                listener.onSelectedItems(selectedLIst)
            }
            dismiss()
        }
        builder.setView(view)
        return builder.create()
    }

    interface MultiSelectListener {
        fun onSelectedItems(list: ArrayList<FilterItem>)
    }
}
