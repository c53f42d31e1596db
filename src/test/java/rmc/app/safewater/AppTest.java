/*
 * Base for the Robolectric tests: one WaterService HTTP server on port 80 serves a whole test
 * class, AsyncTasks run inline, and static helpers drive the app from Splash through
 * MainActivity's date and city dialogs. The helpers that wait idle the main looper, so that posted
 * results and dialogs are in place before the caller asserts. Each helper that returns a dialog
 * takes the latest one shown, so it must be called right after the click that opens it.
 */
package rmc.app.safewater;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import safewater.WaterService;

/**
 * Runs the app under Robolectric, its host here, against the web service's stand-in on port 80.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Shared by all tests of a class; a test that stops it must start a new one and assign it
     * here, so that stopStandIn and later tests find a running server.
     */
    static HttpServer standIn;

    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = WaterService.start(80);
    }

    @AfterClass
    public static void stopStandIn() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        standIn.stop(0);
    }

    /** AsyncTasks run on the thread that executes them; their results come when the main looper idles. */
    @Before
    public void runTasksInline() {
        // Runs before every test, so each test starts with inline tasks even when the one before
        // it set its own executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The launcher's start: Splash, once its city request is answered. */
    static Splash startSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Idling delivers the result of the city request that the inline task posted to the main
        // thread.
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    /** The main screen as Splash opens it. */
    static MainActivity openMain() {
        Intent intent = shadowOf(startSplash()).getNextStartedActivity();
        // Building from Splash's own intent gives MainActivity the extras it was started with,
        // including the city reply.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static DatePickerDialog tapDate(MainActivity main) {
        main.findViewById(R.id.etDate).performClick();
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    static void pickDate(MainActivity main, int year, int month, int dayOfMonth) {
        DatePickerDialog picker = tapDate(main);
        picker.updateDate(year, month, dayOfMonth);
        // Setting the date and pressing the positive button fires the date-set listener just as a
        // user's choice would.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static Dialog tapCity(MainActivity main) {
        main.findViewById(R.id.etCity).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Types into the city dialog's search field and waits for the list to be filtered. */
    static ListView search(Dialog cityDialog, String text) {
        ((EditText) cityDialog.findViewById(R.id.editText1)).setText(text);
        // Android's Filter does its work on its own handler thread and posts the results to the
        // main thread, so every looper is idled, and then the main one again.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(getMainLooper()).idle();
        return (ListView) cityDialog.findViewById(R.id.listView1);
    }

    static void pickCity(MainActivity main, String searchText, int row) {
        // The row index counts within the filtered list, not the full list of cities.
        shadowOf(search(tapCity(main), searchText)).performItemClick(row);
    }
}
