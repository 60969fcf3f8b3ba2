/*
 * Receives the high-performance list reply for its fragment: both outcomes cancel the progress
 * dialog first, a failure shows the response text in an alert, and a success hands the raw JSON to
 * VehicleHighPerformanceListFragment.parseResponseFor.
 */
package unnamed;

import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class HighPerformanceResponseHandler extends AsyncHttpResponseHandler {
    final VehicleHighPerformanceListFragment fragment;

    public HighPerformanceResponseHandler(VehicleHighPerformanceListFragment vlf) {
        this.fragment = vlf;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        VehicleHighPerformanceListFragment.getProgressDialog(fragment).cancel();
        L.i(fragment.tag, "onFailure: " + content);
        CommonViews.showAlertDialog(VehicleHighPerformanceListFragment.getHome(fragment), "Error: " + content);
    }

    @Override
    public void onSuccess(String json) {
        VehicleHighPerformanceListFragment.getProgressDialog(fragment).cancel();
        // isFirst is cleared only on success, so after a failure it keeps its previous value.
        fragment.isFirst = false;
        L.i(fragment.tag, "onSuccess: " + json);
        VehicleHighPerformanceListFragment.parseResponseFor(fragment, json);
    }
}
