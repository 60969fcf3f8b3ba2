/*
 * Shows the menu layout; the activity adds no behaviour beyond inflating it.
 */
package com.mellerel.tdrone;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

public class MenuGrid extends SherlockActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
	}
}
