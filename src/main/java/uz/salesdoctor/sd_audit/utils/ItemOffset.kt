package uz.salesdoctor.sd_audit.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

object ItemOffset {

    /** The same gap, a dimension, around every item of a list or grid. */
    class ItemOffsetDecoration(context: Context, @DimenRes offsetId: Int) : RecyclerView.ItemDecoration() {
        private val offset = context.resources.getDimensionPixelSize(offsetId)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(offset, offset, offset, offset)
        }
    }
}
