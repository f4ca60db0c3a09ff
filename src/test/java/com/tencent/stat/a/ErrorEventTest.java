package com.tencent.stat.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorEventTest {

    // the event is made 300 calls deep, so the reporting stack it records is longer than 100 frames
    private static d_2 errorEventMadeDeep(int depth, Throwable error) {
        if (depth == 0)
            return new d_2(RuntimeEnvironment.getApplication(), 7, 3, error, null);
        return errorEventMadeDeep(depth - 1, error);
    }

    @Test
    public void errorEventWritesItsJsonWithTheReportingStackCutTo100Frames() throws Exception {
        d_2 event = errorEventMadeDeep(300, new IllegalStateException("boom"));
        event.a(1234L);

        JSONObject json = new JSONObject(event.e());
        assertEquals(f.ERROR.a(), json.getInt("et"));
        assertEquals(3, json.getInt("ea"));
        assertEquals(7, json.getInt("si"));
        assertEquals(1234L, json.getLong("ts"));
        assertEquals("0", json.getString("mid"));
        String[] report = json.getString("er").split("Caused by: ");
        assertEquals(100, report[0].split("\n\tat ").length - 1);
        assertTrue(report[1].startsWith("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void errorMessageIsCutToTheGivenLength() throws Exception {
        d_2 event = new d_2(RuntimeEnvironment.getApplication(), 1, "0123456789", 2, 4, null);
        assertEquals("0123", new JSONObject(event.e()).getString("er"));
    }

    @Test
    public void eventKeysCompareByNameArgsAndProperties() {
        Properties props = new Properties();
        props.setProperty("k", "v");
        c_2 key = new c_2("buy", new String[] {"a", "b"}, props);
        assertEquals(key, new c_2("buy", new String[] {"a", "b"}, props));
        assertEquals(key.hashCode(), new c_2("buy", new String[] {"a", "b"}, props).hashCode());
        assertNotEquals(key, new c_2("buy", new String[] {"a", "b"}, null));
        assertFalse(key.equals(new c_2("buy", new String[] {"a"}, props)));
        assertEquals("buy[a,b]{k=v}", key.toString());
    }
}
