/*
 * Lets the user view and edit one client record, then saves the changes to the local database and
 * returns RESULT_OK to the caller. The client id comes from the launching intent and goes to the
 * presenter, and the View callbacks receive the loaded Client and fill the form. Every edit is
 * written into the shared currentClient object, so it must be set before populate or the click
 * handlers can do anything. Which fields can be edited comes from the client update settings in
 * preferences. Territory and sales channel choices come from a preference cache, or from the
 * network when that cache is empty.
 */
package uz.salesdoctor.sd_audit.presentation.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.ClientEditLayoutBinding
import uz.salesdoctor.sd_audit.extensions.isNotEmpty
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.extensions.unlock
import uz.salesdoctor.sd_audit.net.ServiceGenerator
import uz.salesdoctor.sd_audit.net.isUnauthorized
import uz.salesdoctor.sd_audit.pojo.ConfigRequest
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.presentation.store_point.add.ChooseClientLocationActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.LogUtils
import uz.salesdoctor.sd_audit.utils.MultiSelectBottomSheetDialog
import uz.salesdoctor.sd_audit.utils.SingleSelectBottomSheetDialog

class ClientEditActivity : BaseNetworkActivity(), ClientEditContract.View {

    /**
     * Created lazily with this activity as its View, so the presenter is only built on first use
     * in onCreate.
     */
    private val presenter: ClientEditContract.Presenter by lazy { ClientEditPresenter(this) }
    /**
     * Inflated lazily; onCreate passes its root to setContentView before any view is touched.
     */
    private val binding: ClientEditLayoutBinding by lazy { ClientEditLayoutBinding.inflate(layoutInflater) }
    private var clientId: String? = null
    /**
     * Null until setCurrentClient runs; every read and write below uses safe calls, so edits made
     * while it is null are silently dropped.
     */
    private var currentClient: Client? = null
    private var fileName: String? = null
    private var isEditMode = false
    private var takeFile: File? = null
    /**
     * Label lookups and the territory picker read this list, which getTerritoryList fills from
     * cache or network.
     */
    val territoryList = arrayListOf<FilterItem>()
    val channelList = arrayListOf<FilterItem>()
    /**
     * HTTP status compared against both response bodies and errors to decide when to send the user
     * back to login.
     */
    val AUTH_ERROR_CODE = 401

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        clientId = intent?.getStringExtra("clientId")
        // An absent extra is passed on as an empty id rather than null.
        presenter.getClientPhotoList(this, clientId ?: "")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        //unlock the fields allowed by the client update settings
        changeEditAccess()

        //pick the client location on the map
        binding.locationOnMap.onClick {
            // Request code 111 must match the check in onActivityResult, which reads the picked
            // coordinates back.
            startActivityForResult(
                Intent(this, ChooseClientLocationActivity::class.java).putExtra(
                    "lat", currentClient?.lat
                ).putExtra("lon", currentClient?.lon), 111
            )
        }

