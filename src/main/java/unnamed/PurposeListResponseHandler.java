/*
 * Closes the fragment's progress dialog on either outcome; on failure it shows the server content
 * in an alert, and on success it marks the first load done and passes the raw JSON to
 * parsePurposesFor.
 */
package unnamed;

import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Handles the vehicle purpose list request for its fragment.
 */
public class PurposeListResponseHandler extends AsyncHttpResponseHandler {
    final VehiclePurposeListFragment fragment;

    public PurposeListResponseHandler(VehiclePurposeListFragment vplf) {
        this.fragment = vplf;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        VehiclePurposeListFragment.getProgressDialog(fragment).cancel();
        L.i(fragment.tag, "onFailure: " + content);
        CommonViews.showAlertDialog(VehiclePurposeListFragment.getHome(fragment), "Error: " + content);
    }

    @Override
    public void onSuccess(String json) {
        VehiclePurposeListFragment.getProgressDialog(fragment).cancel();
        // isFirst is cleared here on success and left as it was on failure.
        fragment.isFirst = false;
        L.i(fragment.tag, "onSuccess: " + json);
        VehiclePurposeListFragment.parsePurposesFor(fragment, json);
    }
}
