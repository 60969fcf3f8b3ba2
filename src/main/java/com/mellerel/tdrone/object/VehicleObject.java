/*
 * Immutable record of one member vehicle: type, engine type and model as ids next to their display
 * names, plus brand, model name, color, frame and engine numbers, production year, cylinder
 * volume, plate and remarks. Every value, numbers included, is kept as the string it was
 * constructed with, and the class is Serializable so it can travel in an Intent extra.
 */
package com.mellerel.tdrone.object;

import java.io.Serializable;

public class VehicleObject implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id, vehicleType, engineType, vehicleModel, brand, modelName, color, frameNo, engineNo, prodYear, cylinderVol, licensePlate, remarks, vehicleTypeName, engineTypeName, vehicleModelName;

	/**
	 * Sixteen positional strings; the three id arguments come before the three matching names at
	 * the end, and both groups keep the same type, engine, model order.
	 */
	public VehicleObject(String id, String vehicleType, String engineType, String vehicleModel, String brand, String modelName, String color, String frameNo, String engineNo, String prodYear, String cylinderVol, String licensePlate, String remarks, String vehicleTypeName, String engineTypeName, String vehicleModelName) {
		this.id = id;
		this.vehicleType = vehicleType;
		this.engineType = engineType;
		this.vehicleModel = vehicleModel;
		this.brand = brand;
		this.modelName = modelName;
		this.color = color;
		this.frameNo = frameNo;
		this.engineNo = engineNo;
		this.prodYear = prodYear;
		this.cylinderVol = cylinderVol;
		this.licensePlate = licensePlate;
		this.remarks = remarks;
		this.vehicleTypeName = vehicleTypeName;
		this.engineTypeName = engineTypeName;
		this.vehicleModelName = vehicleModelName;
	}

	public String getId() {
		return id;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public String getEngineType() {
		return engineType;
	}

	public String getVehicleModel() {
		return vehicleModel;
	}

	public String getBrand() {
		return brand;
	}

	public String getModelName() {
		return modelName;
	}

	public String getColor() {
		return color;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public String getEngineNo() {
		return engineNo;
	}

	/**
	 * prodYear and cylinderVol are text: a caller that compares or adds them has to parse them and
	 * handle non-numeric input.
	 */
	public String getProdYear() {
		return prodYear;
	}

	public String getCylinderVol() {
		return cylinderVol;
	}

	public String getLicensePlate() {
		return licensePlate;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getVehicleTypeName() {
		return vehicleTypeName;
	}

	public String getEngineTypeName() {
		return engineTypeName;
	}

	public String getVehicleModelName() {
		return vehicleModelName;
	}
}
