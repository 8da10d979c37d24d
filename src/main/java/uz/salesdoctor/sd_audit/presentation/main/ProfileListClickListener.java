/*
 * Callbacks from ProfileListAdapter: one for the add row, one for tapping a non-current profile.
 */
package uz.salesdoctor.sd_audit.presentation.main;

import uz.salesdoctor.sd_audit.pojo.Profile;

public interface ProfileListClickListener {
    void addProfileOnClick();

    void profileSwitchOnClick(int position, Profile item);
}
