/*
 * Checks DataManager's parsing of the service replies. A record missing a key ends parsing but
 * keeps the rows before it. A reply that is empty or a single object gives an empty list.
 */
package rmc.app.safewater.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class DataManagerTest {

    @Test
    public void aBadRecordStopsParsingAndAReplyThatIsNotAnArrayGivesNoRows() {
        List<HashMap<String, String>> rows = new DataManager().getWaterResult("["
                + "{\"PP\":\"clear\",\"CP\":\"ok\",\"BP\":\"none\",\"WATER_RESULT\":\"fit\"},"
                + "{\"PP\":\"turbid\",\"CP\":\"high\"},"
                + "{\"PP\":\"clear\",\"CP\":\"ok\",\"BP\":\"none\",\"WATER_RESULT\":\"fit\"}]");
        // The third record is complete but is dropped, because parsing ended at the second.
        assertEquals(1, rows.size());
        assertEquals("fit", rows.get(0).get(DataManager.WATER_RESULT));

        assertEquals(1, new DataManager().getCities("[{\"fld_city_id\":\"4\",\"fld_city_name\":\"Rajkot\"},{\"fld_city_id\":\"5\"}]").size());
        // An empty reply gives an empty list, not an error.
        assertTrue(new DataManager().getCities("").isEmpty());
        assertTrue(new DataManager().getWaterResult("{\"PP\":\"clear\"}").isEmpty());
    }
}
