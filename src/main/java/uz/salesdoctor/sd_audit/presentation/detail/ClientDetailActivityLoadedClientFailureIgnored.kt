package uz.salesdoctor.sd_audit.presentation.detail

/**
 * Failures loading the client are dropped; nothing is shown or logged.
 */
internal object ClientDetailActivityLoadedClientFailureIgnored : (Throwable) -> Unit {

	/** Ошибка загрузки клиента — оставляем поведение `{ }`, ошибку глотаем. */
	override fun invoke(e: Throwable) {}
}
