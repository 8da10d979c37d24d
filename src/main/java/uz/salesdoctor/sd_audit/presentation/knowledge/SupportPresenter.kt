/*
 * Loads the knowledge base for the support screen by fetching it from the server with the stored
 * device token and writing it into the local database, while a LiveData observer on that database
 * supplies the list the view shows. The network callbacks and the observer share two fields:
 * isLoad decides whether database emissions reach the view, and lastList keeps the latest emission
 * so a failed request can still show cached rows. loadData subscribes the request and then starts
 * the observer straight away.
 */
package uz.salesdoctor.sd_audit.presentation.knowledge

import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uz.salesdoctor.sd_audit.base.sync.BaseSyncPresenter
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.KnowledgeData
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.NetworkUtils

class SupportPresenter(override val view: SupportContract.View) :
        BaseSyncPresenter(view), SupportContract.Presenter {

    /**
     * Gate for delivering the list to the view; it is opened by a successful response with data,
     * by a failed request, or by being offline.
     */
    private var isLoad: Boolean = false

    /**
     * Latest list seen by the database observer, replayed to the view when the request fails
     * before the gate was opened.
     */
    private var lastList: List<KnowledgeData>? = null

    override fun loadData(context: SupportActivity, appDataBase: AppDataBase) {
        manageDisposable {
            val requestLog = Gson().toJson(preferenceManager.deviceToken)
            LogUtils.requestLog(context, "getKnowledgeBase", "api3/knowledgeBase?u=agent", requestLog)
            ServiceGenerator.getRetrofit().getKnowledgeBase(preferenceManager.deviceToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ knowledgeResDto ->
                        val responseLog = Gson().toJson(knowledgeResDto)
                        LogUtils.responseLog(context, "getKnowledgeBase", 200, responseLog)
                        if (!knowledgeResDto.data.isEmpty()) {
                            val knowledgeData = knowledgeResDto.data
                            // An empty local table means a first save, otherwise the stored rows
                            // are updated; both paths open the gate.
                            dbServiceImpl.loadKnowledgeData().subscribe({ knowledgeDataList ->
                                if (knowledgeDataList.isEmpty()) {
                                    appDataBase.saveKnowledge(knowledgeData)
                                    isLoad = true
                                } else {
                                    appDataBase.updateKnowledge(knowledgeData)
                                    isLoad = true
                                }
                            }) {}
                        }

                    }) {
                        // On failure the cached list is shown only if the gate was still closed;
                        // opening it lets later database changes reach the view directly.
                        if (!isLoad) lastList?.let { list -> view.listLoaded(list) }
                        isLoad = true
                        // Matches an HTTP 401 status; any other failure only unlocks the
                        // cached list.
                        if (it.isUnauthorized()) {
                            view.authError(context)
                        }
                    }
        }
        // Runs right after the request is subscribed, not after it finishes, so lastList can fill
        // before the response arrives.
        getClientList(context)
    }

    override fun logOut() {
        // The !! throws when no current profile is stored.
        preferenceManager.removeCurrentProfile(preferenceManager.getCurrentProfile()!!)
    }

    @SuppressLint("CheckResult")
    private fun getClientList(context: SupportActivity) {
        // Offline, no request will open the gate, so it is opened here and the first database
        // emission reaches the view.
        if (!NetworkUtils.isInternetAvailable(context)) {
            isLoad = true
        }
        dbServiceImpl.loadAllKnowledgeData()
            .observe(context as LifecycleOwner, object : java.util.Observer, Observer<List<KnowledgeData>> {
                override fun update(o: java.util.Observable?, arg: Any?) {
                }

                override fun onChanged(list: List<KnowledgeData>) {
                    if (list != null) {
                        lastList = list
                        if (isLoad) {
                            view.listLoaded(list)
                        }
                    }
                }


            })

    }

}
