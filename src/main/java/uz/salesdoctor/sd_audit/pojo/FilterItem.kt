package uz.salesdoctor.sd_audit.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One selectable entry of a filter or dictionary list ({"id","name","selected"}).
 */
@Parcelize
data class FilterItem(
    var id: String,
    var name: String,
    var selected: Boolean = false
) : Parcelable
