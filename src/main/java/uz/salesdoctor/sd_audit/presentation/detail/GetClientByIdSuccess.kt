/*
 * Shows the loaded client, then stores the constructor's clientId, not a field of the client, in
 * preferences for later queries.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import uz.salesdoctor.sd_audit.database.Client

internal class GetClientByIdSuccess
internal constructor(private val presenter: ClientDetailPresenter, private val clientId:String) :
    (Client) -> Unit {

    override fun invoke(client: Client) {

        presenter.view.loadedClient(client)
        // CheckNotAuditAudits reads this stored id for its poll query.
        presenter.preferenceManager.clientId = clientId
    }

}
