/*
 * Reply holding a code, an HTTP status, a message, a PhotoError with details and a success flag.
 */
package uz.salesdoctor.sd_audit.pojo

data class SetPhotoResponse(var code: Int?,
                            var httpStatus: Int?,
                            var message: String?,
                            var messages: PhotoError,
                            var success: Boolean)
