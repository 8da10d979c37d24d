/*
 * Declares both sides of the task list screen: the presenter takes queries and status changes, and
 * the view receives the resulting task list.
 */
package uz.salesdoctor.sd_audit.presentation.task

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Task

interface TasksContract {
    interface View : BaseNetworkMVPView {
        fun getTaskList(taskList : ArrayList<Task>)
    }

    interface Presenter : IBaseNetworkPresenter {
        fun searchTask(query : String)

        fun filterTask()

        fun setStatus(value : Int)
    }
}
