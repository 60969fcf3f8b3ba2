/*
 * Date picker callback that fills MaintenanceAdd's date field with the picked date, month and day
 * zero-padded.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mellerel.tdrone.MaintenanceAdd;

//    Listener for date in vehicle data
public class MaintenanceDateSetListener implements DatePickerDialog.OnDateSetListener{
    final MaintenanceAdd activity;
    public MaintenanceDateSetListener(MaintenanceAdd instance){
        this.activity=instance;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Month arrives 0-based; after adding one, values below 10 get a leading zero, e.g. month
        // index 8 and day 9 give "09" and "09".
        month = month + 1;
        String mon = ""+month;
        if(month<10){mon = "0"+month;}
        String dayOfMonth = ""+day;
        if(day<10){dayOfMonth = "0"+day;}
        // show the chosen date as yyyy-MM-dd
        MaintenanceAdd.getDateEdit(activity).setText(year+"-"+mon+"-"+dayOfMonth);
    }
}
