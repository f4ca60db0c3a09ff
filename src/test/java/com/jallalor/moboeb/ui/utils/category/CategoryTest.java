/*
 * A Robolectric test of the category tab. The first tag list load is made to fail so that the
 * retry view shows, and the retry then fills the tag strip along with the first tag's children.
 * Choosing another tag replaces the children, and tapping a child opens SearchActivity with that
 * child's tag id. The intent is then started to check the products it lists.
 */
package com.jallalor.moboeb.ui.utils.category;

import com.jallalor.bratavex.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.utils.search.SearchActivity;

import org.junit.Test;

public class CategoryTest extends AppTest {

    /** Job 6: a failed load offers a retry; the top-level tags fill the strip, a tab loads its children, a cell opens their search. */
    @Test
    public void tagsChildrenAndSearch() {
        // Only the next request to this path fails, so the retry succeeds.
        StandInServer.failNext("/shop/api/tag/list/0");
        MainActivity main = launch();
        main.findViewById(R.id.category).performClick();
        idle();
        View retry = main.findViewById(R.id.ll_error);
        waitUntil("error", retry::isShown);
        retry.performClick();
        waitUntil("tags and the first tag's children", () -> shows(main, "服饰") && shows(main, "女装"));

        ((View) findText(main.findViewById(R.id.cat_vertical), "数码").getParent()).performClick();
        waitUntil("children of 数码", () -> shows(main, "耳机音箱"));
        // 女装 is gone, so the children of the new tag replace the old ones rather than being
        // appended.
        assertFalse(shows(main, "女装"));
        ((View) findText(main.findViewById(R.id.listview), "耳机音箱").getParent()).performClick();
        Intent search = nextIntent();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("22", search.getStringExtra("tagids"));
        SearchActivity results = start(search);
        waitUntil("the tag's products", () -> shows(results, "蓝牙耳机") && shows(results, "便携音箱"));
    }
}
