/*
 * Shows store points as cards and filters them by a search text. list holds the full set and
 * clientListFiltered the rows on screen. Both are the same object until a non-empty query makes
 * the filter publish a separate list; an empty query makes them equal again. The add, update and
 * clear methods change only list, so their changes appear only while the two are the same object.
 * Each bind sets the location pin, an avatar loaded through DbServiceImpl and Glide, the agent
 * name and a visit-time block chosen by statusEnum.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.util.Date
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.extensions.formatted
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.invisible
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.extensions.showHide
import uz.salesdoctor.sd_audit.pojo.StorePointPojo
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class StoreListAdapter(val context: Context, var list: ArrayList<StorePointPojo>, val isSuperViser: Boolean) : RecyclerView.Adapter<StoreListAdapter.ItemHolder>(), Filterable {
    /**
     * Starts as the very list object passed in, so any change to list is on screen at once;
     * publishResults later reassigns it to the filter's output.
     */
    var clientListFiltered: ArrayList<StorePointPojo> = list
    /**
     * Null means taps are ignored.
     */
    var onItemClick: ((StorePointPojo) -> Unit)? = null


    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var companyName: TextView = view.findViewById(R.id.companyName)
        var cardView: ConstraintLayout = view.findViewById(R.id.card)
        var companyAddress: TextView = view.findViewById(R.id.companyAddress)
        var agentName: TextView = view.findViewById(R.id.agentName)
        var checkInOutLayout: ConstraintLayout = view.findViewById(R.id.checkInOutLayout)
        var checkInOutImage: ImageView = view.findViewById(R.id.checkInOutImage)
        var startTime: TextView = view.findViewById(R.id.startTime)
        var endTime: TextView = view.findViewById(R.id.endTime)
        var notVisitedLeftView: View = view.findViewById(R.id.notVisitedLeftView)
        var locationIcon: ConstraintLayout = view.findViewById(R.id.location)
        var avatarImageView: ImageView = view.findViewById(R.id.avatarImageView)
        var refIcon: ImageView = view.findViewById(R.id.ref)
        /**
         * Card background state and start-time colors as inflated, captured once per holder before
         * any bind alters them; newDrawable on the saved state gives each bind a fresh drawable
         * instead of one shared instance.
         */
        val defaultBackground = cardView.background?.constantState
        val defaultStartTimeColors = startTime.textColors

        init {
            cardView.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is detached or waiting for
                // layout; the click is then dropped instead of indexing with -1.
                if (clientListFiltered.size > 0) {
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        onItemClick?.invoke(clientListFiltered[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_store_list, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return clientListFiltered.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val pojo = clientListFiltered[position]
        // A new DbServiceImpl is created on every bind, used only for the avatar lookup.
        val impl = DbServiceImpl()

        // Null or exactly 0.0 in either coordinate counts as no location: lat 10.5 with lon 0.0
        // hides the pin, lat 10.5 with lon 20.5 shows it.
        if (pojo.lat == null || pojo.lat == 0.0 || pojo.lon == null || pojo.lon == 0.0) {
            holder.locationIcon.invisible()
        } else {
            holder.locationIcon.show()
        }


        holder.refIcon.showHide(pojo.hasInventor)

        holder.companyName.text = pojo.name
        holder.companyAddress.text = pojo.firm_name

        // Null or empty photoAvatar leaves no id to look up, so the default store icon is set
        // without a database lookup.
        if (pojo.photoAvatar == null || pojo.photoAvatar == "") {
            holder.avatarImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_store_point
                    )
            )
        }
        else {

            // The avatar record is looked up through DbServiceImpl and loaded when it arrives.
            // On a lookup error the default store icon is shown.
            val photoAvatar = impl.getPhotoAvatar(pojo.photoAvatar!!)
            // On success Glide shows the store icon while loading and if the URL fails, then
            // center-crops the image and rounds its corners with a 25-pixel radius.
            photoAvatar.subscribe({ photo: ClientPhoto ->
                Glide.with(context)
                        .load(photo.url)
                        .error(
                                ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_store_point
                                )
                        )
                        .placeholder(
                                ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_store_point
                                )
                        )
                        .transform(CenterCrop(), RoundedCorners(25))
                        .into(holder.avatarImageView)
            },
                    {
                        holder.avatarImageView.setImageDrawable(
                                ContextCompat.getDrawable(
                                        context,
                                        R.drawable.ic_store_point
                                )
                        )
                    }
            )


        }

        // agentName is shown when agents is set and hidden otherwise.
        if (pojo.agents != null) {
            holder.agentName.setText(pojo.agents)
            holder.agentName.show()
        } else {
            holder.agentName.hide()
        }

        // Holders are reused across rows, so every bind first restores the captured background,
        // icon tint and start-time color; otherwise a SAVED row's colored card or a READY row's
        // tinted icon and time would carry over to a row of another status.
        holder.cardView.background = holder.defaultBackground?.newDrawable()
        holder.checkInOutImage.clearColorFilter()
        holder.startTime.setTextColor(holder.defaultStartTimeColors)
        when (pojo.statusEnum) {
            StatusEnum.SAVED -> {
                holder.notVisitedLeftView.hide()
                holder.cardView.setBackgroundColor(Color.parseColor("#FFE8E8"))
                holder.checkInOutLayout.visible()
                holder.checkInOutImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_timer_24dp))
                // Times are epoch milliseconds shown as 24-hour HH:mm; a visitEndTime of 0 or less
                // means the visit has not ended and is shown as "-".
                holder.startTime.text = Date(pojo.visitStartTime).formatted("HH:mm")
                if (pojo.visitEndTime > 0) {
                    holder.endTime.text = Date(pojo.visitEndTime).formatted("HH:mm")
                } else {
                    holder.endTime.text = "-"
                }
            }
            // READY and SYNCED build the same layout and differ only in the left strip drawable,
            // the check icon and its color.
            StatusEnum.READY -> {
                holder.notVisitedLeftView.show()
                holder.notVisitedLeftView.setBackgroundResource(R.drawable.store_left_ready_drawable)
                holder.checkInOutLayout.visible()
                holder.checkInOutImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_check_24dp))
                holder.checkInOutImage.setColorFilter(context.resources.getColor(R.color.base_color_secondary))
                holder.startTime.setTextColor(context.resources.getColor(R.color.base_color_secondary))
                holder.endTime.text = ""
                if (pojo.visitEndTime > 0) {
                    // Start and end are joined into startTime, for example "09:15 - 09:40".
                    // endTime is cleared in this branch.
                    holder.startTime.text = Date(pojo.visitStartTime).formatted("HH:mm") + " - " + Date(pojo.visitEndTime).formatted("HH:mm")
                } else {
                    holder.startTime.text = Date(pojo.visitStartTime).formatted("HH:mm")
                }

            }
            StatusEnum.SYNCED -> {
                holder.notVisitedLeftView.show()
                holder.notVisitedLeftView.setBackgroundResource(R.drawable.store_left_done_drawable)
                holder.checkInOutLayout.visible()
                holder.checkInOutImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_done_all_24dp))
                holder.checkInOutImage.setColorFilter(context.resources.getColor(R.color.primaryDefault))
                holder.startTime.setTextColor(context.resources.getColor(R.color.primaryDefault))
                holder.endTime.text = ""
                if (pojo.visitEndTime > 0) {
                    holder.startTime.text = Date(pojo.visitStartTime).formatted("HH:mm") + " - " + Date(pojo.visitEndTime).formatted("HH:mm")
                } else {
                    holder.startTime.text = Date(pojo.visitStartTime).formatted("HH:mm")
                }
            }
            else -> {
                // Any other status hides the whole visit-time block.
                holder.checkInOutLayout.gone()
            }
        }

    }

    fun addItem(item: StorePointPojo) {
        list.add(item)
        // The position is counted in list, and matches the shown rows only while
        // clientListFiltered is the same object, so the insert is reported only then.
        if (clientListFiltered === list) {
            notifyItemInserted(list.size - 1)
        }
    }
    /**
     * Appends to list and rebinds every row; while a filter result is on screen the new stores
     * stay hidden until the filter runs again.
     */
    fun addList(subList: ArrayList<StorePointPojo>) {
        list.addAll(subList)
        notifyDataSetChanged()
    }
    /**
     * Refills list in place rather than assigning a new list, so when clientListFiltered is the
     * same object the screen shows the new contents.
     */
    fun updateList(subList: ArrayList<StorePointPojo>) {
        list.clear()
        list.addAll(subList)
        notifyDataSetChanged()
    }

    /**
     * Empties list in place; the shown rows empty too only when clientListFiltered is the same
     * object.
     */
    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread, so it only returns the result, and
             * publishResults assigns it.
             */
            protected override fun performFiltering(charSequence: CharSequence): FilterResults {

                val charString = charSequence.toString()

                val resultList: ArrayList<StorePointPojo>
                // An empty query returns list itself, not a copy, so publishing it makes
                // clientListFiltered === list again and addItem goes back to reporting inserts.
                if (charString.isEmpty()) {
                    resultList = list
                } else {
                    val filteredList = ArrayList<StorePointPojo>()
                    for (pojo in list) {
                        // Case-insensitive substring match on name first, then firm_name; the else
                        // if adds a store at most once even when both match. Example: query "mar"
                        // keeps a store named "Central Market" and one whose firm_name is "Marco
                        // Ltd".
                        if (pojo.name != null && pojo.name!!.lowercase().contains(charString.lowercase())) {
                            filteredList.add(pojo)
                        }
                        else if (pojo.firm_name != null && pojo.firm_name!!.lowercase().contains(charString.lowercase())) {
                            filteredList.add(pojo)
                        }
                    }
                    resultList = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // The unchecked cast holds because performFiltering stores an
                // ArrayList<StorePointPojo> on both branches.
                clientListFiltered = filterResults.values as ArrayList<StorePointPojo>
                notifyDataSetChanged()
            }
        }
    }

}
