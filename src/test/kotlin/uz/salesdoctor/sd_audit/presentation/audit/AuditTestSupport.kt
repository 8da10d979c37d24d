package uz.salesdoctor.sd_audit.presentation.audit

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.Single
import uz.salesdoctor.sd_audit.awaitMain
import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.stub.server.StubServer

/** The server stand-in's seed: the audits and polls the day-start sync brings down. */
val seed: JsonObject by lazy {
    StubServer::class.java.getResourceAsStream("seed.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
}

/** Runs the main looper until the DbServiceImpl call (delivered on the main thread) completes. */
fun Completable.await() {
    var error: Throwable? = null
    var done = false
    subscribe({ done = true }, { error = it; done = true })
    check(awaitMain { done }) { "timed out" }
    error?.let { throw it }
}

fun <T : Any> Single<T>.await(): T {
    var result: T? = null
    var error: Throwable? = null
    subscribe({ result = it }, { error = it })
    check(awaitMain { result != null || error != null }) { "timed out" }
    error?.let { throw it }
    return result!!
}

/** Saves the seed's audits, polls and the client [clientId] into a new database, the way the sync stores them. */
fun seedDatabase(clientId: String = "c1", clientName: String = "Bahor Market") {
    AppDataBase.makeNewDb()
    val db = DbServiceImpl()
    db.saveAuditList(Gson().fromJson(seed["audits"], Array<Audit>::class.java).toList()).await()
    db.savePollList(Gson().fromJson(seed["polls"], Array<Poll>::class.java).toList()).await()
    db.saveClientList(listOf(Client(id = clientId, name = clientName, photos = emptyList(), imageListToUpload = emptyList()))).await()
}

fun ViewGroup.descendants(): Sequence<View> =
    children.flatMap { if (it is ViewGroup) sequenceOf(it) + it.descendants() else sequenceOf(it) }

/** Every view of type [T] under this one, built at run time (the poll's questions). */
inline fun <reified T : View> ViewGroup.all(): List<T> = descendants().filterIsInstance<T>().toList()
