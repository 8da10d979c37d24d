/*
 * Lists navigation menu entries and passes a tap on an entry to ItemHandler.openActivity with that
 * entry's id. setData replaces the whole list, and bind shows or hides divider views by row
 * position.
 */
package uz.salesdoctor.sd_audit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uz.salesdoctor.sd_audit.databinding.ItemNavigationMenuBinding
import uz.salesdoctor.sd_audit.pojo.ItemNavigation
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class NavigationAdapter : RecyclerView.Adapter<NavigationAdapter.ViewHolder>() {

    private val items = mutableListOf<ItemNavigation>()
    var itemHandler: ItemHandler? = null

    interface ItemHandler {
        fun openActivity(type: Int)
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list stay
     * hidden until setData runs again.
     */
    fun setData(data: List<ItemNavigation>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNavigationMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The handler is read at bind time and captured by the click listener, so assigning
        // itemHandler later only affects rows bound after that.
        holder.bind(item, position, itemHandler)
    }

    class ViewHolder(val binding: ItemNavigationMenuBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ItemNavigation, position: Int, itemHandler: ItemHandler?) {
            binding.iconImage.setImageResource(item.imageIcon)
            binding.statusTitle.text = item.name
            // Rows form groups of three. Rows 0-2 and 3-5 each get a top view on their first row
            // and a bottom view on their last, and row 6 gets only a top view.
            if (position==2||position==5){
                binding.bottomView.visible()
            }else{
                binding.bottomView.gone()
            }
            if (position==0||position==3||position==6){
                binding.topView.visible()
            }else{
                binding.topView.gone()
            }
            binding.titleLayout.setOnClickListener {
                itemHandler?.openActivity(item.id)
            }
        }

    }
}
