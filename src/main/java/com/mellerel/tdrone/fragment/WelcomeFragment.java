/*
 * Builds the home page's view and, when Constant.userObject holds a user, sets txt_welcome to
 * "Welcome, " followed by that user's full name; with no user the text view keeps its layout text.
 */
package com.mellerel.tdrone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.R;

// Home's start page: a welcome line for the signed-in user
public class WelcomeFragment extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View v = inflater.inflate(R.layout.home, container, false);
		TextView welcome = (TextView) v.findViewById(R.id.txt_welcome);
		if (Constant.userObject != null)
			welcome.setText("Welcome, " + Constant.userObject.getFullName());
		return v;
	}
}
