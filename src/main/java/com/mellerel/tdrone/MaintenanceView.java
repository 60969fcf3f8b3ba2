/*
 * Displays one maintenance record, passed as the "vobject" extra, as read-only text. Edit hands
 * the same record to MaintenanceAdd and finishes this screen, so going back does not return to the
 * old values. Without extras, no view is bound and no button listener is set.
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
import com.mellerel.tdrone.object.VehicleMaintenanceObject;
import com.mellerel.tdrone.utils.L;

public class MaintenanceView extends SherlockActivity implements View.OnClickListener {
	private String tag = "MaintenanceView";
	private Context activityContext;
	
	private VehicleMaintenanceObject maintenance;
	
	private TextView vehicleNameView, equipmentView, dateView, descriptionView, locationView, commentsView;
	private Button editButton, closeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintenance_view);
		activityContext = MaintenanceView.this;
		
		getSupportActionBar().setTitle("New Maintenance");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Every view lookup and listener is set up inside this branch. With no extras, the buttons
		// do nothing when tapped, although the home arrow still closes the screen.
		Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
        	maintenance = (VehicleMaintenanceObject) extras.getSerializable("vobject");
        	
        	L.i(tag, "vehicle: "+maintenance.getVehicleNameDisplay());
        	
        	// The layout reuses the add form's ids, but here those views are bound as TextViews.
        	vehicleNameView = (TextView) findViewById(R.id.vehicle_spinner);
        	vehicleNameView.setText(maintenance.getVehicleNameDisplay());
        	
        	equipmentView = (TextView) findViewById(R.id.equipment_spinner);
        	equipmentView.setText(maintenance.getEquipmentName());
        	
        	dateView = (TextView) findViewById(R.id.date_field);
        	dateView.setText(maintenance.getCreatedAt());
        	
        	descriptionView = (TextView) findViewById(R.id.description_field);
        	descriptionView.setText(maintenance.getDescription());
        	
        	locationView = (TextView) findViewById(R.id.location_field);
        	locationView.setText(maintenance.getLocation());
        	
        	commentsView = (TextView) findViewById(R.id.comments_field);
        	commentsView.setText(maintenance.getComments());
        	
        	// The save_button id serves as the edit button on this screen.
        	editButton = (Button) findViewById(R.id.save_button);
        	editButton.setOnClickListener(this);
        	
        	closeButton = (Button) findViewById(R.id.cancel_button);
        	closeButton.setOnClickListener(this);
        }
	}

	@Override
	public void onClick(View v) {
		if(v == editButton) {
			// The record goes to MaintenanceAdd under the same "vobject" key, which puts that
			// screen into edit mode.
			Intent i = new Intent(activityContext, MaintenanceAdd.class);
			i.putExtra("vobject", maintenance);
			startActivity(i);
			finish();
		} else if(v == closeButton) {
			finish();
		}
	}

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
}
