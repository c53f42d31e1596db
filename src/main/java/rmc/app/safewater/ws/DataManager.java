/*
 * Turns JSON array text into lists of string maps, with one map per array element, keyed by the
 * constant names below. getCities reads a city id and name, and getWaterResult reads three
 * property fields and a result field. Each method appends to a list field of the instance and
 * returns that same list, so repeated calls on one instance accumulate entries.
 */
package rmc.app.safewater.ws;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataManager {

    
    /**
     * Never cleared, so entries from every getCities call on this instance stay in it.
     */
    ArrayList<HashMap<String, String>> cities = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
    
    public static final String REG_CITY_ID = "fld_city_id";
    public static final String REG_CITY_NAME = "fld_city_name";
    
    public static final String PHYSICAL_PROPERTY = "PP";
    public static final String BIOLOGICAL_PROPERTY = "BP";
    public static final String CHEMICAL_PROPERTY = "CP";
    public static final String WATER_RESULT = "WATER_RESULT";
    

    public List<HashMap<String, String>> getCities(String str) {
        try {
            // An empty string, such as an empty reply, is not a JSON array. The
            // exception is logged and the list is returned unchanged.
            JSONArray jArray = new JSONArray(str);

            for (int i = 0; i < jArray.length(); i++) {
                HashMap<String, String> maps = new HashMap<String, String>();
                JSONObject jObj = jArray.getJSONObject(i);

                // getString throws when a key is missing or null, which ends the loop there, while
                // maps added for earlier elements stay in the list.
                maps.put(REG_CITY_ID, jObj.getString(REG_CITY_ID));
                maps.put(REG_CITY_NAME, jObj.getString(REG_CITY_NAME));
 

                cities.add(maps);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cities;
    }
    
    public List<HashMap<String, String>> getWaterResult(String str) {
        try {
            JSONArray jArray = new JSONArray(str);

            for (int i = 0; i < jArray.length(); i++) {
                HashMap<String, String> maps = new HashMap<String, String>();
                JSONObject jObj = jArray.getJSONObject(i);

                maps.put(PHYSICAL_PROPERTY, jObj.getString(PHYSICAL_PROPERTY));
                maps.put(BIOLOGICAL_PROPERTY, jObj.getString(BIOLOGICAL_PROPERTY));
                maps.put(CHEMICAL_PROPERTY, jObj.getString(CHEMICAL_PROPERTY));
                maps.put(WATER_RESULT, jObj.getString(WATER_RESULT));
 

                // As with cities, a failing element ends the loop but keeps the rows added before
                // it.
                result.add(maps);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }
}
