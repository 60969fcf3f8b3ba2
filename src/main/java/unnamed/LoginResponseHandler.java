/*
 * Async HTTP callback for the login request: both outcomes cancel Login's progress dialog and log
 * the body, failure shows a fixed network-problem alert, and success hands the raw body to
 * Login.processLoginResponse.
 */
package unnamed;

import com.mellerel.tdrone.Login;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

//    Listener for server response after Login
public class LoginResponseHandler extends AsyncHttpResponseHandler {
    final Login login;
    public LoginResponseHandler(Login login){
        this.login = login;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        L.i(Login.getTag(login), "onFailure: "+content);
        Login.getProgressDialog(login).cancel();
        // The alert ignores the failure body and error; only the log line keeps them.
        CommonViews.showAlertDialog(Login.getContext(login), "Network problem,  please try again");
    }
    @Override
    public void onSuccess(String content) {
        Login.getProgressDialog(login).cancel();
        // called when response HTTP status is "200 OK"
        L.i(Login.getTag(login), "Data: "+content);
        Login.processLoginResponse(login,content);
    }
}
