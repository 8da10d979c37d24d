/*
 * Shows a searchable list of clients, each row with its name, an optional address, an avatar and a
 * nested list of that client's currency balances. The adapter keeps two lists: list holds every
 * client, and clientListFiltered holds the rows that are drawn, which starts as the same object.
 * Searching goes through getFilter, whose filtering step picks the matching clients and whose
 * publish step swaps in the result and redraws. A tap on a row, or on any of its balance lines,
 * reports that client through onItemClick.
 */
package uz.salesdoctor.sd_audit.presentation.balance

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.databinding.ItemClientBalanceBinding
import uz.salesdoctor.sd_audit.pojo.ClientList
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class ClientBalanceAdapter(var list: ArrayList<ClientList>) :
    RecyclerView.Adapter<ClientBalanceAdapter.ViewHolder>(), Filterable {
    /**
     * Called with the tapped client; while it is null, taps do nothing.
     */
    var onItemClick: ((clientList: ClientList) -> Unit)? = null
    var clientListFiltered: ArrayList<ClientList>
    private var clientFilter: Filter? = null

    init {
        // Both fields point to the same object, so updateData and clear also change the drawn rows
        // until a filter publishes a separate list.
        clientListFiltered = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemClientBalanceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = clientListFiltered.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(clientListFiltered[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: ArrayList<ClientList>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }


    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        // The filter is built on the first call and cached in clientFilter, so later calls return
        // that same object.
        return clientFilter ?: object : Filter() {
            @SuppressLint("NotifyDataSetChanged")
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                // Android runs this step on a worker thread and passes its result to
                // publishResults on the main thread.
                val charString = charSequence.toString()
                // An empty query shows the full list, otherwise match names case-insensitively
                val results = if (charString.isEmpty()) {
                    // Returns list itself, so publishing it makes clientListFiltered the same
                    // object as list again.
                    list
                } else {
                    val filteredList = ArrayList<ClientList>()
                    for (row in list) {
                        // Clients with a null name never match. For example, the query "sh"
                        // matches "Green Shop" because both sides are lowercased before the check.
                        if (row.name != null && row.name!!.lowercase()
                                .contains(charString.lowercase())
                        ) {
                            filteredList.add(row)
                        } else if (row.name != null && row.name!!.lowercase()
                                .contains(charString.lowercase())
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = results
                return filterResults
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Replaces the drawn rows with the filter result and redraws all of them, so
                // positions restart at the first match.
                clientListFiltered = filterResults.values as ArrayList<ClientList>
                notifyDataSetChanged()
            }
        }.also { clientFilter = it }
    }

    inner class ViewHolder(val binding: ItemClientBalanceBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(clientList: ClientList) {

            binding.clientName.text = clientList.name.trim()

            // The address is shown again when present because holders are reused between clients,
            // and a previous client may have hidden it.
            if (clientList.address.isNotEmpty()) {
                visible(binding.clientAddress)
                binding.clientAddress.text = clientList.address
            } else {
                gone(binding.clientAddress)
            }

            // With an avatar URL, Glide loads it center-cropped with 25-pixel rounded corners and
            // shows the store icon while loading and on failure. With no URL, the icon is set
            // directly, so a reused holder drops the previous picture.
            if (clientList.avatar != "") {
                Glide.with(binding.root.context)
                    .load(clientList.avatar)
                    .error(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_store_point))
                    .placeholder(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_store_point))
                    .transform(CenterCrop(), RoundedCorners(25))
                    .into(binding.avatarImageView)
            } else {
                binding.avatarImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context, R.drawable.ic_store_point))
            }

            // Each bind builds a fresh balance adapter holding only this client's currencies.
            val adapter = BalanceAdapter()
            adapter.setData(clientList.currencies)
            binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = adapter

            // A tap on a balance line reports the whole client, just as a tap on the row does.
            adapter.onItemClick = {
                onItemClick?.invoke(clientList)
            }

            binding.root.setOnClickListener {
                onItemClick?.invoke(clientList)
            }

        }
    }
}
