/*
 * Declares the task list screen's contract: the view receives loaded tasks, and the presenter
 * loads them and logs out.
 */
package uz.salesdoctor.sd_audit.presentation.task

import uz.salesdoctor.sd_audit.base.sync.BaseSyncContract
import uz.salesdoctor.sd_audit.database.Task

interface TaskListContract {

    interface View : BaseSyncContract.View {

        fun listLoaded(taskList: List<Task>)

    }

    interface Presenter : BaseSyncContract.Presenter {

        fun logOut()

        fun getClientList(context: TaskListActivity)
    }
}
