/*
 * Receives the vehicle list reply. The progress dialog is cancelled either way, a failure shows
 * "Error: " with the response text, and a success clears isFirst and passes the raw JSON to
 * VehicleListFragment.parseVehiclesFor.
 */
package unnamed;

import com.mellerel.tdrone.fragment.VehicleListFragment;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class VehicleListResponseHandler extends AsyncHttpResponseHandler {
    final VehicleListFragment fragment;

    public VehicleListResponseHandler(VehicleListFragment vlf) {
        this.fragment = vlf;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        VehicleListFragment.getProgressDialog(fragment).cancel();
        L.i(fragment.tag, "onFailure: " + content);
        CommonViews.showAlertDialog(VehicleListFragment.getHome(fragment), "Error: " + content);
    }

    @Override
    public void onSuccess(String json) {
        VehicleListFragment.getProgressDialog(fragment).cancel();
        // Cleared before parsing, so it is false even if parsing the JSON goes wrong.
        fragment.isFirst = false;
        L.i(fragment.tag, "onSuccess: " + json);
        VehicleListFragment.parseVehiclesFor(fragment, json);
    }
}
