/*
 * Async HTTP callback for loading a purpose record into PurposeAdd: both outcomes cancel its
 * progress dialog and log, failure shows the response text in an alert, and success passes the raw
 * body to PurposeAdd.processLoadResponse.
 */
package unnamed;

import com.mellerel.tdrone.PurposeAdd;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

//    listener handles server's response after loading entity

public class PurposeLoadHandler extends AsyncHttpResponseHandler{
    final PurposeAdd activity;
    public PurposeLoadHandler(PurposeAdd activity1){
        activity = activity1;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        PurposeAdd.getProgressDialog(activity).cancel();
        L.i(PurposeAdd.getTag(activity), "onFailure: "+content);
        // A null failure body shows as "Error: null" through string concatenation.
        CommonViews.showAlertDialog(PurposeAdd.getContext(activity),"Error: "+content);
    }

    @Override
    public void onSuccess(String content) {
        PurposeAdd.getProgressDialog(activity).cancel();
        // called when response HTTP status is "200 OK"
        L.i(PurposeAdd.getTag(activity), "onSuccess getvehicle: "+content);
        PurposeAdd.processLoadResponse(activity, content);
    }

}
