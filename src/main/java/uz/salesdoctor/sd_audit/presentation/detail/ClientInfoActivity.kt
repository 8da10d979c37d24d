/*
 * Shows one client's stored details as locked, read-only fields with a photo pager, and handles
 * photo work for that client: taking a new photo with the camera, deleting the shown photo and
 * marking it as main. onCreate asks ClientInfoPresenter for the client by the "clientId" extra,
 * and the presenter reports back through the ClientInfoContract.View overrides here, such as
 * setCurrentClient, populate and uploadProfilePhoto. currentClient and selectedPosition are the
 * shared state: the pager keeps selectedPosition in the client's own photo order, and the delete
 * and set-main menu actions index the client's photo list with it. Territory and channel names
 * come from lists cached in preferences, fetched over the network only when the cache is empty,
 * and a 401 from either fetch logs the user out through authError.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.Serializable
import java.net.HttpURLConnection
import java.util.Collections
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.ClientImagePagerAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.ClientInfoLayoutBinding
import uz.salesdoctor.sd_audit.extensions.isAllDigits
import uz.salesdoctor.sd_audit.extensions.lock
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.ConfigRequest
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.presentation.edit.ClientEditActivity
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.store_point.add.ChooseClientLocationActivity
import uz.salesdoctor.sd_audit.presentation.store_point.qrcode.QrCodeSetActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.ImageCompressUtils
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.MultiSelectDialog
import uz.salesdoctor.sd_audit.utils.SingleSelectDialog
import uz.salesdoctor.sd_audit.utils.TimeUtils
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible

/**
 * populate and the menu actions read currentClient with !!, so setCurrentClient has to run before
 * them. Request codes tie the callbacks together: 100 is the three-permission request, 101 the
 * camera, 103 the edit screen and 111 the location picker.
 */
class ClientInfoActivity : BaseNetworkActivity(), ClientInfoContract.View {

