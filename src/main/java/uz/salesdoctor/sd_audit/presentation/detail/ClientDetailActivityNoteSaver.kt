/*
 * OK action of the note dialog: packs the trimmed input, the activity's location and the client's
 * visit times into a NoteData for presenter.saveNoteData.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.widget.EditText
import uz.salesdoctor.sd_audit.database.NoteData
import uz.salesdoctor.sd_audit.extensions.stringText

internal class ClientDetailActivityNoteSaver(
	private val activity: ClientDetailActivity,
	private val input: EditText,
) : () -> Unit {

	/** Кнопка "OK": сохраняет заметку с текущими координатами и временем визита. */
	override fun invoke() {
		val noteData = NoteData()
		noteData.clientId = activity.currentClient?.id ?: ""
		noteData.note = input.stringText().trim()
		// lat and lon stay null without myLocation; clientId is an empty string without a current
		// client.
		noteData.lat = activity.myLocation?.latitude
		noteData.lon = activity.myLocation?.longitude
		noteData.checkInTime = activity.currentClient?.visitStartTime
		noteData.checkOutTime = activity.currentClient?.visitEndTime
		activity.presenter.saveNoteData(noteData)
	}
}
