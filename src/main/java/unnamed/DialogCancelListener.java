/*
 * Dialog button handler that cancels the clicked dialog; it holds a Login reference given at
 * construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.mellerel.tdrone.Login;

public class DialogCancelListener implements DialogInterface.OnClickListener{
    final Login login;

    public DialogCancelListener(Login login){
        this.login = login;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
