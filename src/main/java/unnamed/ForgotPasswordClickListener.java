/*
 * Dialog button handler for the forgot-password prompt: it checks the typed email with
 * CommonUtils.isValidEmail, and on a pass hides the keyboard and hands the address to
 * Login.requestPasswordReset.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mellerel.tdrone.Login;
import com.mellerel.tdrone.utils.CommonUtils;

// validates the entered email and requests a password reset
public class ForgotPasswordClickListener implements DialogInterface.OnClickListener{
    final Login login;
    final EditText emailEdit;

    public ForgotPasswordClickListener(Login login, EditText emailEdit){
        this.login = login;
        this.emailEdit=emailEdit;
    }

    public void onClick(DialogInterface dialog, int id) {
        // An invalid address shows an alert built on the Login context and returns early, so no
        // reset request is sent.
        if(!CommonUtils.isValidEmail(emailEdit.getText().toString())){
            AlertDialog.Builder builder = new AlertDialog.Builder(Login.getContext(login));
            builder.setMessage("Invalid email address");
            builder.show();
            return;
        }
        InputMethodManager inputManager = (InputMethodManager)
                login.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the email field's window token; flag 0 asks for no special hide behaviour.
        inputManager.hideSoftInputFromWindow(
                emailEdit.getWindowToken(),
                0
        );
        Login.requestPasswordReset(login, emailEdit.getText().toString());
    }
}
