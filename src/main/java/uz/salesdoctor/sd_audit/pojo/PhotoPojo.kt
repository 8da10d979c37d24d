/*
 * Groups mutable fields for one photo request, with the image as an OkHttp RequestBody; date
 * starts at 0 and the rest start null.
 */
package uz.salesdoctor.sd_audit.pojo

import okhttp3.RequestBody

data class PhotoPojo(
        var categoryId: String? = null,
        var checkInTime: String? = null,
        var checkOutTime: String? = null,
        var clientId: String? = null,
        var date: Long = 0,
        var lat: Double? = null,
        var lon: Double? = null,
        var photo: RequestBody? = null
)
