/*
 * Shows a progress splash and, after a one-second delay, fetches all master reference data in a
 * single request. The delayed runnable and the response handler both receive this activity and
 * call back through the static accessors. onMasterDataLoaded starts the request and
 * storeMasterData parses the reply. parseMaster refills the shared Constant lists (vehicle,
 * engine, model, performance, equipment, purpose and country references) that other screens read,
 * such as PurposeAdd's purpose spinners. closeSplash finishes the activity.
 */
package com.mellerel.tdrone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.SherlockActivity;
import com.mellerel.tdrone.object.CountryObject;
import com.mellerel.tdrone.object.ObjectCommon;
import com.mellerel.tdrone.utils.L;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.SplashMasterDataLoader;
import unnamed.SplashDataResponseHandler;

public class Splash extends SherlockActivity {

	/**
	 * Created while the activity is being constructed on the main thread, so posted runnables run
	 * on that thread's looper.
	 */
	private Handler handler = new Handler();
	private String tag = "Splash";
	private Context context;
	private ProgressBar progressBar;

	private AsyncHttpClient client = new AsyncHttpClient();
	private AsyncHttpResponseHandler masterResponseHandler = new SplashDataResponseHandler(this);

	// Accessors used by the delayed loader and the response handler
	public static void onMasterDataLoaded(Splash splash){
		splash.startLoading();
	}

	/**
	 * Passes the raw master response body to parseMaster.
	 */
	public static void storeMasterData(Splash splash, String s){
		splash.parseMaster(s);
	}

	public static ProgressBar getProgressBar(Splash splash){
		return splash.progressBar;
	}

	public static Context getActivityContext(Splash splash){
		return splash.context;
	}

	public static void closeSplash(Splash splash){
		splash.closeScreen();
	}

	public static String getTag(Splash splash){
		return splash.tag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		progressBar = (ProgressBar)findViewById(R.id.splashProgressBar);

		context = this;

		// start loading master data after a short delay
		handler.postDelayed(new SplashMasterDataLoader(this), 1000);

	}

