/*
 * Tests the d_2 error event and the c_2 event key. The event's JSON from e() must carry the ids
 * passed in, the time set through a(), and the error's report with its own stack cut to 100
 * frames. A plain message is cut to the given length. c_2 must compare and hash by name, arguments
 * and properties. A plain Application is used, so the app's own application class is not started.
 */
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

    // the error is made 300 calls deep, so its own stack is longer than 100 frames
    private static Throwable errorMadeDeep(int depth) {
        // The exception is created only at depth 0, so its stack holds all the recursive frames
        // above it.
        if (depth == 0)
            return new IllegalStateException("boom");
        return errorMadeDeep(depth - 1);
    }

    @Test
    public void errorEventWritesItsJsonWithTheErrorsStackCutTo100Frames() throws Exception {
        // By the assertions below, the 7 becomes si and the 3 becomes ea.
        d_2 event = new d_2(RuntimeEnvironment.getApplication(), 7, 3, errorMadeDeep(300), null);
        // Sets the ts field.
        event.a(1234L);

        JSONObject json = new JSONObject(event.e());
        assertEquals(f.ERROR.a(), json.getInt("et"));
        assertEquals(3, json.getInt("ea"));
        assertEquals(7, json.getInt("si"));
        assertEquals(1234L, json.getLong("ts"));
        assertEquals("0", json.getString("mid"));
        // The report wraps the error, so the error's own trace follows "Caused by: ".
        String[] report = json.getString("er").split("Caused by: ");
        assertTrue(report[1].startsWith("java.lang.IllegalStateException: boom"));
        // Splitting on the frame prefix gives one part more than there are frames, so 101 parts
        // mean 100 frames.
        assertEquals(100, report[1].split("\n\tat ").length - 1);
    }

    @Test
    public void errorMessageIsCutToTheGivenLength() throws Exception {
        // With a limit of 4, "0123456789" is cut to "0123".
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
        // A null properties object makes the keys unequal even when the name and arguments match.
        assertNotEquals(key, new c_2("buy", new String[] {"a", "b"}, null));
        assertFalse(key.equals(new c_2("buy", new String[] {"a"}, props)));
        // The format is name, then the arguments in brackets, then the properties in braces.
        assertEquals("buy[a,b]{k=v}", key.toString());
    }
}
