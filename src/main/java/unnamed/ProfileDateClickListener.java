/*
 * Click handler that, on each click, shows a new Profile.DatePickerFragment bound to the Profile
 * activity through its support fragment manager under the "datePicker" tag.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.mellerel.tdrone.Profile;

public class ProfileDateClickListener implements View.OnClickListener {
    final Profile profile;

    public ProfileDateClickListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        DialogFragment newFragment = new Profile.DatePickerFragment(profile);
        newFragment.show(profile.getSupportFragmentManager(), "datePicker");
    }
}
