/*
 * Handles the server reply to the client upload. On success it logs the reply, marks every sent
 * client as SYNCED and writes the list back through the database service, with a failed write
 * going to SyncClientsFailureLogger. On failure it shows the auth error when httpStatus equals the
 * presenter's auth code, and otherwise the server's message.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import android.util.Log

import com.google.gson.Gson

import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.pojo.BaseSyncResponse
import uz.salesdoctor.sd_audit.utils.LogUtils

internal class SyncClientsSuccessHandler(
    private val presenter: BaseSyncPresenter,
    private val context: Context,
    private val list: List<Client>
) : (BaseSyncResponse) -> Unit {
    override fun invoke(response: BaseSyncResponse) {
        // presenter.sync runs before the success check, so it starts for both accepted and
        // rejected replies.
        presenter.sync(context)
        if (response.success) {
            LogUtils.responseLog(context, "postClients", 200, Gson().toJson(response))
            for (c in list)
                c.status = StatusEnum.SYNCED
            presenter.dbServiceImpl.updateClientList(list).subscribe(
                {
                    Log.d("client", "updated")
                },
                SyncClientsFailureLogger)
        } else {
            if (response.httpStatus != null && response.httpStatus == presenter.AUTH_ERROR_CODE) {
                LogUtils.responseLog(context, "postClients", presenter.AUTH_ERROR_CODE, Gson().toJson(response))
                presenter.view.authError(context)
            } else
                presenter.view.errorSyncing(response.message)
        }
    }
}
