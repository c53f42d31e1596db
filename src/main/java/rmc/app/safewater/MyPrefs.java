/*
 * Wraps the app's private SharedPreferences file, named after the package, with typed setters and
 * getters for a few keys. Each setter writes one key and commits at once through a single editor
 * created in the constructor. When a key was never stored, int getters return 0 and string getters
 * return null.
 */
package rmc.app.safewater;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPrefs {
    SharedPreferences preference;
    /**
     * One editor is reused by every setter; commit() writes to disk before returning.
     */
    SharedPreferences.Editor editor;
    Context context;

    private static final String KEY_WIDTH = "KEY_WIDTH";
    private static final String KEY_HEIGHT = "KEY_HEIGHT";
    private static final String KEY_MARATHON_DATE = "KEY_MARATHON_DATE";
    private static final String KEY_LATEST_VER = "KEY_LATEST_VER";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private final String KEY_GCM_ID = "GCM_DEVICE_ID";

    public MyPrefs(Context mActivity) {
        context = mActivity;
        preference = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = preference.edit();
    }

    /**
     * Splash calls this with the display's pixel width on each launch.
     */
    public void setWidth(int w) {
        editor.putInt(KEY_WIDTH, w);
        editor.commit();
    }

    public int getWidth() {
        // Gives the same result as getInt with default 0; the contains check only makes the
        // missing-key value explicit.
        return preference.contains(KEY_WIDTH) ? preference.getInt(KEY_WIDTH, 0) : 0;
    }

    public void setHeight(int h) {
        editor.putInt(KEY_HEIGHT, h);
        editor.commit();
    }

    public int getHeight() {
        return preference.contains(KEY_HEIGHT) ? preference.getInt(KEY_HEIGHT, 0) : 0;
    }

    public void setMarathonDate(String marathonDate) {
        editor.putString(KEY_MARATHON_DATE, marathonDate);
        editor.commit();
    }

    public String getMarathonDate() {
        return preference.contains(KEY_MARATHON_DATE) ? preference.getString(KEY_MARATHON_DATE, null) : null;
    }

    public void setLatestVersion(String appVer) {
        editor.putString(KEY_LATEST_VER, appVer);
        editor.commit();
    }

    public String getLatestVersion() {
        return preference.contains(KEY_LATEST_VER) ? preference.getString(KEY_LATEST_VER, null) : null;
    }

    /**
     * Returns the stored string typed as Object, so callers must cast it or call toString.
     */
    public Object getGCMID() {
        return preference.contains(KEY_GCM_ID) ? preference.getString(KEY_GCM_ID, null) : null;
    }

    public void setUserGcmId(String regID) {
        editor.putString(KEY_GCM_ID, regID);
        editor.commit();
    }

    public void setToken(String ck) {
        editor.putString(KEY_TOKEN, ck);
        editor.commit();
    }

    public String getToken() {
        return preference.contains(KEY_TOKEN) ? preference.getString(KEY_TOKEN, null) : null;
    }
}
