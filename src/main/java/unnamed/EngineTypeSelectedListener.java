/*
 * Passes the payload of the engine type chosen in the vehicle form's spinner to
 * VehicleAdd.updateVehicleModels.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.VehicleAdd;
import com.mellerel.tdrone.object.ObjectCommon;
import com.mellerel.tdrone.utils.L;

public class EngineTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final VehicleAdd vehicleAdd;

    public EngineTypeSelectedListener(VehicleAdd vehicleAdd) {
        this.vehicleAdd = vehicleAdd;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        L.i(VehicleAdd.getTag(vehicleAdd), "engineType selection location: " + i);
        // Position i indexes getEngineTypeList directly, so the spinner must list engine types in
        // that list's order; a position past its end throws.
        VehicleAdd.updateVehicleModels(vehicleAdd, VehicleAdd.getEngineTypeList(vehicleAdd).get(i).getObject());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        L.i(VehicleAdd.getTag(vehicleAdd), "nothing selected");
    }
}
