/*
 * Confirm action for note deletion; a null clientId reaches presenter.deleteNote as an empty
 * string.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class ClientDetailActivityDeleteNoteConfirmed(
	private val activity: ClientDetailActivity,
) : () -> Unit {

	/** Подтвердили удаление заметки — зовём `presenter.deleteNote(clientId)`. */
	override fun invoke() {
		activity.presenter.deleteNote(activity.clientId ?: "")
	}
}
