/*
 * Holds only a weak reference, so the wrapped object can still be garbage-collected.
 */
package uz.salesdoctor.sd_audit.deprecated_lib.anko

import java.lang.ref.WeakReference

class AnkoAsyncContext<T>(
        val weakRef: WeakReference<T>
)
