/*
 * Before each test, signs in a new member and opens Home with a fresh controller, which subclasses
 * keep so they can pause and resume Home.
 */
package com.mellerel.tdrone;

import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;
import com.mellerel.tdrone.fragment.VehicleListFragment;
import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;
import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Tests that start on the Home of a new signed-in member, with no vehicles or list reloads left from earlier tests. */
public abstract class OnHome extends OnBackend {

	protected ActivityController<Home> controller;
	protected Home home;

	@Before
	public void openHome() throws Exception {
		Members.signedIn();
		// These fields are static and outlive a test, so vehicles and pending reload flags left by
		// an earlier test are cleared before Home is built and reads them.
		Constant.listMyVehicleObject.clear();
		VehicleListFragment.isMustRefresh = false;
		VehicleMaintenanceListFragment.isMustRefresh = false;
		VehicleHighPerformanceListFragment.isMustRefresh = false;
		VehiclePurposeListFragment.isMustRefresh = false;
		controller = Robolectric.buildActivity(Home.class).setup();
		home = controller.get();
	}
}
