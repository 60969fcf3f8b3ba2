package com.mellerel.tdrone;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.mellerel.tdrone.utils.L;

import java.util.Calendar;

@SuppressLint("ValidFragment")
public class Profile$DatePickerFragment extends DialogFragment
							implements DatePickerDialog.OnDateSetListener {

	final Profile profile;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int tahun = c.get(Calendar.YEAR);
        int bulan = c.get(Calendar.MONTH);
        int hari = c.get(Calendar.DAY_OF_MONTH);
        
        if(Profile.getBirthdateField(profile).getText() != null && !Profile.getBirthdateField(profile).getText().toString().equals("")){
        	String[] tanggal = Profile.getBirthdateField(profile).getText().toString().split("-");
        	tahun = Integer.parseInt(tanggal[0]);
        	bulan = Integer.parseInt(tanggal[1])-1;
        	hari = Integer.parseInt(tanggal[2]);
        	
        	L.i(profile.tag, "tahun: "+tanggal[0]);
        }
        
        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, tahun, bulan, hari);
    }
    
    public Profile$DatePickerFragment (Profile newProfile) {
		this.profile = newProfile;
	}

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
    	++month;	    	
    	String bln_hasil = ""+month;
    	if(month < 10) 
    		bln_hasil = "0"+month;
    	
    	String tgl_hasil = ""+day;
    	if(day < 10)
    		tgl_hasil = "0"+day;
    	Profile.getBirthdateField(profile).setText(year+"-"+bln_hasil+"-"+tgl_hasil);
    }
}
