/*
 * Login screen. It checks that email and password are filled in, posts them, and on success builds
 * a UserObject from the first data record. It stores that object in Constant.userObject and in
 * preferences, then starts Home and finishes itself. Server results come back through handler
 * classes holding this activity, which call in through the static accessors. The forgot-password
 * dialog collects an email and posts it together with the device UID.
 */
package com.mellerel.tdrone;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.actionbarsherlock.app.SherlockActivity;
import com.mellerel.tdrone.object.UserObject;
import com.mellerel.tdrone.utils.CommonUtils;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.LoginResponseHandler;
import unnamed.DialogCancelListener;
import unnamed.ForgotPasswordClickListener;
import unnamed.ForgotPasswordResponseHandler;

public class Login extends SherlockActivity {
	private Context context ;
	private String logTag = "Login" ;
	private AsyncHttpClient httpClient = new AsyncHttpClient() ;
	private ProgressDialog progressDialog ;
	
	private EditText emailInput ;
	private EditText passwordInput;
	
	/**
	 * Created once and reused for every login attempt.
	 */
	AsyncHttpResponseHandler loginResponseHandler = new LoginResponseHandler(this) ;

	// Accessors used by the response handlers and the dialog listener
	public static String getTag(Login login){
		return login.logTag;
	}
	
	public static ProgressDialog getProgressDialog(Login login){
		return login.progressDialog;
	}
	
	public static Context getContext(Login login){
		return login.context;
	}
	
	/**
	 * Entry point through which the login response handler passes the response body.
	 */
	public static void processLoginResponse(Login login, String httpResponse){
		login.handleLoginResponse(httpResponse);
	}
	
	/**
	 * Static wrapper for the private overload of the same name, which sends the reset request.
	 */
	public static void requestPasswordReset(Login login, String email){
		login.requestPasswordReset(email);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_page);
		
		context = this ;
		
