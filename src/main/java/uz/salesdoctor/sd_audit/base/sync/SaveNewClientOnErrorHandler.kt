/*
 * Error callback that ignores the throwable it receives and retries inserting its client through
 * saveNewClient, with success ignored and a failing retry swallowed by
 * SaveNewClientFallbackErrorIgnorer.
 */
package uz.salesdoctor.sd_audit.base.sync

import uz.salesdoctor.sd_audit.database.Client

internal class SaveNewClientOnErrorHandler(
    private val presenter: BaseSyncPresenter,
    private val client: Client
) : (Throwable) -> Unit {

    override operator fun invoke(e: Throwable) {
        presenter.dbServiceImpl.saveNewClient(client)
            .subscribe(
                {},
                SaveNewClientFallbackErrorIgnorer
            )
    }
}
