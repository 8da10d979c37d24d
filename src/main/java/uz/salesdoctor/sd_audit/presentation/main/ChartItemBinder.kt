/*
 * Binds a ChartData item to a legend row: tints its marker with the item's color and shows the
 * name plus the item's share of the total.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import java.math.BigDecimal
import java.math.RoundingMode
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.ChartData

internal class ChartItemBinder : (ChartData, View) -> Unit {
    override fun invoke(item: ChartData, itemView: View) {
        val color = item.color

        val imageView = itemView.findViewById<TextView>(R.id.imageView).background
        // Masking with 0xFFFFFF drops the alpha byte, so the tint is always opaque: 0x80FF0000
        // becomes "#FF0000".
        imageView.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            Color.parseColor(String.format("#%06X", 0xFFFFFF and color)),
            BlendModeCompat.SRC_ATOP
        )

        val nameView = itemView.findViewById<TextView>(R.id.name)

        // A zero total would make the ratio NaN or infinite, which BigDecimal.valueOf rejects by
        // throwing.
        if (item.totalSum == 0.0) {
            nameView.text = item.name
        } else {
            // Rounded half up to two places with zeros stripped: 1 of 3 shows "33.33%", 50 of 200
            // shows "25%".
            nameView.text = "${item.name} ${
                BigDecimal.valueOf(item.sum.div(item.totalSum)
                    .times(100))
                    .setScale(2, RoundingMode.HALF_UP)
                    .stripTrailingZeros()
                    .toPlainString()
            }%"
        }
    }

}
