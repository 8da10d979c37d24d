/*
 * Shows a client's balance details in a RecyclerView, one row per entry with its name and
 * formatted balance, colored by the balance's sign. setData replaces the whole list and redraws
 * every row. A tap on any row invokes the shared onItemClick callback without saying which item
 * was tapped.
 */
package uz.salesdoctor.sd_audit.presentation.balance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.databinding.ItemBalanceDetailsBinding
import uz.salesdoctor.sd_audit.pojo.ClientBalanceDetails
import uz.salesdoctor.sd_audit.utils.AndroidUtils

class BalanceAdapter : RecyclerView.Adapter<BalanceAdapter.ViewHolder>() {

    /**
     * Takes no arguments, so the handler cannot tell which row was tapped; when it is null, taps
     * do nothing.
     */
    var onItemClick: (() -> Unit)? = null

    private val items: MutableList<ClientBalanceDetails> = mutableListOf()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after another setData call. notifyDataSetChanged rebinds all rows because no per-item
     * diff is computed.
     */
    fun setData(data: List<ClientBalanceDetails>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBalanceDetailsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(val binding: ItemBalanceDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ClientBalanceDetails) {
            binding.currencyTitleView.text = data.name
            // Zero is gray, a negative balance is red and a positive one uses the primary color;
            // for example, a balance of -5 shows in red.
            when {
                data.balance.toDouble() == 0.0 -> {
                    binding.balanceView.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.gray_400
                        )
                    )
                }
                data.balance.toDouble() < 0.0 -> {
                    binding.balanceView.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.red
                        )
                    )
                }
                else -> {
                    binding.balanceView.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.primaryDefault
                        )
                    )
                }
            }
            binding.balanceView.text = AndroidUtils.doubleToStr(data.balance.toDouble())
            // A new listener is set on each bind and replaces the one left from the row's previous
            // item.
            binding.root.setOnClickListener {
                onItemClick?.invoke()
            }
        }
    }

}
