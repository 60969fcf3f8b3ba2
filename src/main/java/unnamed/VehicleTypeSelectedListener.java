/*
 * Adapts the vehicle form to the vehicle type chosen in its spinner. The chosen type's payload
 * from Constant.listVehicleType goes to VehicleAdd.updateEngineTypes. Twelve label and input views
 * are then made visible, and positions 4 and 3 hide a fixed set of them again. Each call starts
 * from the all-visible state, so the result depends only on the current position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.VehicleAdd;
import com.mellerel.tdrone.object.ObjectCommon;
import com.mellerel.tdrone.utils.L;

public class VehicleTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final VehicleAdd vehicleAdd;

    public VehicleTypeSelectedListener(VehicleAdd vehicleAdd) {
        this.vehicleAdd = vehicleAdd;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        L.i(VehicleAdd.getTag(vehicleAdd), "vek type selection location: " + i);
        // Position i indexes Constant.listVehicleType, filled in master-data order by
        // SplashMasterDataLoader, so the spinner must list types in that order; a position past
        // the list's end throws.
        VehicleAdd.updateEngineTypes(vehicleAdd, Constant.listVehicleType.get(i).getObject());

        // Without this reset, rows hidden by position 3 or 4 would stay GONE after switching
        // types; e.g. going from 4 to 1 brings back the ten views that 4 hid.
        VehicleAdd.getBrandLabel(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getFrameNoLabel(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getModelNameLabel(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getEngineNoLabel(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getColorLabel(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getProdYearLabel(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getFrameNoInput(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getCylinderVolInput(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getEngineNoInput(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getLicensePlateInput(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getProdYearInput(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getRemarksInput(vehicleAdd).setVisibility(View.VISIBLE);

        // vehicle types at positions 4 and 3 only keep their own rows
        if (i == 4) {
            // Position 4 keeps only the production year label and the remarks input; the other
            // rows are hidden.
            VehicleAdd.getBrandLabel(vehicleAdd).setVisibility(View.GONE);
            // GONE rather than INVISIBLE also drops the view from layout, so the kept rows close
            // up with no blank gaps.
            VehicleAdd.getFrameNoLabel(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getModelNameLabel(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getEngineNoLabel(vehicleAdd).setVisibility(View.GONE);

            VehicleAdd.getColorLabel(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getFrameNoInput(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getCylinderVolInput(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getEngineNoInput(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getLicensePlateInput(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getProdYearInput(vehicleAdd).setVisibility(View.GONE);
        } else if (i == 3) {
            // Mirror of position 4: only the color label and the production year input remain visible.
            VehicleAdd.getBrandLabel(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getFrameNoLabel(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getModelNameLabel(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getEngineNoLabel(vehicleAdd).setVisibility(View.GONE);

            // The branches differ only here and in the last line: position 3 hides the production
            // year label and remarks input, where position 4 hides the color label and production
            // year input.
            VehicleAdd.getProdYearLabel(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getFrameNoInput(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getCylinderVolInput(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getEngineNoInput(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getLicensePlateInput(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getRemarksInput(vehicleAdd).setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the form fields and engine types as last set.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
