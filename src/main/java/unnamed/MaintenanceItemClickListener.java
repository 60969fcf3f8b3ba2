/*
 * Opens MaintenanceView for the maintenance record tapped in the list, sending the record along as
 * an Intent extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.MaintenanceView;
import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;

public class MaintenanceItemClickListener implements AdapterView.OnItemClickListener {
    final VehicleMaintenanceListFragment fragment;

    public MaintenanceItemClickListener(VehicleMaintenanceListFragment vlf) {
        this.fragment = vlf;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes getMaintenanceList directly, so rows and list entries must share one
        // order; a stale position throws IndexOutOfBoundsException.
        VehicleMaintenanceObject vobject = VehicleMaintenanceListFragment.getMaintenanceList(fragment).get(i);

        Intent intent = new Intent(VehicleMaintenanceListFragment.getHome(fragment), MaintenanceView.class);
        // The extra key "vobject" must match the key MaintenanceView reads.
        intent.putExtra("vobject", vobject);

        VehicleMaintenanceListFragment.getHome(fragment).startActivity(intent);
    }
}
