/*
 * Handles the reply to saving the vehicle form, and cancels the progress dialog on both outcomes.
 * A failure shows the response text. A success flags the vehicle list for refresh and shows an
 * alert whose click closes the form.
 */
package unnamed;

import com.mellerel.tdrone.VehicleAdd;
import com.mellerel.tdrone.fragment.VehicleListFragment;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

public class VehicleAddResponseHandler extends AsyncHttpResponseHandler {
    final VehicleAdd vehicleAdd;

    public VehicleAddResponseHandler(VehicleAdd va) {
        this.vehicleAdd = va;
    }

    @Override
    public void onFailure(Throwable error, String content) {
        VehicleAdd.getProgressDialog(vehicleAdd).cancel();
        L.i(VehicleAdd.getTag(vehicleAdd), "onFailure: " + content);
        CommonViews.showAlertDialog(VehicleAdd.getActivityContext(vehicleAdd), "Unkown problem: " + content, "Close", null);
    }

    @Override
    public void onSuccess(String json) {
        VehicleAdd.getProgressDialog(vehicleAdd).cancel();
        L.i(VehicleAdd.getTag(vehicleAdd), json);

        String message = "New Vehicle added";
        // A non-null edited vehicle means an update, so the message switches; the reply body is
        // not parsed, and any success callback counts as saved.
        if (VehicleAdd.getEditedVehicle(vehicleAdd) != null) message = "Success update vehicle data";
        VehicleListFragment.isMustRefresh = true;
        CommonViews.showAlertDialog(VehicleAdd.getActivityContext(vehicleAdd), message, "Close", new VehicleAddDialogClickListener(this));
    }
}
