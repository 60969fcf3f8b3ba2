package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.PurposeAdd;

//    closes the activity when the dialog button is clicked
public class PurposeCloseListener implements DialogInterface.OnClickListener{
    final PurposeAdd activity;
    public PurposeCloseListener(PurposeAdd instance){
        activity=instance;
    }

    /**
     * Any button wired to this finishes the whole activity, not just the dialog.
     */
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
