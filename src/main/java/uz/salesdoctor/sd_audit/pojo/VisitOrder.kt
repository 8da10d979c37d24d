/*
 * Immutable Gson model that reads percent, plan_order, plan_visited, no_plan_order and style by
 * those JSON keys.
 */
package uz.salesdoctor.sd_audit.pojo

import com.google.gson.annotations.SerializedName

/**
 * percent is kept as text, while the other three count fields are Ints.
 */
data class VisitOrder (
    @SerializedName("percent")
    val percent: String,

    @SerializedName("plan_order")
    val planOrder: Int,

    @SerializedName("plan_visited")
    val planVisited: Int,

    @SerializedName("no_plan_order")
    val noPlanOrder: Int,

    @SerializedName("style")
    val style: Style
)
