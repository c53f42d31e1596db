/*
 * Saves the screen's pixel size in MyPrefs, shows a white pulse indicator and asks the service for
 * the city list. When the reply arrives, its text goes to MainActivity as the "city" extra and the
 * splash finishes, so back does not return here.
 */
package rmc.app.safewater;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rmc.app.safewater.loading.AVLoadingIndicatorView;
import rmc.app.safewater.ws.JSONCall;
import rmc.app.safewater.ws.JsonCallEndListener;

public class Splash extends Activity {

	AVLoadingIndicatorView loadingView;
	MyApplication myApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Display size in pixels for the current orientation, as getMetrics reports it.
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int h = dm.heightPixels;
		int w = dm.widthPixels;

		MyPrefs myPrefs = new MyPrefs(this);

		// Written on every launch, replacing earlier values.
		myPrefs.setWidth(w);
		myPrefs.setHeight(h);

		myApp = (MyApplication) getApplicationContext();

		setContentView(R.layout.splash);

		loadingView = (AVLoadingIndicatorView) findViewById(R.id.indicator);

		loadingView.setIndicatorColor(Color.WHITE);
		loadingView.setIndicator("BallPulseIndicator");

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("ck", ""));

		new JSONCall(this, "http://service.example/safewater.asmx/city", new JsonCallEndListener<String>() {
			@Override
			public void onTaskError(String result) {

			}

			@Override
			public void onTaskComplete(Object result) {

				// The reply is forwarded unparsed; MainActivity parses it with
				// DataManager.getCities.
				Intent mainIntent = new Intent(Splash.this, MainActivity.class);
				mainIntent.putExtra("city", result.toString());
				startActivity(mainIntent);
				finish();
			}
		}, "", nameValuePairs, false).execute();
	}

}
