/*
 * Shows a list of store points handed over through the fragment arguments. instance() packs the
 * list into a Bundle under "list". onCreateView inflates the binding. onViewCreated reads that
 * list once and clears the arguments. It then either attaches a StoreListAdapter whose item clicks
 * open the client detail screen by id, or shows the empty text when the list is null or empty.
 */
package uz.salesdoctor.sd_audit.presentation.store_point

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import uz.salesdoctor.sd_audit.adapter.StoreListAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.ListLayoutBinding
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.pojo.StorePointPojo
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity

class ListFragment : BaseNetworkFragment(){

    private var adapter: StoreListAdapter? = null
    private var binding: ListLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = ListLayoutBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one written in instance(). After clear(), a later onViewCreated
        // on this same instance finds no list and takes the empty-text branch.
        val arrayList = arguments?.getParcelableArrayList<StorePointPojo>("list")
        arguments?.clear()
        binding?.apply {
            if (!arrayList.isNullOrEmpty()){
                recyclerView.recycledViewPool.clear()
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.setHasFixedSize(true)
                // The adapter gets the supervisor flag from pref. Clicking a row starts
                // ClientDetailActivity with that row's id.
                adapter = StoreListAdapter(view.context, arrayList, pref.isSuperviser).apply {
                    onItemClick = {
                        ClientDetailActivity.startDetailActivity(this@ListFragment.context, it.id)
                    }
                }
                recyclerView.adapter = adapter
            }else{
                emptyText.show()
            }
        }
    }
    companion object{
        /**
         * This is the only place the "list" argument is set, so creating the fragment directly
         * leaves it empty.
         */
        fun instance(list: ArrayList<StorePointPojo>): ListFragment {
            val args = Bundle().apply {
                putParcelableArrayList("list", list)
            }
            return ListFragment().apply {
                arguments = args
            }
        }
    }

}
