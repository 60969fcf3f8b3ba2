/*
 * Tests the vehicle purpose page on Home and the PurposeAdd form against the backend. Vehicles are
 * added first through VehicleTest, then purposes are created, viewed, edited and deleted through
 * the form and the list's context menu. Home is paused and resumed to make the page reload its
 * list, and each asynchronous step is awaited with Waits. The form's type and sub-type spinners
 * are expected to depend on the selected vehicle's type.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.mellerel.tdrone.fragment.VehiclePurposeListFragment;
import com.mellerel.tdrone.object.VehiclePurposeObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class PurposeTest extends OnHome {

	private static Spinner spinner(PurposeAdd add, int id) {
		return (Spinner) add.findViewById(id);
	}

	private static PurposeAdd form(Intent intent) throws Exception {
		PurposeAdd add = Screens.start(PurposeAdd.class, intent);
		// The type spinner fills only after the form has loaded its data, so callers must not
		// select a type before this wait.
		Waits.until(() -> spinner(add, R.id.purposeaddspinnertype).getCount() > 0);
		return add;
	}

	private static String submit(PurposeAdd add) throws Exception {
		AlertDialog answer = Waits.after(() -> add.findViewById(R.id.btnSubmit).performClick());
		// The message is read before the OK click, which dismisses the dialog and must finish the
		// form.
		String message = Waits.message(answer);
		Waits.click(answer, AlertDialog.BUTTON_POSITIVE);
		assertTrue(add.isFinishing());
		return message;
	}

	/** Adds a purpose for the vehicle at position, of the purpose type at typePosition. */
	private static void addPurpose(int vehicle, int typePosition) throws Exception {
		PurposeAdd add = form(new Intent());
		Screens.select(add, R.id.purposeaddspinner, vehicle);
		Screens.select(add, R.id.purposeaddspinnertype, typePosition);
		assertEquals("New vehicle purpose added", submit(add));
	}

	@Test
	public void theListShowsEachPurposeAndItsSubTypeExceptForPurposeTypeTwo() throws Exception {
		VehicleTest.add("Toyota", "Corolla", "B 1 CD");
		Fragment page = Screens.open(home, R.id.bt_vehicle_purpose);
		Screens.list(page, R.id.vw_list, 0);
		// Vehicle 0 with type position 0 and then 1; the list below expects these as "Racing" with
		// its first sub-type and as "Daily use".
		addPurpose(0, 0);
		addPurpose(0, 1);
		// Pausing and resuming Home makes the page reload from the backend, which now holds two
		// purposes.
		controller.pause().resume();
		ListView list = Screens.list(page, R.id.vw_list, 2);

		View racing = list.getAdapter().getView(0, null, list);
		assertEquals("Toyota Corolla", Screens.text(racing, R.id.song_title));
		assertEquals("Racing", Screens.text(racing, R.id.history_base_distance));
		assertEquals("Circuit", Screens.text(racing, R.id.purpose_sub_type));
		View daily = list.getAdapter().getView(1, null, list);
		assertEquals("Daily use", Screens.text(daily, R.id.history_base_distance));
		// The "Daily use" row is purpose type "2", as the edit intent below shows, and it has no
		// sub-type, so the label is gone rather than blank.
		assertEquals(View.GONE, daily.findViewById(R.id.purpose_sub_type).getVisibility());

		// A plain tap opens the form in view mode; context item 0 opens it for editing, with the
		// row's object in the "vobject" extra.
		list.performItemClick(racing, 0, 0);
		PurposeAdd view = form(Screens.nextStarted(home, PurposeAdd.class));
		assertEquals("View Vehicle Purpose", view.getSupportActionBar().getTitle());
		page.onContextItemSelected(Screens.contextItem(0, 1));
		assertEquals("2", ((VehiclePurposeObject) Screens.nextStarted(home, PurposeAdd.class).getSerializableExtra("vobject")).getPurposeType());
		shadowOf(home).clickMenuItem(R.id.menu_add_purpose);
		Screens.nextStarted(home, PurposeAdd.class);

		// Context item 1 deletes; it asks first, and only the positive answer sends the request.
		AlertDialog sure = Waits.after(() -> page.onContextItemSelected(Screens.contextItem(1, 1)));
		assertEquals("This Vehicle Purpose will delete permanently.\nSure ?", Waits.message(sure));
		AlertDialog done = Waits.after(() -> sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		assertEquals("Success deleting data", Waits.message(done));
		Waits.click(done, AlertDialog.BUTTON_POSITIVE);
		// The list shrinks to one row once OK is clicked on the success dialog.
		assertEquals(1, list.getAdapter().getCount());
		// The remaining row is deleted twice without confirming the result dialogs: the first
		// request succeeds and the second finds nothing, and the list still shows one row until
		// the refresh action reloads it empty.
		for (String expected : new String[] { "Success deleting data", "Error[0]: Data not found" }) {
			AlertDialog again = Waits.after(() -> page.onContextItemSelected(Screens.contextItem(1, 0)));
			assertEquals(expected, Waits.message(Waits.after(() -> again.getButton(AlertDialog.BUTTON_POSITIVE).performClick())));
		}
		assertEquals(1, list.getAdapter().getCount());
		shadowOf(home).clickMenuItem(R.id.action_refresh_purpose);
		Screens.list(page, R.id.vw_list, 0);
	}

	@Test
	public void aNewPurposeIsPostedWithoutIdAndAnEditWithItOnThePurposesValues() throws Exception {
		VehicleTest.add("Toyota", "Corolla", "B 1 CD");
		VehicleTest.add("Honda", "Jazz", "B 2 CD");
		Fragment page = Screens.open(home, R.id.bt_vehicle_purpose);
		Screens.list(page, R.id.vw_list, 0);
		PurposeAdd add = form(new Intent());
		// Vehicle position 1 is the Honda, and sub-type position 2 of the Racing type is
		// "Commuting".
		Screens.select(add, R.id.purposeaddspinner, 1);
		Screens.select(add, R.id.purposeaddspinnertype, 0);
		Screens.select(add, R.id.purposeaddspinnersubtype, 2);
		assertEquals("New vehicle purpose added", submit(add));
		controller.pause().resume();
		ListView list = Screens.list(page, R.id.vw_list, 1);
		assertEquals("Commuting", ((VehiclePurposeObject) list.getAdapter().getItem(0)).getPurposeSubTypeName());

		page.onContextItemSelected(Screens.contextItem(0, 0));
		PurposeAdd edit = form(Screens.nextStarted(home, PurposeAdd.class));
		// The edit form must reopen on the saved vehicle, type and sub-type.
		assertEquals(1, spinner(edit, R.id.purposeaddspinner).getSelectedItemPosition());
		assertEquals("Racing", spinner(edit, R.id.purposeaddspinnertype).getSelectedItem());
		assertEquals("Commuting", spinner(edit, R.id.purposeaddspinnersubtype).getSelectedItem());
		Screens.select(edit, R.id.purposeaddspinnertype, 2);
		assertEquals("Success update vehicle purpose data", submit(edit));
		controller.pause().resume();
		// The reload after resume is asynchronous, so this waits for the edited value; the count
		// then shows the edit replaced the row instead of adding one.
		Waits.until(() -> "Touring".equals(((VehiclePurposeObject) list.getAdapter().getItem(0)).getPurposeTypeName()));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("0", ((VehiclePurposeObject) list.getAdapter().getItem(0)).getPurposeSubType());
		// The fragment's parser gets a response with an empty result object, which must empty the
		// list and report the missing data.
		Screens.answerWithoutData(list, response -> VehiclePurposeListFragment.parsePurposesFor((VehiclePurposeListFragment) page, response));
	}

	@Test
	public void purposeTypesAndSubTypesFollowTheVehicleType() throws Exception {
		PurposeAdd[] none = new PurposeAdd[1];
		// The dialog appears while the activity is being set up, so the activity is captured
		// through the array from inside the lambda.
		AlertDialog noVehicle = Waits.after(() -> none[0] = Robolectric.buildActivity(PurposeAdd.class).setup().get());
		assertEquals("Your have no Vehicle, please add vehicle first", Waits.message(noVehicle));
		// Submit on the empty form answers with its own dialog, while the no-vehicle dialog stays
		// open until its OK finishes the activity.
		none[0].findViewById(R.id.btnSubmit).performClick();
		assertEquals("Please choose the Vehicle and Purpose", Waits.message(ShadowAlertDialog.getLatestAlertDialog()));
		Waits.click(noVehicle, AlertDialog.BUTTON_POSITIVE);
		assertTrue(none[0].isFinishing());

		VehicleTest.add("Toyota", "Corolla", "B 1 CD");
		assertEquals("New Vehicle added", VehicleTest.save(new Intent(), 4, 0, 0, "DJI", "Mavic", ""));
		PurposeAdd add = form(new Intent());
		// With vehicle 0 selected there are three types and three sub-types; type 1 hides the
		// sub-type spinner and type 0 shows it again.
		assertEquals(3, spinner(add, R.id.purposeaddspinnertype).getCount());
		assertEquals(3, spinner(add, R.id.purposeaddspinnersubtype).getCount());
		Screens.select(add, R.id.purposeaddspinnertype, 1);
		assertFalse(Screens.shown(add, R.id.purposeaddspinnersubtype));
		Screens.select(add, R.id.purposeaddspinnertype, 0);
		assertTrue(Screens.shown(add, R.id.purposeaddspinnersubtype));

		// Selecting the second vehicle refills both spinners for its vehicle type.
		Screens.select(add, R.id.purposeaddspinner, 1);
		assertEquals(2, spinner(add, R.id.purposeaddspinnertype).getCount());
		assertEquals("Daily use", spinner(add, R.id.purposeaddspinnertype).getItemAtPosition(0));
		assertEquals(1, spinner(add, R.id.purposeaddspinnersubtype).getCount());
		assertEquals("FPV race", spinner(add, R.id.purposeaddspinnersubtype).getItemAtPosition(0));
	}

	@Test
	public void aVehicleTypeWithNoSubTypesIsSavedWithSubTypeZero() throws Exception {
		assertEquals("New Vehicle added", VehicleTest.save(new Intent(), 4, 0, 0, "DJI", "Mavic", ""));
		// "FPV race" is the only sub-type that this vehicle's form offers, so removing it from the
		// shared master list leaves the sub-type spinner empty, and the save must still succeed.
		Constant.vehicle_purpose_sub_type.removeIf(subType -> subType.getName().equals("FPV race"));
		PurposeAdd add = form(new Intent());
		assertEquals(0, spinner(add, R.id.purposeaddspinnersubtype).getCount());
		Screens.select(add, R.id.purposeaddspinnertype, 1);
		assertEquals("New vehicle purpose added", submit(add));
	}
}
