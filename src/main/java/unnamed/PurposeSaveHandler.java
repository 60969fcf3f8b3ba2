/*
 * Async HTTP callback for saving purpose data from PurposeAdd: both outcomes cancel the progress
 * dialog and log; success raises the list fragment's refresh flag and shows a confirmation whose
 * Close button runs a PurposeSaveClickListener built with this handler.
 */
package unnamed;

import com.mellerel.tdrone.PurposeAdd;
import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

// handles server response after saving vehicle purpose data
public class PurposeSaveHandler extends AsyncHttpResponseHandler {
    final PurposeAdd activity;
    public PurposeSaveHandler(PurposeAdd activity1){
        activity = activity1;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        PurposeAdd.getProgressDialog(activity).cancel();
        L.i(PurposeAdd.getTag(activity), "onFailure: "+content);
        CommonViews.showAlertDialog(PurposeAdd.getContext(activity), "Unkown problem: "+content, "Close", null);
    }

    @Override
    public void onSuccess(String content) {
        PurposeAdd.getProgressDialog(activity).cancel();
        // called when response HTTP status is "200 OK"
        L.i(PurposeAdd.getTag(activity), content);
        // A null edited record means a new purpose was created, so the add message is used;
        // otherwise the update message.
        String message = PurposeAdd.getEditedRecord(activity) == null ?
                "New vehicle purpose added" :
                "Success update vehicle purpose data";
        // Static flag on VehiclePurposeListFragment, set to true on every successful save.
        VehiclePurposeListFragment.isMustRefresh = true;
        CommonViews.showAlertDialog(
                PurposeAdd.getContext(activity),
                message,
                "Close",
                new PurposeSaveClickListener(this)
        );
    }
}
