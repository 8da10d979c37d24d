/*
 * Per-agent visit counts for a report, with every field nullable and mutable.
 */
package uz.salesdoctor.sd_audit.pojo

data class ReportVisitItem(var agentId:String?,var agentName:String?,var planned:Int?,var not_planned:Int?,var visited:Int?,var reject:Int?,var fact:Int?,var not_visited:Int?,var photo:Int?)
