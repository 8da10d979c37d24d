/*
 * Shows one locally stored task and lets the user change its executor, type, deadline and result
 * status, attach a camera photo as the result, and, for supervisors, approve, reject, edit or
 * delete it. onCreate reads the intent extras and subscribes to getTaskById. The loaded Task goes
 * to populateTask, which stores it in the task field that the click handlers then change in
 * memory. Changes are written only by updateTask or deleteTask, which persist through
 * DbServiceImpl, emit on the companion flow so observers can refresh, and finish the screen. A
 * photo is taken into a file whose path is kept in preferences, compressed in onActivityResult and
 * shown by saveToDb.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.asSharedFlow
import unnamed.alert
import unnamed.cancelButton
import unnamed.message
import unnamed.okButton
import unnamed.showDatePicker
import unnamed.title
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.data.Const
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.database.TaskStatus
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.ViewTaskActivityBinding
import uz.salesdoctor.sd_audit.extensions.formatted
import uz.salesdoctor.sd_audit.extensions.hide
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.extensions.show
import uz.salesdoctor.sd_audit.extensions.stringText
import uz.salesdoctor.sd_audit.pojo.FilterItem
import uz.salesdoctor.sd_audit.presentation.photo.PhotoViewActivity
import uz.salesdoctor.sd_audit.utils.ImageCompressUtils
import uz.salesdoctor.sd_audit.utils.SingleSelectDialog
import uz.salesdoctor.sd_audit.utils.TimeUtils
import uz.salesdoctor.sd_audit.utils.gone
import uz.salesdoctor.sd_audit.utils.sharedflow.MutableSharedFlowWrapper

class ViewTaskActivity : BaseNetworkActivity() {
    /**
     * Every read and write of the task goes through this instance's Rx calls, and each
     * subscription is handed to manageDisposable.
     */
    private val dbServiceImpl = DbServiceImpl()
    /**
     * Path of the compressed photo returned by ImageCompressUtils in onActivityResult;
     * deleteConfirm removes that file.
     */
    private var newFilePath: String? = null

    /**
     * Rebuilt for each capture as "f_" plus the current milliseconds and ".jpg".
     */
    private var fileName: String = ""
    /**
     * Compressed photo path; updateTask copies it into task.imageResult only when it is non-empty,
     * and deletePhoto resets it to empty.
     */
    private var filePath: String = ""

    private val binding by lazy { ViewTaskActivityBinding.inflate(layoutInflater) }
    /**
     * Read from the "id" extra with default 0; it is sent to the edit screen and used to reload
     * the task after editing.
     */
    var taskId: Long? = null
    /**
     * Assigned only in populateTask, after the asynchronous load. Handlers that can fire earlier
     * check ::task.isInitialized, while showStatusDialog, deleteTask, saveToDb and deletePhoto
     * need it to be set already.
     */
    lateinit var task: Task

    private var isEditingMode = false
    private var clientId: String? = null
    private var clientName: String? = null

    /**
     * Raw camera output file, assigned in dispatchTakePictureIntent and deleted in
     * onActivityResult once the compressed copy exists.
     */
    private lateinit var takeFile: File

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the layout is inflated.
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // getLongExtra falls back to 0, so taskId is null only when there is no intent; the "?: 0"
        // below covers that case.
        taskId = intent?.getLongExtra("id", 0)
        val client: String = intent?.getStringExtra("clientName") ?: this.getString(R.string.tasks)
        this.title = getString(R.string.task_title)

        binding.clientNameView.text = client
        this.clientName = client

        // Asynchronous load: populateTask runs in the success callback. On error only a toast is
        // shown and task stays uninitialized, so the guarded handlers do nothing and updateTask
        // reports that the task was not found.
        manageDisposable(dbServiceImpl.getTaskById(taskId ?: 0).subscribe({
            clientId = it.clientId
            populateTask(it)
        }, { toastSH(this, it.localizedMessage.orEmpty()) }))

        // The chosen agent id is written only to the in-memory task; nothing is stored until
        // updateTask runs.
        binding.executorSpinner.onClick {
            SingleSelectDialog(ArrayList(pref.getAgentList()), object :
                SingleSelectDialog.SingleSelectListener {
                override fun onSelectedItem(item: FilterItem) {
                    binding.executorSpinner.text = item.name
                    if (::task.isInitialized)
                        task.agentId = item.id
                }
            }).show(supportFragmentManager, "dialog")
        }

        binding.taskTypeSpinner?.onClick {
            SingleSelectDialog(ArrayList(pref.getTaskTypes()), object :
                SingleSelectDialog.SingleSelectListener {
                override fun onSelectedItem(item: FilterItem) {
                    binding.taskTypeSpinner.text = item.name
                    if (::task.isInitialized)
                        task.typeId = item.id
                }
            }).show(supportFragmentManager, "dialog")
        }

        // The picker opens on the current deadline once the task is loaded, otherwise on today;
        // the picked time is kept as epoch milliseconds in task.deadline.
        binding.completionDate?.onClick {
            val date = Calendar.getInstance()
            if (::task.isInitialized)
                date.time = Date(task.deadline)
            showDatePicker(this@ViewTaskActivity, {
                if (::task.isInitialized)
                    task.deadline = it.time
                binding.completionDate.text = it.formatted("dd.MM.yyyy")
            }, R.style.DatePicker, date)
        }

        binding.imgDeletePhoto.setOnClickListener {
            showDialogForDeleteResultImage()
        }
        // Reject and accept share the comment dialog and differ only in the status code they pass.
        binding.rejectBtn.onClick {
            showStatusDialog(TaskStatus.REJECTED.status)
        }
        binding.acceptBtn.onClick {
            showStatusDialog(TaskStatus.APPROVED.status)
        }
        // Checked marks the result as filled (status 1), unchecked resets it (status 0)
        binding.taskResultStatusSwitch.setOnCheckedChangeListener { _, b ->
            if (!::task.isInitialized) return@setOnCheckedChangeListener
            if (b) {
                task.status = 1
                task.comment = binding.editResult.text.toString()
                binding.statusTitle.text = getString(R.string.filled)
                binding.taskResultStatusLayout.setBackgroundResource(R.drawable.bg_task_view_status_check)
            } else {
                task.status = 0
                task.comment = binding.editResult.text.toString()
                binding.statusTitle.text = getString(R.string.make_done)
                binding.taskResultStatusLayout.setBackgroundResource(R.drawable.bg_task_view_status)
            }
        }
        // updateTask reports the outcome itself, both when it stops early and once the task is
        // saved.
        binding.btnSave.setOnClickListener {
            updateTask()
        }

        binding.imageResultView.setOnClickListener {
            askPermission()
        }

        // The approve and reject bar shows only when the current profile's role is exactly
        // "supervisor"; a null profile hides it.
        binding.bottomButtonsLayout.visibility =
            if (pref.getCurrentProfile()?.role == "supervisor") View.VISIBLE else View.GONE
    }

    /**
     * Asks for a mandatory comment and then applies the given status and saves. The positive
     * button's listener is replaced in OnShowListener so that an empty comment keeps the dialog
     * open and marks the field red instead of dismissing it. On a non-empty comment, status and
     * comment are set on task before updateTask, and setStatus refreshes the labels at once.
     */
    private fun showStatusDialog(status: Int) {
        val view = layoutInflater.inflate(R.layout.custom_comment_dialog, null)
        val text = view.findViewById<EditText>(R.id.commentEdit)
        val commentEditLayout = view.findViewById<RelativeLayout>(R.id.commentEditLayout)
        val dialog = alert {
            setView(view)
            okButton {
            }
            cancelButton {}
        }
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                if (text.text.toString().isNotEmpty()) {
                    task.status = status
                    task.comment = text.text.toString()
                    updateTask()
                    setStatus(task.status)
                } else {
                    commentEditLayout.setBackgroundResource(R.color.red)
                    text.setHint(R.string.field_required)
                }
            }
        }
        dialog.show()
    }

    /**
     * Opens the camera only when the runtime CAMERA permission is already granted; otherwise it
     * only sends the request with Const.PERMISSION_REQUEST_CAMERA_TASK and starts no capture.
     */
    private fun askPermission() {
        val permissionCheckFine =
            ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.CAMERA
            )
        if (permissionCheckFine == PackageManager.PERMISSION_GRANTED) {
            dispatchTakePictureIntent()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                Const.PERMISSION_REQUEST_CAMERA_TASK
            )
        }
    }

    /**
     * Checks that CAMERA is declared in the manifest, which is separate from the runtime grant. It
     * creates the target file under the "PhotoReport" external files directory, exposes it through
     * the FileProvider authority, which must match the provider declared for the app, and starts
     * the capture with request code 101. The absolute path goes into pref.filePath because
     * onActivityResult reads it from there. Any exception, such as a path outside the provider's
     * configured roots, becomes a toast.
     */
    private fun dispatchTakePictureIntent() {
        if (hasPermissionInManifest(this, Manifest.permission.CAMERA)) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            fileName = "f_" + System.currentTimeMillis().toString() + ".jpg"

            takeFile = File(getExternalFilesDir("PhotoReport"), fileName)
            try {
                val dir = getExternalFilesDir("PhotoReport")
                // The directory must exist before the camera app writes into it.
                dir?.mkdirs()

                val photoURI: Uri = FileProvider.getUriForFile(
                    this, "uz.salesdoctor.sd_audit.provider", takeFile
                )
                pref.filePath = takeFile.absolutePath
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                startActivityForResult(takePictureIntent, 101)
            } catch (ex: java.lang.Exception) {
                toastSH(this, ex.localizedMessage)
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
     * Scans the package's requestedPermissions for an exact name match. It returns false when the
     * list is null or empty, or when the package lookup throws NameNotFoundException.
     */
    private fun hasPermissionInManifest(
        context: Context,
        permissionName: String
    ): Boolean {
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


    /**
     * Binds a loaded task to the views and is called both after the first load and after returning
     * from the edit screen.
     */
    private fun populateTask(task: Task) {

        this.task = task

        // Approve and reject apply only to EXECUTED tasks; every other status hides both buttons.
        if (task.status != TaskStatus.EXECUTED.status) {
            binding.rejectBtn.hide()
            binding.acceptBtn.hide()
        }

        // Rebuilds the options menu now that task is set, so onCreateOptionsMenu can pick items by
        // status.
        invalidateOptionsMenu()

        setStatus(task.status)

        val agentList = pref.getAgentList()
        val taskTypes = pref.getTaskTypes()
        // Names are looked up in the cached lists. If several entries share an id the last one
        // wins, and if none matches the text is left as it was.
        for (i in agentList) {
            if (task.agentId == i.id) {
                binding.executorSpinner.text = i.name
            }
        }
        for (i in taskTypes) {
            if (task.typeId == i.id) {
                binding.taskTypeSpinner.text = i.name
            }
        }

        binding.taskEt.text = task.name
        binding.completionDate.text = Date(task.deadline).formatted("dd.MM.yyyy")

        // For statuses other than NEW_CREATED and EXECUTED the photo is a server path and gets
        // pref.baseUrl prepended; otherwise task.photo is loaded as it stands. Both caches are off
        // so a changed image is always fetched again.
        Glide.with(this)
            .load(if (task.status != TaskStatus.NEW_CREATED.status && task.status != TaskStatus.EXECUTED.status) pref.baseUrl + task.photo else task.photo)
            .error(R.drawable.ic_create_task_no_photo)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.userImageVie)

        binding.userImageVie.show()
        binding.userImageVie.onClick {
            // The viewer is opened only when a photo path exists; there, baseUrl is prepended for
            // every status except NEW_CREATED.
            if (task.photo != null) {
                startActivity(
                    Intent(this, PhotoViewActivity::class.java).putExtra(
                        "path",
                        if (task.status != TaskStatus.NEW_CREATED.status) pref.baseUrl + task.photo else task.photo
                    )
                )
            }
        }
        // Tasks that are NEW_CREATED or CREATED have no result yet, so the close-task form is
        // shown. Every other status shows the result block: the comment or a "no comment" text,
        // plus the server result image or a placeholder.
        if (task.status == TaskStatus.NEW_CREATED.status || task.status == TaskStatus.CREATED.status) {
            binding.closeTaskView.show()
            binding.resultContainer.hide()
        } else {
            binding.closeTaskView.hide()
            binding.resultContainer.show()

            if (!task.commentResult.isNullOrEmpty()) {
                binding.commentTv.text = task.commentResult
            } else {
                binding.commentTv.text = getString(R.string.no_comment)
            }

            if (!task.imageResult.isNullOrBlank()) {
                Glide.with(this)
                    .load(pref.baseUrl + task.imageResult)
                    .error(R.drawable.ic_create_task_no_photo)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.resultImage)

                binding.resultImage.onClick {
                    if (task.imageResult != null) {
                        startActivity(
                            Intent(
                                this,
                                PhotoViewActivity::class.java
                            ).putExtra("path", pref.baseUrl + task.imageResult)
                        )
                    }
                }
            } else
                binding.resultImage.setImageResource(R.drawable.ic_create_task_no_photo)
        }
    }

    /**
     * Supervisors get edit and delete for NEW_CREATED and CREATED, edit only for REJECTED, and no
     * items otherwise, nor before the task has loaded (populateTask rebuilds the menu then). The
     * method returns true even when nothing is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (pref.isSuperviser && ::task.isInitialized) {
            when (TaskStatus.valueOf(task.status)) {
                TaskStatus.NEW_CREATED, TaskStatus.CREATED -> {
                    menuInflater.inflate(R.menu.view_task_menu, menu)
                }

                TaskStatus.REJECTED -> {
                    menuInflater.inflate(R.menu.view_task_menu, menu)
                    menu.findItem(R.id.delete).isVisible = false
                }

                else -> {

                }
            }
        }
        return true
    }

    /**
     * Home goes back, and edit opens ViewTaskEditActivity with request code 103 so that
     * onActivityResult reloads the task. Delete confirms first and then calls deleteTask. The
     * superclass result is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.edit -> {
                val intent = Intent(this, ViewTaskEditActivity::class.java)
                // taskId was set from getLongExtra in onCreate; the "!!" throws only if the intent
                // was missing.
                intent.putExtra("id", taskId!!)
                intent.putExtra("client", clientId)
                intent.putExtra("clientName", clientName)
                startActivityForResult(intent, 103)
            }
            R.id.delete -> {
                alert {
                    title(getString(R.string.are_you_sure_delete))
                    okButton { deleteTask() }
                    cancelButton {}
                    show()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps a status code through TaskStatus.valueOf to the header label and background and to the
     * result label and colour. Codes that match none of the listed cases leave the views
     * unchanged.
     */
    private fun setStatus(status: Int) {
        with(binding) {
            when (TaskStatus.valueOf(status)) {
                TaskStatus.NEW_CREATED -> {
                    statusTv.text = getString(R.string.not_sync)
                    resultStatusView.text = getString(R.string.not_sync)
                    resultStatusView.setTextColor(Color.parseColor("#FB0000"))
                    statusTv.setBackgroundResource(R.drawable.task_status_new)
                }

                TaskStatus.CREATED -> {
                    statusTv.text = getString(R.string.new_status)
                    resultStatusView.text = getString(R.string.new_status)
                    resultStatusView.setTextColor(Color.parseColor("#FB0000"))
                    statusTv.setBackgroundResource(R.drawable.task_status_new)
                }

                TaskStatus.REJECTED -> {
                    statusTv.text = getString(R.string.rejected_status)
                    resultStatusView.text = getString(R.string.rejected_status)
                    resultStatusView.setTextColor(Color.parseColor("#FC4C4C"))
                    statusTv.setBackgroundResource(R.drawable.task_status_rejected)
                }

                TaskStatus.EXECUTED -> {
                    statusTv.text = getString(R.string.executed_status)
                    resultStatusView.text = getString(R.string.executed_status)
                    resultStatusView.setTextColor(Color.parseColor("#00D44F"))
                    statusTv.setBackgroundResource(R.drawable.task_status_executed)
                }

                TaskStatus.APPROVED -> {
                    statusTv.text = getString(R.string.approved_status)
                    resultStatusView.text = getString(R.string.approved_status)
                    resultStatusView.setTextColor(Color.parseColor("#24AA56"))
                    statusTv.setBackgroundResource(R.drawable.task_status_approved)
                }

                TaskStatus.DELETED -> {
                    statusTv.text = getString(R.string.deleted_status)
                    resultStatusView.text = getString(R.string.deleted_status)
                    resultStatusView.setTextColor(Color.parseColor("#FB0000"))
                    statusTv.setBackgroundResource(R.drawable.task_status_new)
                }

                else -> {}
            }
        }
    }

    /**
     * Checks run in order: empty task text first, then whether the task has loaded, each ending
     * with a toast. The trimmed text becomes task.name, hasChanges is set to 2, and a non-empty
     * filePath overrides imageResult. Only on a successful write does it emit on the shared flow
     * and finish; a failure shows the error and leaves the screen open.
     */
    private fun updateTask() {
        if (binding.taskEt.stringText().isEmpty()) {
            toastSH(this, getString(R.string.task_text_cannot_be_empty))
            return
        }
        if (!::task.isInitialized) {
            toastSH(this, getString(R.string.task_not_found))
            return
        }

        task.name = binding.taskEt.stringText().trim()
        task.hasChanges = 2
        if (filePath.isNotEmpty()) task.imageResult = filePath
        manageDisposable(dbServiceImpl.updateTaskData(task).subscribe({
            toastSH(this, getString(R.string.successfully_saved))
            taskChangeListener.tryEmit(Unit)
            finish()
        }, {
            toastSH(this, it.localizedMessage)
        }))
    }

    /**
     * A task that is still NEW_CREATED is removed from the database. Any other task is kept but
     * marked DELETED with hasChanges set to 2. Both branches emit on the shared flow and finish on
     * success.
     */
    fun deleteTask() {
        if (task.status == TaskStatus.NEW_CREATED.status) {
            manageDisposable(dbServiceImpl.deleteTask(task).subscribe({
                toastSH(this, getString(R.string.task_deleted))
                taskChangeListener.tryEmit(Unit)
                finish()
            }, {
                toastSH(this, it.localizedMessage)
            }))
        } else {
            task.status = TaskStatus.DELETED.status
            task.hasChanges = 2
            manageDisposable(dbServiceImpl.updateTaskData(task).subscribe({
                toastSH(this, getString(R.string.task_deleted))
                taskChangeListener.tryEmit(Unit)
                finish()
            }, {
                toastSH(this, it.localizedMessage)
            }))
        }

    }

    /**
     * Request 101 is the camera capture and 103 is the return from the edit screen; other codes go
     * to the superclass. A capture result other than RESULT_OK is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            101 -> {
                if (resultCode == RESULT_OK) {
                    try {
                        // The path comes from preferences rather than takeFile. An empty value, or
                        // any exception during compression, shows the failure dialog and returns
                        // before the raw file is deleted.
                        if (pref.filePath == "") {
                            alertFail()
                            return
                        } else {
                            val result = pref.filePath
                            // Compresses the raw photo using the task's client name and the
                            // current time formatted with the month name, and returns the new
                            // file's path.
                            newFilePath = ImageCompressUtils.compress(
                                result,
                                this,
                                task.clientName,
                                TimeUtils.getFullDateWithMonthName(TimeUtils.getCurrentTime())
                            )
                        }
                    } catch (ex: Exception) {
                        Log.e("Exception camera", ex.toString())
                        ex.printStackTrace()
                        alertFail()
                        return
                    }
                    // The raw capture is removed once the compressed copy exists; a failure here
                    // is only logged and does not stop the save.
                    try {
                        takeFile.delete()
                    } catch (e: Exception) {
                        Log.d("Error Delete 1", "$e")
                    }
                    filePath = newFilePath!!
                    saveToDb(newFilePath)
                }
            }

            103 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Reloads from the database so edits made on the other screen show up, and
                    // populateTask rebinds everything.
                    manageDisposable(dbServiceImpl.getTaskById(taskId ?: 0)
                        .subscribe({
                            clientId = it.clientId
                            populateTask(it)
                        }, { toastSH(this, it.localizedMessage.orEmpty()) })
                    )
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shows the compressed photo, puts its path on task.imageResult in memory, and builds a
     * PhotoResult with status SAVED that uses the current time in two fields. The delete and view
     * handlers bound here capture this PhotoResult, so each new capture binds them again.
     */
    private fun saveToDb(path: String?) {
        Glide.with(this)
            .load(path)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.imgResultPhoto)

        binding.imageDeleteLayout.show()
        task.imageResult = path

        val currentTime = System.currentTimeMillis()
        val result = PhotoResult(
            currentTime,
            clientId,
            path,
            null,
            null,
            currentTime,
            StatusEnum.SAVED
        )
        binding.imgDeletePhoto?.onClick {

            alert {
                title(getString(R.string.are_you_sure_photo))
                message(getString(R.string.are_you_sure_photo_message))
                setCancelable(false)
                cancelButton {  }
                okButton { deletePhoto(result) }
                show()
            }
        }
        binding.imgResultPhoto?.onClick {
                startActivity(
                    Intent(
                        this,
                        PhotoViewActivity::class.java
                    ).putExtra("photo", result as Serializable)
                        .putExtra("photoId", result.photoId)
                )
        }
    }

    /**
     * State is cleared only when the file is actually deleted. A null path becomes an empty File
     * path, and on any failed delete the photo, task.imageResult and filePath are left unchanged.
     */
    fun deletePhoto(photoResult: PhotoResult) {
        val fdelete = File(photoResult.photoPath ?: "")
        if (fdelete.delete()) {
            task.imageResult = null
            filePath = ""
            binding.imgResultPhoto.setOnClickListener(null)
            binding.imgResultPhoto.isClickable = false
            binding.imageDeleteLayout.gone()
            binding.imgResultPhoto.setImageResource(R.drawable.ic_create_task_no_photo)
        }
    }

    /**
     * Not cancelable, so it can be closed only with OK.
     */
    private fun alertFail() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.photo_processing_error))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Confirmation dialog that can be closed only with yes or no; yes calls deleteConfirm.
     */
    private fun showDialogForDeleteResultImage() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle(this.resources.getString(R.string.are_you_sure_photo))
        alertDialogBuilder.setMessage(this.resources.getString(R.string.are_you_sure_photo_message))
        alertDialogBuilder
            .setCancelable(false)
            .setPositiveButton(this.resources.getString(R.string.lbl_yes)) { _, _ ->
                deleteConfirm()
            }
            .setNegativeButton(this.resources.getString(R.string.lbl_no)) { dialog, _ ->
                dialog.cancel()
            }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Deletes the compressed file if one was produced and sets task.imageResult to an empty string
     * rather than null. filePath is not changed here, and updateTask copies a non-empty filePath
     * back into imageResult. The preview and delete layout are also left as they are.
     */
    private fun deleteConfirm() {
        try {
            if (newFilePath != null) {
                File(newFilePath!!).delete()
            }
            task.imageResult = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The flow belongs to the class rather than to an instance, so every ViewTaskActivity emits
     * into the same stream after a save or delete. Other screens see it only as the read-only
     * taskListSharedFlow.
     */
    companion object {
        private val taskChangeListener = MutableSharedFlowWrapper<Unit>()
        val taskListSharedFlow = taskChangeListener.asSharedFlow()

        /**
         * Builds the intent with the "id", "client" and "clientName" extras. onCreate reads "id"
         * and "clientName" from it.
         */
        fun start(context: Context, id: Long, client: String?, clientName: String?) {
            val intent = Intent(context, ViewTaskActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("client", client)
            intent.putExtra("clientName", clientName)
            context.startActivity(intent)
        }
    }
}
