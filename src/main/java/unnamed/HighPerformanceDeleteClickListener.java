/*
 * Positive button of the delete confirmation on the high performance list; it keeps only the
 * fragment and passes getSelectedObject's current value to deleteRecordFor, so the selection must
 * still be set when the user confirms.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;

/**
 * Dialog button that deletes the fragment's selected record. The record is read when the button is
 * clicked, not when the dialog is built.
 */
public class HighPerformanceDeleteClickListener implements DialogInterface.OnClickListener {
    final VehicleHighPerformanceListFragment fragment;

    public HighPerformanceDeleteClickListener(VehicleHighPerformanceListFragment vlf) {
        this.fragment = vlf;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        VehicleHighPerformanceListFragment.deleteRecordFor(fragment, VehicleHighPerformanceListFragment.getSelectedObject(fragment));
    }
}
