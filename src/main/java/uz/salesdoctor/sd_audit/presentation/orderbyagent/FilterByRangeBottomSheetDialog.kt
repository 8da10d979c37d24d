/*
 * Lets the user pick a time range and reports it to ItemHandler.filter as two epoch-millisecond
 * bounds. Preset rows (today, yesterday, this month, last month) take their bounds from TimeUtils
 * and dismiss the sheet right away. For a custom range the start date must be chosen first,
 * because that picker only stores fromTime. Choosing the end date then reports both bounds and
 * dismisses. fromTime and toTime are locals shared by the picker lambdas, so they only live for
 * this view.
 */
package uz.salesdoctor.sd_audit.presentation.orderbyagent

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import uz.salesdoctor.sd_audit.databinding.DialogFilterOrderByAgentRangeBinding
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment
import uz.salesdoctor.sd_audit.utils.TimeUtils

class FilterByRangeBottomSheetDialog constructor(private val itemHandler: ItemHandler?) : RoundedBottomSheetDialogFragment() {
    constructor() : this(null)
    private var binding: DialogFilterOrderByAgentRangeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout? {
        binding = DialogFilterOrderByAgentRangeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        // Both bounds start at the moment the sheet opens, so picking only an end date uses that
        // moment as the start.
        var fromTime: Long = System.currentTimeMillis()
        var toTime: Long = System.currentTimeMillis()
        // The pattern is formatted with the device's default locale and time zone.
        val format = SimpleDateFormat("dd/MM/yyyy")
        var binding = binding ?: return
        binding.startTime.text = format.format(fromTime)
        binding.entTime.text = format.format(toTime)
        binding.startTimeView.setOnClickListener {
            val calendar = Calendar.getInstance()
            val newCalendar = Calendar.getInstance()
            // The picker always opens on today's date, not on a date chosen earlier.
            val startTime = DatePickerDialog(requireContext(), { view1: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
                calendar[Calendar.MILLISECOND] = 0
                fromTime = calendar.time.time
                binding.startTime.text = format.format(calendar.time)
            }, newCalendar[Calendar.YEAR], newCalendar[Calendar.MONTH], newCalendar[Calendar.DAY_OF_MONTH])
            startTime.show()
        }
        binding.endTimeView.setOnClickListener {
            val calendar = Calendar.getInstance()
            val newCalendar = Calendar.getInstance()
            val endTime = DatePickerDialog(requireContext(), { view12: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                calendar.set(year, monthOfYear, dayOfMonth, 23, 59, 59)
                calendar[Calendar.MILLISECOND] = 999
                toTime = calendar.time.time
                binding.endTimeTitle.text = format.format(calendar.time)
                // Only the end picker reports the range, so a start chosen without an end is never
                // sent.
                itemHandler?.filter(fromTime, toTime)
                dismiss()
            }, newCalendar[Calendar.YEAR], newCalendar[Calendar.MONTH], newCalendar[Calendar.DAY_OF_MONTH])
            endTime.show()
        }
        binding.thisDayView.setOnClickListener {
            itemHandler?.filter(TimeUtils.getTodayStart(), TimeUtils.getTodayEnd())
            dismiss()
        }
        binding.yesterdayView.setOnClickListener {
            itemHandler?.filter(TimeUtils.getYesterdayStart(), TimeUtils.getYesterdayEnd())
            dismiss()
        }
        binding.thisMonth.setOnClickListener {
            itemHandler?.filter(TimeUtils.getFirstDayOfCurrentMonth(), TimeUtils.getLastDayOfThisMonth())
            dismiss()
        }
        binding.lastMonthView.setOnClickListener {
            itemHandler?.filter(TimeUtils.getFirstDayOfPreviousMonth(), TimeUtils.getLastDayOfPreviousMonth())
            dismiss()
        }
        // Closes the sheet without calling the handler, so no range is reported.
        binding.clearFilter.setOnClickListener { dialog?.cancel() }
    }


    interface ItemHandler {
        fun filter(fromDate: Long, toDate: Long)
    }
}
