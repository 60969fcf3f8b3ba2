/*
 * Handles the reply to deleting one vehicle, cancelling the fragment's progress dialog on every
 * path. A JSON reply with "success" 1 shows a success alert with a VehicleDeleteConfirmListener,
 * which removes vehicleObject from Constant.listMyVehicleObject when its onClick runs. Other codes
 * show "Error[code]: message". Network failures or unreadable replies show a generic error and
 * leave the list untouched.
 */
package unnamed;

import com.mellerel.tdrone.fragment.VehicleListFragment;
import com.mellerel.tdrone.object.VehicleObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

public class VehicleDeleteResponseHandler extends AsyncHttpResponseHandler {
    final VehicleListFragment fragment;
    /**
     * Vehicle to remove from the shared list on confirmation; it is matched by equals.
     */
    final VehicleObject vehicleObject;

    public VehicleDeleteResponseHandler(VehicleListFragment vlf, VehicleObject vo) {
        this.fragment = vlf;
        this.vehicleObject = vo;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        VehicleListFragment.getProgressDialog(fragment).cancel();
        L.i(fragment.tag, content);
        CommonViews.showAlertDialog(VehicleListFragment.getHome(fragment), "Error on deleting data", "Close", null);
    }

    @Override
    public void onSuccess(String json) {
        L.i(fragment.tag, json);
        // Cancelled before parsing, so a parse error still dismisses it.
        VehicleListFragment.getProgressDialog(fragment).cancel();

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("success") == 1) {
                CommonViews.showAlertDialog(VehicleListFragment.getHome(fragment), "Success deleting data", "Close", new VehicleDeleteConfirmListener(this));
            } else {
                // E.g. {"success":0,"message":"in use"} shows "Error[0]: in use".
                CommonViews.showAlertDialog(VehicleListFragment.getHome(fragment), "Error[" + jsonObject.getInt("success") + "]: " +
                        jsonObject.getString("message"), "Close", null);
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key: the delete's outcome is unknown, as on a failure.
            L.i(fragment.tag, e.toString());
            CommonViews.showAlertDialog(VehicleListFragment.getHome(fragment), "Error on deleting data", "Close", null);
        }
    }
}
