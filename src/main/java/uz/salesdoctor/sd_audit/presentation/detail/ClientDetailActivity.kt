/*
 * Shows one client's detail screen and moves a visit to that client through its status values:
 * DEFAULT shows the start control, SAVED means a visit is in progress, READY follows a finish that
 * passed its checks, and SYNCED or REJECTED show the already-synced notice. onCreate reads the
 * client id from the intent and asks the presenter for the client. loadedClient then stores
 * currentClient and requests photos, note and comment, while onResume rebuilds the audit and poll
 * rows. Start and finish taps go through startStopVisit, which may first wait for a GPS fix
 * through the detecting-location panel and onLocationChanged. Starting is blocked while the
 * presenter's current working client names a different client.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.snackbar.Snackbar

import java.util.ArrayList
import java.util.Date
import java.util.Locale

import timber.log.Timber

import unnamed.alert
import unnamed.cancelButton
import unnamed.inflate
import unnamed.message
import unnamed.okButton
import unnamed.saveButton
import unnamed.title
import unnamed.toastLN
import unnamed.toastSH

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseLocationActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.ClientPhoto
import uz.salesdoctor.sd_audit.database.CommentData
import uz.salesdoctor.sd_audit.database.NoteData
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.ClientDetailLayotBinding
import uz.salesdoctor.sd_audit.extensions.formatted
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.margin
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.pojo.AuditPojo
import uz.salesdoctor.sd_audit.pojo.PollPojo
import uz.salesdoctor.sd_audit.presentation.audit.TabAuditActivity
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.photo.PhotoListActivity
import uz.salesdoctor.sd_audit.presentation.poll.PollActivity
import uz.salesdoctor.sd_audit.presentation.task.CreateTaskActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.NetworkUtils
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

/**
 * Implements the contract's View. The presenter calls back into the override methods below after
 * its loads, so currentClient can still be null when the first taps arrive, and most handlers
 * guard for that.
 */
class ClientDetailActivity : BaseLocationActivity(), ClientDetailContract.View {
    /**
     * Created on first use and bound to this view.
     */
    val presenter: ClientDetailContract.Presenter by lazy { ClientDetailPresenter(this) }
    /**
     * Index into photoList that selects which photo the header's delete-photo icon removes.
     */
    private var photoPosition = 0
    /**
     * Set in loadedClient. Visit methods change its fields in place and then hand it to
     * presenter.updateClient to store the change.
     */
    var currentClient: Client? = null
    /**
     * Read from the "clientId" extra and null if the extra is missing. Most calls fall back to an
     * empty string, but onActivityResult and checkAuditList dereference it with !!.
     */
    var clientId: String? = null
    /**
     * Filled by getClientPhoto, which clears it and copies each new list in, so it always mirrors
     * the last delivered list.
     */
    private val photoList: MutableList<ClientPhoto> = ArrayList()
    /**
     * Holds the audits last delivered to loadedAuditList.
     */
    private var auditList: List<AuditPojo>? = null

    /**
     * Countdown shown on the detecting-location panel. It is cancelled when the user chooses to
     * start without a location.
     */
    private var downCounterTimer: CountDownTimer? = null
    /**
     * True while the panel is waiting for a fix. onLocationChanged continues the visit start only
     * while this is set.
     */
    var isCounterRunning: Boolean = false

    companion object {
        /**
         * Puts the id under the same "clientId" key that onCreate reads. If the context is null,
         * nothing is started.
         */
        fun startDetailActivity(context: Context?, clientId: String) {
            val intent = Intent(context, ClientDetailActivity::class.java)
            intent.putExtra("clientId", clientId)
            context?.startActivity(intent)
        }
    }

    /**
     * Lazy, so the layout is inflated the first time onCreate touches the binding.
     */
    private val binding: ClientDetailLayotBinding by lazy {
        ClientDetailLayotBinding.inflate(layoutInflater)
    }

