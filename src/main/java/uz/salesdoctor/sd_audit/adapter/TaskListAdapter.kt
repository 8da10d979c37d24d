/*
 * Binds audit tasks to RecyclerView rows and narrows them by client name through a Filter. The
 * full data lives in list, while every position, the item count and click lookups use
 * listFiltered. listFiltered starts as the same instance as list and becomes the same instance
 * again after an empty query, so changes to list show directly in that state. Agent names and task
 * type names are resolved on each bind by scanning lists taken from PrefStorage.preferenceManager.
 * Clicks on a row report the Task at that filtered position through onItemClick.
 */
package uz.salesdoctor.sd_audit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.Date
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.database.TaskStatus
import uz.salesdoctor.sd_audit.extensions.formatted
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.pojo.FilterItem

/**
 * list holds every task; listFiltered holds the rows actually shown and indexed by position.
 */
class TaskListAdapter(val context: Context?, var list: ArrayList<Task>): RecyclerView.Adapter<TaskListAdapter.ItemHolder>(), Filterable {

    /**
     * Set by the owner; if it is null, card clicks do nothing.
     */
    var onItemClick: ((Task) -> Unit)? = null
    private val pref: PreferenceManager = PrefStorage.preferenceManager
    /**
     * Shares the instance with list until a non-empty filter result replaces it; addItem relies on
     * this identity.
     */
    var listFiltered: ArrayList<Task> = list
    /**
     * Milliseconds per day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    val oneDay = (24 * 60 * 60 * 1000)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_task_list, parent, false)
        return ItemHolder(view)
    }

    override fun getItemCount(): Int {
        return listFiltered.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {

        val item = listFiltered[position]
        holder.clientName.text = item.clientName ?: context?.getString(R.string.client_not_found)

        var agent: FilterItem? = null

        // The whole agent list is scanned without breaking, so if several entries share the id,
        // the last one wins.
        for (data in pref.getAgentList()){
            if (item.agentId == data.id)
                agent = data
        }

        holder.agentName.text = agent?.name ?: context?.getString(R.string.agent_not_found).toString()

        // Cleared first because holders are reused, so a task with no matching type would
        // otherwise keep the previous row's text.
        holder.taskTypeView.text = ""
        for (filterItem in pref.getTaskTypes()){
            if (item.typeId == filterItem.id)
                holder.taskTypeView.text = filterItem.name
        }

        val currentTime = System.currentTimeMillis()
        // Integer division truncates toward zero. A deadline 2.5 days ahead gives 216,000,000 /
        // 86,400,000 = 2, and a deadline less than a day ahead gives 0.
        var endDay  = (item.deadline - currentTime ) / oneDay

        // Past deadlines give a negative count, which is shown as 0.
        if (endDay < 0)
            endDay = 0

        holder.endDate.text = "${context?.getString(R.string.term_until)} ${Date(item.deadline).formatted("dd-MM-yyyy")} ($endDay ${context?.getString(R.string.day_ost)})"

        // A null or empty imageResult shows the placeholder icon instead of loading an image.
        if (item.imageResult?.isNotEmpty() == true) {
            holder.userImageView.visibility = View.VISIBLE
            holder.imageIconView.visibility = View.GONE
            // Both memory and disk caching are off, so the image is fetched again on every bind.
            Glide
                .with(context!!)
                .load(item.imageResult)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.userImageView)
        } else {
            holder.userImageView.visibility = View.GONE
            holder.imageIconView.visibility = View.VISIBLE

        }

        // Enum.valueOf throws IllegalArgumentException if status is not exactly the name of a
        // TaskStatus constant.
        when(TaskStatus.valueOf(item.status)) {
            TaskStatus.NEW_CREATED -> {
                holder.statusTv.text = context?.getString(R.string.not_sync)
                holder.statusTv.setBackgroundResource(R.drawable.task_list_status_new)
            }
            TaskStatus.CREATED -> {
                holder.statusTv.text = context?.getString(R.string.new_status)
                holder.statusTv.setBackgroundResource(R.drawable.task_list_status_new)
            }
            TaskStatus.EXECUTED -> {
                holder.statusTv.text = context?.getString(R.string.executed_status)
                holder.statusTv.setBackgroundResource(R.drawable.task_list_status_complected)
            }
            TaskStatus.APPROVED -> {
                holder.statusTv.text = context?.getString(R.string.approved_status)
                holder.statusTv.setBackgroundResource(R.drawable.task_list_status_approved)
            }
            TaskStatus.DELETED -> {
                holder.statusTv.text = context?.getString(R.string.deleted_status)
                holder.statusTv.setBackgroundResource(R.drawable.task_list_status_new)
            }
            TaskStatus.REJECTED -> {
                holder.statusTv.text = context?.getString(R.string.rejected_status)
                holder.statusTv.setBackgroundResource(R.drawable.task_list_status_rejected)
            }

            else -> {
                holder.statusTv.text = context?.getString(R.string.not_sync)
                holder.statusTv.setBackgroundResource(R.drawable.task_list_status_new)
            }
        }
    }

    inner class ItemHolder(view: View): RecyclerView.ViewHolder(view) {
        lateinit var cardView: CardView
        lateinit var clientName: TextView
        lateinit var statusTv: TextView
        lateinit var endDate: TextView
        lateinit var agentName: TextView
        lateinit var taskTypeView: TextView
        lateinit var userImageView: ImageView
        lateinit var imageIconView: ImageView

        init {
            cardView            = view.findViewById(R.id.card)
            clientName          = view.findViewById(R.id.clientName)
            statusTv            = view.findViewById(R.id.statusTv)
            endDate             = view.findViewById(R.id.endDate)
            agentName           = view.findViewById(R.id.agentName)
            taskTypeView        = view.findViewById(R.id.taskTypeView)
            userImageView       = view.findViewById(R.id.userImageView)
            imageIconView       = view.findViewById(R.id.imageIconView)

            cardView.setOnClickListener() {
                // Skips clicks while the holder has no adapter position, for example during a
                // layout change.
                if (adapterPosition != RecyclerView.NO_POSITION)
                    onItemClick?.invoke(listFiltered[adapterPosition])
            }
        }
    }

    /**
     * Only notifies when no filter is active; otherwise the new task is added to list but not
     * shown until the next filter run.
     */
    fun addItem(item: Task) {
        list.add(item)
        if (listFiltered === list)
            notifyItemInserted(list.size - 1)
    }

