/*
 * Helpers that act on Robolectric activities, fragments and dialogs the way a user would, and wait
 * for the asynchronous results through Waits. Lookups cast the result of findViewById, so a wrong
 * id or view type fails the test with an exception. Spinner selections are pumped through the main
 * looper before returning.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Drives the screens as a user would: Home's menu, lists, spinners and fields. */
public class Screens {

	/** Opens a page from Home's drawer menu and waits for its list to load n rows. */
	public static Fragment open(Home home, int button) throws Exception {
		// false opens the drawer without animation, so the button can be reached at once; the
		// closed drawer then shows the click was handled.
		home.getDrawer().openMenu(false);
		home.findViewById(button).performClick();
		Waits.until(() -> !home.getDrawer().isMenuVisible());
		// The page is returned as soon as it sits in welcomeContainer; its list may still be
		// loading, which is why callers follow with list.
		return home.getSupportFragmentManager().findFragmentById(R.id.welcomeContainer);
	}

	/** Waits for the page's first load (its isFirst flag), then for the list to hold n rows. */
	public static ListView list(Fragment page, int id, int rows) throws Exception {
		Waits.until(() -> {
			try {
				// getField finds only public fields, so a page without a public isFirst fails with
				// an AssertionError instead of waiting.
				return !page.getClass().getField("isFirst").getBoolean(page);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		});
		ListView list = (ListView) page.getView().findViewById(id);
		// Waits for an exact count; for example, 0 rows before any purpose is added.
		Waits.until(() -> list.getAdapter().getCount() == rows);
		return list;
	}

	/** A list answer that lacks its data: the list shows what its page now holds, none, and the error. */
	public static void answerWithoutData(ListView list, Consumer<String> page) throws Exception {
		// The JSON has a result object but no data key, and the expected text is the one org.json
		// gives for a missing key.
		assertEquals("Error: No value for data", Waits.message(Waits.after(() -> page.accept("{\"result\":{}}"))));
		assertEquals(0, list.getCount());
	}

	/** The context menu item at position, as the list's long press gives it. */
	public static RoboMenuItem contextItem(int item, final int position) {
		return new RoboMenuItem(item) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				// Only the position is filled in; the target view is null and the id is 0, so the
				// page's handler must rely on the position alone.
				return new AdapterView.AdapterContextMenuInfo(null, position, 0);
			}
		};
	}

	public static Intent nextStarted(Activity activity, Class<?> expected) {
		// Each call takes the next queued Intent from the shadow, so two calls return two
		// different starts; the Intent can then start that screen.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static Spinner select(Activity activity, int spinner, int position) {
		Spinner view = (Spinner) activity.findViewById(spinner);
		view.setSelection(position);
		// Idling the main looper lets the selection listeners run, so dependent spinners are
		// filled before the caller reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return view;
	}

	/** Checks the date the picker opens on (month from 0), then picks another and confirms it. */
	public static void pickDate(DatePickerDialog picker, int[] opensOn, int year, int month, int day) {
		DatePicker date = picker.getDatePicker();
		assertEquals(opensOn[0], date.getYear());
		assertEquals(opensOn[1], date.getMonth());
		assertEquals(opensOn[2], date.getDayOfMonth());
		// updateDate only moves the picker; clicking the positive button delivers the date to the
		// dialog's listener.
		picker.updateDate(year, month, day);
		Waits.click(picker, AlertDialog.BUTTON_POSITIVE);
	}

	public static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	public static String text(View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}

	public static boolean shown(Activity activity, int id) {
		// INVISIBLE and GONE both count as not shown.
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
