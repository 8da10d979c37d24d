/*
 * Runs a device's sync with the audit server as a chain of RxJava requests, in which most steps
 * start the next one from their own callback. The upload half begins in loadConfig and sends
 * changed and unsynced clients, audit and poll results, notes, comments, photos and recently
 * created tasks. It reads each set from DbServiceImpl and moves straight on when a set is empty.
 * The download half begins at loadClients, and the shown part goes from tasks through audits,
 * polls and comment types to task types, saving each result to the database or to PrefStorage.
 * Every request carries the device token, position id and user id and is logged through LogUtils
 * before it is sent. The callbacks written here report a rejected login through view.authError and
 * other failures through view.error or view.errorSyncing.
 */
package uz.salesdoctor.sd_audit.base.sync

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.Gson
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.database.TaskStatus
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.pojo.BaseAuditResult
import uz.salesdoctor.sd_audit.pojo.BaseChangedClients
import uz.salesdoctor.sd_audit.pojo.BaseClientResult
import uz.salesdoctor.sd_audit.pojo.BaseCommentResult
import uz.salesdoctor.sd_audit.pojo.BaseNoteResult
import uz.salesdoctor.sd_audit.pojo.BasePollResult
import uz.salesdoctor.sd_audit.pojo.BaseTaskResult
import uz.salesdoctor.sd_audit.pojo.ClientPojo
import uz.salesdoctor.sd_audit.pojo.ConfigData
import uz.salesdoctor.sd_audit.pojo.ConfigRequest
import uz.salesdoctor.sd_audit.pojo.Profile
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.NetworkUtils
import uz.salesdoctor.sd_audit.base.sync.saveClients as saveClientsToDb
import uz.salesdoctor.sd_audit.net.isUnauthorized

/**
 * Keeps no sync state of its own apart from job: the Context is passed from step to step. Most
 * steps read the ids again from preferenceManager each time. loadAgentList, loadCommentTypes and
 * loadTaskTypes are the exceptions: they take the user and position ids from the profile read once
 * at construction.
 */
abstract class BaseSyncPresenter(override val view: BaseSyncContract.View) : BaseNetworkPresenter(view), BaseSyncContract.Presenter {

    /**
     * Compared with the httpStatus field inside a response body, which is separate from the HTTP
     * status that isUnauthorized checks in each error callback. A body with success false and
     * httpStatus 401 is treated as a rejected login. Any other unsuccessful body is treated as a
     * generic sync error.
     */
    val AUTH_ERROR_CODE = 401
    val PHOTO_ERROR_CODE = 405
    /**
     * One database service instance serves every step of the chain run by this presenter.
     */
    val dbServiceImpl = DbServiceImpl()
    val preferenceManager = PrefStorage.getPreferenceManager()
    /**
     * Read once when the presenter is built. The !! throws NullPointerException at construction if
     * no current profile is stored, so a presenter can only be created after a profile has been
     * saved.
     */
    private val profile: Profile = preferenceManager.getCurrentProfile()!!

    /**
     * Holds the Job returned by startRepeatingJob from the latest saveClients call. It is written
     * from a Dispatchers.IO coroutine, not from the main thread, and a later call replaces it
     * without joining the earlier one.
     */
    internal var job: Job? = null

