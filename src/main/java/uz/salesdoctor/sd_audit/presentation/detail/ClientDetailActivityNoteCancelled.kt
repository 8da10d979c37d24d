package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Cancel closes the note dialog; no note is saved.
 */
internal object ClientDetailActivityNoteCancelled : () -> Unit {

	/** Кнопка "Отмена" — диалог заметки просто закрывается, ничего не делаем. */
	override fun invoke() {}
}
