/*
 * Saves a Task through DbServiceImpl and gives the view either success or the error message. The
 * subscription is created inside manageDisposable, a helper from the base presenter.
 */
package uz.salesdoctor.sd_audit.presentation.task

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager

class CreateTaskPresenter(override val view: CreateTaskContract.View):
    BaseNetworkPresenter(view), CreateTaskContract.Presenter {

    val pref: PreferenceManager = PrefStorage.preferenceManager
    val dbServiceImpl = DbServiceImpl()

    override fun saveTask(task: Task) {
        manageDisposable {
            // No schedulers are set here, so the thread the save runs on depends on saveTaskData.
            dbServiceImpl.saveTaskData(task).subscribe(
                {
                    view.taskSaved()
                },
                {
                    view.errorSaving(it.localizedMessage)
                }
            )
        }
    }
}
