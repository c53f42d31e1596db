/*
 * Application subclass with two helpers: a connectivity check through the system
 * ConnectivityManager, and a test of whether a string holds a JSON array or object.
 */
package rmc.app.safewater;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MyApplication extends Application {

	public boolean isInternetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// False when there is no active network at all, and also when one exists but is not
		// connected.
		return activeNetwork != null && activeNetwork.isConnected();
	}

	/**
	 * True when the text parses as a JSON array or object.
	 */
	public boolean isJson(String text) {
		try {
			Object value = new JSONTokener(text).nextValue();
			// A JSON string, number or literal such as true parses without error but still gives
			// false here.
			return value instanceof JSONArray || value instanceof JSONObject;
		} catch (JSONException e) {
			return false;
		}
	}
}
