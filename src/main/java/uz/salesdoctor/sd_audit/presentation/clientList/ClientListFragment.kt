/*
 * Shows clients with default status whose visit days include today's weekday, reading them as
 * LiveData from the client DAO of the local database. The screen first observes the full list; as
 * the toolbar search text changes, it switches to a search query. Each switch drops the observers
 * on the previous LiveData before replacing it, so only one query feeds the adapter at a time.
 * Empty results toggle between a plain empty view and a "not found" view for searches. The
 * presenter's callbacks append filtered clients to the adapter or show a toast on error.
 */
package uz.salesdoctor.sd_audit.presentation.clientList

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
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import java.util.Observable
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.ClientAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.databinding.ListLayoutBinding
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity

class ClientListFragment : BaseNetworkFragment(), ClientListContract.View {

    /**
     * Built on first access, with this fragment passed in as the view it reports back to.
     */
    private val presenter: ClientListContract.Presenter by lazy { ClientListPresenter(this) }
    private var binding: ListLayoutBinding? = null
    private lateinit var adapter: ClientAdapter
    private lateinit var appDataBase: AppDataBase
    /**
     * Holds the LiveData of the current query so its observers can be removed before another query
     * replaces it.
     */
    private var clientSource: LiveData<List<Client>>? = null

    companion object {
        fun intance(type: Int): Fragment {
            return ClientListFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = ListLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        binding?.let {
            with(binding) {
                this!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                this.recyclerView.setHasFixedSize(true)
                // The adapter starts empty and is filled by the observers set up in getClientList
                // and getClientBySearchQuery.
                adapter = ClientAdapter(requireContext(), arrayListOf())
                // Tapping a row opens the detail screen for that client's id.
                adapter.onItemClick = {
                    ClientDetailActivity.startDetailActivity(requireContext(), it.id)
                }
                recyclerView.adapter = adapter
                // This must be assigned before getClientList runs below, because that method
                // dereferences the lateinit database.
                appDataBase = AppDataBase.getInstance(requireContext())
            }
        }
        getClientList()
    }

    override fun onPause() {
        super.onPause()
        // Hides the search "not found" view when the fragment pauses, so that state is not left on
        // screen.
        if (binding != null && binding!!.clNotFount != null) {
            if (binding!!.clNotFount.visibility == View.VISIBLE) {
                hideSearchEmptyView()
            }
        }
    }

    override fun clientListLoaded(list: List<Client>) {
        // Presenter results are filtered to today's clients and appended with addList, while the
        // observers replace the contents with updateList.
        adapter.addList(getTodayClients(list))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_view_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_search_clients) {
            searchViewInit(item)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun getTodayClients(list: List<Client>): ArrayList<Client> {
        val clients: ArrayList<Client> = arrayListOf()
        // Calendar numbers Sunday as 1 through Saturday as 7. For example, Tuesday gives 3 and
        // maps to dayNumber 2, and Sunday gives 1 and maps to 7.
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        // Monday is 1 and Sunday is 7 in visit days
        val dayNumber = if (currentDay != 1) currentDay - 1 else 7
        // Clients with null visitDays are skipped, and the match is a substring test on the day
        // digit within the visitDays string.
        list.forEach { client ->
            if (client.visitDays != null && client.visitDays!!.contains(dayNumber.toString())) {
                clients.add(client)
            }
        }
        return clients
    }

    private fun searchViewInit(searchMenuItem: MenuItem) {
        val searchManager = requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchMenuItem.actionView as SearchView
        // Binds the search view to the searchable configuration of the hosting activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        searchView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primaryDark))
        searchView.queryHint = getString(R.string.action_search_product)

        val searchEditText: androidx.appcompat.widget.SearchView.SearchAutoComplete =
            searchView.findViewById(androidx.appcompat.R.id.search_src_text)
        searchEditText.setHintTextColor(Color.LTGRAY)
        searchEditText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        val searchCursor = searchView.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        // Sets the private cursor drawable resource of TextView through reflection, and any
        // exception is swallowed so the default cursor stays in place.
        try {
            val cursorField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            cursorField.isAccessible = true
            cursorField.set(searchCursor, 0)
        } catch (e: Exception) {
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Submitting the query does nothing extra, because filtering already runs on every
                // text change.
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Cleared text brings back the full list, and any other text runs the search
                // query.
                setQuery(newText!!)
                return true
            }

        })
    }


    private fun setQuery(value: String) {
        if (value.isNotEmpty()) {
            getClientBySearchQuery(value)
        } else {
            getClientList()
        }
    }

    private fun getClientList() {
        if (viewLifecycleOwner != null) {
            // The previous source is detached first, because otherwise both the old and the new
            // LiveData would keep pushing lists into the adapter.
            clientSource?.removeObservers(viewLifecycleOwner)
            clientSource = appDataBase.clientDao().loadByStatus(StatusEnum.DEFAULT)
            // The observer also implements java.util.Observer, but LiveData only calls onChanged,
            // and update is left empty.
            clientSource!!.observe(viewLifecycleOwner, object :
                java.util.Observer, Observer<List<Client>> {
                override fun update(o: Observable?, arg: Any?) {
                }

                override fun onChanged(t: List<Client>) {
                    // Emptiness is checked before the day filter, so a non-empty list with no
                    // clients for today shows an empty recycler instead of the empty view.
                    if (t.isEmpty()) {
                        hideRecyclerView()
                        showOrdinaryEmptyView()
                    } else {

                        if (binding != null && binding!!.clNotFount != null) {
                            if (binding!!.clNotFount.visibility == View.VISIBLE) {
                                hideSearchEmptyView()
                            }
                        }
                        showRecyclerView()
                        hideOrdinaryEmptyView()
                        // updateList replaces the adapter contents with only the clients scheduled
                        // for today.
                        adapter.updateList(getTodayClients(t))
                    }
                }
            })
        }
    }

    private fun hideRecyclerView() {
        binding?.recyclerView?.visibility = View.GONE
    }

    private fun showRecyclerView() {
        binding?.recyclerView?.visibility = View.VISIBLE
    }

    private fun showOrdinaryEmptyView() {
        binding?.emptyData?.visibility = View.VISIBLE
    }

    private fun hideOrdinaryEmptyView() {
        binding?.emptyData?.visibility = View.GONE
    }

    private fun showSearchEmptyView() {
        binding?.clNotFount?.visibility = View.VISIBLE
    }

    private fun hideSearchEmptyView() {
        binding?.clNotFount?.visibility = View.GONE
    }

    private fun getClientBySearchQuery(value: String) {
        clientSource?.removeObservers(viewLifecycleOwner)
        // Searches within the same default status, and matching rows are still narrowed to today's
        // visit day below.
        clientSource = appDataBase.clientDao().searchLoadByStatus(StatusEnum.DEFAULT, value)
        clientSource!!
            .observe(viewLifecycleOwner, object : java.util.Observer, Observer<List<Client>> {
                override fun update(o: Observable?, arg: Any?) {

                }

                override fun onChanged(t: List<Client>) {
                    // An empty search result shows the "not found" view rather than the ordinary
                    // empty view.
                    if (t.isEmpty()) {
                        hideRecyclerView()
                        hideOrdinaryEmptyView()
                        showSearchEmptyView()
                    } else {
                        hideOrdinaryEmptyView()
                        showRecyclerView()
                        hideSearchEmptyView()
                        adapter.updateList(getTodayClients(t))
                    }
                }
            })
    }

    override fun errorLoadingClientList(errorMessage: String) {
        // Shows the error message as a short toast.
        requireContext().toastSH(errorMessage)
    }
}
