package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Cancel only closes the delete-client dialog.
 */
internal object ClientDetailActivityDeleteClientCancelled : () -> Unit {

	/** Кнопка "Отмена" для диалога удаления клиента — ничего не делаем. */
	override fun invoke() {}
}
