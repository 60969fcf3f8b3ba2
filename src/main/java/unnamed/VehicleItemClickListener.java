/*
 * Opens VehicleView for the vehicle tapped in the list, passing it as the "vobject" Intent extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.VehicleView;
import com.mellerel.tdrone.fragment.VehicleListFragment;
import com.mellerel.tdrone.object.VehicleObject;

public class VehicleItemClickListener implements AdapterView.OnItemClickListener {
    final VehicleListFragment fragment;

    public VehicleItemClickListener(VehicleListFragment vlf) {
        this.fragment = vlf;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes the static Constant.listMyVehicleObject, not a fragment field, so the
        // adapter must display that list in the same order.
        VehicleObject vobject = Constant.listMyVehicleObject.get(i);

        Intent intent = new Intent(VehicleListFragment.getHome(fragment), VehicleView.class);
        intent.putExtra("vobject", vobject);

        VehicleListFragment.getHome(fragment).startActivity(intent);
    }
}
