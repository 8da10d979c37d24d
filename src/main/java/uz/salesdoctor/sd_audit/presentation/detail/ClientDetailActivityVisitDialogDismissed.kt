package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Dismissing the visit dialog has no side effects.
 */
internal object ClientDetailActivityVisitDialogDismissed : () -> Unit {

	/** Диалог визита закрыт — ничего не делаем. */
	override fun invoke() {}
}
