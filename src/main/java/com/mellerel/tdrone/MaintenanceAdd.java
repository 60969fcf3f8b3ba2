/*
 * Builds the screen for adding a vehicle maintenance journal entry, or editing one when a record
 * arrives as the "vobject" extra. onCreate fills the vehicle spinner from the shared
 * Constant.listMyVehicleObject cache. If that cache is empty, loadVehicles fetches the list and
 * parseVehicles fills the cache and the adapter together, so spinner position i always means list
 * index i. submitMaintenance depends on that alignment when it turns the selections back into ids.
 * The static accessors give the handler and listener classes in the other package access to the
 * progress dialog, context, edited record, date field and close action.
 */
package com.mellerel.tdrone;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;
import com.mellerel.tdrone.object.VehicleObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MaintenanceCloseListener;
import unnamed.MaintenanceDateSetListener;
import unnamed.MaintenanceLoadHandler;
import unnamed.MaintenanceSaveHandler;

public class MaintenanceAdd extends SherlockActivity implements View.OnClickListener{
	private String tag = "MaintenanceAdd";
	private Context activityContext;
	private ProgressDialog progressDialog;
	
	/**
	 * Null in add mode and set from the extras in edit mode. Every "maintenance != null" branch
	 * below uses it to preselect values, prefill fields and add the record id on save.
	 */
	private VehicleMaintenanceObject maintenance;
	private VehicleObject vehicle;
	
	/**
	 * Raw adapters built without a backing list, so add() appends to their own internal list in
	 * the same order as the matching Constant list.
	 */
	private ArrayAdapter vehicleAdapter, equipmentAdapter;
	
	private Spinner vehicleSpinner, equipmentSpinner;
	private EditText dateField, descriptionField, locationField, commentsField;
	private Button saveButton, cancelButton; 
	
	/**
	 * One client serves both the vehicle load and the save post. The save passes it to the
	 * progress dialog helper as well.
	 */
	private AsyncHttpClient httpClient = new AsyncHttpClient();
	
	// accessors used by the response handlers and listeners
	public static ProgressDialog getProgressDialog(MaintenanceAdd add) {
		return add.progressDialog;
	}
	
	/**
	 * Lets the load handler hand the raw response body to the private parseVehicles.
	 */
	public static void processLoadResponse(MaintenanceAdd add, String response) {
		add.parseVehicles(response);
	}
	
	public static String getTag(MaintenanceAdd add) {
		return add.tag;
	}
	
	public static Context getContext(MaintenanceAdd add) {
		return add.activityContext;
	}
	
	public static VehicleMaintenanceObject getEditedRecord(MaintenanceAdd add) {
		return add.maintenance;
	}
	
	/**
	 * Lets the save handler finish the activity through the private closeActivity.
	 */
	public static void closeAfterSave(MaintenanceAdd add) {
		add.closeActivity();
	}
	
	public static EditText getDateEdit(MaintenanceAdd add) {
		return add.dateField;
	}
	
//----------------------------load vehicle handler---------------------//	
	private AsyncHttpResponseHandler vehicleListHandler = new MaintenanceLoadHandler(MaintenanceAdd.this);

	/**
	 * Keeps the dialog in the field that getProgressDialog exposes, so the load handler can reach
	 * it later. The request is keyed by the user's member id.
	 */
	private void loadVehicles () {
		progressDialog = CommonViews.showProgressDialog(MaintenanceAdd.this, "Loading vehicle...", null);
		progressDialog.show();
		
		String url = "http://backend.example/vehicle.json?member_id=" + Constant.userObject.getMember_id();
		httpClient.get(url, vehicleListHandler);
	}
	
