package uz.salesdoctor.sd_audit.presentation.detail

import android.os.CountDownTimer
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.databinding.ClientDetailLayotBinding
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.show

/**
 * Named class instead of the anonymous CountDownTimer in showDetectingLocationDialog().
 */
class ClientDetailActivityShowDetectingLocationTimer(
    private val binding: ClientDetailLayotBinding,
    private val activity: ClientDetailActivity
) : CountDownTimer(30_000, 1000) {

    /**
     * Runs only if the 30-second countdown completes. It resets isCounterRunning and offers
     * starting without location.
     */
    override fun onFinish() {
        binding.startWithoutLocationBtn.show()
        binding.progBar.hide()
        activity.isCounterRunning = false
        binding.timer.text = activity.getString(R.string.sorry_we_can_not_detect_your_location)
    }

    /**
     * Called about every 1000 ms; integer division shows 14,600 ms left as 14.
     */
    override fun onTick(millisUntilFinished: Long) {
        binding.timer.text = activity.getString(R.string.your_location_is_detecting_please_wait) +
            " " + millisUntilFinished / 1000 + activity.getString(R.string.remaind)
    }
}
