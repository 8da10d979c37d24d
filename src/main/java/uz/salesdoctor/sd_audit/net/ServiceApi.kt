/*
 * Declares the auditor server's HTTP endpoints as a Retrofit interface, and ServiceGenerator turns
 * it into a client bound to a base URL. Most calls POST a request object that Gson writes as the
 * JSON body. They return an RxJava Observable that runs the request when subscribed and emits the
 * parsed reply once. Relative paths are joined to whatever base URL the generator uses. The
 * multipart calls send each field as its own RequestBody part, so callers must wrap even plain ids
 * and coordinates in RequestBody objects.
 */
package uz.salesdoctor.sd_audit.net

import io.reactivex.Observable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

import uz.salesdoctor.sd_audit.database.Audit
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.Poll
import uz.salesdoctor.sd_audit.pojo.BaseAgentV2List
import uz.salesdoctor.sd_audit.pojo.BaseAuditResult
import uz.salesdoctor.sd_audit.pojo.BaseChangedClients
import uz.salesdoctor.sd_audit.pojo.BaseChannel
import uz.salesdoctor.sd_audit.pojo.BaseClientCategory
import uz.salesdoctor.sd_audit.pojo.BaseClientResult
import uz.salesdoctor.sd_audit.pojo.BaseClientType
import uz.salesdoctor.sd_audit.pojo.BaseCommentList
import uz.salesdoctor.sd_audit.pojo.BaseCommentResult
import uz.salesdoctor.sd_audit.pojo.BaseLocationInfo
import uz.salesdoctor.sd_audit.pojo.BaseNoteResult
import uz.salesdoctor.sd_audit.pojo.BasePhotoResult
import uz.salesdoctor.sd_audit.pojo.BasePollResult
import uz.salesdoctor.sd_audit.pojo.BaseResponse
import uz.salesdoctor.sd_audit.pojo.BaseResponseAudit
import uz.salesdoctor.sd_audit.pojo.BaseResponseOne
import uz.salesdoctor.sd_audit.pojo.BaseResponsePhotoOption
import uz.salesdoctor.sd_audit.pojo.BaseResponsePoll
import uz.salesdoctor.sd_audit.pojo.BaseSyncResponse
import uz.salesdoctor.sd_audit.pojo.BaseTask
import uz.salesdoctor.sd_audit.pojo.BaseTaskResult
import uz.salesdoctor.sd_audit.pojo.BaseTaskTypeList
import uz.salesdoctor.sd_audit.pojo.BaseTerritory
import uz.salesdoctor.sd_audit.pojo.ClientBalance
import uz.salesdoctor.sd_audit.pojo.ConfigData
import uz.salesdoctor.sd_audit.pojo.ConfigRequest
import uz.salesdoctor.sd_audit.pojo.DailyReportResponse
import uz.salesdoctor.sd_audit.pojo.DashboardRequest
import uz.salesdoctor.sd_audit.pojo.DashboardStatus
import uz.salesdoctor.sd_audit.pojo.GpsVisit
import uz.salesdoctor.sd_audit.pojo.Knowledge
import uz.salesdoctor.sd_audit.pojo.LoginRequest
import uz.salesdoctor.sd_audit.pojo.LoginResponse
import uz.salesdoctor.sd_audit.pojo.PhotoOption
import uz.salesdoctor.sd_audit.pojo.ProfileRequest
import uz.salesdoctor.sd_audit.pojo.ProfileResponse
import uz.salesdoctor.sd_audit.pojo.ReportClientBalance
import uz.salesdoctor.sd_audit.pojo.ReportRequest
import uz.salesdoctor.sd_audit.pojo.ReportSummery
import uz.salesdoctor.sd_audit.pojo.ReportSummeryDetails
import uz.salesdoctor.sd_audit.pojo.ServerResponse
import uz.salesdoctor.sd_audit.pojo.SetPhotoResponse
import uz.salesdoctor.sd_audit.pojo.Success
import uz.salesdoctor.sd_audit.pojo.Summary
import uz.salesdoctor.sd_audit.pojo.SummaryDetails
import uz.salesdoctor.sd_audit.pojo.VisitByGps
import uz.salesdoctor.sd_audit.pojo.VisitByGpsDetails
import uz.salesdoctor.sd_audit.utils.ReportDetails

interface ServiceApi {

    /**
     * The code goes into the URL query of a GET, so code=abc requests add?code=abc relative to the
     * base URL.
     */
    @GET("add")
    fun checkServer(@Query("code") code: String): Observable<ServerResponse>

