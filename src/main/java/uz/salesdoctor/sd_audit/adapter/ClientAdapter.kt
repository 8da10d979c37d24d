/*
 * Turns a list of Client records into item_client_list rows for a RecyclerView and sends card taps
 * to onItemClick. onBindViewHolder sets each row's icons, avatar, background and visit-time area
 * from the item's coordinates, photo fields, audit flag and status. The avatar comes either
 * straight from a stored path or from a DbServiceImpl lookup, and both paths go through loadPhoto.
 * The adapter keeps the caller's list and edits it in place, and each mutator sends the matching
 * notify call so rows stay in step with the data.
 */
package uz.salesdoctor.sd_audit.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.extensions.formatted
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.extensions.showHide
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

/**
 * The constructor accepts a null context, but binding needs a non-null one. The avatar fallback
 * and every status branch below use context!!.
 */
class ClientAdapter(val context: Context?, var list: ArrayList<Client>) : RecyclerView.Adapter<ClientAdapter.ItemHolder>() {
    /**
     * When this is null, taps on a card do nothing.
     */
    var onItemClick: ((item: Client) -> Unit)? = null

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var companyName: TextView = view.findViewById(R.id.companyName)
        var cardView: ConstraintLayout = view.findViewById(R.id.card)
        var companyAddress: TextView = view.findViewById(R.id.companyAddress)
        var locationIcon: ConstraintLayout = view.findViewById(R.id.location)
        var refIcon: ImageView = view.findViewById(R.id.ref)
        var avatarImageView: ImageView = view.findViewById(R.id.avatarImageView)
        var checkInOutLayout: ConstraintLayout = view.findViewById(R.id.checkInOutLayout)
        var checkInOutImage: ImageView = view.findViewById(R.id.checkInOutImage)
        var startTime: TextView = view.findViewById(R.id.startTime)
        /**
         * These are the layout's original colors, read once when the holder is made. READY and
         * SYNCED recolor startTime, so a recycled row bound later as SAVED uses this value to get
         * its original colors back.
         */
        val startTimeColors = startTime.textColors
        var endTime: TextView = view.findViewById(R.id.endTime)
        var notVisitedLeftView: View = view.findViewById(R.id.notVisitedLeftView)

