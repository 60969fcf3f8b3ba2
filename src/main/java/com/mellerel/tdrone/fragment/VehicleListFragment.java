/*
 * Shows the signed-in member's vehicles in a list, loaded over HTTP, and lets the user open, edit,
 * add or delete one. The rows live in the shared Constant.listMyVehicleObject, which the adapter
 * wraps and parseVehicles clears and refills in place, so one notifyDataSetChanged redraws them.
 * Loads start in three places: onViewCreated while isFirst is set, onResume when isMustRefresh is
 * set, and the refresh menu item. Each load goes through the response handler built with this
 * fragment, which reaches parseVehicles. Deletion goes from a long-press context menu to a confirm
 * dialog and then to deleteVehicle.
 */
package com.mellerel.tdrone.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.Home;
import com.mellerel.tdrone.R;
import com.mellerel.tdrone.VehicleAdd;
import com.mellerel.tdrone.VehicleView;
import com.mellerel.tdrone.adapter.VehicleListAdapter;
import com.mellerel.tdrone.object.VehicleObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.VehicleDeleteResponseHandler;
import unnamed.VehicleItemClickListener;
import unnamed.VehicleListResponseHandler;
import unnamed.VehicleDeleteClickListener;

public class VehicleListFragment extends SherlockFragment implements View.OnClickListener {
	public String tag = "VehicleListFragment";
	
	/*
	 * OUTSIDE
	 */
	public static Home getHome(VehicleListFragment c) {
		// The static accessors below take the fragment as an argument and reach its private fields
		// and methods. Code outside the class that holds a reference to it can read the dialog,
		// adapter and selection, or start a parse or a delete.
		return c.home;
	}

	public static void deleteVehicleFor(VehicleListFragment c, VehicleObject vehicle) {
		c.deleteVehicle(vehicle);
	}

	public static void parseVehiclesFor(VehicleListFragment c, String response) {
		c.parseVehicles(response);
	}

	public static ProgressDialog getProgressDialog(VehicleListFragment c) {
		return c.progressDialog;
	}

	public static VehicleObject getSelectedVehicle(VehicleListFragment c) {
		return c.selectedVehicle;
	}

	public static VehicleListAdapter getAdapter(VehicleListFragment c) {
		return c.adapter;
	}

	/**
	 * Static, so one flag is shared by every instance; onResume fetches when it is true and then
	 * clears it, so setting it causes at most one reload.
	 */
	public static boolean isMustRefresh = false;

	private Home home;
	private Button addButton;
	private ListView listView;
	private ProgressDialog progressDialog;
	private VehicleListAdapter adapter;

	/** Objects **/
	private VehicleObject selectedVehicle;
	/**
	 * Holds only the most recently parsed vehicle, overwritten on each loop pass; the list keeps
	 * the real entries.
	 */
	private VehicleObject parsedVehicle;

	/** HTTP **/
	private AsyncHttpClient httpClient = new AsyncHttpClient();

	/**
	 * While this stays true, every creation of the view starts a fetch in onViewCreated.
	 */
	public boolean isFirst = true;

	/** Listeners **/
	private AdapterView.OnItemClickListener itemClickListener = new VehicleItemClickListener(this);
	/**
	 * Built once per fragment instance and reused for every fetch and every delete confirmation.
	 */
	private AsyncHttpResponseHandler responseHandler = new VehicleListResponseHandler(this);
	private DialogInterface.OnClickListener deleteConfirmListener = new VehicleDeleteClickListener(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host must be a Home, or this cast throws ClassCastException; home is then used for
		// intents, dialogs and the action bar.
		home = (Home) activity;

		L.i(tag, "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		L.i(tag, "onCreate");

		// Without this, onCreateOptionsMenu and onOptionsItemSelected below are never called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		super.onStart();

		L.i(tag, "onStart");

		home.getSupportActionBar().setTitle("My Vehicle");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (isMustRefresh)
			fetchVehicles();

		isMustRefresh = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_vehiclelist, container, false);

		addButton = (Button) v.findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);

		// The adapter wraps the shared static list itself, so parseVehicles can refill that list
		// and only needs to notify.
		adapter = new VehicleListAdapter(home, Constant.listMyVehicleObject);

		/** LIST VIEW **/
		listView = (ListView) v.findViewById(R.id.vw_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		// Long-pressing a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(listView);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (isFirst)
			fetchVehicles();
	}

	private void fetchVehicles() {
		// Each call replaces the field with a new dialog, and getProgressDialog returns only the
		// newest one.
		progressDialog = CommonViews.showProgressDialog(home, "Loading...", null);
		progressDialog.show();

		// Constant.userObject must be set before any fetch, because its id goes into the query.
		String url = "http://api.example/vehicle.json?member_id=" + Constant.userObject.getId();
		httpClient.get(url, responseHandler);
	}

