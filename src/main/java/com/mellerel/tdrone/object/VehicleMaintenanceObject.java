/*
 * One journal entry as shown on maintenance and high performance screens: the raw ids of vehicle,
 * perf type, sub type and equipment, the free text fields, and the display names for those ids. It
 * is Serializable so screens can pass it in an Intent extra, as JournalTest does under "vobject".
 * Values are fixed after construction except journalType.
 */
package com.mellerel.tdrone.object;

import java.io.Serializable;

public class VehicleMaintenanceObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id, vehicleID, perfType, perfSubType, equipment, description, location, comments, createdAt, vehicleNameDisplay, perfTypeName, perfSubTypeName, equipmentName;

	/**
	 * Thirteen positional strings; the last four are display names, shown as given and not derived
	 * from the id arguments earlier in the list.
	 */
	public VehicleMaintenanceObject(String id, String vehicleID, String perfType, String perfSubType, String equipment, String description, String location, String comments, String createdAt, String vehicleNameDisplay, String perfTypeName, String perfSubTypeName, String equipmentName) {
		this.id = id;
		this.vehicleID = vehicleID;
		this.perfType = perfType;
		this.perfSubType = perfSubType;
		this.equipment = equipment;
		this.description = description;
		this.location = location;
		this.comments = comments;
		this.createdAt = createdAt;
		this.vehicleNameDisplay = vehicleNameDisplay;
		this.perfTypeName = perfTypeName;
		this.perfSubTypeName = perfSubTypeName;
		this.equipmentName = equipmentName;
	}

	/**
	 * Not set by the constructor, so it is null until setJournalType runs; it has no getter but is
	 * still serialized with the object.
	 */
	private String journalType;

	public void setJournalType(String journalType) {
		this.journalType = journalType;
	}

	public String getId() {
		return id;
	}

	public String getVehicleID() {
		return vehicleID;
	}

	public String getPerfType() {
		return perfType;
	}

	public String getPerfSubType() {
		return perfSubType;
	}

	public String getEquipment() {
		return equipment;
	}

	public String getDescription() {
		return description;
	}

	public String getLocation() {
		return location;
	}

	public String getComments() {
		return comments;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getVehicleNameDisplay() {
		return vehicleNameDisplay;
	}

	public String getPerfTypeName() {
		return perfTypeName;
	}

	public String getPerfSubTypeName() {
		return perfSubTypeName;
	}

	public String getEquipmentName() {
		return equipmentName;
	}
}
