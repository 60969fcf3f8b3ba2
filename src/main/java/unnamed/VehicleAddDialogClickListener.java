/*
 * Closes the vehicle form held by its VehicleAddResponseHandler when the save-success alert is
 * clicked, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.VehicleAdd;

class VehicleAddDialogClickListener implements DialogInterface.OnClickListener {
    final VehicleAddResponseHandler responseHandler;

    VehicleAddDialogClickListener(VehicleAddResponseHandler vahr) {
        this.responseHandler = vahr;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        VehicleAdd.closeForm(responseHandler.vehicleAdd);
    }
}
