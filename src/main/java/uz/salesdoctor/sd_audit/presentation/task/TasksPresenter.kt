/*
 * Loads tasks for one status from the local database and hands them to the view. setStatus is the
 * entry point that stores the status and reloads the list.
 */
package uz.salesdoctor.sd_audit.presentation.task

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl

class TasksPresenter(override val view: TasksContract.View): BaseNetworkPresenter(view),
    TasksContract.Presenter {

    private val dbServiceImpl = DbServiceImpl()
    /**
     * -2 is the same code as the first pager page.
     */
    var currentStatus = -2

    override fun searchTask(query: String) {

    }

    override fun filterTask() {

    }

    override fun setStatus(value: Int) {
        currentStatus = value
        getTaskListByStatus()
    }

    fun getTaskListByStatus(){
        dbServiceImpl.getTasksByStatus(currentStatus).subscribe({taskList ->
            view.getTaskList(ArrayList(taskList))
        }, {
            // errors are ignored
        })
    }
}
