/*
 * Bundles five optional FilterItem lists into one Parcelable value, so a complete set of filter
 * selections can travel through an Intent or Bundle.
 */
package uz.salesdoctor.sd_audit.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterResultPojo(
        var agentList     : ArrayList<FilterItem> ?= null,
        var days          : ArrayList<FilterItem> ?= null,
        var categoryTypeList    : ArrayList<FilterItem> ?= null,
        var clientTypeList        : ArrayList<FilterItem> ?= null,
        var clientEquipmentList     : ArrayList<FilterItem> ?= null
) : Parcelable
