/*
 * Async HTTP callback for the password-reset request: both outcomes cancel Login's progress dialog
 * and log the body, and a success body is parsed as JSON whose integer "success" field picks which
 * alert the user sees.
 */
package unnamed;

import com.mellerel.tdrone.Login;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

//    Listener for server response after Forgot password request
public class ForgotPasswordResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Login activity whose static accessors supply the progress dialog, log tag and context.
     */
    final Login login;

    public ForgotPasswordResponseHandler(Login login){
        this.login = login;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Failure only dismisses the progress dialog and logs; the user gets no alert on this
        // path.
        Login.getProgressDialog(login).cancel();
        L.i(Login.getTag(login), "onFailure: " + content);
    }

    @Override
    public void onSuccess(String content) {
        L.i(Login.getTag(login), content);
        Login.getProgressDialog(login).cancel();
        // Malformed JSON or a missing "success" key throws here and is shown.
        try {
            JSONObject jsonResponse = new JSONObject(content);
            int success = jsonResponse.getInt("success");
            // Only success == 1 means the mail was sent; any other integer, e.g. 0, is shown as an
            // unregistered address.
            if (success == 1) {
                CommonViews.showAlertDialog(
                        Login.getContext(login),
                        "We sent an email to reset your password, please check your Inbox. Also *Please* Check Your Spam or Junk Mail Folder",
                        "OK",
                        null
                );
            } else {
                CommonViews.showAlertDialog(
                        Login.getContext(login),
                        "Your email address not registered yet, please sign up to register.",
                        "OK",
                        null
                );
            }

        } catch (Exception e) {
            CommonViews.showAlertDialog(Login.getContext(login), "Error: " + e.getMessage());
        }
    }
}
