/*
 * Shows visited clients from the local database in a RecyclerView and keeps it updated through
 * LiveData. When search text changes, the list switches to a filtered query. clientListLive holds
 * whichever query is currently observed. Each load removes that query's observers before swapping
 * in the new one, so only one query feeds the adapter. onViewCreated must create the adapter and
 * appDataBase before the first load, and the search view is wired up only when its menu item is
 * selected. Each result toggles three views: the list, a plain empty view and a search-specific
 * not-found view.
 */
package uz.salesdoctor.sd_audit.presentation.visitedClientList

import android.annotation.SuppressLint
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
import androidx.core.content.ContextCompat.getColor
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Observable
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.VisitedClientAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.databinding.ListLayoutBinding
import uz.salesdoctor.sd_audit.presentation.detail.ClientDetailActivity
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class VisitedClientListFragment : BaseNetworkFragment(), VisitedClientListContract.View {
    /**
     * Set in onCreateView; later uses go through safe calls, so they do nothing while it is null.
     */
    private var binding: ListLayoutBinding? = null

    private lateinit var appDataBase: AppDataBase
    private lateinit var adapter: VisitedClientAdapter
    /**
     * The LiveData currently observed, from either the full or the search query; it is
     * star-projected so both fit.
     */
    private var clientListLive: LiveData<*>? = null
    private val presenter by lazy { (VisitedClientListPresenter(this) as VisitedClientListContract.Presenter) }

    companion object {
        fun instance(type: Int): Fragment {
            return VisitedClientListFragment()
        }
    }

    /**
     * A null message falls back to the generic not-found string.
     */
    override fun errorLoadingClientList(errorMessage: String?) {
        requireContext().toastSH(errorMessage ?: getString(R.string.error_not_found))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = ListLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.setHasFixedSize(true)

        // The adapter starts empty and is filled by the observers; a tapped item opens the detail
        // screen with that client's id.
        adapter = VisitedClientAdapter(requireContext(), arrayListOf()).apply {
            onItemClick = {
                ClientDetailActivity.startDetailActivity(requireContext(), it.id)
            }
        }

        binding?.recyclerView?.adapter = adapter
        // Must be assigned before getProductList, which reads it.
        appDataBase = AppDataBase.getInstance(requireContext())

        // The first load is unfiltered.
        getProductList()
    }

    override fun clientListLoaded(list: List<Client>) {
        // Copies the list into a new ArrayList and passes it to addList, whereas the observers
        // pass their results to updateList.
        adapter.addList(ArrayList(list))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search_view_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The search view and its text listener are set up here, so filtering starts only
            // after the item is selected.
            R.id.action_search_clients -> {
                searchViewInit(item)
            }
        }

        // Returns the superclass result rather than marking the selection as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen clears any visible search not-found message.
        binding?.clNotFount?.let {
            if (it.visibility == View.VISIBLE)
                hideSearchEmptyView()
        }
    }

    private fun getProductList() {
        // Loads visited clients with status DEFAULT.
        val visitedProductsLive = appDataBase.clientDao().loadVisitedClients(StatusEnum.DEFAULT)
        // Detaches the previous query, for example an active search, so its later emissions cannot
        // overwrite this list.
        clientListLive?.removeObservers(viewLifecycleOwner)
        clientListLive = visitedProductsLive

        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed; LiveData
        // calls only onChanged.
        visitedProductsLive.observe(viewLifecycleOwner, object : Observer<List<Client>>,
            java.util.Observer {
            override fun onChanged(t: List<Client>) {
                if (t != null) {
                    if (ArrayList(t).isNotEmpty()) {
                        // When there are results, the adapter is refreshed, both empty views are
                        // hidden and the list is shown.
                        adapter.updateList(ArrayList(t))
                        hideSearchEmptyView()
                        hideOrdinaryEmptyView()
                        showRecyclerView()
                    } else {
                        // With no results, a leftover search not-found view is hidden so that only
                        // the plain empty view shows.
                        binding?.clNotFount?.let {
                            if (it.visibility == View.VISIBLE)
                                hideSearchEmptyView()
                        }

                        showOrdinaryEmptyView()
                        hideRecyclerView()
                    }
                }
            }

            override fun update(p0: Observable?, p1: Any?) {

            }
        })
    }

    /**
     * For example, "ab" runs the search query, while clearing the field to "" restores the full
     * list. The view check avoids reading viewLifecycleOwner, which throws when no view exists.
     */
    private fun setQuery(value: String) {
        if (value.isNotEmpty())
            getProductListBySearch(value)
        else {
            view?.let {
                getProductList()
            }
        }
    }

    /**
     * Filters the visited clients with status DEFAULT by the typed value.
     */
    private fun getProductListBySearch(value: String) {
        val filteredProductListLive =
            appDataBase.clientDao().loadVisitedBySearchClients(StatusEnum.DEFAULT, value)
        // The same swap as in getProductList, so the full-list observer stops updating the adapter
        // during a search.
        clientListLive?.removeObservers(viewLifecycleOwner)
        clientListLive = filteredProductListLive
        filteredProductListLive.observe(viewLifecycleOwner, object : Observer<List<Client>>,
            java.util.Observer {
            override fun onChanged(list: List<Client>) {
                if (list.isNotEmpty()) {
                    hideSearchEmptyView()
                    hideOrdinaryEmptyView()
                    showRecyclerView()

                    adapter.updateList(ArrayList(list))
                } else {
                    // An empty search shows the search-specific view instead of the plain one and
                    // leaves the adapter's old rows hidden.
                    hideOrdinaryEmptyView()
                    showSearchEmptyView()
                    hideRecyclerView()
                }
            }

            override fun update(p0: Observable?, p1: Any?) {

            }
        })
    }

    private fun hideRecyclerView() {
        binding?.recyclerView?.gone()
    }

    private fun showRecyclerView() {
        binding?.recyclerView?.visible()
    }

    private fun hideOrdinaryEmptyView() {
        binding?.emptyData?.gone()
    }

    private fun showOrdinaryEmptyView() {
        binding?.emptyData?.visible()
    }

    /**
     * The search empty view is toggled through visibility directly, while the other views use the
     * gone and visible helpers.
     */
    private fun hideSearchEmptyView() {
        binding?.clNotFount?.visibility = View.GONE
    }

    private fun showSearchEmptyView() {
        binding?.clNotFount?.visibility = View.VISIBLE
    }

    @SuppressLint("PrivateResource")
    fun searchViewInit(searchMenuItem: MenuItem) {
        val searchManager =
            requireContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = MenuItemCompat.getActionView(searchMenuItem) as SearchView
        // Searchable info comes from the host activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))

        searchView.setBackgroundColor(getColor(requireContext(), R.color.primaryDark))
        searchView.queryHint = getString(R.string.action_search_product)

        // search_src_text is the AppCompat SearchView's internal text field; it gets a light-gray
        // hint and white text.
        val searchEditText =
            searchView.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
        searchEditText.setHintTextColor(Color.LTGRAY)
        searchEditText.setTextColor(
            getColor(
                requireContext(),
                R.color.white
            )
        )

        searchView.findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
            .apply {
                // A cursor drawable of 0 makes the cursor follow the text color
                try {
                    // Uses reflection on a private TextView field; any exception is swallowed so
                    // the rest of the setup still runs.
                    val f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
                    f.isAccessible = true
                    f.set(this, 0)
                } catch (ignored: Exception) {
                }
            }

        searchMenuItem.actionView.let { searchViewActionView ->
            (searchViewActionView as SearchView).let { searchView ->
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // Returning true marks submit as handled, so SearchView skips its default
                    // action; filtering already happens on each keystroke.
                    override fun onQueryTextSubmit(query: String): Boolean {
                        return true
                    }

                    override fun onQueryTextChange(newText: String): Boolean {

                        // Every change, including clearing the field, re-queries through setQuery.
                        setQuery(newText)

                        return true
                    }
                })
            }
        }
    }
}
