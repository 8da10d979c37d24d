/*
 * Lets the user pick one comment type for the client stored in preferences and hands the choice
 * back to the caller. onCreate loads any saved comment for that client. populateComments then
 * builds one RadioGroup from the comment types in preferences, with the saved type pre-checked.
 * The save button scans the container for the checked button and returns its type id as the "id"
 * extra with RESULT_OK.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import java.util.Locale
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.base.BaseNetworkActivity
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.CommentLayoutBinding
import uz.salesdoctor.sd_audit.extensions.margin
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.pojo.FilterItem

class CommentActivity : BaseNetworkActivity() {

    /**
     * Comment types last shown, or null when preferences hold none.
     */
    var list: List<FilterItem>? = null

    private val binding: CommentLayoutBinding by lazy { CommentLayoutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        app.applyLocale(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = getString(R.string.comment).uppercase(Locale.getDefault())

        // If the saved comment fails to load, the group is still built, with nothing pre-checked.
        val commentDataByClientId = DbServiceImpl().getCommentDataByClientId(pref.clientId)
        val disposable = commentDataByClientId
            .subscribe({ t -> populateComments(t?.commentId) }, {
                populateComments(null)
            })
        manageDisposable(disposable)

        binding.saveBtn.onClick {
            val intent = Intent()
            var selected: String? = null
            // Take the id of the checked radio button from the comment groups
            binding.container.children.forEach { parent ->
                if (parent is RadioGroup) {
                    parent.children.forEach {
                        // If checked buttons turn up in more than one group, the last one found
                        // wins. If none is checked, selected stays null.
                        if ((it as RadioButton).isChecked) {
                            selected = it.getTag(R.id.TYPE) as String?
                        }
                    }
                }
            }
            // When nothing is checked the intent carries no "id", yet the result is still
            // RESULT_OK.
            selected?.let { intent.putExtra("id", it) }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Builds a vertical RadioGroup with one button per comment type and checks the one whose id
     * equals s. Each type id is stored as a view tag for the save button to read back.
     */
    private fun populateComments(s: String?) {
        val g = RadioGroup(this)
        g.orientation = RadioGroup.VERTICAL
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // A null type list leaves the group empty, but the empty group is still added to the
        // container.
        list = pref.getCommentTypes()?.also { commentTypes ->
            var base = 1
            commentTypes.forEach { f ->
                val rb = RadioButton(this@CommentActivity)
                rb.text = f.name
                // Ids run 1, 2, 3 in list order, so each button in the group gets a distinct id,
                // which RadioGroup needs to keep only one checked.
                rb.id = base
                rb.textSize = 18f
                base += 1
                if (f.id == s) {
                    rb.isChecked = true
                }

                rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                rb.setTextColor(resources.getColor(R.color.gray_800))
                // If the font lookup fails, the stack trace is printed and the button keeps its
                // default typeface.
                try {
                    rb.typeface = ResourcesCompat.getFont(this, R.font.roboto)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                rb.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                rb.margin(0f, 16f, 0f, 16f)
                // The type id travels on the view under R.id.TYPE, separate from the numeric view
                // id.
                rb.setTag(R.id.TYPE, f.id)
                g.addView(rb)
            }
        }

        binding.container.addView(g, layoutParams)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, not only Up, closes the screen through Back, without setting a result.
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

}
