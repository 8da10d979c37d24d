/*
 * Loads every task from the database service and passes it to the view, ignoring errors, and logs
 * out by removing the current profile.
 */
package uz.salesdoctor.sd_audit.presentation.task

import uz.salesdoctor.sd_audit.base.sync.BaseSyncPresenter

class TaskListPresenter(override val view: TaskListContract.View) : BaseSyncPresenter(view),
    TaskListContract.Presenter {

    override fun getClientList(context: TaskListActivity) {
        dbServiceImpl.getAllTasks()
            .subscribe(
                { taskList ->
                    view.listLoaded(taskList)
                },
                { _ ->
                    // errors are ignored
                }
            )
    }

    override fun logOut() {
        // Requires a current profile, because the !! throws when there is none.
        preferenceManager.removeCurrentProfile(preferenceManager.getCurrentProfile()!!)
    }

}
