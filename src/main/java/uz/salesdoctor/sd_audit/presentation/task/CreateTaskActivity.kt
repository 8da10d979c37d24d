/*
 * Screen for creating a task for one client: it reads the client id, name and agent text from the
 * launching intent and fills a single shared Task as the user picks an executor, a task type, a
 * deadline and an optional photo. Save checks the required fields and hands the Task to
 * CreateTaskPresenter, which reports back through taskSaved or errorSaving. A photo goes through
 * askPermission, then dispatchTakePictureIntent, which records the output path in preferences,
 * then onActivityResult, which compresses the image, and finally saveToDb, which shows it and
 * stores its path on the task.
 */
package uz.salesdoctor.sd_audit.presentation.task

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.Serializable
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.database.StatusEnum
import uz.salesdoctor.sd_audit.database.Task
import uz.salesdoctor.sd_audit.database.TaskStatus
import uz.salesdoctor.sd_audit.databinding.CreateTaskLayoutBinding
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
import unnamed.alert
import unnamed.cancelButton
import unnamed.message
import unnamed.okButton
import unnamed.showDatePicker
import unnamed.title
import unnamed.toastSH

class CreateTaskActivity : BaseNetworkActivity(), CreateTaskContract.View {

	companion object {
		/**
		 * The extras "id", "name" and "agent" are read back in onCreate; a null agent is read as
		 * an empty string there.
		 */
		fun start(
			context: Context,
			clientId: String,
			clientName: String,
			agent: String?
		) {
			context.startActivity(
				Intent(context, CreateTaskActivity::class.java)
					.apply {
						putExtra("id", clientId)
						putExtra("name", clientName)
						putExtra("agent", agent)
					}
			)
		}
	}

	lateinit var clientId: String
	lateinit var clientName: String
	/**
	 * Holds the current photo's record; it is null until a capture succeeds and after deletePhoto
	 * removes the file.
	 */
	var photoId: PhotoResult? = null
	/**
	 * Assigned each time a capture starts; onActivityResult deletes it once the compressed copy
	 * exists.
	 */
	private lateinit var takeFile: File
	private var fileName = ""
	/**
	 * One mutable Task that every picker and the photo flow write into before presenter.saveTask
	 * sends it.
	 */
	val task = Task()
	private val presenter by lazy { CreateTaskPresenter(this) }

	override fun taskSaved() {
		toastSH(getString(R.string.successfully_saved))
		onBackPressed()
	}

	override fun errorSaving(error: String?) {
		toastSH(error ?: getString(R.string.error))
	}

	private val binding by lazy { CreateTaskLayoutBinding.inflate(layoutInflater) }

