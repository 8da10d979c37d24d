/*
 * Shows one photo full screen, and lets the user hide its overlays or delete it. The photo source
 * comes from the launching intent: a serialized PhotoResult under "photo" supplies the path,
 * category and creation time, and otherwise the bare "path" extra is used. The photo is loaded
 * with Glide while a progress bar shows. Delete goes to the presenter with the "photoId" extra,
 * which then calls back error, authError or finishActivity.
 */
package uz.salesdoctor.sd_audit.presentation.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.util.Calendar

import unnamed.toastSH

import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.PhotoResult
import uz.salesdoctor.sd_audit.presentation.login.LoginActivity
import uz.salesdoctor.sd_audit.utils.GpsUtils
import uz.salesdoctor.sd_audit.utils.NetworkUtils

class PhotoViewActivity : BaseNetworkActivity(), PhotoViewContract.View {

    var createAtDate: String? = null
    /**
     * Creation time in epoch milliseconds, copied from the photo; zero or less means no date is
     * shown.
     */
    var createAtDateTimeStamp: Long = 0
    var photoId: String? = ""
    var path: String? = ""
    var photo: PhotoResult? = null

    var createdAt: TextView? = null
    var typePhoto: TextView? = null
    var photoView: ImageView? = null
    var progressBar: ProgressBar? = null
    var topLayout: FrameLayout? = null
    var bottomLayout: LinearLayout? = null

    /**
     * Built on first use, so no presenter exists unless delete or logout is reached.
     */
    private val presenter: PhotoViewContract.Presenter by lazy {
        PhotoViewPresenter(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the layout inflated below is created
        // after the locale is applied.
        app.applyLocale(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_view)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = ""

        photoView = findViewById(R.id.photo_view)
        topLayout = findViewById(R.id.top_layout)
        bottomLayout = findViewById(R.id.bottom_layout)
        typePhoto = findViewById(R.id.type_photo)
        createdAt = findViewById(R.id.created_at)
        progressBar = findViewById(R.id.progressLayout)
        photo = intent.getSerializableExtra("photo") as PhotoResult?
        photoId = intent.getStringExtra("photoId")

        // Without a PhotoResult, the type and date views are left untouched and only the image is
        // loaded.
        if (photo != null) {
            typePhoto!!.text = photo!!.categoryId
            createAtDateTimeStamp = photo!!.createdAt
            getDate()
            loadPhoto()
        } else {
            path = intent.getStringExtra("path")
            loadPhoto()
        }
    }

    /**
     * Formats the timestamp in the device's default time zone with the pattern day-month-year and
     * 24-hour time; a timestamp of 0 yields an empty label.
     */
    private fun getDate() {
        if (createAtDateTimeStamp > 0) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = createAtDateTimeStamp
            createAtDate = DateFormat.format("dd-MM-yyyy HH:mm:ss", calendar).toString()
        } else {
            createAtDate = ""
        }
        createdAt!!.text = createAtDate
    }

    private fun loadPhoto() {
        // The bar stays visible until one of the listener callbacks below hides it, whether the
        // load succeeds or fails.
        progressBar!!.visibility = View.VISIBLE

        Glide.with(this)
            .load(path1)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar!!.visibility = View.GONE
                    // Returning false means the listener does not consume the event, so Glide
                    // still does its normal failure handling on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar!!.visibility = View.GONE
                    // Returning false lets Glide place the drawable into photoView itself.
                    return false
                }
            })
            .centerCrop()
            .fitCenter()
            .into(photoView!!)
    }

    /**
     * The photo's path wins over the "path" extra; toString turns a null path into the text "null"
     * rather than failing.
     */
    private val path1: String
        private get() {
            return if (photo != null) {
                photo!!.photoPath.toString()
            } else {
                path.toString()
            }
        }

    fun close() {
        finish()
    }

    /**
     * Only topLayout's visibility is checked, and bottomLayout is set to match it, so the two
     * overlays always toggle together.
     */
    fun photoClick() {
        if (topLayout!!.visibility == View.VISIBLE) {
            topLayout!!.visibility = View.GONE
            bottomLayout!!.visibility = View.GONE
        } else {
            topLayout!!.visibility = View.VISIBLE
            bottomLayout!!.visibility = View.VISIBLE
        }
    }

    fun onClick(view: View) {
        // Ids other than these two are ignored.
        when (view.id) {
            R.id.photo_view -> photoClick()
            R.id.close_button -> close()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_photo_view, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Deletion is sent only when the network check passes; otherwise a toast is shown and
        // nothing is sent.
        if (item.itemId == R.id.action_delete_photo) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                presenter.setDeletePhoto(this, photoId!!)
            } else {
                Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            }
        }

        // The superclass result is returned even after handling delete.
        return super.onOptionsItemSelected(item)
    }

    override fun error(errorMessage: String?) {
        toastSH(errorMessage ?: getString(R.string.error_not_known))
    }

    /**
     * Stops GPS tracking and asks the presenter to log out. It then opens LoginActivity in a new
     * task and finishes every activity in this task's affinity, so back navigation cannot return
     * here.
     */
    override fun authError(context: Context) {
        GpsUtils.stopTrackingService()
        presenter.logOut()
        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        ActivityCompat.finishAffinity(this)
    }

    /**
     * RESULT_OK tells the launching screen that the presenter's action finished, for example after
     * a delete.
     */
    override fun finishActivity() {
        setResult(Activity.RESULT_OK)
        finish()
    }

}