    @POST("api4/login")
    fun login(@Body loginRequest: LoginRequest): Observable<LoginResponse>

    @POST("api3/auditor/profile")
    fun profile(@Body profileRequest: ProfileRequest): Observable<ProfileResponse>

    @POST("api3/auditor/config")
    fun config(@Body configRequest: ConfigRequest): Observable<ConfigData>

    /**
     * Gson parses the reply straight into a BaseResponse of Client rows.
     */
    @POST("api3/auditor/clients")
    fun clients(@Body configRequest: ConfigRequest): Observable<BaseResponse<Client>>

    /**
     * Returning a raw ResponseBody skips Gson, so the caller must read and parse the stream
     * itself; it can be read only once and must be closed.
     */
    @POST("api3/auditor/clientsV2")
    fun clientsV2(@Body configRequest: ConfigRequest): Observable<ResponseBody>

    /**
     * Takes a DashboardRequest rather than the ConfigRequest used by the list calls around it.
     */
    @POST("api3/auditor/total")
    fun getTodayDashboardStatus(@Body dashboardRequest: DashboardRequest): Observable<DashboardStatus>

    @POST("api3/auditor/audit")
    fun auditList(@Body configRequest: ConfigRequest): Observable<BaseResponseAudit<Audit>>

    /**
     * Like the neighbouring list calls, it sends the same ConfigRequest body; only the path and
     * the reply type differ.
     */
    @POST("api3/auditor/clientCategory")
    fun clientCategoryList(@Body configRequest: ConfigRequest): Observable<BaseClientCategory>

    @POST("api3/auditor/photo")
    fun photoList(@Body configRequest: ConfigRequest): Observable<BaseResponsePhotoOption<PhotoOption>>

    @POST("api3/auditor/poll")
    fun pollList(@Body configRequest: ConfigRequest):Observable<BaseResponsePoll<Poll>>

    @POST("api3/auditor/channel")
    fun getChannelList(@Body configRequest: ConfigRequest):Observable<BaseChannel>

    @POST("api3/auditor/territory")
    fun getTerritoryList(@Body configRequest: ConfigRequest):Observable<BaseTerritory>

    @POST("api3/auditor/agentsV2")
    fun getAgentList(@Body configRequest: ConfigRequest):Observable<BaseAgentV2List>

    @POST("api3/auditor/comment")
    fun getCommentTypes(@Body configRequest: ConfigRequest): Observable<BaseCommentList>

    @POST("api3/auditor/clientType")
    fun getClientType(@Body configRequest: ConfigRequest):Observable<BaseClientType>

    @POST("api3/auditor/taskType")
    fun getTaskTypes(@Body configRequest: ConfigRequest):Observable<BaseTaskTypeList>

    @POST("api3/auditor/task2")
    fun loadTasks(@Body configRequest: ConfigRequest): Observable<BaseTask>

    /**
     * All the result uploads from here to checkIn share BaseSyncResponse as their reply type.
     */
    @POST("api3/auditor/auditResult")
    fun postAuditResult(@Body baseAuditResult: BaseAuditResult): Observable<BaseSyncResponse>

    @POST("api3/auditor/pollResult")
    fun postPollResult(@Body basepollResult: BasePollResult): Observable<BaseSyncResponse>

    /**
     * postNoteData is overloaded: Kotlin picks this commentResult endpoint when passed a
     * BaseCommentResult.
     */
    @POST("api3/auditor/commentResult")
    fun postNoteData(@Body basepollResult: BaseCommentResult): Observable<BaseSyncResponse>

    /**
     * A BaseNoteResult argument picks this noteResult endpoint instead, so the argument's type
     * alone decides the path.
     */
    @POST("api3/auditor/noteResult")
    fun postNoteData(@Body basepollResult: BaseNoteResult): Observable<BaseSyncResponse>

    /**
     * The client results go to the checkIn path.
     */
    @POST("api3/auditor/checkIn")
    fun postClients(@Body baseClientResult: BaseClientResult): Observable<BaseSyncResponse>

    /**
     * The reply's payload is parsed as a map from string to string.
     */
    @POST("api3/auditor/setClient")
    fun saveStorePoint(@Body configRequest: BaseChangedClients): Observable<BaseResponseOne<Map<String, String>>>

