package uz.salesdoctor.sd_audit.utils.sharedflow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A MutableSharedFlow whose tryEmit never fails while collectors are slow: one value is buffered,
 * so an emit from a callback reaches the collectors without suspending.
 */
class MutableSharedFlowWrapper<T> {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = 1)

    fun tryEmit(value: T): Boolean = flow.tryEmit(value)

    fun asSharedFlow(): SharedFlow<T> = flow.asSharedFlow()
}
