/*
 * Pairs a view and a presenter interface for viewing polls. Each presenter get call answers
 * through the matching view load callback, or through errorMessage on failure.
 */
package uz.salesdoctor.sd_audit.presentation.poll

import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.pojo.PollPojo
import uz.salesdoctor.sd_audit.pojo.ViewPoll

class ViewPollViewContract {
    interface View : BaseNetworkMVPView {
        fun loadViewPollList(list: List<ViewPoll>)

        /**
         * One entry per requested poll, with null where no result exists.
         */
        fun loadResultPollList(list: List<ResultPoll?>)

        fun loadPollPojoList(list: List<PollPojo>)

        /**
         * The message may be null, because a throwable's localized message can be null.
         */
        fun errorMessage(error: String?)
    }

    interface Presenter : IBaseNetworkPresenter {
        fun getViewPollList(list: List<ResultPoll?>)

        fun getResultPollList(clientId: String, list: List<PollPojo>)

        fun getPollPojoList(clientId: String)
    }
}
