/*
 * Close-button handler for the save confirmation: it reads the activity from the owning
 * MaintenanceSaveHandler and passes it to MaintenanceAdd.closeAfterSave.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.MaintenanceAdd;

//    closes the form after a successful save
class MaintenanceSaveClickListener implements DialogInterface.OnClickListener{
    final MaintenanceSaveHandler owner;
    MaintenanceSaveClickListener(MaintenanceSaveHandler instance){
        owner=instance;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        MaintenanceAdd.closeAfterSave(owner.activity);
    }
}
