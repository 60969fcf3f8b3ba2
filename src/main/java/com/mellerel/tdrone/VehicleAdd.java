/*
 * Runs a form that either creates a vehicle or, when its intent carries a serialized VehicleObject
 * under "vobject", edits that vehicle by prefilling the inputs. The vehicle-type spinner is filled
 * from Constant.listVehicleType. The listeners attached in onCreate receive this activity, and the
 * static accessors let them rebuild the dependent engine-type and model spinners through
 * populateEngineTypes and populateVehicleModels. submitForm checks the two required fields, shows
 * a progress dialog and posts every field asynchronously. Its result goes to a response handler
 * that was built with this activity and can reach the dialog, context, vehicle and closeForm
 * through the same accessors.
 */
package com.mellerel.tdrone;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mellerel.tdrone.object.ObjectCommon;
import com.mellerel.tdrone.object.VehicleObject;
import com.mellerel.tdrone.utils.CommonViews;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.VehicleTypeSelectedListener;
import unnamed.EngineTypeSelectedListener;
import unnamed.VehicleAddResponseHandler;

public class VehicleAdd extends SherlockActivity implements View.OnClickListener {

	private Spinner vehicleTypeSpinner;
	private EditText brandInput, modelNameInput, colorInput, frameNoInput, engineNoInput, prodYearInput, cylinderVolInput, licensePlateInput, remarksInput ;
	private TextView engineTypeLabel, vehicleModelLabel, brandLabel, modelNameLabel, colorLabel, frameNoLabel, engineNoLabel, prodYearLabel ;
	private ProgressDialog progressDialog;
	
	private Button submitButton, cancelButton;
	
	/**
	 * Null until the first engine-type response arrives. submitForm indexes it by spinner
	 * position, so its order must stay the same as engineTypeAdapter's.
	 */
	private ArrayList<ObjectCommon> engineTypes;
	/**
	 * Raw array of model objects, each read for "name" and "id". Adapter position i corresponds to
	 * element i here.
	 */
	private JSONArray vehicleModel;
	private Spinner spinEngineType, spinVehicleModel;
	private ArrayAdapter engineTypeAdapter, vehicleModelAdapter; 

	
	private Context context;
	private String logTag = "VehicleAdd";
	private  AsyncHttpClient httpClient = new AsyncHttpClient();
	/**
	 * One handler, built with this activity at construction, serves every submit.
	 */
	private AsyncHttpResponseHandler responseHandler = new VehicleAddResponseHandler(this);
	/**
	 * Null when adding. When set, it switches the title, prefills the inputs, drives reselection
	 * by id and adds the "id" request parameter.
	 */
	private VehicleObject vehicle;

	// Accessors used by the spinner listeners and the response handler
	public static String getTag(VehicleAdd activity) {
		return activity.logTag;
	}

	/**
	 * The response is cast to ArrayList inside populateEngineTypes, so callers must pass an
	 * ArrayList of ObjectCommon.
	 */
	public static void updateEngineTypes(VehicleAdd activity, Object response) {
		activity.populateEngineTypes(response);
	}

	public static TextView getBrandLabel(VehicleAdd activity) {
		return activity.brandLabel;
	}

	/**
	 * The response is cast to JSONArray inside populateVehicleModels, so callers must pass one.
	 */
	public static void updateVehicleModels(VehicleAdd activity, Object response) {
		activity.populateVehicleModels(response);
	}

	public static TextView getFrameNoLabel(VehicleAdd activity) {
		return activity.frameNoLabel;
	}

	public static TextView getModelNameLabel(VehicleAdd activity) {
		return activity.modelNameLabel;
	}

	public static TextView getEngineNoLabel(VehicleAdd activity) {
		return activity.engineNoLabel;
	}

	public static TextView getColorLabel(VehicleAdd activity) {
		return activity.colorLabel;
	}

	public static TextView getProdYearLabel(VehicleAdd activity) {
		return activity.prodYearLabel;
	}

	public static EditText getFrameNoInput(VehicleAdd activity) {
		return activity.frameNoInput;
	}

	public static EditText getCylinderVolInput(VehicleAdd activity) {
		return activity.cylinderVolInput;
	}

