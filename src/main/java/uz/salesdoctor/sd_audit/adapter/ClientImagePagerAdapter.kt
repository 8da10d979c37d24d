package uz.salesdoctor.sd_audit.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import uz.salesdoctor.sd_audit.presentation.detail.PagerFragment

/**
 * Each page is a PagerFragment for one image URL. The page count equals the list size.
 */
class ClientImagePagerAdapter(manager: FragmentManager,
                              private val imageUrlList: List<String>)
    : FragmentPagerAdapter(manager) {


    override fun getItem(position: Int): Fragment {
        return PagerFragment.instanse(imageUrlList[position])
    }

    override fun getCount(): Int {
        return imageUrlList.size
    }

    /**
     * Pages are kept by the fragment manager under this id, so a page is tied to its photo: a new
     * adapter with the photos reordered or one removed does not show a kept page of another photo.
     */
    override fun getItemId(position: Int): Long {
        return imageUrlList[position].hashCode().toLong()
    }
}
