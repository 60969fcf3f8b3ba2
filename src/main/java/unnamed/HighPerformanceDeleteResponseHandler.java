/*
 * Handles the server reply to deleting one high-performance record, and cancels the fragment's
 * progress dialog on each outcome. A reply whose "success" field is 1 shows a success alert
 * carrying a HighPerformanceDeleteConfirmListener, which removes maintenanceObject from the
 * fragment's items only when that listener's onClick runs. Any other code, or a network failure,
 * only shows an error alert and leaves the list as it was.
 */
package unnamed;

import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class HighPerformanceDeleteResponseHandler extends AsyncHttpResponseHandler {
    final VehicleHighPerformanceListFragment fragment;
    /**
     * The record to drop after a confirmed delete; it is matched against the fragment's items by
     * equals.
     */
    final VehicleMaintenanceObject maintenanceObject;

    public HighPerformanceDeleteResponseHandler(VehicleHighPerformanceListFragment vlf, VehicleMaintenanceObject vmo) {
        this.fragment = vlf;
        this.maintenanceObject = vmo;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        VehicleHighPerformanceListFragment.getProgressDialog(fragment).cancel();
        L.i(fragment.tag, content);
        CommonViews.showAlertDialog(VehicleHighPerformanceListFragment.getHome(fragment), "Error on deleting data", "Close", null);
    }

    @Override
    public void onSuccess(String json) {
        L.i(fragment.tag, json);
        VehicleHighPerformanceListFragment.getProgressDialog(fragment).cancel();

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("success") == 1) {
                CommonViews.showAlertDialog(VehicleHighPerformanceListFragment.getHome(fragment), "Success deleting data", "Close", new HighPerformanceDeleteConfirmListener(this));
            } else {
                // The code is read a second time for the text, e.g. {"success":0,"message":"not
                // found"} shows "Error[0]: not found"; a missing "message" key throws into the
                // catch below.
                CommonViews.showAlertDialog(VehicleHighPerformanceListFragment.getHome(fragment), "Error[" + jsonObject.getInt("success") + "]: " +
                        jsonObject.getString("message"), "Close", null);
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key: the delete's outcome is unknown, as on a failure.
            L.i(fragment.tag, e.toString());
            CommonViews.showAlertDialog(VehicleHighPerformanceListFragment.getHome(fragment), "Error on deleting data", "Close", null);
        }
    }
}
