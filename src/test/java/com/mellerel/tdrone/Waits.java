/*
 * Lets tests wait for answers that arrive from other threads. until advances the Robolectric main
 * looper in 10 ms steps with real sleeps between, for up to 20 s of real time. after records the
 * latest dialog before running the action, so only a dialog shown afterwards counts.
 */
package com.mellerel.tdrone;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

/** Runs the main looper until an asynchronous answer shows. */
public class Waits {

	public static void until(BooleanSupplier condition) throws InterruptedException {
		// With 10 ms of looper time and a 10 ms sleep per round, that is at most about 1000
		// rounds.
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (condition.getAsBoolean())
				return;
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	/** The dialog, not a progress dialog, that the action shows, at once or later. */
	public static AlertDialog after(Runnable action) throws InterruptedException {
		final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		action.run();
		until(() -> {
			AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
			// If no dialog exists before or after, both are null, and the != test fails before
			// isShowing is called on null.
			return latest != before && !(latest instanceof ProgressDialog) && latest.isShowing();
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	public static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Running the looper lets the work the click posted take place before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
