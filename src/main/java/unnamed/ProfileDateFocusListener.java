/*
 * Focus handler that shows a new Profile.DatePickerFragment under the "datePicker" tag each time
 * the view gains focus; losing focus does nothing.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.mellerel.tdrone.Profile;

public class ProfileDateFocusListener implements View.OnFocusChangeListener {
    final Profile profile;
    public ProfileDateFocusListener(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            DialogFragment newFragment = new Profile.DatePickerFragment(profile);
            newFragment.show(profile.getSupportFragmentManager(), "datePicker");
        }
    }
}
