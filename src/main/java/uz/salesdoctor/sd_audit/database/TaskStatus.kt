/*
 * Maps task states to the integer stored in Task.status; valueOf(Int) returns null for unmatched
 * numbers such as 2.
 */
package uz.salesdoctor.sd_audit.database

enum class TaskStatus(val status: Int) {
    NEW_CREATED(-1),
    CREATED(0),
    EXECUTED(1),
    APPROVED(3),
    REJECTED(4),
    DELETED(5);

    companion object {
        fun valueOf(value: Int): TaskStatus? = values().find { it.status == value }
    }
}
