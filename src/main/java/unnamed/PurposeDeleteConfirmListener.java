/*
 * Runs when the user closes the success dialog, so the row leaves the list only after that tap.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;

/**
 * Success dialog button that removes the purpose from the list, then refreshes the adapter.
 */
class PurposeDeleteConfirmListener implements DialogInterface.OnClickListener {
    final PurposeDeleteResponseHandler responseHandler;

    PurposeDeleteConfirmListener(PurposeDeleteResponseHandler pdrh) {
        this.responseHandler = pdrh;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // List.remove(Object) matches with equals, which VehiclePurposeObject does not override,
        // so this removes the exact instance the delete was made for.
        VehiclePurposeListFragment.getPurposeList(responseHandler.fragment).remove(responseHandler.purposeObject);
        VehiclePurposeListFragment.getAdapter(responseHandler.fragment).notifyDataSetChanged();
    }
}
