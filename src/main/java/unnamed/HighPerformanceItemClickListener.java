/*
 * Opens HighPerformanceView for the high-performance record tapped in the fragment's list, passing
 * that record in the Intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.HighPerformanceView;
import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;

public class HighPerformanceItemClickListener implements AdapterView.OnItemClickListener {
    final VehicleHighPerformanceListFragment fragment;

    public HighPerformanceItemClickListener(VehicleHighPerformanceListFragment vlf) {
        this.fragment = vlf;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the fragment's item list directly, so the adapter must show that list
        // in the same order.
        VehicleMaintenanceObject vobject = VehicleHighPerformanceListFragment.getItems(fragment).get(i);

        Intent intent = new Intent(VehicleHighPerformanceListFragment.getHome(fragment), HighPerformanceView.class);
        // HighPerformanceView has to read the record back under the same "vobject" key.
        intent.putExtra("vobject", vobject);

        VehicleHighPerformanceListFragment.getHome(fragment).startActivity(intent);
    }
}
