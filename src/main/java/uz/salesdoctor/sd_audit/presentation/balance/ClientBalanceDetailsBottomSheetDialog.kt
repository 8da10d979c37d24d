/*
 * Hosts a bottom sheet that lists one client's currency balances or shows an empty state. The
 * client travels as JSON in the arguments bundle, is decoded on first use, and is drawn in
 * onViewCreated after onCreateView has inflated the binding.
 */
package uz.salesdoctor.sd_audit.presentation.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.databinding.DialogClientBalanceDetailsBinding
import uz.salesdoctor.sd_audit.pojo.ClientList
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

/**
 * Shows one client's currency balances in a bottom sheet. The client comes in through the
 * constructor and is kept in the arguments, so that a rebuilt sheet shows the same client.
 */
class ClientBalanceDetailsBottomSheetDialog() : RoundedBottomSheetDialogFragment() {

    /**
     * Stores the client as a JSON string under the "data" key. The sheet has to be created through
     * this constructor, or be given such arguments, before it is shown.
     */
    constructor(data: ClientList) : this() {
        arguments = bundleOf("data" to Gson().toJson(data))
    }

    /**
     * Parsed once, on first access; requireArguments throws if the sheet has no arguments.
     */
    private val data: ClientList by lazy { Gson().fromJson(requireArguments().getString("data"), ClientList::class.java) }

    private var binding: DialogClientBalanceDetailsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {

        binding = DialogClientBalanceDetailsBinding.inflate(inflater, container, false)

        // binding was assigned on the line above, so it is non-null here.
        return binding!!.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {

        binding?.let { binding ->

            binding.title.text = data.name

            // With at least one currency, the progress bar gives way to the balance list; with
            // none, it gives way to the no-data view.
            if (data.currencies.isNotEmpty()) {

                gone(binding.progressBar)
                visible(binding.dataView)

                val adapter = BalanceAdapter()
                adapter.setData(data.currencies)

                binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.adapter = adapter

            } else {
                binding?.progressBar?.apply {
                    gone(this)
                }
                binding?.noDataView?.apply {
                    visible(this)
                }
            }
        }

    }

}
