package uz.salesdoctor.sd_audit.base.sync

import kotlin.Unit

// Errors while saving the synced status are ignored.
internal object UploadPhotoIgnoreError : (Throwable) -> Unit
{
    // Consumes update failures so RxJava doesn't send them to its global handler.
    override fun invoke(p1: Throwable) {

    }
}