    override fun onCreate(bundle: Bundle?) {
        // Runs before super.onCreate and before any view is inflated.
        app.applyLocale(this)
        super.onCreate(bundle)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // A missing extra leaves clientId null, and the loads below then receive an empty string.
        intent?.getStringExtra("clientId").also { clientId = it }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Both location actions stay hidden until setUpPager sees usable coordinates on the loaded
        // client.
        binding.includeClientHeader.locationIcon.hide()
        binding.includeClientHeader.locationShare.hide()

        // These loads are asynchronous. The client comes back through loadedClient and the photos
        // through getClientPhoto.
        presenter.getClient(this, clientId.orEmpty())
        presenter.getProfilePhoto(clientId.orEmpty(),this)

        // The balance row is shown or hidden once, from the presenter's setting.
        if (presenter.isBalanceShow()) binding.includeClientHeader.balanceLayout.show()
        else binding.includeClientHeader.balanceLayout.gone()

        // The photo and the info area both open ClientInfoActivity for the same id.
        binding.includeClientHeader.clientPhotoView.onClick {
            val intent = Intent(this, ClientInfoActivity::class.java)
            intent.putExtra("clientId", clientId)
            startActivity(intent)
        }
        binding.includeClientHeader.infoLayout.onClick {
            val intent = Intent(this, ClientInfoActivity::class.java)
            intent.putExtra("clientId", clientId)
            startActivity(intent)
        }

        binding.deleteIcon.setOnClickListener {
            alert(ClientDetailActivityDeleteClientDialog(this))
        }

        // Opens the map screen only when both coordinates are known. Otherwise it shows a short
        // toast.
        binding.includeClientHeader.locationIcon?.onClick {
            if (currentClient?.lat != null && currentClient?.lon != null)
                startActivity(
                    Intent(this, ClientLocationActivity::class.java).putExtra("clientId", clientId)
                )
            else toastSH(getString(R.string.client_location_unknown))
        }

        // Builds an app chooser for the client's location, giving every installed handler of the
        // geo URI its own intent with a URI in the form that app takes.
        binding.includeClientHeader.locationShare.onClick {
            if (currentClient != null) {
                if (currentClient!!.lat != null) {
                    // Locale.ENGLISH keeps a dot as the decimal separator. For example, lat 41.3
                    // and lon 69.2 give "geo:41.300000,69.200000?q=41.300000,69.200000", because
                    // %f prints six decimals.
                    var strUri = String.format(
                        Locale.ENGLISH,
                        "geo:%f,%f?q=%f,%f",
                        currentClient!!.lat,
                        currentClient!!.lon,
                        currentClient!!.lat,
                        currentClient!!.lon
                    )
                    val packageManager = packageManager
                    val share = Intent(Intent.ACTION_VIEW)
                    val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(strUri))
                    val chooserIntent = Intent.createChooser(sendIntent, getString(R.string.display_with))
                    // Each activity that can view the geo URI becomes a LabeledIntent, so the
                    // chooser shows that app's own label and icon.
                    val resInfo = packageManager.queryIntentActivities(sendIntent, 0)
                    val intentList = ArrayList<LabeledIntent>()
                    val geoUri = strUri
                    for (i in resInfo.indices) {
                        val resolveInfo = resInfo[i]
                        val action = resolveInfo.activityInfo.packageName
                        // Resets the URI on every pass. Without this, a Waze or Google Maps form
                        // chosen for one app would carry over to the next app in the list.
                        strUri = geoUri
                        // Waze gets the bare geo form without a query. A package containing both
                        // "maps" and "google" gets a web directions URL with the client as daddr.
                        if (action.contains("waze")) {
                            strUri = String.format(
                                Locale.ENGLISH,
                                "geo:%f,%f",
                                currentClient!!.lat,
                                currentClient!!.lon
                            )
                        } else if (action.contains("maps") && action.contains("google")) {
                            strUri = ("http://maps.google.com/maps?f=d&daddr="
                                    + currentClient!!.lat
                                    + "," + currentClient!!.lon)
                        }
                        share.data = Uri.parse(strUri)
                        val intent = LabeledIntent(
                            share,
                            action,
                            resolveInfo.loadLabel(packageManager),
                            resolveInfo.icon
                        )
                        intent.setPackage(action)
                        intentList.add(intent)
                    }
                    val extraInitialIntents =
                        intentList.toTypedArray<LabeledIntent>()
                    // EXTRA_INITIAL_INTENTS adds the per-app labeled intents to the chooser's
                    // list.
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraInitialIntents)
                    // The chooser opens only if the share intent, holding the data from the last
                    // loop pass, resolves to an activity.
                    if (share.resolveActivity(packageManager) != null) startActivity(chooserIntent)
                } else Toast.makeText(
                    this,
                    getString(R.string.there_is_no_information_about_this_location_of_this_outlet),
                    Toast.LENGTH_SHORT
                ).show()
            } else Toast.makeText(this, getString(R.string.error), Toast.LENGTH_SHORT).show()
        }

        // Starting needs the device's location setting on. If another client is already in
        // progress, the tap only shows a toast naming that client.
        binding.startEndText.onClick {
            if (isLocationEnabled(this@ClientDetailActivity)) {
                if (presenter.getCurrentWorkingClient().isEmpty() || presenter.getCurrentWorkingClient() == currentClient?.id) {
                    // Waits for a fix only when there is no fix yet, the visit has not started
                    // (DEFAULT) and the GPS preference's tracking equals 1. In every other case it
                    // goes straight to startStopVisit.
                    if (myLocation == null && currentClient?.status == StatusEnum.DEFAULT && pref.getGpsPreference().tracking == 1) showDetectingLocationDialog()
                    else startStopVisit()
                } else manageDisposable(
                    DbServiceImpl().getClientName(presenter.getCurrentWorkingClient())
                        .subscribe({ clientName: String ->
                            toastLN(getString(R.string.sorry_you_can_not_starting) + " " + clientName + " " + getString(R.string.client))
                        }, { e: Throwable ->
                            e.printStackTrace()
                        })
                )
            } else {
                // With location off, the OK button opens the system location settings screen.
                alert {
                    message(getString(R.string.location_should_not_be_null_try_to_get_location))
                    okButton { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
                    show()
                }
            }

        }
        // Same rules as the start text, but without the check that location is enabled.
        binding.finishVisitButton.setOnClickListener {
            when {
                presenter.getCurrentWorkingClient().isEmpty() || presenter.getCurrentWorkingClient() == currentClient?.id -> {
                    when {
                        myLocation == null && currentClient?.status == StatusEnum.DEFAULT && pref.getGpsPreference().tracking == 1 -> showDetectingLocationDialog()
                        else -> startStopVisit()
                    }
                }
                else -> manageDisposable(
                    DbServiceImpl().getClientName(presenter.getCurrentWorkingClient())
                        .subscribe({ str: String ->
                            toastLN(getString(R.string.sorry_you_can_not_starting) + " " + str + " " + getString(R.string.client))
                        }, { error: Throwable ->
                            error.printStackTrace()
                        })
                )
            }
        }
        // The edit button runs the same logic as the finish button. For a READY client,
        // startStopVisit reopens the visit.
        binding.editVisitButton?.setOnClickListener {
            when {
                presenter.getCurrentWorkingClient().isEmpty() || presenter.getCurrentWorkingClient() == currentClient?.id -> {
                    when {
                        myLocation == null && currentClient?.status == StatusEnum.DEFAULT && pref.getGpsPreference().tracking == 1 -> showDetectingLocationDialog()
                        else -> startStopVisit()
                    }
                }
                else -> manageDisposable(
                    DbServiceImpl().getClientName(presenter.getCurrentWorkingClient())
                        .subscribe({ str: String ->
                            toastLN(getString(R.string.sorry_you_can_not_starting) + " " + str + " " + getString(R.string.client))
                        }, { error: Throwable ->
                            error.printStackTrace()
                        })
                )
            }
        }

        // Photos open for any status, with the client's firm name and id.
        binding.photoCard?.onClick {
            val intent = Intent(
                this@ClientDetailActivity,
                PhotoListActivity::class.java
            )
            intent.putExtra("clientName", currentClient?.firm_name)
            intent.putExtra("clientId", currentClient?.id)
            startActivity(intent)
        }
        // Notes can be edited only while a visit is in progress (SAVED). The note editor dialog
        // itself is built in loadedNoteData.
        binding.notesContainer?.onClick {
            currentClient?.let {
                if (it.status == StatusEnum.SAVED) this@ClientDetailActivity.presenter.getNoteData(
                    clientId ?: ""
                )
                else needStartVisitDialog()
            }
        }
        // Request code 11 is the one onActivityResult matches when the chosen comment returns.
        binding.commentContainer?.onClick {
            currentClient?.let {
                if (it.status == StatusEnum.SAVED)
                    this@ClientDetailActivity.startActivityForResult(
                        Intent(
                            this@ClientDetailActivity,
                            CommentActivity::class.java
                        ), 11
                    )
                else needStartVisitDialog()
            }
        }

        // Only supervisors see the task entry. The click listener below is attached either way.
        if (pref.isSuperviser) {
            binding.taskContainer.show()
        } else {
            binding.taskContainer.hide()
        }

        // Passes the client id, its name (empty when null) and agentString.
        binding.taskContainer?.onClick {
            currentClient?.let {
                CreateTaskActivity.start(this@ClientDetailActivity, it.id, it.name ?: "", it.agentString)
            }
        }

        binding.deleteNoteIcon.setOnClickListener {
            alert(ClientDetailActivityDeleteNoteDialog(this))
        }

        binding.deleteCommentIcon.setOnClickListener {
            alert(ClientDetailActivityDeleteCommentDialog(this))
        }

        // Hides the panel, stops the countdown and clears the flag, so a fix that arrives later
        // does not start the visit a second time. startWork then stores null start coordinates if
        // there is still no fix.
        binding.startWithoutLocationBtn?.onClick {
            binding.locationDialogLayout.hide()
            downCounterTimer?.cancel()
            isCounterRunning = false
            startWork()
        }

        // Deleting needs the network. It sends the selected photo's id and main flag together with
        // the current client.
        binding.includeClientHeader.deletePhotoIcon.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(this@ClientDetailActivity))
                presenter.setDeletePhoto(
                    this@ClientDetailActivity, photoList[photoPosition].id,
                    currentClient!!, photoList[photoPosition].main
                )
            else Toast.makeText(
                this@ClientDetailActivity,
                getString(R.string.no_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * LocationManagerCompat reads the device-wide location switch in the same way on every API
     * level.
     */
    private fun isLocationEnabled(context: Context): Boolean {
        return LocationManagerCompat.isLocationEnabled(context.getSystemService(LOCATION_SERVICE) as LocationManager)
    }

    /**
     * Shows the note row when the note text is non-empty. SYNCED clients get the done-all icon and
     * primary colour. If currentClient is still null, nothing changes.
     */
    override fun showNoteData(item: NoteData?) {
        val title = binding
        if (item != null && !item.note.isNullOrEmpty()) {
            if (currentClient != null) {
                if (currentClient!!.status == StatusEnum.SYNCED) {
                    title.deleteNoteIcon.show()
                    title.notesDetail.show()
                    title.deleteNoteIcon.setImageResource(R.drawable.ic_done_all_24dp)
                    title.notesDetail.setTextColor(resources.getColor(R.color.primaryDefault))
                } else {
                    title.deleteNoteIcon.show()
                    title.notesDetail.show()
                }
            }
        } else {
            title.deleteNoteIcon.gone()
            title.notesDetail.gone()
        }
    }

    /**
     * A comment counts as present when its commentId is non-null. Otherwise the styling mirrors
     * showNoteData.
     */
    override fun showCommentData(item: CommentData?) {
        val title = binding
        if (item != null && item.commentId != null) {
            if (currentClient != null) {
                if (currentClient!!.status == StatusEnum.SYNCED) {
                    title.deleteCommentIcon.show()
                    title.commentDetail.show()
                    title.deleteCommentIcon.setImageResource(R.drawable.ic_done_all_24dp)
                    title.commentDetail.setTextColor(resources.getColor(R.color.primaryDefault))
                } else {
                    title.deleteCommentIcon.show()
                    title.commentDetail.show()
                }
            }
        } else {
            title.deleteCommentIcon.gone()
            title.commentDetail.gone()
        }
    }

    /**
     * Reloads the photos and refreshes the header and visit-time views from currentClient.
     */
    override fun loadClientPhoto() {
        this.presenter.getPhotos(this.clientId ?: "", this)
        setUpPager()
    }

    /**
     * The editor starts with the stored note, if any. Save hands the EditText to the note saver,
     * and cancel only closes the dialog.
     */
    override fun loadedNoteData(item: NoteData?) {
        alert {
            val view = inflate(R.layout.note_edit_text, null, false)
            val text: EditText = view.findViewById(R.id.text)
            text.setText(item?.note)
            title(getString(R.string.leave_a_note))
            setView(view)
            saveButton { ClientDetailActivityNoteSaver(this@ClientDetailActivity, text)() }
            cancelButton { }
            show()
        }
    }

    /**
     * Reached only from the start and finish taps, when no fix is known yet for a DEFAULT client
     * with tracking on.
     */
    private fun showDetectingLocationDialog() {
        binding.locationDialogLayout.show()
        isCounterRunning = true
        // Waits up to 30 s for a fix, counting down on the panel. While isCounterRunning is true,
        // a fix arriving in onLocationChanged continues the visit start. After the 30 s run out,
        // only the start-without-location button remains as a way to start.
        downCounterTimer = ClientDetailActivityShowDetectingLocationTimer(binding, this).apply { start() }
    }

    /**
     * Inflates the menu that holds the call action handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.client_details_menu, menu)
        return true
    }

    /**
     * Resets the visit to its not-started state. Both times go to zero, the working-client slot is
     * freed only if it names this client, and the status returns to DEFAULT before the presenter
     * is called.
     */
    fun deleteClientInfo() {
        currentClient?.let {
            it.visitStartTime = 0L
            it.visitEndTime = 0L

            if (pref.currentWorkingClient == it.id) pref.currentWorkingClient = ""

            it.status = StatusEnum.DEFAULT
            presenter.deleteClientInfo(it)
        }
    }

    /**
     * Confirms the save with a toast, then closes the screen.
     */
    override fun finishActivity() {
        toastSH(getString(R.string.successfully_saved))
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Handles the comment chosen in CommentActivity (code 11). It records the comment id, the
     * current fix (null coordinates if there is none) and the visit times, then reloads comment,
     * note and photos. clientId must be set here because of the !!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 11 && data != null) {
            val item = CommentData()
            item.clientId = currentClient?.id ?: ""
            item.commentId = data.getStringExtra("id")
            item.lat = myLocation?.latitude
            item.lon = myLocation?.longitude
            item.checkInTime = currentClient?.visitStartTime
            item.checkOutTime = currentClient?.visitEndTime
            presenter.saveCommentData(item)
            presenter.getComment(clientId!!, this)
            presenter.getNote(clientId!!, this)
            presenter.getPhotos(clientId!!, this)
        }
    }

    /**
     * Dispatches on status. DEFAULT tries to start, SAVED asks the presenter to check that the
     * visit can finish, READY reopens the visit, and SYNCED or REJECTED only show a snackbar. A
     * null client or status matches no branch and does nothing.
     */
    fun startStopVisit() {
        val title = binding
        if (currentClient?.status == StatusEnum.DEFAULT) {
            when {
                presenter.getCurrentWorkingClient().isEmpty() -> {
                    // The 250 m radius rule applies only when the presenter enables it for this
                    // client. Otherwise the visit starts without any location check.
                    if (presenter.isGpsRadius(currentClient!!)) {
                        if (myLocation?.latitude == null || myLocation?.longitude == null) {
                            AlertDialog.Builder(this)
                                .setMessage(getString(R.string.location_should_not_be_null_try_to_get_location))
                                .setPositiveButton(getString(R.string.ok), null).create().show()
                        } else if (calculateDistance(
                                currentClient!!.lat!!,
                                currentClient!!.lon!!,
                                myLocation!!.latitude,
                                myLocation!!.longitude
                            ) <= 250.0
                        ) {
                            startWork()
                        } else {
                            AlertDialog.Builder(this)
                                .setMessage(getString(R.string.you_can_visit_the_store_within_a_radius_of_250_meters))
                                .setPositiveButton(getString(R.string.ok), null)
                                .create().show()
                        }
                    } else startWork()
                }
                else -> {
                    manageDisposable(
                        DbServiceImpl().getClientName(presenter.getCurrentWorkingClient())
                            .subscribe({ str: String ->
                                toastLN(getString(R.string.sorry_you_can_not_starting) + " " + str + " " + getString(R.string.client))
                            }, { error: Throwable ->
                                error.printStackTrace()
                            })
                    )
                }
            }
        } else if (currentClient?.status == StatusEnum.SAVED) {
            // Finishing is not decided here. The presenter checks audits and polls first.
            if (clientId != null) presenter.checkNotAudit(clientId!!)
        } else if (currentClient?.status == StatusEnum.READY) {
            // Reopens a finished visit. The status returns to SAVED and the client becomes the
            // working client again. The visit times are left as they are, so the first start time
            // is kept.
            currentClient?.status = StatusEnum.SAVED
            presenter.setCurrentWorkingClient(currentClient?.id)
            presenter.updateClient(currentClient!!)
            title.startEndText.gone()
            title.endVisitLayout.show()
            title.finishVisitButton.visible()
            title.editVisitButton.gone()
            title.endAndEditVisit.text = getString(R.string.endVisit)
        } else if (currentClient?.status == StatusEnum.SYNCED || currentClient?.status == StatusEnum.REJECTED) {
            val snackBar = Snackbar.make(
                title.clientDetailLayout,
                getString(R.string.this_client_is_already_synced),
                Snackbar.LENGTH_SHORT
            )
            snackBar.setAction(getString(R.string.action_close)) { snackBar.dismiss() }
            snackBar.show()
        }
    }

    /**
     * Location.distanceBetween writes the distance in metres to results[0] and bearings to the
     * later slots, which is why the array holds three values.
     */
    private fun calculateDistance(
        startLatitude: Double,
        startLongitude: Double,
        endLatitude: Double,
        endLongitude: Double
    ): Double {
        val results = FloatArray(3)
        Location.distanceBetween(
            startLatitude,
            startLongitude,
            endLatitude,
            endLongitude,
            results
        )
        return results[0].toDouble()
    }

    /**
     * Marks the visit as started. It records the start time, GPS and network flags, battery level,
     * network type, device and the start fix, which is null when there is none. It then switches
     * the UI to end-visit, claims the working-client slot and stores the client.
     */
    private fun startWork() {
        val title = binding
        currentClient?.visitStartTime = System.currentTimeMillis()
        currentClient?.status = StatusEnum.SAVED
        currentClient?.gpsStatus = gpsEnabled.toString()
        currentClient?.internetStatus = networkEnabled.toString()
        currentClient?.battery = NetworkUtils.getBatteryLevel(this).toString()
        currentClient?.mode = NetworkUtils.networkType(this)
        currentClient?.device = NetworkUtils.getDevice()

        currentClient?.startVisitLat = myLocation?.latitude
        currentClient?.startVisitLon = myLocation?.longitude
        title.startEndText.gone()
        title.endVisitLayout.visible()
        title.finishVisitButton.visible()
        title.editVisitButton.gone()
        title.endAndEditVisit.text = getString(R.string.endVisit)
        // Both start-time labels show the moment the visit started, formatted with the same
        // pattern.
        title.visitStartTime?.text = String.format(
            Locale.ENGLISH,
            Date(System.currentTimeMillis()).formatted("HH:mm aa")
        )

        title.visitStartTime1?.text = String.format(
            Date(currentClient?.visitStartTime!!).formatted("HH:mm aa")
        )
        presenter.setCurrentWorkingClient(currentClient?.id)
        presenter.updateClient(currentClient!!)
        toastSH(getString(R.string.you_can_work_with_this_client))
    }

    /**
     * Coordinates that are null or exactly 0.0 count as unknown and hide both location actions.
     */
    private fun setUpPager() {
        val title = binding
        currentClient?.let {
            if (it.lat == null || it.lon == null || it.lat == 0.0 || it.lon == 0.0) {
                title.includeClientHeader.locationIcon.hide()
                title.includeClientHeader.locationShare.hide()
            } else {
                title.includeClientHeader.locationIcon.show()
                title.includeClientHeader.locationShare.show()
            }
        }
        // A non-zero start time means a visit was begun, so the end-visit layout replaces the
        // start text. The delete icon is hidden only for SYNCED clients.
        if (currentClient == null || currentClient?.visitStartTime != 0L) {
            title.visitStartTime?.text = String.format(
                Date(currentClient?.visitStartTime!!).formatted("HH:mm aa")
            )

            title.visitStartTime1?.text = String.format(
                Date(currentClient?.visitStartTime!!).formatted("HH:mm aa")
            )
            title.startEndText.gone()
            title.endVisitLayout.visible()
            if (currentClient?.status == StatusEnum.SYNCED) title.deleteIcon.gone()
            else title.deleteIcon.visible()
            title.finishVisitButton.visible()
            title.editVisitButton.gone()
            title.endAndEditVisit.text = getString(R.string.endVisit)
        }
    }

    /**
     * Home acts as back. The call action only opens the dialer with a tel: URI, and a missing
     * phone number shows a long toast instead.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.callIcon -> if (currentClient?.tel.isNullOrEmpty()) Toast.makeText(
                applicationContext,
                getString(R.string.error_phone_client),
                Toast.LENGTH_LONG
            ).show()
            else startActivity(
                Intent("android.intent.action.DIAL").setData(
                    Uri.fromParts(
                        "tel",
                        currentClient?.tel,
                        null
                    )
                )
            )
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Audits and polls are added to the same container. Only this method clears it, so polls
     * delivered afterwards through loadedPollList are appended below the audits.
     */
    override fun loadedAuditList(list: List<AuditPojo>) {
        if (binding.container.childCount > 0) binding.container.removeAllViews()
        this.auditList = list
        for (audit in list) {
            addAuditView(audit)
        }
    }

    /**
     * Appends without clearing, relying on loadedAuditList or onResume to have emptied the
     * container.
     */
    override fun loadedPollList(list: List<PollPojo>) {
        for (poll in list) {
            addPollView(poll)
        }
    }

    /**
     * An audit row shows the name and statusText and is tagged with type 1, which opens
     * TabAuditActivity.
     */
    private fun addAuditView(audit: AuditPojo) {
        val view =
            inflate(R.layout.item_client_detail, binding.container as ViewGroup, false)
        val companyName: TextView? = view.findViewById(R.id.companyName)
        companyName?.text = audit.name
        val companyAddress: TextView? = view.findViewById(R.id.companyAddress)
        companyAddress?.text = audit.statusText
        populateViewWithStatus(view, audit.id, audit.statusEnum, 1)
    }

    /**
     * A poll row shows only the name and is tagged with type 0, which opens PollActivity.
     */
    private fun addPollView(poll: PollPojo) {
        val view =
            inflate(R.layout.item_poll_pojo_layout, binding.container as ViewGroup, false)
        val companyName: TextView? = view.findViewById(R.id.companyName)
        companyName?.text = poll.name
        populateViewWithStatus(view, poll.id, poll.statusEnum, 0)
    }

    /**
     * Tags the row with its id, type and edit flag and sets the status icons. The click handler
     * reads the tags back, so the value of the EDIT tag when the tap happens is what is sent.
     */
    private fun populateViewWithStatus(
        view: View,
        auditId: String?,
        status: StatusEnum?,
        whichType: Int
    ) {
        view.onClick {
            if (currentClient?.status == StatusEnum.SAVED) {
                val auditId1 = it.getTag(R.id.auditTag) as String
                // Read at click time, so the EDIT value of 1 set later for READY or SAVED items is
                // the one passed on.
                val whichType1 = it.getTag(R.id.TYPE) as Int
                val isEdit = it.getTag(R.id.EDIT) as Int
                if (whichType1 == 0) {
                    this@ClientDetailActivity.startActivity(
                        Intent(
                            this@ClientDetailActivity,
                            PollActivity::class.java
                        ).putExtra("pollId", auditId1).putExtra("edit", isEdit)
                    )
                } else {
                    this@ClientDetailActivity.startActivity(
                        Intent(
                            this@ClientDetailActivity,
                            TabAuditActivity::class.java
                        ).putExtra("auditId", auditId1).putExtra("edit", isEdit)
                    )
                }
            } else {
                needStartVisitDialog()
            }
        }
        // EDIT starts at 0 and becomes 1 only for READY or SAVED items, which marks them for
        // editing in the opened screen.
        view.setTag(R.id.auditTag, auditId)
        view.setTag(R.id.TYPE, whichType)
        view.setTag(R.id.EDIT, 0)
        when (status) {
            // Filled items show their status and a delete icon. Deleting asks for confirmation
            // only during a visit and otherwise shows the start-visit reminder.
            StatusEnum.READY, StatusEnum.SAVED -> {
                val statusIcon: TextView? = view.findViewById(R.id.statusIcon)
                (statusIcon as View).show()
                val deleteIcon1: View = view.findViewById(R.id.deleteIcon)
                deleteIcon1.show()
                deleteIcon1.onClick {
                    if (currentClient?.status == StatusEnum.SAVED) {
                        alert(ClientDetailActivityPopulateStatusDialog(this, whichType, auditId.orEmpty()))
                    } else {
                        needStartVisitDialog()
                    }
                }
                view.setTag(R.id.EDIT, 1)
            }
            // Synced items show the primary colour and the done-all icon. No delete handler is
            // attached and EDIT stays 0.
            StatusEnum.SYNCED -> {
                val statusIcon2 = view.findViewById<TextView>(R.id.statusIcon)
                val deleteIcon2 = view.findViewById<ImageView>(R.id.deleteIcon)
                statusIcon2.setTextColor(resources.getColor(R.color.primaryDefault))
                statusIcon2.show()
                deleteIcon2.show()
                deleteIcon2.setImageDrawable(resources.getDrawable(R.drawable.ic_done_all_24dp))
            }
            else -> {
            }
        }

        view.margin(top = 8f)
        binding.container.addView(view)
    }

    /**
     * Ignored while the activity is finishing. currentClient is set first because getDetails,
     * setUpPager and startOrEdit all read it.
     */
    override fun loadedClient(client: Client) {
        val title = binding
        if (!this.isFinishing) {
            this.currentClient = client
            getDetails()
            setUpPager()
            val clientTitle = getString(R.string.client)
            // Capitalises only the first letter, so "CLIENT" becomes "Client". This assumes the
            // string is not empty.
            setTitle(
                clientTitle.substring(0, 1).uppercase(Locale.getDefault()) +
                        clientTitle.substring(1).lowercase(Locale.getDefault())
            )
            title.includeClientHeader.clientName.text = client.name
            if (client.firm_name.isNullOrEmpty()) title.includeClientHeader.companyName.gone()
            else title.includeClientHeader.companyName.text = client.firm_name
            title.includeClientHeader.balance.text = client.balance
            // Before the first sync (syncTime null), photoAvatar is loaded directly. After that,
            // it is treated as a ClientPhoto key, and that photo's url is loaded.
            if (client.photoAvatar != null && !client.photoAvatar.equals("", ignoreCase = true)) {
                val dbServiceImpl = DbServiceImpl()
                if (!this.isFinishing) {
                    if (client.syncTime == null) loadPhoto(client.photoAvatar!!)
                    else manageDisposable(dbServiceImpl.getPhotoAvatar(client.photoAvatar!!).subscribe(
                        { photo: ClientPhoto ->
                            loadPhoto(photo.url)
                        },
                        { error: Throwable ->
                            error.printStackTrace()
                        }
                    ))
                }
            } else title.includeClientHeader.noPhotoAvatar.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.ic_client_avatar)
            )
            startOrEdit()
        }
    }

    /**
     * Starts the three loads in a row. Their results arrive separately through updatePhotos,
     * showNoteData and showCommentData.
     */
    private fun getDetails() {
        this.presenter.getPhotos(this.clientId.orEmpty(), this)
        this.presenter.getNote(this.clientId.orEmpty(), this)
        this.presenter.getComment(this.clientId.orEmpty(), this)
    }

    /**
     * Falls back to the default avatar as both placeholder and error image, then crops to the
     * centre with 16 px rounded corners.
     */
    private fun loadPhoto(str: String) {
        Glide.with(this).load(str)
            .error(ContextCompat.getDrawable(this, R.drawable.ic_client_avatar))
            .placeholder(ContextCompat.getDrawable(this, R.drawable.ic_client_avatar))
            .transform(CenterCrop(), RoundedCorners(16)).into(
                this.binding.includeClientHeader.noPhotoAvatar
            )
    }

    /**
     * SAVED shows the end-visit controls and DEFAULT shows the start text. READY, SYNCED, REJECTED
     * and a null status show the edit-visit controls. The bottom layout is hidden only for SYNCED
     * and REJECTED.
     */
    private fun startOrEdit() {
        val title = binding
        when (currentClient?.status) {
            StatusEnum.SAVED -> {
                title.startEndText.gone()
                title.endVisitLayout.visible()
                title.finishVisitButton.visible()
                title.editVisitButton.gone()
                title.endAndEditVisit.text = getString(R.string.endVisit)
            }
            StatusEnum.DEFAULT -> {
                title.startEndText.visible()
                title.endVisitLayout.gone()
            }
            else -> {
                title.startEndText.gone()
                title.endVisitLayout.visible()
                title.finishVisitButton.gone()
                title.editVisitButton.visible()
                title.endAndEditVisit.text = getString(R.string.edit_visit)

                if (currentClient?.status == StatusEnum.SYNCED || currentClient?.status == StatusEnum.REJECTED) {
                    title.bottomLayout2.hide()
                } else {
                    title.bottomLayout2.show()
                }
            }
        }
    }

    /**
     * Grouping by category and summing the group sizes gives the list size. For example, 2 photos
     * in one category and 3 in another show the filled text with " (5)".
     */
    override fun updatePhotos(photoList1: List<PhotoResult>) {
        val title = binding
        val photoCount = if (!photoList1.isNullOrEmpty()) {
            photoList1.groupBy { it.categoryName }.values.sumOf { it.size }
        } else 0
        if (photoCount != 0) {
            Timber.tag("ClientDetailActivityLog").wtf(currentClient.toString())
            if (currentClient != null) {
                if (currentClient!!.status == StatusEnum.SYNCED) {
                    title.photoSyncIcon.show()
                    title.photoDetail.show()
                    title.photoDetail.text = getString(R.string.filled) + " ($photoCount)"
                    title.photoSyncIcon.setImageResource(R.drawable.ic_done_all_24dp)
                    title.photoDetail.setTextColor(resources.getColor(R.color.primaryDefault))
                } else {
                    title.photoDetail.show()
                    title.photoSyncIcon.show()
                    title.photoSyncIcon.setImageResource(R.drawable.ic_done_24dp)
                    title.photoDetail.text = getString(R.string.filled) + " ($photoCount)"
                }
            }
        } else {
            title.photoSyncIcon.gone()
            title.photoDetail.gone()
        }
    }

    /**
     * Clears and reloads the rows on every return, so changes made in PollActivity or
     * TabAuditActivity show up.
     */
    override fun onResume() {
        super.onResume()
        binding.container.removeAllViews()
        presenter.getAudits(clientId ?: "")
    }

    override fun noteDataSaved() {
        toastSH(getString(R.string.successfully_saved))
    }

    override fun commentDataSaved() {
        toastSH(getString(R.string.successfully_saved))
    }

    override fun clientNotFound(error: String?) {
        toastSH(error ?: getString(R.string.error_not_found))
    }

    /**
     * Checks run in order: audits, then polls, then the photo configuration, then finishing. Only
     * the first failing check shows its toast. A required audit fails when statusText is null or
     * its count before "/" is 0, so "0/4" blocks and "2/4" passes.
     */
    override fun checkAuditList(audits: List<AuditPojo>, polls: List<PollPojo>) {
        val wrongList: MutableList<AuditPojo> = ArrayList()
        if (audits.isNotEmpty()) {
            for (audit in audits) {
                val statusText = audit.statusText
                if (audit.required == (("Y"))) {
                    if (statusText != null) {
                        val subString = statusText.substring(0, statusText.indexOf("/"))
                        if (subString.toInt() == 0) wrongList.add(audit)
                    } else wrongList.add(audit)
                }
            }
        }
        val wrongPollList: MutableList<PollPojo> = ArrayList()
        if (polls.isNotEmpty()) {
            for (poll in polls) {
                // A poll blocks finishing when it is required but not approved, or when any
                // required question ("1") has no chosen variant nor value (a yes/no has only a
                // value). The same poll may be added more than once, but only emptiness is checked.
                if (poll.required == (("Y"))) if (!poll.approveRequest) wrongPollList.add(poll)
                poll.answerList?.let { answers ->
                    for (question in answers) if (question.is_required == ("1") && question.variantId == null && question.value == null) wrongPollList.add(
                        poll
                    )
                }
            }
        }

        when {
            wrongList.isNotEmpty() -> {
                Toast.makeText(
                    this,
                    getString(R.string.please_audit_products),
                    Toast.LENGTH_SHORT
                ).show()
            }
            wrongPollList.isNotEmpty() -> {
                Toast.makeText(
                    this,
                    getString(R.string.please_poll_products),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // When photos are configured, finishing is left to the presenter's photo check instead
            // of happening here.
            presenter.isPhotoConfig() -> {
                presenter.getAllPhotos(this.clientId!!)
            }
            else -> {
                // The end time is written only once. A visit that is reopened and finished again
                // keeps its first end time.
                if (currentClient != null && currentClient!!.visitEndTime == 0L) {
                    currentClient!!.visitEndTime = System.currentTimeMillis()
                }
                this.binding.startEndText.visible()
                this.binding.endVisitLayout.gone()
                this.binding.editVisitButton.gone()
                this.binding.finishVisitButton.visible()
                this.binding.editVisitButton.gone()
                // Marks the visit finished, frees the working-client slot, and stores both the
                // client and its audits.
                currentClient?.status = StatusEnum.READY
                presenter.setCurrentWorkingClient("")
                presenter.updateClient(currentClient!!)
                presenter.updateAudits(currentClient!!)
                toastSH(getString(R.string.all_changes_saved))
            }
        }
    }

    /**
     * Tells the user photos are missing. The visit stays SAVED.
     */
    override fun checkPhotoOrder() {
        Toast.makeText(
            this,
            getString(R.string.please_add_photos),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Uses the same finish steps as the last branch of checkAuditList, for the case where the
     * presenter's photo check passes.
     */
    override fun checkFinishOrder() {
        if (currentClient != null && currentClient!!.visitEndTime == 0L) {
            currentClient!!.visitEndTime = System.currentTimeMillis()
        }
        this.binding.startEndText.visible()
        this.binding.endVisitLayout.gone()
        this.binding.editVisitButton.gone()
        this.binding.finishVisitButton.visible()
        this.binding.editVisitButton.gone()
        currentClient?.status = StatusEnum.READY
        presenter.setCurrentWorkingClient("")
        presenter.updateClient(currentClient!!)
        presenter.updateAudits(currentClient!!)
        toastSH(getString(R.string.all_changes_saved))
    }

    /**
     * Replaces the list rather than adding to it, so repeated loads do not duplicate photos.
     */
    override fun getClientPhoto(list: List<ClientPhoto>) {
        this.photoList.clear()
        this.photoList.addAll(list)
    }

    /**
     * Recreating reruns onCreate, which reloads the client and all its data from scratch.
     */
    override fun update() = this.recreate()

    override fun errorUpdating(error: String?) {
        toastSH(error ?: getString(R.string.data_not_found))
    }

    private fun needStartVisitDialog() {
        alert {
            message(getString(R.string.you_must_first_click_the_start))
            okButton { }
            show()
        }
    }

    /**
     * Keeps only the first fix and stops listening afterwards. The visit start continues only if
     * the detecting-location countdown is active.
     */
    override fun onLocationChanged(location: Location) {
        val title = binding
        title.locationDialogLayout.hide()
        myLocation = location
        removeLocationListener()
        if (isCounterRunning) startStopVisit()
    }

    override fun error(error: String?) {
        toastSH(error ?: getString(R.string.error_not_known))
    }

    /**
     * Stops tracking and logs out. The login screen then opens with CLEAR_TOP and NEW_TASK, and
     * finishAffinity closes this task's activities.
     */
    override fun authError(context: Context?) {
        GpsUtils.stopTrackingService()
        presenter.logOut()
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finishAffinity()
    }
}
