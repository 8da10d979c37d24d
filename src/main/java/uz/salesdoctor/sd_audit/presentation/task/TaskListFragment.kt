/*
 * Shows the tasks of one status in a list with live text search and a saved filter. The status
 * comes from the arguments built by instance and is handed to the presenter. The presenter's
 * results come back through getTaskList, which keeps the full list in taskList before showing it.
 * Search narrows the adapter through its own filter, while makeFilter rebuilds the shown list from
 * taskList and the saved filter. makeFilter runs when an Int event equal to this fragment's status
 * is posted on the default EventBus, which the fragment listens to only between onStart and
 * onStop.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.app.SearchManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.TaskListAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.databinding.ListLayoutBinding
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.utils.gone
import java.lang.reflect.Field

class TaskListFragment : BaseNetworkFragment(), TasksContract.View {

    private var binding: ListLayoutBinding? = null

    private var adapter: TaskListAdapter? = null

    /**
     * Placeholder until onViewCreated reads the real status from the arguments.
     */
    private var status: Int = -100
    private val presenter by lazy { TasksPresenter(this) }
    /**
     * Unfiltered copy of the last non-empty list from the presenter; makeFilter only reads it, so
     * each filter pass starts from the full list.
     */
    private val taskList: ArrayList<Task> = arrayListOf()

    companion object {

        // Each tab gets its status under the key "statusId", and onViewCreated reads it back with
        // the same key.
        fun instance(statusId: Int): TaskListFragment {
            val args = Bundle()
            args.putInt("statusId", statusId)
            val tab = TaskListFragment()
            tab.arguments = args
            return tab
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return ListLayoutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the status falls back to -2; with arguments but no "statusId" key,
        // Bundle.getInt gives 0.
        status = arguments?.getInt("statusId") ?: -2
        presenter.setStatus(status)
        setHasOptionsMenu(true)
        // The adapter starts empty and rows appear once getTaskList delivers data; tapping a row
        // opens ViewTaskActivity with the task id, client id and client name.
        adapter = TaskListAdapter(requireContext(), arrayListOf()).apply {
            onItemClick = { task ->
                ViewTaskActivity.start(requireContext(),task.id,task.clientId, task.clientName)
            }
        }

        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared after the view is gone, the show and hide helpers below do
        // nothing.
        binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_task_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> searchViewInit(item)
            R.id.filter -> openFilterScreen()
        }
        // Both items are handled above, but the return value is always left to the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs each time the search item is selected, so the search view is set up again on every tap.
     */
    fun searchViewInit(searchMenuItem: MenuItem) {
        val searchManager = requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primaryDark))
        searchView.queryHint = getString(R.string.action_search_product)
        val searchPlateView: SearchView.SearchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text) as SearchView.SearchAutoComplete
        searchPlateView.setHintTextColor(Color.LTGRAY)
        searchPlateView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        val view: AutoCompleteTextView = searchView.findViewById(androidx.appcompat.R.id.search_src_text)
        // Reset the cursor drawable so the cursor takes the text color
        try {
            val mCursorDrawableRes: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            mCursorDrawableRes.isAccessible = true
            // Any failure to reach or set this private field is swallowed, and the search view
            // keeps its default cursor.
            mCursorDrawableRes.set(view, 0)
        } catch (e: Exception) {
        }
        searchMenuItem.actionView.let { searchViewLocal ->
            if (searchViewLocal is SearchView) {
                searchViewLocal.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Returning true marks the submit as handled, so the search view starts no
                        // search of its own; filtering happens as the text changes.
                        return true
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        adapter?.filter?.filter(newText)
                        return true
                    }
                })
            }
        }
    }

    private fun openFilterScreen() {
        val dialog = TaskFilterBottomSheetDialog(object : TaskFilterBottomSheetDialog.ItemHandler {

            // Called by the dialog when filters are applied; the list is then reloaded through the
            // presenter.
            override fun filter() {
                presenter.getTaskListByStatus()
            }
        })
        val args = Bundle()
        // The dialog receives this tab's status under the key "ScreenStatus".
        args.putInt("ScreenStatus", status)
        dialog.arguments = args
        dialog.show(childFragmentManager, dialog.tag)
    }

    @Subscribe
    fun onMessageEvent(event: Int?) {
        // Events carry a status id, and a null or another tab's id is ignored: with status 2, an
        // event of 2 refilters and an event of 3 does nothing.
        if (event != null && event == status) {
            makeFilter()
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps events from reaching a stopped
        // fragment.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun makeFilter() {
        val taskFilter = pref.getTaskFilter()
        // With no saved filter, or before any tasks are cached, the adapter keeps its current
        // list.
        if (taskFilter != null && taskList.isNotEmpty()) {
            val tasks = arrayListOf<Task>()
            for (task in taskList) {
                var agentValid = true
                var typeValid = true
                var statusValid = true
                var dateValid = true
                // A filter list without any selected item lets every task through
                if (taskFilter.agentList != null) {
                    var hasAgent = false
                    // any stops at the first match, and a match is itself a selected item, so
                    // hasAgent is set whenever agentValid is true. Example: with agent A selected
                    // and B not, a task whose agentId is A passes and one whose agentId is B
                    // fails.
                    agentValid = taskFilter.agentList!!.any {
                        if (it.selected) hasAgent = true
                        it.selected && it.id == task.agentId
                    }
                    if (!hasAgent) agentValid = true
                }
                if (taskFilter.taskTypeLList != null) {
                    var hasType = false
                    typeValid = taskFilter.taskTypeLList!!.any {
                        if (it.selected) hasType = true
                        it.selected && it.id == task.typeId
                    }
                    if (!hasType) typeValid = true
                }
                if (taskFilter.statusList != null) {
                    var hasStatus = false
                    statusValid = taskFilter.statusList!!.any {
                        if (it.selected) hasStatus = true
                        // Filter ids are strings, so the task's status is turned into text first:
                        // status 3 matches the id "3".
                        it.selected && it.id == task.status.toString()
                    }
                    if (!hasStatus) statusValid = true
                }
                // Both bounds are exclusive, so a deadline equal to from or to is dropped, and a
                // missing bound leaves that side open.
                dateValid = if (taskFilter.from != null && taskFilter.to != null) {
                    taskFilter.from!! < task.deadline && taskFilter.to!! > task.deadline
                } else if (taskFilter.from != null) {
                    taskFilter.from!! < task.deadline
                } else if (taskFilter.to != null) {
                    taskFilter.to!! > task.deadline
                } else {
                    true
                }
                if (agentValid && typeValid && statusValid && dateValid) {
                    tasks.add(task)
                }
            }
            // Only the adapter gets the narrowed list; taskList stays complete for the next pass.
            adapter?.updateList(tasks)
        }
    }

    override fun getTaskList(taskList: ArrayList<Task>) {
        // An empty result swaps the list for the empty view, and taskList keeps what it held
        // before.
        if (taskList.isEmpty()) {
            hideRecyclerView()
            showEmptyView()
        } else {
            // The cache is replaced rather than appended to, so it mirrors the latest non-empty
            // delivery.
            this.taskList.clear()
            this.taskList.addAll(taskList)
            Timber.tag("TaskListAdapterLog").wtf("taskList1: ${this.taskList}")
            hideEmptyView()
            showRecyclerView()
            adapter?.updateList(taskList)
        }
    }

    private fun hideRecyclerView() {
        binding?.recyclerView?.apply {
            gone()
        }
    }

    private fun showRecyclerView() {
        binding?.recyclerView?.apply {
            show()
        }
    }

    private fun hideEmptyView() {
        binding?.emptyData?.apply {
            hide()
        }
    }

    private fun showEmptyView() {
        binding?.emptyData?.apply {
            show()
        }
    }
}
