/*
 * Swaps an activity's support action bar title for an inflated custom layout that holds one title
 * text view, then lets callers restyle that text. The stored view is shared by every method after
 * it is built.
 */
package rmc.app.safewater;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class CustomActionBar {

	ActionBar actionBar;
	Activity activity;
	LayoutInflater inflater;
	View customActionBarView;

	public CustomActionBar(Activity mActivity, ActionBar mActionBar) {
		activity = mActivity;
		actionBar = mActionBar;
	}

	/**
	 * Must run before the other methods, because it creates customActionBarView, which they all
	 * read. It turns on the custom view and hides the default title so only this layout shows.
	 */
	public void setEnglish(final String title) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		inflater = LayoutInflater.from(activity);

		// Inflated with no parent; the action bar attaches it itself in setCustomView below.
		customActionBarView = inflater.inflate(R.layout.custom_actionbar, null);

		((TextView) customActionBarView.findViewById(R.id.tvActionBar)).setText(title);
		((TextView) customActionBarView.findViewById(R.id.tvActionBar)).setTextColor(Color.WHITE);
		((TextView) customActionBarView.findViewById(R.id.tvActionBar)).setSelected(true);
		((TextView) customActionBarView.findViewById(R.id.tvActionBar)).setTypeface(CustomTypeface.getProfessional(activity));

		actionBar.setCustomView(customActionBarView);
	}
	
	/**
	 * Each call looks up the title view again in the stored layout.
	 */
	public void setTextColor(int color) {
		((TextView) customActionBarView.findViewById(R.id.tvActionBar)).setTextColor(color);
	}
	
	public void setTypeface(Typeface tf) {
		((TextView) customActionBarView.findViewById(R.id.tvActionBar)).setTypeface(tf);
	}
	
	/**
	 * The size is in pixels, as TextView.getTextSize reports it.
	 */
	public float getTextSize() {
		return ((TextView) customActionBarView.findViewById(R.id.tvActionBar)).getTextSize();
	}
}
