/*
 * Lets the user pick one of their vehicles plus a purpose type and sub type, then posts that
 * choice to the server as a new vehicle purpose, or as an update when an existing record arrives
 * in the launching intent. Vehicles come from the shared Constant.listMyVehicleObject cache, or
 * from the server through loadVehicles and parseVehicles when the cache is empty. The two purpose
 * spinners are rebuilt per vehicle from the master lists in Constant, filtered by vehicle type.
 * Each purpose adapter has a parallel ObjectCommon list, so that submitPurpose can turn spinner
 * positions back into ids.
 */
package com.mellerel.tdrone;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mellerel.tdrone.object.ObjectCommon;
import com.mellerel.tdrone.object.VehicleObject;
import com.mellerel.tdrone.object.VehiclePurposeObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PurposeVehicleSelectListener;
import unnamed.PurposeTypeSelectListener;
import unnamed.PurposeLoadHandler;
import unnamed.PurposeCloseListener;
import unnamed.PurposeSaveHandler;

public class PurposeAdd extends SherlockActivity implements View.OnClickListener {
	
	/**
	 * The vehicle spinner's positions line up with Constant.listMyVehicleObject. The two purpose
	 * spinners line up with array_purposeType and array_purposeSubType.
	 */
	private Spinner vehicleSpinner, purposeTypeSpinner, purposeSubTypeSpinner;
	private Button submitButton, cancelButton;
	private Context context;
	private ArrayAdapter vehicleAdapter, purposeTypeAdapter, purposeSubTypeAdapter;
	/**
	 * Written only by parseVehicles, where it ends up holding the last vehicle parsed.
	 */
	private VehicleObject vo;
	/**
	 * Non-null only when the intent carried a "vobject" extra. It switches the screen into
	 * view/edit mode, preselects the spinners and adds "id" to the save request.
	 */
	private VehiclePurposeObject vpo;
	private ProgressDialog progressDialog;
	
	private String tag = "PurposeAdd";
	
	private AsyncHttpClient client = new AsyncHttpClient();
	
	/**
	 * Kept in the same order as purposeSubTypeAdapter, so an adapter position is also an index
	 * here.
	 */
	private ArrayList<ObjectCommon> array_purposeSubType = new ArrayList<ObjectCommon>();
	private ArrayList<ObjectCommon> array_purposeType = new ArrayList<ObjectCommon>();
	
	/**
	 * Both handlers get this activity and reach its state through the static accessors below.
	 */
	private AsyncHttpResponseHandler vehicle_response_handler = new PurposeLoadHandler(this);
	private AsyncHttpResponseHandler purpose_response_handler = new PurposeSaveHandler(this);

	// Accessors used by the listeners and response handlers
	public static String getTag(PurposeAdd add){
		return add.tag;
	}
	
	/**
	 * Passes a raw vehicle-list response body to parseVehicles.
	 */
	public static void processLoadResponse(PurposeAdd add, String s){
		add.parseVehicles(s);
	}
	
	public static Spinner getPurposeSubTypeSpinner(PurposeAdd add){
		return add.purposeSubTypeSpinner;
	}
	
	public static ProgressDialog getProgressDialog(PurposeAdd add){
		return add.progressDialog;
	}
	
	public static Context getContext(PurposeAdd add){
		return add.context;
	}
	
	public static VehiclePurposeObject getEditedRecord(PurposeAdd add){
		return add.vpo;
	}
	
