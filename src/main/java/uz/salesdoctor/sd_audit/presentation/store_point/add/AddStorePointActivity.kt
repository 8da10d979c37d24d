/*
 * Collects a new store point (a Client) from a form, checks it against per-field requirement
 * flags, and saves it to the local database. onCreate sets up the views, loads territory and
 * channel lists (from preferences, or from the server when those are empty), and gives the draft
 * Client a fresh UUID. Bottom-sheet pickers store the chosen ids in activity fields, and saveData
 * copies these into data along with the text inputs before checking them. Photos go through a
 * permission check, then a camera intent that writes to a FileProvider file, then compression in
 * onActivityResult; photoList is the source the adapter is rebuilt from after each add or delete.
 * A 401 from either list fetch drops the current profile and restarts at the login screen.
 */
package uz.salesdoctor.sd_audit.presentation.store_point.add

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.UUID

import unnamed.alert
import unnamed.cancelButton
import unnamed.message
import unnamed.okButton
import unnamed.toastSH

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.AddStorePhotoAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.PhotoType
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.AddStorePointLayoutBinding
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.isVisible
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.extensions.stringText
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.ConfigRequest
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.photo.PhotoViewActivity
import uz.salesdoctor.sd_audit.utils.ImageCompressUtils
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.SingleSelectBottomSheetDialog
import uz.salesdoctor.sd_audit.utils.TimeUtils

class AddStorePointActivity : BaseNetworkActivity() {

    /**
     * The draft client being built. onCreate assigns its ids, the map picker result writes lat and
     * lon into it, and saveData fills in the rest just before checking and saving it.
     */
    var data: Client = Client()
    /**
     * Requirement flags read once, when the activity is constructed. Each r_ value counts as
     * required only when it equals "1" (see required).
     */
    private val fields = pref.getClientRequiredFields()
    /**
     * Inflated on first access, which is the setContentView path in onCreate. Every later view
     * lookup goes through this same instance.
     */
    private val binding: AddStorePointLayoutBinding by lazy {
        AddStorePointLayoutBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Ids and names chosen in the bottom-sheet pickers. They stay null until the user picks, and
     * saveData copies them into data, so an unpicked category or territory fails the checks there.
     */
    var territoryId: String? = null
    var channelId: String? = null
    var categoryId: String? = null
    var agentName: String? = null
    var agentId: String? = null
    var typeId: String? = null
    /**
     * Territory and channel choices, filled from preferences or from the server. While a list is
     * empty, tapping its spinner fetches the list instead of opening a picker.
     */
    private val territoryList = ArrayList<FilterItem>()
    private val channelList = ArrayList<FilterItem>()
    /**
     * HTTP 401 Unauthorized, compared against the status field carried in list responses.
     */
    private val AUTH_ERROR_CODE = 401
    /**
     * The file the camera writes to. It is set in dispatchTakePictureIntent and deleted after
     * compression in onActivityResult, so it only exists between those two steps.
     */
    private lateinit var takeFile: File
    private var fileName: String = ""
    private lateinit var photoListAdapter: AddStorePhotoAdapter
    /**
     * Paths of compressed photos in the order they were taken. The first one becomes the avatar,
     * and the adapter's list is rebuilt from this list after each change.
     */
    private var photoList = ArrayList<String?>()
    /**
     * Request code for the map picker; the camera uses 101 and the three-permission request uses
     * 100.
     */
    private val locationRequestCode: Int = 111
    /**
     * The locale is applied before super.onCreate so resources loaded during creation use it. The
     * list loads run before populate, so cached lists are already in the shared lists when the
     * pickers open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        val view = binding.root
        val context = this
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        title = getString(R.string.add_store_point)
        getTerritoryList(context)
        getChannelList(context)
        populate(context)
        setUpRecyclerViews()
        // One random UUID serves as both id and guidId, and hasChanges is true from the moment the
        // draft is created.
        val uid = UUID.randomUUID().toString()
        data.apply {
            id = uid
            guidId = uid
            hasChanges = true
        }

        with(binding) {
            // Toggles the extra fields section. When expanding, the scroll is posted so it runs
            // after the newly shown layout is measured; an immediate fullScroll would stop at the
            // old bottom.
            additional.onClick {
                if (additionalLayout.isVisible) {
                    additionalLayout.hide()
                    iconAdditional.setImageResource(R.drawable.ic_close_right_24dp)
                } else {
                    additionalLayout.show()
                    iconAdditional.setImageResource(R.drawable.ic_close_expand_24dp)
                    scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
                }
            }

            // The chosen coordinates come back in onActivityResult under locationRequestCode.
            locationOnMap.onClick {
                startActivityForResult(
                    Intent(
                        this@AddStorePointActivity,
                        ChooseClientLocationActivity::class.java
                    ), locationRequestCode
                )
            }

            // Only supervisors see the agent picker, which matches the agent check in saveData
            // that applies only to them.
            if (pref.isSuperviser) {
                agentSpinnerTitle.show()
                agentSpinner.show()
            } else {
                agentSpinnerTitle.hide()
                agentSpinner.hide()
            }

            saveBtn.onClick {
                saveData()
            }

            // Every camera launch from this button goes through the permission check first.
            includeAddStorePhotoList.addPhoto.onClick {
                askPermission()
            }
        }
        showRequiredFields()
    }

    private fun showRequiredFields() {
        required(fields.r_name)
        required(fields.r_firm_name)
        required(fields.r_adress)
        required(fields.r_orient)
        required(fields.r_tel)
        required(fields.r_contact_person)
    }

    /**
     * Copies every input into data first and checks them afterwards. The first failing check shows
     * a toast and returns, leaving data partly updated; the next save overwrites it.
     */
    private fun saveData() {
        with(binding) {
            // These calls may return null through the safe calls, and the isNullOrEmpty and
            // isNullOrBlank checks below treat null as missing.
            data.name = officialNameEt?.stringText()
            data.firm_name = nameEt?.stringText()
            data.address = addressEt?.stringText()
            data.orient = nearbyEt?.stringText()
            data.tel = phoneNumberEt?.stringText()
            data.contact_person = contactPersonEt?.stringText()
            data.category = categoryId
            data.city = territoryId
            data.agentString = agentName
            data.agentId = agentId
            data.channel = channelId
            data.typeId = typeId
            data.tin = formSobEt.stringText()
            // Builds visit days as slash-separated numbers, Monday 1 to Sunday 7. Each checked day
            // after Monday adds a leading slash, and removePrefix drops the leftover slash when
            // Monday is unchecked: Tuesday and Friday give "/2/5", then "2/5"; Monday and
            // Wednesday give "1/3"; no days checked gives "", which fails the check below.
            var visitDays = if (mon.isChecked) "1" else ""
            if (tues.isChecked) {
                visitDays += "/2"
            }
            if (wend.isChecked) {
                visitDays += "/3"
            }
            if (thurs.isChecked) {
                visitDays += "/4"
            }
            if (friday.isChecked) {
                visitDays += "/5"
            }
            if (saturday.isChecked) {
                visitDays += "/6"
            }
            if (sunday.isChecked) {
                visitDays += "/7"
            }
            visitDays = visitDays.removePrefix("/")
            data.visitDays = visitDays

            // Name, category, territory and visit days are checked without a flag, so they are
            // needed in every configuration. The other fields block saving only when their flag
            // marks them as required.
            if (data.name.isNullOrEmpty()) {
                toastSH(this@AddStorePointActivity, getString(R.string.please_enter_the_name))
                return
            }

            if (data.firm_name.isNullOrEmpty() && required(fields.r_firm_name)) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_enter_the_alternative_name)
                )
                return
            }

