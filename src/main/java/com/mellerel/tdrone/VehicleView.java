/*
 * Shows one vehicle read-only, taken from the serialized VehicleObject under "vobject" in the
 * launching intent. It fills text views and hides rows that do not apply: engine type and model
 * when their ids are "0", and certain fields for vehicle type ids "4" and "5". The edit button
 * hands the same object to VehicleAdd and closes this screen.
 */
package com.mellerel.tdrone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mellerel.tdrone.object.VehicleObject;
import com.loopj.android.http.AsyncHttpClient;

public class VehicleView extends SherlockActivity implements View.OnClickListener {


	private Context context;
	private VehicleObject vehicle;
	private Button editButton;
	
	private TextView  vehicleTypeNameView, engineTypeView, vehicleModelView, 
	brandView, modelNameView, colorView, frameNoView, engineNoView, prodYearView, 
	cylinderVolView, licensePlateView, remarksView ;
	
	private TextView engineTypeLabel, vehicleModelLabel, brandLabel, modelNameLabel, colorLabel, frameNoLabel, engineNoLabel, prodYearLabel ;
	
	private String logTag = "VehicleView";
	private  AsyncHttpClient httpClient = new AsyncHttpClient();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_vehicle_view);
		
		engineTypeLabel = (TextView) findViewById(R.id.engine_type_label);
		vehicleModelLabel = (TextView) findViewById(R.id.vehicle_model_label);
		brandLabel = (TextView) findViewById(R.id.brand_label);
		modelNameLabel = (TextView) findViewById(R.id.model_name_label);
		colorLabel = (TextView) findViewById(R.id.color_label);
		frameNoLabel = (TextView) findViewById(R.id.frame_no_label);
		engineNoLabel = (TextView) findViewById(R.id.engine_no_label);
		prodYearLabel = (TextView) findViewById(R.id.prod_year_label);
		
		context = this;
		getSupportActionBar().setTitle("My Vehicle Detail");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle bundle = getIntent().getExtras(); 
		// The extras must carry a vehicle, since every line below dereferences it without a null
		// check.
		if(bundle != null) {
			vehicle = (VehicleObject)bundle.getSerializable("vobject");
		}
		
		vehicleTypeNameView = (TextView) findViewById(R.id.vehicle_type_name);
		vehicleTypeNameView.setText(vehicle.getVehicleTypeName());
		
		engineTypeView = (TextView) findViewById(R.id.engine_type_name);
		vehicleModelView = (TextView) findViewById(R.id.vehicle_model);
		
		// An engine type of "0" hides both the engine-type row and the model row, whatever the
		// model id is. The model row shows only when both ids differ from "0".
		if(!vehicle.getEngineType().equals("0")) {
			engineTypeView.setText(vehicle.getEngineTypeName());
		
			if(!vehicle.getVehicleModel().equals("0")) {
				vehicleModelView.setText(vehicle.getVehicleModelName());
			}else {
				vehicleModelLabel.setVisibility(View.GONE);
				vehicleModelView.setVisibility(View.GONE);
			}
		}else {
			engineTypeLabel.setVisibility(View.GONE);
			vehicleModelLabel.setVisibility(View.GONE);
			engineTypeView.setVisibility(View.GONE);
			vehicleModelView.setVisibility(View.GONE);
		}
		
		brandView = (TextView) findViewById(R.id.brand_view);
		brandView.setText(vehicle.getBrand());
		
		modelNameView = (TextView) findViewById(R.id.model_name_view);
		modelNameView.setText(vehicle.getModelName());
		
		colorView = (TextView) findViewById(R.id.color_view);
		colorView.setText(vehicle.getColor());
		frameNoView = (TextView) findViewById(R.id.frame_no_view);
		frameNoView.setText(vehicle.getFrameNo());
		engineNoView = (TextView) findViewById(R.id.engine_no_view);
		engineNoView.setText(vehicle.getEngineNo());
		prodYearView = (TextView) findViewById(R.id.prod_year_view);
		prodYearView.setText(vehicle.getProdYear());
		cylinderVolView = (TextView) findViewById(R.id.cylinder_volume_view);
		cylinderVolView.setText(vehicle.getCylinderVol());
		licensePlateView = (TextView) findViewById(R.id.license_plate_view);
		licensePlateView.setText(vehicle.getLicensePlate());
		remarksView = (TextView) findViewById(R.id.remarks_view);
		remarksView.setText(vehicle.getRemarks());
		
		editButton = (Button) findViewById(R.id.submit);
		editButton.setOnClickListener(this);

		// Vehicle types "5" and "4" share a hidden set: the brand, frame number, model name and
		// engine number labels, plus the frame number, cylinder volume, engine number and license
		// plate views. Type "5" also hides the color label and production-year view. Type "4" also
		// hides the production-year label and remarks view. Any other id shows everything, and the
		// brand, model name and color views stay visible in all cases.
		String selectedId = vehicle.getVehicleType();
		if(selectedId.equals("5")) {
			brandLabel.setVisibility(View.GONE);
			frameNoLabel.setVisibility(View.GONE);
			modelNameLabel.setVisibility(View.GONE);
			engineNoLabel.setVisibility(View.GONE);
			colorLabel.setVisibility(View.GONE);
			
			frameNoView.setVisibility(View.GONE);
			cylinderVolView.setVisibility(View.GONE);
			engineNoView.setVisibility(View.GONE);
			licensePlateView.setVisibility(View.GONE);
			prodYearView.setVisibility(View.GONE);
		}else if(selectedId.equals("4")) {
			brandLabel.setVisibility(View.GONE);
			frameNoLabel.setVisibility(View.GONE);
			modelNameLabel.setVisibility(View.GONE);
			engineNoLabel.setVisibility(View.GONE);
			prodYearLabel.setVisibility(View.GONE);
			
			frameNoView.setVisibility(View.GONE);
			cylinderVolView.setVisibility(View.GONE);
			engineNoView.setVisibility(View.GONE);
			licensePlateView.setVisibility(View.GONE);
			remarksView.setVisibility(View.GONE);
		}
		
		
	}
	
	
	/**
	 * Opens VehicleAdd in edit mode with the same vehicle under "vobject", then finishes, so going
	 * back from the editor does not return to this screen.
	 */
	@Override
	public void onClick(View v) {
		if(v == editButton) {
			Intent intent = new Intent(context, VehicleAdd.class);
			intent.putExtra("vobject", vehicle);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	    // The up button closes the screen. The call still falls through to the superclass, whose
	    // result is returned.
	    case android.R.id.home:
	    	finish();
	        break;
	    default:
            break;
		}

		return super.onOptionsItemSelected(item);
	    
	}

}
