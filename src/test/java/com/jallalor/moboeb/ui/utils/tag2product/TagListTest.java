/*
 * Drives the tag screens end to end through UrlJumper and StandInServer. A failed first tag-list
 * load is retried, and a pull refresh picks up a tag renamed in the server's store. A tag cell
 * then opens its product list, whose paging is checked up to the last page. A tag whose products
 * the server rejects shows the empty text. The test edits server.store() between steps, so each
 * later assertion depends on the edits made before it.
 */
package com.jallalor.moboeb.ui.utils.tag2product;

import com.jallalor.bratavex.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.bratavex.server.Store;
import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

import java.util.Arrays;

import org.junit.Test;

public class TagListTest extends AppTest {

    /**
     * Search path that product pages are fetched from; lastRequest and assertLastPage use it to
     * inspect those requests.
     */
    private static final String SEARCH = "/product/api/search/s";

    /** The grid cell (ll_1 or ll_2) that shows this text. */
    private static View cell(View root, String text) {
        // The loop climbs parents until it meets ll_1 or ll_2 and has no other stop, so the text
        // must sit inside one of those cells.
        View view = findText(root, text);
        while (view.getId() != R.id.ll_1 && view.getId() != R.id.ll_2)
            view = (View) view.getParent();
        return view;
    }

    /** Job 8: the tag grid (retry, pull), a cell opens its products with paging; a tag without products shows the empty state. */
    @Test
    public void tagGridAndProducts() {
        MainActivity main = launch();
        // Only the first tag-list request fails, so the error view appears first and the retry
        // click below loads the real grid.
        StandInServer.failNext("/shop/api/tag/list/0");
        UrlJumper.jump(main, "http://m.shop.example/TagToProductList?tag_id=0&tag_title=全部分类", false);
        TagListActivity tags = next();
        assertTrue(shows(tags, "全部分类"));
        View retry = tags.findViewById(R.id.ll_error);
        waitUntil("error", retry::isShown);
        retry.performClick();
        waitUntil("grid", () -> shows(tags, "服饰") && shows(tags, "家居"));

        // The store is changed after the grid has loaded, so the new name can only appear if the
        // pull below fetches the list again.
        server.store().tags.get(0).name = "服装鞋帽";
        // The grid view is the first child of rl_content.
        TagListView grid = (TagListView) ((ViewGroup) tags.findViewById(R.id.rl_content)).getChildAt(0);
        pull(grid.refreshListView);
        waitUntil("pulled grid", () -> shows(tags, "服装鞋帽"));

        // every product also under 耳机音箱, so 数码 has two pages
        for (Store.Product p : server.store().products) {
            // Grows each tag array by one slot and writes 22 into it, so {2} becomes {2, 22}.
            p.tags = Arrays.copyOf(p.tags, p.tags.length + 1);
            p.tags[p.tags.length - 1] = 22;
        }
        cell(grid, "数码").performClick();
        TagProductListActivity products = next();
        TagProductListView list = (TagProductListView) ((ViewGroup) products.findViewById(R.id.rl_content)).getChildAt(0);
        // A first page holds 6 products.
        waitUntil("page 1", () -> list.productList.data.size() == 6);
        // Scrolls back to the top so the first product row is laid out before shows() looks for
        // it.
        list.listView.setSelection(0);
        idle();
        assertTrue(shows(products, "纯棉圆领T恤"));
        assertTrue(shows(products, "数码"));
        // The search is filtered by the clicked cell's tag id, which is expected to be 2.
        assertEquals("2", StandInServer.lastRequest(SEARCH).p("tagids"));
        scrollToEnd(list.listView);
        // 11 after the second page means it added 5, fewer than a full page of 6, which makes it
        // the last page.
        waitUntil("page 2", () -> list.productList.data.size() == 11);
        scrollToEnd(list.listView);
        waitUntil("last row", () -> shows(products, "玫瑰花草茶"));
        // No footer may stay after the last page.
        assertEquals(0, list.listView.getFooterViewsCount());
        assertLastPage(SEARCH, () -> scrollToEnd(list.listView));

        // 家居's only product is off the shelf: the server answers 1020
        cell(grid, "家居").performClick();
        TagProductListActivity none = next();
        waitUntil("empty state", () -> shows(none, "暂无数据"));
    }
}
