/*
 * Runs one client's detail screen. It loads the client, its audits, polls, photos, note and
 * comment from the local database through DbServiceImpl, writes edits back, and sends avatar
 * deletions to the server. Most database calls are RxJava subscriptions handed to
 * manageDisposable, and they report failures through view.errorUpdating. Note, comment, photo and
 * client observation go through LiveData tied to the activity's lifecycle instead. The client id
 * kept in PreferenceManager is the shared state: getAudits, getClientById and getClient store it,
 * while getPolls, deleteAuditResult and deletePollResult read it back, so one of the first group
 * must run before the second. Multi-step updates and deletions start each step from the previous
 * step's success callback.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.content.Context

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import uz.salesdoctor.sd_audit.base.BaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.CommentData
import uz.salesdoctor.sd_audit.database.NoteData
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.utils.LogUtils

class ClientDetailPresenter(override val view: ClientDetailContract.View,
) : BaseNetworkPresenter(view), ClientDetailContract.Presenter {
    /**
     * Process-wide preferences from PrefStorage. Its clientId carries the current client between
     * calls that do not take it as a parameter.
     */
    val preferenceManager: PreferenceManager = PrefStorage.preferenceManager
    /**
     * A new DbServiceImpl for each presenter; every database call in this class goes through it.
     */
    val dbServiceImpl: DbServiceImpl = DbServiceImpl()

    /**
     * Saves the client, then removes its audit results, poll results, photos, comment and note,
     * each step started from the previous step's success callback. Every error handler also calls
     * finishActivity, so the screen closes whether or not the chain completes. A failure at the
     * photo step, for example, leaves the comment and note data in place, because those deletes
     * are never subscribed.
     */
    override fun deleteClientInfo(client: Client) {
        manageDisposable {
            dbServiceImpl.updateClient(client)
            .subscribe(
                {
                    dbServiceImpl.deleteAuditResultByClientId(client.id)
                        .subscribe(
                            {
                                dbServiceImpl.deletePollResultByClientId(client.id)
                                    .subscribe(
                                        {
                                            dbServiceImpl.deletePhotoByClientId(client.id)
                                                .subscribe(
                                                    {
                                                        dbServiceImpl.deleteCommentData(client.id)
                                                            .subscribe(
                                                                {
                                                                    dbServiceImpl.deleteNoteData(
                                                                        client.id
                                                                    )
                                                                        .subscribe(
                                                                            {
                                                                                view.finishActivity()
                                                                            },
                                                                            {
                                                                                view.finishActivity()
                                                                            }
                                                                        )
                                                                },
                                                                {
                                                                    view.finishActivity()
                                                                }
                                                            )
                                                    },
                                                    {
                                                        view.finishActivity()
                                                    }
                                                )
                                        },
                                        {
                                            view.finishActivity()
                                        }
                                    )
                            },
                            {
                                view.finishActivity()
                            }
                        )
                },
                {
                    view.finishActivity()
                }
            )
        }
    }

    /**
     * Success does nothing here; the view hears only about a failure, and no list is reloaded
     * afterwards.
     */
    override fun deleteNote(clientId: String) {
        dbServiceImpl.deleteNoteData(clientId)
            .subscribe({ }, { throwable -> view.errorUpdating(throwable.localizedMessage) })
    }

    /**
     * Same shape as deleteNote, applied to the client's comment row.
     */
    override fun deleteComment(clientId: String) {
        dbServiceImpl.deleteCommentData(clientId)
            .subscribe({ }, { throwable -> view.errorUpdating(throwable.localizedMessage) })
    }

    override fun deleteAuditResult(id: String) {
        manageDisposable {
            // Acts on the client id last stored by getAudits, getClientById or getClient. On
            // success the audit list for that client is reloaded.
            dbServiceImpl.deleteAuditResult(id, preferenceManager.clientId)
            .subscribe(
                { getAudits(preferenceManager.clientId) },
                { throwable ->
                    view.errorUpdating(throwable.localizedMessage)
                }
            )
        }
    }

    override fun deletePollResult(id: String) {
        manageDisposable {
            // Reads the stored client id, so it depends on an earlier loader call. On success it
            // refreshes through getAudits, the same reload used after an audit delete, not through
            // getPolls directly.
            dbServiceImpl.deletePollResult(id, preferenceManager.clientId)
            .subscribe(
                { getAudits(preferenceManager.clientId) },
                { throwable ->
                    view.errorUpdating(throwable.localizedMessage)
                }
            )
        }
    }

    override fun logOut() {
        // Removes the profile only when one exists; the second getCurrentProfile call relies on
        // the first check for its non-null assertion.
        if (preferenceManager.getCurrentProfile() != null) {
            preferenceManager.removeCurrentProfile(preferenceManager.getCurrentProfile()!!)
        }
    }

    override fun setCurrentWorkingClient(clientId: String?) {
        // A null id is stored as an empty string, so getCurrentWorkingClient still returns a
        // String after null is passed.
        preferenceManager.currentWorkingClient = clientId ?: ""
    }

    override fun getCurrentWorkingClient(): String {
        return preferenceManager.currentWorkingClient
    }

    override fun getPolls() {
        manageDisposable {
            // Uses the stored client id rather than a parameter, so the polls belong to whichever
            // client was recorded last.
            dbServiceImpl.getPollPojo(preferenceManager.clientId)
                .subscribe(
                        { polls -> view.loadedPollList(polls) },
                        { throwable -> view.errorUpdating(throwable.localizedMessage) }
                )
        }
    }

    override fun getAudits(clientId: String) {
        // Stored first: GetAuditsSuccess goes on to getPolls, which reads it back, and the
        // client's LiveData may not have stored it yet.
        preferenceManager.clientId = clientId
        manageDisposable {
            dbServiceImpl.getAuditPojoList(clientId).subscribe(
            GetAuditsSuccess(this), {
                view.errorUpdating(it.localizedMessage)
            }
        )
        }
    }

    override fun getClientById(clientId: String) {
        manageDisposable {
            dbServiceImpl.getClientById(clientId)
            .subscribe(
                { client ->
                    view.loadedClient(client)
                    // The id is stored only after a successful load, and after the view already
                    // has the client, so a failed lookup leaves the previous client id in place.
                    preferenceManager.clientId = clientId
                },
                { throwable -> view.errorUpdating(throwable.localizedMessage) }
            )
        }
    }

    override fun getClient(context: ClientDetailActivity, clientId: String) {
        // An empty id skips observation entirely, so the view gets no client from this call.
        if (clientId.isNotEmpty())
            // With the activity as lifecycle owner, each later change to this client is sent to
            // the view again and the id is stored again, until the activity is destroyed.
            dbServiceImpl.getClient(clientId).observe(context)
                { client ->
                    view.loadedClient(client)
                    preferenceManager.clientId = clientId
                }
    }

    /**
     * Saves the client without telling the view on success; updateClientData below does the same.
     */
    override fun updateClient(client: Client) {
        manageDisposable {
            dbServiceImpl.updateClient(client)
            .subscribe(
                {},
                {
                    view.errorUpdating(it.localizedMessage)
                }
            )
        }
    }

    // Stores the visit times on audits, then polls, notes, comments and photos, then closes the screen.
    override fun updateAudits(client: Client) {
        // Both times are read once and passed down, so every step in the chain writes the same
        // pair even if the client object changes in the meantime.
        val checkInTime = client.visitStartTime
        val checkOutTime = client.visitEndTime
        manageDisposable {
            // A failure at any step reports the error and stops the chain. This presenter does not
            // undo steps that already ran, and the screen stays open.
            dbServiceImpl.updateAuditResults(client.id, checkInTime, checkOutTime).subscribe(
            {
                updatePolls(client.id, checkInTime, checkOutTime)
            }, {
                view.errorUpdating(it.localizedMessage)
            }
        )
        }
    }

    private fun updatePolls(clientId: String, checkInTime: Long, checkOutTime: Long) {
        manageDisposable {
            dbServiceImpl.updatePollResult(clientId, checkInTime, checkOutTime).subscribe(
            {
                updateNoteData(clientId, checkInTime, checkOutTime)
            }, {
                view.errorUpdating(it.localizedMessage)
            }
        )
        }
    }

    private fun updateNoteData(clientId: String, checkInTime: Long, checkOutTime: Long) {
        manageDisposable {
            dbServiceImpl.updateNoteData(clientId, checkInTime, checkOutTime).subscribe(
            {
                updateCommentData(clientId, checkInTime, checkOutTime)
            }, {
                view.errorUpdating(it.localizedMessage)
            }
        )
        }
    }

    private fun updateCommentData(clientId: String, checkInTime: Long, checkOutTime: Long) {
        manageDisposable {
            dbServiceImpl.updateCommentData(clientId, checkInTime, checkOutTime).subscribe(
            {
                updatePhotos(clientId, checkInTime, checkOutTime)
            }, {
                view.errorUpdating(it.localizedMessage)
            }
        )
        }
    }

    /**
     * Last link in the chain: only its success closes the screen.
     */
    private fun updatePhotos(clientId: String, checkInTime: Long, checkOutTime: Long) {
        manageDisposable {
            dbServiceImpl.updatePhoto(clientId, checkInTime, checkOutTime).subscribe(
            {
                view.finishActivity()
            }, {
                view.errorUpdating(it.localizedMessage)
            }
        )
        }
    }

    override fun getPhotos(clientId: String, context: ClientDetailActivity) {
        // Each call adds another observer for the activity's lifetime, and every photo list it
        // emits goes to view.updatePhotos.
        dbServiceImpl.getAllPhotosByClientIdLiveData(clientId).observe(context)
            { photoResults ->
                view.updatePhotos(photoResults)
            }
    }

    override fun getNote(clientId: String, context: ClientDetailActivity) {
        // Like getPhotos, this keeps observing, so later saves of the note reach showNoteData
        // without another call.
        dbServiceImpl.getNoteByClientIdLiveData(clientId).observe(context)
        {
            view.showNoteData(it)
        }
    }

    override fun getComment(clientId: String, context: ClientDetailActivity) {
        // Observes the comment the same way getNote observes the note.
        dbServiceImpl.getCommentByClientIdLiveData(clientId).observe(context)
        {
            view.showCommentData(it)
        }
    }


    override fun getProfilePhoto(clientId: String, context: ClientDetailActivity) {
       manageDisposable {
           // Loads the client's photos once through Rx, unlike getPhotos, which keeps observing;
           // the result goes to view.getClientPhoto.
           dbServiceImpl.getAllPhotoByClientId(clientId)
           .subscribe(
               {
                   view.getClientPhoto(it)
               },
               { throwable ->
                   view.errorUpdating(throwable.localizedMessage)
               }
           )
       }
    }

    override fun getAllPhotos(clientId: String) {
        manageDisposable {
            dbServiceImpl.getAllPhotosByClientId(clientId)
            .subscribe(
                GetAllPhotosSuccess(this),
                { throwable ->
                    view.errorUpdating(throwable.localizedMessage)
                }
            )
        }
    }

    override fun saveNoteData(noteData: NoteData) {
        manageDisposable {
            dbServiceImpl.saveNoteData(noteData).subscribe(
            {
                view.noteDataSaved()
            }, {
                view.errorUpdating(it.localizedMessage)
            }
        )
        }
    }

    override fun saveCommentData(commentData: CommentData) {
        manageDisposable {
            dbServiceImpl.saveCommentData(commentData).subscribe(
            {
                // Saving a comment reports success through the same noteDataSaved callback that
                // saving a note uses.
                view.noteDataSaved()
            }, {
                view.errorUpdating(it.localizedMessage)
            }
        )
        }
    }

    override fun getNoteData(clientId: String) {
        manageDisposable {
            dbServiceImpl.getNoteDataByClientId(clientId)
            .subscribe(
                { noteData -> view.loadedNoteData(noteData) },
                GetNoteDataError(this)
            )
        }
    }

    override fun checkNotAudit(clientId: String) {
        manageDisposable {
            dbServiceImpl.getAuditPojoList(clientId).subscribe(CheckNotAuditAudits(this), {
            // Errors are only printed here; the view gets no message, so a failed check shows
            // nothing to the user.
            it.printStackTrace()
        })
        }
    }

    override fun setDeletePhoto(context: Context, photoId: String, client: Client, main: String) {
        // Each value is wrapped as a text/plain RequestBody, the form in which deleteAvatar takes
        // them.
        val deviceToken = preferenceManager.deviceToken.toRequestBody("text/plain".toMediaTypeOrNull())
        val positionId = preferenceManager.positionId.toRequestBody("text/plain".toMediaTypeOrNull())
        val userId = preferenceManager.userId.toRequestBody("text/plain".toMediaTypeOrNull())
        val photoIds = photoId.toRequestBody("text/plain".toMediaTypeOrNull())
        // Logs the endpoint together with a hand-built summary of the same four values before the
        // request goes out. The summary has unquoted keys and values, so it is not JSON.
        LogUtils.requestLog(context, "deleteAvatar", "api3/auditor/deleteAvatar", "{" +
                "deviceToken:" + preferenceManager.deviceToken + ", " +
                "positionId:" + preferenceManager.positionId + ", " +
                "userId:" + preferenceManager.userId + ", " +
                "photoIds:" + photoId +
                "}")

        // The request runs on a new thread and its result arrives on the Android main thread, so
        // the view callbacks below run on the UI thread.
        ServiceGenerator.getRetrofit().deleteAvatar(
            deviceToken, positionId, userId, photoIds
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The local photo is removed only after the delete request succeeds.
                DeletePhotoResultHandler(context, this, photoId, main, client)(it)
            }) { throwable ->
                if (throwable.isUnauthorized()) {
                    // An unauthorized response goes to authError with the context; any other
                    // failure shows its message through view.error rather than errorUpdating.
                    view.authError(context)
                }
                else
                    view.error(throwable.localizedMessage)
            }
    }

    override fun updateClientData(client: Client) {
        manageDisposable {
            dbServiceImpl.updateClient(client)
                .subscribe(
                    {},
                    {
                        view.errorUpdating(it.localizedMessage)
                    }
                )
        }
    }

    override fun isBalanceShow(): Boolean {
        // Any value other than the string "0" shows the balance: "1" gives true and "0" gives
        // false.
        return preferenceManager.getClientConfig().balans != "0"
    }

    override fun isPhotoConfig(): Boolean {
        // photoRequired follows the same rule, where "0" means not required and any other value
        // means required.
        return preferenceManager.getOrderConfig().photoRequired != "0"
    }

    override fun isGpsRadius(client: Client): Boolean {
        // gpsRadius is numeric here. The check short-circuits, so the order config is not read
        // when the client has no location. A client with a location and a gpsRadius of 0 gives
        // false.
        return client.hasLocation() && preferenceManager.getOrderConfig().gpsRadius != 0
    }
}
