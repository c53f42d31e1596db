/*
 * Covers Splash, the launcher activity. With the network up, it saves the screen size in MyPrefs,
 * starts MainActivity with the city JSON in the "city" extra and finishes. With no network, either
 * before the start or once its task is handed over, it shows "Internet Not Available". With the
 * server stopped, it stays open and starts nothing.
 */
package rmc.app.safewater;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import safewater.WaterService;

public class SplashTest extends AppTest {

    @Test
    public void startSavesScreenSizeAndOpensMainWithTheCityReply() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("rmc.app.safewater");
        // The launch intent of the package resolves to Splash.
        assertEquals(Splash.class.getName(), launcher.getComponent().getClassName());

        Splash splash = startSplash();

        DisplayMetrics dm = splash.getResources().getDisplayMetrics();
        MyPrefs prefs = new MyPrefs(splash);
        assertEquals(dm.widthPixels, prefs.getWidth());
        assertEquals(dm.heightPixels, prefs.getHeight());
        // This rules out both the prefs and the display metrics being zero.
        assertTrue(prefs.getWidth() > 0);

        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        JSONArray cities = new JSONArray(main.getStringExtra("city"));
        assertEquals(6, cities.length());
        // Index 3, the fourth city, is the one that SubmitTest's fillIn picks.
        assertEquals("Rajkot", cities.getJSONObject(3).getString("fld_city_name"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkTheSplashShowsTheDialogAndSendsNothing() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The network is removed before Splash is built.
        shadowOf(cm).setActiveNetworkInfo(null);

        Splash splash = startSplash();

        assertEquals("Internet Not Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void networkLostAfterTheStartShowsTheDialogAndSendsNothing() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Thread[] worker = new Thread[1];
        // The network goes away only when the task is handed to the executor, after Splash has
        // started it, and the task then runs on a real thread instead of inline.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            shadowOf(cm).setActiveNetworkInfo(null);
            worker[0] = new Thread(task);
            worker[0].start();
        });

        Splash splash = startSplash();
        // join waits for the background work to end; idling then delivers what it posted to the
        // main thread.
        worker[0].join();
        shadowOf(getMainLooper()).idle();

        assertEquals("Internet Not Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withTheServiceDownTheSplashStaysAndOpensNothing() throws Exception {
        // The shared server is stopped, so the request gets no answer.
        standIn.stop(0);
        try {
            Splash splash = startSplash();

            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
        } finally {
            // Starting a new server and assigning it keeps stopStandIn and the later tests
            // working, even when the test fails.
            standIn = WaterService.start(80);
        }
    }
}
