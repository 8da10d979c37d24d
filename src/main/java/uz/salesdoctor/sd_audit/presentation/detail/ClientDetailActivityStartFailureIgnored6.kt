package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Start failures are dropped, and the user sees no message.
 */
internal object ClientDetailActivityStartFailureIgnored6 : (Throwable) -> Unit {

	/** Ошибка при запуске визита — ошибку глотаем. */
	override fun invoke(e: Throwable) {}
}
