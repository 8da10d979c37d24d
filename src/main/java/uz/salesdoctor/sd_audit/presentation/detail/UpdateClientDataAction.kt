/*
 * When invoked, it blanks the client's avatar and saves the client through the presenter's
 * database service. On completion it finishes the activity. It returns the subscription's
 * Disposable so callers can cancel it.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

import uz.salesdoctor.sd_audit.database.Client

class UpdateClientDataAction(private val client: Client, private val presenter: ClientDetailPresenter) : () -> Disposable {
    override fun invoke(): Disposable {
        client.photoAvatar = ""

        return presenter.dbServiceImpl.updateClient(client)
            .subscribe(
                Action { presenter.view.finishActivity() },
                UpdateClientDataErrorHandler(presenter)
            )
    }
}
