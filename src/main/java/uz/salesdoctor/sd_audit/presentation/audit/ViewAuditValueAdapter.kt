/*
 * Shows the products of one ViewAudit as RecyclerView rows, one row per product. On every bind,
 * the audit's four check flags are passed to showHide for the face, price, sold and store fields.
 * The row then fills the name and the four numbers from its product. Missing numbers are formatted
 * as 0.0 through AndroidUtils.doubleToStr.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.databinding.RowViewAuditValueBinding
import uz.salesdoctor.sd_audit.extensions.showHide
import uz.salesdoctor.sd_audit.pojo.ViewAudit
import uz.salesdoctor.sd_audit.pojo.ViewProduct
import uz.salesdoctor.sd_audit.utils.AndroidUtils

class ViewAuditValueAdapter(private val viewAudit: ViewAudit) :
    RecyclerView.Adapter<ViewAuditValueAdapter.ViewHolder>() {

    /**
     * Holds only the most recently inflated row. Rows write through their own
     * ViewHolder.itemBinding instead.
     */
    private lateinit var binding: RowViewAuditValueBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = RowViewAuditValueBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    /**
     * A null product list gives zero rows, so onBindViewHolder is not called.
     */
    override fun getItemCount(): Int = viewAudit.products?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        viewAudit.products?.let { products ->
            if (products.isNotEmpty()){
                // Each field gets true only when its flag is exactly "Y", so null or any other
                // value gives false. This is set on every bind because a recycled holder keeps
                // whatever state its previous row had.
                holder.itemBinding.productFace.showHide("Y" == viewAudit.faceCheck)
                holder.itemBinding.productPrice.showHide("Y" == viewAudit.priceCheck)
                holder.itemBinding.productSold.showHide("Y" == viewAudit.soldCheck)
                holder.itemBinding.productStore.showHide("Y" == viewAudit.storeCheck)
                holder.bind(products[position])
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views of this row, so a recycled holder does not write into another row
        val itemBinding = RowViewAuditValueBinding.bind(itemView)

        fun bind(viewProduct: ViewProduct?) {
            viewProduct?.let {
                itemBinding.productName.text = it.name
                itemBinding.productFace.text = AndroidUtils.doubleToStr(it.face ?: 0.0)
                // Price is stored as a string, and commas become points before parsing, so "12,5"
                // becomes 12.5. Text that still fails to parse, such as "1,234.5" turning into
                // "1.234.5", is formatted as 0.0.
                itemBinding.productPrice.text = AndroidUtils.doubleToStr(it.price?.replace(",", ".")?.toDoubleOrNull() ?: 0.0)
                itemBinding.productSold.text = AndroidUtils.doubleToStr(it.sold ?: 0.0)
                itemBinding.productStore.text = AndroidUtils.doubleToStr(it.store ?: 0.0)
            }
        }
    }
}
