/*
 * Runs a block off the calling thread on a shared pool and returns its Future. The receiver is
 * passed into the block wrapped in a WeakReference.
 */
package uz.salesdoctor.sd_audit.deprecated_lib.anko

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Runs task on a background thread; an error goes to exceptionHandler, or is dropped without one.
 */
fun <T> T.doAsync(
        exceptionHandler: ((Throwable) -> Unit)? = null,
        task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.submit {
        try {
            context.task()
        } catch (thr: Throwable) {
            exceptionHandler?.invoke(thr)
            Unit
        }
    }
}

internal object BackgroundExecutor {
    /**
     * Sized at twice the processor count, e.g. 8 threads on 4 cores. It is a var, so the pool can
     * be replaced.
     */
    var executor: ExecutorService =
            Executors.newScheduledThreadPool(2 * Runtime.getRuntime().availableProcessors())

    fun <T> submit(task: () -> T): Future<T> = executor.submit(task)
}
