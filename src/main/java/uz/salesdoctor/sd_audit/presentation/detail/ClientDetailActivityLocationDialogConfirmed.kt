/*
 * Confirm click on the location dialog: hides it, resets the start-visit coordinates and starts or
 * stops the visit.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.view.View
import uz.salesdoctor.sd_audit.databinding.ClientDetailLayotBinding
import uz.salesdoctor.sd_audit.extensions.hide

internal class ClientDetailActivityLocationDialogConfirmed(
	private val binding: ClientDetailLayotBinding,
	private val activity: ClientDetailActivity,
) : (View) -> Unit {

	/**
	 * Скрываем диалог местоположения, обнуляем координаты начала визита
	 * и вызываем `startStopVisit()`.
	 */
	override fun invoke(it: View) {
		binding.locationDialogLayout?.hide()
		// Zeroed before startStopVisit so that call sees 0.0; with no currentClient both writes
		// are skipped, but startStopVisit still runs.
		activity.currentClient?.startVisitLat = 0.0
		activity.currentClient?.startVisitLon = 0.0
		activity.startStopVisit()
	}
}
