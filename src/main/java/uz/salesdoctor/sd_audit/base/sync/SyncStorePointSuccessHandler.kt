/*
 * Applies the server reply to a store-point upload, where item maps each sent client's id to the
 * id the server assigned. Every client is cleared of pending changes. Clients whose id is
 * unchanged are simply saved, while for the rest the guidId is replaced by the new id in audit
 * results, poll results, comment data, note data, photo results and the client row. These database
 * Completables run together, and the client sync starts only once all of them finish. A rejected
 * reply shows either the auth error or a fixed sync error.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context

import com.google.gson.Gson
import io.reactivex.Completable

import unnamed.logd

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.pojo.BaseResponseOne
import uz.salesdoctor.sd_audit.utils.LogUtils

internal class SyncStorePointSuccessHandler(
    private val context: Context,
    private val list: List<Client>,
    private val presenter: BaseSyncPresenter
) : (BaseResponseOne<Map<String, String>>) -> Unit {
    override fun invoke(one: BaseResponseOne<Map<String, String>>) {
        if (one.success) {
            LogUtils.responseLog(context, "saveStorePoint", 200, Gson().toJson(one))

            val itMap = one.item
            val rewrites = ArrayList<Completable>()
            list.forEach { client ->

                val newId = itMap[client.id]
                client.hasChanges = false
                // The client is only saved when the server sent no id for it, it has no guidId, or
                // the new id equals its guidId; for example, guidId "a1" with newId "a1" just
                // saves the client.
                if (newId == null || client.guidId == null || newId == client.guidId) {
                    rewrites.add(presenter.dbServiceImpl.updateClient(client))
                } else {
                    client.id = itMap[client.id] ?: client.id
                    // These calls move rows keyed by guidId over to newId.
                    rewrites.add(presenter.dbServiceImpl.updateClientIdOnAuditResult(
                        client.guidId!!,
                        newId
                    ).doOnComplete {
                        "client updated on audit result".logd()
                    })
                    rewrites.add(presenter.dbServiceImpl.updateClientIdOnResultPoll(
                        client.guidId!!,
                        newId
                    ).doOnComplete {
                        "client updated on poll result".logd()
                    })
                    rewrites.add(presenter.dbServiceImpl.updateCommentDataClientId(
                        client.guidId!!,
                        newId
                    ).doOnComplete {
                        "client updated on photo result".logd()
                    })
                    rewrites.add(presenter.dbServiceImpl.updateNoteDataClientId(
                        client.guidId!!,
                        newId
                    ).doOnComplete {
                        "client updated on photo result".logd()
                    })
                    rewrites.add(presenter.dbServiceImpl.updateClientIdPhotoResult(
                        client.guidId!!,
                        newId
                    ).doOnComplete {
                        "client updated on photo result".logd()
                    })
                    rewrites.add(presenter.dbServiceImpl.updateClient(client.guidId!!, newId).doOnComplete {
                        "client updated on client".logd()
                    })

                }
            }

            // An empty list leaves rewrites empty, so the client sync is started directly instead
            // of through merge.
            if (list.isNotEmpty()) {
                // The client sync waits until every save and id rewrite above has finished.
                Completable.merge(rewrites).subscribe {
                    presenter.syncClients(context)
                }
            } else
                presenter.syncClients(context)
        } else {
            // httpStatus is compared without a null check here, so a null status falls through to
            // the generic sync error.
            if (one.httpStatus == presenter.AUTH_ERROR_CODE) {
                LogUtils.responseLog(context, "saveStorePoint", presenter.AUTH_ERROR_CODE, Gson().toJson(one))
                presenter.view.authError(context)
            } else
                presenter.view.errorSyncing(context.getString(R.string.error_syncing))
        }
    }
}
