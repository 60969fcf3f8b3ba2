/*
 * Tests the vehicle screens: the list page opened from home, the VehicleAdd form and the
 * VehicleView detail. The static helpers save, submit and add fill the form through Screens, read
 * the answer dialog, click it away and return its text. listWith adds rows through the form, then
 * pauses and resumes the controller so the page reloads them. In the context-menu calls, the first
 * argument of Screens.contextItem picks the action: 0 opens the detail, 1 the edit form, 2 the
 * delete prompt. Spinner arguments are positions in the spinner, not ids.
 */
package com.mellerel.tdrone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.mellerel.tdrone.fragment.VehicleListFragment;
import com.mellerel.tdrone.object.VehicleObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class VehicleTest extends OnHome {

	/** Fills VehicleAdd (new, or the vehicle of the intent) and saves it; returns the answer. */
	static String save(Intent intent, int type, int engine, int vehicleModel, String brand, String model, String plate) throws Exception {
		// The intent decides new or edit: with a "vobject" extra the form edits that vehicle, and
		// without one it adds a new vehicle.
		VehicleAdd add = Screens.start(VehicleAdd.class, intent);
		Screens.select(add, R.id.vehicle_type_spinner, type);
		// A negative engine leaves the engine and model spinners alone, for types whose form hides
		// them (position 3 hides the engine spinner).
		if (engine >= 0) {
			Screens.select(add, R.id.engine_type_spinner, engine);
			Screens.select(add, R.id.vehicle_model_spinner, vehicleModel);
		}
		return submit(add, brand, model, plate);
	}

	/**
	 * Used only where the answer closes the form: the isFinishing assertion fails on a validation
	 * message, so those cases click submit directly.
	 */
	static String submit(VehicleAdd add, String brand, String model, String plate) throws Exception {
		Screens.type(add, R.id.brand_input, brand);
		Screens.type(add, R.id.model_name_input, model);
		Screens.type(add, R.id.license_plate_input, plate);
		AlertDialog answer = Waits.after(() -> add.findViewById(R.id.submit).performClick());
		String message = Waits.message(answer);
		Waits.click(answer, AlertDialog.BUTTON_POSITIVE);
		assertTrue(add.isFinishing());
		return message;
	}

	static void add(String brand, String model, String plate) throws Exception {
		// Positions 0, 0, 0 pick the first type, engine and model, and an empty Intent makes it a
		// new vehicle.
		assertEquals("New Vehicle added", save(new Intent(), 0, 0, 0, brand, model, plate));
	}

	/** Opens My Vehicle, adds the vehicles through the form, and returns to the reloaded list. */
	private ListView listWith(Fragment page, String... brands) throws Exception {
		// The first call expects the empty list, before any vehicle is added.
		Screens.list(page, R.id.vw_list, 0);
		for (int i = 0; i < brands.length; i++)
			add(brands[i], "Corolla", "B " + i + " CD");
		// Saving sets VehicleListFragment.isMustRefresh, and the page reloads on resume. Without
		// the pause and resume, the list would not reach brands.length rows.
		controller.pause().resume();
		return Screens.list(page, R.id.vw_list, brands.length);
	}

	@Test
	public void theListShowsTheMembersVehiclesInAlternatingColoursAndATapOpensTheDetail() throws Exception {
		ListView list = listWith(Screens.open(home, R.id.bt_vehiclelist), "Toyota", "Honda");

		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Toyota", Screens.text(first, R.id.vehicle_brand));
		assertEquals("Corolla", Screens.text(first, R.id.vehicle_model));
		assertEquals("B 0 CD", Screens.text(first, R.id.vehicle_license));
		View second = list.getAdapter().getView(1, null, list);
		// Rows alternate colours starting with list_row_even at index 0, so Toyota is even and
		// Honda odd.
		assertEquals(home.getResources().getColor(R.color.list_row_even), ((ColorDrawable) first.getBackground()).getColor());
		assertEquals(home.getResources().getColor(R.color.list_row_odd), ((ColorDrawable) second.getBackground()).getColor());

		// Clicking position 1 starts VehicleView with that row's vehicle as the "vobject" extra.
		list.performItemClick(second, 1, 0);
		Intent detail = Screens.nextStarted(home, VehicleView.class);
		assertEquals("Honda", ((VehicleObject) detail.getSerializableExtra("vobject")).getBrand());
	}

	@Test
	public void theAddButtonAndTheOptionsMenuOpenTheFormAndRefreshReloads() throws Exception {
		Fragment page = Screens.open(home, R.id.bt_vehiclelist);
		Screens.list(page, R.id.vw_list, 0);
		// The page's add button and the options-menu item each start VehicleAdd, and each start is
		// consumed by nextStarted.
		page.getView().findViewById(R.id.btn_add).performClick();
		Screens.nextStarted(home, VehicleAdd.class);
		shadowOf(home).clickMenuItem(R.id.menu_add_vehicle);
		Screens.nextStarted(home, VehicleAdd.class);

		add("Toyota", "Corolla", "B 1234 CD");
		// The refresh item reloads the page without a pause and resume, and the new row appears.
		shadowOf(home).clickMenuItem(R.id.action_refresh_vehicle);
		Screens.list(page, R.id.vw_list, 1);
	}

	@Test
	public void theContextMenuOpensDetailAndEditAndDeleteRemovesTheRow() throws Exception {
		Fragment page = Screens.open(home, R.id.bt_vehiclelist);
		ListView list = listWith(page, "Toyota");

		page.onContextItemSelected(Screens.contextItem(0, 0));
		Screens.nextStarted(home, VehicleView.class);
		page.onContextItemSelected(Screens.contextItem(1, 0));
		// The edit action passes the row's vehicle to the form, so its brand comes back from the
		// intent.
		assertEquals("Toyota", ((VehicleObject) Screens.nextStarted(home, VehicleAdd.class).getSerializableExtra("vobject")).getBrand());

		AlertDialog sure = Waits.after(() -> page.onContextItemSelected(Screens.contextItem(2, 0)));
		assertEquals("This Vehicle will delete permanently.\nSure ?", Waits.message(sure));
		// Confirming sends the delete. Once the success answer is clicked away, the adapter has no
		// rows.
		AlertDialog done = Waits.after(() -> sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
		assertEquals("Success deleting data", Waits.message(done));
		Waits.click(done, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void aRefusedDeleteShowsTheBackendMessageAndKeepsTheRow() throws Exception {
		Fragment page = Screens.open(home, R.id.bt_vehiclelist);
		ListView list = listWith(page, "Toyota");
		// The success answer is never dismissed here, and the row is still listed. The second
		// delete therefore targets a row the backend already removed, and its "Data not found"
		// shows as "Error[0]: Data not found".
		for (String expected : new String[] { "Success deleting data", "Error[0]: Data not found" }) {
			AlertDialog sure = Waits.after(() -> page.onContextItemSelected(Screens.contextItem(2, 0)));
			assertEquals(expected, Waits.message(Waits.after(() -> sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick())));
		}
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void aListAnswerWithoutDataEmptiesTheListAndSaysSo() throws Exception {
		Fragment page = Screens.open(home, R.id.bt_vehiclelist);
		ListView list = listWith(page, "Toyota");
		// Passes a response with no data to the page's parser, with the one-row list to check
		// against.
		Screens.answerWithoutData(list, response -> VehicleListFragment.parseVehiclesFor((VehicleListFragment) page, response));
	}

	@Test
	public void aNewVehicleIsPostedWithoutIdAnEditOpensOnItsTypesAndSavesWithIdAndTheListReloadsOnReturn() throws Exception {
		Fragment page = Screens.open(home, R.id.bt_vehiclelist);
		Screens.list(page, R.id.vw_list, 0);
		// Positions 1, 1, 1 are read back below as "Motorcycle", "Four-stroke" and "Cruiser".
		assertEquals("New Vehicle added", save(new Intent(), 1, 1, 1, "Honda", "Rebel", "B 55 XY"));
		assertTrue(VehicleListFragment.isMustRefresh);
		controller.pause().resume();
		ListView list = Screens.list(page, R.id.vw_list, 1);

		page.onContextItemSelected(Screens.contextItem(1, 0));
		// Screens.start launches the form with the intent the edit action produced, so the form
		// opens on the saved vehicle.
		VehicleAdd edit = Screens.start(VehicleAdd.class, Screens.nextStarted(home, VehicleAdd.class));
		assertEquals("Motorcycle", ((Spinner) edit.findViewById(R.id.vehicle_type_spinner)).getSelectedItem());
		assertEquals("Four-stroke", ((Spinner) edit.findViewById(R.id.engine_type_spinner)).getSelectedItem());
		assertEquals("Cruiser", ((Spinner) edit.findViewById(R.id.vehicle_model_spinner)).getSelectedItem());
		// The edit saves with the row's id, so the backend updates the row instead of adding one.
		// That is why the count stays 1.
		assertEquals("Success update vehicle data", submit(edit, "Yamaha", "Bolt", "B 56 XY"));
		controller.pause().resume();
		// The reload answers asynchronously, so the test waits until the first row shows the new
		// brand.
		Waits.until(() -> "Yamaha".equals(((VehicleObject) list.getAdapter().getItem(0)).getBrand()));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Cruiser", ((VehicleObject) list.getAdapter().getItem(0)).getVehicleModelName());
	}

	@Test
	public void eachTypeFillsItsEngineTypesAndModelsAndShowsItsRows() throws Exception {
		VehicleAdd add = Robolectric.buildActivity(VehicleAdd.class).setup().get();
		Spinner types = (Spinner) add.findViewById(R.id.vehicle_type_spinner);
		assertEquals(5, types.getCount());
		assertEquals("Drone", types.getItemAtPosition(4));

		// Vehicle-type position decides the form. At position 0 there are 3 engine types and 2
		// models, and engine position 2 hides the model spinner. Position 3 hides the engine
		// spinner and brand, and shows colour and production year. Position 4 shows the engine
		// spinner and remarks, and hides colour and plate.
		Screens.select(add, R.id.vehicle_type_spinner, 0);
		assertEquals(3, ((Spinner) add.findViewById(R.id.engine_type_spinner)).getCount());
		assertEquals(2, ((Spinner) add.findViewById(R.id.vehicle_model_spinner)).getCount());
		Screens.select(add, R.id.engine_type_spinner, 2);
		assertFalse(Screens.shown(add, R.id.vehicle_model_spinner));
		assertTrue(Screens.shown(add, R.id.brand_label));

		Screens.select(add, R.id.vehicle_type_spinner, 3);
		assertFalse(Screens.shown(add, R.id.engine_type_spinner));
		assertFalse(Screens.shown(add, R.id.brand_label));
		assertTrue(Screens.shown(add, R.id.color_label));
		assertTrue(Screens.shown(add, R.id.prod_year_input));
		assertFalse(Screens.shown(add, R.id.remarks_input));

		Screens.select(add, R.id.vehicle_type_spinner, 4);
		assertTrue(Screens.shown(add, R.id.engine_type_spinner));
		assertFalse(Screens.shown(add, R.id.color_label));
		assertTrue(Screens.shown(add, R.id.prod_year_label));
		assertTrue(Screens.shown(add, R.id.remarks_input));
		assertFalse(Screens.shown(add, R.id.license_plate_input));
	}

	@Test
	public void brandThenModelNameAreRequired() throws Exception {
		VehicleAdd add = Robolectric.buildActivity(VehicleAdd.class).setup().get();
		// Brand is checked before model name. Neither failure creates a progress dialog, as the
		// null at the end shows.
		assertEquals("Please fill Brand name", Waits.message(Waits.after(() -> add.findViewById(R.id.submit).performClick())));
		Screens.type(add, R.id.brand_input, "Toyota");
		assertEquals("Please fill Model Name", Waits.message(Waits.after(() -> add.findViewById(R.id.submit).performClick())));
		assertEquals(null, VehicleAdd.getProgressDialog(add));
	}

	/**
	 * The type, engine and model ids vary by test, while the three names at the end stay "Car",
	 * "Gasoline" and "Hatchback". The detail shows the names, and the ids decide which rows are
	 * shown.
	 */
	private static VehicleObject vehicle(String type, String engine, String model) {
		return new VehicleObject("9", type, engine, model, "Toyota", "Corolla", "Red", "F1", "E1", "2010", "1800", "B 1 CD",
				"Fine", "Car", "Gasoline", "Hatchback");
	}

	@Test
	public void theDetailShowsEveryFieldAndEditOpensTheFormOnTheVehicle() throws Exception {
		VehicleView view = Screens.start(VehicleView.class, new Intent().putExtra("vobject", vehicle("1", "1", "2")));
		View root = view.findViewById(android.R.id.content);
		// Expected texts in the same order as ids, compared pairwise.
		String[] expected = { "Car", "Gasoline", "Hatchback", "Toyota", "Corolla", "Red", "F1", "E1", "2010", "1800", "B 1 CD", "Fine" };
		int[] ids = { R.id.vehicle_type_name, R.id.engine_type_name, R.id.vehicle_model, R.id.brand_view, R.id.model_name_view,
				R.id.color_view, R.id.frame_no_view, R.id.engine_no_view, R.id.prod_year_view, R.id.cylinder_volume_view,
				R.id.license_plate_view, R.id.remarks_view };
		for (int i = 0; i < ids.length; i++)
			assertEquals(expected[i], Screens.text(root, ids[i]));

		view.findViewById(R.id.submit).performClick();
		VehicleAdd add = Screens.start(VehicleAdd.class, Screens.nextStarted(view, VehicleAdd.class));
		// Running the looper lets the form set its action bar title before it is read.
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
		assertEquals("Edit Vehicle", add.getSupportActionBar().getTitle());
		assertEquals("Corolla", Screens.text(add.findViewById(android.R.id.content), R.id.model_name_input));
		// The ids 1, 1 and 2 end on positions 0, 0 and 1 of the three spinners.
		assertEquals(0, ((Spinner) add.findViewById(R.id.vehicle_type_spinner)).getSelectedItemPosition());
		assertEquals(0, ((Spinner) add.findViewById(R.id.engine_type_spinner)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) add.findViewById(R.id.vehicle_model_spinner)).getSelectedItemPosition());
	}

	@Test
	public void theDetailHidesRowsForNoEngineNoModelAndTypesFiveAndFour() {
		// An engine id "0" hides both the engine and model rows. A non-zero engine with model "0"
		// hides only the model label.
		VehicleView noEngine = Screens.start(VehicleView.class, new Intent().putExtra("vobject", vehicle("1", "0", "0")));
		assertFalse(Screens.shown(noEngine, R.id.engine_type_name));
		assertFalse(Screens.shown(noEngine, R.id.vehicle_model));
		VehicleView noModel = Screens.start(VehicleView.class, new Intent().putExtra("vobject", vehicle("1", "1", "0")));
		assertTrue(Screens.shown(noModel, R.id.engine_type_name));
		assertFalse(Screens.shown(noModel, R.id.vehicle_model_label));

		// The detail follows the form's rules: type id "5" behaves like spinner position 4, and
		// "4" like position 3.
		VehicleView five = Screens.start(VehicleView.class, new Intent().putExtra("vobject", vehicle("5", "8", "8")));
		assertFalse(Screens.shown(five, R.id.color_label));
		assertFalse(Screens.shown(five, R.id.prod_year_view));
		assertTrue(Screens.shown(five, R.id.remarks_view));
		VehicleView four = Screens.start(VehicleView.class, new Intent().putExtra("vobject", vehicle("4", "0", "0")));
		assertTrue(Screens.shown(four, R.id.color_label));
		assertFalse(Screens.shown(four, R.id.prod_year_label));
		assertFalse(Screens.shown(four, R.id.remarks_view));
	}
}
