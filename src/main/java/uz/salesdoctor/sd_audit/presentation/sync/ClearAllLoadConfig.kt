/*
 * Callback that takes a Unit result and continues by asking the presenter to load config.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

class ClearAllLoadConfig(private val presenter: SyncPresenter, private val context: Context) : Function1<Unit, Unit>{
    override fun invoke(p1: Unit) {
        presenter.loadConfig(context)
    }


}
