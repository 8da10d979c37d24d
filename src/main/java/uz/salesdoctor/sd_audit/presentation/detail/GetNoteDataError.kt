/*
 * On failure passes null to loadedNoteData, the same value a null success delivers.
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class GetNoteDataError
internal constructor(private val presenter: ClientDetailPresenter) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {

        presenter.view.loadedNoteData(null)
    }
}
