/*
 * Fills the passed AlertDialog.Builder with the comment-delete confirmation and shows it; cancel
 * does nothing.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import androidx.appcompat.app.AlertDialog
import unnamed.cancelButton
import unnamed.message
import unnamed.okButton
import unnamed.title
import uz.salesdoctor.sd_audit.R

internal class ClientDetailActivityDeleteCommentDialog(
	private val activity: ClientDetailActivity,
) : (AlertDialog.Builder) -> Unit {

	/** Показывает диалог с подтверждением удаления комментария ("Внимание" / OK / Отмена). */
	override fun invoke(alert: AlertDialog.Builder) {
		alert.title(activity.getString(R.string.attention_))
		alert.message(activity.getString(R.string.are_you_sure))
		// OK reaches presenter.deleteComment with the activity's clientId, or an empty string when
		// that is null.
		alert.okButton { ClientDetailActivityDeleteCommentConfirmed(activity)() }
		alert.cancelButton { ClientDetailActivityDeleteCommentCancelled() }
		alert.show()
	}
}
