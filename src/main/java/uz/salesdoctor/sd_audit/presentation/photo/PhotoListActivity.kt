/*
 * Lists a client's photos in a two-column grid, grouped by category, and lets the user delete
 * saved photos or take new ones with the camera. On start the activity asks the presenter for the
 * photos, the client name and the add-button state, and the presenter answers through the View
 * callbacks. Adding a photo runs in this order: askPermission, then choosePhotoTypeDialog, then
 * dispatchTakePictureIntent, then onActivityResult, which compresses the image and calls saveToDb.
 * The chosen category and the capture path are kept in preferencesManager between the steps, and
 * saveToDb and onActivityResult read them back from there.
 */
package uz.salesdoctor.sd_audit.presentation.photo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import timber.log.Timber
import unnamed.alert
import unnamed.cancelButton
import unnamed.message
import unnamed.okButton
import unnamed.title
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.PhotoListAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.PhotoHeaderTitle
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.PhotoType
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.databinding.PhotoListLayoutBinding
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.helpers.PreferenceManager
import uz.salesdoctor.sd_audit.pojo.PhotoOption
import uz.salesdoctor.sd_audit.utils.ImageCompressUtils
import uz.salesdoctor.sd_audit.utils.ItemOffset
import uz.salesdoctor.sd_audit.utils.TimeUtils
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.visible
import java.io.File

class PhotoListActivity : BaseNetworkActivity(), PhotoListContract.View {

    /**
     * Filled by loadedClientName and passed to the compressor as a label; when it is still null,
     * clientId is used instead.
     */
    private var clientName: String? = null
    private val presenter: PhotoListContract.Presenter by lazy { PhotoListPresenter(this) }
    /**
     * Set to "f_" plus the current milliseconds for each capture, so a capture at 1000 ms is named
     * f_1000.jpg.
     */
    private var fileName = ""
    /**
     * Assigned only in dispatchTakePictureIntent; onActivityResult deletes it inside a try, so a
     * file that was never assigned only logs an error.
     */
    private lateinit var takeFile: File
    /**
     * Loaded once in onCreate; the dialog's item index maps straight back into this list.
     */
    private lateinit var photoCatArray: List<PhotoOption>
    private lateinit var photoListAdapter: PhotoListAdapter
    private val preferencesManager: PreferenceManager = PrefStorage.preferenceManager
    private val binding by lazy { PhotoListLayoutBinding.inflate(layoutInflater) }
    // The client is the one the caller names, not the one last opened.
    private val clientId get() = intent.getStringExtra("clientId").orEmpty()

    companion object {
        // Marks the three-permission request; the camera-only request and the capture result use
        // 101 instead.
        const val permissionRequestCode = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before setContentView inflates the layout.
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only the toolbar uses this extra; the name given to the compressor comes from the
        // presenter through loadedClientName.
        title = intent?.getStringExtra("clientName")
        presenter.setClientId(clientId)
        presenter.getAllPhotos(clientId)
        presenter.getClientName(clientId)
        photoCatArray = preferencesManager.getPhotoOptionList()
        // When pressed, this checks permissions before showing the category dialog.
        binding.addPhoto?.onClick {
            askPermission()
        }
        setUpRecyclerViews()
    }

