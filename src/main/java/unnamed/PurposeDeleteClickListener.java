/*
 * Holds only the list fragment; on confirmation it reads getSelectedPurpose and passes that value
 * to deletePurposeFor, so the selection must survive until the user answers.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;

/**
 * Dialog button that deletes the purpose selected in the list fragment at the moment of the click.
 */
public class PurposeDeleteClickListener implements DialogInterface.OnClickListener {
    final VehiclePurposeListFragment fragment;

    public PurposeDeleteClickListener(VehiclePurposeListFragment vplf) {
        this.fragment = vplf;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        VehiclePurposeListFragment.deletePurposeFor(fragment, VehiclePurposeListFragment.getSelectedPurpose(fragment));
    }
}
