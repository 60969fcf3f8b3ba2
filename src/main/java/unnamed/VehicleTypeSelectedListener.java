package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.VehicleAdd;
import com.mellerel.tdrone.object.ObjectCommon;
import com.mellerel.tdrone.utils.L;

/**
 * Vehicle type spinner listener. It refreshes the engine list and shows only the form rows that
 * apply to the chosen type.
 */
public class VehicleTypeSelectedListener implements AdapterView.OnItemSelectedListener {
    final VehicleAdd vehicleAdd;

    public VehicleTypeSelectedListener(VehicleAdd vehicleAdd) {
        this.vehicleAdd = vehicleAdd;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        L.i(VehicleAdd.getTag(vehicleAdd), "vek type selection location: " + i);
        // Position i indexes Constant.listVehicleType directly, so the spinner must list the types
        // in the same order as that list.
        VehicleAdd.updateEngineTypes(vehicleAdd, Constant.listVehicleType.get(i).getObject());

        // Every row is shown first, so switching away from type 3 or 4 restores the rows those
        // branches hid.
        VehicleAdd.getFirstStandardRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getSecondStandardRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getThirdStandardRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getFourthStandardRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getTypeThreeFirstRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getTypeFourFirstRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getFifthStandardRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getSixthStandardRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getSeventhStandardRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getEighthStandardRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getTypeThreeSecondRow(vehicleAdd).setVisibility(View.VISIBLE);
        VehicleAdd.getTypeFourSecondRow(vehicleAdd).setVisibility(View.VISIBLE);

        // vehicle types at positions 4 and 3 only keep their own rows
        if (i == 4) {
            // Position 4 keeps only the two TypeFour rows. Every standard row and both TypeThree
            // rows are hidden.
            VehicleAdd.getFirstStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getSecondStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getThirdStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getFourthStandardRow(vehicleAdd).setVisibility(View.GONE);

            VehicleAdd.getTypeThreeFirstRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getFifthStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getSixthStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getSeventhStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getEighthStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getTypeThreeSecondRow(vehicleAdd).setVisibility(View.GONE);
        } else if (i == 3) {
            // Mirror of position 4: only the two TypeThree rows remain visible.
            VehicleAdd.getFirstStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getSecondStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getThirdStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getFourthStandardRow(vehicleAdd).setVisibility(View.GONE);

            VehicleAdd.getTypeFourFirstRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getFifthStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getSixthStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getSeventhStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getEighthStandardRow(vehicleAdd).setVisibility(View.GONE);
            VehicleAdd.getTypeFourSecondRow(vehicleAdd).setVisibility(View.GONE);
        }
    }

    /**
     * Rows keep whatever visibility the last selection set.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
