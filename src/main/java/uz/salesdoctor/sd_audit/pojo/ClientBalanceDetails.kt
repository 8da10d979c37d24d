package uz.salesdoctor.sd_audit.pojo

/**
 * One currency balance of a client; balance is numeric text.
 */
data class ClientBalanceDetails(
    val id: String,
    val name: String,
    val balance: String,
    val date: String
)
