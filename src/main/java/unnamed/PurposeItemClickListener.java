/*
 * Maps the tapped position straight to the fragment's purpose list and starts PurposeAdd from Home
 * with that object under "vobject", so list order and adapter order must match and no header rows
 * may shift positions.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mellerel.tdrone.PurposeAdd;
import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;
import com.mellerel.tdrone.object.VehiclePurposeObject;

/**
 * Opens the tapped vehicle purpose in PurposeAdd.
 */
public class PurposeItemClickListener implements AdapterView.OnItemClickListener {
    final VehiclePurposeListFragment fragment;

    public PurposeItemClickListener(VehiclePurposeListFragment vplf) {
        this.fragment = vplf;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VehiclePurposeObject vobject = (VehiclePurposeObject) VehiclePurposeListFragment.getPurposeList(fragment).get(i);

        Intent intent = new Intent(VehiclePurposeListFragment.getHome(fragment), PurposeAdd.class);
        // Putting the object as an extra requires VehiclePurposeObject to stay Serializable.
        intent.putExtra("vobject", vobject);

        VehiclePurposeListFragment.getHome(fragment).startActivity(intent);
    }
}
