package json

import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The XML-to-JSON shapes that the import file, the login answer and the map answers are read in. */
@RunWith(RobolectricTestRunner::class)
class JsonParserTest {

    @Test
    fun recordsBecomeObjectsArraysOrEmptyText() {
        val xml = """<?xml version="1.0" encoding="UTF-16"?>
            <WASTE>
              <UNITS><RECS><R ID="0"><C0>kg</C0><C1/></R></RECS></UNITS>
              <BUILDING><RECS>
                <R ID="0"><C0>open</C0><C1>Lab &amp; Store</C1></R>
                <R ID="1"><C0>closed</C0><C1>Depot</C1></R>
              </RECS><COUNT>2</COUNT></BUILDING>
              <HWTANK><RECS>
              </RECS><COUNT>0</COUNT></HWTANK>
            </WASTE>"""
        val waste = JsonParser.JsonSource(xml).build().toJson().getJSONObject("WASTE")

        val unit = waste.getJSONObject("UNITS").getJSONObject("RECS").get("R") as JSONObject
        assertEquals("0", unit.getString("ID"))
        assertEquals("kg", unit.getString("C0"))
        assertEquals("", unit.getString("C1"))

        val buildings = waste.getJSONObject("BUILDING").getJSONObject("RECS").get("R") as JSONArray
        assertEquals(2, buildings.length())
        assertEquals("Lab & Store", buildings.getJSONObject(0).getString("C1"))
        assertEquals("1", buildings.getJSONObject(1).getString("ID"))

        val tanks = waste.getJSONObject("HWTANK")
        assertTrue(tanks.getString("RECS").isEmpty())
        assertTrue(tanks.toString().startsWith("{\"RECS\":\"\","))
    }
}
