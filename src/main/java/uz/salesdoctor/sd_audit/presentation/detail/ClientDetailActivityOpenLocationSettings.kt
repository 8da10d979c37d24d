/*
 * Opens the system location-source settings with request code 77, so the result returns to the
 * activity's onActivityResult.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.content.Intent
import android.provider.Settings

internal class ClientDetailActivityOpenLocationSettings(
	private val activity: ClientDetailActivity,
) : () -> Unit {

	/** Кнопка "Settings" — открывает системный экран настроек локации. */
	override fun invoke() {
		activity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 77)
	}
}
