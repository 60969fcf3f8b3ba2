/*
 * Forwards a click on any button of its dialog to Signup.onDialogConfirmed; which button was
 * pressed is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.Signup;

public class SignupDialogClickListener implements DialogInterface.OnClickListener {
    final Signup signup;

    public SignupDialogClickListener(Signup signup) {
        this.signup = signup;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Signup.onDialogConfirmed(signup);
    }
}
