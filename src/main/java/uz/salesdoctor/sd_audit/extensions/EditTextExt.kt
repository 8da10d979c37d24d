/*
 * Tints an EditText's background, which draws its underline, with SRC_ATOP; mutate() keeps the
 * filter off other views that share that drawable.
 */
package uz.salesdoctor.sd_audit.extensions

import android.graphics.PorterDuff
import android.widget.EditText
import unnamed.getColorCompat

fun EditText.setBottomLineColor(color: Int) =
    background.mutate().setColorFilter(context.getColorCompat(color), PorterDuff.Mode.SRC_ATOP)
