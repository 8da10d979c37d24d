package uz.salesdoctor.sd_audit.utils

import java.lang.ref.WeakReference

/**
 * Events by key between screens. A subscriber is held as long as its owner lives; a new
 * subscription of the same owner and key replaces the old one.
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

    fun publish(key: Int, event: Any) {
        val actions = synchronized(this) {
            subscribers[key]?.apply { removeAll { it.owner.get() == null } }?.map { it.action }.orEmpty()
        }
        actions.forEach { it(event) }
    }
}
