/*
 * Reads polls and a client's poll results through DbServiceImpl and turns them into
 * question/answer lists for the view. The calls can be chained: getPollPojoList feeds
 * loadPollPojoList, that list can go into getResultPollList, and its nullable results can go into
 * getViewPollList. Each subscription is wrapped in manageDisposable. Any error reaches
 * view.errorMessage with the throwable's localized message.
 */
package uz.salesdoctor.sd_audit.presentation.poll

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.ResultPoll
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.pojo.PollPojo
import uz.salesdoctor.sd_audit.pojo.QuestionAnswer
import uz.salesdoctor.sd_audit.pojo.ViewPoll

class ViewPollPresenter(override val view: ViewPollViewContract.View) : BaseNetworkPresenter(view),
    ViewPollViewContract.Presenter {
    /**
     * Each presenter builds its own database service instance.
     */
    private val dbServiceImpl: DbServiceImpl = DbServiceImpl()

    override fun getViewPollList(list: List<ResultPoll?>) {
        manageDisposable {
            dbServiceImpl.getPollList().subscribe({ poll ->
                val viewPollList: MutableList<ViewPoll> = mutableListOf()
                list.forEach { resultPoll ->
                    val questionAnswerList: MutableList<QuestionAnswer> = mutableListOf()
                    // Null results and results whose pollId matches no loaded poll are skipped, so
                    // the output can be shorter than the input.
                    poll.find { it.id == resultPoll?.pollId }?.let { pollEntity ->
                        if (pollEntity.questions != null && resultPoll?.answers != null) {
                            pollEntity.questions?.forEach { question ->
                                val answer: String? =
                                    resultPoll.answers?.find { it.questionId == question.id && it.value != null }?.variantId
                                // Variant ids are compared as strings, so a variant with id 7
                                // matches variantId "7"; no match gives an empty answer.
                                val anonAnswer: String? = question.variants?.find { it.id.toString() == answer }?.name
                                questionAnswerList.add(QuestionAnswer(question.name ?: "", anonAnswer ?: ""))
                            }
                            // A poll is added only when it has both questions and answers, and the
                            // output keeps the order of the input list.
                            viewPollList.add(
                                ViewPoll(
                                    pollEntity.id, pollEntity.name ?: "", questionAnswerList
                                )
                            )
                        }
                    }
                }
                view.loadViewPollList(viewPollList)
            }, { view.errorMessage(it.localizedMessage) })
        }
    }

    override fun getResultPollList(clientId: String, list: List<PollPojo>) {
        manageDisposable {
            dbServiceImpl.getAllResultPollClientId(clientId).subscribe({ resultPollList ->
                val data = arrayListOf<ResultPoll?>()
                // One entry per pollPojo, in the same order. It is null where the client has no
                // result, and the first match is used when several results share a pollId.
                list.forEach { pollPojo ->
                    data.add(resultPollList.find { pollPojo.id == it.pollId })
                }
                view.loadResultPollList(data)
            }, { view.errorMessage(it.localizedMessage) })
        }
    }

    override fun getPollPojoList(clientId: String) {
        manageDisposable {
            dbServiceImpl.getPollPojo(clientId).subscribe({ view.loadPollPojoList(it) },
                { view.errorMessage(it.localizedMessage) })
        }
    }
}
