/*
 * Drives MainActivity's submit button, button1. Empty fields get error messages in turn. A filled
 * form shows the indicator until the reply arrives and then opens ResultActivity. A day with no
 * test gives a toast, and no network gives the dialog. fillIn builds the filled form that the last
 * three tests share.
 */
package rmc.app.safewater;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SubmitTest extends AppTest {

    @Test
    public void submitWithAnEmptyFieldMarksItAndSendsNothing() {
        MainActivity main = openMain();
        EditText date = (EditText) main.findViewById(R.id.etDate);
        EditText city = (EditText) main.findViewById(R.id.etCity);

        main.findViewById(R.id.button1).performClick();
        // Only the date is marked while it is empty; the city gets no error until the date is set.
        assertEquals("Select Date", date.getError().toString());
        assertNull(city.getError());

        pickDate(main, 2026, Calendar.MARCH, 5);
        main.findViewById(R.id.button1).performClick();
        assertEquals("Select City", city.getError().toString());

        // Idling shows that nothing was sent later either: the indicator stays hidden and no
        // screen opens.
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.indicator).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void submitShowsTheResultScreenWhichUpCloses() {
        MainActivity main = fillIn(5);

        main.findViewById(R.id.button1).performClick();
        // The indicator shows between the click and the reply; since tasks run inline, the reply
        // waits only for the main looper to idle.
        assertEquals(View.VISIBLE, main.findViewById(R.id.indicator).getVisibility());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.indicator).getVisibility());

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is passed into ResultActivity, just as the system would start it.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();

        ActionBar bar = result.getSupportActionBar();
        assertEquals("Result", ((TextView) bar.getCustomView().findViewById(R.id.tvActionBar)).getText().toString());
        // These values come from the reply for Rajkot on 5 March 2026.
        assertEquals("Slightly turbid", text(result, R.id.tvPropertyValue1));
        assertEquals("Hardness above limit", text(result, R.id.tvPropertyValue2));
        assertEquals("No coliform found", text(result, R.id.tvPropertyValue3));
        assertEquals("Not fit for drinking", text(result, R.id.tvWaterResult));
        assertEquals("05-03-2026", text(result, R.id.tvDateValue));
        assertEquals("Rajkot", text(result, R.id.tvCityValue));

        // Home-as-up must be on for the home item to be shown; clicking it finishes the screen.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
    }

    @Test
    public void aDayWithNoTestShowsResultNotFound() {
        // For 6 March the reply holds no test, so no result screen opens.
        MainActivity main = fillIn(6);

        main.findViewById(R.id.button1).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("Result not found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkSubmitShowsTheDialogAndSendsNothing() {
        MainActivity main = fillIn(5);
        // The network is cut after the form is filled, so only the submit sees no network.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        main.findViewById(R.id.button1).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("Internet Not Available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(main).getNextStartedActivity());
        // No toast either, so no reply was handled.
        assertNull(ShadowToast.getLatestToast());
    }

    /** The main screen with the given day of March 2026 and Rajkot, the fourth city, picked. */
    static MainActivity fillIn(int dayOfMarch) {
        MainActivity main = openMain();
        pickDate(main, 2026, Calendar.MARCH, dayOfMarch);
        pickCity(main, "Ra", 0);
        return main;
    }

    static String text(ResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }
}
