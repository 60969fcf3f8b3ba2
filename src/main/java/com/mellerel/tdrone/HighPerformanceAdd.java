/*
 * Form screen that creates or edits a performance journal entry and posts it with journal_type
 * "2". If the "vobject" extra holds a record, onCreate prefills the text fields, each spinner
 * prefers the matching id, and the record's id is sent with the save. Vehicles come from the
 * cached Constant.listMyVehicleObject, or from a server fetch when that cache is empty.
 * perfTypeSpinnerSetting builds a vehicle's performance-type list and stores each type's sub-type
 * array, from which setPerfSubTypes later fills the last spinner. Listener and response-handler
 * classes hold this activity and reach its private state through the static accessors.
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
import com.mellerel.tdrone.object.ObjectCommon;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;
import com.mellerel.tdrone.object.VehicleObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.VehicleChoiceListener;
import unnamed.PerfTypeSelectListener;
import unnamed.HighPerformanceLoadHandler;
import unnamed.HighPerformanceCloseListener;
import unnamed.HighPerformanceSaveHandler;
import unnamed.HighPerformanceDateSetListener;

public class HighPerformanceAdd extends SherlockActivity implements View.OnClickListener{

	private Context context;
	
	private String logTag = "MaintenanceAdd" ;
	private AsyncHttpClient httpClient = new AsyncHttpClient() ;
	private ProgressDialog progressDialog ;
	public VehicleObject selectedVehicle ;
	
	private Spinner vehicleSpinner;
	private ArrayAdapter vehicleAdapter ;
	
	private Spinner perfTypeSpinner;
	private ArrayAdapter perfTypeAdapter ;
	
	private Spinner perfSubTypeSpinner;
	private ArrayAdapter perfSubTypeAdapter ;
	
	
	private EditText dateInput ;
	private EditText descriptionInput ;
	private EditText locationInput ;
	private EditText commentsInput ;
	
	private Button saveButton ;
	private Button cancelButton ;
	
	private VehicleMaintenanceObject maintenanceObject ;
	
	/**
	 * Kept index-for-index with perfTypeAdapter, so saveMaintenance can turn a spinner position
	 * into a type id; perfSubTypes plays the same role for the sub-type spinner.
	 */
	private ArrayList perfTypes = new ArrayList();
	private ArrayList perfSubTypes = new ArrayList();
	private VehicleObject lastVehicle ;
	
	/**
	 * Each handler is created once per activity, holds this activity, and is reused for every
	 * request.
	 */
	private AsyncHttpResponseHandler vehicleResponseHandler = new HighPerformanceLoadHandler(this) ;
	private AsyncHttpResponseHandler saveResponseHandler = new HighPerformanceSaveHandler(this);
	
	// Accessors used by the listeners and response handlers
	public static String getTag(HighPerformanceAdd activity){
		return activity.logTag;
	}
	
	public static ProgressDialog getProgressDialog(HighPerformanceAdd activity){
		return activity.progressDialog;
	}
	
	public static Context getContext(HighPerformanceAdd activity){
		return activity.context;
	}
	
	public static void processLoadResponse(HighPerformanceAdd activity, String httpResponse){
		activity.loadVehicles(httpResponse);
	}
	
	public static VehicleMaintenanceObject getEditedRecord(HighPerformanceAdd activity){
		return activity.maintenanceObject;
	}
	
	public static void closeAfterSave(HighPerformanceAdd activity){
		activity.closeActivity();
	}
	
	public static EditText getDateEdit(HighPerformanceAdd activity){
		return activity.dateInput;
	}
	
	/**
	 * The object must be a JSONArray, because the delegate casts it before it reads anything.
	 */
	public static void setPerfSubTypes(HighPerformanceAdd activity, Object object){
		activity.setPerfSubTypes(object);
	}
	
	/**
	 * Returns the live list, not a copy, so callers see later clears and refills.
	 */
	public static ArrayList<ObjectCommon> getPerfTypes(HighPerformanceAdd activity){
		return activity.perfTypes;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_performance_add);
		
		context = this;
		
		getSupportActionBar().setTitle("New Journal");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Bundle extras = getIntent().getExtras();
		
		if (extras!= null){
			// Without a "vobject" extra, maintenanceObject stays null and the screen works in
			// create mode.
			maintenanceObject = (VehicleMaintenanceObject) extras.getSerializable("vobject");			
		}
		
		
		// The adapter exists before any data, so both the cached branch and the later network load
		// can add labels to it.
		vehicleAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
		vehicleSpinner = (Spinner) findViewById(R.id.vehicleSpiner);
		vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vehicleSpinner.setAdapter(vehicleAdapter);
		vehicleSpinner.setOnItemSelectedListener(new VehicleChoiceListener(this));
		
		perfTypeSpinner = (Spinner) findViewById(R.id.perfTypeSpiner);
		perfTypeSpinner.setOnItemSelectedListener(new PerfTypeSelectListener(this));
		
		
		perfSubTypeSpinner = (Spinner) findViewById(R.id.perfSubTypeSpiner);
		perfSubTypeAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
		perfSubTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		perfSubTypeSpinner.setAdapter(perfSubTypeAdapter);
		
		dateInput = (EditText) findViewById(R.id.dateInput);
		
		descriptionInput = (EditText) findViewById(R.id.descInput);
		
		locationInput = (EditText) findViewById(R.id.locationInput);
		
		commentsInput = (EditText) findViewById(R.id.commentsInput);
		
		saveButton = (Button) findViewById(R.id.saveButton);
		saveButton.setOnClickListener(this);
		
		cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(this);
		
		
		/* if udpate, allocate value to each */
		if (maintenanceObject!=null){
			dateInput.setText(maintenanceObject.getCreatedAt());
			descriptionInput.setText(maintenanceObject.getDescription());
			locationInput.setText(maintenanceObject.getLocation());
			commentsInput.setText(maintenanceObject.getComments());
		}
		
		// The cached list is reused with no request. Adapter order equals list order, so a spinner
		// position indexes listMyVehicleObject directly.
		if (!Constant.listMyVehicleObject.isEmpty()){
			
			/* if set as edit item, allocate selected value */
			int currentPosition = 0 ;
			for (int i = 0; i < Constant.listMyVehicleObject.size(); i++){
				String itemVehicle;
				// The label is type-brand-model. For example, type "Car", brand "B" and model "M"
				// give "Car-B-M".
				itemVehicle =  Constant.listMyVehicleObject.get(i).getVehicleTypeName()  
						+ "-" + Constant.listMyVehicleObject.get(i).getBrand()
						+ "-" + Constant.listMyVehicleObject.get(i).getModelName() ;
				
				vehicleAdapter.add(itemVehicle);
				
				// In edit mode the index of the vehicle whose id matches is kept, and the last
				// match wins. With no match, position 0 is selected.
				if (maintenanceObject!=null &&
					maintenanceObject.getVehicleID().equals(Constant.listMyVehicleObject.get(i).getId())){
					currentPosition = i;
				}
			}

			vehicleSpinner.setSelection(currentPosition);
			
		}
		else {
			// Until the response arrives the spinner is empty, which the position check in
			// saveMaintenance catches.
			fetchVehicles();
		}

		
	}
	
	
	
	/**
	 * Every call gets a fresh adapter and a cleared perfTypes, so entries for an earlier vehicle
	 * are dropped. Only the first reference entry whose id equals the vehicle type is used. If
	 * none matches, both the spinner and perfTypes stay empty.
	 */
	public void perfTypeSpinnerSetting(VehicleObject vObject){
		perfTypeAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
		perfTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		perfTypeSpinner.setAdapter(perfTypeAdapter);

		String vehicleType = vObject.getVehicleType();
		
		perfTypes.clear();
		for (int i = 0; i < Constant.list_vehicle_type_perf_type.size(); i++){
			if (vehicleType.equals(((ObjectCommon) Constant.list_vehicle_type_perf_type.get(i)).getId())){
				int currentPosition = 0;
				
				try {
					JSONArray array = (JSONArray) ((ObjectCommon) Constant.list_vehicle_type_perf_type.get(i)).getObject();
					
					
					if (array.length() > 0){
						for (int j = 0; j < array.length() ; j++){
							JSONObject json = array.getJSONObject(j);
							String name = json.getString("name");
							
							L.i(logTag, "perfTypeSpinnerSetting: " + name);
							
							perfTypeAdapter.add(name);
							// The sub-type JSONArray goes in as the object, so setPerfSubTypes can
							// later fill the third spinner from the chosen type.
							perfTypes.add(new ObjectCommon(json.getString("id"), json.getString("name"),json.getJSONArray("vehicle_perf_sub_type")));
							
							// In edit mode the type whose id matches the record is preselected;
							// otherwise position 0 stays.
							if (maintenanceObject!=null &&
								maintenanceObject.getPerfType().equals(json.getString("id"))){
								currentPosition = j ;
							}
							
						}
					}

				} catch (JSONException e1) {
					L.i(logTag, "json error: " + e1.toString() );
				}
				// Runs even after a JSON error, with whatever entries were added before it.
				perfTypeSpinner.setSelection(currentPosition);
				break;
			}
		}
		

	
	}
	
	/**
	 * Both the adapter and the list are cleared first, even for an empty array. In that case the
	 * spinner is left empty with no selection, and saveMaintenance rejects the save.
	 */
	private void setPerfSubTypes(Object object){
		
		JSONArray array = (JSONArray) object ;
		
		perfSubTypeAdapter.clear();
		perfSubTypes.clear();

		int currentPosition = 0 ;
		if (array.length() > 0){
			try{
				for (int i = 0 ; i < array.length(); i++){
					JSONObject json = array.getJSONObject(i);
					// Sub-types have no further level, so no child data is stored.
					perfSubTypes.add(new ObjectCommon(json.getString("id"), json.getString("name"),null));
					
					perfSubTypeAdapter.add(json.getString("name"));
					L.i(logTag, "spinPrefSubTypeChange: " + json.getString("name"));
					if (maintenanceObject!=null &&
							maintenanceObject.getPerfSubType().equals(json.getString("id"))){
						currentPosition = i ;
					}
				}
				
			}catch(Exception xx){
				L.i(logTag, "spinPrefSubTypeChange error: " + xx.toString());
			}
			perfSubTypeSpinner.setSelection(currentPosition);
		}
	}
	
	/**
	 * Needs Constant.userObject to be set, because member_id comes from it. The response is routed
	 * to vehicleResponseHandler.
	 */
	private void fetchVehicles(){
		progressDialog = CommonViews.showProgressDialog(this, "Loading vehicle...", null);
		progressDialog.show();
		
		String url = Constant.URL_ROOT + "/vehicle.json?member_id=" + Constant.userObject.getMember_id() ;
		httpClient.get(url, vehicleResponseHandler);
	}
	
	private void loadVehicles(String httpResponse){

		// The cache is rebuilt from scratch. If parsing fails partway, it holds only the vehicles
		// parsed before the error, the same ones already added to the adapter.
		Constant.listMyVehicleObject.clear();

		
		try {
			JSONObject jsonObject = new JSONObject(httpResponse);
			if (jsonObject!=null){
				jsonObject = jsonObject.getJSONObject("result");
				JSONArray array = jsonObject.getJSONArray("data");
				
				// With no vehicles, an alert is shown with HighPerformanceCloseListener attached,
				// and the spinner stays empty.
				if (array.length() == 0){
					CommonViews.showAlertDialog(context, "Your have no Vehicle, please add vehicle first", "CLOSE", new HighPerformanceCloseListener(this));
				}
				else {
					int currentSelected = 0 ;
					
					for (int i = 0; i < array.length(); i++){
						JSONObject json = array.getJSONObject(i);
						// getString throws when a key is missing, which sends the whole load to
						// the catch block. vehicle_model_name uses optString, so it may be absent,
						// and the "" prefix keeps the value a String.
						lastVehicle = new VehicleObject(json.getString("id"), json.getString("vehicle_type"), 
								json.getString("engine_type"), 
								json.getString("vehicle_model"), 
								json.getString("brand"), 
								json.getString("model_name"), 
								json.getString("color"), 
								json.getString("frame_no"), 
								json.getString("engine_no"), 
								json.getString("production_year"), 
								json.getString("cylinder_volume"), 
								json.getString("lisence_plate"), 
								json.getString("remarks"), 
								json.getString("vehicle_type_name"), 
								json.getString("engine_type_name"), 
								"" + json.optString("vehicle_model_name"));
			
						
						Constant.listMyVehicleObject.add(lastVehicle);
						
						String itemVehicle =  lastVehicle.getVehicleTypeName() 
								+ "-" + lastVehicle.getBrand()
								+ "-" + lastVehicle.getModelName() ;
						
						vehicleAdapter.add(itemVehicle);
						
						if (maintenanceObject!=null &&
							lastVehicle.getId().equals(maintenanceObject.getVehicleID())){
							currentSelected = i;
						}
						
					}
					
					
					// The same preselection rule as the cached path in onCreate.
					vehicleSpinner.setSelection(currentSelected);
				}

			}
			
		} catch (Exception e) {
			// Any failure, including a JSON parse error or a missing key, is logged and shown as
			// an alert with the exception message.
			L.i(logTag, e.toString());
			CommonViews.showAlertDialog(context, "Error: " + e.getMessage());
		}

		
	}
	
	
	
	@Override
	public void onClick(View v) {
		if (v == saveButton){
			saveMaintenance();
		}
		else if (v == cancelButton){
			closeActivity();
		}
	}
	
	private void saveMaintenance(){
		
		// a list that is empty or still loading has no selection (-1)
		if (vehicleSpinner.getSelectedItemPosition() < 0 || perfTypeSpinner.getSelectedItemPosition() < 0
				|| perfSubTypeSpinner.getSelectedItemPosition() < 0){
			CommonViews.showAlertDialog(context, "Please choose the Vehicle, Type and Sub Type", "Close", null);
			return;
		}
		// Positions map index-for-index into listMyVehicleObject, perfTypes and perfSubTypes,
		// because each adapter was filled in the same order as its list.
		int vehicleID = Integer.parseInt(Constant.listMyVehicleObject.get(vehicleSpinner.getSelectedItemPosition()).getId());
		String perfType = ((ObjectCommon)perfTypes.get(perfTypeSpinner.getSelectedItemPosition())).getId();
		String perfSubType = ((ObjectCommon)perfSubTypes.get(perfSubTypeSpinner.getSelectedItemPosition())).getId();
		String desc = descriptionInput.getText().toString();
		String loc = locationInput.getText().toString();
		String comm = commentsInput.getText().toString();
		String createDate = dateInput.getText().toString();
		
		
		// The date is checked before the description, and only the first empty field is reported.
		if (createDate.equals("")){
			CommonViews.showAlertDialog(context, "Please fill the Date", "Close", null);
		}
		else if (desc.equals("")){
			CommonViews.showAlertDialog(context, "Please fill Description", "Close", null);
		}
		else {
			progressDialog = CommonViews.showProgressDialog(this, "Please wait...", httpClient);
			RequestParams params = new RequestParams();
			params.put("member_id", Constant.userObject.getId());
			params.put("vehicle_id", "" + vehicleID);
			params.put("perf_type", "" + perfType);
			params.put("perf_sub_type", "" + perfSubType);
			params.put("description", "" + desc);
			params.put("location", "" + loc);
			params.put("comments", "" + comm);
			params.put("created_at", "" + createDate);
			// Every entry from this screen sends an empty equipment value and journal_type "2".
			params.put("equipment", "");
			params.put("journal_type", "2");
			
			// Only edit mode sends an id, so a new entry is posted without one.
			if (maintenanceObject!=null){
				params.put("id", "" + maintenanceObject.getId());
			}
			
			httpClient.post(Constant.URL_ROOT + "/vehicle_maintenance.json", params, saveResponseHandler);
			
		}
		
	}
	
	private void closeActivity(){
		finish();
	}
	

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {


		switch (item.getItemId()) {		
		
		// The action-bar up arrow closes the screen just as Cancel does.
		case android.R.id.home:
			closeActivity();
			break;
		}

		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * The picker starts from today's date unless the field already holds text.
	 */
	public void onDateClick(View v){
		final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        
        // prefill the picker from an existing yyyy-MM-dd value
        if (dateInput.getText()!=null && !dateInput.getText().toString().equals("")){
        	String[] temp = dateInput.getText().toString().split("-");
        	
        	year = Integer.parseInt(temp[0]);
        	// DatePickerDialog takes zero-based months, so a stored month of 3 becomes 2. The day
        	// is used as written.
        	month = Integer.parseInt(temp[1]) - 1;
        	day = Integer.parseInt(temp[2]);
        	
        	L.i(logTag, "tahun: " + temp[0]);
        }
        
        DatePickerDialog dpd = new DatePickerDialog(this, new HighPerformanceDateSetListener(this), year, month, day);
		
        dpd.show();
        
	}
	

	
}
