/*
 * Shows a one-column list of GpsPlanVisit items passed in through the fragment arguments. The
 * companion factory stores the list in a Bundle under the key "list", and onViewCreated reads it
 * back under the same key and hands it to GpsPlanVisitAdapter, so both key strings must stay in
 * step.
 */
package uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.bygps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.FragmentVisitByGpsBinding
import uz.salesdoctor.sd_audit.pojo.GpsPlanVisit
import uz.salesdoctor.sd_audit.presentation.visitbygps.fragment.GpsPlanVisitAdapter

class VisitByGpsFragment : BaseNetworkFragment(), VisitByGpsContract.View {


    private val presenter: VisitByGpsContract.Presenter = VisitByGpsPresenter(this)
    /**
     * Set in onCreateView; later access goes through safe calls, so a null binding skips those
     * steps.
     */
    private var binding: FragmentVisitByGpsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentVisitByGpsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = arguments?.getParcelableArrayList<GpsPlanVisit>("list")
        // A missing or empty list stops here, leaving the RecyclerView with no layout manager or
        // adapter.
        if (list.isNullOrEmpty()) return

        // A grid with one span lays items out as a single vertical column.
        binding?.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 1)
        binding?.recyclerView?.adapter = GpsPlanVisitAdapter(requireContext(), list)
    }

    companion object {

        fun instance(
            list: ArrayList<GpsPlanVisit>
        ): VisitByGpsFragment {
            val bundle = Bundle()
            bundle.putParcelableArrayList("list", list)

            val frag = VisitByGpsFragment()
            frag.arguments = bundle
            return frag
        }
    }
}
