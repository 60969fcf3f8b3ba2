/*
 * Receives the maintenance list reply. The progress dialog is cancelled on both outcomes, a
 * failure shows "Error: " plus the response text, and a success clears isFirst and passes the raw
 * JSON to parseMaintenanceFor.
 */
package unnamed;

import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class MaintenanceListResponseHandler extends AsyncHttpResponseHandler {
    final VehicleMaintenanceListFragment fragment;

    public MaintenanceListResponseHandler(VehicleMaintenanceListFragment vlf) {
        this.fragment = vlf;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        VehicleMaintenanceListFragment.getProgressDialog(fragment).cancel();
        L.i(fragment.tag, "onFailure: " + content);
        // Java string concatenation turns a null content into the text "Error: null".
        CommonViews.showAlertDialog(VehicleMaintenanceListFragment.getHome(fragment), "Error: " + content);
    }

    @Override
    public void onSuccess(String json) {
        VehicleMaintenanceListFragment.getProgressDialog(fragment).cancel();
        fragment.isFirst = false;
        L.i(fragment.tag, "onSuccess: " + json);
        VehicleMaintenanceListFragment.parseMaintenanceFor(fragment, json);
    }
}
