/*
 * Lists the member's vehicle purposes, loaded over HTTP, and lets the user edit, add or delete
 * one. Entries live in this instance's own purposeList, which the adapter wraps and parsePurposes
 * clears and refills in place before notifying. Loads start in three places: onViewCreated while
 * isFirst is set, onResume when the static isMustRefresh is set, and the refresh action. Each load
 * goes through the response handler built with this fragment, which leads to parsePurposes. The
 * context menu offers only edit and delete, and delete waits for a confirm dialog before
 * deletePurpose sends the request.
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
import com.mellerel.tdrone.PurposeAdd;
import com.mellerel.tdrone.R;
import com.mellerel.tdrone.adapter.VehiclePurposeListAdapter;
import com.mellerel.tdrone.object.VehiclePurposeObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PurposeDeleteResponseHandler;
import unnamed.PurposeItemClickListener;
import unnamed.PurposeListResponseHandler;
import unnamed.PurposeDeleteClickListener;

public class VehiclePurposeListFragment extends SherlockFragment {

	/*
	 * OUTSIDE
	 */
	public static ArrayList getPurposeList(VehiclePurposeListFragment c) {
		// Hands out the instance's raw list itself, so changes made through it show in the adapter
		// after a notify.
		return c.purposeList;
	}

	public static void deletePurposeFor(VehiclePurposeListFragment c, VehiclePurposeObject purpose) {
		c.deletePurpose(purpose);
	}

	public static void parsePurposesFor(VehiclePurposeListFragment c, String response) {
		c.parsePurposes(response);
	}

	public static Home getHome(VehiclePurposeListFragment c) {
		return c.home;
	}

	public static ProgressDialog getProgressDialog(VehiclePurposeListFragment c) {
		return c.progressDialog;
	}

	public static VehiclePurposeObject getSelectedPurpose(VehiclePurposeListFragment c) {
		return c.selectedPurpose;
	}

	public static VehiclePurposeListAdapter getAdapter(VehiclePurposeListFragment c) {
		return c.adapter;
	}

	/**
	 * One static flag for all instances; onResume reloads once when it is set and then clears it.
	 */
	public static boolean isMustRefresh = false;

	public String tag = "VehiclePurposeListFragment";

	private Home home;
	private ListView listView;
	private ProgressDialog progressDialog;
	
	private VehiclePurposeListAdapter adapter;

	/** Objects **/
	private VehiclePurposeObject selectedPurpose;
	/**
	 * Overwritten on each parse step; only the latest entry stays in this field.
	 */
	private VehiclePurposeObject parsedPurpose;

	/** HTTP **/
	private AsyncHttpClient httpClient = new AsyncHttpClient();

	/**
	 * A raw list owned by this instance; reads cast elements back to VehiclePurposeObject.
	 */
	private ArrayList purposeList = new ArrayList();

	/**
	 * While true, each creation of the view starts a fetch.
	 */
	public boolean isFirst = true;

	/** Listeners **/
	private AdapterView.OnItemClickListener itemClickListener = new PurposeItemClickListener(this);
	private AsyncHttpResponseHandler responseHandler = new PurposeListResponseHandler(this);
	/**
	 * Created once per instance and reused for every fetch and delete confirmation.
	 */
	private DialogInterface.OnClickListener deleteConfirmListener = new PurposeDeleteClickListener(this);

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A host that is not a Home throws ClassCastException here.
		home = (Home) activity;

		L.i(tag, "onAttach");

		// Only logs each name in Constant.vehicle_purpose_type, which must be non-null when the
		// fragment attaches.
		for (int i = 0; i < Constant.vehicle_purpose_type.size(); i++) {
			L.i(tag, "vehicle_purpose_type: " + Constant.vehicle_purpose_type.get(i).getName());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		L.i(tag, "onCreate");

		// Without this, the options menu methods below are never invoked.
		setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		super.onStart();

		L.i(tag, "onStart");

		home.getSupportActionBar().setTitle("Vehicle Purpose");
	}

	@Override
	public void onResume() {
		super.onResume();

		// The flag is reset even when no fetch ran.
		if (isMustRefresh)
			fetchPurposes();

		isMustRefresh = false;
	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_vehicle_purposelist, container, false);

		// The adapter shares purposeList, so parsePurposes refills that list and just notifies.
		adapter = new VehiclePurposeListAdapter(home, purposeList);

		/** LIST VIEW **/
		listView = (ListView) v.findViewById(R.id.vw_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		registerForContextMenu(listView);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isFirst)
			fetchPurposes();
	}

	private void fetchPurposes() {
		// A new dialog replaces the stored one on each call.
		progressDialog = CommonViews.showProgressDialog(home, "Loading...", null);
		progressDialog.show();

		// Constant.userObject must be set, because its id forms the query.
		String url = "http://api.example/vehicle_purpose.json?member_id=" + Constant.userObject.getId();
		httpClient.get(url, responseHandler);
	}

	/*
	 * CONTEXT MENU
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

		if (v.getId() == R.id.vw_list) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			// info.position indexes purposeList, so rows and list must share the same order.
			menu.setHeaderTitle(((VehiclePurposeObject) purposeList.get(info.position)).getVehicleNameDisplay());
			String[] menuItems = getResources().getStringArray(R.array.contextmenu_vehiclepurpose);
			// Ids equal array indexes, so the array must hold exactly edit then delete to match
			// the switch below.
			for (int i = 0; i < menuItems.length; i++)
				menu.add(Menu.NONE, i, i, menuItems[i]);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Stored so the choice is still available through getSelectedPurpose after this method
		// returns.
		selectedPurpose = (VehiclePurposeObject) purposeList.get(info.position);

		switch (item.getItemId()) {
		case 0: // EDIT
			{
				Intent intent = new Intent(home, PurposeAdd.class);
				intent.putExtra("vobject", selectedPurpose);
				home.startActivity(intent);
			}
			break;

		case 1: // DELETE
			// Only shows the confirmation; deletePurpose sends the request and is reachable from
			// outside through deletePurposeFor.
			CommonViews.showAlertDialog(home, "This Vehicle Purpose will delete permanently.\nSure ?", "Delete",
					"Cancel", deleteConfirmListener, null);
			break;
		}

		// The superclass result is returned even for the two handled ids.
		return super.onContextItemSelected(item);
	}

	private void deletePurpose(VehiclePurposeObject object) {

		// The HTTP client is passed to the dialog helper here, while the fetch passes null.
		progressDialog = CommonViews.showProgressDialog(home, "Deleting data...", httpClient);
		progressDialog.show();

		String url = "http://api.example/vehicle_purpose.json?id=" + object.getId();
		// A new handler per request carries this fragment and the purpose being removed.
		httpClient.delete(url, new PurposeDeleteResponseHandler(this, object));
	}

	private void parsePurposes(String response) {
		// Cleared before parsing, so a failure leaves only the items read before it: if the second
		// of three lacks purpose_type, one remains.
		purposeList.clear();

		try {
			JSONObject jBig = new JSONObject(response);
			JSONObject jSmall = jBig.getJSONObject("result");

			JSONArray jArray = jSmall.getJSONArray("data");

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jObject = jArray.getJSONObject(i);

				// Every key is read with getString and must be present in each item.
				parsedPurpose = new VehiclePurposeObject(jObject.getString("id"), jObject.getString("vehicle_id"),
						jObject.getString("member_id"), jObject.getString("purpose_type"),
						jObject.getString("purpose_sub_type"), jObject.getString("vehicle_name"),
						jObject.getString("purpose_type_name"), jObject.getString("purpose_sub_type_name"));

				purposeList.add(parsedPurpose);
			}

			// The list is redrawn once, after the loop.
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
		inflater.inflate(R.menu.menu_vehicle_purposelist, menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		boolean isHandled = false;

		switch (item.getItemId()) {
		case R.id.menu_add_purpose:
			{
				Intent intent = new Intent(home, PurposeAdd.class);
				home.startActivity(intent);
			}
			isHandled = true;
			break;

		case R.id.action_refresh_purpose:
			fetchPurposes();
			isHandled = true;
			break;

		default:
			// Other ids are handed to the superclass.
			isHandled = super.onOptionsItemSelected(item);
			break;
		}

		return isHandled;
	}
}