    /**
     * Both addList and updateList change only list, so while a filter result is shown, the visible
     * rows stay the old filtered set and only a rebind is requested.
     */
    fun addList(subList: ArrayList<Task>) {
        list.addAll(subList)
        notifyDataSetChanged()
    }

    fun updateList(subList: ArrayList<Task>){
        list.clear()
        list.addAll(subList)
        notifyDataSetChanged()
    }

    fun clear(){
        list.clear()
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter(){
            /**
             * Filter runs this method off the main thread.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query shows the full list itself. Otherwise rows match by
                // case-insensitive substring on clientName, and tasks with a null clientName are
                // left out.
                val result = if (charString.isEmpty()) {
                    list
                } else {
                    val filteredList = ArrayList<Task>()
                    for (item in list) {
                        if (item.clientName != null) {
                            if (item.clientName!!.lowercase().contains(charString.lowercase())) {
                                filteredList.add(item)
                            }
                        }
                    }
                    filteredList
                }
                val filterResults =  FilterResults()
                filterResults.values = result
                return filterResults
            }

            /**
             * Filter calls this method on the main thread. An empty query passes back list itself,
             * which makes listFiltered the same instance as list again.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                listFiltered = filterResults.values as ArrayList<Task>
                notifyDataSetChanged()
            }
        }
    }

}
