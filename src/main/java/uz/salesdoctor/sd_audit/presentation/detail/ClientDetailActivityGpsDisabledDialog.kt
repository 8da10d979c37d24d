/*
 * Shows a dialog, built on the passed AlertDialog.Builder, telling the user location is off; its
 * single button opens the system location settings via ClientDetailActivityOpenLocationSettings.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import androidx.appcompat.app.AlertDialog
import unnamed.message
import unnamed.okButton
import unnamed.title
import uz.salesdoctor.sd_audit.R

internal class ClientDetailActivityGpsDisabledDialog(
	private val activity: ClientDetailActivity,
) : (AlertDialog.Builder) -> Unit {

	/** Диалог "GPS выключен — включите GPS" с кнопкой ведущей в системные настройки. */
	override fun invoke(alert: AlertDialog.Builder) {
		alert.title(activity.getString(R.string.gps_is_disabled))
		// Back can close the dialog without opening settings.
		alert.setCancelable(true)
		alert.message(activity.getString(R.string.please_turn_on_gps))
		alert.okButton(activity.getString(R.string.action_settings), ClientDetailActivityOpenLocationSettings(activity))
		alert.show()
	}
}
