/*
 * Five statuses, each given a number that is not kept as a property.
 */
package uz.salesdoctor.sd_audit.database

enum class StatusEnum(status: Int){
    DEFAULT(0),
    SAVED(1),
    READY(2),
    SYNCED(3),
    REJECTED(4)
}
