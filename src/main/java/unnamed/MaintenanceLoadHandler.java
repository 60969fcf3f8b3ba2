/*
 * Async HTTP callback for loading a maintenance record into MaintenanceAdd: both outcomes cancel
 * its progress dialog and log, failure shows the response text in an alert, and success passes the
 * raw body to MaintenanceAdd.processLoadResponse.
 */
package unnamed;

import com.mellerel.tdrone.MaintenanceAdd;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

//    listener handles server's response after loading entity
public class MaintenanceLoadHandler extends AsyncHttpResponseHandler {
    final MaintenanceAdd activity;
    public MaintenanceLoadHandler(MaintenanceAdd activity1){
        activity = activity1;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        MaintenanceAdd.getProgressDialog(activity).cancel();
        L.i(MaintenanceAdd.getTag(activity), "onFailure: "+content);
        // A null failure body shows as "Error: null" through string concatenation.
        CommonViews.showAlertDialog(MaintenanceAdd.getContext(activity),"Error: "+content);
    }

    @Override
    public void onSuccess(String content) {
        MaintenanceAdd.getProgressDialog(activity).cancel();
        // called when response HTTP status is "200 OK"
        L.i(MaintenanceAdd.getTag(activity), "onSuccess: "+content);
        MaintenanceAdd.processLoadResponse(activity, content);
    }
}
