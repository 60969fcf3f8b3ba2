/*
 * Selection handler for the vehicle spinner on HighPerformanceAdd: the selected position indexes
 * Constant.listMyVehicleObject, and that vehicle is stored in the activity's selectedVehicle field
 * and passed to perfTypeSpinnerSetting.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.HighPerformanceAdd;
import com.mellerel.tdrone.utils.L;

//     listener for action when vehicle spinner selected by user
public class VehicleChoiceListener implements AdapterView.OnItemSelectedListener{
    final HighPerformanceAdd activity;

    public VehicleChoiceListener(HighPerformanceAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
        L.i(HighPerformanceAdd.getTag(activity), "vehicleChoose selection: "+i);
        // Stored first, so selectedVehicle already holds the new vehicle when
        // perfTypeSpinnerSetting runs; position i must follow the list's order.
        activity.selectedVehicle = Constant.listMyVehicleObject.get(i);
        activity.perfTypeSpinnerSetting(Constant.listMyVehicleObject.get(i));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) { }
}
