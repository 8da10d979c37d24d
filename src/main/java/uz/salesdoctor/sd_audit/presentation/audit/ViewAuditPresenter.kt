/*
 * Loads one client's audit data from the local database service and passes it to the view
 * contract. Each request subscribes inside manageDisposable. Success goes to the matching load
 * callback on the view, and failure goes to view.errorMessage with the throwable's localized
 * message. getAuditResult lines up stored results with an audit list the caller supplies,
 * producing a nullable list. getViewAudit takes a list of that same type and joins it with the
 * audit definitions to build display entries with named products.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.pojo.AuditPojo
import uz.salesdoctor.sd_audit.pojo.ViewAudit
import uz.salesdoctor.sd_audit.pojo.ViewProduct

class ViewAuditPresenter(override val view: ViewAuditViewContract.View) :
    BaseNetworkPresenter(view), ViewAuditViewContract.Presenter {

    /**
     * All four requests in this presenter go through this one instance.
     */
    private val dbServiceImpl = DbServiceImpl()

    override fun getAuditPojoList(clientId: String) {
        manageDisposable {
            dbServiceImpl.getAuditPojoList(clientId)
                .subscribe({
                    view.loadAuditPojoList(it)
                }, {
                    view.errorMessage(it.localizedMessage)
                })
        }
    }

    /**
     * The output has the same size and order as list. Index i holds the first result whose auditId
     * equals list[i].id, and later duplicates are ignored. For example, audits [A, B] with a
     * stored result only for B give [null, resultB].
     */
    override fun getAuditResult(clientId: String, list: List<AuditPojo>) {
        manageDisposable {
            dbServiceImpl.getAllAuditResultByClientId(clientId)
                .subscribe({ list1 ->
                    // One entry per audit, null where the client has no result for it
                    val list2 = arrayListOf<AuditResult?>()
                    list.forEach { pojo ->
                        val result = list1.find { it.auditId == pojo.id }
                        list2.add(result)
                    }
                    view.loadAuditResultList(list2)
                }, {
                    view.errorMessage(it.localizedMessage)
                })
        }
    }

    /**
     * Builds one ViewAudit for each result whose auditId matches an audit definition. Null
     * results, unmatched results and results with null products are skipped. The output can
     * therefore be shorter than list, and its indexes need not line up with it.
     */
    override fun getViewAudit(list: List<AuditResult?>) {
        manageDisposable {
            // Filled inside the success callback and handed to the view only after every result
            // has been processed.
            val viewAuditList = arrayListOf<ViewAudit>()
            dbServiceImpl.getAuditList()
                .subscribe({ audits ->
                    list.forEach { result ->
                        audits.find { it.id == result?.auditId }?.let { audit ->
                            result?.products?.let { products ->
                                val productList = arrayListOf<ViewProduct>()
                                // Names come from the audit definition, matched by product id. A
                                // product with no match gets an empty name, while face, price,
                                // sold and store are copied unchanged from the stored product.
                                products.forEach { product ->
                                    val name =
                                        audit.products?.find { it.id == product?.id }?.name ?: ""
                                    productList.add(
                                        ViewProduct(
                                            name = name,
                                            face = product?.face,
                                            price = product?.price,
                                            sold = product?.sold,
                                            store = product?.store
                                        )
                                    )
                                }
                                viewAuditList.add(
                                    ViewAudit(
                                        id = audit.id,
                                        name = audit.name ?: "",
                                        products = productList,
                                        faceCheck = audit.face_check,
                                        priceCheck = audit.price_check,
                                        soldCheck = audit.sold_check,
                                        storeCheck = audit.store_check
                                    )
                                )
                            }
                        }
                    }
                    // Sent even when empty, for example when no result matched any audit.
                    view.loadViewAuditList(viewAuditList)
                }, {
                    view.errorMessage(it.localizedMessage)
                })
        }
    }

    override fun getClient(clientId: String) {
        manageDisposable {
            dbServiceImpl.getClientById(clientId)
                .subscribe({
                    view.loadClient(it)
                }, {
                    view.errorMessage(it.localizedMessage)
                })
        }
    }
}
