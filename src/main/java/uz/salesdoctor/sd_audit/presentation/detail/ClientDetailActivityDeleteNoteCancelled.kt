package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Cancel only closes the delete-note dialog; nothing is deleted.
 */
internal object ClientDetailActivityDeleteNoteCancelled : () -> Unit {

	/** Кнопка "Отмена" — диалог просто закрывается. */
	override fun invoke() {}
}
