/*
 * Shows one water-test result. DataManager parses the JSON in the "result" extra, and the first
 * row's physical, chemical and biological values and overall result fill the screen. The city and
 * date texts sent by MainActivity appear beside them. Titles use the bold professional face and
 * values the modern one. The action bar's home item closes the screen.
 */
package rmc.app.safewater;

import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import rmc.app.safewater.ws.DataManager;

public class ResultActivity extends ActionBarActivity {

	MyPrefs myPrefs;
	CustomActionBar actionbar;

	TextView tvProperty1, tvProperty2, tvProperty3, tvValue1, tvValue2, tvValue3, tvDateTitle,
			tvDateValue, tvCityTitle, tvCityValue, tvWaterResult;

	Thread t;
	int prg = 80;
	List<HashMap<String, String>> resultList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.deep_purple_500)));

		// resultList is set only here, and the text setters below read index 0, so they need this
		// extra and at least one parsed row.
		if (getIntent().hasExtra("result")) {
			DataManager dataManager = new DataManager();
			resultList = dataManager.getWaterResult(getIntent().getExtras().getString("result"));
		}

		actionbar = new CustomActionBar(this, getSupportActionBar());
		actionbar.setEnglish("Result");
		actionbar.setTypeface(CustomTypeface.getModern(this));
		myPrefs = new MyPrefs(this);

		setContentView(R.layout.activity_result);

		tvWaterResult = (TextView) findViewById(R.id.tvWaterResult);
		tvProperty1 = (TextView) findViewById(R.id.tvPropertyName1);
		tvProperty2 = (TextView) findViewById(R.id.tvPropertyName2);
		tvProperty3 = (TextView) findViewById(R.id.tvPropertyName3);
		tvValue1 = (TextView) findViewById(R.id.tvPropertyValue1);
		tvValue2 = (TextView) findViewById(R.id.tvPropertyValue2);
		tvValue3 = (TextView) findViewById(R.id.tvPropertyValue3);
		tvDateTitle = (TextView) findViewById(R.id.tvDateTitle);
		tvDateValue = (TextView) findViewById(R.id.tvDateValue);
		tvCityTitle = (TextView) findViewById(R.id.tvCityTitle);
		tvCityValue = (TextView) findViewById(R.id.tvCityValue);

		// Passing Typeface.BOLD with the asset face makes Android fake a bold style when the font
		// has none.
		tvProperty1.setTypeface(CustomTypeface.getProfessional(this), Typeface.BOLD);
		tvProperty2.setTypeface(CustomTypeface.getProfessional(this), Typeface.BOLD);
		tvProperty3.setTypeface(CustomTypeface.getProfessional(this), Typeface.BOLD);
		tvCityTitle.setTypeface(CustomTypeface.getProfessional(this), Typeface.BOLD);
		tvDateTitle.setTypeface(CustomTypeface.getProfessional(this), Typeface.BOLD);

		tvWaterResult.setTypeface(CustomTypeface.getModern(this));
		tvValue1.setTypeface(CustomTypeface.getModern(this));
		tvValue2.setTypeface(CustomTypeface.getModern(this));
		tvValue3.setTypeface(CustomTypeface.getModern(this));
		tvCityValue.setTypeface(CustomTypeface.getModern(this));
		tvDateValue.setTypeface(CustomTypeface.getModern(this));

		// Only the first row is shown; any later rows are ignored.
		tvValue1.setText(resultList.get(0).get(DataManager.PHYSICAL_PROPERTY));
		tvValue2.setText(resultList.get(0).get(DataManager.CHEMICAL_PROPERTY));
		tvValue3.setText(resultList.get(0).get(DataManager.BIOLOGICAL_PROPERTY));
		tvWaterResult.setText(resultList.get(0).get(DataManager.WATER_RESULT));

		// Without these extras the city and date labels keep their layout text.
		if (getIntent().hasExtra("city")) {
			tvCityValue.setText(getIntent().getExtras().getString("city"));
		}
		if (getIntent().hasExtra("date")) {
			tvDateValue.setText(getIntent().getExtras().getString("date"));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the action bar's home button; finishing returns to the screen
		// beneath, MainActivity here.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
