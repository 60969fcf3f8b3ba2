/*
 * Collects a new member's name, email, password and birthdate, checks the fields in a fixed order,
 * and posts a registration request tagged with device identifiers. The JSON reply is handled by
 * processData, which reports an error or confirms that an activation email was sent. A date-picker
 * dialog fragment fills the birthdate field as yyyy-MM-dd. Listeners and the response handler
 * receive this activity and reach its fields through the static accessors.
 */
package com.mellerel.tdrone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mellerel.tdrone.utils.CommonUtils;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.SignupDateFocusListener;
import unnamed.SignupResponseHandler;
import unnamed.SignupDialogClickListener;

public class Signup extends SherlockFragmentActivity {

	private Context context;
	private EditText fullnameField, passwordField, confirmPasswordField, emailField ;
	
	/**
	 * Package-private so that DatePickerFragment can write the chosen date into it.
	 */
	EditText birthdateField;
	
	private String tag = "Signup";
	private AsyncHttpClient client = new AsyncHttpClient();
	
	private ProgressDialog progressDialog;
	
	/**
	 * Built with this activity; the response body is parsed by processData.
	 */
	AsyncHttpResponseHandler responseHandler = new SignupResponseHandler(this);
	
	// Accessors used by the listeners and response handler
	public static String getTag(Signup signup){
		return signup.tag;
	}
	
	public static ProgressDialog getProgressDialog(Signup signup){
		return signup.progressDialog;
	}
	
	public static Context getContext(Signup signup){
		return signup.context;
	}
	
	/**
	 * Closes the registration screen after the user confirms the success dialog.
	 */
	public static void onDialogConfirmed(Signup signup){
		signup.closeScreen();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getSupportActionBar().setTitle("Member Registration");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		setContentView(R.layout.signup);
		context=this;
		
		fullnameField = (EditText)findViewById(R.id.signupTxtFullname);
		emailField = (EditText)findViewById(R.id.signupTxtUsername);
		confirmPasswordField = (EditText)findViewById(R.id.signupTxtConfirmPassword);
		passwordField = (EditText)findViewById(R.id.loginTxtPassword);
		
		birthdateField = (EditText) findViewById(R.id.signupTxtBirthdate);
		birthdateField.setOnFocusChangeListener(new SignupDateFocusListener(this));
	}
	
	/**
	 * Public methods that take a View, so each one can be wired as a layout onClick target.
	 */
	public void onCancelClick(View v){
		finish();
	}
	
	public void onSubmitClick(View v){
		submitForm();
	}
	
	/**
	 * Only the first failing check is reported, in the order name, email, empty password,
	 * mismatch, birthdate. The request is sent only when all of them pass.
	 */
	private void submitForm() {
		String fullname = fullnameField.getText().toString();
		String password = passwordField.getText().toString();
		String password_confirm = confirmPasswordField.getText().toString();
		String email = emailField.getText().toString();
		String birtdate = birthdateField.getText().toString();
		
		if (fullname.equals("")){
			CommonViews.showAlertDialog(this, "Empty Fullname, please try again");
		} else if (email.equals("")){
			CommonViews.showAlertDialog(this, "Empty Email, please try again");
		} else if(password.equals("")){
			CommonViews.showAlertDialog(this, "Empty Password, please try again");
		} else if (password.equals(password_confirm) == false){
			CommonViews.showAlertDialog(this, "Password doesn't match, please try again");
		} else if (birtdate.equals("")){
			CommonViews.showAlertDialog(this, "Please fill your birthdate.");
		} else {
			
			// do registration sequence
			progressDialog = CommonViews.showProgressDialog(this, "Please wait...", client);
			progressDialog.show();
			RequestParams params = new RequestParams();
			// Both "pin" and the devid query parameter carry CommonUtils.getUID.
			params.put("pin", CommonUtils.getUID(this));
			params.put("imsi", CommonUtils.getImsi(this));
			params.put("fullname", ""+fullname);
			params.put("email", ""+email);
			params.put("password", ""+password);
			params.put("birthdate", ""+birtdate);
			params.put("ua", CommonUtils.getUserAgent(this));
			
			String baseUrl = "http://service.example/registration.json?ver=tdrone201411&devid="+CommonUtils.getUID(this);
			// Asynchronous; progressDialog is passed the client as well, and the reply arrives
			// later through responseHandler.
			client.post(baseUrl, params, responseHandler);
			
		}
	}
	
	/**
	 * A "success" of 0 shows the server's message, and 1 shows the activation notice. Any other
	 * value shows nothing. A missing key or bad JSON throws and ends in the "EX ERROR" alert.
	 */
	public void processData(String rspString){
		try{
			JSONObject resp = new JSONObject(rspString);
			
			int success = resp.getInt("success");
			if (success == 0){
				String errMsg = resp.getString("message");
				CommonViews.showAlertDialog(context, "ERROR: "+errMsg);
			} else if(success == 1){
				// The listener gets this activity so that confirming the dialog can reach
				// onDialogConfirmed.
				CommonViews.showAlertDialog(context, "We send you email with activation link", "CLOSE", new SignupDialogClickListener(this));
			}
		} catch (Exception e){
			L.i(tag, e.toString());
			CommonViews.showAlertDialog(context, "EX ERROR: "+e.getMessage());
		}
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void closeScreen(){
		finish();
	}

	/**
	 * Only shows an alert; no request is made here.
	 */
	public void onSignupClick(View v){
		CommonViews.showAlertDialog(this, "Signup in progress");
		
	}
	
	public void onBdateClick(View v){
		 DialogFragment newFragment = new DatePickerFragment(this);
		 newFragment.show(getSupportFragmentManager(), "datePicker");
		
	}

	/**
	 * Static nested fragment with a public no-arg constructor, so the framework can re-create it.
	 */
	@SuppressLint("ValidFragment")
	public static class DatePickerFragment extends DialogFragment
	                            implements DatePickerDialog.OnDateSetListener {

		Signup signup;
		
		public DatePickerFragment(Signup signup){
			this.signup = signup;
		}
		
		// the framework re-creates the picker with this after a rotation; onAttach hands it the new Signup
		public DatePickerFragment(){
		}
		
		@Override
		public void onAttach(Activity activity){
			super.onAttach(activity);
			// Replaces any Signup passed to the constructor with the activity the fragment is now
			// attached to.
			this.signup = (Signup) activity;
		}
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // Use the current date as the default date in the picker
	        final Calendar c = Calendar.getInstance();
	        int year = c.get(Calendar.YEAR);
	        int month = c.get(Calendar.MONTH);
	        int day = c.get(Calendar.DAY_OF_MONTH);

	        // Create a new instance of DatePickerDialog and return it
	        return new DatePickerDialog(getActivity(), this, year, month, day);
	    }

	    /**
	     * DatePickerDialog months are zero-based, so 1 is added before padding. Example: month 8
	     * becomes "09", month 9 becomes "10", and day 7 becomes "07".
	     */
	    public void onDateSet(DatePicker view, int year, int month, int day) {
	        // Write the chosen date into the birthdate field as yyyy-MM-dd
	    	String pMonth = month<9?"0"+(month+1):""+(month+1);
	    	String pDay = day<10?"0"+day:""+day;
	    	this.signup.birthdateField.setText(year+"-"+pMonth+"-"+pDay);
	     
	    }
	}
}