        init {
            cardView.setOnClickListener {
                try {
                    // adapterPosition can be -1 or out of range while the list is changing. The
                    // catch turns such a tap into a no-op instead of a crash.
                    onItemClick?.invoke(list[adapterPosition])
                } catch (e: IndexOutOfBoundsException) {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_client_list, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = list[position]
        // The location icon shows only when both coordinates are non-null and non-zero. For
        // example, lat 41.3 with lon 0.0 hides it.
        if (item.lat != null && item.lat != 0.0 && item.lon != null && item.lon != 0.0)
            holder.locationIcon.show()
        else
            holder.locationIcon.hide()
        holder.refIcon.showHide(item.hasInventor)
        holder.companyName.text = item.name
        holder.companyAddress.text = item.firm_name
        val DbServiceImpl=DbServiceImpl()
        // A null or empty photoAvatar gets the placeholder drawable. Otherwise a row with a
        // syncTime uses photoAvatar as the key for getPhotoAvatar and loads the url it returns,
        // and shows the placeholder if that lookup fails.
        if (item.photoAvatar!=null && !item.photoAvatar.equals(""))
        if (item.syncTime==null) loadPhoto(item.photoAvatar!!,holder.avatarImageView) //it's not synced yet, local path
        else DbServiceImpl.getPhotoAvatar(item.photoAvatar!!).subscribe({
            loadPhoto(it.url,holder.avatarImageView)
        },{
            holder.avatarImageView.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_store_point))
        })
            else holder.avatarImageView.setImageDrawable(ContextCompat.getDrawable(context!!,R.drawable.ic_store_point))

        // This sets the base background. The SAVED branch below replaces it.
        if (item.needToAudit == 1)
            holder.cardView.setBackgroundColor(Color.parseColor("#DDDADA"))
        else holder.cardView.setBackgroundColor(Color.WHITE)

        // Rows are recycled, so each branch sets the views that other statuses change: the left
        // marker, the check-in icon and its tint, and the time colors and text.
        when (item.status) {
            StatusEnum.SAVED -> {
                holder.notVisitedLeftView.hide()
                holder.cardView.setBackgroundColor(Color.parseColor("#FFE8E8"))
                holder.checkInOutLayout.visible()
                holder.checkInOutImage.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_timer_24dp))
                holder.checkInOutImage.clearColorFilter()
                holder.startTime.setTextColor(holder.startTimeColors)
                holder.startTime.text = Date(item.visitStartTime).formatted("HH:mm")
                // A visitEndTime above zero means the visit has ended. Otherwise endTime shows "-"
                // while startTime keeps the start time.
                if (item.visitEndTime > 0)
                    holder.endTime.text = Date(item.visitEndTime).formatted("HH:mm")
                else
                    holder.endTime.text = "-"
            }
            StatusEnum.READY -> {
                holder.notVisitedLeftView.show()
                holder.notVisitedLeftView.setBackgroundResource(R.drawable.store_left_ready_drawable)
                holder.checkInOutLayout.visible()
                holder.checkInOutImage.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_check_24dp))
                holder.checkInOutImage.setColorFilter(context.resources.getColor(R.color.base_color_secondary))
                holder.startTime.setTextColor(context.resources.getColor(R.color.base_color_secondary))
                // READY shows the whole range in startTime and blanks endTime. For example, a
                // start at 09:15 and an end at 09:40 show "09:15 - 09:40".
                holder.endTime.text = ""
                if (item.visitEndTime > 0)
                    holder.startTime.text = Date(item.visitStartTime).formatted("HH:mm") + " - " + Date(item.visitEndTime).formatted("HH:mm")
                else
                    holder.startTime.text = Date(item.visitStartTime).formatted("HH:mm")
            }
            // This follows the same layout as READY, with its own marker drawable, icon and color.
            StatusEnum.SYNCED -> {
                holder.notVisitedLeftView.show()
                holder.notVisitedLeftView.setBackgroundResource(R.drawable.store_left_done_drawable)
                holder.checkInOutLayout.visible()
                holder.checkInOutImage.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_done_all_24dp))
                holder.checkInOutImage.setColorFilter(context.resources.getColor(R.color.primaryDefault))
                holder.startTime.setTextColor(context.resources.getColor(R.color.primaryDefault))
                holder.endTime.text = ""
                if (item.visitEndTime > 0)
                    holder.startTime.text = Date(item.visitStartTime).formatted("HH:mm") + " - " + Date(item.visitEndTime).formatted("HH:mm")
                else
                    holder.startTime.text = Date(item.visitStartTime).formatted("HH:mm")
            }
            else -> {
                // For any other status the check-in block is hidden.
                holder.checkInOutLayout.gone()
            }
        }
    }

    private fun loadPhoto(url: String, imgView: ImageView) {
        // An image loads only when context is an Activity that is not finishing. Otherwise the
        // ImageView keeps whatever it showed before. The image is center-cropped and then given
        // corners of radius 25.
        if (context is Activity) {
            if (!context.isFinishing)
                Glide.with(context).load(url).error(ContextCompat.getDrawable(this.context, R.drawable.ic_store_point))
                        .placeholder(ContextCompat.getDrawable(this.context, R.drawable.ic_store_point))
                        .transform(CenterCrop(), RoundedCorners(25)).into(imgView)
        }
    }

    fun addItem(item: Client) {
        list.add(item)
        // The new item is appended, so its position is the last index, size - 1.
        notifyItemInserted(list.size - 1)
    }

    fun addList(subList: ArrayList<Client>) {
        this.list.addAll(subList)
        // Appended rows are announced with a full refresh, not a range insert.
        notifyDataSetChanged()
    }

    fun updateList(subList: ArrayList<Client>) {
        // The contents are replaced in place, so the adapter keeps the same list object and only
        // its contents change.
        this.list.clear()
        this.list.addAll(subList)
        notifyDataSetChanged()
    }

    fun clear() {
        // Empties the shared list and refreshes, leaving getItemCount at zero.
        this.list.clear()
        notifyDataSetChanged()
    }
}
