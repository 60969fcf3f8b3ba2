package com.mellerel.tdrone;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mellerel.tdrone.object.CountryObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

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
	
	String countryId = "100";
	
	//SAVE PROFILE RESPONSE
	private AsyncHttpResponseHandler updateHandler = new ProfileUpdateHandler(this);
	
	private DialogInterface.OnClickListener dialogListener = new ProfileCloseListener(this);
	
	// accessors used by the response handler, listeners and the date picker
	public static ProgressDialog getProgressDialog(Profile profile) {
		return profile.progressDialog;
	}
	
	public static EditText getFullNameField(Profile profile) {
		return profile.fullNameField;
	}
	
	public static EditText getEmailField(Profile profile) {
		return profile.emailField;
	}
	
	public static EditText getBirthdateField(Profile profile) {
		return profile.birthdateField;
	}
	
	public static EditText getAddressField(Profile profile) {
		return profile.addressField;
	}
	
	public static EditText getCityField(Profile profile) {
		return profile.cityField;
	}
	
	public static EditText getPhoneField(Profile profile) {
		return profile.phoneField;
	}
	
	public static EditText getHandphoneField(Profile profile) {
		return profile.handphoneField;
	}
	
	public static EditText getHobbyField(Profile profile) {
		return profile.hobbyField;
	}
	
	public static EditText getFacebookField(Profile profile) {
		return profile.facebookField;
	}
	
	public static EditText getTwitterField(Profile profile) {
		return profile.twitterField;
	}
	
	public static EditText getGooglePlusField(Profile profile) {
		return profile.googlePlusField;
	}
	
	public static EditText getInstagramField(Profile profile) {
		return profile.instagramField;
	}
	
	public static Spinner getCountrySpinner(Profile profile) {
		return profile.countrySpinner;
	}
	
	public static EditText getOccupationField(Profile profile) {
		return profile.occupationField;
	}
	
	public static Context getActivityContext(Profile profile) {
		return profile.activityContext;
	}
	
	public static DialogInterface.OnClickListener getDialogListener(Profile profile) {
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
		
		populateProfile();		
		populateCountries();
	}

	private void populateCountries () {
		ArrayAdapter countryAdapter = new ArrayAdapter(activityContext, android.R.layout.simple_spinner_item);
		countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		int defaultCountry = 0;
		for(int i=0;i<Constant.list_country_ref.size();i++) {			
			final CountryObject country = Constant.list_country_ref.get(i);
			countryAdapter.add(country.getName());
			if(Constant.userObject.getCountry_id().equals(country.getId()))
				defaultCountry = i;
		}
		countrySpinner.setAdapter(countryAdapter);
		countrySpinner.setSelection(defaultCountry);
	}
	
	private void populateProfile() {
		if(Constant.userObject != null) {
			countryId = Constant.userObject.getCountry_id();
			if(countryId.equals("0")) countryId = "100";
			
			fullNameField.setText(Constant.userObject.getFullName());
			emailField.setText(Constant.userObject.getEmail());
			birthdateField.setText(Constant.userObject.getBirthdate());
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
			occupationField.setText(Constant.userObject.getoCcupation());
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
		params.put("country", ""+Constant.list_country_ref.get(countrySpinner.getSelectedItemPosition()).getId());
		params.put("occupation", ""+occupationField.getText().toString());
		
		//CHECK IF NEW PASSWORD IS ENTERED
		if(!newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())){
			CommonViews.showAlertDialog(Profile.this, "New password doesn't match, please try again");
			return;
		}
		
		if(newPasswordField.getText() != null && !newPasswordField.getText().toString().equals("")) {
			params.put("password", ""+newPasswordField.getText().toString());
		} else {
			params.put("password", "");
		}
		
		progressDialog = CommonViews.showProgressDialog(Profile.this, "Updating...", httpClient);
		
		httpClient.post("http://backend.example/profile.json", params, updateHandler);
	}
}
