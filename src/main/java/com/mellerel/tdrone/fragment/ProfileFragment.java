/*
 * Shows the signed-in user's profile read from Constant.userObject, and opens the Profile activity
 * from its button. Views are found in onCreateView and filled in onResume, so each return to this
 * screen shows what Constant.userObject holds at that time. The country field is resolved by
 * searching Constant.list_country_ref for the user's country id.
 */
package com.mellerel.tdrone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.Home;
import com.mellerel.tdrone.Profile;
import com.mellerel.tdrone.R;
import com.mellerel.tdrone.object.CountryObject;
import com.mellerel.tdrone.utils.L;

public class ProfileFragment extends SherlockFragment implements View.OnClickListener{

	private Home home;
	String tag="ProfileFragment";
	
	private Button profileButton;
	private TextView fullNameView;
	private TextView emailView;
	private TextView birthdateView;
	private TextView addressView;
	private TextView cityView;
	private TextView countryView;
	private TextView phoneView;
	private TextView handphoneView;
	private TextView hobbyView;
	private TextView facebookView;
	private TextView twitterView;
	private TextView googlePlusView;
	private TextView instagramView;
	private TextView occupationView;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The host must be a Home, or this cast throws. The reference sets the action bar title
		// and starts the Profile activity.
		home=(Home)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		L.i(tag, "onStart");
		// Set on every start, so the title comes back whenever this fragment becomes visible
		// again.
		home.getSupportActionBar().setTitle("My Profile");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View v=inflater.inflate(R.layout.fragment_profile, container, false);
		fullNameView=(TextView)v.findViewById(R.id.profile_fullname);
		emailView=(TextView)v.findViewById(R.id.profile_email);
		birthdateView=(TextView)v.findViewById(R.id.profile_birthdate);
		addressView=(TextView)v.findViewById(R.id.profile_address);
		cityView=(TextView)v.findViewById(R.id.profile_city);
		
		phoneView=(TextView)v.findViewById(R.id.profile_phone);
		handphoneView=(TextView)v.findViewById(R.id.profile_handphone);
		hobbyView=(TextView)v.findViewById(R.id.profile_hobby);
		facebookView=(TextView)v.findViewById(R.id.profile_facebook);
		twitterView=(TextView)v.findViewById(R.id.profile_twitter);
		googlePlusView=(TextView)v.findViewById(R.id.profile_googleplus);
		instagramView=(TextView)v.findViewById(R.id.profile_instagram);
		
		countryView=(TextView)v.findViewById(R.id.profile_country);
		occupationView=(TextView)v.findViewById(R.id.profile_occupation);
		
		profileButton=(Button)v.findViewById(R.id.profile_button);
		// The fragment is the listener, and onClick tells the button apart by reference.
		profileButton.setOnClickListener(this);

		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Refilling on every resume picks up changes made to Constant.userObject while another
		// screen was in front.
		showProfile();
	}
	
	private void showProfile()
	{
		// With no user object, the views keep whatever text they already had.
		if(Constant.userObject!=null)
		{
			fullNameView.setText(Constant.userObject.getFullName());
			emailView.setText(Constant.userObject.getEmail());
			birthdateView.setText(Constant.userObject.getBirthdate());
			addressView.setText(Constant.userObject.getAddress());
			cityView.setText(Constant.userObject.getCity());
			
			phoneView.setText(Constant.userObject.getPhone());
			handphoneView.setText(Constant.userObject.getHandphone());
			hobbyView.setText(Constant.userObject.getHobby());
			facebookView.setText(Constant.userObject.getFb());
			twitterView.setText(Constant.userObject.getTwitter());
			
			googlePlusView.setText(Constant.userObject.getGoogleplus());
			instagramView.setText(Constant.userObject.getInstagram());
			
			// Turns the stored id into a display name; an id with no match leaves the field empty.
			String countryName=getCountryName(Constant.userObject.getCountry_id());
			countryView.setText(countryName);
			
			occupationView.setText(Constant.userObject.getOccupation());
			
			
		}
	}
	
	/**
	 * Does a linear search of the shared country list, comparing ids as strings, and returns the
	 * first match's name or an empty string. For id "0" the search runs with "100" instead. A null
	 * id throws at the equals call.
	 */
	private String getCountryName(String id)
	{
		// An unset country ("0") falls back to country id "100"
		if(id.equals("0"))
		{
			id="100";
		}
		L.i(tag, "country total: "+Constant.list_country_ref.size());
		for(int i=0;i<Constant.list_country_ref.size();i++)
		{
			
			CountryObject c=Constant.list_country_ref.get(i);
			L.i(tag, "countryid: "+id+"|cid: "+c.getId());
			if(id.equals(c.getId()))
			{
				return c.getName();
			}
		}
		return "";
	}
	@Override
	public void onClick(View v) {
		
		// Compared by reference because this listener is attached only to profileButton.
		if(v==profileButton)
		{
			Intent i=new Intent(home,Profile.class);
			startActivity(i);
		}
	}

}
