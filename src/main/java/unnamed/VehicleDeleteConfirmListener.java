/*
 * Drops a deleted vehicle from the shared Constant.listMyVehicleObject and redraws the vehicle
 * list once the success alert's onClick runs.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.fragment.VehicleListFragment;

class VehicleDeleteConfirmListener implements DialogInterface.OnClickListener {
    final VehicleDeleteResponseHandler responseHandler;

    VehicleDeleteConfirmListener(VehicleDeleteResponseHandler vdrh) {
        this.responseHandler = vdrh;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The global list is used here, the same one VehicleItemClickListener indexes by position.
        Constant.listMyVehicleObject.remove(responseHandler.vehicleObject);
        VehicleListFragment.getAdapter(responseHandler.fragment).notifyDataSetChanged();
    }
}
