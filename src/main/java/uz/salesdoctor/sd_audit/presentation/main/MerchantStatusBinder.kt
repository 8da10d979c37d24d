/*
 * Binds a MerchantStatus item to a list row by copying its name and count into the row's two text
 * views; count is assigned directly as text.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.view.View
import android.widget.TextView
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.MerchantStatus

internal class MerchantStatusBinder : (MerchantStatus, View) -> Unit {
    override fun invoke(item: MerchantStatus, itemView: View) {
        val titleView = itemView.findViewById<TextView>(R.id.titleView)
        val countView = itemView.findViewById<TextView>(R.id.countView)

        titleView.text = item.name
        countView.text = item.count
    }

}
