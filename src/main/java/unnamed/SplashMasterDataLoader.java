/*
 * Builds the vehicle-type tree from the JSON array in the master_data string resource. Each
 * element needs "id", "name" and an "engine_type" array, and each engine needs "id", "name" and a
 * "vehicle_model" array, which is handed as is to its ObjectCommon. Results go into
 * Constant.masterJsonArray and Constant.listVehicleType, and Splash.onMasterDataLoaded is called
 * afterwards whether or not parsing worked.
 */
package unnamed;

import com.mellerel.tdrone.Constant;
import com.mellerel.tdrone.R;
import com.mellerel.tdrone.Splash;
import com.mellerel.tdrone.object.ObjectCommon;
import com.mellerel.tdrone.utils.L;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashMasterDataLoader implements Runnable {
    final Splash splash;

    public SplashMasterDataLoader(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        String jsonString = splash.getResources().getString(R.string.master_data);

        try {
            // Cleared first so running the loader again does not append a second copy of every
            // type.
            Constant.listVehicleType.clear();
            Constant.masterJsonArray = new JSONArray(jsonString);
            for (int i = 0; i < Constant.masterJsonArray.length(); i++) {
                JSONObject vType = Constant.masterJsonArray.getJSONObject(i);

                L.i("SPLASH", "vek type: " + vType.getString("name"));
                String id = vType.getString("id");
                String name = vType.getString("name");
                JSONArray array = vType.getJSONArray("engine_type");

                ArrayList<ObjectCommon> listEngine = new ArrayList<>();
                if (array.length() > 0) {
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject engineObject = array.getJSONObject(j);

                        String engineId = engineObject.getString("id");
                        String engineName = engineObject.getString("name");
                        JSONArray modelArray = engineObject.getJSONArray("vehicle_model");

                        listEngine.add(new ObjectCommon(engineId, engineName, modelArray));
                    }
                }

                Constant.listVehicleType.add(new ObjectCommon(id, name, listEngine));
            }
        } catch (Exception e) {
            // An exception stops the loop but keeps the types added so far: if the third element
            // lacks "engine_type", the list holds two entries.
            L.i("SPLASH", "get master ex: " + e.toString());
        }

        Splash.onMasterDataLoaded(splash);
    }
}
