package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.MaintenanceAdd;

//    closes the activity when the dialog button is clicked
public class MaintenanceCloseListener implements DialogInterface.OnClickListener{
    final MaintenanceAdd activity;
    public MaintenanceCloseListener(MaintenanceAdd instance){
        activity=instance;
    }

    /**
     * Any button wired to this finishes the whole activity, not just the dialog.
     */
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
