/*
 * Lists the stored profiles and, when one is tapped, makes it the active session by copying its
 * user id, base URL, device token and position into the preference manager and picking its
 * database file. It then opens the sync screen if the last sync was not today, otherwise the main
 * screen, and finishes the login activity.
 */
package uz.salesdoctor.sd_audit.presentation.login

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import uz.salesdoctor.sd_audit.R
import uz.salesdoctor.sd_audit.adapter.ProfileAdapter
import uz.salesdoctor.sd_audit.base.BaseNetworkFragment
import uz.salesdoctor.sd_audit.databinding.ListLayoutBinding
import uz.salesdoctor.sd_audit.helpers.PrefStorage
import uz.salesdoctor.sd_audit.pojo.Profile
import uz.salesdoctor.sd_audit.presentation.main.MainActivity
import uz.salesdoctor.sd_audit.presentation.sync.SyncActivity
import uz.salesdoctor.sd_audit.utils.ItemOffset

/**
 * A simple [Fragment] subclass.
 */
class ChooseProfileFragment : BaseNetworkFragment() {


    /**
     * Assigned in onViewCreated, so it is set before any item can be clicked.
     */
    private lateinit var adapter: ProfileAdapter
    private val preferenceManager = PrefStorage.getPreferenceManager()
    /**
     * Set in onCreateView; null until the view is inflated.
     */
    private var binding: ListLayoutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        // Inflate the layout for this fragment
        return ListLayoutBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // A new ArrayList copy, so the adapter holds its own list apart from the stored one.
        val profiles = ArrayList<Profile>(preferenceManager.getProfList())
        adapter = ProfileAdapter(context, profiles)
        // Database name joins userId and positionId, e.g. "12" and "3" give "123.db"; a null
        // userId gives "default.db". Missing text fields are saved as empty strings.
        adapter.onItemClick = { profile ->
            val userId = profile.userId.orEmpty()
            val baseUrl = profile.baseUrl.orEmpty()
            val baseUrlName = profile.baseUrlName.orEmpty()
            val profileList = preferenceManager.getProfList()
            val deviceToken = profile.deviceToken.orEmpty()

            preferenceManager.saveDbName(if (profile.userId == null) "default.db" else profile.userId + profile.positionId + ".db")
            preferenceManager.userId = userId
            preferenceManager.baseUrl = baseUrl
            preferenceManager.baseUrlName = baseUrlName
            preferenceManager.saveProfiles(profileList)
            preferenceManager.deviceToken = deviceToken
            preferenceManager.positionId = profile.positionId.toString()
            preferenceManager.saveCurrentProfile(profile)
            chooseActivity()
        }
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.addItemDecoration(ItemOffset.ItemOffsetDecoration(requireContext(), R.dimen.divider_height))
        binding?.recyclerView?.setHasFixedSize(true)
        binding?.recyclerView?.itemAnimator = DefaultItemAnimator()
    }


    private fun chooseActivity() {
        val newDay = isNewDay
        if (newDay) {
            SyncActivity.startSyncActivity(context)
        } else {
            MainActivity.startMainActivity(context)
        }
        (activity as LoginActivity).finish()
    }

    /**
     * syncTime is checked as a millisecond timestamp, so any sync from an earlier day, or a stored
     * zero, counts as a new day.
     */
    private val isNewDay: Boolean
        get() = !DateUtils.isToday(preferenceManager.syncTime)
}
