/*
 * Async HTTP callback for saving a high performance journal from HighPerformanceAdd: both outcomes
 * cancel the progress dialog and log; success raises the list fragment's refresh flag and shows a
 * confirmation whose Close button runs a HighPerformanceSaveClickListener built with this handler.
 */
package unnamed;

import com.mellerel.tdrone.HighPerformanceAdd;
import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

// handles server response after saving a high performance journal
public class HighPerformanceSaveHandler extends AsyncHttpResponseHandler{
    final HighPerformanceAdd activity;

    public HighPerformanceSaveHandler(HighPerformanceAdd activity1){
        activity = activity1;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        HighPerformanceAdd.getProgressDialog(activity).cancel();
        L.i(HighPerformanceAdd.getTag(activity), "onFailure: "+content);
        CommonViews.showAlertDialog(HighPerformanceAdd.getContext(activity), "Unkown problem: "+content, "Close", null);
    }

    @Override
    public void onSuccess(String content) {
        HighPerformanceAdd.getProgressDialog(activity).cancel();
        // called when response HTTP status is "200 OK"
        L.i(HighPerformanceAdd.getTag(activity), content);

        // A null edited record means the form created a new journal, so the add message is used;
        // otherwise the update message.
        String message = HighPerformanceAdd.getEditedRecord(activity) == null ?
                "High Performance Journal added" :
                "Success update High Performance Journal";

        // Static flag on VehicleHighPerformanceListFragment, set to true on every successful save.
        VehicleHighPerformanceListFragment.isMustRefresh = true;

        CommonViews.showAlertDialog(
                HighPerformanceAdd.getContext(activity),
                message,
                "Close",
                new HighPerformanceSaveClickListener(this)
        );
    }
}