	override fun onCreate(savedInstanceState: Bundle?) {
		// Runs before super.onCreate and before the lazy binding inflates, so the locale is set
		// before any view is built.
		getApp().applyLocale(this)
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		setSupportActionBar(binding.toolbar)
		supportActionBar?.apply {
			setDisplayShowHomeEnabled(true)
			setDisplayHomeAsUpEnabled(true)
		}
		title = intent?.getStringExtra("name")

		clientName = intent?.getStringExtra("name") ?: ""
		clientId = intent?.getStringExtra("id") ?: ""

		val agent = intent?.getStringExtra("agent") ?: ""

		// A new task starts with status NEW_CREATED and hasChanges set to 1.
		task.apply {
			this.clientId = this@CreateTaskActivity.clientId
			this.clientName = this@CreateTaskActivity.clientName
			status = TaskStatus.NEW_CREATED.status
			hasChanges = 1
		}

		// Keeps each stored agent whose name appears inside the agent extra. For example, "Ali,
		// Vali" keeps "Ali" and "Vali". A null name becomes "", which every string contains, so
		// such an item is always kept.
		val agentList = ArrayList(getPref().getAgentList())
		val ourAgentList = ArrayList<FilterItem>()
		for (item in agentList)
			if (agent.contains(item.name ?: ""))
				ourAgentList.add(item)


		// The picked item's id becomes task.agentId, which save requires to be non-blank.
		binding.executorSpinner.onClick {
			SingleSelectBottomSheetDialog(
				getString(R.string.agents_), ourAgentList, object : SingleSelectBottomSheetDialog.SingleSelectListener {
					override fun onSelectedItem(item: FilterItem) {
						binding.executorSpinner.setText(item.name)
						task.agentId = item.id
					}
				}
			).show(supportFragmentManager, "dialog")
		}

		val taskTypes = ArrayList(getPref().getTaskTypes())
		binding.taskTypeSpinner.onClick {
			SingleSelectBottomSheetDialog(
				getString(R.string.type_t_t), taskTypes, object : SingleSelectBottomSheetDialog.SingleSelectListener {
					override fun onSelectedItem(item: FilterItem) {
						binding.taskTypeSpinner.setText(item.name)
						task.typeId = item.id
					}
				}
			).show(supportFragmentManager, "dialog")
		}

		// The deadline is stored as the picked date in milliseconds; save treats 0 as not set.
		binding.completionDate.onClick {
			showDatePicker({
				task.deadline = it.time
				binding.completionDate.setText(it.formatted("dd.MM.yyyy"))
			}, R.style.DatePicker)
		}

		binding.includeAddTaskPhotoList.photo.onClick {
			askPermission()
		}

		binding.includeAddTaskPhotoList.imgDeletePhoto.onClick {
			alert {
				title(getString(R.string.are_you_sure_photo))
				message(getString(R.string.are_you_sure_photo_message))
				setCancelable(false)

				cancelButton { }
				okButton { deletePhoto(photoId!!) }

				show()
			}
		}

		// Deletes the compressed photo file, if one was taken, before leaving, since the task is
		// not saved.
		binding.cancelBtn.onClick {
			photoId?.let { File(it.photoPath ?: "").delete() }
			onBackPressed()
		}

		// Checks run in order: name, then agent, then deadline. The first failure shows a toast
		// and returns without saving. The date is stamped on every press, even one that fails
		// validation.
		binding.saveBtn.onClick {
			task.name = binding.taskEt.stringText().trim()
			task.date = System.currentTimeMillis()
			if (task.name.isNullOrBlank())
				return@onClick toastSH(getString(R.string.please_enter_task))
			if (task.agentId.isNullOrBlank())
				return@onClick toastSH(getString(R.string.please_enter_agent))
			if (task.deadline == 0L)
				return@onClick toastSH(getString(R.string.please_enter_deadline))

			presenter.saveTask(task)
		}

	}

	/**
	 * The photo is cleared from the task and the screen only when the file delete returns true; if
	 * the file is already gone, nothing changes.
	 */
	fun deletePhoto(photoResult: PhotoResult) {
		if (File(photoResult.photoPath ?: "").delete()) {
			task.photo = null
			photoId = null
			binding.includeAddTaskPhotoList.imageDeleteLayout.gone()
			binding.includeAddTaskPhotoList.userImageVie.gone()
			binding.includeAddTaskPhotoList.imageDeleteLayout.setBackgroundResource(R.drawable.ic_create_task_no_photo)
		}
	}

	/**
	 * Every menu item, including the home-as-up arrow, goes back.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		onBackPressed()
		return super.onOptionsItemSelected(item)
	}


	/**
	 * If any one of the three permissions is missing, all three are requested with code 100;
	 * otherwise capture starts at once.
	 */
	private fun askPermission() {
		if (ActivityCompat.checkSelfPermission(
				this,
				Manifest.permission.CAMERA
			) != PackageManager.PERMISSION_GRANTED
			|| ActivityCompat.checkSelfPermission(
				this,
				Manifest.permission.READ_EXTERNAL_STORAGE
			) != PackageManager.PERMISSION_GRANTED
			|| ActivityCompat.checkSelfPermission(
				this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
			) != PackageManager.PERMISSION_GRANTED
		) {
			ActivityCompat.requestPermissions(
				this,
				arrayOf(
					Manifest.permission.CAMERA,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
				),
				100
			)
		} else
			dispatchTakePictureIntent()
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Request 100 asked for three permissions, so capture starts once the three results have
		// come back and the first, the camera, is granted.
		if (requestCode == 100 && grantResults.size == 3 &&
			grantResults[0] == PackageManager.PERMISSION_GRANTED)
			dispatchTakePictureIntent()
	}

