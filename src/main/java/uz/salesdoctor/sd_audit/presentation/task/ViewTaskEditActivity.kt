/*
 * Edits one stored task, chosen by the "id" intent extra, and lets the user change its name,
 * executor, type and deadline and attach a camera photo. onCreate starts the asynchronous task
 * load, and populateTask stores the loaded task, fills the views and wires the save button. The
 * picker handlers change the task only once that load has finished. The camera path runs
 * askPermission, then dispatchTakePictureIntent, then onActivityResult, which compresses the shot
 * and keeps its path in filePath for updateTask. Saving validates the fields, starts the database
 * update and finishes at once with RESULT_OK.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.io.File
import java.util.Calendar
import java.util.Date

import unnamed.showDatePicker
import unnamed.toastSH

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.database.TaskStatus
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.ViewTaskEditActivityBinding
import uz.salesdoctor.sd_audit.extensions.formatted
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.extensions.stringText
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.presentation.photo.PhotoViewActivity
import uz.salesdoctor.sd_audit.utils.ImageCompressUtils
import uz.salesdoctor.sd_audit.utils.SingleSelectBottomSheetDialog
import uz.salesdoctor.sd_audit.utils.TimeUtils
import uz.salesdoctor.sd_audit.utils.gone

class ViewTaskEditActivity : BaseNetworkActivity() {

    /**
     * Raw camera output, assigned only in dispatchTakePictureIntent. onActivityResult deletes it
     * after compression, and its try/catch also absorbs the uninitialized-property exception if no
     * capture was started in this instance.
     */
    private lateinit var takeFile: File
    /**
     * Assigned only in populateTask after the database load succeeds; every UI callback that
     * touches it checks isInitialized first, because the user can tap before the load completes.
     */
    private lateinit var task: Task

    private var dbServiceImpl: DbServiceImpl = DbServiceImpl()
    private val binding by lazy { ViewTaskEditActivityBinding.inflate(layoutInflater) }
    /**
     * Read from the "id" extra with a default of 0, so a missing extra loads id 0.
     */
    var taskId: Long? = null
    private var clientName: String? = null
    private var clientId: String? = null
    /**
     * Camera file name in the form f_<millis>.jpg, rebuilt on every capture.
     */
    private var fileName = ""
    /**
     * Path of the compressed photo. It stays empty until a capture succeeds, and updateTask
     * overwrites imageResult only when it is non-empty.
     */
    private var filePath = ""
    private var newFilePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.taskId = intent?.getLongExtra("id", 0)
        val client = intent?.getStringExtra("client") ?: getString(R.string.tasks)
        title = getString(R.string.edit)

        clientName = client

        // The loaded task's clientId is kept for the PhotoResult built in saveToDb. A failed load
        // only shows a toast, and task then stays uninitialized.
        manageDisposable(dbServiceImpl.getTaskById(this.taskId ?: 0)
            .subscribe({ task ->
                this.clientId = task.clientId
                populateTask(task)
            }, {
                toastSH(this, it.localizedMessage ?: "")
            }))

        // Shows the agents list from preferences. The picked name goes into the field and its id
        // into task.agentId, which the save check requires to be non-blank.
        binding.executorSpinner?.onClick {
            val d = SingleSelectBottomSheetDialog(
                getString(R.string.agents_),
                ArrayList(pref.getAgentList()),
                object : SingleSelectBottomSheetDialog.SingleSelectListener {
                    override fun onSelectedItem(filterItem: FilterItem) {
                        binding.executorSpinner.setText(filterItem.name)
                        if (::task.isInitialized) {
                            task.agentId = filterItem.id
                        }
                    }
                })
            d.show(supportFragmentManager, "dialog")
        }
        // Same flow for task types, writing the picked id into task.typeId; typeId is not
        // validated on save.
        binding.taskTypeSpinner?.onClick {
            val d = SingleSelectBottomSheetDialog(
                getString(R.string.task_type_title),
                ArrayList(pref.getTaskTypes()),
                object : SingleSelectBottomSheetDialog.SingleSelectListener {
                    override fun onSelectedItem(filterItem: FilterItem) {
                        binding.taskTypeSpinner.setText(filterItem.name)
                        if (::task.isInitialized) {
                            task.typeId = filterItem.id
                        }
                    }
                })
            d.show(supportFragmentManager, "dialog")
        }
        binding.completionDate?.onClick {
            // The picker opens on the current deadline when the task is loaded, otherwise on
            // today. The chosen date is stored as epoch milliseconds and shown as dd.MM.yyyy.
            val c: Calendar = Calendar.getInstance()
            if (::task.isInitialized) c.time = Date(task.deadline)
            showDatePicker(
                this,
                {
                    if (::task.isInitialized) {
                        task.deadline = it.time
                    }
                    binding.completionDate.setText(it.formatted("dd.MM.yyyy"))
                },
                R.style.DatePicker,
                c
            )
        }
        binding.includeEditTaskPhotoList.photo.onClick {
            askPermission()
        }
    }

    /**
     * Starts the capture only if camera, read storage and write storage are all granted. If any
     * one is missing, all three are requested together with request code 100.
     */
    private fun askPermission() {
        val permissionCamera = ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        )
        val permissionReadStorage =
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        val permissionWriteStorage =
            ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )

        if (permissionWriteStorage == PackageManager.PERMISSION_GRANTED &&
            permissionReadStorage == PackageManager.PERMISSION_GRANTED &&
            permissionCamera == PackageManager.PERMISSION_GRANTED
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

    private fun dispatchTakePictureIntent() {
        // This checks that CAMERA is declared in the manifest, not that it is granted; granting
        // was checked in askPermission.
        if (hasPermissionInManifest(this, Manifest.permission.CAMERA)) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            fileName = "f_" + System.currentTimeMillis() + ".jpg"
            // The file lives in the app-specific external "PhotoReport" folder, which the mkdirs
            // call below creates if needed.
            takeFile = File(getExternalFilesDir("PhotoReport"), fileName)

            var photoURI: Uri?
            try {
                val file = getExternalFilesDir("PhotoReport")
                file?.mkdirs()
                // Produces a content URI through the FileProvider authority so the camera app can
                // write into the private file. An exception here, for example a path the provider
                // is not configured for, only shows a toast.
                photoURI = FileProvider.getUriForFile(
                    this,
                    "uz.salesdoctor.sd_audit.provider",
                    takeFile
                )
                // The absolute path is saved in preferences, and onActivityResult reads it from
                // there rather than from takeFile.
                pref.filePath = takeFile.absolutePath
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, 101)
            } catch (e: Exception) {
                toastSH(this, e.localizedMessage)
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
     * Linear scan of the package's requested permissions. Returns false when the list is null or
     * empty or the package lookup fails.
     */
    private fun hasPermissionInManifest(context: Context, permissionName: String): Boolean {
        val packageName = context.packageName
        try {
            val packageInfo = context.packageManager
                .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            val declaredPermissions = packageInfo.requestedPermissions
            if (declaredPermissions != null && declaredPermissions.size > 0) {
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

    private fun populateTask(task: Task) {
        val binding = this.binding
        this.task = task
        val agents = pref.getAgentList()
        val taskTypes = pref.getTaskTypes()
        // Shows the name of the agent whose id matches the task. With no match the field keeps its
        // current text, and the type lookup below works the same way.
        agents.forEach {
            if (task?.agentId == it.id) {
                binding.executorSpinner.setText(it.name)
            }
        }
        taskTypes.forEach {
            if (task?.typeId == it.id) {
                binding.taskTypeSpinner.setText(it.name)
            }
        }

        binding.taskEt.setText(task.name)
        binding.completionDate.setText(Date(task.deadline).formatted("dd.MM.yyyy"))
        // Tasks in NEW_CREATED status hold a local path in photo, while the others hold a
        // server-relative path that is prefixed with pref.baseUrl. For example, photo "img/7.jpg"
        // becomes "${baseUrl}img/7.jpg".
        val header = if (task.status == TaskStatus.NEW_CREATED.status) task.photo
        else "${pref.baseUrl}${task.photo}"
        // Both Glide caches are skipped, so a photo that changes under the same path is always
        // reloaded. A failed load shows the no-photo drawable.
        Glide.with(this).load(header)
            .error(R.drawable.ic_create_task_no_photo)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.includeEditTaskPhotoList.userImageVie)
        binding.includeEditTaskPhotoList.userImageVie.show()
        if (task.photo.isNullOrEmpty()) {
            binding.includeEditTaskPhotoList.imageDeleteLayout.gone()
        }
        // Opens the full-screen viewer with the same resolved path. saveToDb later replaces this
        // listener once a new photo is taken.
        binding.includeEditTaskPhotoList.userImageVie.onClick {
            if (task.photo != null) {
                startActivity(
                    Intent(this, PhotoViewActivity::class.java)
                        .putExtra("path", header)
                )
            }
        }

        binding.cancelBtn?.onClick {
            onBackPressed()
        }
        // Validation runs in the order name, agent, deadline, and a deadline of 0 counts as unset.
        // The name and date fields are written to the task before validation, so they are changed
        // even when the save is rejected.
        binding.saveBtn?.onClick {
            task.name = binding.taskEt.stringText().trim()
            task.date = System.currentTimeMillis()
            if (task.name.isNullOrBlank()) {
                toastSH(this, getString(R.string.please_enter_task))
                return@onClick
            } else if (task.agentId.isNullOrBlank()) {
                toastSH(this, getString(R.string.please_enter_agent))
                return@onClick
            } else if (task.deadline == 0L) {
                toastSH(this, getString(R.string.please_enter_deadline))
                return@onClick
            }
            // updateTask only subscribes to the update, so the activity finishes with RESULT_OK
            // before the write completes; the success or error toast comes from that subscription.
            updateTask()
            val intent = Intent()
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun deletePhoto(photoResult: PhotoResult) {
        val file = File(photoResult.photoPath ?: "")
        // The views are hidden only if the file was actually deleted. A null path becomes
        // File(""), whose delete fails, so nothing changes.
        if (file.delete()) {
            binding.includeEditTaskPhotoList.imageDeleteLayout.gone()
            binding.includeEditTaskPhotoList.userImageVie.gone()
            binding.includeEditTaskPhotoList.imageDeleteLayout.setBackgroundResource(R.drawable.ic_create_task_no_photo)
        }
    }

    fun updateTask() {
        task.name = binding.taskEt.stringText().trim()
        task.hasChanges = 2
        if (filePath.isNotEmpty()) {
            task.imageResult = filePath
        }
        // The subscription is registered through manageDisposable, and its success or error is
        // reported only as a toast.
        manageDisposable(
            dbServiceImpl.updateTaskData(task).subscribe({
                toastSH(this, getString(R.string.successfully_saved))
            }, {
                toastSH(this, it.localizedMessage)
            })
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 101, the capture, is handled here. A result other than RESULT_OK is ignored
        // without any message.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (pref.filePath != "") {
                        // Compresses the raw shot, passing the task's client name and the current
                        // time formatted with the month name, and returns the new file's path.
                        newFilePath = ImageCompressUtils.compress(
                            pref.filePath,
                            this,
                            task.clientName,
                            TimeUtils.getFullDateWithMonthName(TimeUtils.getCurrentTime())
                        )
                    } else {
                        alertFail()
                        return
                    }
                } catch (err: Exception) {
                    // On failure the raw file is left in place and filePath keeps its previous
                    // value.
                    Log.e("Exception camera", err.toString())
                    err.printStackTrace()
                    alertFail()
                    return
                }

                try {
                    takeFile.delete()
                } catch (err: Exception) {
                    Log.d("Error Delete 1", err.toString())
                }
                filePath = newFilePath!!
                // Despite its name, the method below writes nothing to the database. It wraps the
                // new path in a PhotoResult marked SAVED, with the current time in both timestamp
                // slots and the loaded clientId.
                saveToDb(newFilePath)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun saveToDb(newFilePath: String?) {
        val currentTimeMillis = System.currentTimeMillis()
        // the remaining PhotoResult fields keep their default values
        val result = PhotoResult(
            currentTimeMillis,
            clientId,
            newFilePath,
            null,
            null,
            currentTimeMillis,
            StatusEnum.SAVED
        )
        // The rebuilt click opens the viewer with the PhotoResult itself, as extras "photo" and
        // "photoId", instead of the header path.
        binding.includeEditTaskPhotoList.userImageVie.onClick {
            startActivity(
                Intent(this, PhotoViewActivity::class.java)
                    .putExtra("photo", result)
                    .putExtra("photoId", result.photoId)
            )
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so only OK closes it.
     */
    private fun alertFail() {
        val builder = AlertDialog.Builder(this)
            .setMessage(getString(R.string.photo_processing_error))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { dialog, id -> dialog.dismiss() }
        builder.show()
    }
}
