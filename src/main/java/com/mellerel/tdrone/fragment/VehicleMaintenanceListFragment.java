/*
 * Lists the member's maintenance journal entries, loaded over HTTP, and lets the user view, edit,
 * add or delete one. The entries live in this instance's own maintenanceList, which the adapter
 * wraps and parseMaintenance clears and refills in place before notifying. Loads start in three
 * places: onViewCreated while isFirst is set, onResume when the static isMustRefresh is set, and
 * the refresh action. Each load goes through the response handler built with this fragment, which
 * leads back to parseMaintenance. Deletion goes from a long-press context menu to a confirm dialog
 * and then to deleteMaintenance.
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
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.Home;
import com.mellerel.tdrone.MaintenanceAdd;
import com.mellerel.tdrone.MaintenanceView;
import com.mellerel.tdrone.R;
import com.mellerel.tdrone.adapter.VehicleMaintenanceListAdapter;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MaintenanceDeleteResponseHandler;
import unnamed.MaintenanceItemClickListener;
import unnamed.MaintenanceListResponseHandler;
import unnamed.MaintenanceDeleteClickListener;

public class VehicleMaintenanceListFragment extends SherlockFragment {

	/*
	 * OUTSIDE
	 */
	public static ArrayList<VehicleMaintenanceObject> getMaintenanceList(VehicleMaintenanceListFragment c) {
		// The raw list is returned as a typed ArrayList without a check; every element
		// parseMaintenance adds is a VehicleMaintenanceObject.
		return c.maintenanceList;
	}

	public static void deleteMaintenanceFor(VehicleMaintenanceListFragment c, VehicleMaintenanceObject maintenance) {
		c.deleteMaintenance(maintenance);
	}

	public static void parseMaintenanceFor(VehicleMaintenanceListFragment c, String response) {
		c.parseMaintenance(response);
	}

	public static Home getHome(VehicleMaintenanceListFragment c) {
		return c.home;
	}

	public static ProgressDialog getProgressDialog(VehicleMaintenanceListFragment c) {
		return c.progressDialog;
	}

	public static VehicleMaintenanceObject getSelectedMaintenance(VehicleMaintenanceListFragment c) {
		return c.selectedMaintenance;
	}

	public static VehicleMaintenanceListAdapter getAdapter(VehicleMaintenanceListFragment c) {
		return c.adapter;
	}

	/**
	 * Static and shared by every instance; onResume consumes it, so setting it triggers at most
	 * one reload.
	 */
	public static boolean isMustRefresh = false;

	public String tag = "VehicleMaintenanceListFragment";

	private Home home;
	private ListView listView;
	private ProgressDialog progressDialog;
	private VehicleMaintenanceListAdapter adapter;

	/** Objects **/
	private VehicleMaintenanceObject selectedMaintenance;
	/**
	 * Only the last parsed entry remains here; the list holds them all.
	 */
	private VehicleMaintenanceObject parsedMaintenance;

	/** HTTP **/
	private AsyncHttpClient httpClient = new AsyncHttpClient();

	/**
	 * A raw list owned by this instance, so each new fragment starts empty until a fetch fills it,
	 * and every read casts elements back to VehicleMaintenanceObject.
	 */
	private ArrayList maintenanceList = new ArrayList();

	/**
	 * While true, each creation of the view starts a fetch.
	 */
	public boolean isFirst = true;

	/** Listeners **/
	private AdapterView.OnItemClickListener itemClickListener = new MaintenanceItemClickListener(this);
	private AsyncHttpResponseHandler responseHandler = new MaintenanceListResponseHandler(this);
	/**
	 * These listeners are created once and shared by every fetch and every delete confirmation of
	 * this instance.
	 */
	private DialogInterface.OnClickListener deleteConfirmListener = new MaintenanceDeleteClickListener(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Any host activity other than Home makes this cast throw ClassCastException.
		home = (Home) activity;

		L.i(tag, "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		L.i(tag, "onCreate");

		// Required for the options menu methods below to be called.
		setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		super.onStart();

		L.i(tag, "onStart");

		home.getSupportActionBar().setTitle("Maintenance Journal");
	}

	@Override
	public void onResume() {
		super.onResume();

		// The flag is cleared whether or not a fetch ran.
		if (isMustRefresh)
			fetchMaintenance();

		isMustRefresh = false;
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_vehicle_mainteancelist, container, false);

		// The adapter wraps maintenanceList itself, so refilling that list and notifying is enough
		// to redraw.
		adapter = new VehicleMaintenanceListAdapter(home, maintenanceList);

		/** LIST VIEW **/
		listView = (ListView) v.findViewById(R.id.vw_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		// Long-press on a row opens the menu from onCreateContextMenu.
		registerForContextMenu(listView);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isFirst)
			fetchMaintenance();
	}

	private void fetchMaintenance() {
		// Each call replaces the stored dialog, and getProgressDialog returns only the latest one.
		progressDialog = CommonViews.showProgressDialog(home, "Loading...", null);
		progressDialog.show();

		// Only entries with journal_type 1 are requested, the same value parseMaintenance stamps
		// on each entry; Constant.userObject must already be set.
		String url = "http://api.example/vehicle_maintenance.json?journal_type=1&member_id="
				+ Constant.userObject.getId();
		httpClient.get(url, responseHandler);
	}

	/*
	 * CONTEXT MENU
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

		if (v.getId() == R.id.vw_list) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			// info.position indexes maintenanceList, so the adapter rows must follow the same
			// order.
			menu.setHeaderTitle(((VehicleMaintenanceObject) maintenanceList.get(info.position))
					.getVehicleNameDisplay());
			String[] menuItems = getResources().getStringArray(R.array.contextmenu_vehiclemaintenance);
			// Item ids equal array indexes, so the array order must match the switch below: 0
			// detail, 1 edit, 2 delete.
			for (int i = 0; i < menuItems.length; i++)
				menu.add(Menu.NONE, i, i, menuItems[i]);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Stored in a field so the choice outlives this call and can be read through
		// getSelectedMaintenance.
		selectedMaintenance = (VehicleMaintenanceObject) maintenanceList.get(info.position);

		switch (item.getItemId()) {
		case 0: // DETAIL
			{
				Intent intent = new Intent(home, MaintenanceView.class);
				intent.putExtra("vobject", selectedMaintenance);
				home.startActivity(intent);
			}
			break;

		case 1: // EDIT
			{
				Intent intent = new Intent(home, MaintenanceAdd.class);
				intent.putExtra("vobject", selectedMaintenance);
				home.startActivity(intent);
			}
			break;

		case 2: // DELETE
			// This only asks for confirmation; the request is sent by deleteMaintenance, reached
			// from outside through deleteMaintenanceFor.
			CommonViews.showAlertDialog(home, "This Data will delete permanently.\nSure ?", "Delete", "Cancel",
					deleteConfirmListener, null);
			break;
		}

		// The superclass result is returned even when one of the three ids was handled.
		return super.onContextItemSelected(item);
	}

	private void deleteMaintenance(VehicleMaintenanceObject object) {

		// Here the HTTP client is handed to the dialog helper, unlike the fetch, which passes
		// null.
		progressDialog = CommonViews.showProgressDialog(home, "Deleting data...", httpClient);
		progressDialog.show();

		String url = "http://api.example/vehicle_maintenance.json?id=" + object.getId();
		// Each delete gets its own handler that knows both this fragment and the entry being
		// removed.
		httpClient.delete(url, new MaintenanceDeleteResponseHandler(this, object));
	}

	private void parseMaintenance(String response) {
		// Cleared first, so an exception midway leaves only the entries parsed before it; a bad
		// third item out of six leaves two.
		maintenanceList.clear();

		try {
			JSONObject jBig = new JSONObject(response);
			// The expected shape is an object with a result object that holds a data array; any
			// missing level throws into the catch.
			JSONObject jSmall = jBig.getJSONObject("result");

			JSONArray jArray = jSmall.getJSONArray("data");

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject = jArray.getJSONObject(i);

				// All thirteen keys are read with getString, so each must be present in every
				// item, or that item and the rest are skipped.
				parsedMaintenance = new VehicleMaintenanceObject(jObject.getString("id"),
						jObject.getString("vehicle_id"), jObject.getString("perf_type"),
						jObject.getString("perf_sub_type"), jObject.getString("equipment"),
						jObject.getString("description"), jObject.getString("location"),
						jObject.getString("comments"), jObject.getString("created_at"),
						jObject.getString("vehicle_name"), jObject.getString("perf_type_name"),
						jObject.getString("perf_sub_type_name"), jObject.getString("equipment_name"));

				// The journal type is not read from the JSON; it is set to the value used in the
				// request.
				parsedMaintenance.setJournalType("1");

				maintenanceList.add(parsedMaintenance);
			}

			// A single notify after the loop refreshes the list once.
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			L.i(tag, e.toString());
			// the list is already cleared: show what it holds now, and why
			adapter.notifyDataSetChanged();
			CommonViews.showAlertDialog(home, "Error: " + e.getMessage());
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_vehicle_maintenancelist, menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean isHandled = false;

		switch (item.getItemId()) {
		case R.id.menu_add_maintenance:
			{
				Intent intent = new Intent(home, MaintenanceAdd.class);
				home.startActivity(intent);
			}
			isHandled = true;
			break;

		case R.id.action_refresh_maintenance:
			fetchMaintenance();
			isHandled = true;
			break;

		default:
			// Unmatched ids fall through to the superclass.
			isHandled = super.onOptionsItemSelected(item);
			break;
		}

		return isHandled;
	}
}
