/*
 * Binds a VisitStatus item to a row: the title and percentage share the item's title color, and
 * the background is tinted with its color code.
 */
package uz.salesdoctor.sd_audit.presentation.main

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigDecimal
import java.math.RoundingMode
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.VisitStatus

internal class VisitStatusBinder : (VisitStatus, View) -> Unit {
    override fun invoke(item: VisitStatus, itemView: View) {
        val titleView = itemView.findViewById<TextView>(R.id.statusTitle)
        val percentView = itemView.findViewById<TextView>(R.id.percentView)
        val back = itemView.findViewById<ConstraintLayout>(R.id.backgroundLayout)

        titleView.text = item.title
        // Color.parseColor throws IllegalArgumentException if titleColor is not a parseable color
        // string.
        titleView.setTextColor(Color.parseColor(item.titleColor))

        // Rounded half up to one decimal with zeros stripped: 45.25 shows "45.3%", 80.0 shows
        // "80%".
        percentView.text = "${BigDecimal(item.percent)
            .setScale(1, RoundingMode.HALF_UP)
            .stripTrailingZeros().toPlainString()}%"

        percentView.setTextColor(Color.parseColor(item.titleColor))

        // SRC_IN replaces the drawable's colors with colorCode while keeping its shape.
        back.background.setColorFilter(Color.parseColor(item.colorCode), PorterDuff.Mode.SRC_IN)
    }

}
