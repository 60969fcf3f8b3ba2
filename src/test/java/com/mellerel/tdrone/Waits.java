package com.mellerel.tdrone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the main looper until an asynchronous answer shows. */
public class Waits {

	public static AlertDialog forDialog() throws InterruptedException {
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			if (latest != null && latest != before && latest.isShowing())
				return latest;
			Thread.sleep(10);
		}
		throw new AssertionError("no dialog shown");
	}
}
