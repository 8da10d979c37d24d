/*
 * Lists the names of the plain files inside the "SD Audit" folder under the app's external files
 * directory, and shows them in a bottom sheet. onCreateView inflates the binding, and
 * onViewCreated then fills the adapter from loadData and wires the row clicks. Tapping a row
 * passes its file name to ItemHandler.updateTitle and cancels the sheet.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.SimpleAdapter
import uz.salesdoctor.sd_audit.databinding.DialogSendLogBinding
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment

class SendLogBottomSheetDialog(private val itemHandler: ItemHandler?) : RoundedBottomSheetDialogFragment() {
    /**
     * With this constructor itemHandler is null, so tapping a row only closes the sheet.
     */
    constructor() : this(null)
    private var binding: DialogSendLogBinding? = null
    private val adapter: SimpleAdapter<String> = SimpleAdapter(R.layout.item_send_log)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSendLogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        // If the binding was not inflated, no list or listeners are set up and the sheet stays
        // empty.
        if (binding == null) {
            return
        }
        val list = loadData(itemView.context)
        binding!!.title.text = itemView.context.getText(R.string.select_date)
        // Runs for each bound row, so every row's click listener captures its own file name.
        adapter.onItemBind = { item: String, view: View ->
            (view.findViewById<View>(R.id.text) as TextView).text = item
            view.setOnClickListener {
                itemHandler?.updateTitle(item)
                dialog?.cancel()
            }
        }
        adapter.setData(list)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = adapter
        binding!!.closeView.setOnClickListener { dialog?.cancel() }
    }

    /**
     * Returns an empty list when listFiles gives null (folder missing or unreadable) or the folder
     * is empty. Subdirectories are skipped, and names keep the order listFiles returns, without
     * sorting.
     */
    fun loadData(context: Context): List<String> {
        val list: MutableList<String> = ArrayList()
        val file = File(context.getExternalFilesDir(null), "SD Audit")
        val files = file.listFiles()
        if (files != null && files.isNotEmpty()) {
            for (temp in file.listFiles()!!) {
                if (temp.isFile) {
                    val fileName = temp.name
                    list.add(fileName)
                }
            }
        }
        return list
    }

    interface ItemHandler {
        fun updateTitle(data: String)
    }
}
