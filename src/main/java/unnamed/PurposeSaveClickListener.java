/*
 * Close-button handler for the save confirmation: it takes the activity from the owning
 * PurposeSaveHandler and passes it to PurposeAdd.closeAfterSave.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.PurposeAdd;

//    closes the form after a successful save
class PurposeSaveClickListener implements DialogInterface.OnClickListener{
    final PurposeSaveHandler owner;
    PurposeSaveClickListener(PurposeSaveHandler instance){
        owner=instance;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PurposeAdd.closeAfterSave(owner.activity);
    }
}
