/*
 * Shows one client's audit results and exports them to an Excel workbook, which can then be opened
 * or shared. On create, the presenter is asked for the client and the audit data. Its answers come
 * back in a chain: loadAuditPojoList requests audit results, loadAuditResultList requests view
 * audits, and loadViewAuditList fills the list and the adapter. Export builds and writes the
 * workbook on a worker thread. onExportFinished then stores the file and swaps the export button
 * for the open and share buttons. Below API 33, export and share first check the storage
 * permissions, and a later grant arrives in onPermissionStorageGranted.
 */
package uz.salesdoctor.sd_audit.presentation.audit

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import unnamed.toastSH
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.AuditResult
import uz.salesdoctor.sd_audit.database.Client
import uz.salesdoctor.sd_audit.databinding.ActivityViewAuditLayoutBinding
import uz.salesdoctor.sd_audit.excel.ExcelExportUtils
import uz.salesdoctor.sd_audit.pojo.AuditPojo
import uz.salesdoctor.sd_audit.pojo.ViewAudit
import uz.salesdoctor.sd_audit.utils.TimeUtils
import uz.salesdoctor.sd_audit.utils.gone

class ViewAuditActivity : BaseNetworkActivity(), ViewAuditViewContract.View {

    /**
     * Set only by onExportFinished. Until an export succeeds it is null, and the !! in openFile,
     * shareFile and shareFileWithIntent throws a NullPointerException that those methods catch and
     * print.
     */
    private var excelFile: File? = null
    private var excelFileUri: Uri? = null

    private val presenter by lazy { ViewAuditPresenter(this) }
    /**
     * Falls back to an empty string when the intent has no clientId extra, and is passed to the
     * presenter as it is.
     */
    private var clientId: String = ""
    /**
     * Filled by loadClient. Export reads only its name, so if export runs before the client
     * arrives, the file name begins with the text null and the workbook gets an empty name.
     */
    private var client: Client? = null

    /**
     * Holds the last list given to loadViewAuditList. The export worker thread reads it, and
     * export does nothing while it is empty.
     */
    private val viewAuditList = mutableListOf<ViewAudit?>()

    private val binding: ActivityViewAuditLayoutBinding by lazy {
        ActivityViewAuditLayoutBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied before super.onCreate and before the lazy binding inflates the
        // layout at setContentView, so the views are built under that locale.
        getApp().applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        this.title = intent?.getStringExtra("clientName")
        clientId = intent?.getStringExtra("clientId") ?: ""

        // Starts the presenter chain that ends in loadViewAuditList. The client request below runs
        // separately, so the client may arrive before or after the list.
        presenter.getAuditPojoList(clientId = clientId)

        presenter.getClient(clientId = clientId)

        binding.btnExport.setOnClickListener { permissionExportData() }
        binding.btnOpenExcelFile.setOnClickListener { openExcelFile() }
        binding.btnShareExcelFile.setOnClickListener { shareExcelFile() }
        // Cancel only hides the progress overlay. A running export thread keeps going and still
        // calls onExportFinished or shows its error.
        binding.progressBar.cancelSyncFull.setOnClickListener { binding.progressBar.root.gone() }
    }

