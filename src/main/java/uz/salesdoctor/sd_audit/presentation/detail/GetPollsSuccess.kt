/*
 * Success callback that hands the loaded poll list unchanged to the view's loadedPollList,
 * whatever its size.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import uz.salesdoctor.sd_audit.pojo.PollPojo

internal class GetPollsSuccess
internal constructor(private val presenter: ClientDetailPresenter) : (List<PollPojo>) -> Unit {

    override fun invoke(list: List<PollPojo>) {

        presenter.view.loadedPollList(list)

    }

}
