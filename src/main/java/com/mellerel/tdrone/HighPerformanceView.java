/*
 * Read-only detail screen for one performance journal entry passed in the "vobject" extra.
 * onCreate copies the record's fields into the text views. Edit hands the same object to
 * HighPerformanceAdd and finishes this screen; Close and the up arrow only finish.
 */
package com.mellerel.tdrone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.mellerel.tdrone.object.VehicleMaintenanceObject;
import com.mellerel.tdrone.object.VehicleObject;

public class HighPerformanceView extends SherlockActivity implements View.OnClickListener{

	private VehicleMaintenanceObject maintenanceObject ;
	
	private TextView vehicleNameView ;
	private TextView perfTypeView ;
	private TextView perfSubTypeView ;
	private TextView createdAtView ;
	private TextView descriptionView ;
	private TextView locationView ;
	private TextView commentsView ;
	
	private Button editButton ;
	private Button closeButton ;
	
	protected VehicleObject selectedVehicle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_performance_detail);
		
		getSupportActionBar().setTitle("New Journal Detail");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		Bundle extras = getIntent().getExtras();
		
		if (extras!= null){
			// Every view below is filled from this record.
			maintenanceObject = (VehicleMaintenanceObject) extras.getSerializable("vobject");			
		}
		
		vehicleNameView = (TextView) findViewById(R.id.vehicleName);
		vehicleNameView.setText(maintenanceObject.getVehicleNameDisplay());
		
		perfTypeView = (TextView) findViewById(R.id.perfTypeView);
		perfTypeView.setText(maintenanceObject.getPerfTypeName());
		
		perfSubTypeView = (TextView) findViewById(R.id.perfSubTypeView);
		perfSubTypeView.setText(maintenanceObject.getPerfSubTypeName());
		
		createdAtView = (TextView) findViewById(R.id.createdAt);
		
		descriptionView = (TextView) findViewById(R.id.desc);
		
		locationView = (TextView) findViewById(R.id.location);
		
		commentsView = (TextView) findViewById(R.id.comments);
		
		createdAtView.setText(maintenanceObject.getCreatedAt());
		descriptionView.setText(maintenanceObject.getDescription());
		locationView.setText(maintenanceObject.getLocation());
		commentsView.setText(maintenanceObject.getComments());
		
		editButton = (Button) findViewById(R.id.editButton);
		editButton.setOnClickListener(this);
		
		closeButton = (Button) findViewById(R.id.closeButton);
		closeButton.setOnClickListener(this);
	}
	
	
	
	@Override
	public void onClick(View v) {
		if (v == editButton){
			Intent i = new Intent(this, HighPerformanceAdd.class);
			// HighPerformanceAdd reads this same "vobject" key and opens in edit mode.
			i.putExtra("vobject", maintenanceObject);
			startActivity(i);
			// Finishing here means that leaving the editor returns to the screen below, not to
			// this detail, whose values may be outdated after a save.
			closeActivity();
		}
		else if (v == closeButton){
			closeActivity();
		}
	}
	
	private void closeActivity(){
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {


		switch (item.getItemId()) {		
		
		case android.R.id.home:
			// The up arrow acts as Close.
			closeActivity();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