	/*
	 * CONTEXT MENU
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

		if (v.getId() == R.id.vw_list) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			// info.position indexes the shared list directly, so the rows must be in the same
			// order as that list.
			menu.setHeaderTitle(Constant.listMyVehicleObject.get(info.position).getLicensePlate());
			String[] menuItems = getResources().getStringArray(R.array.contextmenu_list);
			// Each item's id and order equal its index in the string array, and
			// onContextItemSelected switches on that id. The array must therefore stay in the
			// order detail, edit, delete.
			for (int i = 0; i < menuItems.length; i++)
				menu.add(Menu.NONE, i, i, menuItems[i]);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Kept in a field rather than a local so it stays readable through getSelectedVehicle
		// after this method returns.
		selectedVehicle = Constant.listMyVehicleObject.get(info.position);

		switch (item.getItemId()) {
		case 0: // DETAIL
			{
				Intent intent = new Intent(home, VehicleView.class);
				intent.putExtra("vobject", selectedVehicle);
				home.startActivity(intent);
			}
			break;

		case 1: // EDIT
			{
				Intent intent = new Intent(home, VehicleAdd.class);
				intent.putExtra("vobject", selectedVehicle);
				home.startActivity(intent);
			}

			break;

		case 2: // DELETE
			// Nothing is deleted here; the request is sent only by deleteVehicle, reachable from
			// outside through deleteVehicleFor.
			CommonViews.showAlertDialog(home, "This Vehicle will delete permanently.\nSure ?", "Delete", "Cancel",
					deleteConfirmListener, null);
			break;
		}

		// Returns the superclass result even for the three ids handled above.
		return super.onContextItemSelected(item);
	}

	private void deleteVehicle(VehicleObject object) {

		// Unlike fetchVehicles, this passes the HTTP client to the dialog helper.
		progressDialog = CommonViews.showProgressDialog(home, "Deleting data...", httpClient);
		progressDialog.show();

		String url = "http://api.example/vehicle.json?id=" + object.getId();
		// A new handler for each request carries both this fragment and the vehicle being deleted.
		httpClient.delete(url, new VehicleDeleteResponseHandler(this, object));
	}

	/*
	 * OPTION MENU
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_vehiclelist, menu);
	}

	private void parseVehicles(String response) {
		// The list is cleared before parsing, so a failure keeps whatever was parsed up to that
		// point. For example, if the fifth of five items lacks a key, getString throws and the
		// list holds the first four.
		Constant.listMyVehicleObject.clear();

		try {
			JSONObject jBig = new JSONObject(response);
			// The response must be an object whose result object holds a data array; a missing
			// level throws and lands in the catch.
			JSONObject jSmall = jBig.getJSONObject("result");

			JSONArray jArray = jSmall.getJSONArray("data");

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject = jArray.getJSONObject(i);

				// Every value is read with getString, so each key, spelled as it stands here, must
				// be present in every item.
				parsedVehicle = new VehicleObject(jObject.getString("id"), jObject.getString("vehicle_type"),
						jObject.getString("engine_type"), jObject.getString("vehicle_model"),
						jObject.getString("brand"), jObject.getString("model_name"), jObject.getString("color"),
						jObject.getString("frame_no"), jObject.getString("engine_no"),
						jObject.getString("production_year"), jObject.getString("cylinder_volume"),
						jObject.getString("lisence_plate"), jObject.getString("remarks"),
						jObject.getString("vehicle_type_name"), jObject.getString("engine_type_name"),
						jObject.getString("vehicle_model_name"));

				Constant.listMyVehicleObject.add(parsedVehicle);
			}

			// One notify after the loop redraws the list once, not once per item.
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			L.i(tag, e.toString());
			// the list is already cleared: show what it holds now, and why
			adapter.notifyDataSetChanged();
			CommonViews.showAlertDialog(home, "Error: " + e.getMessage());
		}
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean isHandled = false;

		switch (item.getItemId()) {
		case R.id.menu_add_vehicle:
			{
				Intent intent = new Intent(home, VehicleAdd.class);
				home.startActivity(intent);
			}
			isHandled = true;
			break;

		case R.id.action_refresh_vehicle:
			fetchVehicles();
			isHandled = true;
			break;

		default:
			// Ids not matched above go to the superclass.
			isHandled = super.onOptionsItemSelected(item);
			break;
		}

		return isHandled;
	}

	@Override
	public void onClick(View view) {
		// Compared by identity, so only the add button starts VehicleAdd.
		if (view == addButton) {
			Intent intent = new Intent(home, VehicleAdd.class);
			home.startActivity(intent);
		}
	}
}
