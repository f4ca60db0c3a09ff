/*
 * Tests for three tables behind MoboProvider: messages stored once per message id, a search
 * history that replaces repeats and keeps the newest 50, and cart rows that follow the server's
 * cart. Rows are read through the content resolver, with cursors closed by try-with-resources. The
 * cart test signs in first, so the loader fetches user 10001's cart.
 */
package com.jallalor.moboeb.datasets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import com.jallalor.bratavex.AppTest;
import com.jallalor.moboeb.bean.SearchMendBean;
import com.jallalor.moboeb.data.AddressListListener;
import com.jallalor.moboeb.data.CartLoader;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class MoboProviderTest extends AppTest {

    @Test
    public void messagesAreStoredOncePerMsgId() {
        // A new message id yields a positive row id.
        int first = MessageTable.insertMessageIfAbsent(app, "m1", "1", "title", "body", "http://m.shop.example/Cart?");
        assertTrue(first > 0);
        // A repeated id returns -1 even when the other fields differ.
        assertEquals(-1, MessageTable.insertMessageIfAbsent(app, "m1", "1", "again", "body", "http://m.shop.example/Me?"));
        int second = MessageTable.insertMessageIfAbsent(app, "m2", "2", "title", "body", "http://m.shop.example/Home?");
        assertTrue(second > first);
        try (Cursor c = app.getContentResolver().query(MoboProvider.messageUri, null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
    }

    @Test
    public void searchHistoryReplacesARepeatedSearchAndKeepsTheNewest50() {
        // Fifty-two distinct keywords, each with its index as its date, so a higher date means a
        // newer search.
        for (int i = 1; i <= 52; i++)
            saveSearch("k" + i, i);
        // Searching k5 again with date 100 replaces its row and makes it the newest.
        saveSearch("k5", 100);
        ArrayList<SearchMendBean>[] loaded = new ArrayList[1];
        SearchHistoryTable.loadSearchHistory(app, new AddressListListener() {
            public void onError(Object obj) {}
            public void onLoadStart() {}
            public void onLoaded(Object obj) { loaded[0] = (ArrayList<SearchMendBean>) obj; }
            public void onRefreshError(Object obj) {}
            public void onRefreshStart() {}
            public void onUnauthorized() {}
        });
        waitUntil("history", () -> loaded[0] != null);

        // Trace: the k5 repeat leaves 52 rows, and keeping the newest 50 by date drops k1 and k2.
        // The order is k5, then k52 down to k6 (47 rows), then k4 and k3, so index 49 is k3.
        assertEquals(50, loaded[0].size());
        assertEquals("k5", loaded[0].get(0).keyword_name);
        assertEquals("k52", loaded[0].get(1).keyword_name);
        assertEquals("k3", loaded[0].get(49).keyword_name);
        // The table itself holds 50 rows, so older searches are deleted, not only left out of the
        // load.
        try (Cursor c = app.getContentResolver().query(MoboProvider.searchHistoryUri, null, null, null, null)) {
            assertEquals(50, c.getCount());
        }
    }

    @Test
    public void cartRowsFollowTheServerCart() {
        login();
        CartLoader loader = new CartLoader(app, "cart");
        // The server's cart for this user starts with two items, item 9001 with quantity 2.
        loader.refreshCart(true);
        waitUntil("cart rows", () -> cartRows().size() == 2);
        assertEquals(Integer.valueOf(2), cartRows().get("9001"));

        // a refresh replaces the rows; a local quantity change and a removal touch one row each
        CartTable.updateCartItemNum(app, "9001", 5);
        // The refresh brings 9001 back to the server's quantity 2, overwriting the local 5.
        loader.refreshCart(true);
        waitUntil("rows replaced", () -> Integer.valueOf(2).equals(cartRows().get("9001")));
        CartTable.updateCartItemNum(app, "1001", 3);
        // Removing 9001 deletes only its row; the 1001 row keeps its local quantity 3, and the
        // server's cart drops to one item.
        loader.removeItem("9001");
        waitUntil("row removed", () -> cartRows().size() == 1);
        assertEquals(Integer.valueOf(3), cartRows().get("1001"));
        assertNull(cartRows().get("9001"));
        assertEquals(1, server.store().users.get(10001L).cart.size());
    }


    private void saveSearch(String keywordName, long date) {
        // The tag fields are empty, the keyword fills the name columns, and date decides the
        // history order.
        ContentValues values = new ContentValues();
        values.put("tagids", "");
        values.put("tag_name", "");
        values.put("keyword", keywordName);
        values.put("keyword_name", keywordName);
        values.put("title", keywordName);
        values.put("date", date);
        assertNotNull(app.getContentResolver().insert(MoboProvider.searchHistoryUri, values));
    }

    /** Quantity by item id of the local cart table. */
    private Map<String, Integer> cartRows() {
        // A TreeMap sorts rows by item id; if two rows share an id, the later one wins.
        Map<String, Integer> rows = new TreeMap<>();
        try (Cursor c = app.getContentResolver().query(MoboProvider.cartUri, null, null, null, null)) {
            while (c.moveToNext())
                rows.put(c.getString(c.getColumnIndex("mart_item_id")), c.getInt(c.getColumnIndex("num")));
        }
        return rows;
    }
}
