/*
 * Shows a mixed list of section headers and photos in a RecyclerView, picking each row's layout
 * from the type value stored on the item. View type 0 gets the header layout and any other value
 * gets the photo row. Binding then casts the holder according to the item's class, so each item's
 * type value must agree with whether it is a PhotoHeaderTitle or a PhotoResult. Callers set
 * onItemClick and onDeleteClick, and change the shared list only through the add, replace and
 * clear methods, which notify the view.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.PhotoHeaderTitle
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.PhotoType
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.extensions.onClick

class PhotoListAdapter(
    val context: Context?,
    var list: ArrayList<PhotoType>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with a photo when its delete area is tapped, but only if that photo's status is not
     * SYNCED.
     */
    var onDeleteClick: ((PhotoResult) -> Unit)? = null
    var onItemClick: ((PhotoResult) -> Unit)? = null

    inner class ItemHeader(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.titleView)
    }

    /**
     * Holder for photo rows. The tap listener is attached once per holder and reads
     * adapterPosition at click time, so it reports whichever item the holder shows at that moment.
     */
    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imgResultPhoto)
        val deleteImage: ImageView = view.findViewById(R.id.imgDeletePhoto)
        val imgDeletePhotoLayout: ConstraintLayout = view.findViewById(R.id.imgDeletePhotoLayout)


        init {
            imageView.onClick {
                if (list.size > 0) {
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        // The cast relies on the item at this position being a PhotoResult.
                        onItemClick?.invoke(list[adapterPosition] as PhotoResult)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The value 0 means header. For example, a type of 1 or 2 gets the photo row and an
        // ItemHolder.
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_photo_name, parent, false)
            ItemHeader(view)
        } else {
            val view =
                LayoutInflater.from(context).inflate(R.layout.row_photo, parent, false)
            ItemHolder(view)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The stored type must match the item's class, because onBindViewHolder casts the holder
        // by class.
        return list[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (item is PhotoResult) {
            val itemHolder = holder as ItemHolder
            // With memory and disk caching both off, every bind reloads the image from photoPath.
            // The same drawable is shown while loading and if the load fails.
            Glide.with(context!!).load(item.photoPath)
                .placeholder(R.drawable.ic_store_point)
                .error(R.drawable.ic_store_point)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(itemHolder.imageView)
            // The tag carries the status to the click listener below. A SYNCED photo shows the
            // done icon and ignores delete taps; any other status shows the close icon.
            itemHolder.deleteImage.tag = item.statusEnum
            if (item.statusEnum == StatusEnum.SYNCED) {
                itemHolder.deleteImage.setImageResource(R.drawable.ic_done_all_24dp)
            } else {
                itemHolder.deleteImage.setImageResource(R.drawable.ic_close_rounded_24dp)
            }

            // A new listener is set on every bind, replacing the one left from the holder's
            // previous item.
            itemHolder.imgDeletePhotoLayout.onClick {
                if (itemHolder.deleteImage.tag != StatusEnum.SYNCED) {
                    onDeleteClick?.invoke(list[position] as PhotoResult)
                }
            }
        } else if (item is PhotoHeaderTitle) {
            val itemHeader = holder as ItemHeader
            itemHeader.titleText.text = item.name
        }
    }

    /**
     * Notifies only the new last index. For example, adding to a list of 3 reports an insertion at
     * index 3.
     */
    fun addItem(item: PhotoType) {
        list.add(item)
        notifyItemInserted(list.size - 1)
    }


    /**
     * Triggers a full refresh because the inserted range is not reported.
     */
    fun addList(subList: ArrayList<PhotoType>) {
        this.list.addAll(subList)
        notifyDataSetChanged()
    }

    /**
     * Clearing before addAll ensures no old items remain alongside the new ones.
     */
    fun removeAndAddList(subList: ArrayList<PhotoType>) {
        this.list.clear()
        this.list.addAll(subList)
        notifyDataSetChanged()
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }
}
