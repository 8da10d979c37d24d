/*
 * Success callback that passes the nullable note data straight to loadedNoteData; a null arrives
 * exactly as GetNoteDataError's fallback.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import uz.salesdoctor.sd_audit.database.NoteData

internal class GetNoteDataSuccess
internal constructor(private val presenter: ClientDetailPresenter) : (NoteData?) -> Unit {

    override fun invoke(data: NoteData?) {

        presenter.view.loadedNoteData(data)

    }
}
