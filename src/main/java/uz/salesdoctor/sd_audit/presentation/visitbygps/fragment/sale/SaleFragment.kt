/*
 * Shows a one-column list of GpsNoPlanVisit items passed in through the fragment arguments, using
 * the same key "list" in the companion factory and in onViewCreated. Unlike the plan-visit screen,
 * it first hides the plan label, and it does so before the list check, so the label stays hidden
 * even when the early return leaves the list empty.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.sale

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.FragmentSaleBinding
import uz.salesdoctor.sd_audit.pojo.GpsNoPlanVisit
import uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.GpsNoPlanVisitAdapter
import uz.salesdoctor.sd_audit.utils.gone

class SaleFragment : BaseNetworkFragment(), SaleContract.View {

    private val presenter: SaleContract.Presenter = SalePresenter(this)
    /**
     * Set in onCreateView; later access goes through safe calls.
     */
    private var binding: FragmentSaleBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentSaleBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.planTv?.gone()


        val list = arguments?.getParcelableArrayList<GpsNoPlanVisit>("list")
        // A missing or empty list stops here, leaving the RecyclerView with no layout manager or
        // adapter.
        if (list.isNullOrEmpty()) return

        binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 1)
        binding?.recyclerView?.adapter = GpsNoPlanVisitAdapter(requireContext(), list)
    }

    companion object {

        fun instance(
            list: ArrayList<GpsNoPlanVisit>
        ): SaleFragment {
            val bundle = Bundle()
            // Stored under "list", the key that onViewCreated reads back.
            bundle.putParcelableArrayList("list", list)

            val frag = SaleFragment()
            frag.arguments = bundle
            return frag
        }
    }
}
