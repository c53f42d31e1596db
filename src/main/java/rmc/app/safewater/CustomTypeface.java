/*
 * Static helpers that each build a new Typeface from a font file in the activity's assets. None
 * caches its result, so every call loads the file again and returns a new object.
 */
package rmc.app.safewater;

import android.app.Activity;
import android.graphics.Typeface;

public class CustomTypeface {

	public static Typeface getGujati2(Activity activity) {
		return Typeface.createFromAsset(activity.getAssets(), "fonts/Gujarati_3_Lmguj070.ttf");
	}

	public static Typeface getShrutiFont(Activity activity) {
		return Typeface.createFromAsset(activity.getAssets(), "fonts/shruti.ttf");
	}
	public static Typeface getModern(Activity activity) {
		return Typeface.createFromAsset(activity.getAssets(), "canaro_extra_bold.otf");
	}
	public static Typeface getProfessional(Activity activity) {
		return Typeface.createFromAsset(activity.getAssets(), "fabrica.otf");
	}
	
	
}