    /**
     * Entry point of the upload chain. syncStorePoint starts only when the body reports success,
     * after the config is stored. An unsuccessful body or a network error ends the chain here
     * without a retry.
     */
    override fun loadConfig(context: Context) {
        val userId = preferenceManager.userId
        // positionId is converted with toInt here. getClients, loadAudit, loadTasks and loadPoll
        // repeat the same conversion, while loadAgentList and the type loaders pass
        // profile.positionId unchanged.
        val positionId = preferenceManager.positionId.toInt()
        val deviceToken = preferenceManager.deviceToken
        // This is the only ConfigRequest in the file built with a fourth, fixed string argument;
        // all the others pass three values.
        val configRequest = ConfigRequest(userId, positionId, deviceToken, "2.0.52")

        val request = Gson().toJson(configRequest)
        LogUtils.requestLog(context, "loadConfig", "api3/auditor/config", request)
        // subscribeOn(io) runs the request off the main thread and observeOn delivers the result
        // on the main thread, so the callbacks can touch the view directly. Most requests below
        // use the same pairing.
        ServiceGenerator.getRetrofit().config(configRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ configData ->
                    if (configData.success) {
                        // The body is serialized again with Gson only for the log; the same
                        // pattern appears in every success and 401 branch below.
                        Gson().toJson(configData).also { response ->
                            LogUtils.responseLog(context, "loadConfig", 200, response)
                        }
                        // saveConfig is called before syncStorePoint in the same callback, so the
                        // upload chain starts only after the new config has been handed to
                        // preferenceManager.
                        saveConfig(context, configData)
                        syncStorePoint(context)
                    } else if (configData.httpStatus == AUTH_ERROR_CODE) {
                        Gson().toJson(configData).also { response ->
                            LogUtils.responseLog(context, "loadConfig", AUTH_ERROR_CODE, response)
                        }
                        view.authError(context)
                    } else {
                        // A body that is neither successful nor 401 produces the generic syncing
                        // message and ends the chain.
                        view.error(context.getString(R.string.error_syncing))
                    }
                }, { e ->
                    if (e.isUnauthorized()) {
                        // Reached only for an HTTP 401 status. Every other error goes to
                        // view.error with its raw message.
                        view.authError(context)
                    } else {
                        view.error(e.localizedMessage)
                    }
                })
    }


    /**
     * Fetches the agent list using ids from the stored profile. A successful body is only logged:
     * nothing is stored and no further step starts from here. Failures take the same 401 and
     * generic paths as loadConfig.
     */
    override fun loadAgentList(context: Context) {
        val userId = profile.userId
        val positionId = profile.positionId
        val deviceToken = preferenceManager.deviceToken
        val configRequest = ConfigRequest(userId, positionId, deviceToken)

        val request = Gson().toJson(configRequest)
        LogUtils.requestLog(context, "getAgentList", "api3/auditor/agentsV2", request)
        ServiceGenerator.getRetrofit().getAgentList(configRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ agentList ->
                    if (agentList.success) {
                        Gson().toJson(agentList).also { response ->
                            LogUtils.responseLog(context, "getAgentList", 200, response)
                        }
                    } else if (agentList.httpStatus == AUTH_ERROR_CODE) {
                        Gson().toJson(agentList).also { response ->
                            LogUtils.responseLog(context, "getAgentList", AUTH_ERROR_CODE, response)
                        }
                        view.authError(context)
                    } else {
                        view.error(context.getString(R.string.error_syncing))
                    }
                }, { e ->
                    if (e.isUnauthorized()) {
                        view.authError(context)
                    } else {
                        view.error(e.localizedMessage)
                    }
                })
    }

    /**
     * Copies each config section that is present into preferences and leaves the stored value
     * unchanged for any section that is null. When config itself is null, nothing is written. The
     * server section has no null check. If config is present but server is missing, the !! throws
     * NullPointerException after the optional sections are already saved. RxJava then routes that
     * exception to loadConfig's error callback, so syncStorePoint is not called.
     */
    internal fun saveConfig(context: Context, configData: ConfigData) {
        configData.config?.let { configDetails ->
            configDetails.photo?.let { photoData ->
                preferenceManager.savePhotoPref(photoData)
            }

            configDetails.audit?.let {
                preferenceManager.saveAuditConfig(it)
            }

            configDetails.order?.let {
                preferenceManager.saveOrderConfig(it)
            }

            configDetails.clientRequiredFields?.let {
                preferenceManager.saveClientRequiredFields(it)
            }

            configDetails.clientUpdateFields?.let {
                preferenceManager.saveClientUpdateFields(it)
            }

            configDetails.client?.let {
                preferenceManager.saveClientConfig(it)
            }

            configDetails.gps?.let {
                preferenceManager.saveGpsPref(it)
            }

            // The time zone, offset and last server time are written in that order, and all three
            // need the server section.
            preferenceManager.setTimeZone(configDetails.server!!.timeZone)
            preferenceManager.setTimeZoneOffset(configDetails.server!!.timeZoneOffset)
            preferenceManager.setLastServerTime(configDetails.server!!.time)
        }
    }

    /**
     * First upload step: sends every client flagged as changed, with its pictures turned into
     * Base64 text. It goes directly to syncClients only when there are no changed clients.
     * Otherwise the response goes to SyncStorePointSuccessHandler and SyncStorePointErrorHandler,
     * which receive the list and this presenter, and syncClients is not called from this method.
     */
    override fun syncStorePoint(context: Context) {
        // No subscribeOn is set, so the query and the Base64 work below run on whatever thread the
        // source from dbServiceImpl emits on.
        dbServiceImpl.changedClientList
                .subscribe({ changedClientList ->
                    if (changedClientList.isNotEmpty()) {
                        val pointList = BaseChangedClients()
                        changedClientList.forEach { client ->
                            val imageList = arrayListOf<String>()
                            // Clients with a guidId take their pictures from photos, read as file
                            // paths. Each non-null path becomes one Base64 string: photos of [a,
                            // null, b] give two entries. A path that cannot be read or decoded
                            // still adds an empty string. When photos is null, imageListToUpload
                            // keeps its earlier value.
                            if (client.guidId != null) {
                                client.photos?.forEach {
                                    it?.let {
                                        val byeArray = convertByteArray(it)
                                        imageList.add(byeArray)
                                    }
                                }
                                client.photos?.let {
                                    client.imageListToUpload = imageList
                                }
                            } else {
                                // Otherwise the entries already in imageListToUpload are treated
                                // as file paths and replaced by their Base64 form. A null list
                                // becomes an empty one.
                                client.imageListToUpload?.forEach { convertedByte ->
                                    val bitmapResult = convertByteArray(convertedByte)
                                    imageList.add(bitmapResult)
                                }
                                client.imageListToUpload = imageList
                            }
                        }

                        pointList.deviceToken = preferenceManager.deviceToken
                        pointList.positionId = preferenceManager.positionId
                        pointList.userId = preferenceManager.userId
                        // The same client objects, now holding encoded images, are sent in the
                        // request and passed to the success handler, so the handler sees Base64
                        // lists rather than the original paths.
                        pointList.data = changedClientList.toMutableList()

                        Gson().toJson(pointList).also { request ->
                            LogUtils.requestLog(context, "saveStorePoint", "api3/auditor/setClient", request)
                        }

                        ServiceGenerator.getRetrofit().saveStorePoint(pointList)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(SyncStorePointSuccessHandler(context, changedClientList, this)::invoke, SyncStorePointErrorHandler(this, context)::invoke)
                    } else {
                        syncClients(context)
                    }
                }, { error ->
                    view.errorSyncing(error.localizedMessage)
                })
    }

    /**
     * Second upload step: reports the visits of clients not yet synced as ClientPojo records, or
     * goes on to sync when there are none.
     */
    override fun syncClients(context: Context) {
        dbServiceImpl.notSyncClients
                .subscribe({ clientList ->


                    if (clientList.isNotEmpty()) {

                        val list = arrayListOf<ClientPojo>()

                        clientList.forEach {
                            // Only visit fields are copied. A null id is sent as an empty string,
                            // the timestamp is the moment the record is built rather than a stored
                            // time, and the network provider name is read from the device for each
                            // client at send time.
                            val clientData = ClientPojo(
                                    it.id ?: "",
                                    it.visitStartTime,
                                    it.visitEndTime,
                                    it.internetStatus,
                                    System.currentTimeMillis(),
                                    it.gpsStatus,
                                    it.battery,
                                    it.device,
                                    it.mode,
                                    it.startVisitLat,
                                    it.startVisitLon,
                                    NetworkUtils.getProviderName(context))

                            list.add(clientData)
                        }

                        val clients = BaseClientResult()
                        clients.data = list
                        clients.deviceToken = preferenceManager.deviceToken
                        clients.positionId = preferenceManager.positionId
                        clients.userId = preferenceManager.userId

                        Gson().toJson(clients).also { request ->
                            LogUtils.requestLog(context, "postClients", "api3/auditor/checkIn", request)
                        }
                        // The success handler receives the original clientList, not the ClientPojo
                        // list built above.
                        ServiceGenerator.getRetrofit().postClients(clients)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(SyncClientsSuccessHandler(this, context, clientList)::invoke, SyncClientsErrorHandler(this, context)::invoke)

                    } else {
                        sync(context)
                    }
                }, { error ->
                    view.errorSyncing(error.localizedMessage)
                })
    }

    /**
     * Third upload step: posts every stored audit result in one request. The response goes to
     * SyncResponseHandler and SyncErrorHandler, and syncPollResult runs directly only when the
     * list is empty.
     */
    internal fun sync(context: Context) {
        val allAuditResultList = dbServiceImpl.allAuditResultList
        allAuditResultList.subscribe({ auditResultInfoList ->


            if (auditResultInfoList.isNotEmpty()) {

                val auditResult = BaseAuditResult()
                auditResult.deviceToken = preferenceManager.deviceToken
                auditResult.positionId = preferenceManager.positionId
                auditResult.userId = preferenceManager.userId
                auditResult.data = auditResultInfoList

                Gson().toJson(auditResult).also { request ->
                    LogUtils.requestLog(context, "postAuditResult", "api3/auditor/auditResult", request)
                }
                ServiceGenerator.getRetrofit().postAuditResult(auditResult)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SyncResponseHandler(context, auditResultInfoList, this)::invoke, SyncErrorHandler(this, context)::invoke)

            } else {
                syncPollResult(context)
            }
        }, { error ->
            view.errorSyncing(error.localizedMessage)
        })
    }

    /**
     * Fourth upload step, following the same pattern for poll results, and falling through to
     * uploadNoteData when none are stored.
     */
    internal fun syncPollResult(context: Context) {
        val allResultPollList = dbServiceImpl.allResultPollList
        allResultPollList.subscribe({ resultPollList ->

            if (resultPollList.isNotEmpty()) {

                val pollResult = BasePollResult()
                pollResult.deviceToken = preferenceManager.deviceToken
                pollResult.positionId = preferenceManager.positionId
                pollResult.userId = preferenceManager.userId
                pollResult.data = resultPollList

                Gson().toJson(pollResult).also { request ->
                    LogUtils.requestLog(context, "postPollResult", "api3/auditor/pollResult", request)
                }
                ServiceGenerator.getRetrofit().postPollResult(pollResult)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SyncPollResultSuccessHandler(context, resultPollList, this)::invoke, SyncPollResultErrorHandler(this, context)::invoke)
            } else {
                uploadNoteData(context)
            }
        }, { error ->
            view.errorSyncing(error.localizedMessage)
        })
    }

    /**
     * Unlike the earlier steps, this one starts the next step, uploadCommentData, at the top of
     * the callback. The rest of the chain therefore runs whether or not there are notes, and
     * without waiting for the note response. isNullOrEmpty treats a null list the same as an empty
     * one.
     */
    internal fun uploadNoteData(context: Context) {
        dbServiceImpl.noteDataList
                .subscribe({ noteDataList ->
                    uploadCommentData(context)
                    if (!noteDataList.isNullOrEmpty()) {
                        val noteData = BaseNoteResult()
                        noteData.deviceToken = preferenceManager.deviceToken
                        noteData.positionId = preferenceManager.positionId
                        noteData.userId = preferenceManager.userId
                        noteData.data = noteDataList

                        Gson().toJson(noteData).also { request ->
                            LogUtils.requestLog(context, "postNoteData", "api3/auditor/noteResult", request)
                        }
                        ServiceGenerator.getRetrofit()
                                .postNoteData(noteData)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(UploadNoteDataSuccessHandler(context, noteDataList, this)::invoke, UploadNoteDataErrorHandler(this, context)::invoke)
                    }
                }, { error ->
                    view.errorSyncing(error.localizedMessage)
                })

    }

    /**
     * Follows the same order as uploadNoteData: syncPhoto starts first and the comments are posted
     * alongside it. The comment payload goes through postNoteData, the same Retrofit method used
     * for notes; only the logged path differs.
     */
    private fun uploadCommentData(context: Context) {
        dbServiceImpl.commentData
                .subscribe({ commentList ->
                    syncPhoto(context)
                    if (!commentList.isNullOrEmpty()) {
                        val commentData = BaseCommentResult()
                        commentData.deviceToken = preferenceManager.deviceToken
                        commentData.positionId = preferenceManager.positionId
                        commentData.userId = preferenceManager.userId
                        commentData.data = commentList

                        Gson().toJson(commentData).also { request ->
                            LogUtils.requestLog(context, "postNoteData", "api3/auditor/commentResult", request)
                        }
                        ServiceGenerator.getRetrofit()
                                .postNoteData(commentData)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(UploadCommentDataSuccessHandler(context, commentList, this)::invoke, UploadCommentDataErrorHandler(this, context)::invoke)
                    }
                }, { error ->
                    view.errorSyncing(error.localizedMessage)
                })

    }

    /**
     * Starts one upload per stored photo, then calls syncTask right away without waiting for any
     * upload to finish. Both branches lead to syncTask, so an empty list only skips the uploads.
     */
    private fun syncPhoto(context: Context) {
        val photos = dbServiceImpl.allPhotos
        photos.subscribe({ list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    uploadPhoto(context, it)
                }
                syncTask(context)
            } else {
                syncTask(context)
            }
        }, { error ->
            view.errorSyncing(error.localizedMessage)
        })
    }

    /**
     * Sends one photo as a multipart form made of text parts plus the JPEG file. A record whose
     * file is missing, including a null path (which becomes File("")), is skipped without a
     * request and stays in the database.
     */
    private fun uploadPhoto(context: Context, it: PhotoResult) {
        val file = File(it.photoPath ?: "")

        if (file.exists()) {
            // Each text field becomes a text/plain part. Nullable category and client ids become
            // empty strings, and the remaining fields are sent in their toString form.
            val deviceToken = RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager.deviceToken)
            val positionId = RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager.positionId)
            val userId = RequestBody.create("text/plain".toMediaTypeOrNull(), preferenceManager.userId)
            val categoryId = RequestBody.create("text/plain".toMediaTypeOrNull(), it.categoryId ?: "")
            val clientId = RequestBody.create("text/plain".toMediaTypeOrNull(), it.clientId ?: "")
            val date = RequestBody.create("text/plain".toMediaTypeOrNull(), it.createdAt.toString())
            val lon = RequestBody.create("text/plain".toMediaTypeOrNull(), it.lon.toString())
            // The latitude is the eighth argument of uploadPhoto, ahead of lon.
            val lat = RequestBody.create("text/plain".toMediaTypeOrNull(), it.lat.toString())
            val startTime = RequestBody.create("text/plain".toMediaTypeOrNull(), it.visitStartTime.toString())
            val endTime = RequestBody.create("text/plain".toMediaTypeOrNull(), it.visitEndTime.toString())
            // The photo part carries the file itself, so this path involves no Base64 encoding and
            // no recompression, unlike convertByteArray.
            val photoBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)

            ("{" +
                    "deviceToken:${preferenceManager.deviceToken}, " +
                    "positionId:${preferenceManager.positionId}, " +
                    "userId:${preferenceManager.userId}, " +
                    "categoryId:${it.categoryId ?: ""}, " +
                    "clientId:${it.clientId ?: ""}, " +
                    "date:${it.createdAt}, " +
                    "photoBody:$file, " +
                    "\nlat:${it.lat}, " +
                    "lon:${it.lon}, " +
                    "startTime:${it.visitStartTime}, " +
                    "endTime:${it.visitEndTime}" +
                    "}").also { request -> LogUtils.requestLog(context, "uploadPhoto", "api3/auditor/setphoto", request) }
            // Runs on Schedulers.newThread rather than the io pool, so each photo started by
            // syncPhoto uploads on its own thread, in parallel with the others and with the rest
            // of the chain.
            ServiceGenerator.getRetrofit().uploadPhoto(deviceToken,
                    positionId,
                    userId,
                    categoryId,
                    clientId,
                    date,
                    photoBody,
                    lat,
                    lon,
                    startTime,
                    endTime)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ t ->
                        if (t != null && t.success) {
                            // The photo record is deleted only when the body reports success. An
                            // unsuccessful body leaves the record for the next sync and reports
                            // nothing to the view, and a failed delete is only logged.
                            val compliteble = dbServiceImpl.deletePhoto(it)
                            compliteble.subscribe(Action { }, Consumer { error ->
                                LogUtils.debug(error.message ?: "")
                            })
                        }
                    }, { e ->
                        if (e.isUnauthorized()) {
                            view.authError(context)
                        } else {
                            view.errorSyncing(e.localizedMessage)
                        }
                    })
        }
    }

    /**
     * Last upload step: sends the tasks returned by recentlyCreatedTasks, then starts the download
     * half with loadClients, either on a successful body or when there is nothing to send.
     */
    private fun syncTask(context: Context) {
        val recentlyCreatedTasks = dbServiceImpl.recentlyCreatedTasks
        recentlyCreatedTasks.subscribe({ list ->

            if (!list.isNullOrEmpty()) {
                val taskResult = BaseTaskResult().also {
                    it.deviceToken = preferenceManager.deviceToken
                    it.positionId = preferenceManager.positionId
                    it.userId = preferenceManager.userId
                }
                // A task with hasChanges 1 and status NEW_CREATED is sent with status 0 and id 0L.
                // This changes the objects returned by dbServiceImpl in place. Tasks with a null
                // or other hasChanges value keep their status and id.
                list.forEach { task ->
                    if (task.hasChanges != null && task.hasChanges == 1 && task.status == TaskStatus.NEW_CREATED.status) {
                        task.status = 0
                        task.id = 0L
                    }

                    // photo and imageResult hold file paths before this point and Base64 JPEG text
                    // after it. A file that cannot be read becomes an empty string, not null.
                    task.photo?.let { photo ->
                        task.photo = convertByteArray(photo)
                    }
                    task.imageResult?.let { imageResult ->
                        task.imageResult = convertByteArray(imageResult)
                    }
                }
                taskResult.data = list

                Gson().toJson(taskResult).also { request ->
                    LogUtils.requestLog(context, "uploadTaskList", "api3/auditor/settask", request)
                }
                // If the body is unsuccessful and not 401, the generic error is shown and
                // loadClients is not called, so the download half does not start.
                ServiceGenerator.getRetrofit().uploadTaskList(taskResult)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result ->
                            if (result.success) {
                                Gson().toJson(result).also { response ->
                                    LogUtils.responseLog(context, "uploadTaskList", 200, response)
                                }
                                loadClients(context)
                            } else if (result.httpStatus == AUTH_ERROR_CODE) {
                                Gson().toJson(result).also { response ->
                                    LogUtils.responseLog(context, "uploadTaskList", AUTH_ERROR_CODE, response)
                                }
                                view.authError(context)
                            } else {
                                view.errorSyncing(context.getString(R.string.error_syncing))
                            }
                        }, { e ->
                            if (e.isUnauthorized()) {
                                view.authError(context)
                            } else {
                                view.errorSyncing(e.localizedMessage)
                            }
                        })
            } else {
                loadClients(context)
            }
        }, { error ->
            view.errorSyncing(error.localizedMessage)
        })
    }

    /**
     * Reads the file at the given path, decodes it to a Bitmap and re-encodes it as JPEG at
     * quality 100. It returns those bytes as Base64 with NO_WRAP, so the string has no line
     * breaks. A path that cannot be opened, or a file BitmapFactory cannot decode, gives an empty
     * string instead of an exception. Because the image is recompressed, the result differs from
     * the file's original bytes even when the file is already a JPEG.
     */
    private fun convertByteArray(imageUrl: String): String {

        val file = File(imageUrl)
        var fWriter: FileInputStream? = null
        try {
            fWriter = FileInputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return ""
        }

        // use closes the stream whether or not decoding succeeds. decodeStream returns null for
        // data it cannot read, and that null becomes the empty-string result.
        val bitmap = fWriter.use { BitmapFactory.decodeStream(it) } ?: return ""
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val byteArray = baos.toByteArray()
        val byeImage = Base64.encodeToString(byteArray, Base64.NO_WRAP)

        return byeImage
    }

    /**
     * Downloads the client data as a raw ResponseBody instead of a parsed object and passes the
     * text to saveClients. Placing observeOn before subscribeOn does not change the threads: the
     * request still runs on io and the callbacks on the main thread. onSubscribe and onComplete do
     * nothing.
     */
    private fun getClients(context: Context) {
        // profile here is the PrefStorage manager, not the Profile field, so the ids come from
        // preferences rather than from the profile read at construction.
        val profile = preferenceManager

        val configRequest = ConfigRequest(
                profile.userId,
                profile.positionId.toInt(),
                profile.deviceToken)

        Gson().toJson(configRequest).also { request ->
            LogUtils.requestLog(context, "clientsV2", "api3/auditor/clientsV2", request)
        }
        ServiceGenerator.getRetrofit().clientsV2(configRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Observer<ResponseBody> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(response: ResponseBody) {
                        // string() consumes the body, so it is read once, then logged and saved.
                        val data = response.string()
                        LogUtils.responseLog(context, "clientsV2", 200, data)
                        saveClients(data, context)
                    }

                    override fun onError(e: Throwable) {
                        if (e.isUnauthorized()) {
                            view.authError(context)
                        } else {
                            view.errorSyncing(e.localizedMessage)
                        }
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Hands the client text to a coroutine and returns at once, so the callback in getClients
     * never waits for the database work. The IO-scope coroutine only launches a second coroutine
     * through startRepeatingJob and stores its Job. The saving itself runs on Dispatchers.Default,
     * not on IO.
     */
    internal fun saveClients(data: String, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            job = startRepeatingJob(context, data)
        }
    }

    /**
     * Start of the download half. It is called from syncTask once the task upload has succeeded or
     * when there were no tasks to send.
     */
    internal fun loadClients(context: Context) {
        getClients(context)
    }

    // Stores the downloaded clients (the clientsV2 object: clients, avatars, inventories), then
    // continues with loading tasks
    private fun startRepeatingJob(context: Context, data: String): Job = CoroutineScope(Dispatchers.Default).launch {
        saveClientsToDb(data, context)
    }

    /**
     * Fetches audits and stores them. loadPoll starts only after insertAudits completes, and a
     * failed insert ends the chain with errorSyncing.
     */
    internal fun loadAudit(context: Context) {
        val profile = preferenceManager

        val configRequest = ConfigRequest(
                profile.userId,
                profile.positionId.toInt(),
                profile.deviceToken)
        Gson().toJson(configRequest).also { request ->
            LogUtils.requestLog(context, "auditList", "api3/auditor/audit", request)
        }

        ServiceGenerator.getRetrofit().auditList(configRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseAudits ->
                    if (baseAudits.success) {
                        Gson().toJson(baseAudits).also { response ->
                            LogUtils.responseLog(context, "auditList", 200, response)
                        }
                        val auditList = baseAudits.audits
                        val audits = dbServiceImpl.insertAudits(auditList)
                        audits.subscribe(Action {
                            loadPoll(context)
                            LogUtils.debug("saved audits $auditList")
                        }, Consumer { error ->
                            view.errorSyncing(error.localizedMessage)
                        })
                    } else if (baseAudits.httpStatus == AUTH_ERROR_CODE) {
                        Gson().toJson(baseAudits).also { response ->
                            LogUtils.responseLog(context, "auditList", AUTH_ERROR_CODE, response)
                        }
                        view.authError(context)
                    } else {
                        view.errorSyncing(context.getString(R.string.error_syncing))
                    }
                }, { error ->
                    if (error.isUnauthorized()) {
                        view.authError(context)
                    } else {
                        view.errorSyncing(error.localizedMessage)
                    }
                })
    }

    /**
     * Fetches tasks, stores them with insertTasks, and runs loadAudit once the insert completes.
     * This gives the download order tasks, audits, polls, comment types, task types.
     */
    internal fun loadTasks(context: Context) {
        val profile = preferenceManager

        val configRequest = ConfigRequest(
                profile.userId,
                profile.positionId.toInt(),
                profile.deviceToken)

        Gson().toJson(configRequest).also { request ->
            LogUtils.requestLog(context, "loadTasks", "api3/auditor/task2", request)
        }

        ServiceGenerator.getRetrofit().loadTasks(configRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tasks ->
                    if (tasks.success) {
                        Gson().toJson(tasks).also { response ->
                            LogUtils.responseLog(context, "loadTasks", 200, response)
                        }
                        val taskList = tasks.task
                        val insertedTask = dbServiceImpl.insertTasks(taskList)
                        insertedTask.subscribe(Action {
                            loadAudit(context)
                        }, Consumer { error ->
                            view.errorSyncing(error.localizedMessage)
                        })
                    } else if (tasks.httpStatus == AUTH_ERROR_CODE) {
                        Gson().toJson(tasks).also { response ->
                            LogUtils.responseLog(context, "loadTasks", AUTH_ERROR_CODE, response)
                        }
                        view.authError(context)
                    } else {
                        view.errorSyncing(context.getString(R.string.error_syncing))
                    }

                }, { error ->
                    if (error.isUnauthorized()) {
                        view.authError(context)
                    } else {
                        view.errorSyncing(error.localizedMessage)
                    }
                })
    }

    /**
     * On success, saves the polls through updatePoll and calls loadCommentTypes immediately. The
     * poll saves are started but not awaited, so a save error is only printed and does not stop
     * the chain.
     */
    internal fun loadPoll(context: Context) {
        val profile = preferenceManager


        val configRequest = ConfigRequest(
                profile.userId,
                profile.positionId.toInt(),
                profile.deviceToken)

        Gson().toJson(configRequest).also { request ->
            LogUtils.requestLog(context, "pollList", "api3/auditor/poll", request)
        }

        ServiceGenerator.getRetrofit().pollList(configRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ polls ->

                    if (polls.success) {
                        Gson().toJson(polls).also { response ->
                            LogUtils.responseLog(context, "pollList", 200, response)
                        }
                        updatePoll(polls.polls)

                        loadCommentTypes(context)
                    } else if (polls.httpStatus == AUTH_ERROR_CODE) {
                        Gson().toJson(polls).also { response ->
                            LogUtils.responseLog(context, "pollList", AUTH_ERROR_CODE, response)
                        }
                        view.authError(context)
                    } else {
                        view.errorSyncing(context.getString(R.string.error_syncing))
                    }

                }, { error ->
                    if (error.isUnauthorized()) {
                        view.authError(context)
                    } else {
                        view.errorSyncing(error.localizedMessage)
                    }
                })
    }

    /**
     * Sets childRequired to "1" when at least one question has is_required "1", and to "0"
     * otherwise. For example, questions flagged "0", "1", "0" give "1", and a null or empty
     * question list gives "0". The poll objects are changed in place, and each one is saved with
     * its own call.
     */
    internal fun updatePoll(list: List<Poll>) {
        list.forEach { poll ->
            poll.childRequired = "0"
            if (poll.questions != null) {
                poll.questions!!.forEach { question ->
                    if (question.is_required == "1") {
                        poll.childRequired = "1"
                    }
                }
            }
            val completable = dbServiceImpl.savePoll(poll)
            completable.subscribe(Action { }, Consumer { error ->
                error.printStackTrace()
            })
        }
    }

    /**
     * loadTaskTypes is called first in the success callback, so task types load whether comment
     * types are stored, rejected or the body is null; only the network error callback skips them.
     * Comment types are saved only when the list is non-empty, so an empty list keeps the ones
     * already stored. Unlike the download steps before it, failures here go to view.error rather
     * than view.errorSyncing.
     */
    internal fun loadCommentTypes(context: Context) {
        val configRequest = ConfigRequest(profile.userId, profile.positionId, preferenceManager.deviceToken)
        Gson().toJson(configRequest).also { request ->
            LogUtils.requestLog(context, "getCommentTypes", "api3/auditor/comment", request)
        }
        ServiceGenerator.getRetrofit().getCommentTypes(configRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseCommentList ->
                    loadTaskTypes(context)
                    if (baseCommentList != null) {
                        if (baseCommentList.success) {
                            Gson().toJson(baseCommentList).also { response ->
                                LogUtils.responseLog(context, "getCommentTypes", 200, response)
                            }

                            if (baseCommentList.comments != null && baseCommentList.comments.isNotEmpty()) {
                                preferenceManager.saveCommentTypes(baseCommentList.comments)
                            }
                        } else if (baseCommentList.httpStatus == AUTH_ERROR_CODE) {
                            Gson().toJson(baseCommentList).also { response ->
                                LogUtils.responseLog(context, "getCommentTypes", AUTH_ERROR_CODE, response)
                            }
                            view.authError(context)
                        } else {
                            view.error(context.getString(R.string.error_syncing))
                        }
                    }
                }, { e ->
                    if (e.isUnauthorized()) {
                        view.authError(context)
                    } else {
                        view.error(e.localizedMessage)
                    }
                })
    }

    /**
     * Last step of the chain in this file. A successful response is handled by
     * TaskTypesResponseHandler, which receives this presenter. Network errors go to view.authError
     * for 401 and to view.error otherwise.
     */
    private fun loadTaskTypes(context: Context) {
        val configRequest = ConfigRequest(profile.userId, profile.positionId, preferenceManager.deviceToken)
        Gson().toJson(configRequest).also { request ->
            LogUtils.requestLog(context, "getTaskTypes", "api3/auditor/taskType", request)
        }
        ServiceGenerator.getRetrofit().getTaskTypes(configRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TaskTypesResponseHandler(context, this)::invoke, { error ->
                    if (error.isUnauthorized()) {
                        view.authError(context)
                    } else {
                        view.error(error.localizedMessage)
                    }
                })
    }
}
