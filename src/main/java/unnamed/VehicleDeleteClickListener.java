/*
 * Keeps only the list fragment; on confirmation it reads getSelectedVehicle and passes that value
 * to deleteVehicleFor, so the fragment's selection must survive until the user answers.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.fragment.VehicleListFragment;

/**
 * Dialog button that deletes the vehicle selected in the list fragment at the moment of the click.
 */
public class VehicleDeleteClickListener implements DialogInterface.OnClickListener {
    final VehicleListFragment fragment;

    public VehicleDeleteClickListener(VehicleListFragment vlf) {
        this.fragment = vlf;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        VehicleListFragment.deleteVehicleFor(fragment, VehicleListFragment.getSelectedVehicle(fragment));
    }
}
