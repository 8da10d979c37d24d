/*
 * Contract for task creation: the presenter saves a Task, and the view hears the outcome through
 * taskSaved or errorSaving.
 */
package uz.salesdoctor.sd_audit.presentation.task

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Task

interface CreateTaskContract {
    interface View: BaseNetworkMVPView {
        fun taskSaved()
        fun errorSaving(error: String?)
    }

    interface Presenter: IBaseNetworkPresenter {
        fun saveTask(task: Task)
    }
}
