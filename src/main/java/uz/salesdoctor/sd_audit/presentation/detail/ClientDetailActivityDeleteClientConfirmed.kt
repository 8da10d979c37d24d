/*
 * Runs when the user confirms deleting the client, handing off to the activity's
 * deleteClientInfo().
 */
package uz.salesdoctor.sd_audit.presentation.detail

internal class ClientDetailActivityDeleteClientConfirmed(
	private val activity: ClientDetailActivity,
) : () -> Unit {

	/** Подтвердили удаление клиента — зовём `deleteClientInfo()`. */
	override fun invoke() {
		activity.deleteClientInfo()
	}
}
