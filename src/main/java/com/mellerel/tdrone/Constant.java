/*
 * Process-wide static state that the activities share: the signed-in user, the cached list of the
 * member's vehicles, and the reference lists that screens read when they fill spinners. Nothing
 * here is reset on its own, so each list keeps its contents until a caller clears or replaces it.
 */
package com.mellerel.tdrone;

import com.mellerel.tdrone.object.CountryObject;
import com.mellerel.tdrone.object.ObjectCommon;
import com.mellerel.tdrone.object.UserObject;
import com.mellerel.tdrone.object.VehicleObject;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class Constant {
	
	public static final String APPID = "tdrone201411";
	public static final String URL_ROOT = "http://service.example";
	
	/**
	 * Null until Login stores the parsed user; screens read it to build request parameters.
	 */
	public static UserObject userObject;
	
	public static final String PREF_MYPROFILE = "TDRONE_MY_PROFILE_NEW";
	/**
	 * The reference is final but the contents change: HighPerformanceAdd clears and refills it,
	 * and its spinner positions index straight into it.
	 */
	public static final ArrayList<VehicleObject> listMyVehicleObject = new ArrayList<VehicleObject>();
	public static JSONArray masterJsonArray;
	
	public static ArrayList list_vehicle_type_pair = new ArrayList();
	public static ArrayList list_engine_type_pair = new ArrayList();
	public static ArrayList list_vehicle_model_pair = new ArrayList();
	public static ArrayList<BasicNameValuePair> list_vehicle_equipment_pair = new ArrayList<BasicNameValuePair>();
	
	public static ArrayList<ObjectCommon> listVehicleType = new ArrayList<ObjectCommon>();
	
	public static ArrayList<ObjectCommon> vehicle_purpose_type = new ArrayList<ObjectCommon>();
	public static ArrayList<ObjectCommon> vehicle_purpose_sub_type = new ArrayList<ObjectCommon>();
	
	public static ArrayList list_vehicle_perf_type = new ArrayList();
	public static ArrayList list_vehicle_perf_sub_type = new ArrayList();
	/**
	 * HighPerformanceAdd reads each entry as an ObjectCommon whose id is a vehicle type and whose
	 * object is a JSONArray of performance types.
	 */
	public static ArrayList list_vehicle_type_perf_type = new ArrayList();
	
	public static ArrayList<CountryObject> list_country_ref = new ArrayList<CountryObject>();
	
}
