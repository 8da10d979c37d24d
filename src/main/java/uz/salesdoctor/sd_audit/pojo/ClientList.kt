package uz.salesdoctor.sd_audit.pojo

/**
 * One client row of the client balance report.
 */
data class ClientList(
    val clientId: String,
    val name: String,
    val currencies: List<ClientBalanceDetails>,
    val address: String,
    val avatar: String,
    val categoryId: String,
    val territoryId: String
)
