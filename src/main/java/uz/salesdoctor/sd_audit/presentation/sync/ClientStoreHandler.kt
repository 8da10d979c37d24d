/*
 * Callback that writes each received Client, null included, into the shared reference it was
 * given.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import kotlin.jvm.internal.Ref

import uz.salesdoctor.sd_audit.database.Client

class ClientStoreHandler(private val client : Ref.ObjectRef<Client?>) : Function1<Client?, Unit>{
    override fun invoke(p1: Client?) {
        client.element = p1
    }
}