		emailInput = (EditText)findViewById(R.id.emailInput);
		passwordInput = (EditText)findViewById(R.id.passwordInput);
		

	}
	
	
	
	/**
	 * event for submit button
	 */
	public void onSubmitClick(View v){
		attemptLogin();
	}
	
	private void attemptLogin(){
		String email = emailInput.getText().toString();
		String password = passwordInput.getText().toString();
		
		// Email is checked before password, and only the first empty field is reported. Input is
		// not trimmed, so whitespace counts as filled.
		if (email.equals("")){
			CommonViews.showAlertDialog(this, "Empty Email, please try again");
		}
		else if (password.equals("")) {
			CommonViews.showAlertDialog(this, "Empty password, please try again");
		}
		else {
			progressDialog = CommonViews.showProgressDialog(this, "Please wait...", httpClient);
			progressDialog.show();
			
			// the credentials go in the POST body, not in the logged query string
			String url = Constant.URL_ROOT + "/login.json?ver=" + Constant.APPID + "&devid=" + CommonUtils.getUID(this) ;
			RequestParams params = new RequestParams();
			params.put("username", email);
			params.put("password", password);
			httpClient.post(url, params, loginResponseHandler);
		}
	}
	
	
	private void handleLoginResponse(String httpResponse){
		UserObject temp = null;
		try{
			JSONObject jsonObject = new JSONObject(httpResponse);
			if (jsonObject!=null){
				JSONArray array = jsonObject.getJSONObject("result").getJSONArray("data");
				// Only the first record is used. An empty array throws, which the catch below
				// reports as a mismatch.
				JSONObject json = array.getJSONObject(0);
				
				if (json!=null){
					String jsonID = json.getString("id");
					String jsonUserID = json.getString("user_id");
					String jsonFullname = json.getString("fullname");
					String jsonEmail = json.getString("email");
					String jsonBirthdate = json.getString("birthdate");
					// Optional fields that are JSON null become "". Fields read with plain
					// getString throw when missing, which makes the whole login fail.
					String jsonAddress = json.isNull("address")? "" : json.getString("address");
					String jsonCity = json.isNull("city")? "" : json.getString("city");
					String jsonPhone = json.isNull("phone")? "" : json.getString("phone");
					String jsonF_Handphone = json.isNull("handphone")? "" : json.getString("handphone");
					String jsonF_Hobby = json.isNull("hobby")? "" :json.getString("hobby");
					String jsonFB = json.isNull("fb")? "" : json.getString("fb");
					String jsonTwitter = json.isNull("twitter")? "" : json.getString("twitter");
					String jsonGooglePlus = json.isNull("googleplus")? "" : json.getString("googleplus");
					String jsonInstagram = json.isNull("instagram")? "" : json.getString("instagram");
					String jsonCountry = json.isNull("country")? "" : json.getString("country");
					String jsonFlag = json.getString("flag");
					String jsonMemberID = json.getString("member_id");
					String jsonUserName = json.getString("username");
					String jsonPassword = json.getString("password");
					String jsonPrivilege = json.getString("privilege");
					String jsonUserFlag = json.getString("user_flag");
					String jsonOccupation = json.getString("occupation");
					String jsonCode = json.getString("code");
					String jsonCountryID = json.getString("country_id");
					jsonCountryID = jsonCountryID.equals("0")? "100" : jsonCountryID ;
					
					// The argument order differs from the order the fields are read, since code is
					// passed third and country id last. Keep it in step with UserObject's
					// constructor.
					temp = new UserObject(jsonID,jsonUserID,jsonCode,jsonFullname, jsonEmail, jsonBirthdate,jsonAddress,jsonCity,jsonPhone,jsonF_Handphone,
							jsonF_Hobby,jsonFB, jsonTwitter, jsonGooglePlus, jsonInstagram,jsonCountry,jsonFlag,jsonMemberID,jsonUserName,jsonPassword,
							jsonPrivilege,jsonUserFlag,jsonOccupation,jsonCountryID);
					
					
					// Set before Home starts, so later screens can read the user and member ids.
					Constant.userObject = temp ;
					CommonUtils.saveMyProfileObject(context, Constant.PREF_MYPROFILE, Constant.userObject);
					
					Intent i = new Intent(context, Home.class);
					startActivity(i);
					// Finishing keeps Back on Home from returning to this form.
					closeActivity();
					
					
				}
				
			
			}
			

		}catch (Exception e){
			// Every failure, whether a parse error, a missing key or an empty data array, shows
			// the same mismatch message.
			L.i(logTag, e.toString());
			CommonViews.showAlertDialog(context, "User or password doesn't match, please try again");
		}
	}
	
	public void onSignupClick(View v){
		Intent i = new Intent(this, Signup.class);
		startActivity(i);
	}
	
    private void closeActivity(){
    	finish();
    }
    
    public void onForgotPasswordClick(View v){
    	LayoutInflater layoutInflater = LayoutInflater.from(context);
		View promptView = layoutInflater.inflate(R.layout.custom_dialog, null);
    	
		// The dialog is not cancelable, so only OK or Cancel closes it. The OK listener gets the
		// EditText and reads the email from it.
		android.app.AlertDialog.Builder alert =  new android.app.AlertDialog.Builder(context);
		alert.setView(promptView);
		
		final EditText email_dialog = (EditText) promptView.findViewById(R.id.emailInput);
		
		alert.setCancelable(false)
		.setPositiveButton("OK", new ForgotPasswordClickListener(this, email_dialog))
		.setNegativeButton("Cancel", new DialogCancelListener(this));
		
		alert.create().show();
    }
    
    private void requestPasswordReset(String email){
    	
    	// The progress dialog receives the client in use before the reset line below.
    	progressDialog = CommonViews.showProgressDialog(context, "Please wait...", httpClient);
    	RequestParams p = new RequestParams();
		p.put("pin", CommonUtils.getUID(context));
		p.put("email", email.trim());
		
		// The reset request goes out on a newly created client, which also replaces the field for
		// later calls.
		httpClient = new AsyncHttpClient() ;
		httpClient.post(context, Constant.URL_ROOT + "/forgot", p, new ForgotPasswordResponseHandler(this));
    }
	
}
