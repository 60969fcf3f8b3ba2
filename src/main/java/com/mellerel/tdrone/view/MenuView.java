/*
 * Fills Home's drawer with the menu layout and routes each button: the page buttons swap a freshly
 * built fragment into welcomeContainer and close the drawer, and logout drops the stored profile
 * and returns to Login. It relies on Home for the fragment transaction and the drawer.
 */
package com.mellerel.tdrone.view;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.Home;
import com.mellerel.tdrone.Login;
import com.mellerel.tdrone.R;
import com.mellerel.tdrone.fragment.ProfileFragment;
import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;
import com.mellerel.tdrone.fragment.VehicleListFragment;
import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;
import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;
import com.mellerel.tdrone.utils.CommonUtils;

/**
 * The drawer's menu: each button shows its page in Home's welcomeContainer and closes the drawer.
 */
public class MenuView extends LinearLayout implements View.OnClickListener {

	private Home home;

	public MenuView(Home home) {
		super(home);
		this.home = home;
		LayoutInflater.from(home).inflate(R.layout.menu_layout, this, true);

		int[] buttons = { R.id.bt_profile, R.id.bt_vehiclelist, R.id.bt_maintenance, R.id.bt_high_performance,
				R.id.bt_vehicle_purpose, R.id.bt_logout };
		for (int i = 0; i < buttons.length; i++)
			findViewById(buttons[i]).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_profile:
			showFragment(new ProfileFragment());
			break;
		case R.id.bt_vehiclelist:
			showFragment(new VehicleListFragment());
			break;
		case R.id.bt_maintenance:
			showFragment(new VehicleMaintenanceListFragment());
			break;
		case R.id.bt_high_performance:
			showFragment(new VehicleHighPerformanceListFragment());
			break;
		case R.id.bt_vehicle_purpose:
			showFragment(new VehiclePurposeListFragment());
			break;
		case R.id.bt_logout:
			// Saving null removes the profile under the key getMyProfileObject reads, so it
			// returns null afterwards, as HomeTest checks; finishing Home keeps BACK from
			// returning to it.
			CommonUtils.saveMyProfileObject(home, Constant.PREF_MYPROFILE, null);
			home.startActivity(new Intent(home, Login.class));
			home.finish();
			break;
		}
	}

	private void showFragment(Fragment fragment) {
		// replace removes the welcome fragment or previous page; no back stack entry is added, so
		// BACK does not step back through pages.
		home.getFragmentTransaction().replace(R.id.welcomeContainer, fragment).commit();
		home.getDrawer().closeMenu();
	}
}
