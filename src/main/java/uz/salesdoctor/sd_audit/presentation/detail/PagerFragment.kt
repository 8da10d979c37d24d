/*
 * Shows one photo as a pager page. The photo id comes from the fragment arguments and is looked up
 * in the local database. The image view is filled from the stored URL, or, when the lookup fails,
 * by Glide loading the id itself. Tapping the image opens PhotoViewActivity with request code 102,
 * and an OK result from that activity posts UnauthorizedEvent on the default EventBus.
 */
package uz.salesdoctor.sd_audit.presentation.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import org.greenrobot.eventbus.EventBus

import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.database.dao.DbServiceImpl
import uz.salesdoctor.sd_audit.databinding.ItemImagePagerBinding
import uz.salesdoctor.sd_audit.extensions.onClick
import uz.salesdoctor.sd_audit.presentation.photo.PhotoViewActivity
import uz.salesdoctor.sd_audit.pojo.UnauthorizedEvent

class PagerFragment : BaseNetworkFragment() {

    /**
     * Set in onCreateView and read in onViewCreated. It is nullable so that onViewCreated can stop
     * early if it was never assigned.
     */
    private var binding: ItemImagePagerBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // view itself.
        return ItemImagePagerBinding.inflate(
                inflater,
                container,
                false
            ).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local non-null copy that the subscription lambdas below capture. It returns early when
        // onCreateView has not assigned the binding.
        val binding = binding ?: return

        // Supplied by instanse. A null or empty id sends control to the else branch, which hides
        // the image view.
        val photoId: String? = arguments?.getString("photoId");
        if (photoId != null && photoId.isNotEmpty()) {
            binding.userImageVie.setVisibility(View.VISIBLE);
            binding.imageIconView.setVisibility(View.GONE);
            // On success the stored URL is shown and a tap passes that URL as the path. On error
            // the raw id serves as both the image source and the path.
            val lookup = DbServiceImpl()
                .getPhotoAvatar(photoId)
                .subscribe({ clientPhoto ->
                    if (clientPhoto != null) {
                        binding.userImageVie.setImageURI(clientPhoto.url)

                    }
                    binding.userImageVie?.onClick {
                        if (!photoId.isNullOrBlank()) {
                            startActivityForResult(
                                Intent(context, PhotoViewActivity::class.java)
                                    .putExtra("path", clientPhoto.url)
                                    .putExtra("photoId", photoId),
                                102
                            )
                        }
                    }
                }, {
                    // Not found locally: load the image directly from the photo id
                    if (binding.userImageVie != null)
                        // RoundedCorners(1) rounds the corners by a 1-pixel radius after the
                        // center crop.
                        Glide.with(requireContext())
                            .load(photoId)
                            .transform(CenterCrop(), RoundedCorners(1))
                            .into(binding.userImageVie as ImageView)
                    binding.userImageVie?.onClick {
                        if (!photoId.isNullOrBlank()) {
                            startActivityForResult(
                                Intent(context, PhotoViewActivity::class.java)
                                    .putExtra("path", photoId)
                                    .putExtra("photoId", photoId),
                                102
                            )
                        }
                    }
                })
            // The subscription is handed to the base fragment's manageDisposable rather than kept
            // in this class.
            manageDisposable(lookup)

        } else {
            // imageIconView is not changed here, so it keeps the visibility set in the layout.
            binding.userImageVie.setVisibility(View.GONE);

        }


    }

    /**
     * super is always called, but the event is posted only for request code 102 with RESULT_OK.
     * Both tap handlers use that same request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                EventBus.getDefault().post(UnauthorizedEvent.instance());
            }
        }
    }

    companion object {
        /**
         * Stores photoId under the same "photoId" key that onViewCreated reads, so a null id
         * produces a page with the image hidden.
         */
        fun instanse(photoId: String?): PagerFragment {
            val fragment = PagerFragment()
            val bundle = Bundle()
            bundle.putString("photoId", photoId)
            fragment.arguments = bundle
            return fragment
        }
    }

}