            if (data.tel.isNullOrBlank() && required(fields.r_tel)) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_enter_a_phone_number)
                )
                return
            }

            if (data.contact_person.isNullOrBlank() && required(fields.r_contact_person)) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_enter_a_contact_person)
                )
                return
            }

            if (data.category.isNullOrEmpty()) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_choose_the_category)
                )
                return
            }

            if (data.address.isNullOrBlank() && required(fields.r_adress)) {
                toastSH(this@AddStorePointActivity, getString(R.string.please_enter_address))
                return
            }

            if (data.orient.isNullOrBlank() && required(fields.r_orient)) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_enter_orientation)
                )
                return
            }

            if (data.city.isNullOrEmpty()) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_choose_the_territory)
                )
                return
            }

            // lat and lon are set only by the map picker result in onActivityResult.
            if (!data.hasLocation() && required(fields.r_location)) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_enter_location)
                )
                return
            }

            if (data.visitDays.isNullOrEmpty()) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_choose_the_days)
                )
                return
            }

            if (data.typeId.isNullOrEmpty() && required(fields.r_clientType)) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_choose_client_type)
                )
                return
            }

            if (data.channel.isNullOrBlank() && required(fields.r_client_channel)) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_choose_channel)
                )
                return
            }

            if (data.tin.isNullOrBlank() && required(fields.r_form_sob)) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_enter_inn)
                )
                return
            }

            // Supervisors must pick an agent, and agentString is set only through the agent
            // picker.
            if (pref.isSuperviser) {
                if (data.agentString.isNullOrEmpty()) {
                    toastSH(
                        this@AddStorePointActivity,
                        getString(R.string.please_choose_agent)
                    )
                    return
                }
            }

            // photos keeps only the non-null paths, while the avatar is the first entry of
            // photoList, which is the first photo taken.
            data.photos = photoList.filterNotNull()
            if (photoList.isNotEmpty()) {
                data.photoAvatar = photoList[0]
            }
            if (photoList.isEmpty() && required(fields.r_client_photo)) {
                toastSH(
                    this@AddStorePointActivity,
                    getString(R.string.please_enter_photo)
                )
                return
            }
            // On success a toast is shown and the screen closes. On error the exception message,
            // or a generic message if it has none, is shown and the form stays open for another
            // try.
            val disposable =
                DbServiceImpl().saveNewClient(data).subscribe({
                    toastSH(this@AddStorePointActivity, getString(R.string.successfully_saved))
                    finish()
                }, {
                    toastSH(this@AddStorePointActivity, it.localizedMessage ?: getString(R.string.error_saving_))
                })
            manageDisposable(disposable)
        }

    }

    /**
     * Works on null: a missing flag does not equal "1", so a null flag means the field is
     * optional. Only the exact string "1" makes a field required.
     */
    private fun required(str: String?) = str.equals("1")

    /**
     * The agent and category lists are copied from preferences once, here, while the type list is
     * read again on every tap. Territory and channel use the shared activity lists, so a fetch
     * that finishes later is seen by later taps.
     */
    private fun populate(context: Context) {
        with(binding) {

            //________________Agent Name_________________
            val agentList = ArrayList(pref.getAgentList())
            agentSpinner.onClick {
                SingleSelectBottomSheetDialog(
                    getString(R.string.agent_title), agentList,
                    object : SingleSelectBottomSheetDialog.SingleSelectListener {
                        override fun onSelectedItem(filterItem: FilterItem) {
                            agentSpinner.text = filterItem.name
                            agentName = filterItem.name
                            agentId = filterItem.id
                        }
                    }).let {
                    it.show(supportFragmentManager, it.tag)
                }
            }

            //________________Category_________________
            val clientCategoryList = ArrayList(pref.getClientCategoryList())
            categorySpinner.onClick {
                SingleSelectBottomSheetDialog(
                    getString(R.string.category_t_t), clientCategoryList,
                    object : SingleSelectBottomSheetDialog.SingleSelectListener {
                        override fun onSelectedItem(filterItem: FilterItem) {
                            categorySpinner.text = filterItem.name
                            categoryId = filterItem.id
                        }
                    }).let {
                    it.show(supportFragmentManager, it.tag)
                }
            }

            //________________Territory_________________
            territorySpinner.onClick {
                // While the list is still empty, a tap retries the load instead of opening an
                // empty picker. The user has to tap again once the data arrives.
                if (territoryList.isEmpty()) {
                    getTerritoryList(context)
                } else {
                    SingleSelectBottomSheetDialog(
                        getString(R.string.territory__), territoryList,
                        object : SingleSelectBottomSheetDialog.SingleSelectListener {
                            override fun onSelectedItem(filterItem: FilterItem) {
                                territorySpinner.text = filterItem.name
                                territoryId = filterItem.id
                            }
                        }).let {
                        it.show(supportFragmentManager, it.tag)
                    }
                }
            }

            //________________Type_________________
            typeSpinner.onClick {
                val clientTypeList: ArrayList<FilterItem> = ArrayList(pref.getClientTypeList())
                SingleSelectBottomSheetDialog(
                    getString(R.string.type_t_t), clientTypeList,
                    object : SingleSelectBottomSheetDialog.SingleSelectListener {
                        override fun onSelectedItem(filterItem: FilterItem) {
                            typeSpinner.text = filterItem.name
                            typeId = filterItem.id
                        }
                    }).let {
                    it.show(supportFragmentManager, it.tag)
                }
            }

            //________________Chanel_________________
            chanelSpinner.onClick {
                if (channelList.isEmpty()) {
                    getChannelList(context)
                } else {

                    SingleSelectBottomSheetDialog(
                        getString(R.string.sales_channel_t_t), channelList,
                        object : SingleSelectBottomSheetDialog.SingleSelectListener {
                            override fun onSelectedItem(filterItem: FilterItem) {
                                chanelSpinner.text = filterItem.name
                                channelId = filterItem.id
                            }
                        }).let {
                        it.show(supportFragmentManager, it.tag)
                    }
                }
            }
        }
    }

    /**
     * Every item, including the up arrow enabled in onCreate, acts as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Uses the cache first: the preference copy is used when it has entries, and the network is
     * called only when it is empty. A successful response replaces the list and writes it back to
     * preferences, so later loads skip the call.
     */
    private fun getTerritoryList(context: Context) {
        territoryList.clear()
        territoryList.addAll(pref.getTerritoryList())

        if (territoryList.isEmpty()) {
            val requestData =
                ConfigRequest(
                    pref.userId,
                    pref.positionId.toInt(),
                    pref.deviceToken
                )
            val json = Gson().toJson(requestData)
            // The request body and endpoint path are logged before the call, and the response is
            // logged with its status code.
            LogUtils.requestLog(context, "getTerritoryList", "api3/auditor/territory", json)

            // The call runs on the io scheduler and its results arrive on the main thread, so the
            // list and later spinner taps see the update on the UI thread.
            val disposable = ServiceGenerator.getRetrofit().getTerritoryList(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ territory ->
                    if (territory.success) {
                        val json = Gson().toJson(territory)
                        LogUtils.responseLog(context, "getTerritoryList", 200, json)
                        territoryList.clear()
                        territoryList.addAll(territory.territories)
                        pref.saveTerritoryList(territory.territories)
                    } else if (territory.httpStatus == AUTH_ERROR_CODE) {
                        val json = Gson().toJson(territory)
                        LogUtils.responseLog(context, "getTerritoryList", AUTH_ERROR_CODE, json)
                        authError(context)
                    }
                }, {
                    // This matches the status of an HttpException for a 401. Any
                    // other error is ignored and the list stays empty, so the next spinner tap
                    // retries the fetch.
                    if (it.isUnauthorized()) {
                        authError(context)
                    }
                })
            manageDisposable(disposable)
        }

    }

    /**
     * Removes the current profile, which must exist because !! throws otherwise, then opens login
     * with CLEAR_TOP and NEW_TASK. finishAffinity closes this activity and those below it in the
     * same affinity, so back cannot return here.
     */
    private fun authError(context: Context) {
        pref.removeCurrentProfile(pref.getCurrentProfile()!!)
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    /**
     * Same cache-then-network flow as getTerritoryList, applied to sales channels and their
     * preference copy.
     */
    private fun getChannelList(context: Context) {
        channelList.clear()
        channelList.addAll(pref.getChannelList())

        if (channelList.isEmpty()) {
            val requestData =
                ConfigRequest(
                    pref.userId,
                    pref.positionId.toInt(),
                    pref.deviceToken
                )
            val json = Gson().toJson(requestData)
            LogUtils.requestLog(context, "getChannelList", "api3/auditor/channel", json)

            val disposable = ServiceGenerator.getRetrofit().getChannelList(requestData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ channel ->
                    if (channel.success) {
                        val json = Gson().toJson(channel)
                        LogUtils.responseLog(context, "getChannelList", 200, json)
                        channelList.clear()
                        channelList.addAll(channel.channels)
                        pref.saveChannelList(channel.channels)
                    } else if (channel.httpStatus == AUTH_ERROR_CODE) {
                        val json = Gson().toJson(channel)
                        LogUtils.responseLog(context, "getChannelList", AUTH_ERROR_CODE, json)
                        authError(context)
                    }
                }, {
                    if (it.isUnauthorized()) {
                        authError(context)
                    }
                })
            manageDisposable(disposable)
        }

    }

    /**
     * The camera opens directly only when camera and both storage permissions are already granted.
     * Otherwise all three are requested together under code 100.
     */
    private fun askPermission() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            dispatchTakePictureIntent()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                100
            )
        }

    }

    /**
     * After the code 100 request, goes on to the camera when three results came back and the first
     * one, CAMERA, is granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100 && grantResults.size == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dispatchTakePictureIntent()
        }
    }

    /**
     * Checks that CAMERA is declared in the manifest rather than whether it is granted. The output
     * file gets a millisecond-timestamp name under the app's PhotoReport external files folder,
     * and its absolute path is also stored in pref.filePath, which onActivityResult reads.
     */
    private fun dispatchTakePictureIntent() {
        val context = this
        if (hasPermissionInManifest(context, Manifest.permission.CAMERA)) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            fileName = "f_" + System.currentTimeMillis() + ".jpg"
            takeFile = File(getExternalFilesDir("PhotoReport"), fileName)
            try {
                // mkdirs runs before getUriForFile. FileProvider throws IllegalArgumentException
                // for a path outside its configured roots, and any error here is shown as a toast
                // instead of launching the camera.
                getExternalFilesDir("PhotoReport")?.mkdirs()
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "uz.salesdoctor.sd_audit.provider",
                    takeFile
                )
                pref.filePath = takeFile.absolutePath
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, 101)

            } catch (e: Exception) {
                e.localizedMessage?.let { toastSH(context, it) }
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                101
            )
        }
    }

    /**
     * Scans the package's requested permissions for an exact match. It returns false when none are
     * declared or when the package lookup fails.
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
        // For a camera result, builds a label from the official name, or else the name, or else a
        // placeholder string. It passes the label and the formatted current time to
        // ImageCompressUtils.compress, whose return value is stored as the photo path. An empty
        // stored path or any exception shows the failure dialog and adds nothing.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                var photoName: String?
                try {
                    if (pref.filePath != "") {
                        photoName = binding.officialNameEt?.stringText()?.takeIf { it.isNotEmpty() }
                            ?: binding.nameEt?.stringText()?.takeIf { it.isNotEmpty() }
                            ?: getString(R.string.this_is_a_new_client)
                        photoName = ImageCompressUtils.compress(pref.filePath, this, photoName, TimeUtils.getFullDateWithMonthName(TimeUtils.getCurrentTime()))
                    } else {
                        photoName = null
                        alertFail()
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    alertFail()
                    return
                }
                // Removes the full-size capture after compression. Failures are ignored, including
                // access to a takeFile that was never initialized.
                try {
                    takeFile.delete()
                } catch (e: Exception) {

                }
                photoList.add(photoName)
                // The adapter gets a fresh PhotoResult list built from every stored path, not just
                // the new one, so its order matches photoList.
                val photoResults: ArrayList<PhotoType> = arrayListOf()
                photoList.forEach {
                    val result = PhotoResult()
                    result.photoPath = it
                    photoResults.add(result)
                }
                photoListAdapter.removeAndAddList(photoResults)
            }
        } else if (requestCode == locationRequestCode && resultCode == Activity.RESULT_OK) {
            // Missing extras read as 0.0, and the field shows the pair as "lat , lon".
            data?.let {
                val lat = it.getDoubleExtra("lat", 0.0)
                val log = it.getDoubleExtra("lon", 0.0)
                binding.locationOnMap.setText("$lat , $log")
                this.data.lat = lat
                this.data.lon = log
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The dialog cannot be cancelled, so the user must press OK to dismiss it.
     */
    private fun alertFail() {
        AlertDialog.Builder(this@AddStorePointActivity)
            .setMessage(getString(R.string.photo_processing_error))
            .setCancelable(false).setPositiveButton(getString(R.string.ok)) { alertDialog, _ ->
                alertDialog.dismiss()
            }
            .show()
    }

    /**
     * The adapter starts empty and is filled only through removeAndAddList after a photo is added
     * or deleted.
     */
    private fun setUpRecyclerViews() {
        photoListAdapter = AddStorePhotoAdapter(this, ArrayList())
        binding.includeAddStorePhotoList.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.includeAddStorePhotoList.recyclerView.setHasFixedSize(true)
        binding.includeAddStorePhotoList.recyclerView.adapter = photoListAdapter
        binding.includeAddStorePhotoList.recyclerView.isNestedScrollingEnabled = false
        // Opens a full view of the tapped photo, passing the adapter's item as the "photo" extra.
        photoListAdapter.onItemClick = {
            startActivity(
                Intent(this, PhotoViewActivity::class.java)
                    .putExtra("photo", it)
            )
        }
        // Only photos with SAVED status show the confirmation dialog; for any other status a
        // delete click does nothing.
        photoListAdapter.onDeleteClick = {
            if (it.statusEnum == StatusEnum.SAVED) {
                alert {
                    setTitle(getString(R.string.are_you_sure_photo))
                    message(getString(R.string.are_you_sure_photo_message))
                    setCancelable(false)
                    cancelButton {
                    }
                    okButton {
                        deletePhoto(it)
                    }
                    show()

                }
            }
        }
    }

    /**
     * The list entry is removed only when the file itself is deleted. A null path becomes
     * File(""), whose delete fails, so the list stays unchanged. remove drops the first matching
     * path, and then the adapter list is rebuilt from the paths that remain.
     */
    private fun deletePhoto(photoResult: PhotoResult) {
        val file = File(photoResult.photoPath ?: "")
        if (file.delete()) {
            photoList.remove(photoResult.photoPath)
            val photoResults: ArrayList<PhotoType> = arrayListOf()
            photoList.forEach {
                val result = PhotoResult()
                result.photoPath = it
                photoResults.add(result)
            }
            photoListAdapter.removeAndAddList(photoResults)
        }
    }


}
