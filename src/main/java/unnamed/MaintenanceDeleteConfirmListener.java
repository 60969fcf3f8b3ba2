/*
 * Removes a deleted maintenance record from the maintenance list fragment and redraws the list
 * once the success dialog's onClick runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;

class MaintenanceDeleteConfirmListener implements DialogInterface.OnClickListener {
    final MaintenanceDeleteResponseHandler responseHandler;

    MaintenanceDeleteConfirmListener(MaintenanceDeleteResponseHandler mdrh) {
        this.responseHandler = mdrh;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // remove(Object) drops the first element equal to the handler's record; if none matches,
        // nothing changes.
        VehicleMaintenanceListFragment.getMaintenanceList(responseHandler.fragment).remove(responseHandler.maintenanceObject);
        VehicleMaintenanceListFragment.getAdapter(responseHandler.fragment).notifyDataSetChanged();
    }
}
