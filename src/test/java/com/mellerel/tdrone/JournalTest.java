/*
 * Robolectric tests of the maintenance and high performance journals, using home and controller
 * from OnHome. Records are created through the real add forms, then the list pages are reloaded by
 * pausing and resuming Home, and rows, context menu items, menu actions and delete dialogs are
 * checked. Form tests cover validation order and how perf types follow the chosen vehicle; the
 * last test drives both detail screens from one shared record.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.mellerel.tdrone.fragment.VehicleHighPerformanceListFragment;
import com.mellerel.tdrone.fragment.VehicleMaintenanceListFragment;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class JournalTest extends OnHome {

	/**
	 * Clicks button, waits for the alert it raises, returns that alert's message and confirms it
	 * with the positive button, which is what lets a successful save close the form.
	 */
	private static String submit(Activity form, int button) throws Exception {
		AlertDialog answer = Waits.after(() -> form.findViewById(button).performClick());
		String message = Waits.message(answer);
		Waits.click(answer, AlertDialog.BUTTON_POSITIVE);
		return message;
	}

	/** Saves a maintenance record on MaintenanceAdd (new, or the record of the intent). */
	private static String saveMaintenance(Intent intent, int equipment, String date, String description) throws Exception {
		MaintenanceAdd add = Screens.start(MaintenanceAdd.class, intent);
		// The vehicle spinner fills asynchronously, so selecting before it has entries would pick
		// nothing.
		Waits.until(() -> ((Spinner) add.findViewById(R.id.vehicle_spinner)).getCount() > 0);
		// equipment is a spinner position; position 1 shows as "Tires" in the list and 2 as
		// "Brakes" in the tests below.
		Screens.select(add, R.id.equipment_spinner, equipment);
		Screens.type(add, R.id.date_field, date);
		Screens.type(add, R.id.description_field, description);
		Screens.type(add, R.id.location_field, "Workshop");
		String message = submit(add, R.id.save_button);
		// A form that saved and was confirmed has finished itself.
		assertTrue(add.isFinishing());
		return message;
	}

	/** Saves a high performance record on HighPerformanceAdd. */
	private static String saveJournal(Intent intent, int perfType, int perfSubType, String description) throws Exception {
		HighPerformanceAdd add = Screens.start(HighPerformanceAdd.class, intent);
		// Waiting on the sub type spinner covers the chain of vehicles, then perf types, then sub
		// types.
		Waits.until(() -> ((Spinner) add.findViewById(R.id.perfSubTypeSpiner)).getCount() > 0);
		Screens.select(add, R.id.perfTypeSpiner, perfType);
		Screens.select(add, R.id.perfSubTypeSpiner, perfSubType);
		Screens.type(add, R.id.dateInput, "2014-11-02");
		Screens.type(add, R.id.descInput, description);
		String message = submit(add, R.id.saveButton);
		assertTrue(add.isFinishing());
		return message;
	}

	private ListView reload(Fragment page, int list, int rows) throws Exception {
		// The page loads its list again when Home resumes; Screens.list then checks for the given
		// row count.
		controller.pause().resume();
		return Screens.list(page, list, rows);
	}

	@Test
	public void theMaintenanceJournalListsDetailEditsAndDeletesTheMembersRecords() throws Exception {
		// Every journal test first needs a vehicle, since the forms refuse to save without one.
		VehicleTest.add("Toyota", "Corolla", "B 1 CD");
		Fragment page = Screens.open(home, R.id.bt_maintenance);
		// Starts with an empty list so the saved record is the only row.
		Screens.list(page, R.id.vw_list, 0);
		assertEquals("New Vehicle Maintenance added", saveMaintenance(new Intent(), 1, "2014-10-01", "Oil change"));
		ListView list = reload(page, R.id.vw_list, 1);

		// Row ids reuse song_title, song_subtitle and song_length for vehicle name, equipment name
		// and date.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Toyota Corolla", Screens.text(row, R.id.song_title));
		assertEquals("Tires", Screens.text(row, R.id.song_subtitle));
		assertEquals("2014-10-01", Screens.text(row, R.id.song_length));
		// A tap and context item 0 both open MaintenanceView; item 1 opens MaintenanceAdd for
		// editing, as does the action bar add item.
		list.performItemClick(row, 0, 0);
		Screens.nextStarted(home, MaintenanceView.class);
		page.onContextItemSelected(Screens.contextItem(0, 0));
		Screens.nextStarted(home, MaintenanceView.class);
		page.onContextItemSelected(Screens.contextItem(1, 0));
		Screens.nextStarted(home, MaintenanceAdd.class);
		shadowOf(home).clickMenuItem(R.id.menu_add_maintenance);
		Screens.nextStarted(home, MaintenanceAdd.class);

		// Context item 2 asks for confirmation first; its positive button sends the delete.
		AlertDialog sure = Waits.after(() -> page.onContextItemSelected(Screens.contextItem(2, 0)));
		AlertDialog done = Waits.after(() -> sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		assertEquals("Success deleting data", Waits.message(done));
		// The row disappears once the success dialog is confirmed, and refresh then loads an empty
		// list.
		Waits.click(done, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, list.getAdapter().getCount());
		shadowOf(home).clickMenuItem(R.id.action_refresh_maintenance);
		Screens.list(page, R.id.vw_list, 0);
	}

	@Test
	public void theHighPerformanceJournalListsDetailEditsAndDeletesTheMembersRecords() throws Exception {
		VehicleTest.add("Toyota", "Corolla", "B 1 CD");
		Fragment page = Screens.open(home, R.id.bt_high_performance);
		Screens.list(page, R.id.vehicle_maintenance_list, 0);
		// Type position 0 and sub type position 1 give "Drag race" and "Eighth mile", which the
		// row subtitle joins with the description: "Drag race-Eighth mile-Best run".
		assertEquals("High Performance Journal added", saveJournal(new Intent(), 0, 1, "Best run"));
		ListView list = reload(page, R.id.vehicle_maintenance_list, 1);

		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Toyota Corolla", Screens.text(row, R.id.song_title));
		assertEquals("Drag race-Eighth mile-Best run", Screens.text(row, R.id.song_subtitle));
		list.performItemClick(row, 0, 0);
		Screens.nextStarted(home, HighPerformanceView.class);
		page.onContextItemSelected(Screens.contextItem(0, 0));
		Screens.nextStarted(home, HighPerformanceView.class);
		page.onContextItemSelected(Screens.contextItem(1, 0));
		Screens.nextStarted(home, HighPerformanceAdd.class);
		// Here the add item is menu_maintenance_add and refresh is menu_maintenance_refresh, both
		// on Home's action bar.
		shadowOf(home).clickMenuItem(R.id.menu_maintenance_add);
		Screens.nextStarted(home, HighPerformanceAdd.class);

		AlertDialog sure = Waits.after(() -> page.onContextItemSelected(Screens.contextItem(2, 0)));
		// The success dialog is left open; the refresh alone must show the deleted row gone.
		assertEquals("Success deleting data", Waits.message(Waits.after(() -> sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick())));
		shadowOf(home).clickMenuItem(R.id.menu_maintenance_refresh);
		Screens.list(page, R.id.vehicle_maintenance_list, 0);
	}

	@Test
	public void aMaintenanceEditIsPostedWithItsIdAndShowsOnReturn() throws Exception {
		VehicleTest.add("Toyota", "Corolla", "B 1 CD");
		Fragment page = Screens.open(home, R.id.bt_maintenance);
		Screens.list(page, R.id.vw_list, 0);
		// Equipment position 0 first, then the edit switches to position 2, shown as "Brakes".
		saveMaintenance(new Intent(), 0, "2014-10-01", "Oil change");
		ListView list = reload(page, R.id.vw_list, 1);

		page.onContextItemSelected(Screens.contextItem(1, 0));
		// The edit intent carries the existing record, so saving it updates rather than adds: the
		// message differs and the count stays 1.
		Intent edit = Screens.nextStarted(home, MaintenanceAdd.class);
		assertEquals("Success update vehicle Maintenance data", saveMaintenance(edit, 2, "2014-10-05", "Brake pads"));
		controller.pause().resume();
		// The list refreshes asynchronously after resume, so the test waits for the new equipment
		// name before counting.
		Waits.until(() -> "Brakes".equals(((VehicleMaintenanceObject) list.getAdapter().getItem(0)).getEquipmentName()));
		assertEquals(1, list.getAdapter().getCount());
		// Finally drives parseMaintenanceFor through Screens.answerWithoutData against this list.
		Screens.answerWithoutData(list, response -> VehicleMaintenanceListFragment.parseMaintenanceFor((VehicleMaintenanceListFragment) page, response));
	}

	@Test
	public void maintenanceAddNeedsAVehicleADateThenADescription() throws Exception {
		MaintenanceAdd[] none = new MaintenanceAdd[1];
		// With no vehicle, creating the form already raises the no-vehicle alert, captured by
		// Waits.after.
		AlertDialog noVehicle = Waits.after(() -> none[0] = Robolectric.buildActivity(MaintenanceAdd.class).setup().get());
		assertEquals("Your have no Vehicle, please add vehicle first", Waits.message(noVehicle));
		// Save still runs while that alert is open and reports the missing vehicle and equipment.
		none[0].findViewById(R.id.save_button).performClick();
		assertEquals("Please choose the Vehicle and Equipment", Waits.message(ShadowAlertDialog.getLatestAlertDialog()));
		// Confirming the no-vehicle alert finishes the form.
		Waits.click(noVehicle, AlertDialog.BUTTON_POSITIVE);
		assertTrue(none[0].isFinishing());

		VehicleTest.add("Toyota", "Corolla", "B 1 CD");
		MaintenanceAdd add = Robolectric.buildActivity(MaintenanceAdd.class).setup().get();
		Waits.until(() -> ((Spinner) add.findViewById(R.id.vehicle_spinner)).getCount() == 1);
		// With one vehicle loaded the equipment spinner has five entries.
		assertEquals(5, ((Spinner) add.findViewById(R.id.equipment_spinner)).getCount());
		// Validation order: vehicle and equipment, then date, then description.
		assertEquals("Please fill the Date", submit(add, R.id.save_button));

		Screens.type(add, R.id.date_field, "2014-03-09");
		// The test expects the picker to open at the typed date: 2014-03-09 becomes year 2014,
		// month 2 (zero-based March), day 9. Picking 2015, 0, 4 writes back "2015-01-04", the
		// month shifted by one and padded to two digits.
		add.onDateClick(null);
		Screens.pickDate((DatePickerDialog) ShadowDialog.getLatestDialog(), new int[] { 2014, 2, 9 }, 2015, 0, 4);
		assertEquals("2015-01-04", Screens.text(add.findViewById(android.R.id.content), R.id.date_field));
		assertEquals("Please fill Description", submit(add, R.id.save_button));
	}

	@Test
	public void highPerformanceAddNeedsAVehicleATypeAndASubType() throws Exception {
		HighPerformanceAdd[] none = new HighPerformanceAdd[1];
		// High performance add checks the same missing-vehicle case with its own message naming
		// vehicle, type and sub type.
		AlertDialog noVehicle = Waits.after(() -> none[0] = Robolectric.buildActivity(HighPerformanceAdd.class).setup().get());
		assertEquals("Your have no Vehicle, please add vehicle first", Waits.message(noVehicle));
		none[0].findViewById(R.id.saveButton).performClick();
		assertEquals("Please choose the Vehicle, Type and Sub Type", Waits.message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void highPerformanceTypesFollowTheVehicleTypeAndAreReselectedOnEdit() throws Exception {
		VehicleTest.add("Toyota", "Corolla", "B 1 CD");
		// A second vehicle (DJI Mavic) is saved so the form has a vehicle whose perf types differ
		// from the Corolla's.
		assertEquals("New Vehicle added", VehicleTest.save(new Intent(), 4, 0, 0, "DJI", "Mavic", ""));
		HighPerformanceAdd add = Robolectric.buildActivity(HighPerformanceAdd.class).setup().get();
		Waits.until(() -> ((Spinner) add.findViewById(R.id.perfSubTypeSpiner)).getCount() > 0);
		// For the first vehicle perf type 0 is "Drag race" with two sub types; switching to type 1
		// refills sub types through PerfTypeSelectListener, leaving only "Lap time".
		assertEquals("Drag race", ((Spinner) add.findViewById(R.id.perfTypeSpiner)).getItemAtPosition(0));
		assertEquals(2, ((Spinner) add.findViewById(R.id.perfSubTypeSpiner)).getCount());
		assertEquals(1, Screens.select(add, R.id.perfTypeSpiner, 1).getSelectedItemPosition());
		assertEquals("Lap time", ((Spinner) add.findViewById(R.id.perfSubTypeSpiner)).getItemAtPosition(0));
		assertEquals(1, ((Spinner) add.findViewById(R.id.perfSubTypeSpiner)).getCount());

		// Choosing the second vehicle replaces the perf types, now starting with "Flight".
		Screens.select(add, R.id.vehicleSpiner, 1);
		assertEquals("Flight", ((Spinner) add.findViewById(R.id.perfTypeSpiner)).getItemAtPosition(0));
		Screens.select(add, R.id.perfSubTypeSpiner, 1);
		Screens.type(add, R.id.dateInput, "2014-11-02");
		Screens.type(add, R.id.descInput, "Long flight");
		assertEquals("High Performance Journal added", submit(add, R.id.saveButton));

		Fragment page = Screens.open(home, R.id.bt_high_performance);
		ListView list = Screens.list(page, R.id.vehicle_maintenance_list, 1);
		// Editing the saved journal must reselect vehicle position 1, "Flight" and "Endurance"
		// from the record rather than default to the first entries.
		page.onContextItemSelected(Screens.contextItem(1, 0));
		HighPerformanceAdd edit = Screens.start(HighPerformanceAdd.class, Screens.nextStarted(home, HighPerformanceAdd.class));
		Waits.until(() -> ((Spinner) edit.findViewById(R.id.perfSubTypeSpiner)).getCount() > 0);
		assertEquals(1, ((Spinner) edit.findViewById(R.id.vehicleSpiner)).getSelectedItemPosition());
		assertEquals("Flight", ((Spinner) edit.findViewById(R.id.perfTypeSpiner)).getSelectedItem());
		assertEquals("Endurance", ((Spinner) edit.findViewById(R.id.perfSubTypeSpiner)).getSelectedItem());
		assertEquals("Success update High Performance Journal", submit(edit, R.id.saveButton));
		// Updating keeps one row; list here is the page opened before the edit.
		assertEquals(1, list.getAdapter().getCount());
		Screens.answerWithoutData(list, response -> VehicleHighPerformanceListFragment.parseResponseFor((VehicleHighPerformanceListFragment) page, response));
	}

	/**
	 * One record feeds both detail screens; the expectations below check its display names and
	 * text fields, not its id strings.
	 */
	private static VehicleMaintenanceObject record() {
		return new VehicleMaintenanceObject("3", "2", "7", "10", "0", "Long flight", "Field", "Windy", "2014-11-02",
				"DJI Mavic", "Flight", "Endurance", "Tires");
	}

	@Test
	public void theDetailScreensShowEveryFieldEditAndClose() throws Exception {
		Intent intent = new Intent().putExtra("vobject", record());
		MaintenanceView maintenance = Screens.start(MaintenanceView.class, intent);
		View root = maintenance.findViewById(android.R.id.content);
		int[] ids = { R.id.vehicle_spinner, R.id.equipment_spinner, R.id.date_field, R.id.description_field, R.id.location_field, R.id.comments_field };
		String[] expected = { "DJI Mavic", "Tires", "2014-11-02", "Long flight", "Field", "Windy" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(expected[i], Screens.text(root, ids[i]));
		// On MaintenanceView save_button acts as edit: it starts MaintenanceAdd with the same
		// record and finishes the view.
		maintenance.findViewById(R.id.save_button).performClick();
		assertEquals("Long flight", ((VehicleMaintenanceObject) Screens.nextStarted(maintenance, MaintenanceAdd.class)
				.getSerializableExtra("vobject")).getDescription());
		assertTrue(maintenance.isFinishing());

		HighPerformanceView journal = Screens.start(HighPerformanceView.class, intent);
		root = journal.findViewById(android.R.id.content);
		ids = new int[] { R.id.vehicleName, R.id.perfTypeView, R.id.perfSubTypeView, R.id.createdAt, R.id.desc, R.id.location, R.id.comments };
		expected = new String[] { "DJI Mavic", "Flight", "Endurance", "2014-11-02", "Long flight", "Field", "Windy" };
		for (int i = 0; i < ids.length; i++)
			assertEquals(expected[i], Screens.text(root, ids[i]));
		// HighPerformanceView's editButton does the same for HighPerformanceAdd.
		journal.findViewById(R.id.editButton).performClick();
		Screens.nextStarted(journal, HighPerformanceAdd.class);
		assertTrue(journal.isFinishing());
		// Fresh instances check that cancel_button and closeButton simply finish their screens.
		MaintenanceView closing = Screens.start(MaintenanceView.class, intent);
		closing.findViewById(R.id.cancel_button).performClick();
		assertTrue(closing.isFinishing());
		HighPerformanceView closingJournal = Screens.start(HighPerformanceView.class, intent);
		closingJournal.findViewById(R.id.closeButton).performClick();
		assertTrue(closingJournal.isFinishing());
	}
}
