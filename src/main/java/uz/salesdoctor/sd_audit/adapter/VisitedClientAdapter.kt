/*
 * Renders visited clients as cards showing the avatar, name, firm name and location and reference
 * icons, plus a check-in/out area styled by the visit status. Each bind first resets the card
 * background, icon filter, start-time colour and end-time text to the values the holder captured
 * when it was created. It then applies the look for SAVED, READY or SYNCED, or hides the
 * check-in/out area for any other status. The list passed in is kept by reference and changed in
 * place by addItem, addList, clear and updateList. Card clicks send the Client at the holder's
 * current adapter position to onItemClick.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import java.util.Date

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.extensions.formatted
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.invisible
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.extensions.showHide
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

/**
 * context is nullable but is force-unwrapped while binding, so a null context must not reach a
 * bind.
 */
class VisitedClientAdapter(
        val context: Context?,
        var list: ArrayList<Client>
) : RecyclerView.Adapter<VisitedClientAdapter.ItemHolder>() {

    var onItemClick: ((item: Client) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(
                LayoutInflater.from(context).inflate(R.layout.item_client_visited_list, parent, false)
        )
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = list[position]

        // Both coordinates must be non-null and non-zero. invisible, unlike gone, keeps the icon's
        // space so the row layout does not shift.
        if (item.lat != null && item.lat != 0.0 && item.lon != null && item.lon != 0.0) {
            holder.locationIcon.show()
        } else {
            holder.locationIcon.invisible()
        }
        holder.refIcon.showHide(item.hasInventor)

        holder.companyName.text = item.name
        holder.companyAddress.text = item.firm_name ?: ""

        // Glide loads only a non-empty avatar. It uses the store-point drawable as both
        // placeholder and error image and applies a centre crop followed by 25 px rounded corners.
        if (item.photoAvatar != null && item.photoAvatar != "")
            Glide.with(context!!)
                    .load(item.photoAvatar)
                    .error(context.resources.getDrawable(R.drawable.ic_store_point))
                    .placeholder(context.resources.getDrawable(R.drawable.ic_store_point))
                    .transform(CenterCrop(), RoundedCorners(25))
                    .into(holder.avatarImageView)
        else holder.avatarImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_store_point))

        // newDrawable builds a fresh drawable from the saved constant state, so SAVED's pink
        // background colour does not stay on a reused holder.
        holder.cardView.background = holder.defaultBackground?.newDrawable()
        holder.checkInOutImage.clearColorFilter()
        holder.startTime.setTextColor(holder.defaultStartTimeColors)
        holder.endTime.text = holder.defaultEndTimeText
        // SAVED shows the start and end times in separate fields. READY and SYNCED put the whole
        // range into startTime and differ only in their left strip, icon and colour.
        when (item.status) {
            StatusEnum.SAVED -> {
                holder.notVisitedLeftView.hide()
                holder.cardView.setBackgroundColor(Color.parseColor("#FFE8E8"))

                holder.checkInOutLayout.visible()
                holder.checkInOutImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_timer_24dp))
                holder.startTime.text = Date(item.visitStartTime).formatted("HH:mm")
                // An end time of 0 or less means the visit has not ended, so endTime shows "-".
                if (item.visitEndTime > 0)
                    holder.endTime.text = Date(item.visitEndTime).formatted("HH:mm")
                else holder.endTime.text = "-"
            }
            StatusEnum.READY -> {
                holder.notVisitedLeftView.show()
                holder.notVisitedLeftView.setBackgroundResource(R.drawable.store_left_ready_drawable)

                holder.checkInOutLayout.visible()
                holder.checkInOutImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_check_24dp))
                holder.checkInOutImage.setColorFilter(context.resources.getColor(R.color.base_color_secondary))
                holder.startTime.setTextColor(context.resources.getColor(R.color.base_color_secondary))
                if (item.visitEndTime > 0)
                    // A start of 09:05 and an end of 09:40 give "09:05 - 09:40"; without an end
                    // time, only "09:05" is shown.
                    holder.startTime.text = "${Date(item.visitStartTime).formatted("HH:mm")} - ${Date(item.visitEndTime).formatted("HH:mm")}"
                else holder.startTime.text = Date(item.visitStartTime).formatted("HH:mm")
            }
            StatusEnum.SYNCED -> {
                holder.notVisitedLeftView.show()
                holder.notVisitedLeftView.setBackgroundResource(R.drawable.store_left_done_drawable)

                holder.checkInOutLayout.visible()
                holder.checkInOutImage.setImageDrawable(context.resources.getDrawable(R.drawable.ic_done_all_24dp))
                holder.checkInOutImage.setColorFilter(context.resources.getColor(R.color.primaryDefault))
                holder.startTime.setTextColor(context.resources.getColor(R.color.primaryDefault))
                if (item.visitEndTime > 0)
                    holder.startTime.text = "${Date(item.visitStartTime).formatted("HH:mm")} - ${Date(item.visitEndTime).formatted("HH:mm")}"
                else holder.startTime.text = Date(item.visitStartTime).formatted("HH:mm")
            }
            else -> {
                // Here the start and end times are left at the reset values but are hidden
                // together with the layout.
                holder.checkInOutLayout.gone()
            }
        }
    }

    fun addItem(item: Client) {
        list.add(item)
        // The new item is always last, so only that index is notified.
        notifyItemInserted(list.size - 1)
    }

    fun addList(subList: ArrayList<Client>) {
        list.addAll(subList)
        notifyDataSetChanged()
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }

    /**
     * The same list object is kept and refilled, so any other holder of this reference also sees
     * the new contents.
     */
    fun updateList(subList: ArrayList<Client>) {
        list.clear()
        list.addAll(subList)
        notifyDataSetChanged()
    }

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
        var endTime: TextView = view.findViewById(R.id.endTime)
        var notVisitedLeftView: View = view.findViewById(R.id.notVisitedLeftView)
        /**
         * These defaults are read once from the freshly inflated views, before any bind changes
         * them. They are what the reset at the start of onBindViewHolder restores.
         */
        val defaultBackground = cardView.background?.constantState
        val defaultStartTimeColors = startTime.textColors
        val defaultEndTimeText = endTime.text

        init {
            cardView.setOnClickListener {
                // adapterPosition is read at click time, so the click follows the item even after
                // insertions above it. NO_POSITION, seen for example during a removal, is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onItemClick?.invoke(list[adapterPosition])
            }
        }
    }

}
