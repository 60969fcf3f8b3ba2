/*
 * Drops the deleted record from the high-performance list fragment and redraws the list once the
 * success dialog's onClick runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;

class HighPerformanceDeleteConfirmListener implements DialogInterface.OnClickListener {
    final HighPerformanceDeleteResponseHandler responseHandler;

    HighPerformanceDeleteConfirmListener(HighPerformanceDeleteResponseHandler hpdrh) {
        this.responseHandler = hpdrh;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // remove(Object) drops the first element equal to the handler's record, and leaves the
        // list unchanged if none matches.
        VehicleHighPerformanceListFragment.getItems(responseHandler.fragment).remove(responseHandler.maintenanceObject);
        VehicleHighPerformanceListFragment.getAdapter(responseHandler.fragment).notifyDataSetChanged();
    }
}
