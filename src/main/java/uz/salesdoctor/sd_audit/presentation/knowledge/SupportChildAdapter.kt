/*
 * Lists one group's posts by title. Tapping a row opens SupportDetailsBottomSheetDialog for that
 * post. setData replaces the whole list, copying the elements from the caller's list.
 */
package uz.salesdoctor.sd_audit.presentation.knowledge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.databinding.ItemSupportChildBinding
import uz.salesdoctor.sd_audit.pojo.KnowledgePost

class SupportChildAdapter : RecyclerView.Adapter<SupportChildAdapter.ViewHolder>() {
    private val items: MutableList<KnowledgePost> = mutableListOf()

    fun setData(data: List<KnowledgePost>) {
        items.clear()
        items.addAll(data)
        // No diffing is done, so every visible row is rebound.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSupportChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(val binding: ItemSupportChildBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(data: KnowledgePost) {
            binding.titleView.text = data.title

            // The listener is replaced on each bind, so a recycled row opens the post it currently
            // shows, not the one it showed before.
            binding.root.setOnClickListener {
                val dialog = SupportDetailsBottomSheetDialog(data)
                // The row's context must be a FragmentActivity, because the cast throws
                // ClassCastException otherwise.
                dialog.show((binding.root.context as FragmentActivity).supportFragmentManager, dialog.tag)
            }
        }
    }
}
