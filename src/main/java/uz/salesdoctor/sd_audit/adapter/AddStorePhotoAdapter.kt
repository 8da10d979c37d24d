/*
 * Shows a mixed list of photo headers and photo results in a RecyclerView and passes taps back
 * through two callbacks. Each element's type field picks the row layout. onBindViewHolder then
 * branches on the element's class, so a PhotoHeaderTitle must carry type 0 and a PhotoResult any
 * other value. The adapter changes the list it was built with in place and notifies the view after
 * each change.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.PhotoHeaderTitle
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.PhotoType
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.extensions.onClick

class AddStorePhotoAdapter(val context: Context?, var list: ArrayList<PhotoType>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the tapped PhotoResult; while this is null, taps do nothing.
     */
    var onItemClick: ((PhotoResult) -> Unit)? = null
    /**
     * Called only for photos that are not synced, because synced rows have their delete listener
     * cleared.
     */
    var onDeleteClick: ((PhotoResult) -> Unit)? = null

    override fun onCreateViewHolder(
        p0: ViewGroup,
        type: Int
    ): RecyclerView.ViewHolder {
        // Type 0 is a PhotoHeaderTitle, as in PhotoListAdapter.
        if (type == 0) return ItemHeader(LayoutInflater.from(context).inflate(R.layout.item_photo_name, p0, false))
        // Any type other than 0 gets a photo row.
        val v: View =
            LayoutInflater.from(context).inflate(R.layout.item_add_store_photo, p0, false)
        return ItemHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (item is PhotoResult) {

            // This cast relies on the PhotoResult having a non-zero type, which made
            // onCreateViewHolder build an ItemHolder.
            val holder = holder as ItemHolder

            // Memory and disk caching are both off, so the file at photoPath is read on every bind
            // and a replaced file shows its new content.
            Glide.with(context!!)
                .load(item.photoPath)
                .placeholder(R.drawable.ic_store_point)
                .error(R.drawable.ic_store_point)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView)

            // Both branches set the icon and the listener because a holder may be reused between
            // synced and unsynced rows.
            if (item.statusEnum == StatusEnum.SYNCED) {
                holder.deleteImage.setImageResource(R.drawable.ic_done_all_24dp)
                holder.deleteImage.setOnClickListener(null)
            } else {
                holder.deleteImage.setImageDrawable(holder.deleteIcon)
                holder.deleteImage.onClick {
                    // Uses the position from this bind, not the holder's current adapter position.
                    onDeleteClick?.invoke(list[position] as PhotoResult)
                }
            }

        } else if (item is PhotoHeaderTitle) {
            val holder = holder as ItemHeader
            holder.titleText.text = item.name
        }
    }

    inner class ItemHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleText: TextView = itemView.findViewById(R.id.titleView)
    }

    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.imgResultPhoto)
        val deleteImage: ImageView = itemView.findViewById(R.id.imgDeletePhoto)
        /**
         * Keeps the layout's original delete drawable so that a reused holder can restore it after
         * showing the synced icon.
         */
        val deleteIcon = deleteImage.drawable

        init {
            imageView.onClick {
                // Ignores taps on rows that have no adapter position, such as rows being removed.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onItemClick?.invoke(list[adapterPosition] as PhotoResult)
            }
        }
    }

    fun addItem(item: PhotoType) {
        list.add(item)
        // The new element is at the last index, so only that slot is announced.
        notifyItemInserted(list.size - 1)
    }

    fun addList(subList: ArrayList<PhotoType>) {
        list.addAll(subList)
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents but keeps the same list object.
     */
    fun removeAndAddList(subList: ArrayList<PhotoType>) {
        list.clear()
        list.addAll(subList)
        notifyDataSetChanged()
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }
}
