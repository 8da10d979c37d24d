/*
 * Chooses the next view step from photo results: a non-empty list leads to checkFinishOrder, the
 * same step GetAllPhotosError takes.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import uz.salesdoctor.sd_audit.database.PhotoResult

internal class GetAllPhotosSuccess
internal constructor(private val presenter: ClientDetailPresenter) : (List<PhotoResult>) -> Unit {

    override fun invoke(list: List<PhotoResult>) {
        // An empty list, by contrast, sends the view to checkPhotoOrder instead.
        if (list.isNotEmpty())
            presenter.view.checkFinishOrder()
        else
            presenter.view.checkPhotoOrder()
    }

}
