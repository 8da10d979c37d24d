/*
 * Lists polls, each row holding a header with the poll name and a nested list of question answers
 * supplied by ViewPollValueAdapter. The counter passed in is the number of answered polls. When
 * that number is above one, answer sections start collapsed, and tapping a header toggles its own
 * section.
 */
package uz.salesdoctor.sd_audit.presentation.poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uz.salesdoctor.sd_audit.databinding.RowViewPollBinding
import uz.salesdoctor.sd_audit.pojo.ViewPoll
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

class ViewPollAdapter(private val pollYesProductCounter: Int, private val viewPollList: List<ViewPoll>) : RecyclerView.Adapter<ViewPollAdapter.ViewHolder>() {

    /**
     * Overwritten by every inflate, so it only ever points at the newest row; bind re-binds
     * itemView instead of using it.
     */
    private lateinit var binding: RowViewPollBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = RowViewPollBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(viewPollList[position])
    }

    override fun getItemCount(): Int {
        return viewPollList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(viewPoll: ViewPoll) {
            // Bind to this holder's own row, not the most recently inflated one
            RowViewPollBinding.bind(itemView).apply {
                // For polls without answers, the name and answer list are hidden.
                if (viewPoll.questionAnswer.isNotEmpty()) {
                    // With two or more answered polls, every section starts collapsed; with
                    // exactly one, that poll opens expanded.
                    if (pollYesProductCounter > 1) {
                        questionAnswerLayout.gone()
                    } else {
                        questionAnswerLayout.visible()
                    }
                    pollNameLayout.visible()
                    pollName.text = viewPoll.name
                    recyclerView.adapter = ViewPollValueAdapter(viewPoll.questionAnswer)
                } else {
                    // Clearing the nested adapter keeps a recycled holder from showing a previous
                    // poll's answers while its layouts are hidden.
                    pollName.text = viewPoll.name
                    recyclerView.adapter = null
                    pollNameLayout.gone()
                    questionAnswerLayout.gone()
                }

                // Set on every bind and replaces the previous listener; on unanswered rows the
                // header is gone, so it cannot be tapped.
                pollNameLayout.setOnClickListener {
                    if (questionAnswerLayout.visibility == View.GONE) {
                        questionAnswerLayout.visible()
                    } else {
                        questionAnswerLayout.gone()
                    }
                }
            }
        }
    }
}
