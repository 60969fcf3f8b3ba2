/*
 * Selection handler for the vehicle spinner on PurposeAdd: the selected position indexes
 * Constant.listMyVehicleObject, and that vehicle goes to purposeTypeSpinnerSetting, then
 * purposeSubTypeSpinnerSetting.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.PurposeAdd;
import com.mellerel.tdrone.utils.L;

//     listener for action when vehicle spinner selected by user
public class PurposeVehicleSelectListener implements AdapterView.OnItemSelectedListener{
    final PurposeAdd activity;

    public PurposeVehicleSelectListener(PurposeAdd activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
        L.i(PurposeAdd.getTag(activity), "vehicleChoose selection: "+i);
        // Position i is used directly as the list index, so the spinner items must follow the
        // list's order.
        activity.purposeTypeSpinnerSetting(
                Constant.listMyVehicleObject.get(i));
        activity.purposeSubTypeSpinnerSetting(
                Constant.listMyVehicleObject.get(i) );
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) { }
}
