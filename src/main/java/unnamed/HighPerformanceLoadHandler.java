/*
 * Async HTTP callback for loading a high performance record into HighPerformanceAdd: both outcomes
 * cancel its progress dialog and log, failure shows the response text in an alert, and success
 * passes the raw body to HighPerformanceAdd.processLoadResponse for parsing.
 */
package unnamed;

import com.mellerel.tdrone.HighPerformanceAdd;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

//    listener handles server's response after loading entity
public class HighPerformanceLoadHandler extends AsyncHttpResponseHandler{
    final HighPerformanceAdd activity;

    public HighPerformanceLoadHandler(HighPerformanceAdd activity1){
        activity = activity1;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        HighPerformanceAdd.getProgressDialog(activity).cancel();
        L.i(HighPerformanceAdd.getTag(activity), "onFailure: "+content);
        // A null failure body shows as "Error: null" through string concatenation.
        CommonViews.showAlertDialog(HighPerformanceAdd.getContext(activity),"Error: "+content);
    }

    @Override
    public void onSuccess(String content) {
        HighPerformanceAdd.getProgressDialog(activity).cancel();
        // called when response HTTP status is "200 OK"
        L.i(HighPerformanceAdd.getTag(activity), "onSuccess: "+content);
        HighPerformanceAdd.processLoadResponse(activity, content);
    }

}