    @POST("api3/auditor/setphoto")
    @Multipart
    fun uploadPhoto(@Part("deviceToken") deviceToken: RequestBody,
                    @Part("positionId") positionId: RequestBody,
                    @Part("userId") userId: RequestBody,
                    @Part("categoryId") categoryId: RequestBody,
                    @Part("clientId") clientId: RequestBody,
                    @Part("date") date: RequestBody,
                    @Part("photo") photoBody: RequestBody,
                    @Part("lat") lat: RequestBody,
                    @Part("lon") lon: RequestBody,
                    @Part("checkInTime") visitStartTime: RequestBody,
                    @Part("checkOutTime") visitEndTime: RequestBody): Observable<SetPhotoResponse>

    /**
     * The reply is typed Any, so Gson builds a generic structure of maps and lists rather than a
     * model class.
     */
    @POST("api3/auditor/test")
    @Multipart
    fun uploadTask(@Part("deviceToken") deviceToken: RequestBody,
                   @Part("positionId") positionId: RequestBody,
                   @Part("userId") userId: RequestBody,
                   @Part("agentId") agentId: RequestBody,
                   @Part("clientId") clientId: RequestBody,
                   @Part("date") date: RequestBody,
                   @Part("photo") photoBody: RequestBody,
                   @Part("deadline") deadline: RequestBody,
                   @Part("typeId") typeId: RequestBody,
                   @Part("name") name: RequestBody,
                   @Part("status") status: RequestBody):Observable<Any>

    /**
     * Unlike uploadTask, this sends the tasks as one JSON body, and the reply payload is a single
     * string.
     */
    @POST("api3/auditor/settask")
    fun uploadTaskList(@Body taskResult: BaseTaskResult): Observable<BaseResponseOne<String>>

    /**
     * GPS track points go up as a BaseLocationInfo body, and the reply is the shared sync
     * response.
     */
    @POST("api3/auditor/gpsTrack")
    fun sendLocationInfo(@Body result: BaseLocationInfo): Observable<BaseSyncResponse>
    @POST("api3/auditor/getDaily")
    fun getDailyReport(@Body  reportRequest: ReportRequest):Observable<DailyReportResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segments
     * in the base URL are not kept. The same holds for the next two calls.
     */
    @POST("/api3/auditor/clientBalance")
    fun getClientBalance(@Body balanceRequest:ClientBalance):Observable<ReportClientBalance>
    @POST("/api3/auditor/getSummary")
    fun getSummary(@Body requestData: Summary):Observable<ReportSummery>

    @POST("/api3/auditor/detailSummary")
    fun getSummaryDetail(@Body requestData: SummaryDetails):Observable<ReportSummeryDetails>

    @POST("api3/auditor/gpsVisit")
    fun getVisitByGps(@Body reportRequest: VisitByGps):Observable<GpsVisit>

    @POST("api3/auditor/gpsVisitBy")
    fun getVisitByGpsDetails(@Body reportRequest: VisitByGpsDetails):Observable<ReportDetails>

    

    
    /**
     * The query u=agent is fixed in the path literal. The token travels in a deviceToken header
     * rather than in a body.
     */
    @GET("api3/knowledgeBase?u=agent")
    fun getKnowledgeBase(@Header("deviceToken") token:String):Observable<Knowledge>



    @Multipart
    @POST("api3/auditor/setMainAvatar")
    fun setMainPhoto(@Part("deviceToken") deviceToken: RequestBody,
                   @Part("positionId") positionId: RequestBody,
                   @Part("userId") userId: RequestBody,
                   @Part("photoId") photoId: RequestBody):Observable<Success>




    /**
     * The new avatar photo is sent as a multipart part together with the client id.
     */
    @Multipart
    @POST("api3/auditor/avatar")
    fun setClientAvatar(@Part("deviceToken") deviceToken: RequestBody,
                   @Part("positionId") positionId: RequestBody,
                   @Part("userId") userId: RequestBody,
                   @Part("clientId") clientId: RequestBody,
                   @Part("photo") photoBody: RequestBody):Observable<BasePhotoResult>


    /**
     * This has the same part layout as setMainPhoto, and only the path differs.
     */
    @Multipart
    @POST("api3/auditor/deleteAvatar")
    fun deleteAvatar(@Part("deviceToken") deviceToken: RequestBody,
                        @Part("positionId") positionId: RequestBody,
                        @Part("userId") userId: RequestBody,
                        @Part("photoId") photoId: RequestBody):Observable<Success>



}
