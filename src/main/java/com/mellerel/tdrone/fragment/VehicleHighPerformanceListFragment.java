/*
 * Lists the member's high-performance journal entries, fetched as JSON from a web service, and
 * lets the user view, edit, delete or add entries. onCreateView binds an adapter to the items
 * list. loadRecords is called from onViewCreated, from the refresh menu item and from onResume
 * when isMustRefresh is set; it shows a progress dialog and starts an asynchronous GET. The
 * listener and response-handler objects live in other classes and receive this fragment, so the
 * static accessors at the end expose its private state and let them run parseResponse and
 * deleteRecord.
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
import com.mellerel.tdrone.HighPerformanceAdd;
import com.mellerel.tdrone.HighPerformanceView;
import com.mellerel.tdrone.Home;
import com.mellerel.tdrone.R;
import com.mellerel.tdrone.adapter.VehicleHighPerformanceListAdapter;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HighPerformanceItemClickListener;
import unnamed.HighPerformanceResponseHandler;
import unnamed.HighPerformanceDeleteClickListener;
import unnamed.HighPerformanceDeleteResponseHandler;

public class VehicleHighPerformanceListFragment extends SherlockFragment{

	private Home home;
	public String tag="VehicleHighPerformanceListFragment";
	
	/**
	 * One client serves both the list request and deletes; the delete progress dialog also
	 * receives it.
	 */
	private AsyncHttpClient httpClient=new AsyncHttpClient();
	private ProgressDialog progressDialog;
	
	private ListView listView;
	/**
	 * Same list object the adapter was built on, so clearing or filling it here changes what the
	 * list view shows after notifyDataSetChanged.
	 */
	private ArrayList items=new ArrayList();
	private VehicleHighPerformanceListAdapter adapter;
	/**
	 * Row chosen from the context menu. It is kept in a field because delete confirmation arrives
	 * later, through a listener that receives only this fragment.
	 */
	private VehicleMaintenanceObject selectedObject;
	/**
	 * Holds the most recently parsed record; each loop pass replaces it.
	 */
	private VehicleMaintenanceObject parsedObject;
	
	/**
	 * Read in onViewCreated to decide whether a new view loads records; this class never sets it
	 * to false itself.
	 */
	public boolean isFirst=true;
	
	private AdapterView.OnItemClickListener itemClickListener=new HighPerformanceItemClickListener(this);
	private AsyncHttpResponseHandler responseHandler=new HighPerformanceResponseHandler(this);
	private DialogInterface.OnClickListener deleteConfirmListener=new HighPerformanceDeleteClickListener(this);
	
	/**
	 * Static, so another screen can ask for a reload without a reference to this fragment.
	 * onResume reloads when it is set and then clears it, so one request causes one reload.
	 */
	public static boolean isMustRefresh=false;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		home=(Home)activity;
		L.i(tag, "onAttach");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		L.i(tag, "onCreate");
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		L.i(tag, "onStart");
		home.getSupportActionBar().setTitle("High Performance Journal");
		
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if(isMustRefresh)
		{
			loadRecords();
		}
		
		isMustRefresh=false;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v=inflater.inflate(R.layout.fragment_vehicle_maintenance_list, container, false);
		
		adapter= new VehicleHighPerformanceListAdapter(home, items);
		listView=(ListView)v.findViewById(R.id.vehicle_maintenance_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		
		// Long-pressing a row opens the menu built in onCreateContextMenu.
		registerForContextMenu(listView);
		
		return v;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		if(isFirst)
		{
			loadRecords();
		}
		
		
	}
	
	private void loadRecords()
	{
		// Kept in a field so it can be reached through getProgressDialog.
		progressDialog=CommonViews.showProgressDialog(home, "Loading...", null);
		progressDialog.show();

		// Requests journal type 2 for the signed-in member. Constant.userObject must not be null
		// here, or this line throws.
		String url="http://api.example/vehicle_maintenance.json?journal_type=2&member_id="+Constant.userObject.getId();
		httpClient.get(url,responseHandler);
	}
	
	
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		
		// Menu item ids are the string-array indexes 0, 1, 2..., which onContextItemSelected
		// switches on; the third entry gets id 2, the delete case.
		if(v.getId()==R.id.vehicle_maintenance_list)
		{
			AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo) menuInfo;
			VehicleMaintenanceObject c=(VehicleMaintenanceObject)items.get(info.position);
			menu.setHeaderTitle(c.getVehicleNameDisplay());
			String[] menuItems=getResources().getStringArray(R.array.menu);
			for(int i=0;i<menuItems.length;i++)
			{
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// Fetched before the switch so every case, including the deferred delete, acts on the
		// pressed row.
		selectedObject=(VehicleMaintenanceObject)items.get(info.position);
		
		switch (item.getItemId()) {
		case 0:
			
			Intent i=new Intent(home,HighPerformanceView.class);
			i.putExtra("vobject", selectedObject);
			home.startActivity(i);
			
			break;
		case 1:
			
			Intent j=new Intent(home,HighPerformanceAdd.class);
			// Case 1 opens the same add screen as the options menu, but with the record attached
			// under "vobject".
			j.putExtra("vobject", selectedObject);
			home.startActivity(j);
			
			break;

		case 2:
			
			String msg="This Data will delete permanently.\nSure ?";
			// Nothing is deleted here: Delete runs deleteConfirmListener, and Cancel has no
			// listener.
			CommonViews.showAlertDialog(home, msg, "Delete", "Cancel", deleteConfirmListener, null);
			
			break;

		default:
			break;
		}
		
		return super.onContextItemSelected(item);
	}

	
	private void deleteRecord(VehicleMaintenanceObject c)
	{
		// Unlike the loading dialog, this one is given the HTTP client.
		progressDialog=CommonViews.showProgressDialog(home, "Deleting data...", httpClient);
		progressDialog.show();

		String url="http://api.example/vehicle_maintenance.json?id="+c.getId();
		// The handler is given the record so the response can be tied to that entry.
		httpClient.delete(url,new HighPerformanceDeleteResponseHandler(this,c));
	}
	
	
	private void parseResponse(String response)
	{
		// Cleared first, so old and new results never mix.
		items.clear();
		try
		{
			JSONObject json=new JSONObject(response);
			// Expects a body shaped like {"result":{"data":[...]}}; a missing key throws and lands
			// in the catch.
			JSONArray data=json.getJSONObject("result").getJSONArray("data");
			for(int i=0;i<data.length();i++)
			{
				JSONObject d=data.getJSONObject(i);
				
				// getString throws if any field is absent, which ends the loop; records added
				// before that stay in the list.
				String id=d.getString("id");
				String vehicle_id=d.getString("vehicle_id");
				String perf_type=d.getString("perf_type");
				String perf_sub_type=d.getString("perf_sub_type");
				String equipment=d.getString("equipment");
				String description=d.getString("description");
				String location=d.getString("location");
				String comments=d.getString("comments");
				String created_at=d.getString("created_at");
				String vehicle_name=d.getString("vehicle_name");
				String perf_type_name=d.getString("perf_type_name");
				String perf_sub_type_name=d.getString("perf_sub_type_name");
				String equipment_name=d.getString("equipment_name");
				
				parsedObject=new VehicleMaintenanceObject(id, vehicle_id, perf_type, perf_sub_type, equipment, description, location, comments, created_at, vehicle_name, perf_type_name, perf_sub_type_name, equipment_name);
				// Marks each parsed record as journal type 2, matching the query in loadRecords.
				parsedObject.setJournalType("2");
				items.add(parsedObject);
			}
			adapter.notifyDataSetChanged();
		}
		catch(Exception e)
		{
			L.i(tag, e.toString());
			// the list is already cleared: show what it holds now, and why
			adapter.notifyDataSetChanged();
			CommonViews.showAlertDialog(home, "Error: " + e.getMessage());
		}
	}
	@Override
	public void onCreateOptionsMenu(
			com.actionbarsherlock.view.Menu menu,
			MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		// Reuses the maintenance options menu, so the add and refresh ids below are the
		// maintenance ones.
		inflater.inflate(R.menu.menu_purpose_maintenance, menu);
	}
	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		
		boolean isHandled=true;
		switch (item.getItemId()) {
		case R.id.menu_maintenance_add:
			
			Intent i=new Intent(home,HighPerformanceAdd.class);
			// Starts the add screen with no "vobject" extra, unlike the context-menu edit.
			home.startActivity(i);
			
			break;
		case R.id.menu_maintenance_refresh:
			
			loadRecords();
			
			break;

		default:
			// Unknown items go to the superclass, and its result is returned instead of true.
			isHandled=super.onOptionsItemSelected(item);
			break;
		}
		return isHandled;
	}
	
	// Accessors used by the list listeners and HTTP response handlers
	public static VehicleMaintenanceObject getSelectedObject(VehicleHighPerformanceListFragment f)
	{
		// Each accessor takes the fragment explicitly and returns its live field, so callers act
		// on the same objects the fragment uses.
		return f.selectedObject;
	}
	
	public static Home getHome(VehicleHighPerformanceListFragment f)
	{
		return f.home;
	}
	
	public static ProgressDialog getProgressDialog(VehicleHighPerformanceListFragment f)
	{
		return f.progressDialog;
	}
	
	public static VehicleHighPerformanceListAdapter getAdapter(VehicleHighPerformanceListFragment f)
	{
		return f.adapter;
	}
	
	/**
	 * Returns the raw list typed as maintenance records; it is the adapter's backing list.
	 */
	public static ArrayList<VehicleMaintenanceObject> getItems(VehicleHighPerformanceListFragment f)
	{
		return f.items;
	}
	
	public static void deleteRecordFor(VehicleHighPerformanceListFragment f,VehicleMaintenanceObject c)
	{
		// Lets outside listeners start the private delete for the given record.
		f.deleteRecord(c);
	}
	
	public static void parseResponseFor(VehicleHighPerformanceListFragment f,String response)
	{
		// Routes a response body into the private parser, which refills the shared list.
		f.parseResponse(response);
	}

}