	private void startLoading(){
		// Reveals the progress bar just before the request; hiding it is up to the handler,
		// through getProgressBar.
		progressBar.setVisibility(View.VISIBLE);
		String baseUrl = "http://service.example/master.json?table=all";
		client.get(baseUrl, masterResponseHandler);

	}
	/**
	 * Expects {"result":{section:{"data":[...]}}} for every section, read in the order below. Each
	 * list is cleared just before its own section is read. If a section throws, the lists before
	 * it are refreshed, that one is partial, and the later ones keep their old contents.
	 */
	private void parseMaster(String ms){
		try{
			JSONObject resp = new JSONObject(ms);
			JSONObject result = resp.getJSONObject("result");

			JSONObject vehicle_type = result.getJSONObject("vehicle_type");
			JSONArray vehicle_type_data = vehicle_type.getJSONArray("data");

			Constant.list_vehicle_type_pair.clear();
			Constant.list_vehicle_type_perf_type.clear();

			for (int i=0; i<vehicle_type_data.length();i++){
				JSONObject data = vehicle_type_data.getJSONObject(i);
				Constant.list_vehicle_type_pair.add(new BasicNameValuePair(data.getString("id"), data.getString("name")));
				// optJSONArray gives null when a vehicle type has no "vehicle_perf_type" array,
				// instead of throwing as getJSONArray would.
				Constant.list_vehicle_type_perf_type.add(new ObjectCommon(data.getString("id"), data.getString("name"), data.optJSONArray("vehicle_perf_type") ));
			}

			JSONObject engine_type = result.getJSONObject("engine_type");
			JSONArray engine_type_data = engine_type.getJSONArray("data");

			Constant.list_engine_type_pair.clear();
			for (int i=0; i<engine_type_data.length(); i++){
				JSONObject data = engine_type_data.getJSONObject(i);
				Constant.list_engine_type_pair.add(new BasicNameValuePair(data.getString("id"), data.getString("name")));
			}

			JSONObject vehicle_model = result.getJSONObject("vehicle_model");
			JSONArray vehicle_model_data = vehicle_model.getJSONArray("data");

			Constant.list_vehicle_model_pair.clear();
			for (int i=0; i<vehicle_model_data.length(); i++){
				JSONObject data = vehicle_model_data.getJSONObject(i);
				Constant.list_vehicle_model_pair.add(new BasicNameValuePair(data.getString("id"), data.getString("name")));
			}

			JSONObject vehicle_perf_type = result.getJSONObject("vehicle_perf_type");
			JSONArray vehicle_perf_type_data = vehicle_perf_type.getJSONArray("data");

			Constant.list_vehicle_perf_type.clear();
			for (int i=0; i<vehicle_perf_type_data.length(); i++){
				JSONObject data = vehicle_perf_type_data.getJSONObject(i);
				Constant.list_vehicle_perf_type.add(new ObjectCommon(data.getString("id"), data.getString("name"), data.getString("vehicle_type")));
			}

			JSONObject vehicle_perf_sub_type = result.getJSONObject("vehicle_perf_sub_type");
			JSONArray vehicle_perf_sub_type_data = vehicle_perf_sub_type.getJSONArray("data");

			Constant.list_vehicle_perf_sub_type.clear();
			for (int i=0; i<vehicle_perf_sub_type_data.length(); i++){
				JSONObject data = vehicle_perf_sub_type_data.getJSONObject(i);
				Constant.list_vehicle_perf_sub_type.add(new ObjectCommon(data.getString("id"), data.getString("name"), data.getString("vehicle_type")));
			}


			JSONObject vehicle_equipment = result.getJSONObject("vehicle_equipment");
			JSONArray vehicle_equipment_data = vehicle_equipment.getJSONArray("data");

			Constant.list_vehicle_equipment_pair.clear();
			for (int i=0; i<vehicle_equipment_data.length(); i++){
				JSONObject data = vehicle_equipment_data.getJSONObject(i);
				Constant.list_vehicle_equipment_pair.add(new BasicNameValuePair(data.getString("id"), data.getString("name")));
			}

			JSONObject vehicle_purpose_type = result.getJSONObject("vehicle_purpose_type");
			JSONArray vehicle_purpose_type_data = vehicle_purpose_type.getJSONArray("data");

			Constant.vehicle_purpose_type.clear();
			for (int i=0; i<vehicle_purpose_type_data.length(); i++){
				JSONObject data = vehicle_purpose_type_data.getJSONObject(i);	
				L.i(tag, "vehicle_purpose_type => " + data.getString("name"));
				// Purpose types carry no extra object. PurposeAdd filters them only by id.
				Constant.vehicle_purpose_type.add(new ObjectCommon(data.getString("id"), data.getString("name"), null));
			}

			JSONObject vehicle_purpose_sub_type = result.getJSONObject("vehicle_purpose_sub_type");
			JSONArray vehicle_purpose_sub_type_data = vehicle_purpose_sub_type.getJSONArray("data");

			Constant.vehicle_purpose_sub_type.clear();
			for (int i=0; i<vehicle_purpose_sub_type_data.length(); i++){
				JSONObject data = vehicle_purpose_sub_type_data.getJSONObject(i);
				// The vehicle_type string is kept as-is; PurposeAdd later splits it on commas to
				// match vehicle types.
				Constant.vehicle_purpose_sub_type.add(new ObjectCommon(data.getString("id"), data.getString("name"), data.getString("vehicle_type")));
			}

			JSONObject ref_country = result.getJSONObject("ref_country");
			JSONArray ref_country_data = ref_country.getJSONArray("data");

			Constant.list_country_ref.clear();
			for (int i=0; i<ref_country_data.length(); i++){
				JSONObject data = ref_country_data.getJSONObject(i);
				Constant.list_country_ref.add(new CountryObject(data.getString("id"), data.getString("name"), data.getString("iso_code_2"), data.getString("iso_code_3")));
			}




		} catch (Exception e){
			// Failures are only logged; the user sees no error from this method.
			L.i(tag, "prosesMaster => " + e.toString());
		}
	}
	/*
	 * Method close the Splash window
	 */
	private void closeScreen(){
		finish();
	}
}
