package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.HighPerformanceAdd;

    //        closes the activity when the dialog button is clicked
public class HighPerformanceCloseListener implements DialogInterface.OnClickListener{
    final HighPerformanceAdd activity;

    public HighPerformanceCloseListener(HighPerformanceAdd instance){
        activity=instance;
    }

    /**
     * Any button wired to this finishes the whole activity, not just the dialog.
     */
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
