package uz.salesdoctor.sd_audit.helpers

import androidx.annotation.StringRes
import uz.salesdoctor.sd_audit.R

/**
 * The local text shown for each kind of failed request.
 */
enum class ErrorKind(@StringRes val stringRes: Int) {
    CONVERSION(R.string.error_unknown_fail),
    NETWORK(R.string.error_connection_fail),
    UNEXPECTED(R.string.error_unknown_fail)
}
