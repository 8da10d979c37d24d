/*
 * Success callback that gives the client photo list, possibly empty, unchanged to the view's
 * getClientPhoto inside a run block.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import uz.salesdoctor.sd_audit.database.ClientPhoto

internal class GetProfilePhotoSuccess
internal constructor(private val presenter: ClientDetailPresenter) :
    (List<ClientPhoto>) -> Unit {

    override fun invoke(list: List<ClientPhoto>) {

        presenter.view.run {
            getClientPhoto(list)
        }

    }
}