	/**
	 * Finishes the activity once a save has been handled.
	 */
	public static void closeAfterSave(PurposeAdd add){
		add.closeScreen();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_purpose_add);
		context = this;
		
		
		getSupportActionBar().setTitle("New Vehicle Purpose");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Any extras bundle counts as edit mode, even if it has no "vobject" entry.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			vpo = (VehiclePurposeObject) bundle.getSerializable("vobject");
			getSupportActionBar().setTitle("View Vehicle Purpose");
		}
		
		vehicleAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
		vehicleSpinner = (Spinner) findViewById(R.id.purposeaddspinner);
		vehicleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vehicleSpinner.setAdapter(vehicleAdapter);
		vehicleSpinner.setOnItemSelectedListener(new PurposeVehicleSelectListener(this));
	
		purposeTypeSpinner = (Spinner)findViewById(R.id.purposeaddspinnertype);
		
		purposeTypeSpinner.setOnItemSelectedListener(new PurposeTypeSelectListener(this));
		
		purposeSubTypeSpinner = (Spinner)findViewById(R.id.purposeaddspinnersubtype);
		
		submitButton = (Button)findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(this);
		
		cancelButton = (Button)findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(this);
		
		// An empty cache triggers a server load. Otherwise the cached vehicles fill the adapter
		// synchronously, in list order.
		if (Constant.listMyVehicleObject.isEmpty()){
			// vehicle object is empty, load vehicle
			loadVehicles();
		} else {	
			L.i(tag, "TOTAL VEHICLE: " + Constant.listMyVehicleObject.size());
			int selectedIndex = 0;
			for (int i = 0; i < Constant.listMyVehicleObject.size(); i++){
				// Label format is "typeName-brand-modelName".
				String displayString = Constant.listMyVehicleObject.get(i).getVehicleTypeName() + "-" + Constant.listMyVehicleObject.get(i).getBrand() + "-" + Constant.listMyVehicleObject.get(i).getModelName();
				vehicleAdapter.add(displayString);
				
				if (vpo != null) L.i(tag, "vObject: "+vpo.getVehicleId() + "===vo:"+Constant.listMyVehicleObject.get(i).getId());
				// In edit mode the vehicle whose id matches the record wins. With no match, or no
				// record, position 0 is selected.
				if (vpo != null && vpo.getVehicleId().equals(Constant.listMyVehicleObject.get(i).getId())){
					selectedIndex = i;
				}
			}
			vehicleSpinner.setSelection(selectedIndex);
		}
		
		L.i(tag, "PURPOSE TYPE: " + Constant.vehicle_purpose_type.size());
		
	}
	
	/**
	 * Builds a fresh adapter on every call, replacing the previous list and selection. j counts
	 * only the rows actually added, so vPType is an adapter position and not an index into
	 * Constant.vehicle_purpose_type.
	 */
	public void purposeTypeSpinnerSetting(VehicleObject vo){
		
		purposeTypeAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
		purposeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		purposeTypeSpinner.setAdapter(purposeTypeAdapter);
		
		String vehicleType = vo.getVehicleType();	
		// Cleared together with the new adapter so the two stay parallel.
		array_purposeType.clear();
		
		L.i(tag, "jumlah vehicle purpose type: " + Constant.vehicle_purpose_type.size());
		int j =0;
		int vPType = 0;
		for (int i = 0; i< Constant.vehicle_purpose_type.size(); i++){
			
			// Example: for vehicle type "5" and master ids "1","2","3", id "1" is skipped. A
			// record with purpose type "3" (i=2) then selects position j=1.
			if ((vehicleType.equals("5")) && (Constant.vehicle_purpose_type.get(i).getId().equals("1"))) {
				// purpose type 1 is not offered for vehicle type 5
				
			}else{
				
				purposeTypeAdapter.add(Constant.vehicle_purpose_type.get(i).getName());
				array_purposeType.add(Constant.vehicle_purpose_type.get(i));
				
				if (vpo != null) { 
					L.i(tag, i+". purposeTypeSpinnerSetting=>"+vpo.getPurposeType() + "===="+Constant.vehicle_purpose_type.get(i).getId());
				}
				
				if (vpo != null && vpo.getPurposeType().equals(Constant.vehicle_purpose_type.get(i).getId()) ){
					vPType = j;
				}
				
				j++;
			}
			
			
		}
		
		purposeTypeSpinner.setSelection(vPType);
		
	}
	
	
	/**
	 * Shows only the sub types whose vehicle_type list contains this vehicle's type, and
	 * preselects the record's sub type by filtered position. If nothing matches, the spinner is
	 * left empty.
	 */
	public void purposeSubTypeSpinnerSetting(VehicleObject vo){
		
		purposeSubTypeAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item);
		purposeSubTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		purposeSubTypeSpinner.setAdapter(purposeSubTypeAdapter);
		
		String vType = vo.getVehicleType();	
		array_purposeSubType.clear();
		
		L.i(tag, "jumlah vehicle_purpose_sub_type: " + Constant.vehicle_purpose_sub_type.size());
		int j =0;
		int vPSType = 0;
		for (int i = 0; i< Constant.vehicle_purpose_sub_type.size(); i++){
			// The sub type's object is the comma-separated vehicle_type string stored by Splash.
			// Example: "1,3,5" with vType "3" matches, but "1, 3" does not, because the pieces are
			// compared exactly, spaces included.
			List<String> vSubType = new ArrayList<String>( Arrays.asList(((String) Constant.vehicle_purpose_sub_type.get(i).getObject()).split(",")) );	
			
			if (vSubType.contains(vType)) {
				L.i(tag, "purposeSubTypeSpinnerSetting: "+ Constant.vehicle_purpose_sub_type.get(i).getName());
				purposeSubTypeAdapter.add(Constant.vehicle_purpose_sub_type.get(i).getName());
				array_purposeSubType.add(Constant.vehicle_purpose_sub_type.get(i) );		
				
				
				if (vpo != null) { 
					L.i(tag, vpo.getPurposeSubType() + "===="+Constant.vehicle_purpose_sub_type.get(i).getId()+"=ii:"+j);
				}
				if (vpo != null && vpo.getPurposeSubType().equals(Constant.vehicle_purpose_sub_type.get(i).getId())){
					vPSType = j;
				}
				
				j++;
			}
			
			
		}
		
		purposeSubTypeSpinner.setSelection(vPSType);
		
	}
	
	
	/**
	 * Method used to load vehicle from server
	 */
	private void loadVehicles(){
		// The progress dialog is kept in a field so the response handler can fetch it through
		// getProgressDialog.
		progressDialog = CommonViews.showProgressDialog(this, "Loading vehicle...", null);
		progressDialog.show();
		String baseUrl = "http://service.example/vehicle.json?member_id="+Constant.userObject.getMember_id();
		// Asynchronous: the result arrives later through vehicle_response_handler, and the spinner
		// stays empty until then.
		client.get(baseUrl, vehicle_response_handler);
		
		
	}
	
	/**
	 * Method retrieve data from server and place to either list or array
	 */
	private void parseVehicles(String ms){
		// The shared cache is emptied before parsing. A failing response therefore leaves it empty
		// or partly filled, and the next onCreate will load again if it is empty.
		Constant.listMyVehicleObject.clear();
		try{
			JSONObject resp = new JSONObject(ms);	
			JSONObject result = resp.getJSONObject("result");
			JSONArray data = result.getJSONArray("data");
			if (data.length() == 0){
				// An empty vehicle list offers only a CLOSE dialog, whose listener receives this
				// activity.
				CommonViews.showAlertDialog(context, "Your have no Vehicle, please add vehicle first", "CLOSE", new PurposeCloseListener(this));
			} else {
				
				int selectedIndex = 0;
				for (int i=0; i<data.length(); i++){
					JSONObject obj = data.getJSONObject(i);	
					// Every key is read with getString, so a single missing field throws. That
					// stops the loop and ends in the error alert.
					vo = new VehicleObject(obj.getString("id"),obj.getString("vehicle_type"), obj.getString("engine_type"), obj.getString("vehicle_model"), obj.getString("brand"), obj.getString("model_name"), obj.getString("color"), obj.getString("frame_no"), obj.getString("engine_no"), obj.getString("production_year"), obj.getString("cylinder_volume"), obj.getString("lisence_plate"), obj.getString("remarks"),obj.getString("vehicle_type_name"),obj.getString("engine_type_name"),obj.getString("vehicle_model_name") );
					Constant.listMyVehicleObject.add(vo);
					
					String displayString = vo.getVehicleTypeName() + "-" + vo.getBrand() + "-" + vo.getModelName();
					vehicleAdapter.add(displayString);
					if (vpo != null) L.i(tag, "vObject: "+vpo.getId() + "===vo:"+vo.getId());
					// The cache, the adapter and i all advance together, so i is also the spinner
					// position of the matching vehicle.
					if (vpo != null && vpo.getVehicleId().equals(vo.getId())){
						selectedIndex = i;
					}
				}
				vehicleAdapter.notifyDataSetChanged();
				vehicleSpinner.setSelection(selectedIndex);
			}
			
		} catch (Exception e){
			L.i(tag, e.toString());
			CommonViews.showAlertDialog(context, "Error: " + e.getMessage());
		}
	}


	@Override
	public void onClick(View v) {
		if (v == submitButton){
			// save data
			submitPurpose();
		} else if (v == cancelButton){
			// cancel
			finish();
		}
		
	}
	
	/**
	 * Maps the selected spinner positions to ids and posts them with the member id.
	 */
	private void submitPurpose(){
		// a list that is empty or still loading has no selection (-1)
		if (vehicleSpinner.getSelectedItemPosition() < 0 || purposeTypeSpinner.getSelectedItemPosition() < 0){
			CommonViews.showAlertDialog(context, "Please choose the Vehicle and Purpose", "Close", null);
			return;
		}
		// Relies on the vehicle spinner having been filled in the same order as
		// Constant.listMyVehicleObject.
		String iVehicleId = Constant.listMyVehicleObject.get(vehicleSpinner.getSelectedItemPosition()).getId();
		String iPurposeType = array_purposeType.get(purposeTypeSpinner.getSelectedItemPosition()).getId();
		// a vehicle type with no sub types leaves none selected: sent as "0", as when hidden
		String iPurposeSubType = "0";
		if (purposeSubTypeSpinner.getSelectedItemPosition() >= 0)
			iPurposeSubType = array_purposeSubType.get(purposeSubTypeSpinner.getSelectedItemPosition()).getId();
		
		// check if purposeSubType visible
		if (purposeSubTypeSpinner.getVisibility() == View.GONE){
			iPurposeSubType = "0";
		}
		
		
		progressDialog = CommonViews.showProgressDialog(this, "Please wait...", client);
		
		RequestParams params = new RequestParams();
		params.put("member_id", Constant.userObject.getId());
		params.put("vehicle_id", ""+iVehicleId);
		params.put("purpose_type", ""+ iPurposeType);
		params.put("purpose_sub_type", ""+iPurposeSubType);
		// Only an existing record adds "id"; a new purpose is posted without one.
		if (vpo != null){
			params.put("id", ""+vpo.getId());
		}
		
		// task post purpose
		String url = "http://service.example/vehicle_purpose.json";
		// The reply goes to purpose_response_handler, which can close the screen through
		// closeAfterSave.
		client.post(url, params, purpose_response_handler);
	}
	
	
	// close the screen
	private void closeScreen(){
		finish();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
		// The action bar's up arrow closes the screen like cancel does, and the item is still
		// passed on to the superclass.
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