	/**
	 * Expects an object whose "result" holds a "data" array. Clearing the shared cache first means
	 * a reload replaces the entries instead of appending duplicates. Any missing key or bad JSON
	 * jumps to the catch block, which logs and shows the message. Entries added before the failure
	 * stay in both the cache and the adapter.
	 */
	private void parseVehicles (String response) {
		Constant.listMyVehicleObject.clear();
		try {
            JSONObject objResponse = new JSONObject(response);
            objResponse = objResponse.getJSONObject("result");
            JSONArray jsonArray = objResponse.getJSONArray("data");
            
            // With no vehicles the spinner stays empty and the user gets a close prompt. If they
            // stay anyway, submitMaintenance sees position -1 and refuses to post.
            if(jsonArray.length() == 0) {
				//show dialog
            	CommonViews.showAlertDialog(activityContext, "Your have no Vehicle, please add vehicle first", "CLOSE", new MaintenanceCloseListener(MaintenanceAdd.this));
				return;
			}
            
            // Stays 0 unless the edited record's vehicle id matches. If several entries match, the
            // last one wins. Example: ids "4","7","9" with a record vehicle id of "7" gives
            // position 1.
            int defaultPosition = 0;
            for (int i = 0; i < jsonArray.length();i++) {
            	JSONObject obj = jsonArray.getJSONObject(i);
            	vehicle = new VehicleObject(obj.getString("id"), obj.getString("vehicle_type"), obj.getString("engine_type"), obj.getString("vehicle_model"),
            			obj.getString("brand"), obj.getString("model_name"), obj.getString("color"), obj.getString("frame_no"), obj.getString("engine_no"), 
            			obj.getString("production_year"), obj.getString("cylinder_volume"), obj.getString("lisence_plate"), obj.getString("remarks"),
            			obj.getString("vehicle_type_name"), obj.getString("engine_type_name"), 
            			""+obj.optString("vehicle_model_name")
            			);
            	// The cache and the adapter are appended in the same step, which keeps index i of
            	// each pointing at the same vehicle.
            	Constant.listMyVehicleObject.add(vehicle);
            	
            	// The label is type-brand-model, the same format onCreate builds from the cache.
            	String vehicleName = vehicle.getVehicleTypeName() + "-" + vehicle.getBrand() + "-" + vehicle.getModelName();
            	vehicleAdapter.add(vehicleName);
            	
            	if(maintenance != null) {
        			if(vehicle.getId().equals(maintenance.getVehicleID()))
        				defaultPosition = i;
        		}
            	
            }
            vehicleSpinner.setSelection(defaultPosition);
        } catch (Exception e){
        	L.i(tag, e.toString());
        	CommonViews.showAlertDialog(activityContext, "Error: " + e.getMessage());
        }
	}
//---------------------------------------------------------------------//
	
	
//-------------------------SAVE MAINTENANCE HANDLER----------------------//
	private AsyncHttpResponseHandler saveHandler = new MaintenanceSaveHandler(MaintenanceAdd.this);
	
	/**
	 * Each spinner position is used directly as an index into its Constant list. That works only
	 * because both adapters were filled in list order.
	 */
	private void submitMaintenance () {		
		// a list that is empty or still loading has no selection (-1)
		if(vehicleSpinner.getSelectedItemPosition() < 0 || equipmentSpinner.getSelectedItemPosition() < 0) {
			CommonViews.showAlertDialog(activityContext, "Please choose the Vehicle and Equipment", "Close", null);
			return;
		}
		// The vehicle id is stored as a string and is parsed here. A non-numeric id throws
		// NumberFormatException.
		int vehicle_id = Integer.parseInt(Constant.listMyVehicleObject.get(vehicleSpinner.getSelectedItemPosition()).getId());
		// The spinner shows each pair's value, but the pair's name is what gets sent. onCreate
		// matches edited records against that same name.
		String equipment = Constant.list_vehicle_equipment_pair.get(equipmentSpinner.getSelectedItemPosition()).getName();
		String description = descriptionField.getText().toString();
		String location = locationField.getText().toString();
		String comments = commentsField.getText().toString();
		String created_at = dateField.getText().toString();
		
		// The date is checked before the description, so only the first empty field is reported
		// per tap.
		if(created_at.equals("")) {
			CommonViews.showAlertDialog(activityContext, "Please fill the Date", "Close", null);
		} else if(description.equals("")) {
			CommonViews.showAlertDialog(activityContext, "Please fill Description", "Close", null);
		} else {
			progressDialog = CommonViews.showProgressDialog(MaintenanceAdd.this, "Please wait...", httpClient);
			
			RequestParams params = new RequestParams();
			params.put("member_id", Constant.userObject.getId());
			params.put("vehicle_id", ""+vehicle_id);
			// perf_type and perf_sub_type are always sent empty, and journal_type is fixed at "1".
			params.put("perf_type", "");
			params.put("perf_sub_type", "");
			params.put("description", ""+description);
			params.put("location", ""+location);
			params.put("comments", ""+comments);
			params.put("created_at", ""+created_at);
			params.put("equipment", ""+equipment);
			params.put("journal_type", "1");
			
			// The id is added only when editing an existing record. An add sends no id.
			if(maintenance != null) {
				params.put("id", ""+maintenance.getId());
			}
			
			httpClient.post("http://backend.example/vehicle_maintenance.json", params, saveHandler);
		}
	}
//------------------------------------------------------//	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance_add);
		activityContext = MaintenanceAdd.this;
		