	public static EditText getEngineNoInput(VehicleAdd activity) {
		return activity.engineNoInput;
	}

	public static EditText getLicensePlateInput(VehicleAdd activity) {
		return activity.licensePlateInput;
	}

	public static EditText getProdYearInput(VehicleAdd activity) {
		return activity.prodYearInput;
	}

	public static EditText getRemarksInput(VehicleAdd activity) {
		return activity.remarksInput;
	}

	public static ArrayList<ObjectCommon> getEngineTypeList(VehicleAdd activity) {
		return activity.engineTypes;
	}

	public static ProgressDialog getProgressDialog(VehicleAdd activity) {
		return activity.progressDialog;
	}

	public static Context getActivityContext(VehicleAdd activity) {
		return activity.context;
	}

	public static VehicleObject getEditedVehicle(VehicleAdd activity) {
		return activity.vehicle;
	}

	/**
	 * Lets outside callers end the screen through the private finishActivity.
	 */
	public static void closeForm(VehicleAdd activity) {
		activity.finishActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be inflated before any findViewById lookup below, or those lookups find
		// nothing.
		setContentView(R.layout.activity_vehicle_add);
		
		engineTypeLabel = (TextView) findViewById(R.id.engine_type_label);
		vehicleModelLabel = (TextView) findViewById(R.id.vehicle_model_label);
		brandLabel = (TextView) findViewById(R.id.brand_label);
		modelNameLabel = (TextView) findViewById(R.id.model_name_label);
		colorLabel = (TextView) findViewById(R.id.color_label);
		frameNoLabel = (TextView) findViewById(R.id.frame_no_label);
		engineNoLabel = (TextView) findViewById(R.id.engine_no_label);
		prodYearLabel = (TextView) findViewById(R.id.prod_year_label);
		
		// Kept so that adapters and dialogs built later in callbacks have a context.
		context = this;
		getSupportActionBar().setTitle("New Vehicle");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle bundle = getIntent().getExtras(); 
		// Any extras bundle counts as edit mode. The vehicle is read under "vobject", the same key
		// VehicleView uses when it starts this screen.
		if(bundle != null) {
			vehicle = (VehicleObject)bundle.getSerializable("vobject");
			getSupportActionBar().setTitle("Edit Vehicle");
		}
		
		vehicleTypeSpinner = (Spinner) findViewById(R.id.vehicle_type_spinner);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item);
		
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		// Adapter positions match the indexes of Constant.listVehicleType, which submitForm relies
		// on to turn the selected position back into an id.
		for (int i = 0; i < Constant.listVehicleType.size(); i++) {
			dataAdapter.add(Constant.listVehicleType.get(i).getName());
		}
		
		vehicleTypeSpinner.setAdapter(dataAdapter);
		vehicleTypeSpinner.setOnItemSelectedListener(new VehicleTypeSelectedListener(this));
		
		
		spinEngineType = (Spinner) findViewById(R.id.engine_type_spinner);
		// Only the engine-type spinner gets a listener. The model spinner stays without an adapter
		// until populateVehicleModels installs one.
		spinEngineType.setOnItemSelectedListener(new EngineTypeSelectedListener(this));
		
		spinVehicleModel = (Spinner) findViewById(R.id.vehicle_model_spinner);
		
		brandInput = (EditText) findViewById(R.id.brand_input); 
		modelNameInput = (EditText) findViewById(R.id.model_name_input); 
		colorInput = (EditText) findViewById(R.id.color_input); 
		frameNoInput = (EditText) findViewById(R.id.frame_no_input); 
		engineNoInput = (EditText) findViewById(R.id.engine_no_input); 
		prodYearInput = (EditText) findViewById(R.id.prod_year_input); 
		cylinderVolInput = (EditText) findViewById(R.id.cylinder_volume_input); 
		licensePlateInput = (EditText) findViewById(R.id.license_plate_input); 

		remarksInput = (EditText) findViewById(R.id.remarks_input);
		
		submitButton = (Button) findViewById(R.id.submit) ;
		submitButton.setOnClickListener(this);
		
		cancelButton = (Button) findViewById(R.id.cancel) ;
		cancelButton.setOnClickListener(this);
		
