/*
 * Dialog button handler that finishes the Profile activity it was built with, whatever button id
 * is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.Profile;

public class ProfileCloseListener implements DialogInterface.OnClickListener{
    final Profile profile;
    public ProfileCloseListener(Profile profile){
        this.profile=profile;
    }

    public void onClick(DialogInterface dialog, int id) {
        profile.finish();
    }
}
