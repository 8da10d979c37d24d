package uz.salesdoctor.sd_audit.utils

import java.lang.ref.WeakReference

/**
 * Events by key between screens. A subscriber is held until its owner unsubscribes, which a screen
 * does when it is destroyed, since its action holds the screen; a new subscription of the same
 * owner and key replaces the old one.
 */
object RxBus {

    private class Subscriber(owner: Any, val action: (Any) -> Unit) {
        val owner = WeakReference(owner)
    }

    private val subscribers = mutableMapOf<Int, MutableList<Subscriber>>()

    @Synchronized
    fun subscribe(key: Int, owner: Any, action: (Any) -> Unit) {
        val list = subscribers.getOrPut(key) { mutableListOf() }
        list.removeAll { it.owner.get() == null || it.owner.get() === owner }
        list.add(Subscriber(owner, action))
    }

    @Synchronized
    fun unsubscribe(owner: Any) {
        subscribers.values.forEach { list -> list.removeAll { it.owner.get() === owner } }
    }

    fun publish(key: Int, event: Any) {
        val actions = synchronized(this) {
            subscribers[key]?.apply { removeAll { it.owner.get() == null } }?.map { it.action }.orEmpty()
        }
        actions.forEach { it(event) }
    }
}