	/**
	 * Checks only that CAMERA is declared in the manifest, not that it is granted at runtime. The
	 * file is named like f_<millis>.jpg in the app's "PhotoReport" directory. Its absolute path
	 * goes to preferences so onActivityResult can find it even after takeFile is rebuilt. Request
	 * code 101 matches onActivityResult.
	 */
	private fun dispatchTakePictureIntent() {
		if (hasPermissionInManifest(this, "android.permission.CAMERA")) {
			val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
			fileName = "f_${System.currentTimeMillis()}.jpg"
			takeFile = File(getExternalFilesDir("PhotoReport"), fileName)
			try {
				getExternalFilesDir("PhotoReport")?.mkdirs()
				val photoURI = FileProvider.getUriForFile(
					this,
					"uz.salesdoctor.sd_audit.provider",
					takeFile
				)
				getPref().filePath = takeFile.absolutePath
				takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
				startActivityForResult(takePictureIntent, 101)
			} catch (ex: Exception) {
				toastSH(ex.localizedMessage)
			}
		} else {
			ActivityCompat.requestPermissions(this, arrayOf("android.permission.CAMERA"), 101)
		}
	}

	/**
	 * Scans the requested permissions in this app's own package info. It returns false when the
	 * list is null or empty, or when the package lookup throws.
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

	/**
	 * Only code 101 is handled here, and only a RESULT_OK result does anything. An empty stored
	 * path or a compression exception shows alertFail and stops, so the raw file is kept. On
	 * success the raw capture is deleted and any error from that delete is ignored.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == 101) {
			if (resultCode == Activity.RESULT_OK) {
				var newFilePath: String? = null
				try {
					if (getPref().filePath != "") {
						val filePath = getPref().filePath
						newFilePath = ImageCompressUtils.compress(
							filePath,
							this,
							clientName,
							TimeUtils.getFullDateWithMonthName(
								TimeUtils.getCurrentTime()
							)
						)
					} else {
						alertFail()
						return
					}
				} catch (e: Exception) {
					e.printStackTrace()
					alertFail()
					return
				}
				try {
					takeFile.delete()
				} catch (e: Exception) {
				}
				saveToDb(newFilePath)
			}


		} else super.onActivityResult(requestCode, resultCode, data)

	}

	/**
	 * Glide skips both its memory and disk caches so the image is read from the file each time.
	 * The same timestamp serves as the PhotoResult's id and its time fields, and the record is
	 * marked SAVED.
	 */
	private fun saveToDb(newFilePath: String?) {
		Glide.with(this)
			.load(newFilePath)
			.skipMemoryCache(true)
			.diskCacheStrategy(DiskCacheStrategy.NONE)
			.into(binding.includeAddTaskPhotoList.userImageVie)

		task.photo = newFilePath

		binding.includeAddTaskPhotoList.userImageVie.show()
		binding.includeAddTaskPhotoList.imageDeleteLayout.show()

		val currentTime = System.currentTimeMillis()
		val photoResult = PhotoResult(
			currentTime,
			clientId,
			newFilePath,
			null,
			null,
			currentTime,
			StatusEnum.SAVED)
		photoId = photoResult
		binding.includeAddTaskPhotoList.userImageVie.onClick {
			startActivity(
				Intent(this, PhotoViewActivity::class.java)
					.putExtra("photo", photoResult as Serializable)
					.putExtra("photoId", photoResult.photoId)
			)
		}
	}

	/**
	 * Non-cancelable notice that capture or compression failed; dismissing it leaves the task
	 * without a photo.
	 */
	private fun alertFail() {
		AlertDialog.Builder(this).setMessage(getString(R.string.photo_processing_error))
			.setCancelable(false).setPositiveButton(getString(R.string.ok))
			{ dialog, _ -> dialog.dismiss() }.show()
	}
}
