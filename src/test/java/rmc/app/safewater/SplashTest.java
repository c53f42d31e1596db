package rmc.app.safewater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.DisplayMetrics;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashTest extends AppTest {

    @Test
    public void startSavesScreenSizeAndOpensMainWithTheCityReply() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("rmc.app.safewater");
        assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());

        Splash splash = startSplash();

        DisplayMetrics dm = splash.getResources().getDisplayMetrics();
        MyPrefs prefs = new MyPrefs(splash);
        assertEquals(dm.widthPixels, prefs.getWidth());
        assertEquals(dm.heightPixels, prefs.getHeight());
        assertTrue(prefs.getWidth() > 0);

        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        JSONArray cities = new JSONArray(main.getStringExtra("city"));
        assertEquals(6, cities.length());
        assertEquals("Rajkot", cities.getJSONObject(3).getString("fld_city_name"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkTheSplashShowsTheDialogAndSendsNothing() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);

        Splash splash = startSplash();

        assertEquals("Internet Not Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
