/*
 * Async HTTP callback for the registration request: both outcomes log the body and cancel Signup's
 * progress dialog; failure shows the body in a network-problem alert, and success passes the raw
 * body to signup.processData.
 */
package unnamed;

import com.mellerel.tdrone.Signup;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

//    Listener for server response after Register
public class SignupResponseHandler extends AsyncHttpResponseHandler {
    final Signup signup;
    public SignupResponseHandler(Signup signup) {
        this.signup = signup;
    }
    
    @Override
    public void onFailure(Throwable error, String content) {
        L.i(Signup.getTag(signup), "onFailure: "+content);
        Signup.getProgressDialog(signup).cancel();
        // A null body shows as "Network problem: null" through string concatenation.
        CommonViews.showAlertDialog(Signup.getContext(signup),"Network problem: "+content);
    }

    @Override
    public void onSuccess(String content){
        Signup.getProgressDialog(signup).cancel();
        // called when response HTTP status is "200 OK"
        L.i(Signup.getTag(signup),"Data: "+content);
        signup.processData(content);
    }
}
