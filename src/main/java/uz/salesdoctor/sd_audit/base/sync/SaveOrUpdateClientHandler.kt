/*
 * Result callback for a stored-client lookup: given a stored client, it copies the id, visit
 * coordinates and times, status, auditors, comment and upload image list onto the incoming client
 * and subscribes to updateClient; given null, it subscribes to saveNewClient. Both subscriptions
 * ignore success and swallow errors. Unlike saveClients, a null stored image list here replaces
 * the incoming one.
 */
package uz.salesdoctor.sd_audit.base.sync

import uz.salesdoctor.sd_audit.database.Client

internal class SaveOrUpdateClientHandler(
    private val targetClient: Client,
    private val presenter: BaseSyncPresenter
) : (Client?) -> Unit {

    override operator fun invoke(client: Client?) {
        if (client != null) {
            targetClient.id = client.id
            targetClient.startVisitLat = client.startVisitLat
            targetClient.startVisitLon = client.startVisitLon
            targetClient.visitEndTime = client.visitEndTime
            targetClient.visitStartTime = client.visitStartTime
            targetClient.status = client.status
            targetClient.auditors = client.auditors
            targetClient.comment = client.comment
            targetClient.imageListToUpload = client.imageListToUpload
            targetClient.startVisitLat = client.startVisitLat
            targetClient.startVisitLat = client.startVisitLat

            presenter.dbServiceImpl.updateClient(targetClient)
                .subscribe(
                    {},
                    UpdateClientErrorIgnorer
                )
        } else {
            presenter.dbServiceImpl.saveNewClient(targetClient)
                .subscribe(
                    {},
                    SaveNewClientErrorIgnorer
                )
        }
    }
}
