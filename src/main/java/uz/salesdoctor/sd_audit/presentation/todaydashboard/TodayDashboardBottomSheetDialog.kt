/*
 * Shows a bottom sheet for one dashboard client with up to three actions, which open the audit,
 * poll or photo screen. The secondary constructor stores the Detail as JSON in the arguments, and
 * the lazy property parses it back on first use. onCreateView inflates the binding, and
 * onViewCreated hides rows and wires the clicks. Each action starts its activity with the client's
 * name and id as extras and then cancels the sheet.
 */
package uz.salesdoctor.sd_audit.presentation.todaydashboard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.gson.Gson

import uz.salesdoctor.sd_audit.databinding.DialogTodayDashboardExcelBinding
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.pojo.Detail
import uz.salesdoctor.sd_audit.presentation.audit.ViewAuditActivity
import uz.salesdoctor.sd_audit.presentation.photo.PhotoListActivity
import uz.salesdoctor.sd_audit.presentation.poll.ViewPollActivity
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment

/**
 * Offers audit, poll and photo views for one dashboard client. Which rows show depends on the
 * flags in detail, which is kept in the arguments so that a rebuilt sheet shows the same client.
 */
class TodayDashboardBottomSheetDialog() : RoundedBottomSheetDialogFragment() {

    constructor(detail: Detail) : this() {
        arguments = bundleOf("detail" to Gson().toJson(detail))
    }

    /**
     * Parsed once, on first access in onViewCreated. Reading it before arguments are set makes
     * requireArguments throw.
     */
    private val detail: Detail by lazy { Gson().fromJson(requireArguments().getString("detail"), Detail::class.java) }

    private lateinit var binding: DialogTodayDashboardExcelBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = DialogTodayDashboardExcelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {


            // The flags are tested differently. The audit row is hidden only when audit is 0, so a
            // value such as 2 keeps it. The poll and photo rows stay only when their flag is
            // exactly 1.
            if (detail.audit == 0) {
                openAuditLayout.hide()
            }
            if (detail.poll != 1) {
                openPollLayout.hide()
            }
            if (detail.photo != 1) {
                openPhotoLayout.hide()
            }
            clientName.text = detail.name

            openAudit.setOnClickListener {
                startActivity(Intent(requireActivity(), ViewAuditActivity::class.java).apply {
                    putExtra("clientName", detail.name)
                    putExtra("clientId", detail.id)
                })

                // Cancelling after startActivity closes the sheet once the chosen screen has been
                // launched.
                dialog?.cancel()

            }

            openPoll.setOnClickListener {
                startActivity(Intent(requireActivity(), ViewPollActivity::class.java).apply {
                    putExtra("clientName", detail.name)
                    putExtra("clientId", detail.id)
                })
                dialog?.cancel()

            }


            openPhoto.setOnClickListener {
                startActivity(Intent(requireActivity(), PhotoListActivity::class.java).apply {
                    putExtra("clientName", detail.name)
                    putExtra("clientId", detail.id)
                })
                dialog?.cancel()

            }

        }

    }

}
