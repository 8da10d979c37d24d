/*
 * Lists Profile entries as cards showing name, address, role name and an avatar, all using one
 * layout. Each holder looks up its views once when created. Tapping the card reports the Profile
 * at the holder's current position through onItemClick. The avatar is loaded by Glide from
 * profileUrl with caching off, and the default avatar drawable is shown while loading and on
 * error. addItem, addList and clear change the shared list and notify the view.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.pojo.Profile

class ProfileAdapter(
    val context: Context?,
    var list: ArrayList<Profile>
) : RecyclerView.Adapter<ProfileAdapter.ItemHolder>() {

    var onItemClick: ((Profile) -> Unit)? = null

    inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        var itemImage: ImageView
        var itemName: TextView
        var cardView: CardView
        var status: TextView
        var address: TextView

        init {
            itemImage = view.findViewById(R.id.photo)
            itemName = view.findViewById(R.id.userName)
            cardView = view.findViewById(R.id.card)
            status = view.findViewById(R.id.userStatus)
            address = view.findViewById(R.id.address)

            // adapterPosition is NO_POSITION when the holder is no longer tied to an item, for
            // example during removal; such taps are ignored.
            cardView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onItemClick?.invoke(list[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileAdapter.ItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_profile_layout, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Every text and the image are set on each bind, so a recycled holder keeps nothing from its
     * previous profile.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = list[position]
        holder.itemName.text = item.name
        holder.address.text = item.address
        holder.status.text = item.roleName
        Glide.with(context!!).load(item.profileUrl)
            .placeholder(R.drawable.img_user_avatar)
            .error(R.drawable.img_user_avatar)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.itemImage)
    }

    /**
     * Appends the profile and notifies only the last index.
     */
    fun addItem(item: Profile) {
        list.add(item)
        notifyItemInserted(list.size - 1)
    }

    /**
     * Redraws the whole list instead of reporting the appended range.
     */
    fun addList(subList: ArrayList<Profile>) {
        this.list.addAll(subList)
        notifyDataSetChanged()
    }

    fun clear() {
        list.clear()
        notifyDataSetChanged()
    }
}
