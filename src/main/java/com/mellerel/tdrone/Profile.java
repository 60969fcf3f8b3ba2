/*
 * Lets the logged-in user edit their profile. onCreate binds the fields, populateProfile fills
 * them from Constant.userObject and sets countryId, and populateCountries then preselects that
 * country. Saving checks the handphone length and the password confirmation, then posts every
 * field through ProfileUpdateHandler. That handler reaches the fields, dialog and close listener
 * through the static accessors. DatePickerFragment writes the picked birthdate back as zero-padded
 * year-month-day, the same format it parses when it opens.
 */
package com.mellerel.tdrone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mellerel.tdrone.object.CountryObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import unnamed.ProfileCloseListener;
import unnamed.ProfileDateClickListener;
import unnamed.ProfileDateFocusListener;
import unnamed.ProfileUpdateHandler;

public class Profile extends SherlockFragmentActivity implements View.OnClickListener{
	private Button saveButton;
	private EditText fullNameField, emailField, birthdateField, addressField, cityField, phoneField, handphoneField, hobbyField;
	private EditText facebookField, twitterField, googlePlusField, instagramField, newPasswordField, confirmPasswordField, occupationField;
	private Spinner countrySpinner;
	
	private ProgressDialog progressDialog;
	private Context activityContext;
	
	public String tag = "Profile";
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	
	/**
	 * The default used when there is no user or the user's country id is "0". populateCountries
	 * uses it to find the preselected entry.
	 */
	String countryId = "100";
	
	//SAVE PROFILE RESPONSE
	private AsyncHttpResponseHandler updateHandler = new ProfileUpdateHandler(this);
	
	/**
	 * Created once per activity and exposed through getCloseListener for the update handler's
	 * dialogs.
	 */
	private DialogInterface.OnClickListener dialogListener = new ProfileCloseListener(this);
	
	// accessors used by the response handler, listeners and the date picker
	public static ProgressDialog getProgressDialog(Profile profile) {
		return profile.progressDialog;
	}
	
	public static EditText getFullNameEdit(Profile profile) {
		return profile.fullNameField;
	}
	
	public static EditText getEmailEdit(Profile profile) {
		return profile.emailField;
	}
	
	public static EditText getBirthdateField(Profile profile) {
		return profile.birthdateField;
	}
	
	public static EditText getAddressEdit(Profile profile) {
		return profile.addressField;
	}
	
	public static EditText getCityEdit(Profile profile) {
		return profile.cityField;
	}
	
	public static EditText getPhoneEdit(Profile profile) {
		return profile.phoneField;
	}
	
	public static EditText getHandphoneEdit(Profile profile) {
		return profile.handphoneField;
	}
	
	public static EditText getHobbyEdit(Profile profile) {
		return profile.hobbyField;
	}
	
	public static EditText getFbEdit(Profile profile) {
		return profile.facebookField;
	}
	
	public static EditText getTwitterEdit(Profile profile) {
		return profile.twitterField;
	}
	
	public static EditText getGoogleplusEdit(Profile profile) {
		return profile.googlePlusField;
	}
	
	public static EditText getInstagramEdit(Profile profile) {
		return profile.instagramField;
	}
	
	public static Spinner getCountrySpinner(Profile profile) {
		return profile.countrySpinner;
	}
	
	public static EditText getOccupationEdit(Profile profile) {
		return profile.occupationField;
	}
	
	public static Context getContext(Profile profile) {
		return profile.activityContext;
	}
	
	public static DialogInterface.OnClickListener getCloseListener(Profile profile) {
		return profile.dialogListener;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		activityContext = Profile.this;
		
		saveButton = (Button) findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);
		
		fullNameField = (EditText) findViewById(R.id.fullname_field);
		emailField = (EditText) findViewById(R.id.email_field);
		birthdateField = (EditText) findViewById(R.id.birthdate_field);
		addressField = (EditText) findViewById(R.id.address_field);
		cityField = (EditText) findViewById(R.id.city_field);
		phoneField = (EditText) findViewById(R.id.phone_field);
		handphoneField = (EditText) findViewById(R.id.handphone_field);
		hobbyField = (EditText) findViewById(R.id.hobby_field);
		facebookField = (EditText) findViewById(R.id.facebook_field);
		twitterField = (EditText) findViewById(R.id.twitter_field);
		googlePlusField = (EditText) findViewById(R.id.google_plus_field);
		instagramField = (EditText) findViewById(R.id.instagram_field);
		newPasswordField = (EditText) findViewById(R.id.new_password_field);
		confirmPasswordField = (EditText) findViewById(R.id.confirm_new_password_field);
		occupationField = (EditText) findViewById(R.id.occupation_field);
		
		countrySpinner = (Spinner) findViewById(R.id.country_spinner);
		
