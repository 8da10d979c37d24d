package uz.salesdoctor.sd_audit.presentation.detail

import unnamed.toastLN
import uz.salesdoctor.sd_audit.R

internal class ClientDetailActivityStartRejectedToast6(
	private val activity: ClientDetailActivity,
) : (String) -> Unit {

	/**
	 * Показывает тост с текстом отказа в начале визита, учитывающий [it]
	 * и общий ресурс `R.string.client`.
	 */
	override fun invoke(it: String) {
		// Joins the sorry text, it and the client text with single spaces. An empty it leaves two
		// spaces.
		activity.toastLN(activity.getString(R.string.sorry_you_can_not_starting) + " " + it + " " + activity.getString(R.string.client))
	}
}
