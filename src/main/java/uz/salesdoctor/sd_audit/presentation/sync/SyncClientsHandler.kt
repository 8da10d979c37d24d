/*
 * Uploads the recorded client visits as one check-in batch, then moves the sync on. Each Client
 * becomes a ClientPojo carrying its visit start and end times, start coordinates and device status
 * fields. The list is wrapped with credentials from the presenter's preference manager, logged as
 * JSON and posted on the io scheduler. SyncClientsResponseHandler, which also gets the original
 * clients, and SyncClientsErrorHandler receive the outcome on the main thread. With no clients the
 * request is skipped and the photo upload starts at once.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.BaseClientResult
import uz.salesdoctor.sd_audit.pojo.ClientPojo
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.NetworkUtils

internal class SyncClientsHandler(
    private val presenter: SyncPresenter,
    private val context: Context
) : (List<Client>) -> Unit {

    override fun invoke(clients: List<Client>) {
        if (clients.isNotEmpty()) {
            val postClients = mutableListOf<ClientPojo>().apply {
                // date and provider are not taken from the stored client. The clock and the
                // network provider are read at send time, once per client, so entries in one batch
                // can differ by a few milliseconds. lat and lon hold only the visit start
                // position.
                clients.forEach { client ->
                    add(
                        ClientPojo(
                            clientId = client.id,
                            checkInTime = client.visitStartTime,
                            checkOutTime = client.visitEndTime,
                            internetStatus = client.internetStatus,
                            date = System.currentTimeMillis(),
                            gpsStatus = client.gpsStatus,
                            battery = client.battery,
                            device = client.device,
                            mode = client.mode,
                            lat = client.startVisitLat,
                            lon = client.startVisitLon,
                            provider = NetworkUtils.getProviderName(context)
                        )
                    )
                }
            }

            val postClient = BaseClientResult().apply {
                data = postClients
                deviceToken = presenter.preferenceManager.deviceToken
                positionId = presenter.preferenceManager.positionId
                userId = presenter.preferenceManager.userId
            }

            val jsonClients = Gson().toJson(postClient)
            LogUtils.requestLog(
                context = context,
                funcName = "postClients",
                url = "api3/auditor/checkIn",
                req = jsonClients
            )

            presenter.run {
                ServiceGenerator.getRetrofit().postClients(postClient)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        SyncClientsResponseHandler(context, clients, presenter),
                        SyncClientsErrorHandler(presenter, context)
                    )
            }
        } else
            presenter.uploadPhotoResult(context)
    }
}
