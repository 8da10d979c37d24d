/*
 * Starts the audit-list request for one ConfigRequest. It logs the request body as JSON under the
 * auditor audit path. The call runs on the IO scheduler and results arrive on the Android main
 * thread, where AuditListHandler handles success and AuditErrorHandler handles failure. The
 * returned Disposable lets the caller cancel the request.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.content.Context

import com.google.gson.Gson

import io.reactivex.disposables.Disposable

import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.ConfigRequest
import uz.salesdoctor.sd_audit.utils.LogUtils

class AuditLoader(private val context: Context, private val reqConfig: ConfigRequest, private val presenter: SyncPresenter, private val appDataBase : AppDataBase) : Function0<Disposable> {

    override fun invoke() : Disposable {
        val _context = context
        val gson = Gson()
        var json = gson.toJson(reqConfig)
        LogUtils.requestLog(_context, "auditList", "api3/auditor/audit", json)
        val it = ServiceGenerator.getRetrofit()
            .auditList(reqConfig)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val observable = it.subscribe(AuditListHandler(context, presenter, appDataBase), AuditErrorHandler(presenter, context))
        return observable
    }


}
