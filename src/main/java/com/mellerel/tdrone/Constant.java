package com.mellerel.tdrone;

import com.mellerel.tdrone.object.UserObject;

import java.util.ArrayList;

import org.json.JSONArray;

public class Constant {
	
	public static final String APPID = "tdrone201411";
	public static final String URL_ROOT = "http://service.example";
	
	public static UserObject userObject;
	
	public static final String PREF_MYPROFILE = "TDRONE_MY_PROFILE_NEW";
	public static final ArrayList listMyVehicleObject = new ArrayList();
	public static JSONArray masterJsonArray;
	
	public static ArrayList list_vehicle_type_pair = new ArrayList();
	public static ArrayList list_engine_type_pair = new ArrayList();
	public static ArrayList list_vehicle_model_pair = new ArrayList();
	public static ArrayList list_vehicle_equipment_pair = new ArrayList();
	
	public static ArrayList listVehicleType = new ArrayList();
	
	public static ArrayList vehicle_purpose_type = new ArrayList();
	public static ArrayList vehicle_purpose_sub_type = new ArrayList();
	
	public static ArrayList list_vehicle_perf_type = new ArrayList();
	public static ArrayList list_vehicle_perf_sub_type = new ArrayList();
	public static ArrayList list_vehicle_type_perf_type = new ArrayList();
	
	public static ArrayList list_country_ref = new ArrayList();
	
}
