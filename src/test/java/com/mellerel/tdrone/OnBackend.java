package com.mellerel.tdrone;

import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;
import com.mellerel.tdrone.fragment.VehicleListFragment;
import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;
import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/** Tests of screens that talk to the backend stand-in, which runs for the whole class. */
@RunWith(RobolectricTestRunner.class)
public abstract class OnBackend {

	@BeforeClass
	public static void startBackend() throws Exception {
		Backend.start();
	}

	@AfterClass
	public static void stopBackend() {
		Backend.stop();
	}

	/** Home of a new signed-in member, with no vehicles or list reloads left from earlier tests. */
	static ActivityController<Home> signedInHome() throws Exception {
		Members.signedIn();
		Constant.listMyVehicleObject.clear();
		VehicleListFragment.isMustRefresh = false;
		VehicleMaintenanceListFragment.isMustRefresh = false;
		VehicleHighPerformanceListFragment.isMustRefresh = false;
		VehiclePurposeListFragment.isMustRefresh = false;
		return Robolectric.buildActivity(Home.class).setup();
	}
}
