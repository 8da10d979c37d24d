/*
 * Immutable Gson model that reads percent, plan_visited, plan_photo, no_plan_photo and style by
 * those JSON keys.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

/**
 * percent is kept as text, while the other three count fields are Ints.
 */
data class VisitPhoto (
    @SerializedName("percent")
    val percent: String,

    @SerializedName("plan_visited")
    val planVisited: Int,

    @SerializedName("plan_photo")
    val planPhoto: Int,

    @SerializedName("no_plan_photo")
    val noPlanPhoto: Int,

    @SerializedName("style")
    val style: Style
)
