/*
 * Builds a two-level list. Each KnowledgeData row shows its name and holds a nested vertical list
 * whose SupportChildAdapter shows that group's posts. setData replaces all rows at once.
 */
package uz.salesdoctor.sd_audit.presentation.knowledge

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.salesdoctor.sd_audit.databinding.ItemSupportBinding
import uz.salesdoctor.sd_audit.pojo.KnowledgeData

class SupportAdapter : RecyclerView.Adapter<SupportAdapter.ViewHolder>() {
    /**
     * setData copies the elements into this list, so later changes to the caller's list do not
     * show until setData is called again.
     */
    private val items: MutableList<KnowledgeData> = mutableListOf()

    fun setData(data: List<KnowledgeData>) {
        items.clear()
        items.addAll(data)
        // There is no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSupportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(val binding: ItemSupportBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(data: KnowledgeData) {

            binding.titleView.text = data.name

            // Each bind creates a new child adapter, so a recycled row never keeps the previous
            // group's posts.
            val childAdapter = SupportChildAdapter()
            val linearLayoutManager = LinearLayoutManager(this.itemView.context, RecyclerView.VERTICAL, false)
            val dividerItemDecoration = DividerItemDecoration(binding.childRecyclerView.context, linearLayoutManager.orientation)
            // Recycled holders keep their nested RecyclerView and its decorations. Without this
            // check, every rebind would add one more divider.
            if (binding.childRecyclerView.itemDecorationCount == 0) {
                binding.childRecyclerView.addItemDecoration(dividerItemDecoration)
            }
            binding.childRecyclerView.layoutManager = linearLayoutManager
            binding.childRecyclerView.adapter = childAdapter
            childAdapter.setData(data.posts)
            childAdapter.notifyDataSetChanged()
        }
    }
}