    /**
     * Every storage grant starts an export, including one requested from the share button.
     */
    override fun onPermissionStorageGranted(permissionRequestsCode: Int) {
        exportData(this@ViewAuditActivity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun loadClient(client: Client) {
        this. client = client
    }

    /**
     * Counts the audits that have a non-empty product list, and sets an adapter only when at least
     * one exists. For example, three audits of which two have products give a counter of 2, so the
     * rows start collapsed. A non-empty list with no products leaves noData shown and no adapter,
     * while an empty list hides the bottom window holding the buttons.
     */
    override fun loadViewAuditList(list: List<ViewAudit>) {
        viewAuditList.clear()
        viewAuditList.addAll(list)

        if (viewAuditList.isNotEmpty()) {
            var viewAuditYesProductCounter = 0
            for (item: ViewAudit? in viewAuditList) {
                val products = item?.products
                if (products != null && products.isNotEmpty()) {
                    viewAuditYesProductCounter++
                }
            }
            if (viewAuditYesProductCounter > 0) {
                binding.noData.gone()

                val adapter = ViewAuditAdapter(viewAuditYesProductCounter)
                binding.recyclerView.adapter = adapter
                // The adapter receives the full list, including audits without products. Their
                // rows hide themselves in bind.
                adapter.updateData(list)
            }
        } else {
            binding.bottomWindowParent.gone()
        }
    }

    override fun loadAuditResultList(list: List<AuditResult?>) {
        // Second step of the chain: the audit results go back to the presenter to build the view
        // audits.
        presenter.getViewAudit(list)
    }

    override fun loadAuditPojoList(list: List<AuditPojo>) {
        // First step of the chain: the stored clientId is paired with the loaded audits to request
        // their results.
        presenter.getAuditResult(this.clientId, list)
    }

    override fun errorMessage(error: String?) {
        toastSH(this, error ?: getString(R.string.error_unknown_fail))
    }

    /**
     * Share path used below API 33. Read access to the content Uri is granted through the flag on
     * the send intent.
     */
    private fun shareFile() {
        val intentShareFile = Intent()
        try {
            val excelFileUri: Uri = FileProvider.getUriForFile(
                this,
                "uz.salesdoctor.sd_audit.provider",
                excelFile!!,
            )
            intentShareFile.action = Intent.ACTION_SEND
            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intentShareFile.putExtra(Intent.EXTRA_STREAM, excelFileUri)
            intentShareFile.type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            startActivity(Intent.createChooser(intentShareFile, "Поделиться"))
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Share path used on API 33 and above. Besides the flag on the intent, it explicitly grants
     * read and write on the Uri to each package that resolves the chooser intent.
     */
    private fun shareFileWithIntent() {
        val intentShareFile = Intent()
        try {
            val excelFileUri: Uri = FileProvider.getUriForFile(
                this,
                "uz.salesdoctor.sd_audit.provider",
                excelFile!!
            )
            intentShareFile.action = Intent.ACTION_SEND
            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intentShareFile.putExtra(Intent.EXTRA_STREAM, excelFileUri)
            intentShareFile.type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"

            val chooserIntent = Intent.createChooser(intentShareFile, "Поделиться")
            val resolvedIntentActivities = packageManager
                .queryIntentActivities(chooserIntent, PackageManager.MATCH_DEFAULT_ONLY)

            for (resolveInfo in resolvedIntentActivities) {
                val packageName = resolveInfo.activityInfo.packageName
                grantUriPermission(
                    packageName,
                    excelFileUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivity(chooserIntent)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun shareExcelFile() {
        // On TIRAMISU (API 33) and above, sharing skips the storage permission check. Below it,
        // sharing needs both read and write granted, or it asks for them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shareFileWithIntent()
        } else {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                shareFile()
            } else {
                askPermissionStorage()
            }
        }
    }

    /**
     * Opens the exported file through its FileProvider content Uri. If no app handles the type,
     * ActivityNotFoundException shows a snackbar whose OK action dismisses it.
     */
    private fun openFile() {
        try {
            val excelUriForFile = FileProvider.getUriForFile(
                this,
                "uz.salesdoctor.sd_audit.provider",
                excelFile!!
            )
            val intentOpenFile = Intent(Intent.ACTION_VIEW)
            intentOpenFile.setDataAndType(excelUriForFile, "application/vnd.ms-excel")
            intentOpenFile.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // flags is assigned rather than combined, so after this line the intent carries only
            // the read-grant flag.
            intentOpenFile.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            startActivity(intentOpenFile)
        } catch (ae: ActivityNotFoundException) {
            val snackbar: Snackbar = Snackbar.make(
                binding.viewAuditLayout,
                getString(R.string.not_install_excell),
                Snackbar.LENGTH_SHORT
            )
            snackbar.setAction(getString(R.string.ok)) { snackbar.dismiss() }
            snackbar.show()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun openExcelFile() {
        // Whatever the permission state, both branches go to openFile.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openFile()
        } else {
            openFile()
        }
    }

    /**
     * Touches views, so it is only called through runOnUiThread from the export thread.
     */
    private fun onExportFinished(excelFile: File) {
        binding.progressBar.root.visibility = View.GONE
        binding.btnExport.visibility = View.GONE
        binding.btnOpenExcelFile.visibility = View.VISIBLE
        binding.btnShareExcelFile.visibility = View.VISIBLE

        this.excelFile = excelFile
        // This Uri is parsed from the plain file path. Opening and sharing build their own
        // FileProvider content Uri instead.
        excelFileUri = Uri.parse(excelFile.absolutePath)
    }

    private fun exportData(context: Context) {
        // With no loaded audits, no progress is shown and nothing is written.
        if (viewAuditList.isNotEmpty()) {
            val clientName = client?.name
            // Built on the UI thread from the client name and
            // TimeUtils.currentDateForReportFile(), for example a client named Shop gives "Shop
            // <date>.xlsx".
            val fileName = "$clientName ${TimeUtils.currentDateForReportFile()}.xlsx"

            binding.progressBar.root.visibility = View.VISIBLE

            // Building and writing the workbook run off the UI thread. Every view change is posted
            // back with runOnUiThread.
            val t = Thread {
                val name = client?.name ?: ""
                val excelUtils = ExcelExportUtils.getUtilsFor310(viewAuditList, name)

                excelUtils.exportData(context)

                // The file goes into an excel folder under the app's external files directory.
                // mkdirs does nothing when the folder already exists.
                val excelFileDir = File(getExternalFilesDir(null), "excel")
                excelFileDir.mkdirs()

                val excelFile = File(excelFileDir, fileName)
                try {
                    // use closes the stream even when the write throws.
                    FileOutputStream(excelFile).use { outputStream ->
                        excelUtils.workbook.write(outputStream)
                    }
                } catch (e: IOException) {
                    // Also a FileNotFoundException, when the file cannot be created.
                    e.printStackTrace()
                    runOnUiThread {
                        binding.progressBar.root.visibility = View.GONE
                        errorMessage(e.message)
                    }
                    // Leaving here skips onExportFinished, so the export button stays and no file
                    // is stored.
                    return@Thread
                }

                runOnUiThread { onExportFinished(excelFile) }
            }
            t.start()
        }
    }

    private fun permissionExportData() {
        // Below API 33 both storage permissions must be granted. Otherwise the request goes out,
        // and a grant resumes the export through onPermissionStorageGranted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            exportData(this@ViewAuditActivity)
        } else {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                exportData(this@ViewAuditActivity)
            } else {
                askPermissionStorage()
            }
        }
    }
}