    /**
     * A non-empty list shows the grid and hides the empty view; an empty list does the opposite
     * and leaves the adapter's items as they were.
     */
    override fun loadedPhotos(list: List<PhotoResult>) {
        if (list.isNotEmpty()) {
            with(binding.recyclerView) {
                visible()
            }
            with(binding.notDataView) {
                gone()
            }
            // each category gets a header followed by its photos
            val groupedMap = list.groupBy { it.categoryName }
            val dataList = ArrayList<PhotoType>()
            for (category in groupedMap.keys) {
                dataList.add(PhotoHeaderTitle(category))
                dataList.addAll(groupedMap[category] ?: emptyList())
            }
            // Hands the whole flattened list of headers and photos to the adapter.
            photoListAdapter.removeAndAddList(dataList)
        } else {
            with(binding.recyclerView) {
                gone()
            }
            with(binding.notDataView) {
                visible()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow acts like Back, and the call still falls through to super.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpRecyclerViews() {
        val gridLayoutManager = GridLayoutManager(this, 2)
        photoListAdapter = PhotoListAdapter(this, ArrayList())
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items of view type 0 fill both columns of a row; every other type takes one of
                // the two cells.
                return when (photoListAdapter.getItemViewType(position)) {
                    0 -> 2
                    else -> 1
                }
            }
        }
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = photoListAdapter
        binding.recyclerView.addItemDecoration(ItemOffset.ItemOffsetDecoration(this, R.dimen.divider_height))
        binding.recyclerView.isNestedScrollingEnabled = false
        // Opens the viewer with both the PhotoResult and its photoId as extras.
        photoListAdapter.onItemClick = {
            startActivity(
                Intent(this, PhotoViewActivity::class.java)
                    .putExtra("photo", it)
                    .putExtra("photoId", it.photoId)
            )
        }

        photoListAdapter.onDeleteClick = {
            Timber.tag("PhotoListAdapterLog").wtf("clicked2")
            if (it.statusEnum == StatusEnum.SAVED) {
                alert {
                    title(getString(R.string.are_you_sure_photo))
                    message(getString(R.string.are_you_sure_photo_message))
                    // The dialog can't be dismissed by touching outside or pressing Back, so the
                    // user must pick cancel or OK.
                    setCancelable(false)
                    cancelButton {}
                    okButton {
                        deletePhoto(it)
                    }
                    show()
                }
            }
        }
    }

    fun deletePhoto(photoResult: PhotoResult) {
        // The database record is removed only when the file delete succeeds; otherwise nothing
        // changes and no message is shown.
        if (File(photoResult.photoPath ?: "").delete()) {
            presenter.deletePhoto(photoResult)
        }
    }

    override fun photoDeleted() {
        // Called by the presenter after it removes the record.
        toastSH(getString(R.string.delete))
    }

    override fun errorMessage(error: String?) {
        // A null error falls back to the generic failure text.
        toastSH(error ?: getString(R.string.error_unknown_fail))
    }

    override fun loadedClientName(name: String?) {
        clientName = name
    }

    override fun isAvailableAddPhotoButton(value: Boolean) {
        // The presenter decides whether this client may add photos.
        binding.addPhoto.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun askPermission() {
        // If all three permissions are already granted, the dialog opens at once; otherwise all
        // three are requested under code 100 and onRequestPermissionsResult picks up the answer.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            choosePhotoTypeDialog()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                permissionRequestCode
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Opens the category dialog once the three results come back for this request and the
        // first, the camera, is granted; a denied camera leaves the screen as it was.
        if (requestCode == permissionRequestCode)
            if (grantResults.size == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePhotoTypeDialog()
            }
    }

    private fun choosePhotoTypeDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.choose_photo_type))
        // Builds one label per category in list order, so the index of the tapped item matches
        // photoCatArray.
        val sample = arrayOfNulls<CharSequence>(photoCatArray.size)
        for (i in sample.indices) {
            sample[i] = photoCatArray[i].name
        }
        builder.setItems(sample) { dialog, which ->
            preferencesManager.photoCat = photoCatArray[which].pr_cat_id ?: ""
            preferencesManager.photoCatName = photoCatArray[which].name ?: ""
            dispatchTakePictureIntent()
            dialog.dismiss()
        }

        // create and show the alert dialog
        val dialog = builder.create()
        dialog.show()
    }

    private fun dispatchTakePictureIntent() {
        // This only checks that the manifest declares CAMERA, not that the user has granted it at
        // runtime.
        if (hasPermissionInManifest(this, Manifest.permission.CAMERA)) {
            val pictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            fileName = "f_" + System.currentTimeMillis() + ".jpg"
            // The file goes in the app-specific external PhotoReport directory, and the mkdirs
            // call below creates that directory before the URI is built.
            takeFile = File(getExternalFilesDir("PhotoReport"), fileName)
            try {
                getExternalFilesDir("PhotoReport")?.mkdirs()
                // The authority must match a FileProvider declared by the app; otherwise this
                // throws, and the catch below shows the error as a toast.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "uz.salesdoctor.sd_audit.provider", takeFile
                )
                // onActivityResult reads the capture path from here, not from takeFile.
                preferencesManager.filePath = takeFile.absolutePath
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Request code 101 is the only one onActivityResult handles itself.
                startActivityForResult(pictureIntent, 101)
            } catch (e: Exception) {
                toastSH(e.localizedMessage)
            }
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                101
            )
        }
    }

    private fun hasPermissionInManifest(
        context: Context,
        permissionName: String?
    ): Boolean {
        // Returns true only when the given name appears in the app's requested permissions; a null
        // or empty list, or a missing package, gives false.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes go to super; a cancelled capture does nothing and leaves any file
        // that was written.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                var newFilePath: String? = null
                try {
                    // An empty stored path means no capture target was recorded, so the failure
                    // dialog is shown and nothing is saved.
                    if (preferencesManager.filePath != "") {
                        newFilePath = ImageCompressUtils.compress(
                            preferencesManager.filePath,
                            this,
                            clientName ?: clientId,
                            TimeUtils.getFullDateWithMonthName(TimeUtils.getCurrentTime())
                        )
                    } else {
                        alertFail()
                        return
                    }
                } catch (e: Exception) {
                    Log.e("Exception camera", e.toString())
                    e.printStackTrace()
                    // If compression fails, the original file is kept and no record is written.
                    alertFail()
                    return
                }
                try {
                    // Removes the full-size original once the compressed copy exists.
                    takeFile.delete()
                } catch (e: Exception) {
                    Log.d("Error Delete 1", e.toString())
                }
                saveToDb(newFilePath)
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    private fun saveToDb(newFilePath: String?) {
        // The same millisecond value fills both the first and the sixth fields, and the category
        // id and name come from the earlier dialog.
        val id = System.currentTimeMillis()
        presenter.savePhoto(
            PhotoResult(
                id,
                clientId,
                newFilePath,
                preferencesManager.photoCat,
                preferencesManager.photoCatName,
                id,
                StatusEnum.SAVED
            )
        )
    }

    private fun alertFail() {
        // Shows a blocking error dialog that closes only through its OK button.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.photo_processing_error))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
