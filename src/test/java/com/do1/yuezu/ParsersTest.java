/*
 * Checks, under Robolectric, how server replies become ResultObject values and how a zone reply
 * becomes a list of zones with their venues. The first test runs one set of replies through both
 * parsers, the default singleton and the list screen's static one, so the same assertions hold for
 * each. The second test parses two zone replies in a row to show that each call builds its own
 * list. The third round-trips a date string through JsonUtil.
 */
package com.do1.yuezu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.bean.ZoneItemBean;
import com.do1.yuezu.parent.BaseListActivity;
import com.do1.yuezu.parent.callback.DataParser;
import com.do1.yuezu.parent.callback.DefaultDataParser;
import com.do1.yuezu.parent.callback.ResultObject;
import com.utils.JsonList;
import com.utils.JsonUtil;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the reply parsers and of the zone list. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	@SuppressWarnings("unchecked")
	@Test
	public void bothParsersReadRepliesByTheSameRules() {
		// The generic array can only be built raw, which is why the unchecked warning is
		// suppressed; the loop then applies the identical replies and assertions to each parser.
		DataParser<String>[] parsers = new DataParser[] { DefaultDataParser.getInstance(), BaseListActivity.DATAPARSER };
		for (DataParser<String> parser : parsers) {
			// success, URL-encoded desc, pages, data rows, other keys kept
			ResultObject r = parser.parseData("{\"statusCode\":100,\"desc\":\"%E6%88%90%E5%8A%9F\","
					+ "\"pageInfo\":{\"totalPages\":3},\"data\":[{\"id\":\"1\"},{\"id\":\"2\"}],\"extra\":\"x\"}");
			assertEquals(100, r.getCode());
			assertTrue(r.isSuccess());
			assertEquals("成功", r.getDesc());
			assertEquals(3, r.getTotalPage());
			assertEquals(2, r.getListMap().size());
			assertEquals("2", r.getListMap().get(1).get("id"));
			assertEquals("x", r.getMap().get("extra"));
			// Once the data rows have moved to getListMap, the data key is gone from the plain
			// map, while unknown keys such as extra stay there.
			assertFalse(r.getMap().containsKey("data"));

			// another code is no success; a data object fills the data map
			r = parser.parseData("{\"statusCode\":\"101\",\"desc\":\"失败\",\"data\":{\"name\":\"张伟\"}}");
			// The code is quoted here ("101"), yet it is still read as the number 101, so quoted
			// and bare codes parse the same way.
			assertEquals(101, r.getCode());
			assertFalse(r.isSuccess());
			assertEquals("失败", r.getDesc());
			assertEquals("张伟", r.getDataMap().get("name"));
			// An object under data fills getDataMap and leaves the row list empty rather than
			// null.
			assertTrue(r.getListMap().isEmpty());

			// a non-numeric statusCode stops the reading: the keys are read in the map's order
			// (extra, statusCode, desc), so extra is kept and desc is not read
			r = parser.parseData("{\"statusCode\":\"abc\",\"desc\":\"失败\",\"extra\":\"y\"}");
			assertEquals(-1, r.getCode());
			assertFalse(r.isSuccess());
			assertEquals("y", r.getMap().get("extra"));
			assertEquals("", r.getDesc());
		}
	}

	@Test
	public void zonesWithTheirVenuesInANewListEachCall() throws Exception {
		List<ZoneItemBean> zones = JsonList.getZone("{\"code\":\"01040101\",\"message\":["
				+ "{\"id\":\"1\",\"venueName\":\"华北赛区\",\"venues\":[{\"id\":\"11\",\"venueName\":\"北京赛区\"},"
				+ "{\"id\":\"12\",\"venueName\":\"天津赛区\"}]},{\"id\":\"4\",\"venueName\":\"西部赛区\",\"venues\":[]}]}");
		assertEquals(2, zones.size());
		assertEquals("1", zones.get(0).getId());
		assertEquals("华北赛区", zones.get(0).getVenueName());
		assertEquals("12", zones.get(0).getList().get(1).getId());
		assertEquals("天津赛区", zones.get(0).getList().get(1).getVenueName());
		assertEquals("西部赛区", zones.get(1).getVenueName());
		assertTrue(zones.get(1).getList().isEmpty());

		List<ZoneItemBean> again = JsonList.getZone("{\"code\":\"01040101\",\"message\":["
				+ "{\"id\":\"2\",\"venueName\":\"华东赛区\",\"venues\":[]}]}");
		// The second call must not touch the first result: zones still holds its two entries
		// afterwards.
		assertNotSame(zones, again);
		assertEquals("华东赛区", again.get(0).getVenueName());
		assertEquals(2, zones.size());
	}

	@Test
	public void datesKeepTheirAfternoonHour() {
		String text = "\"2016-01-28 15:30:00\"";
		// The hour 15 has to come back as 15; a 12-hour pattern would write it as 03, and the
		// strings would then differ.
		assertEquals(text, JsonUtil.toJson(JsonUtil.fromJson(text, Date.class)));
	}
}