		// The order matters: populateProfile sets countryId, which populateCountries reads to
		// choose the default selection.
		populateProfile();		
		populateCountries();
	}

	/**
	 * Adapter position i matches index i of Constant.list_country_ref, which submitProfile relies
	 * on when it maps the selection back to an id. If no id matches, the first country is
	 * selected.
	 */
	private void populateCountries () {
		ArrayAdapter countryAdapter = new ArrayAdapter(activityContext, android.R.layout.simple_spinner_item);
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		int defaultCountry = 0;
		for(int i=0;i<Constant.list_country_ref.size();i++) {			
			final CountryObject country = Constant.list_country_ref.get(i);
			countryAdapter.add(country.getName());
			if(countryId.equals(country.getId()))
				defaultCountry = i;
		}
		countrySpinner.setAdapter(countryAdapter);
		countrySpinner.setSelection(defaultCountry);
	}
	
	/**
	 * With no user object, the fields stay empty, the birthdate field gets no picker listeners,
	 * and countryId keeps its default.
	 */
	private void populateProfile() {
		if(Constant.userObject != null) {
			countryId = Constant.userObject.getCountry_id();
			if(countryId.equals("0")) countryId = "100";
			
			fullNameField.setText(Constant.userObject.getFullName());
			emailField.setText(Constant.userObject.getEmail());
			birthdateField.setText(Constant.userObject.getBirthdate());
			// Listeners are attached for both tap and focus, so the picker is reachable either
			// way.
			birthdateField.setOnClickListener(new ProfileDateClickListener(this));
			birthdateField.setOnFocusChangeListener(new ProfileDateFocusListener(this));
			addressField.setText(Constant.userObject.getAddress());
			cityField.setText(Constant.userObject.getCity());
			phoneField.setText(Constant.userObject.getPhone());
			handphoneField.setText(Constant.userObject.getHandphone());
			hobbyField.setText(Constant.userObject.getHobby());
			facebookField.setText(Constant.userObject.getFb());
			twitterField.setText(Constant.userObject.getTwitter());
			googlePlusField.setText(Constant.userObject.getGoogleplus());
			instagramField.setText(Constant.userObject.getInstagram());
			occupationField.setText(Constant.userObject.getOccupation());
		}
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	finish();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }

	@Override
	public void onClick(View v) {
		if(v == saveButton)
			submitProfile();
	}
	
	/**
	 * A handphone under 9 characters is rejected, and the empty check is already covered by the
	 * length test. For example, "12345678" fails and "123456789" passes.
	 */
	private void submitProfile() {
		String handphone = handphoneField.getText().toString();
		//VALIDATE FIELDS
		if(handphone.equals("") || handphone.length() < 9) {
			CommonViews.showAlertDialog(Profile.this, "Your handphone number is invalid, please try again", "CLOSE", null);
			return;
		}
		
		RequestParams params = new RequestParams();
		params.put("id",Constant.userObject.getId());
		params.put("fullname", ""+fullNameField.getText().toString());
		params.put("email", ""+emailField.getText().toString());
		params.put("birthdate", ""+birthdateField.getText().toString());
		params.put("address", ""+addressField.getText().toString());
		params.put("city", ""+cityField.getText().toString());
		params.put("phone", ""+phoneField.getText().toString());
		params.put("handphone", ""+handphone);
		params.put("hobby", ""+hobbyField.getText().toString());
		params.put("fb", ""+facebookField.getText().toString());
		params.put("twitter", ""+twitterField.getText().toString());
		params.put("googleplus", ""+googlePlusField.getText().toString());
		params.put("instagram", ""+instagramField.getText().toString());
		// The selected position indexes straight into the country list that filled the spinner.
		params.put("country", ""+Constant.list_country_ref.get(countrySpinner.getSelectedItemPosition()).getId());
		params.put("occupation", ""+occupationField.getText().toString());
		
		//CHECK IF NEW PASSWORD IS ENTERED
		if(!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())){
			CommonViews.showAlertDialog(Profile.this, "New password doesn't match, please try again");
			return;
		}
		
		// A password key is always sent, set to "" when no new password was entered.
		if(newPasswordField.getText() != null && !newPasswordField.getText().toString().equals("")) {
			params.put("password", ""+newPasswordField.getText().toString());
		} else {
			params.put("password", "");
		}
		
		// Stored in the field so the update handler can reach it through getProgressDialog.
		progressDialog = CommonViews.showProgressDialog(Profile.this, "Updating...", httpClient);
		
		httpClient.post("http://backend.example/profile.json", params, updateHandler);
	}

	/**
	 * A static nested fragment, so it holds its Profile through the profile field rather than an
	 * implicit outer reference.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment
								implements DatePickerDialog.OnDateSetListener {

		/**
		 * Set by the one-argument constructor or by onAttach, and read when the dialog is created
		 * and when a date is set.
		 */
		Profile profile;
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // Use the current date as the default date in the picker
	        final Calendar c = Calendar.getInstance();
	        int tahun = c.get(Calendar.YEAR);
	        int bulan = c.get(Calendar.MONTH);
	        int hari = c.get(Calendar.DAY_OF_MONTH);
        
	        // The field text is split on '-' as year, month, day, and the month is reduced by one
	        // for the zero-based picker. An empty field leaves today's date.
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
    
	    public DatePickerFragment (Profile newProfile) {
			this.profile = newProfile;
		}
	    
	    // the framework re-creates the picker with this after a rotation; onAttach hands it the new Profile
	    public DatePickerFragment () {
	    }
	    
	    /**
	     * Replaces profile with the attached activity, so a re-created fragment points at the live
	     * screen. The cast requires the host to be a Profile.
	     */
	    @Override
	    public void onAttach(Activity activity) {
	    	super.onAttach(activity);
	    	this.profile = (Profile) activity;
	    }

	    /**
	     * The month arrives zero-based and is incremented, then the month and day are padded to
	     * two digits. For example, month 2 and day 7 become "03" and "07", which matches the
	     * format onCreateDialog parses.
	     */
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
}
