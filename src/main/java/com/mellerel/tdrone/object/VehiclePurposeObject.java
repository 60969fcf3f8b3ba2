/*
 * Immutable link between a vehicle and a purpose type and sub type, with display names for list
 * rows. PurposeItemClickListener puts it in an Intent as "vobject", and
 * PurposeDeleteConfirmListener removes it from the list by the same instance, since equals is not
 * overridden.
 */
package com.mellerel.tdrone.object;

import java.io.Serializable;

public class VehiclePurposeObject implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * memberId is stored but has no getter.
	 */
	private String id, vehicleId, memberId, purposeType, purposeSubType, vehicleNameDisplay, purposeTypeName, purposeSubTypeName;

	public VehiclePurposeObject(String id, String vehicleId, String memberId, String purposeType, String purposeSubType, String vehicleNameDisplay, String purposeTypeName, String purposeSubTypeName) {
		this.id = id;
		this.vehicleId = vehicleId;
		this.memberId = memberId;
		this.purposeType = purposeType;
		this.purposeSubType = purposeSubType;
		this.vehicleNameDisplay = vehicleNameDisplay;
		this.purposeTypeName = purposeTypeName;
		this.purposeSubTypeName = purposeSubTypeName;
	}

	public String getId() {
		return id;
	}

	public String getVehicleId() {
		return vehicleId;
	}

	public String getPurposeType() {
		return purposeType;
	}

	public String getPurposeSubType() {
		return purposeSubType;
	}

	public String getVehicleNameDisplay() {
		return vehicleNameDisplay;
	}

	public String getPurposeTypeName() {
		return purposeTypeName;
	}

	public String getPurposeSubTypeName() {
		return purposeSubTypeName;
	}
}
