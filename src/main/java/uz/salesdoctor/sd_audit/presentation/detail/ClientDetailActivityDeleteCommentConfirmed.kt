package uz.salesdoctor.sd_audit.presentation.detail

internal class ClientDetailActivityDeleteCommentConfirmed(
	private val activity: ClientDetailActivity,
) : () -> Unit {

	/** ОК на диалоге удаления комментария — зовём `presenter.deleteComment(clientId)`. */
	override fun invoke() {
		// Uses activity.clientId; a null id is passed as an empty string.
		activity.presenter.deleteComment(activity.clientId ?: "")
	}
}
