/*
 * Shows tasks in a tabbed pager, with a tab for each status group. The presenter loads tasks
 * through getClientList and reports back through listLoaded, which counts tasks by status and
 * rebuilds the pager and tabs. A shared flow from ViewTaskActivity triggers a reload whenever it
 * emits. The other presenter callbacks show an alert or toasts, send the user to login on an auth
 * error, or open the time zone screen.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

import unnamed.alert
import unnamed.okButton
import unnamed.toastSH

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.databinding.TaskListLayoutBinding
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.timezone.TimeZoneChangeActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils

class TaskListActivity : BaseNetworkActivity(), TaskListContract.View {
    internal val presenter: TaskListPresenter by lazy { TaskListPresenter(this) }
    private val taskList = ArrayList<Task>()
    var pagerAdapter: TaskPagerAdapter? = null
    private val binding: TaskListLayoutBinding by lazy {
        TaskListLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate and before the lazy binding is first
        // inflated in setContentView.
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.title = getString(R.string.tasks)

        // Loading starts here, and its results arrive later in listLoaded, which builds the pager.
        presenter.getClientList(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)

        callListenerViewTask()
    }

    /**
     * The alert's OK button has an empty body, so it only dismisses the dialog.
     */
    override fun errorMassage(errorMessage: String) {
        alert {
            setTitle(getString(R.string.attention))
            setMessage(errorMessage)

            okButton {

            }
            show()
        }
    }

    override fun successfullySynced() {
        val text = getString(R.string.successfully_refreshed)
        toastSH(text)
    }

    override fun errorSyncing(errorMessage: String?) {
        val text = errorMessage ?: getString(R.string.error_happening)
        toastSH(text)
    }

    override fun error(errorMessage: String?) {

    }

    /**
     * Tracking is stopped and the presenter logs out. Login then starts on a cleared task, and
     * finishAffinity closes this activity and those below it in the task.
     */
    override fun authError(context: Context) {
        GpsUtils.stopTrackingService()
            presenter.logOut()
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    /**
     * The time zone screen replaces this one, because this activity finishes right after starting
     * it.
     */
    override fun openTimeZoneActivity() {
        val intent = Intent(this, TimeZoneChangeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * The list is cleared before adding, so repeated loads replace tasks and never duplicate them.
     */
    override fun listLoaded(list: List<Task>) {
        taskList.clear()
        taskList.addAll(list)
        calculateCountOfTasks()
    }

    /**
     * The counts list is positional: total, then statuses 0, -1, 1, 3, 5 and 4. For example,
     * statuses [0, 0, 4, -1] give [4, 2, 1, 0, 0, 0, 1]. A status outside these values counts only
     * in the total.
     */
    private fun calculateCountOfTasks() {
        val allTasks = taskList.size
        val noviLetts = taskList.count { it.status == 0 }
        val oshibkaLetts = taskList.count { it.status == -1 }
        val prinyatLetts = taskList.count { it.status == 1 }
        val cancelLetts = taskList.count { it.status == 3 }
        val versiaAppLetts = taskList.count { it.status == 5 }
        val vypolneno = taskList.count { it.status == 4 }
        val tasks = listOf<Int>(
            allTasks,
            noviLetts,
            oshibkaLetts,
            prinyatLetts,
            cancelLetts,
            versiaAppLetts,
            vypolneno
        )

        // Each load builds a new adapter and attaches the tabs to it again.
        pagerAdapter = TaskPagerAdapter(this, supportFragmentManager, tasks)
        binding.pager.adapter = pagerAdapter
        binding.tabLayout.setupWithViewPager(binding.pager)
    }

    /**
     * The collection runs in lifecycleScope, so it stops when the activity is destroyed. Each
     * emitted value is ignored, and its arrival only drops the adapter and reloads the list.
     */
    private fun callListenerViewTask() {
        lifecycleScope.launch {
            ViewTaskActivity.taskListSharedFlow.collect {
                pagerAdapter = null
                presenter.getClientList(this@TaskListActivity)
            }
        }
    }
}
