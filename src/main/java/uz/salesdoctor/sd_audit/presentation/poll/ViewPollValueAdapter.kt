/*
 * Shows a list of question and answer pairs in a RecyclerView, one row per pair.
 * onCreateViewHolder inflates the row layout. bind fills the row's two text views from the pair at
 * that position. A pair with an empty answer is shown as a blank row.
 */
package uz.salesdoctor.sd_audit.presentation.poll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import uz.salesdoctor.sd_audit.databinding.RowViewValuePollBinding
import uz.salesdoctor.sd_audit.pojo.QuestionAnswer

class ViewPollValueAdapter(private val questionAnswerList: List<QuestionAnswer>) :
    RecyclerView.Adapter<ViewPollValueAdapter.ViewHolder>() {
    /**
     * Holds only the most recently inflated row, so it must not be used to fill a particular
     * holder.
     */
    private lateinit var binding: RowViewValuePollBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = RowViewValuePollBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    /**
     * The position indexes the list directly, and the list is never changed here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(questionAnswerList[position])

    override fun getItemCount(): Int {
        return questionAnswerList.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(questionAnswer: QuestionAnswer) {
            // Bind to this holder's own row, not the most recently inflated one
            val rowBinding = RowViewValuePollBinding.bind(itemView)
            // An empty answer means no variant matched. Such rows have their text cleared here.
            if (questionAnswer.answer.isNotEmpty()) {
                rowBinding.pollQuestion.text = questionAnswer.question
                rowBinding.pollAnswer.text = questionAnswer.answer
            } else {
                // Recycled holders could still show an earlier row's text, so both fields are
                // reset explicitly.
                rowBinding.pollQuestion.text = ""
                rowBinding.pollAnswer.text = ""
            }
        }
    }
}
