package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Cancel only closes the delete-comment dialog; nothing is deleted.
 */
internal object ClientDetailActivityDeleteCommentCancelled : () -> Unit {

	/** Отмена на диалоге удаления комментария — ничего не делаем. */
	override fun invoke() {}
}
