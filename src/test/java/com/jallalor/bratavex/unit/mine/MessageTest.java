/*
 * Checks that the message screen lists the push messages held by the app's content provider,
 * newest first, and that a pull reads the store again. store() writes rows as the push receiver
 * would, so the screen reads them through the same provider. row() finds a message's list position
 * by its shown text.
 */
package com.jallalor.bratavex.unit.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;

import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.R;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.ui.views.pull.PullToRefreshListView;

import org.junit.Test;

/** The message screen: the stored push messages, newest first, and a pull that reads them again. */
public class MessageTest extends AppTest {

    /** A push message as the push receiver stores it. */
    private void store(String id, String title, String body, long date) {
        ContentValues row = new ContentValues();
        row.put("msg_id", id);
        row.put("msg_type", "1");
        row.put("title", title);
        row.put("body", body);
        row.put("action", "bratavex://m.shop.example/Home");
        row.put("date", date);
        // Inserting through the ContentResolver goes to MoboProvider at messageUri, which is the
        // source the screen reads.
        app.getContentResolver().insert(MoboProvider.messageUri, row);
    }

    /** The list position of the row that shows this text. */
    private static int row(MessageActivity screen, String text) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.msg_list_view)).getRefreshableView();
        // getPositionForView maps the found text view to the position of its list row.
        return list.getPositionForView(findText(list, text));
    }

    @Test
    public void storedMessagesShowNewestFirstAndAPullReadsThemAgain() {
        store("m1", "旧消息", "旧内容", 1000);
        // Dates 1000 and 2000 make m2 the newer message, so it must come first.
        store("m2", "新消息", "新内容", 2000);
        login();
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_message).performClick();
        MessageActivity screen = next();
        // The rows load asynchronously, so the test waits for the first title to show.
        waitUntil("messages", () -> shows(screen, "旧消息"));
        assertTrue(shows(screen, "新内容"));
        assertTrue(shows(screen, "旧内容"));
        assertTrue(row(screen, "新消息") < row(screen, "旧消息"));

        // Added while the screen is showing, so it appears only after the pull reads the store
        // again.
        store("m3", "最新消息", "最新内容", 3000);
        PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.msg_list_view);
        pull(pull);
        waitUntil("refreshed", () -> shows(screen, "最新消息") && !pull.isRefreshing());
        // With date 3000 it is the newest message and takes position 0.
        assertEquals(0, row(screen, "最新消息"));
    }
}
