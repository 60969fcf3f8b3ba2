/*
 * Async HTTP callback for saving maintenance data from MaintenanceAdd: both outcomes cancel the
 * progress dialog and log; success raises the list fragment's refresh flag and shows a
 * confirmation whose Close button runs a MaintenanceSaveClickListener built with this handler.
 */
package unnamed;

import com.mellerel.tdrone.MaintenanceAdd;
import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

// handles server response after saving vehicle maintenance data
public class MaintenanceSaveHandler extends AsyncHttpResponseHandler {
    final MaintenanceAdd activity;

    public MaintenanceSaveHandler(MaintenanceAdd activity1){
        activity = activity1;
    }
    @Override
    public void onFailure(Throwable error, String content) {
        MaintenanceAdd.getProgressDialog(activity).cancel();
        L.i(MaintenanceAdd.getTag(activity), "onFailure: "+content);
        CommonViews.showAlertDialog(MaintenanceAdd.getContext(activity), "Unkown problem: "+content, "Close", null);
    }

    @Override
    public void onSuccess(String content) {
        MaintenanceAdd.getProgressDialog(activity).cancel();
        // called when response HTTP status is "200 OK"
        L.i(MaintenanceAdd.getTag(activity), content);
        // A null edited record means a new entry was created, so the add message is used;
        // otherwise the update message.
        String message = MaintenanceAdd.getEditedRecord(activity) == null ?
                "New Vehicle Maintenance added" :
                "Success update vehicle Maintenance data";
        // Static flag on VehicleMaintenanceListFragment, set to true on every successful save.
        VehicleMaintenanceListFragment.isMustRefresh = true;
        CommonViews.showAlertDialog(
                MaintenanceAdd.getContext(activity),
                message,
                "Close",
                new MaintenanceSaveClickListener(this)
        );
    }
}
