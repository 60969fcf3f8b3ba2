/*
 * Checks the Splash activity with and without the backend. With no server running, the
 * vehicle-type list is still filled with five types, each nesting its own entries ("Car" holds
 * "Gasoline"). A failure dialog then appears, and its button closes Splash. With Backend started,
 * Splash fills the static Constant lists from the master data, finishes, and starts Login.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.mellerel.tdrone.object.ObjectCommon;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * Stopping after every test frees the port and clears the in-memory data. Backend.start does
	 * nothing while a server exists, so a server left running would carry one test's data into the
	 * next.
	 */
	@After
	public void stopBackend() {
		Backend.stop();
	}

	@Test
	public void withNoBackendParsesMasterDataThenReportsTheFailedLoad() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// One second of looper time is enough for the failed load to report. Waits.after skips
		// progress dialogs and returns the failure alert.
		AlertDialog dialog = Waits.after(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));

		assertEquals(5, Constant.listVehicleType.size());
		ObjectCommon car = Constant.listVehicleType.get(0);
		assertEquals("Car", car.getName());
		assertEquals("Gasoline", ((ArrayList<ObjectCommon>) car.getObject()).get(0).getName());

		assertEquals("Failed to load data, apps will be closed", Waits.message(dialog));
		Waits.click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void storesTheBackendMasterDataThenOpensLoginWithoutAProfile() throws Exception {
		Backend.start();
		// These static lists are cleared first, so the sizes and indexes asserted below come from
		// this run and not from an earlier test in the same JVM.
		Constant.list_vehicle_type_perf_type.clear();
		Constant.list_country_ref.clear();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Polls for up to 20 s of real time until Splash has finished.
		Waits.until(splash::isFinishing);

		assertEquals(5, Constant.list_vehicle_type_pair.size());
		assertEquals(8, Constant.list_engine_type_pair.size());
		assertEquals(9, Constant.list_vehicle_model_pair.size());
		assertEquals(7, Constant.list_vehicle_perf_type.size());
		assertEquals(10, Constant.list_vehicle_perf_sub_type.size());
		assertEquals(5, Constant.list_vehicle_equipment_pair.size());
		assertEquals(3, Constant.vehicle_purpose_type.size());
		assertEquals("1,2", Constant.vehicle_purpose_sub_type.get(0).getObject());
		assertEquals("Indonesia", Constant.list_country_ref.get(1).getName());
		// Backend nests each vehicle type's performance types under it, so the first type's object
		// is a JSONArray holding 2 of them.
		ObjectCommon car = (ObjectCommon) Constant.list_vehicle_type_perf_type.get(0);
		assertEquals(2, ((JSONArray) car.getObject()).length());
		assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
