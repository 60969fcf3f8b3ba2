/*
 * Date picker callback that writes the chosen date into HighPerformanceAdd's date field as
 * zero-padded text.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.mellerel.tdrone.HighPerformanceAdd;

//    Listener for date in vehicle data
public class HighPerformanceDateSetListener implements DatePickerDialog.OnDateSetListener {

    final HighPerformanceAdd activity;

    public HighPerformanceDateSetListener(HighPerformanceAdd instance){
        this.activity=instance;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The picker's month is 0-based, so one is added; month and day below 10 then get a
        // leading zero, e.g. month index 2 and day 5 give "03" and "05".
        month = month + 1;
        String mon = ""+month;
        if(month<10){mon = "0"+month;}
        String dayOfMonth = ""+day;
        if(day<10){dayOfMonth = "0"+day;}
        // show the chosen date as yyyy-MM-dd
        HighPerformanceAdd.getDateEdit(activity).setText(year+"-"+mon+"-"+dayOfMonth);
    }
}
