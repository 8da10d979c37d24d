/*
 * Shows one row per audit in a RecyclerView, with the audit's name, the column headers its check
 * flags enable, and a nested list from ViewAuditValueAdapter. The activity passes in the number of
 * audits that have products, which sets whether rows start expanded or collapsed. Tapping an
 * audit's name toggles its product list. Rows of audits without products hide their views.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.databinding.RowViewAuditBinding
import uz.salesdoctor.sd_audit.extensions.showHide
import uz.salesdoctor.sd_audit.pojo.ViewAudit
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

/**
 * auditYesProductCounter is the number of audits with products. Above 1, rows start collapsed with
 * the arrow shown, and at 1 the single row starts expanded.
 */
class ViewAuditAdapter(private var auditYesProductCounter: Int) :
    RecyclerView.Adapter<ViewAuditAdapter.ViewHolder>() {

    private val viewAuditList = mutableListOf<ViewAudit?>()

    /**
     * Points at the most recently inflated row only. bind rebinds each holder's own itemView
     * instead.
     */
    lateinit var binding: RowViewAuditBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = RowViewAuditBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int = viewAuditList.size

    fun updateData(list: List<ViewAudit?>) {
        // An empty list is ignored, so the previous rows stay on screen.
        if (list.isNotEmpty()) {
            viewAuditList.clear()
            viewAuditList.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = viewAuditList[position]
        holder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(viewAudit: ViewAudit?) {
            // A null item returns early and leaves the recycled row as its last bind set it.
            viewAudit ?: return

            // Bind to this holder's own row, not the most recently inflated one
            RowViewAuditBinding.bind(itemView).apply {
                val products = viewAudit.products
                if (products != null && products.isNotEmpty()) {
                    // With more than one audit, rows start collapsed
                    if (auditYesProductCounter > 1) {
                        arrowId.visible()
                        productLayout.gone()
                    } else {
                        arrowId.gone()
                        productLayout.visible()
                    }
                } else {
                    // Audits without products hide the row's views and return.
                    auditNameLayout.gone()
                    arrowId.gone()
                    productLayout.gone()
                    return
                }

                auditName.text = viewAudit.name
                auditNameLayout.visible()
                // Each header receives true only when its flag equals "Y", so a null or any other
                // value passes false.
                productFace showHide ("Y" == viewAudit.faceCheck)
                productPrice showHide ("Y" == viewAudit.priceCheck)
                productSold showHide ("Y" == viewAudit.soldCheck)
                productStore showHide ("Y" == viewAudit.storeCheck)
                // A new value adapter is built on every bind, so the nested list always matches
                // this row's audit.
                recyclerViewValue.adapter = ViewAuditValueAdapter(viewAudit)

                // Replaced on every bind. It toggles the product list and keeps the arrow opposite
                // to it: a collapsed row shows the arrow, and a tap shows the products and hides
                // the arrow.
                auditNameLayout.setOnClickListener {
                    if (productLayout.visibility == View.GONE) {
                        arrowId.gone()
                        productLayout.visible()
                    } else {
                        arrowId.visible()
                        productLayout.gone()
                    }
                }
            }
        }
    }
}