    /**
     * Name of the pending camera file, set each time dispatchTakePictureIntent runs;
     * onActivityResult reads the path back from preferences instead.
     */
    private lateinit var fileName: String
    private var isEditMode: Boolean = false
    /**
     * Read from the "clientId" intent extra; the set-main action and the camera and edit results
     * use it with !!, so they expect it to be present.
     */
    private var clientId: String? = null
    /**
     * Client most recently delivered through setCurrentClient. Its syncTime decides which photo
     * list is shown: null means the photos list, otherwise imageListToUpload.
     */
    private var currentClient: Client? = null
    /**
     * Territory choices for the single-select dialog, refilled by getTerritoryList from the
     * preference cache or the network.
     */
    val territoryList = ArrayList<FilterItem>()
    /**
     * Channel choices for the single-select dialog, refilled by getChannelList from the preference
     * cache or the network.
     */
    val channelList = ArrayList<FilterItem>()
    /**
     * Compared with the httpStatus of a failed territory or channel response to decide whether to
     * log out.
     */
    val AUTH_ERROR_CODE = 401
    /**
     * Index of the shown photo within the client's own photo order, not within the pager's
     * reordered list; see uploadProfilePhoto.
     */
    var selectedPosition = 0
    /**
     * Target file handed to the camera through a FileProvider URI.
     */
    private lateinit var takeFile: File
    /**
     * Kept from onCreateOptionsMenu so uploadProfilePhoto can show or hide the delete item later;
     * null until the menu is created.
     */
    private var menu: Menu? = null
    /**
     * Created on first access, which is the getClientPhotoList call in onCreate.
     */
    private val presenter by lazy { ClientInfoPresenter(this) }
    /**
     * Lets Rx chains end in .manageDisposable() and passes the disposable to the inherited
     * manageDisposable(Disposable); the JvmName gives the extension its own JVM name so it does
     * not clash with that member's signature.
     */
    @JvmName("manageDisposableOf")
    private fun Disposable.manageDisposable() = manageDisposable(this)
    /**
     * Read once when the activity object is built; a client_photo value of "1" is the only case in
     * which the add-photo button is shown.
     */
    private val updateFields = getPref().getClientUpdateFields()
    /**
     * Inflated on first access, in onCreate's setContentView, and reused by every view update
     * afterwards.
     */
    private val binding: ClientInfoLayoutBinding by lazy {
        ClientInfoLayoutBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        clientId = intent?.getStringExtra("clientId")
        // When the extra is missing, the presenter is asked for the client with an empty id.
        presenter.getClientPhotoList(this, clientId?:"")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = ""
        binding.locationOnMap.onClick {
            val intent = Intent(this, ChooseClientLocationActivity::class.java)
            // The coordinates are boxed as Serializable so null can be passed when the client or
            // its position is unknown; the picked point comes back in onActivityResult under
            // request code 111.
            intent.putExtra("lat", currentClient?.lat as Serializable?)
            intent.putExtra("lon", currentClient?.lon as Serializable?)
            startActivityForResult(intent, 111)
        }
        binding.addImage.visibility = if (updateFields?.client_photo == "1") {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.addImage.onClick {
            askPermission()
        }
        // The QR screen gets this client's id with checkQrCode false, and this screen finishes, so
        // going back from the QR screen does not land here again.
        binding.addQrLayout.setOnClickListener {
            val intent = Intent(this, QrCodeSetActivity::class.java)
            intent.putExtra("clientId", clientId)
            intent.putExtra("checkQrCode", false)
            startActivity(intent)
            finish()
        }

        // Applies lock to the text fields and the location link once the listeners above are in
        // place.
        makeAllNotClickable()
    }

    /**
     * Chooses the photo list the same way onCreateOptionsMenu does and shows it in the pager with
     * the avatar first, or shows the empty placeholder when there are no photos.
     */
    override fun uploadProfilePhoto() {
        val photos = ArrayList<String>()
        // Unsynced clients show their photos list; synced clients show imageListToUpload, and a
        // synced client with none shows no photos.
        if (currentClient?.syncTime == null) {
            photos.clear()
            photos.addAll(currentClient?.photos ?: mutableListOf())
        } else if (!currentClient?.imageListToUpload.isNullOrEmpty()) {
            photos.clear()
            photos.addAll(currentClient?.imageListToUpload ?: mutableListOf())
        }
        // When the menu does not exist yet this does nothing, and onCreateOptionsMenu later sets
        // the item by the same rule.
        menu?.findItem(R.id.deleteIcon)?.isVisible = photos.isNotEmpty()

        if (photos.isNotEmpty()) {
            binding.includeInfoHeader.noPhotoView.gone()
            binding.includeInfoHeader.pager.visible()
            binding.includeInfoHeader.imageView.gone()
            // Collections.swap only overwrites two slots, so this loop keeps iterating. The avatar
            // moves to index 0 and becomes the first page. For example, ["a","b","c"] with avatar
            // "c" becomes ["c","b","a"]. clientOrder keeps the client's own order, which delete and
            // set-main index.
            val clientOrder = ArrayList(photos)
            for (photo in photos) {
                if (photo == currentClient!!.photoAvatar) {
                    Collections.swap(photos, photos.indexOf(photo), 0)
                }
            }
            binding.includeInfoHeader.pager.adapter = ClientImagePagerAdapter(
                supportFragmentManager,
                photos
            )
            // With the example above, photos[0] is "c" and its index in clientOrder is 2, so a
            // delete or set-main right away acts on the client's third photo.
            selectedPosition = clientOrder.indexOf(photos[0])
            // Each run replaces the pager's listeners (the dots indicator's and the one below),
            // so only those made for the list shown are left.
            binding.includeInfoHeader.pager.clearOnPageChangeListeners()
            binding.includeInfoHeader.dotsIndicator.setViewPager(binding.includeInfoHeader.pager)
            if (photos.size > 1) {
                binding.includeInfoHeader.dotsIndicator.visible()
            } else {
                binding.includeInfoHeader.dotsIndicator.gone()
            }

            // selectedPosition is later used as an index into imageListToUpload (or photos) for
            // delete and set-main, so it follows the pager: the shown page, mapped back to the
            // client's order. onPageScrolled also writes it, so during a drag it holds the page the
            // scroll is measured from. A new adapter starts on page 0, set above.
            binding.includeInfoHeader.pager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                    // With duplicate paths, indexOf returns the first match, so equal entries map
                    // to one index.
                    selectedPosition = clientOrder.indexOf(photos[position])
                }

                override fun onPageSelected(position: Int) {
                    selectedPosition = clientOrder.indexOf(photos[position])
                }
            })
        } else {
            // With no photos only the placeholder stays visible, and selectedPosition keeps its
            // old value.
            binding.includeInfoHeader.noPhotoView.visible()
            binding.includeInfoHeader.pager.gone()
            binding.includeInfoHeader.imageView.gone()
            binding.includeInfoHeader.dotsIndicator.gone()
        }
    }

    private fun makeAllNotClickable() {
        with(binding) {
            nameEt.lock()
            firmNameEt.lock()
            agentTv.lock()
            visitDaysTv.lock()
            territoryTv.lock()
            chanelSpinner.lock()
            addressTv.lock()
            contactTv.lock()
            orientationEt.lock()
            phoneNumberEt.lock()
            formSobEt.lock()
            locationOnMap.lock()
        }
    }

    /**
     * Attaches pickers to the agent, visit-day, territory and channel fields. Visit days,
     * territory and channel are written to currentClient in memory only; the agent choice goes to
     * preferences.
     */
    override fun setClickListeners() {
        with(binding) {
            agentTv.onClick {
                val agentList = ArrayList(getPref().getAgentList())
                // A copy of the stored agent list feeds the dialog.
                MultiSelectDialog(agentList, object : MultiSelectDialog.MultiSelectListener{
                    override fun onSelectedItems(list: java.util.ArrayList<FilterItem>) {
                        val arrList = ArrayList<FilterItem>()
                        var agentText = ""
                        for (filter in list) {
                            if (filter.selected) {
                                agentText += "${filter.name}, "
                                arrList.add(filter)
                            }
                        }
                        // The whole list, unselected items included, is saved through
                        // saveClientTypes; the selection is not written to currentClient.
                        getPref().saveClientTypes(list)
                        // Names are joined with a trailing separator that is then dropped:
                        // selected "A" and "B" give "A, B, " and then "A, B".
                        val agentTextFinal = agentText.removeSuffix(", ")
                        binding.agentTv.text = agentTextFinal

                    }
                }).show(supportFragmentManager, "dialog")
            }

            // When preferences hold no day list, one is built from the daysOfWeek array with ids
            // "1", "2" and so on in array order, then saved so later screens reuse it.
            val filterDaysList = ArrayList(getPref().getFilterDays())
            if (filterDaysList.isEmpty()) {
                val filterDays: Array<String> = resources.getStringArray(R.array.daysOfWeek)
                var index = 1
                for (day in filterDays) {
                    filterDaysList.add(FilterItem(index.toString(), day, false))
                    index += 1
                }
                getPref().saveFilterDays(filterDaysList)
            }
            val oldVisitDays = currentClient?.visitDays
            if (oldVisitDays != null) {
                for (day in filterDaysList) {
                    // contains is a substring test on the slash-joined string: for visitDays "1/3"
                    // the days with ids "1" and "3" start selected. The flags are set once, when
                    // the listeners are attached.
                    day.selected = oldVisitDays.contains(day.id)
                }
            }

            visitDaysTv.onClick {
                MultiSelectDialog(filterDaysList, object : MultiSelectDialog.MultiSelectListener {
                    override fun onSelectedItems(list: java.util.ArrayList<FilterItem>) {
                        val arrList = ArrayList<FilterItem>()
                        var visitDaysId = ""
                        var visitDaysText = ""
                        for (filter in list) {
                            if (filter.selected) {
                                arrList.add(filter)
                                visitDaysText += "${filter.name}, "
                                // Ids are joined with "/" and the last slash is dropped, so
                                // picking the days with ids 1 and 3 stores "1/3", the same form
                                // populate splits.
                                visitDaysId += "${filter.id}/"
                            }
                        }
                        currentClient?.visitDays = visitDaysId.removeSuffix("/")
                        visitDaysText = visitDaysText.removeSuffix(", ")
                        binding.visitDaysTv.text = visitDaysText
                    }
                }).show(supportFragmentManager, "dialog")
            }

            territoryTv.onClick {
                // Picking a territory stores its id in currentClient.region and shows its name.
                SingleSelectDialog(territoryList, object : SingleSelectDialog.SingleSelectListener {
                    override fun onSelectedItem(item: FilterItem) {
                        currentClient?.region = item.id
                        binding.territoryTv.text = item.name
                    }
                }).show(supportFragmentManager, "dialog")
            }

            chanelSpinner.onClick {
                // Picking a channel stores its id in currentClient.channel, the field
                // getChannelText matches on.
                SingleSelectDialog(channelList, object : SingleSelectDialog.SingleSelectListener {
                    override fun onSelectedItem(item: FilterItem) {
                        currentClient?.channel = item.id
                        binding.chanelSpinner.text = item.name
                    }
                }).show(supportFragmentManager, "dialog")
            }
        }
    }

    /**
     * Stores the client that the rest of the screen reads; it does not redraw anything itself.
     */
    override fun setCurrentClient(client: Client) {
        this.currentClient = client
    }

    override fun toastMessage(message: String?) {
        // A null message falls back to the error_getting_client string.
        toastSH(
            this, message ?: getString(R.string.error_getting_client))
    }

    /**
     * Handles edit, delete-photo and set-main; any other item, the Up arrow included, finishes the
     * screen. super is called afterwards in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.edit) {
            // Editing is allowed only when the client config's edit flag is "1"; a successful
            // return under request code 103 reloads the client in onActivityResult.
            if (getPref().getClientConfig().edit == "1") {
                if (!isFinishing) {
                    val intent = Intent(this, ClientEditActivity::class.java)
                    intent.putExtra("clientId", clientId)
                    startActivityForResult(intent, 103)
                }
            } else {
                toastSH(
                    this,
                    getString(R.string.you_do_not_have_access)
                )
            }
        } else if (item.itemId == R.id.deleteIcon) {
            if (!isFinishing) {
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.delete_photo))
                    .setMessage(getString(R.string.are_you_sure_want_to_delete_this_photo))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.delete)) { dialog, _ ->
                        dialog.cancel()
                        val dbService = DbServiceImpl()
                        // The branch follows the same source rule as uploadProfilePhoto. An
                        // unsynced client is re-read from the database, and the presenter deletes
                        // by selectedPosition. For a synced client with pending uploads, the photo
                        // record for the path at selectedPosition is looked up first. Errors from
                        // either query are ignored.
                        if (currentClient?.syncTime == null && currentClient?.id != null) {
                            dbService.getClientById(currentClient?.id!!)
                                .subscribe({ client ->
                                    presenter.setDeleteNotSyncPhoto(client, selectedPosition)
                                }, {})
                                .manageDisposable()
                        } else if (!currentClient?.imageListToUpload.isNullOrEmpty()) {
                            val photo = dbService.getPhotoAvatar(currentClient!!.imageListToUpload!![selectedPosition])
                            photo.subscribe({ photo ->
                                presenter.setDeletePhoto(
                                    this, currentClient!!, photo
                                )
                            }, {})
                                .manageDisposable()
                        }
                    }
                    .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                        dialog.cancel()
                    }
                    .create()
                    .show()
            }
        } else if (item.itemId == R.id.action_set_main) {
            if (!isFinishing) {
                // Only synced clients can change the main photo. The client is re-read from the
                // database, and the path at selectedPosition in its imageListToUpload goes to the
                // presenter. Nothing happens when that list is empty or the read fails.
                if (currentClient?.syncTime != null) {
                    DbServiceImpl()
                        .getClientById(clientId!!)
                        .subscribe({ client ->
                            if (!client.imageListToUpload.isNullOrEmpty()) {
                                presenter.setMainPhoto(
                                    this,
                                    client.imageListToUpload!![selectedPosition],
                                    currentClient!!
                                )
                            }
                        }, {})
                        .manageDisposable()
                }
            }
        } else {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills every field from the client, and a missing value gets the roboto_italic font and the
     * no_information text. Some fields come from the client argument and others from
     * currentClient, so setCurrentClient must already have stored the client; contact_person and
     * orient are read with !!.
     */
    override fun populate(context: Context, client: Client) {
        with(binding) {
            nameEt.setText(client.name)
            firmNameEt.setText(client.firm_name)
            clientName.text = client.name ?: getString(R.string.visit_title)

            // agent
            if (!client.agentString.isNullOrEmpty()) {
                agentTv.text = client.agentString
            } else {
                // If loading the font fails, the stack trace is printed and the placeholder text
                // is still set; the same pattern repeats for each field below.
                try {
                    val font: Typeface? = ResourcesCompat.getFont(
                        this@ClientInfoActivity, R.font.roboto_italic
                    )
                    agentTv.setTypeface(font)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                agentTv.text = getString(R.string.no_information)
            }

            //address
            if (!client.address.isNullOrEmpty()) {
                addressTv.text = client.address
            } else {
                try {
                    val font: Typeface? = ResourcesCompat.getFont(
                        this@ClientInfoActivity, R.font.roboto_italic
                    )
                    addressTv.setTypeface(font)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                addressTv.text = getString(R.string.no_information)
            }

            //contact_person
            if (currentClient?.contact_person!!.isNotEmpty()) {
                contactTv.text = currentClient?.contact_person
            } else {
                try {
                    val font: Typeface? =
                        ResourcesCompat.getFont(this@ClientInfoActivity, R.font.roboto_italic)
                    contactTv.setTypeface(font)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                contactTv.text = getString(R.string.no_information)
            }

            //contact_tel
            if (currentClient?.tel != null && currentClient?.tel!!.isNotEmpty() ||
                currentClient?.phone != null && currentClient?.phone!!.isNotEmpty()) {
                // When tel is non-empty it is shown in preference to phone.
                phoneNumberEt.text = currentClient?.tel?.takeIf { it.isNotEmpty() } ?: currentClient?.phone
            } else {
                try {
                    val font: Typeface? =
                        ResourcesCompat.getFont(this@ClientInfoActivity, R.font.roboto_italic)
                    phoneNumberEt.setTypeface(font)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                phoneNumberEt.text = getString(R.string.no_information)
            }

            //orientation
            if (currentClient?.orient!!.isNotEmpty()) {
                orientationEt.text = currentClient?.orient
            } else {
                try {
                    val font: Typeface? =
                        ResourcesCompat.getFont(this@ClientInfoActivity, R.font.roboto_italic)
                    orientationEt.setTypeface(font)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                orientationEt.text = getString(R.string.no_information)
            }

            //location
            if (currentClient?.lat != null && currentClient?.lon != null) {
                // Shown as "lat lon" with a space; when either coordinate is null nothing is
                // written, so the layout's text stays.
                locationOnMap.text = "${currentClient?.lat} ${currentClient?.lon}"
            }

            //form_sob
            if (!currentClient?.form_sob.isNullOrEmpty()) {
                formSobEt.text = currentClient?.form_sob
            } else {
                try {
                    val font: Typeface? =
                        ResourcesCompat.getFont(this@ClientInfoActivity, R.font.roboto_italic)
                    formSobEt.setTypeface(font)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                formSobEt.text = getString(R.string.no_information)
            }


            //visit days
            var visitDaysText = ""
            // visitDays holds 1-based ids joined by "/". Each numeric part from 1 to the array
            // size selects that name, and other parts are skipped: "1/3/99" gives the first and
            // third names, with 99 out of range.
            val filterDays: Array<String> = resources.getStringArray(R.array.daysOfWeek)
            val splitDays = currentClient?.visitDays?.split("/")
            splitDays?.let {
                for (day in splitDays) {
                    if (!day.isBlank() && day.isAllDigits()) {
                        var index = day.toInt()
                        if (filterDays.size >= index && index > 0) {
                            index -= 1
                            val dayString = filterDays[index]
                            visitDaysText += ", $dayString"
                        }
                    }
                }
            }
            // Each name was prefixed with ", ", so only the leading separator is removed: ", A, B"
            // becomes "A, B".
            visitDaysText = visitDaysText.replaceFirst(", ", "")
            if (!visitDaysText.isNullOrEmpty()) {
                visitDaysTv.text = visitDaysText
            } else {
                try {
                    val font: Typeface? =
                        ResourcesCompat.getFont(this@ClientInfoActivity, R.font.roboto_italic)
                    visitDaysTv.setTypeface(font)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                visitDaysTv.text = getString(R.string.no_information)
            }

            // qr code
            addQrCode.text = client.bar_code ?: ""

            //territory
            getTerritoryList(context)

            //channel
            getChannelList(context)
        }
    }

    /**
     * Confirms the save with a toast and leaves the screen as the back button would.
     */
    override fun finishActivity() {
        toastSH(this, getString(R.string.successfully_saved))
        onBackPressed()
    }

    /**
     * Shows the delete item only when the list uploadProfilePhoto would show is non-empty. If the
     * menu is built before the client arrives, currentClient is null, so the list is empty and the
     * item starts hidden.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.edit_menu, menu)
        this.menu = menu

        val photos = ArrayList<String>()
        if (currentClient?.syncTime == null) {
            photos.clear()
            photos.addAll(currentClient?.photos ?: mutableListOf())
        } else if (!currentClient?.imageListToUpload.isNullOrEmpty()) {
            photos.clear()
            photos.addAll(currentClient?.imageListToUpload ?: mutableListOf())
        }
        menu?.findItem(R.id.deleteIcon)?.isVisible = photos.isNotEmpty()
        return true
    }

    private fun getTerritoryList(context: Context) {
        territoryList.clear()
        territoryList.addAll(getPref().getTerritoryList())
        // The territory list is cached in preferences, and the network is hit only when the cache
        // is empty. A failed response triggers logout only for status 401, and other failures
        // leave the list empty and show their message.
        if (territoryList.isEmpty()) {
            // positionId is converted with toInt, and the request is logged as JSON before it is
            // sent.
            val request = ConfigRequest(getPref().userId,
                getPref().positionId.toInt(), getPref().deviceToken)
            val jsonRequest = Gson().toJson(request)
            LogUtils.requestLog(context, "getTerritoryList", "api3/auditor/territory", jsonRequest)
            ServiceGenerator.getRetrofit()
                .getTerritoryList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.success) {
                        val jsonResponse = Gson().toJson(response)
                        LogUtils.responseLog(context, "getTerritoryList", HttpURLConnection.HTTP_OK, jsonResponse)
                        territoryList.clear()
                        territoryList.addAll(response.territories)
                        // The cache is saved, so later calls skip the network request.
                        getPref().saveTerritoryList(response.territories)
                        // Only a successful fetch fills territoryTv; while the request runs or
                        // after an error, the field keeps its earlier text.
                        getTerritoryText()
                    } else {
                        if (response.httpStatus == AUTH_ERROR_CODE) {
                            val jsonResponse = Gson().toJson(response)
                            LogUtils.responseLog(context, "getTerritoryList", AUTH_ERROR_CODE, jsonResponse)
                            authError(context)
                        }
                    }
                }, { error ->
                    if (error.isUnauthorized()) {
                        authError(context)
                    } else
                        toastMessage(error.localizedMessage)
                }).manageDisposable()
        } else {
            getTerritoryText()
        }
    }

    /**
     * Stops tracking, removes the current profile, which must exist because of the !!, and opens
     * the login screen. finishAffinity then closes this task's activities, so Back cannot return
     * to the signed-out screens.
     */
    override fun authError(context: Context?) {
        GpsUtils.stopTrackingService()
        getPref().removeCurrentProfile(getPref().getCurrentProfile()!!)
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    /**
     * Looks the client's city up in territoryList. The text is cleared first so the emptiness
     * check after the loop can tell whether any territory matched; when several match, the last
     * one wins.
     */
    fun getTerritoryText() {
        val binding = binding
        binding.territoryTv.text = ""
        for (territory in territoryList) {
            if (territory.id == currentClient?.city) {
                if (!territory.name.isNullOrEmpty()) {
                    binding.territoryTv.text = territory.name
                } else {
                    try {
                        val font: Typeface? =
                            ResourcesCompat.getFont(this@ClientInfoActivity, R.font.roboto_italic)
                        binding.territoryTv.setTypeface(font)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    binding.territoryTv.text = getString(R.string.no_information)
                }
            }
        }
        if (binding.territoryTv.text.isEmpty()) {
            try {
                val font: Typeface? =
                    ResourcesCompat.getFont(this@ClientInfoActivity, R.font.roboto_italic)
                binding.territoryTv.setTypeface(font)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            binding.territoryTv.text = getString(R.string.no_information)
        }
    }

    /**
     * Same cache-then-network flow as getTerritoryList, except that a successful response with no
     * channels changes neither the list, the cache nor the text.
     */
    private fun getChannelList(context: Context) {
        channelList.clear()
        channelList.addAll(getPref().getChannelList())
        if (channelList.isEmpty()) {
            val request = ConfigRequest(getPref().userId,
                getPref().positionId.toInt(), getPref().deviceToken)
            val jsonRequest = Gson().toJson(request)
            LogUtils.requestLog(context, "getChannelList", "api3/auditor/channel", jsonRequest)
            ServiceGenerator.getRetrofit()
                .getChannelList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.success) {
                        val jsonResponse = Gson().toJson(response)
                        LogUtils.responseLog(context, "getChannelList", HttpURLConnection.HTTP_OK, jsonResponse)
                        if (!response.channels.isNullOrEmpty()) {
                            channelList.clear()
                            channelList.addAll(response.channels)
                            getPref().saveChannelList(response.channels)
                            getChannelText()
                        }
                    } else {
                        if (response.httpStatus == AUTH_ERROR_CODE) {
                            val jsonResponse = Gson().toJson(response)
                            LogUtils.responseLog(context, "getChannelList", AUTH_ERROR_CODE, jsonResponse)
                            authError(context)
                        }
                    }
                }, { error ->
                    if (error.isUnauthorized()) {
                        authError(context)
                    } else
                        toastMessage(error.localizedMessage)
                }).manageDisposable()
        } else {
            getChannelText()
        }
    }

    /**
     * Shows the name of the channel whose id equals currentClient.channel. Unlike
     * getTerritoryText, the text is not cleared first, so when nothing matches the old text stays
     * and the placeholder appears only if the view is empty.
     */
    fun getChannelText() {
        for (channel in channelList) {
            if (channel.id == currentClient?.channel) {
                binding.chanelSpinner.text = channel.name
            }
        }
        if (binding.chanelSpinner.text.isEmpty()) {
            try {
                val font: Typeface? =
                    ResourcesCompat.getFont(this@ClientInfoActivity, R.font.roboto_italic)
                binding.chanelSpinner.setTypeface(font)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            binding.chanelSpinner.text = getString(R.string.no_information)
        }
    }

    /**
     * Opens the camera straight away when the camera, read-storage and write-storage permissions
     * are all granted; otherwise it requests all three under code 100, and
     * onRequestPermissionsResult continues from there.
     */
    private fun askPermission() {
        val camera = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val readStorage =
            ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writeStorage =
            ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (camera == PackageManager.PERMISSION_GRANTED &&
            readStorage == PackageManager.PERMISSION_GRANTED &&
            writeStorage == PackageManager.PERMISSION_GRANTED) {
            dispatchTakePictureIntent()
        } else {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE),
                100)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera opens only when the first result, the camera, is granted.
        if (requestCode == 100) {
            // A cancelled request yields an empty array, so the size check also stops a camera
            // launch in that case.
            if (grantResults.size == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                dispatchTakePictureIntent()
            }
        }
    }

    /**
     * Runs the capture only when CAMERA is declared in the manifest; otherwise it requests CAMERA
     * under code 101, which onRequestPermissionsResult does not act on.
     */
    private fun dispatchTakePictureIntent() {
        if (hasPermissionInManifest(this, Manifest.permission.CAMERA)) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Each capture is named "f_" plus the current time in milliseconds and placed in the
            // app's PhotoReport external files folder.
            fileName = "f_${System.currentTimeMillis()}.jpg"
            takeFile = File(getExternalFilesDir("PhotoReport"), fileName)
            try {
                val storageDir = getExternalFilesDir("PhotoReport")
                // The folder is created before the URI is built, so the camera app has a directory
                // to write into.
                storageDir?.mkdirs()
                // The authority has to match a FileProvider declared for the app, and the file
                // must lie in a path that provider exposes, or getUriForFile throws and the catch
                // below shows the message.
                val photoURI = FileProvider.getUriForFile(this,
                    "uz.salesdoctor.sd_audit.provider",
                    takeFile)
                // The absolute path goes into preferences, and onActivityResult reads it from
                // there rather than from takeFile.
                getPref().filePath = takeFile.absolutePath
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, 101)
            } catch (e: Exception) {
                if (e.localizedMessage != null) {
                    toastSH(this, e.localizedMessage!!)
                }
            }
        } else {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.CAMERA), 101)
        }
    }

    /**
     * Returns true only when the package's requested permissions list the name; a missing list or
     * a NameNotFoundException gives false.
     */
    private fun hasPermissionInManifest(context: Context, permissionName: String): Boolean {
        val packageName = context.packageName
        try {
            val packageInfo = context.packageManager
                .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            val declaredPermissions = packageInfo.requestedPermissions
            if (declaredPermissions != null && declaredPermissions.isNotEmpty()) {
                for (p in declaredPermissions) {
                    if (p == permissionName) {
                        return true
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled, so a cancelled camera, picker or edit screen changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                try {
                    // An empty stored path means no capture target was recorded, and it is
                    // reported as a processing failure.
                    if (getPref().filePath != "") {
                        // compress receives the client name, else the firm name, else the
                        // this_is_a_new_client text, together with the current date.
                        val name = currentClient?.name
                            ?: currentClient?.firm_name
                            ?: getString(R.string.this_is_a_new_client)
                        val picPath = ImageCompressUtils
                            .compress(getPref().filePath, this@ClientInfoActivity,
                                name, TimeUtils.getFullDateWithMonthName(TimeUtils.getCurrentTime()))
                        // The full-size capture is deleted once compress returns, and only an
                        // existing compressed file is uploaded.
                        File(getPref().filePath).delete()
                        val picFile = File(picPath)
                        if (picFile.exists()) {
                            presenter.uploadPhoto(
                                this, clientId!!, picFile, currentClient!!
                            )
                        }
                    } else {
                        alertFail()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    alertFail()
                    // The return skips super.onActivityResult, and only on this failure path.
                    return
                }
            } else if (requestCode == 111) {
                if (data != null) {
                    // Missing extras become 0.0, and the text here reads "lat , lon", unlike
                    // populate's space-separated form.
                    currentClient?.lat = data.getDoubleExtra("lat", 0.0)
                    currentClient?.lon = data.getDoubleExtra("lon", 0.0)
                    binding.locationOnMap.text = "${currentClient?.lat} , ${currentClient?.lon}"
                }
            } else if (requestCode == 103) {
                // After a successful edit the client is requested again, so the screen shows the
                // saved values.
                presenter.getClientPhotoList(this, clientId!!)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun error(errorMessage: String?) {
        // A null message shows the error_not_known text.
        toastSH(this, errorMessage ?: getString(R.string.error_not_known))
    }

    override fun errorUpdating(errorMessage: String?) {
        // A null message shows the data_not_found text.
        toastSH(
            this,
            errorMessage ?: getString(R.string.data_not_found)
        )
    }

    /**
     * A dialog that cannot be cancelled, telling the user the captured photo could not be
     * processed; OK only dismisses it.
     */
    private fun alertFail() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.photo_processing_error))
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
