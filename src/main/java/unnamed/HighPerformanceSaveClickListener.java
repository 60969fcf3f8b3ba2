/*
 * Package-private button listener created by HighPerformanceSaveHandler; it reads the handler's
 * activity field at click time and asks HighPerformanceAdd to close the form.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.HighPerformanceAdd;

//    closes the form after a successful save
class HighPerformanceSaveClickListener implements DialogInterface.OnClickListener{
    final HighPerformanceSaveHandler owner;

    HighPerformanceSaveClickListener(HighPerformanceSaveHandler owner){
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reaches the activity through the save handler that created this listener.
        HighPerformanceAdd.closeAfterSave(owner.activity);
    }
}