        binding.saveBtn.setOnClickListener {
            // Marks the record as edited before any field is copied.
            currentClient?.hasChanges = true
            // Monday adds "1" and later days add "/n", and the leading slash is stripped
            // afterwards; Tuesday plus Friday gives "/2/5" then "2/5", Monday plus Wednesday gives
            // "1/3", and no checked days gives an empty string.
            var daysOfWeek = ""
            if (binding.mon.isChecked) {
                daysOfWeek += "1"
            }
            if (binding.tues.isChecked) {
                daysOfWeek += "/2"
            }
            if (binding.wend.isChecked) {
                daysOfWeek += "/3"
            }
            if (binding.thurs.isChecked) {
                daysOfWeek += "/4"
            }
            if (binding.friday.isChecked) {
                daysOfWeek += "/5"
            }
            if (binding.saturday.isChecked) {
                daysOfWeek += "/6"
            }
            if (binding.sunday.isChecked) {
                daysOfWeek += "/7"
            }
            daysOfWeek = daysOfWeek.removePrefix("/")
            currentClient?.visitDays = daysOfWeek
            currentClient?.name = binding.nameEt.text.toString()
            currentClient?.firm_name = binding.firmNameEt.text.toString()
            currentClient?.address = binding.addressTv.text.toString()
            currentClient?.contact_person = binding.contactTv.text.toString()
            currentClient?.orient = binding.orientationEt.text.toString()
            currentClient?.form_sob = binding.formSobEt.text.toString()

            // An empty phone field keeps the stored numbers, so clearing the field cannot erase
            // tel or phone; a non-empty value overwrites both.
            if (binding.phoneNumberEt.isNotEmpty()) {
                currentClient?.tel = binding.phoneNumberEt.text.toString()
                currentClient?.phone = binding.phoneNumberEt.text.toString()
            }

            currentClient?.let {
                // The database update runs asynchronously and the success toast appears only when
                // it emits; the activity finishes right after subscribing and does not wait for
                // it.
                manageDisposable(DbServiceImpl().updateClient(it).subscribe {
                    toastSH(this, getString(R.string.successfully_saved))
                })
            }
            // The result intent carries request code 103 as an extra, so the caller can tell this
            // edit screen's result apart.
            setResult(RESULT_OK, Intent().putExtra("requestCode", 103))
            finish()
        }
    }

    override fun setClickListeners() {

        binding.agentTv.onClick {
            // Copies the cached agent list so the selected flags set here do not change the cached
            // items' list, although the items themselves are shared.
            val agenList = ArrayList<FilterItem>(pref.getAgentList())
            // Stored agents are a comma-separated string; names are matched after trimming, so
            // "Ann, Bob" still marks "Bob" as selected.
            val selectedAgents = currentClient?.agentString?.split(Regex(","))
            selectedAgents?.forEach { currentAgent ->
                agenList.find { it.name?.trim() == currentAgent.trim() }?.selected = true
            }
            agenList.forEach {
                it.name
            }
            MultiSelectBottomSheetDialog(
                getString(R.string.agents_), agenList,
                object : MultiSelectBottomSheetDialog.MultiSelectListener {
                    override fun onSelectedItems(list: ArrayList<FilterItem>) {
                        // Joins the selected names with commas and drops the trailing one, for
                        // example "Ann,Bob," becomes "Ann,Bob"; if nothing is selected, the label
                        // and agentString both become empty.
                        var selected = ""
                        val selectedItem = arrayListOf<FilterItem>()
                        list.forEach {
                            if (it.selected) {
                                selected += it.name + ","
                                selectedItem.add(it)
                            }
                        }

                        selected = selected.removeSuffix(",")
                        binding.agentTv.text = selected
                        currentClient?.agentString = selected
                    }
                }).show(supportFragmentManager, "dialog")

        }

        // If there are no cached day filters, they are built from the daysOfWeek string array with
        // ids "1", "2", … in array order and cached, so the ids line up with the numbers used when
        // saving.
        val daysOfWeek = ArrayList<FilterItem>(pref.getFilterDays())
        if (daysOfWeek.isEmpty()) {
            var i = 1
            resources.getStringArray(R.array.daysOfWeek).forEach {
                daysOfWeek.add(FilterItem(i.toString(), it, false))
                i++
            }
            pref.saveFilterDays(daysOfWeek)
        }

        // check the client's visit days
        val visitDays = currentClient?.visitDays
        // Checkboxes are set only if the client is already loaded when this runs; otherwise they
        // keep their layout state.
        if (visitDays != null) {
            daysOfWeek.forEach {
                // This is a substring test on the slash-separated string, so for "1/3" ids "1" and
                // "3" are selected; it works because every id is a single digit.
                it.selected = (visitDays.contains(it.id))
                if (it.id == "1") {
                    binding.mon.isChecked = it.selected
                }
                if (it.id == "2") {
                    binding.tues.isChecked = it.selected
                }
                if (it.id == "3") {
                    binding.wend.isChecked = it.selected
                }
                if (it.id == "4") {
                    binding.thurs.isChecked = it.selected
                }
                if (it.id == "5") {
                    binding.friday.isChecked = it.selected
                }
                if (it.id == "6") {
                    binding.saturday.isChecked = it.selected
                }
                if (it.id == "7") {
                    binding.sunday.isChecked = it.selected
                }
            }
        }

        binding.territoryTv.onClick {
            // The dialog receives territoryList as it is at click time, which stays empty until
            // the cache or network load in populate has filled it.
            SingleSelectBottomSheetDialog(
                getString(R.string.territory__), territoryList,
                object : SingleSelectBottomSheetDialog.SingleSelectListener {
                    override fun onSelectedItem(item: FilterItem) {
                        // One territory choice writes the same id to both region and city;
                        // getTerritoryText later matches on city.
                        currentClient?.region = item.id
                        currentClient?.city = item.id
                        binding.territoryTv.text = item.name
                    }
                }).show(supportFragmentManager, "dialog")
        }

        binding.chanelSpinner.onClick {
            SingleSelectBottomSheetDialog(
                getString(R.string.sales_channel), channelList,
                object : SingleSelectBottomSheetDialog.SingleSelectListener {
                    override fun onSelectedItem(item: FilterItem) {
                        currentClient?.channel = item.id
                        binding.chanelSpinner.text = item.name
                    }
                }).show(supportFragmentManager, "dialog")
        }
    }

    override fun setCurrentClient(client: Client) {
        this.currentClient = client
    }

    /**
     * Falls back to a generic client-loading error when no message is supplied, for example a
     * network error without a localized message.
     */
    override fun toastMessage(message: String?) {
        toastSH(this, message ?: getString(R.string.error_getting_client))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The edit item flips isEditMode and rebuilds the menu; any other item, including the
        // toolbar home button, closes the screen.
        if (item.itemId == R.id.edit) {
            isEditMode = !isEditMode
            changeEditAccess()
            invalidateOptionsMenu()
        } else {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only unlocks fields and never locks them, so calling it again after a toggle cannot re-lock
     * a field that was opened earlier.
     */
    private fun changeEditAccess() {
        val binding = binding
        val fields = pref.getClientUpdateFields()
        binding.namesLayout.show()

        if (isTrue(fields.name)) {
            binding.nameEt.unlock()
        }
        if (isTrue(fields.firm_name)) {
            binding.firmNameEt.unlock()
        }
        if (isTrue(fields.channel)) {
            binding.chanelSpinner.unlock()
        }
        if (isTrue(fields.contact_person)) {
            binding.contactTv.unlock()
        }
        if (isTrue(fields.tel)) {
            binding.phoneNumberEt.unlock()
        }
        if (isTrue(fields.city)) {
            binding.territoryTv.unlock()
        }
        if (isTrue(fields.adress)) {
            binding.addressTv.unlock()
        }
        if (isTrue(fields.orient)) {
            binding.orientationEt.unlock()
        }
        if (isTrue(fields.location)) {
            binding.locationOnMap.unlock()
        }
        if (isTrue(fields.agent)) {
            binding.agentTv.unlock()
        }
        // A single dayOfWeeks flag controls all seven day checkboxes together.
        if (isTrue(fields.dayOfWeeks)) {
            binding.mon.unlock()
            binding.tues.unlock()
            binding.wend.unlock()
            binding.thurs.unlock()
            binding.friday.unlock()
            binding.saturday.unlock()
            binding.sunday.unlock()
        }
        if (isTrue(fields.form_sob)) {
            binding.formSobEt.unlock()
        }
    }

    /**
     * Only the exact string "1" counts as enabled; null, "0", "true" or any other value leaves the
     * field locked.
     */
    private fun isTrue(value: String?) = value == "1"

    override fun populate(context: Context) {
        val binding = binding
        binding.nameEt.setText(currentClient?.name)
        binding.firmNameEt.setText(currentClient?.firm_name)
        title = getString(R.string.edit)


        // Without agents, the label shows an italic "no information" placeholder; a failure while
        // loading the font is only printed, and the text is still set.
        if (!currentClient?.agentString.isNullOrEmpty()) {
            binding.agentTv.text = currentClient?.agentString
        } else {
            try {
                binding.agentTv.typeface =
                    ResourcesCompat.getFont(this, R.font.roboto_italic)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.agentTv.text = getString(R.string.no_information)
        }

        binding.addressTv.setText(currentClient?.address)

        binding.contactTv.setText(currentClient?.contact_person)

        // phone is used when tel is null or empty.
        binding.phoneNumberEt.setText(currentClient?.tel?.takeIf { it.isNotEmpty() } ?: currentClient?.phone)

        binding.orientationEt.setText(currentClient?.orient)

        // Coordinates are shown only when both are present, as "lat lon" separated by a space.
        if (currentClient?.lat != null && currentClient?.lon != null) {
            binding.locationOnMap.text = "${currentClient?.lat} ${currentClient?.lon}"
        }

        binding.formSobEt.setText(currentClient?.form_sob)

        val daysOfWeek = resources.getStringArray(R.array.daysOfWeek)
        val selectedDays = currentClient?.visitDays?.split("/")

        // The label lookups depend on currentClient, so these loads come last, after the client's
        // values are in the form.
        getTerritoryList(context)
        getChannelList(context)
    }

    private fun getTerritoryList(context: Context) {
        // Cleared first so that repeated calls do not duplicate items; the cached list is used if
        // it is not empty, and only an empty cache triggers a request.
        territoryList.clear()
        territoryList.addAll(pref.getTerritoryList())
        if (territoryList.isEmpty()) {
            val configRequest = ConfigRequest(pref.userId, pref.positionId.toInt(), pref.deviceToken)
            LogUtils.requestLog(context, "getTerritoryList", "api3/auditor/territory", Gson().toJson(configRequest))
            val disposable =
                ServiceGenerator.getRetrofit().getTerritoryList(configRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe({ territoryResponse ->
                        if (territoryResponse.success == true) {
                            LogUtils.responseLog(
                                context,
                                "getTerritoryList",
                                200,
                                Gson().toJson(territoryResponse)
                            )
                            territoryList.addAll(territoryResponse.territories)
                            pref.saveTerritoryList(territoryResponse.territories)
                            getTerritoryText()
                        } else if (territoryResponse.httpStatus == AUTH_ERROR_CODE) {
                            LogUtils.responseLog(
                                context,
                                "getTerritoryList",
                                AUTH_ERROR_CODE,
                                Gson().toJson(territoryResponse)
                            )
                            authError(context)
                        }
                    }, { t ->
                        if (t.isUnauthorized())
                            authError(context)
                        else
                            toastMessage(t.localizedMessage)
                    })
            manageDisposable(disposable)
        } else getTerritoryText()
    }

    /**
     * Stops GPS tracking, removes the current profile and opens login in a cleared task, then
     * finishAffinity closes every activity in this task; getCurrentProfile must not be null, or
     * the non-null assertion throws.
     */
    fun authError(context: Context) {
        GpsUtils.stopTrackingService()
        pref.removeCurrentProfile(pref.getCurrentProfile()!!)
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    /**
     * Sets the label to the name of the item whose id equals the client's city; with no match the
     * label is left unchanged, and with duplicate ids the last match wins.
     */
    fun getTerritoryText() {
        territoryList.forEach {
            if (it.id == currentClient?.city) {
                binding.territoryTv.text = it.name
            }
        }
    }

    private fun getChannelList(context: Context) {
        channelList.clear()
        channelList.addAll(pref.getChannelList())
        if (channelList.isEmpty()) {
            val configRequest = ConfigRequest(pref.userId, pref.positionId.toInt(), pref.deviceToken)
            LogUtils.requestLog(context, "getChannelList", "api3/auditor/channel", Gson().toJson(configRequest))
            val disposable = ServiceGenerator.getRetrofit().getChannelList(configRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ channelResponse ->
                    if (channelResponse.success == true) {
                        LogUtils.responseLog(
                            context,
                            "getChannelList",
                            200,
                            Gson().toJson(channelResponse)
                        )
                        // Unlike the territory path, an empty or null channel list is not added or
                        // cached, so the next call will request it again.
                        if (!channelResponse.channels.isNullOrEmpty()) {
                            channelList.addAll(channelResponse.channels)
                            pref.saveChannelList(channelResponse.channels)
                            getChannelText()
                        }
                    } else if (channelResponse.httpStatus == AUTH_ERROR_CODE) {
                        LogUtils.responseLog(
                            context,
                            "getChannelList",
                            AUTH_ERROR_CODE,
                            Gson().toJson(channelResponse)
                        )
                        authError(context)
                    }
                }, { t ->
                    if (t.isUnauthorized())
                        authError(context)
                    else
                        toastMessage(t.localizedMessage)
                })
            manageDisposable(disposable)
        } else
            getChannelText()
    }

    /**
     * Matches on the client's channel id in the same way as getTerritoryText.
     */
    fun getChannelText() {
        channelList.forEach {
            if (it.id == currentClient?.channel)
                binding.chanelSpinner.text = it.name
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the map picker's result; a missing coordinate extra defaults to 0.0, and
        // the label uses " , " as separator, unlike the format in populate.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            currentClient?.lat = data.getDoubleExtra("lat",0.0)
            currentClient?.lon = data.getDoubleExtra("lon",0.0)
            binding.locationOnMap.text = "${currentClient?.lat} , ${currentClient?.lon}"
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