		getSupportActionBar().setTitle("New Maintenance");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Any extras bundle switches the screen to edit mode and reads the record stored under
		// "vobject".
		Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
        	maintenance = (VehicleMaintenanceObject) extras.getSerializable("vobject");
        	getSupportActionBar().setTitle("Edit Maintenance");
        }
		
		vehicleAdapter = new ArrayAdapter(activityContext, android.R.layout.simple_spinner_item);
		
		vehicleSpinner = (Spinner) findViewById(R.id.vehicle_spinner);
		
		vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vehicleSpinner.setAdapter(vehicleAdapter);
		
		
		equipmentSpinner = (Spinner) findViewById(R.id.equipment_spinner);
		equipmentAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
		
		equipmentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		equipmentSpinner.setAdapter(equipmentAdapter);
		
		// The equipment list is read only from the Constant cache and is never fetched here. If it
		// is empty, the spinner stays empty and saving is refused.
		if(!Constant.list_vehicle_equipment_pair.isEmpty()) {
			int defaultPosition = 0;
			for(int i=0;i<Constant.list_vehicle_equipment_pair.size();i++) {
				String value = Constant.list_vehicle_equipment_pair.get(i).getValue();
				L.i(tag, "equipment: "+value);
				equipmentAdapter.add(value);
				
				if(maintenance != null) {
					// Compares against the pair's name, because that is the field
					// submitMaintenance posts. The last match wins.
					if(maintenance.getEquipment().equals(Constant.list_vehicle_equipment_pair.get(i).getName()))
						defaultPosition = i;
				}
			}
			equipmentSpinner.setSelection(defaultPosition);
		}
		
		dateField = (EditText) findViewById(R.id.date_field);
		descriptionField = (EditText) findViewById(R.id.description_field);
		locationField = (EditText) findViewById(R.id.location_field);
		commentsField = (EditText) findViewById(R.id.comments_field);
		
		saveButton = (Button) findViewById(R.id.save_button);
		saveButton.setOnClickListener(this);
		
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		
		// Prefill runs before any vehicle load starts, so edit-mode fields are filled even while
		// the vehicle list is still loading.
		if(maintenance != null) {			
			dateField.setText(maintenance.getCreatedAt());
			descriptionField.setText(maintenance.getDescription());
			locationField.setText(maintenance.getLocation());
			commentsField.setText(maintenance.getComments());
		}
		
		// An empty cache triggers the network load, and parseVehicles later sets the selection.
		// Otherwise the labels are rebuilt from the cache without any request.
		if(Constant.listMyVehicleObject.isEmpty()){
			loadVehicles();
		} else {
			int defaultPosition = 0;
			for(int i=0; i < Constant.listMyVehicleObject.size();i++) {
				String vehicleName = Constant.listMyVehicleObject.get(i).getVehicleTypeName()+"-"
						+ Constant.listMyVehicleObject.get(i).getBrand() +"-"
						+ Constant.listMyVehicleObject.get(i).getModelName();
				vehicleAdapter.add(vehicleName);
				
				if(maintenance != null) {
					// Uses the same rule as parseVehicles: the last vehicle whose id equals the
					// record's vehicle id becomes the selection, otherwise the first.
					if(maintenance.getVehicleID().equals(Constant.listMyVehicleObject.get(i).getId()))
						defaultPosition = i;
				}
			}
			vehicleSpinner.setSelection(defaultPosition);
		}
		
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity with the buttons captured in onCreate.
		if(v == saveButton) {
			submitMaintenance();
		} else if(v == cancelButton) {
			finish();
		}
	}
	
	/**
	 * Wrapped in its own method so closeAfterSave can reach finish from outside the class.
	 */
	private void closeActivity () {
		finish();
	}

	/**
	 * The action bar's home arrow closes the screen like cancel, and the event is still passed to
	 * super.
	 */
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	finish();
            break;
        default:
            break;
        }
        return super.onOptionsItemSelected(item);
    }
	
	/**
	 * Seeds the picker from the field when it holds text, otherwise from the current date. The
	 * text is split on '-' as year, month, day. The month is reduced by one because Calendar
	 * months start at zero, so "03" becomes 2.
	 */
	public void onDateClick (View view) {
		final Calendar c = Calendar.getInstance();
        int tahun = c.get(Calendar.YEAR);
        int bulan = c.get(Calendar.MONTH);
        int hari = c.get(Calendar.DAY_OF_MONTH);
        
        if(dateField.getText() != null && !dateField.getText().toString().equals("")){
        	String[] tanggal = dateField.getText().toString().split("-");
        	tahun = Integer.parseInt(tanggal[0]);
        	bulan = Integer.parseInt(tanggal[1])-1;
        	hari = Integer.parseInt(tanggal[2]);
        	L.i(tag, "tahun: "+tanggal[0]);
        }
        
        // The listener receives the activity and can reach the date field through getDateEdit.
        DatePickerDialog datePicker = new DatePickerDialog(this, new MaintenanceDateSetListener(MaintenanceAdd.this), tahun, bulan, hari);
        datePicker.show();
	}
	
}
