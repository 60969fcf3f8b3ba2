/*
 * Focus handler for the signup date field: each time the view gains focus it shows a new
 * Signup.DatePickerFragment built with the Signup activity under the "datePicker" tag; losing
 * focus does nothing.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.mellerel.tdrone.Signup;

//    opens the date picker when the date field gets focus
public class SignupDateFocusListener implements View.OnFocusChangeListener {
    final Signup signup;
    public SignupDateFocusListener(Signup sgn){
        this.signup = sgn;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            DialogFragment newFragment = new Signup.DatePickerFragment(signup);
            newFragment.show(signup.getSupportFragmentManager(), "datePicker");
        }
    }

}
