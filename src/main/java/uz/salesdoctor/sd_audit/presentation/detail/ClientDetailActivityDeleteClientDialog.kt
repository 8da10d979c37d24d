/*
 * Fills the passed AlertDialog.Builder for the client-delete confirmation and shows it; OK goes to
 * ClientDetailActivityDeleteClientConfirmed, cancel to the no-op
 * ClientDetailActivityDeleteClientCancelled.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import androidx.appcompat.app.AlertDialog
import unnamed.cancelButton
import unnamed.message
import unnamed.okButton
import unnamed.title
import uz.salesdoctor.sd_audit.R

internal class ClientDetailActivityDeleteClientDialog(
	private val activity: ClientDetailActivity,
) : (AlertDialog.Builder) -> Unit {

	/** Диалог подтверждения удаления клиента: "Внимание" / "Вы уверены?" / ОК / Отмена. */
	override fun invoke(alert: AlertDialog.Builder) {
		alert.title(activity.getString(R.string.attention_))
		alert.message(activity.getString(R.string.are_you_sure))
		alert.okButton { ClientDetailActivityDeleteClientConfirmed(activity)() }
		alert.cancelButton { ClientDetailActivityDeleteClientCancelled() }
		// Called after every setter, so the shown dialog already has its texts and buttons.
		alert.show()
	}
}
