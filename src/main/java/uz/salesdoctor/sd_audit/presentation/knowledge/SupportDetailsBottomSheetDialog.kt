/*
 * Shows one knowledge post in a rounded bottom sheet: its title, its update time, and its HTML
 * content in a WebView. The secondary constructor stores the post as JSON in the arguments. The
 * post is decoded lazily, so an instance rebuilt through the no-argument constructor still finds
 * it. The binding is set in onCreateView and read in onViewCreated.
 */
package uz.salesdoctor.sd_audit.presentation.knowledge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.google.gson.Gson
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.databinding.DialogSupportDetailsBinding
import uz.salesdoctor.sd_audit.pojo.KnowledgePost
import uz.salesdoctor.sd_audit.utils.RoundedBottomSheetDialogFragment

/**
 * One knowledge-base post, kept in the arguments so that a rebuilt sheet shows the same post.
 */
class SupportDetailsBottomSheetDialog() : RoundedBottomSheetDialogFragment() {

    constructor(data: KnowledgePost) : this() {
        // The key "data" must match the one read by the lazy property below.
        arguments = bundleOf("data" to Gson().toJson(data))
    }

    /**
     * Decoded once, on first read in onViewCreated. requireArguments throws if the sheet was
     * created without arguments.
     */
    private val data: KnowledgePost by lazy { Gson().fromJson(requireArguments().getString("data"), KnowledgePost::class.java) }
    private var binding: DialogSupportDetailsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = DialogSupportDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(itemView: View, savedInstanceState: Bundle?) {
        // onCreateView sets the binding, so it is normally non-null by this point.
        if (binding != null) {
            binding!!.postTitle.text = data.title
            // The localized label, a space, and then the date exactly as stored in the post.
            binding!!.postTime.text = getString(R.string.update_time) + " " + data.date

            binding!!.webView?.settings?.javaScriptEnabled = true
            binding!!.webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
            binding!!.webView?.settings?.loadWithOverviewMode = true
            // The post content goes between the body tags unchanged, so any markup it holds is
            // rendered as HTML.
            var webData = "<!DOCTYPE html>"
            webData += "<body>"
            webData += data.content
            webData += "</body>"
            webData += "</html>"
            // Giving UTF-8 as the encoding lets non-ASCII text in the content decode correctly.
            binding!!.webView.loadDataWithBaseURL(null, webData, "text/html", "UTF-8", null)
        }
    }
}
