/*
 * Runs a device sync that pushes locally stored results to the server and pulls reference data
 * back into the local database and preferences. Uploads start from database queries on
 * dbServiceImpl, and downloads start from Retrofit calls built from a ConfigRequest of user id,
 * position id and device token. Most calls run on a background scheduler, deliver on the main
 * thread, and pass results to a handler object that gets this presenter and the context. Those
 * handlers call back into the presenter's internal methods to pick the next step. Subscriptions go
 * through manageDisposable from BaseNetworkPresenter, and the preferences, the captured profile
 * and dbServiceImpl are shared by every step.
 */
package uz.salesdoctor.sd_audit.presentation.sync

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Agent
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.Inventory
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.database.dao.AppDataBase
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.ConfigData
import uz.salesdoctor.sd_audit.pojo.ConfigRequest
import uz.salesdoctor.sd_audit.presentation.timezone.TimeZoneChangeActivity
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.Parser
import uz.salesdoctor.sd_audit.utils.TimeUtils

/**
 * Implements SyncContract.Presenter and reports progress to the view through syncStage, authError
 * and error.
 */
class SyncPresenter(override val view: SyncContract.View) :
    BaseNetworkPresenter(view), SyncContract.Presenter {

    private var dataJob: Job? = null
    internal var job: Job? = null
    val AUTH_ERROR_CODE = 401
    val PHOTO_ERROR_CODE = 405
    /**
     * Holds the device token, user id, position id, agent names, config sections and server time
     * that the requests and saves read and write.
     */
    val preferenceManager = PrefStorage.getPreferenceManager()
    /**
     * Read once at construction: creating the presenter with no current profile throws here, and
     * later profile changes, including logOut, do not update this value.
     */
    private val profile = preferenceManager.getCurrentProfile()!!
    /**
     * Database access shared by the upload queries, the client save and the poll and config steps.
     */
    val dbServiceImpl = DbServiceImpl()

    /**
     * Audit results are read from the database and passed to AuditResultListHandler together with
     * this presenter. No scheduler is set here, so threading depends on what allAuditResultList
     * emits on.
     */
    override fun uploadAuditResult(context: Context) {
        manageDisposable {
            dbServiceImpl.allAuditResultList
                .subscribe(
                    AuditResultListHandler(this, context)::invoke,
                    AuditResultListErrorHandler(this)::invoke
                )
        }

    }

    /**
     * Same pattern as uploadAuditResult, but for stored poll results.
     */
    override fun uploadPollResult(context: Context) {

        manageDisposable {
            dbServiceImpl.allResultPollList
                .subscribe(
                    UploadPollResultRequest(this, context)::invoke,
                    UploadPollResultFailure(this)::invoke
                )
        }


    }

    /**
     * Picks up clients that are not yet synced. Its error handler is an object reference that gets
     * neither the presenter nor the context.
     */
    internal fun syncClients(context: Context) {
        manageDisposable {
            dbServiceImpl.notSyncClients.subscribe(
                SyncClientsHandler(this, context)::invoke,
                SyncClientsIgnoreError::invoke
            )
        }


    }

    /**
     * Stored photos go to UploadPhotoResultSuccess, and the error handler also gets the context.
     */
    override fun uploadPhotoResult(context: Context) {
        manageDisposable {
            dbServiceImpl.allPhotos.subscribe(
                UploadPhotoResultSuccess(this, context)::invoke,
                UploadPhotoResultError(this, context)::invoke
            )
        }
    }


    /**
     * Sends one photo as a multipart request in which every field is a text/plain part and the
     * image is a JPEG part. When the file does not exist, the method returns without a request, a
     * log entry or any view call.
     */
    internal fun uploadPhoto(context: Context, photoResult: PhotoResult) {

        // A null path is replaced so that File can still be built and checked by exists().
        val file = File(photoResult.photoPath ?: "")
        if (file.exists()) {

            val deviceToken = preferenceManager.deviceToken.toRequestBody("text/plain".toMediaTypeOrNull())
            val positionId = preferenceManager.positionId.toRequestBody("text/plain".toMediaTypeOrNull())
            val userId = preferenceManager.userId.toRequestBody("text/plain".toMediaTypeOrNull())
            // A null category or client id is sent as an empty text part, not left out of the
            // request.
            val categoryId = (photoResult.categoryId
                ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
            val clientId = (photoResult.clientId
                ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
            // Timestamps and coordinates are sent in their toString() form, so the server receives
            // whatever text those types produce.
            val date =
                photoResult.createdAt.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val lat =
                photoResult.lat.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val lon =
                photoResult.lon.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            // The image part is built from the file itself, so the stored bytes are sent as they
            // are with no re-encoding.
            val photoBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val startTime =
                photoResult.visitStartTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
            val endTime =
                photoResult.visitEndTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())

            // The log shows the same values as the request, but for the image it records only the
            // file's path.
            LogUtils.requestLog(
                context, "uploadPhoto",
                "api3/auditor/setphoto",
                "{deviceToken:" + preferenceManager.deviceToken + ", positionId:" + preferenceManager.positionId + ", userId:" + preferenceManager.userId + ", categoryId:" + (photoResult.categoryId ?: "") + ", clientId:" + (photoResult.clientId ?: "") + ", date:" + photoResult.createdAt + ", photoBody:" + file + ", \nlat:" + photoResult.lat + ", lon:" + photoResult.lon + ", startTime:" + photoResult.visitStartTime + ", endTime:" + photoResult.visitEndTime + "}"
            )
            // Runs on a new thread and delivers to PhotoResponseHandler on the main thread. The
            // handler gets the file together with the presenter.
            ServiceGenerator.getRetrofit()
                .uploadPhoto(
                    deviceToken,
                    positionId,
                    userId,
                    categoryId,
                    clientId,
                    date,
                    photoBody,
                    lat,
                    lon,
                    startTime,
                    endTime
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    PhotoResponseHandler(
                        context, file, this
                    )::invoke,
                    {
                        // A 401 is recognised by its HTTP status. Any other failure goes to the
                        // generic error path.
                        if (it.isUnauthorized()) {
                            view.authError(context)
                        } else {
                            view.error(it.localizedMessage)
                        }
                    }
                )

        }
    }


    /**
     * Recently created tasks go to TaskListHandler, and both handlers get the context.
     */
    internal fun syncTask(context: Context) {
        manageDisposable {
            dbServiceImpl.recentlyCreatedTasks.subscribe(
                TaskListHandler(this, context)::invoke,
                TaskListErrorHandler(this, context)::invoke
            )
        }
    }

    /**
     * Reads the image file, decodes it to a Bitmap, re-encodes it as JPEG at quality 100 and
     * returns the result as single-line Base64 because of NO_WRAP. The output is a fresh encoding,
     * so it is not the file's raw bytes.
     */
    internal fun convertByteArray(imageUrl: String): String {
        val file = File(imageUrl)
        var iStream: FileInputStream? = null
        // When the file cannot be opened, the stack trace is printed and the stream stays null, so
        // the method returns its initial value.
        try {
            iStream = FileInputStream(file)
        } catch (e1: FileNotFoundException) {
            e1.printStackTrace()
        }

        var base64 = ""
        if (iStream != null) {
            // use closes the stream as soon as decoding is done, before compression starts.
            val bm = iStream.use { BitmapFactory.decodeStream(it) }
            val baos = ByteArrayOutputStream()
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val b = baos.toByteArray()
            base64 = Base64.encodeToString(b, Base64.NO_WRAP)
        }
        return base64
    }

    /**
     * Clears the current working client right away on the calling thread, then clears the database
     * on the io scheduler. The next step is left to ClearAllLoadConfig.
     */
    internal fun clearAll(context: Context) {
        preferenceManager.currentWorkingClient = ""
        manageDisposable {
            Single.fromCallable { dbServiceImpl.clearAll() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ClearAllLoadConfig(this, context)::invoke,
                    ClearAllErrorHandler(this)::invoke
                )
        }

    }

    /**
     * The view is switched to the CONFIG stage before the request is made, so it shows this stage
     * even if the request fails.
     */
    override fun loadConfig(context: Context) {
        view.syncStage(SyncActivity.SyncStage.CONFIG)
        manageDisposable {
            val reqConfig = ConfigRequest(
                profile.userId,
                profile.positionId,
                preferenceManager.deviceToken
            )
            LogUtils.requestLog(context, "loadConfig", "api3/auditor/config", Gson().toJson(reqConfig))
            // The response goes to LoadConfigSuccessHandler, which gets this presenter and so can
            // reach saveConfig.
            ServiceGenerator.getRetrofit()
                .config(reqConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadConfigSuccessHandler(context, this)::invoke, LoadConfigErrorHandler(this, context)::invoke)
        }
    }

    /**
     * Starts TimeZoneChangeActivity with CLEAR_TOP. It finishes the caller only when the context
     * is an Activity, and other contexts are just used to start it.
     */
    private fun goToSyncActivity(context: Context) {
        val intent = Intent(context, TimeZoneChangeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * Loads agents with the same profile-based request as loadConfig, and AgentListHandler gets
     * the presenter to continue.
     */
    internal fun loadAgentList(context: Context) {
        manageDisposable {
            val reqConfig = ConfigRequest(
                profile.userId,
                profile.positionId,
                preferenceManager.deviceToken
            )
            LogUtils.requestLog(context, "getAgentList", "api3/auditor/agentsV2", Gson().toJson(reqConfig))
            ServiceGenerator.getRetrofit()
                .getAgentList(reqConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AgentListHandler(context, this)::invoke,
                    AgentListErrorHandler(this, context)::invoke
                )
        }
    }


    /**
     * Delegates to getClients.
     */
    override fun loadClients(context: Context) {
        getClients(context)
    }

    /**
     * Unlike most loaders, this one reads user and position ids from preferences instead of the
     * captured profile, and positionId.toInt() throws if that text is not an integer. The
     * subscription is not registered with manageDisposable.
     */
    private fun getClients(context: Context) {
        val reqConfig = ConfigRequest(
            preferenceManager.userId,
            preferenceManager.positionId.toInt(),
            preferenceManager.deviceToken
        )
        LogUtils.requestLog(context, "clientsV2", "api3/auditor/clientsV2", Gson().toJson(reqConfig))
        // In RxJava the position of subscribeOn does not matter, so the call still runs on io even
        // though subscribeOn comes after observeOn. Results go to ClientsResponseObserver.
        ServiceGenerator.getRetrofit()
            .clientsV2(reqConfig)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(ClientsResponseObserver(context, this))
    }

    /**
     * Replaces all stored clients with those parsed from the raw response text. The work runs in a
     * new IO coroutine scope that is not tied to the view, and loadAudit is called only after
     * clients, photos, inventories and agents are written.
     */
    internal fun saveClients(data: String, context: Context) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // The client table is emptied before parsing, so a failure later in this coroutine
            // leaves it empty or only partly filled.
            dbServiceImpl.deleteAllClientTable()
            // Read once, so every client in the batch gets the same syncTime.
            val currentTime = TimeUtils.getCurrentTime()
            val responseData = Parser.mainParser(data)
            val agents = ArrayList<Agent>()
            // Agent names come from preferences and are matched to each client's agents by id.
            val agentNames = preferenceManager.getAgentList()
            if (!responseData.clients.isNullOrEmpty()) {
                for (client in responseData.clients!!) {
                    val clientEntity = Client()
                    clientEntity.id = client.id
                    clientEntity.name = client.name
                    clientEntity.address = client.address
                    clientEntity.balance = client.balance
                    clientEntity.bar_code = client.barCode
                    clientEntity.category = client.categoryId
                    clientEntity.typeId = client.typeId
                    clientEntity.city = client.cityId
                    clientEntity.channel = client.channel
                    clientEntity.comment = client.comment
                    clientEntity.contact_person = client.contactPerson
                    clientEntity.firm_name = client.firmName
                    clientEntity.form_sob = client.formSob
                    clientEntity.lat = client.lat.toDouble()
                    clientEntity.lon = client.lng.toDouble()
                    clientEntity.tel = client.tel
                    clientEntity.region = client.region
                    clientEntity.orient = client.orient
                    clientEntity.syncTime = currentTime.toString()

                    // agentString is the comma-joined list of names whose ids matched. For
                    // example, matches named X and Y build "X,Y,", which becomes "X,Y" after the
                    // trailing comma is removed, and agents with no match add no name.
                    if (client.agents != null) {
                        val strBuilder = StringBuilder()
                        for (agent in client.agents) {
                            // Each agent is tagged with the owning client's id before it is
                            // collected for saving.
                            agent.clientId = client.id

                            for (names in agentNames) {
                                if (agent.agentId == names.id) {
                                    agent.name = names.name
                                    agents.add(agent)
                                    strBuilder.append(names.name).append(",")
                                }
                            }
                            agents.add(agent)
                        }
                        var agentsRes = strBuilder.toString()
                        agentsRes = agentsRes.removeSuffix(",")
                        clientEntity.agentString = agentsRes
                    }

                    // Only the ids of the client's avatars are kept, in imageListToUpload.
                    if (client.avatars != null && client.avatars.isNotEmpty()) {
                        val list = ArrayList<String>()
                        for (s in client.avatars) {
                            list.add(s.id);
                        }
                        clientEntity.imageListToUpload = list
                    }

                    if (client.avatarId != null) {
                        clientEntity.photoAvatar = client.avatarId
                    }

                    // Any value other than exactly "N", null included, marks the client as needing
                    // an audit.
                    clientEntity.needToAudit = if (client.needToAudit != "N") 1 else 0
                    // Visit day ids are joined with "/" and the last character is removed. For
                    // example, ids 1, 3 and 5 build "1/3/5/" and store "1/3/5". The non-empty
                    // check makes sure there is a character to remove.
                    if (client.visitDays != null && client.visitDays.isNotEmpty()) {
                        val str = StringBuilder()
                        for (s in client.visitDays) {
                            str.append(s.id).append("/")
                        }
                        clientEntity.visitDays = str.substring(0, str.length - 1)
                    }

                    // True only when the client's inventory list is present and not empty.
                    clientEntity.hasInventor = client.inventories != null && client.inventories.isNotEmpty()

                    // A null auditors list is replaced with an empty list before saving.
                    dbServiceImpl
                        .saveAuditorListWithoutCompletable(clientEntity.auditors ?: emptyList())

                    dbServiceImpl.saveNewClientWithoutThread(clientEntity)
                    // Stores placeholder inventory rows that hold only id and clientId. The
                    // top-level inventories loop below fills in their details.
                    if (client.inventories != null && client.inventories.isNotEmpty())
                        for (inventory in client.inventories) {
                            val inventoryEntity = Inventory()
                            inventoryEntity.id = inventory.id
                            inventoryEntity.clientId = client.id
                            dbServiceImpl.saveInventoryWithOutSingle(inventoryEntity)
                        }
                }

                // Top-level avatars are saved as ClientPhoto rows, each keeping its url and id.
                if (responseData.avatars!!.isNotEmpty()) {
                    responseData.avatars?.forEach {
                        val clientPhoto = ClientPhoto().apply {
                            url = it.url
                            id = it.id
                        }
                        dbServiceImpl.saveClientPhotoWithOutCompletable(clientPhoto)
                    }
                }

                // Each top-level inventory is looked up by id among the rows saved above. Ones
                // with no stored row are skipped, so details are merged only for inventories some
                // client listed.
                if (!responseData.inventories.isNullOrEmpty()) {
                    responseData.inventories?.forEach {
                        val inventory = dbServiceImpl.getInventoryWithoutSingle(it.id
                            ?: "")
                        inventory?.let { inventories ->
                            inventories.comment = it.comment
                            inventories.condition = it.condition
                            inventories.date_from = it.dateFrom
                            inventories.date_to = it.dateTo
                            inventories.model = it.model
                            inventories.name = it.name
                            inventories.serial_num = it.serialNumber
                            inventories.type = it.type
                            inventories.typeId = it.typeId
                            dbServiceImpl.saveInventoryWithOutSingle(inventories)

                        }
                    }
                }
            }

            // All collected agents are saved in a single call after every client has been
            // processed.
            if (agents.isNotEmpty()) {
                dbServiceImpl.saveAgentListWithoutCompletable(agents)
            }
            // Moves on to the audit stage from inside the coroutine.
            loadAudit(context)
        }
    }

    private fun startRepeatingJob(context: Context, data: String): Job {
        return CoroutineScope(Dispatchers.Default).launch {
            while (true) {
                repeatingJobBody(data, this@SyncPresenter, context)
                delay(500)
            }
        }
    }

    private fun repeatingJobBody(data: String, presenter: SyncPresenter, context: Context) {
    }

    fun getClient(id: String): Client {
        var client: Client? = null
        manageDisposable {
            dbServiceImpl.getClientById(id)
                .subscribe(
                    { client = it },
                    ClientErrorIgnorer::invoke
                )
        }
        return client!!
    }

    /**
     * Sets the AUDIT stage, then builds an AuditLoader from the profile-based request, this
     * presenter and the database instance. The loader itself is registered with manageDisposable.
     */
    override fun loadAudit(context: Context) {
        val db = AppDataBase.getInstance(context)
        view.syncStage(SyncActivity.SyncStage.AUDIT)
        val request = ConfigRequest(
            profile.userId,
            profile.positionId,
            preferenceManager.deviceToken
        )
        val disposable = AuditLoader(context, request, this, db)
        manageDisposable(disposable)
    }

    /**
     * Like getClients, this request takes its user and position ids from preferences, and a
     * non-integer position id throws.
     */
    internal fun loadTasks(context: Context) {
        manageDisposable {
            val reqConfig = ConfigRequest(
                preferenceManager.userId,
                preferenceManager.positionId.toInt(),
                preferenceManager.deviceToken
            )
            LogUtils.requestLog(context, "loadTasks", "api3/auditor/task2", Gson().toJson(reqConfig))
            ServiceGenerator.getRetrofit()
                .loadTasks(reqConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadTasksSuccessHandler(context, this)::invoke, LoadTasksErrorHandler(this, context)::invoke)
        }
    }

    /**
     * Loads polls, and LoadPollSuccessHandler gets this presenter to continue.
     */
    override fun loadPoll(context: Context) {
        manageDisposable {
            val reqConfig = ConfigRequest(
                profile.userId,
                profile.positionId,
                preferenceManager.deviceToken
            )
            LogUtils.requestLog(context, "pollList", "api3/auditor/poll", Gson().toJson(reqConfig))
            ServiceGenerator.getRetrofit()
                .pollList(reqConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadPollSuccessHandler(context, this)::invoke, LoadPollErrorHandler(this, context)::invoke)
        }
    }

    /**
     * Sets each poll's childRequired to "1" if any of its questions has is_required "1", and to
     * "0" otherwise. For example, questions marked "0", "1" and "0" give "1". Each poll is saved
     * in its own subscription, and threading depends on what savePoll returns.
     */
    internal fun updatePoll(polls: List<Poll>) {
        if (polls.isNotEmpty()) {
            for (poll in polls) {
                poll.childRequired = "0"
                // A poll with no question list keeps "0".
                if (poll.questions != null)
                    for (question in poll.questions) {
                        if (question.is_required == "1") {
                            poll.childRequired = "1"
                        }
                    }
                manageDisposable {
                    dbServiceImpl.savePoll(poll)
                        .subscribe(
                            {},
                            PollErrorIgnore::invoke
                        )
                }
            }
        }
    }

    /**
     * Loads the photo list, with the usual io-to-main threading and handler pair.
     */
    override fun loadPhoto(context: Context) {
        manageDisposable {
            val reqConfig = ConfigRequest(
                profile.userId,
                profile.positionId,
                preferenceManager.deviceToken
            )
            LogUtils.requestLog(context, "photoList", "api3/auditor/photo", Gson().toJson(reqConfig))
            ServiceGenerator.getRetrofit()
                .photoList(reqConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadPhotoSuccessHandler(context, this)::invoke, LoadPhotoErrorHandler(this, context)::invoke)
        }
    }

    /**
     * Loads client categories, and the handlers get the presenter and the context.
     */
    internal fun loadClientCategory(context: Context) {
        manageDisposable {
            val reqConfig = ConfigRequest(
                profile.userId,
                profile.positionId,
                preferenceManager.deviceToken
            )
            LogUtils.requestLog(context, "clientCategoryList", "api3/auditor/clientCategory", Gson().toJson(reqConfig))
            ServiceGenerator.getRetrofit()
                .clientCategoryList(reqConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClientCategoryHandler(this, context)::invoke, ClientCategoryErrorHandler(this, context)::invoke)
        }
    }

    /**
     * Loads client types in the same way as loadClientCategory.
     */
    internal fun loadClientTypes(context: Context) {
        manageDisposable {
            val reqConfig = ConfigRequest(
                profile.userId,
                profile.positionId,
                preferenceManager.deviceToken
            )
            LogUtils.requestLog(context, "getClientType", "api3/auditor/clientType", Gson().toJson(reqConfig))
            ServiceGenerator.getRetrofit()
                .getClientType(reqConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ClientTypesHandler(this, context)::invoke, ClientTypesErrorHandler(this, context)::invoke)
        }
    }

    /**
     * Loads comment types, and errors go to LoadCommentTypesErrorHandler.
     */
    internal fun loadCommentTypes(context: Context) {
        manageDisposable {
            val reqConfig = ConfigRequest(
                profile.userId,
                profile.positionId,
                preferenceManager.deviceToken
            )
            LogUtils.requestLog(context, "getCommentTypes", "api3/auditor/comment", Gson().toJson(reqConfig))
            ServiceGenerator.getRetrofit()
                .getCommentTypes(reqConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentTypesHandler(this, context)::invoke, LoadCommentTypesErrorHandler(this, context)::invoke)
        }
    }

    /**
     * Loads task types, and LoadTaskTypesSuccessHandler gets the presenter.
     */
    internal fun loadTaskTypes(context: Context) {
        manageDisposable {
            val reqConfig = ConfigRequest(
                profile.userId,
                profile.positionId,
                preferenceManager.deviceToken
            )
            LogUtils.requestLog(context, "getTaskTypes", "api3/auditor/taskType", Gson().toJson(reqConfig))
            ServiceGenerator.getRetrofit()
                .getTaskTypes(reqConfig)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadTaskTypesSuccessHandler(context, this)::invoke, LoadTaskTypesErrorHandler(this, context)::invoke)
        }
    }

    /**
     * Saves each config section only when it is present, so a missing section leaves the
     * previously saved preference in place. If config itself is null, nothing is saved and no time
     * check runs.
     */
    internal fun saveConfig(context: Context, configData: ConfigData) {
        if (configData.config != null) {
            if (configData.config.photo != null) {
                preferenceManager.savePhotoPref(configData.config.photo)
            }
            if (configData.config.audit != null) {
                preferenceManager.saveAuditConfig(configData.config.audit)
            }
            if (configData.config.order != null) {
                preferenceManager.saveOrderConfig(configData.config.order)
            }
            if (configData.config.clientRequiredFields != null) {
                preferenceManager.saveClientRequiredFields(configData.config.clientRequiredFields)
            }
            if (configData.config.clientUpdateFields != null) {
                preferenceManager.saveClientUpdateFields(configData.config.clientUpdateFields)
            }
            if (configData.config.client != null) {
                preferenceManager.saveClientConfig(configData.config.client)
            }
            if (configData.config.gps != null) {
                preferenceManager.saveGpsPref(configData.config.gps)
            }
            // The server section is required once config is present, and it throws if missing. It
            // is saved before the check below because that check reads the last server time back
            // from preferences.
            preferenceManager.setTimeZone(configData.config.server!!.timeZone)
            preferenceManager.setTimeZoneOffset(configData.config.server.timeZoneOffset)
            preferenceManager.setLastServerTime(configData.config.server.time)

            // The device's current offset in minutes. For UTC+5 this is 18,000,000 ms / 1000 / 60
            // = 300, which is compared with the server's offset.
            val timeZoneOffset = TimeZone.getDefault().getOffset(Date().time) / 1000 / 60
            val serverOffset = configData.config.server.timeZoneOffset
            val timeIsCorrect = TimeUtils.isDeviceTimeCorrectWithSavedServerTime(preferenceManager.getLastServerTime())
            // A mismatch in either the offset or the device time sends the user to
            // TimeZoneChangeActivity.
            if (timeZoneOffset != serverOffset || !timeIsCorrect) {
                goToSyncActivity(context)
            }
        }
    }


    /**
     * Removes the current profile from preferences if there is one. The profile field captured at
     * construction keeps its old value.
     */
    override fun logOut() {
        if (preferenceManager.getCurrentProfile() != null) {
            preferenceManager.removeCurrentProfile(preferenceManager.getCurrentProfile()!!)
        }
    }
}
