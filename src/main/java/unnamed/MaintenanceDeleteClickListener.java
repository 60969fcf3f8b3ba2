/*
 * Keeps only the list fragment and, on confirmation, passes getSelectedMaintenance's current
 * result to deleteMaintenanceFor, so the fragment must keep the selection until the dialog
 * answers.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;

/**
 * Dialog button that deletes the maintenance record selected at the moment of the click.
 */
public class MaintenanceDeleteClickListener implements DialogInterface.OnClickListener {
    final VehicleMaintenanceListFragment fragment;

    public MaintenanceDeleteClickListener(VehicleMaintenanceListFragment vlf) {
        this.fragment = vlf;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        VehicleMaintenanceListFragment.deleteMaintenanceFor(fragment, VehicleMaintenanceListFragment.getSelectedMaintenance(fragment));
    }
}
