package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.mellerel.tdrone.object.ObjectCommon;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void withNoBackendParsesMasterDataThenReportsTheFailedLoad() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

		assertEquals(5, Constant.listVehicleType.size());
		ObjectCommon car = Constant.listVehicleType.get(0);
		assertEquals("Car", car.getName());
		assertEquals("Gasoline", ((ArrayList<ObjectCommon>) car.getObject()).get(0).getName());

		AlertDialog dialog = Waits.forDialog();
		assertEquals("Failed to load data, apps will be closed", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
	}
}
