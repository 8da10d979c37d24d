/*
 * Declares the two-sided contract for the client detail screen. View is the set of callbacks a
 * screen implements to receive audits, polls, client data, photos, notes, comments and error
 * messages, and Presenter is the set of requests that screen can issue. Most Presenter members
 * return Unit, so those calls hand nothing back to the caller; only isPhotoConfig, isGpsRadius,
 * isBalanceShow and getCurrentWorkingClient return a value directly.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.content.Context
import uz.salesdoctor.sd_audit.base.BaseNetworkMVPView
import uz.salesdoctor.sd_audit.base.IBaseNetworkPresenter
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.CommentData
import uz.salesdoctor.sd_audit.database.NoteData
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.pojo.AuditPojo
import uz.salesdoctor.sd_audit.pojo.PollPojo

interface ClientDetailContract {
    interface View : BaseNetworkMVPView {
        /**
         * Takes the audit and poll lists together in one call, unlike loadedAuditList and
         * loadedPollList, which each deliver a single list.
         */
        fun checkAuditList(list: List<AuditPojo>, pollList: List<PollPojo>)
        fun loadedAuditList(list: List<AuditPojo>)
        fun loadedPollList(list: List<PollPojo>)
        fun finishActivity()
        /**
         * errorMessage is nullable here and in clientNotFound and errorUpdating, so
         * implementations must handle a null message.
         */
        fun error(errorMessage: String?)
        fun loadedClient(client: Client)
        fun clientNotFound(errorMessage: String?)
        fun update()
        fun checkFinishOrder()
        fun getClientPhoto(list: List<ClientPhoto>)
        fun loadClientPhoto()
        fun errorUpdating(errorMessage: String?)
        fun checkPhotoOrder()
        /**
         * item is nullable here and in loadedNoteData and showCommentData, so implementations must
         * accept null.
         */
        fun showNoteData(item: NoteData?)
        fun noteDataSaved()
        fun loadedNoteData(item: NoteData?)
        fun commentDataSaved()
        fun updatePhotos(list: List<PhotoResult>)

        fun showCommentData(item: CommentData?)
        fun authError(context: Context?)

    }

    interface Presenter : IBaseNetworkPresenter {
        /**
         * Takes the concrete ClientDetailActivity rather than a Context, as do getProfilePhoto,
         * getPhotos, getComment and getNote, so these calls can only be made with that activity
         * type.
         */
        fun getClient(context: ClientDetailActivity, clientId: String)
        fun deleteClientInfo(client: Client)
        fun checkNotAudit(clientId: String)
        fun getPolls()
        fun getAudits(clientId: String)
        fun getClientById(clientId: String)
        fun deleteAuditResult(id: String)
        fun deletePollResult(id: String)
        fun isPhotoConfig(): Boolean
        fun getAllPhotos(clientId: String)
        fun updateAudits(client: Client)
        fun updateClientData(client: Client)
        fun getProfilePhoto(clientId: String, context: ClientDetailActivity)
        fun updateClient(client: Client)
        fun setDeletePhoto(context: Context, photoId: String, client: Client, main: String)
        fun getPhotos(clientId: String, context: ClientDetailActivity)
        fun deleteNote(clientId: String)
        fun getComment(clientId: String, context: ClientDetailActivity)
        fun isGpsRadius(client: Client): Boolean
        fun isBalanceShow(): Boolean
        fun getNote(clientId: String, context: ClientDetailActivity)
        fun saveNoteData(noteData: NoteData)
        fun saveCommentData(commentData: CommentData)
        fun getNoteData(clientId: String)
        fun deleteComment(clientId: String)
        fun logOut()
        fun setCurrentWorkingClient(clientId: String?)
        /**
         * Never null: a null id given to setCurrentWorkingClient is stored as an empty string.
         */
        fun getCurrentWorkingClient(): String
    }
}
