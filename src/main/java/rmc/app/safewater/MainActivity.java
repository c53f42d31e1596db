/*
 * Lets the user pick a date and a city, then fetches a water-test result for that pair. The
 * launching intent's "city" extra carries the city JSON. DataManager parses it into parallel name
 * and id lists, and a searchable bottom dialog fills metCity and cityPos. The date picker stores
 * zero-padded day, month and year fields. Submit checks both fields, posts them to the service,
 * and forwards a JSON reply with the shown texts to ResultActivity.
 */
package rmc.app.safewater;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rmc.app.safawater.edittext.MaterialEditText;
import rmc.app.safewater.loading.AVLoadingIndicatorView;
import rmc.app.safewater.ws.DataManager;
import rmc.app.safewater.ws.JSONCall;
import rmc.app.safewater.ws.JsonCallEndListener;

public class MainActivity extends ActionBarActivity {

	CustomActionBar actionbar;
	/**
	 * Zero-padded parts from the picker, kept apart because the request wants year-month-day while
	 * the field shows day-month-year.
	 */
	String date = null, month = null, year = null;
	DatePickerDialog datePickerDialog;
	Dialog dialogCity;
	ArrayAdapter<String> adapter;

	/**
	 * Parallel lists: index i of cityIds is the id of the city named at index i of cityNames.
	 */
	List<String> cityNames, cityIds;
	/**
	 * Index of the chosen city in both lists; stays -1 until a row is picked in the dialog.
	 */
	int cityPos = -1;

	MaterialEditText metDate, metCity;
	Button btnSubmit;
	AVLoadingIndicatorView loadingView;
	MyApplication myApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.deep_purple_500)));

		actionbar = new CustomActionBar(this, getSupportActionBar());
		actionbar.setEnglish("Gujarat Water");
		actionbar.setTypeface(CustomTypeface.getModern(this));

		myApp = (MyApplication) getApplicationContext();

		// Both lists are built only here, and showCityDialog and the submit handler read them.
		if (getIntent().hasExtra("city")) {
			cityNames = new ArrayList<String>();
			cityIds = new ArrayList<String>();
			DataManager dataManager = new DataManager();
			List<HashMap<String, String>> cities = dataManager.getCities(getIntent().getExtras().getString("city"));

			for (int i = 0; i < cities.size(); i++) {
				cityNames.add(cities.get(i).get(DataManager.REG_CITY_NAME));
				cityIds.add(cities.get(i).get(DataManager.REG_CITY_ID));
			}
		}

		setContentView(R.layout.activity_main);

		metDate = (MaterialEditText) findViewById(R.id.etDate);
		metCity = (MaterialEditText) findViewById(R.id.etCity);
		btnSubmit = (Button) findViewById(R.id.button1);
		loadingView = (AVLoadingIndicatorView) findViewById(R.id.indicator);

		metCity.setTextColor(Color.BLACK);
		metDate.setTextColor(Color.BLACK);

		loadingView.setIndicatorColor(getResources().getColor(R.color.deep_purple_500));
		loadingView.setIndicator("BallPulseIndicator");

		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The date is checked first, so the city error appears only once a date is
				// present.
				if (metDate.getText().toString().trim().length() == 0) {
					metDate.setError("Select Date");
				} else if (metCity.getText().toString().trim().length() == 0) {
					metCity.setError("Select City");
				} else {

					loadingView.setVisibility(View.VISIBLE);
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("ck", ""));
					// Built from the stored parts in year-month-day order, not from the field
					// text.
					nameValuePairs.add(new BasicNameValuePair("date", year + "-" + month + "-" + date));
					// Maps the chosen row back to its id through the parallel list.
					nameValuePairs.add(new BasicNameValuePair("city", cityIds.get(cityPos)));

					// execute() runs the call asynchronously; both callbacks hide the loading
					// indicator.
					new JSONCall(MainActivity.this, "http://service.example/safewater.asmx/WaterResult", new JsonCallEndListener<String>() {
						@Override
						public void onTaskError(String result) {
							loadingView.setVisibility(View.GONE);
						}

						@Override
						public void onTaskComplete(Object result) {
							loadingView.setVisibility(View.GONE);
							// Only a reply that MyApplication.isJson accepts moves on; anything
							// else shows a toast.
							if (myApp.isJson(result.toString())) {
								Intent mainIntent = new Intent(MainActivity.this, ResultActivity.class);
								// The raw JSON goes on for ResultActivity to parse, with the
								// displayed date and city text for its labels.
								mainIntent.putExtra("result", result.toString());
								mainIntent.putExtra("date", metDate.getText().toString());
								mainIntent.putExtra("city", metCity.getText().toString());
								startActivity(mainIntent);
							} else {
								Toast.makeText(getApplicationContext(), "Result not found", Toast.LENGTH_LONG).show();
							}

						}
					}, "", nameValuePairs, false).execute();
				}
			}
		});

		metCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCityDialog();
			}
		});

		metDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance();

				// The picker opens on today's date, read from c.
				datePickerDialog = new DatePickerDialog(MainActivity.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int mYear, int monthOfYear, int dayOfMonth) {

						// Pads single digits: dayOfMonth 5 becomes "05", and monthOfYear is
						// zero-based, so 2 becomes "03" and the field reads 05-03- then the year.
						if (String.valueOf(dayOfMonth).length() == 1) {
							date = "0" + String.valueOf(dayOfMonth);
						} else {
							date = String.valueOf(dayOfMonth);
						}
						if (String.valueOf(monthOfYear + 1).length() == 1) {
							month = "0" + String.valueOf(monthOfYear + 1);
						} else {
							month = String.valueOf(monthOfYear + 1);
						}
						year = String.valueOf(mYear);

						metDate.setText(new StringBuilder(date).append("-").append(month).append("-").append(year).toString());

					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

				// Caps the picker at the current moment, so no future day can be chosen.
				datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

				datePickerDialog.show();
			}
		});
	}

	/**
	 * Builds a new dialog and adapter on each call; the row listener reads the adapter field set
	 * here.
	 */
	protected void showCityDialog() {

		dialogCity = new Dialog(MainActivity.this);
		dialogCity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside does not close the dialog; the close image or a row click dismisses it.
		dialogCity.setCanceledOnTouchOutside(false);
		dialogCity.setContentView(R.layout.dialog_city);

		ListView lv = (ListView) dialogCity.findViewById(R.id.listView1);
		ImageView imgView = (ImageView) dialogCity.findViewById(R.id.imageView1);
		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialogCity.dismiss();
			}
		});

		// The adapter gets an array of the names, so filtering changes only the adapter's list and
		// cityNames keeps the order cityIds matches.
		adapter = new ArrayAdapter<String>(MainActivity.this, R.layout.row_bus_root_item2, R.id.textView1, cityNames.toArray(new String[cityNames.size()]));
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position refers to the filtered list, so look the name up in the full list
				int pos = cityNames.indexOf(adapter.getItem(position));
				cityPos = pos;
				dialogCity.dismiss();
				metCity.setText(cityNames.get(pos));

			}
		});

		EditText et = (EditText) dialogCity.findViewById(R.id.editText1);
		et.setHint("Search City");
		et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Each keystroke runs ArrayAdapter's default filter, which keeps names whose text
				// or any word starts with the typed text, ignoring case.
				adapter.getFilter().filter(s);

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Window attributes are changed after show(), giving a full-screen dialog anchored at the
		// bottom with a transparent background.
		dialogCity.show();

		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		Window window = dialogCity.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		lp.copyFrom(window.getAttributes());
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
	}
}
