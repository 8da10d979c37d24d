/*
 * Loads all clients from local storage, keeps those with a visit day of today, counts the ones in
 * READY or SAVED status and sends the list and counts to the view. Both queries are observed on
 * the activity's lifecycle.
 */
package uz.salesdoctor.sd_audit.presentation.visits

import java.util.Calendar
import uz.salesdoctor.sd_audit.base.sync.BaseSyncPresenter
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum

class VisitsPresenter(override val view: VisitsContract.View) : BaseSyncPresenter(view),
    VisitsContract.Presenter {
    override fun statusNumbers(context: VisitsActivity) {
        // Holds the last photo count seen. It stays 0 until the first value arrives, and a change
        // to it alone does not call counts.
        var noSyncPhoto = 0
        dbServiceImpl.getNotSyncPhotosCount().observe(context) {
            if (it != null) {
                noSyncPhoto = it
            }
        }
        dbServiceImpl.loadAllClients().observe(context) {
            if (it != null) {
                val clients = getTodayClients(it)
                val noSync = clients.count { it.status == StatusEnum.READY || it.status == StatusEnum.SAVED }
                view.counts(clients, noSync, noSyncPhoto)
            }
        }
    }

    private fun getTodayClients(all: List<Client>): ArrayList<Client> {
        val clients = ArrayList<Client>()
        val localCalendar = Calendar.getInstance()
        // Calendar numbers Sunday 1 through Saturday 7, and this shifts the day to Monday 1
        // through Sunday 7: Tuesday 3 becomes 2 and Sunday 1 becomes 7.
        val localWeekNumber = localCalendar[Calendar.DAY_OF_WEEK]
        val currentDay = if (localWeekNumber != 1) {
            localWeekNumber - 1
        } else
            7
        all.forEach {
            // Clients without visitDays are left out.
            if (it.visitDays != null) {
                if (it.visitDays!!.contains(currentDay.toString())) {
                    clients.add(it)
                }
            }
        }
        return clients
    }

}
