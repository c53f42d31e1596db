/*
 * Checks the main screen as Splash opens it: the action-bar title and the hidden indicator, the
 * date picker's start day, upper limit and output format, and the city dialog's list, search
 * filter, close button and pick.
 */
package rmc.app.safewater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void mainScreenShowsItsTitleWithTheIndicatorHidden() {
        MainActivity main = openMain();

        TextView title = (TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.tvActionBar);
        assertEquals("Gujarat Water", title.getText().toString());
        // The indicator is gone before any submit has been made.
        assertEquals(View.GONE, main.findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void theDatePickerOpensOnTodayCappedAtTodayAndShowsThePickedDay() {
        MainActivity main = openMain();
        Calendar today = Calendar.getInstance();

        DatePicker picker = tapDate(main).getDatePicker();
        assertEquals(today.get(Calendar.YEAR), picker.getYear());
        assertEquals(today.get(Calendar.MONTH), picker.getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), picker.getDayOfMonth());
        // Only the year and the day of the year are compared, not the time of day held in the
        // maximum.
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(picker.getMaxDate());
        assertEquals(today.get(Calendar.YEAR), max.get(Calendar.YEAR));
        assertEquals(today.get(Calendar.DAY_OF_YEAR), max.get(Calendar.DAY_OF_YEAR));

        pickDate(main, 2026, Calendar.MARCH, 5);
        // The format is day-month-year with two digits each for day and month; Calendar.MARCH is
        // month 2 and shows as 03.
        assertEquals("05-03-2026", ((EditText) main.findViewById(R.id.etDate)).getText().toString());
    }

    @Test
    public void theCityDialogListsFiltersClosesAndPutsThePickedNameInTheField() {
        MainActivity main = openMain();
        EditText city = (EditText) main.findViewById(R.id.etCity);

        Dialog dialog = tapCity(main);
        assertEquals("Search City", ((EditText) dialog.findViewById(R.id.editText1)).getHint().toString());
        // All six cities from the Splash reply are listed before any search.
        assertEquals(6, ((ListView) dialog.findViewById(R.id.listView1)).getAdapter().getCount());
        // imageView1 closes the dialog without picking, so the city field stays empty.
        dialog.findViewById(R.id.imageView1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("", city.getText().toString());

        dialog = tapCity(main);
        // No city matches "zz", so the filtered list is empty.
        assertEquals(0, search(dialog, "zz").getAdapter().getCount());
        // Of the six cities only one matches "Ra", and it is the one picked next.
        ListView list = search(dialog, "Ra");
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).performItemClick(0);
        assertEquals("Rajkot", city.getText().toString());
        assertFalse(dialog.isShowing());
    }
}