		if(vehicle != null) {
			// The vehicle type and model are picked by position, a stored id minus one, so id "3" selects
			// position 2. This assumes ids start at 1 and follow list order. The engine type and
			// model lists are reselected by id once they load.
			vehicleTypeSpinner.setSelection(Integer.parseInt(vehicle.getVehicleType()) - 1);
			spinVehicleModel.setSelection(Integer.parseInt(vehicle.getVehicleModel()) -1);
			// The remaining fields are copied into the inputs as plain strings.
			brandInput.setText(vehicle.getBrand());
			modelNameInput.setText(vehicle.getModelName());
			colorInput.setText(vehicle.getColor());
			frameNoInput.setText(vehicle.getFrameNo());
			engineNoInput.setText(vehicle.getEngineNo());
			prodYearInput.setText(vehicle.getProdYear());
			cylinderVolInput.setText(vehicle.getCylinderVol());
			licensePlateInput.setText(vehicle.getLicensePlate());
			remarksInput.setText(vehicle.getRemarks());
		}
		
	}
	
	/**
	 * Builds a fresh adapter on every call, so earlier entries are dropped. Names are added in
	 * list order. In edit mode it remembers the last index whose id equals the vehicle's engine
	 * type, and falls back to position 0. For example, ids "2","5","7" with a stored "5" select
	 * position 1. An empty list hides the engine-type and model spinners and both labels.
	 */
	private void populateEngineTypes(Object response) {		
		engineTypeAdapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item);
		
		engineTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spinEngineType.setAdapter(engineTypeAdapter);
		
		// The field now refers to the caller's list itself, and submitForm later reads ids from
		// it.
		engineTypes = (ArrayList)response;
		engineTypeAdapter.clear();
		
		if(engineTypes.size() > 0) {
			spinEngineType.setVisibility(View.VISIBLE);
			engineTypeLabel.setVisibility(View.VISIBLE);
			
			int vehicleSelection = 0;
			// Any exception in the loop, such as a null stored engine type, is only logged. The
			// adapter then keeps just the names added so far and no reselection happens.
			try {
				for (int i = 0; i < engineTypes.size(); i++) {
					ObjectCommon engineType = engineTypes.get(i);
					String engineTypeName = engineType.getName();
					L.i(logTag, "spinEngineType: "+engineTypeName);
					engineTypeAdapter.add(engineTypeName);
					
					if(vehicle != null) {
						if(vehicle.getEngineType().equals(engineType.getId())) {
							vehicleSelection = i;
						}
					}
					
				}
				spinEngineType.setSelection(vehicleSelection);
				

			}catch(Exception e) {
				L.i(logTag, "spinEngineType ex: " + e.toString());
			}
			
		}else {
			// Hiding these makes submitForm send empty engine_type and vehicle_model values.
			spinEngineType.setVisibility(View.GONE);
			engineTypeLabel.setVisibility(View.GONE);
			spinVehicleModel.setVisibility(View.GONE);
			vehicleModelLabel.setVisibility(View.GONE);
		}

	}

	/**
	 * Follows the same pattern as populateEngineTypes, but reads a JSONArray of objects with
	 * string "name" and "id". A missing key throws JSONException, which is logged and stops the
	 * filling. An empty array hides only the model spinner and its label.
	 */
	private void populateVehicleModels(Object response) {		
		vehicleModelAdapter = new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item);
		
		vehicleModelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		vehicleModel = (JSONArray)response;
		vehicleModelAdapter.clear();
		spinVehicleModel.setAdapter(vehicleModelAdapter);
		
		if(vehicleModel.length() > 0) {
			spinVehicleModel.setVisibility(View.VISIBLE);
			vehicleModelLabel.setVisibility(View.VISIBLE);
			int vehicleSelection = 0;
			try {
				for (int i = 0; i < vehicleModel.length(); i++) {
					JSONObject vModel = vehicleModel.getJSONObject(i);
					String modelName = vModel.getString("name");
					L.i(logTag, "spinVehicleModel: "+modelName);
					vehicleModelAdapter.add(modelName);
					
					if(vehicle != null) {
						// Compares the stored model id with each element's "id". Without a match,
						// position 0 is selected.
						if(vehicle.getVehicleModel().equals(vModel.getString("id"))) {
							vehicleSelection = i;
						}
					}
				}
				
				spinVehicleModel.setSelection(vehicleSelection);
				

			}catch(Exception e) {
				L.i(logTag, "spinVehicleModel ex: " + e.toString());
			}
		}else {
			spinVehicleModel.setVisibility(View.GONE);
			vehicleModelLabel.setVisibility(View.GONE);
		}

	}
	
	@Override
	public void onClick(View v) {
		// Compares view identity, so only the two buttons wired in onCreate do anything.
		if(v == submitButton) {
			submitForm();
		}else if(v == cancelButton) {
			finish();
		}
	}
	
	/**
	 * Maps spinner positions back to ids: the vehicle type comes from Constant.listVehicleType,
	 * the engine type from engineTypes and the model from vehicleModel's "id". vModelName
	 * therefore holds an id.
	 */
	private void submitForm() {

		int vto = vehicleTypeSpinner.getSelectedItemPosition();
		String vehicleTypeId = Constant.listVehicleType.get(vto).getId();
		
		String engTypeId = "";
		String vModelName = "";
		// Hidden spinners are skipped, so their values go out as the empty strings set above.
		if(spinEngineType.getVisibility() == View.VISIBLE) {
			
			int eto = spinEngineType.getSelectedItemPosition();
			engTypeId = engineTypes.get(eto).getId();
		}

		if(spinVehicleModel.getVisibility() == View.VISIBLE) {
			try {
				int vM = spinVehicleModel.getSelectedItemPosition();
				vModelName = vehicleModel.getJSONObject(vM).getString("id");
			}catch(Exception e) {
				
			}
		}
		String brName = brandInput.getText().toString();
		String mdName = modelNameInput.getText().toString();
		String color = colorInput.getText().toString();
		String frameNo = frameNoInput.getText().toString();
		String engineNo = engineNoInput.getText().toString();
		String prodYear = prodYearInput.getText().toString();
		String cylinderVolume = cylinderVolInput.getText().toString();
		String licensePlate = licensePlateInput.getText().toString();
		String remarks = remarksInput.getText().toString();
		
		// Only brand and model name are required, and only an exactly empty string fails. Text
		// made only of spaces passes, and every other field is sent as typed.
		if(brName.equals("")){
			CommonViews.showAlertDialog(context, "Please fill Brand name", "Close",null);
		}else if(mdName.equals("")){
			CommonViews.showAlertDialog(context, "Please fill Model Name", "Close",null);
		}else {
			// The dialog is stored in a field so the response handler can get it through
			// getProgressDialog. The HTTP client is passed along with it.
			progressDialog = CommonViews.showProgressDialog(VehicleAdd.this, "Please wait...", httpClient);
			RequestParams params = new RequestParams();
			// The member id comes from Constant.userObject, which must already be set.
			params.put("member_id",Constant.userObject.getId());
			// The "" + prefix turns each value into a String. A null id from getId would be sent
			// as the text "null".
			params.put("vehicle_type", ""+vehicleTypeId);
			params.put("engine_type", ""+engTypeId);
			params.put("vehicle_model", ""+vModelName);
			params.put("brand", ""+brName);
			params.put("model_name", ""+mdName);
			params.put("color", ""+color);
			params.put("frame_no", ""+frameNo);
			params.put("engine_no", ""+engineNo);
			params.put("production_year", ""+prodYear);
			params.put("cylinder_volume", ""+cylinderVolume);
			params.put("lisence_plate", ""+licensePlate);
			params.put("remarks", ""+remarks);
			// The id is sent only when editing, and new vehicles post without it.
			if(vehicle != null) {
				params.put("id",""+vehicle.getId());
			}
			// The post is asynchronous and returns at once. The outcome reaches only
			// responseHandler, and the form stays open until something finishes it.
			httpClient.post("http://api.example/vehicle.json", params, responseHandler);
		}
	}

	/**
	 * Private wrapper around finish, reached from outside through closeForm.
	 */
	private void finishActivity() {
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	    // The action bar's up button closes the screen like cancel does. The call still falls
	    // through to the superclass, whose result is returned.
	    case android.R.id.home:
	    	finish();
	        break;
	    default:
            break;
		}

		return super.onOptionsItemSelected(item);
	    
	}

}
