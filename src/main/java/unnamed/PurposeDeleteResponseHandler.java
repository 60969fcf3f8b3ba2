/*
 * Answers one purpose delete request: both outcomes first cancel the fragment's progress dialog,
 * then report through an alert on Home. On success it hands itself to
 * PurposeDeleteConfirmListener, which reads fragment and purposeObject to update the list.
 */
package unnamed;

import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;
import com.mellerel.tdrone.object.VehiclePurposeObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * Handles the delete request for one vehicle purpose and keeps it so it can be removed from the
 * list afterwards.
 */
public class PurposeDeleteResponseHandler extends AsyncHttpResponseHandler {
    final VehiclePurposeListFragment fragment;
    final VehiclePurposeObject purposeObject;

    public PurposeDeleteResponseHandler(VehiclePurposeListFragment vplf, VehiclePurposeObject vpo) {
        this.fragment = vplf;
        this.purposeObject = vpo;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        // Cancelling first stops the spinner before the error alert appears.
        VehiclePurposeListFragment.getProgressDialog(fragment).cancel();
        L.i(fragment.tag, content);
        CommonViews.showAlertDialog(VehiclePurposeListFragment.getHome(fragment), "Error on deleting data", "Close", null);
    }

    @Override
    public void onSuccess(String json) {
        L.i(fragment.tag, json);
        VehiclePurposeListFragment.getProgressDialog(fragment).cancel();

        try {
            JSONObject jsonObject = new JSONObject(json);
            // The server's "success" value must be exactly 1; any other integer is shown with the
            // message, for example {"success":0,"message":"Not found"} becomes "Error[0]: Not
            // found".
            if (jsonObject.getInt("success") == 1) {
                // The list is changed only when the user taps Close on this dialog, through the
                // confirm listener.
                CommonViews.showAlertDialog(VehiclePurposeListFragment.getHome(fragment), "Success deleting data", "Close", new PurposeDeleteConfirmListener(this));
            } else {
                CommonViews.showAlertDialog(VehiclePurposeListFragment.getHome(fragment), "Error[" + jsonObject.getInt("success") + "]: " +
                        jsonObject.getString("message"), "Close", null);
            }
        } catch (Exception e) {
            // Malformed JSON or a missing key: the delete's outcome is unknown, as on a failure.
            L.i(fragment.tag, e.toString());
            CommonViews.showAlertDialog(VehiclePurposeListFragment.getHome(fragment), "Error on deleting data", "Close", null);
        }
    }
}
