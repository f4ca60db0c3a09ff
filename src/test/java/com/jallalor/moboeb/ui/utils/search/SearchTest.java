/*
 * Robolectric tests of SearchActivity. The first test fills the search history through the content
 * provider, then checks the keyword view: the newest 50 entries, a blank search sending nothing,
 * typed suggestions and a tag suggestion, a keyboard search being saved, and the footer clearing
 * the history. The second test opens results through the Search route with a controller, so it can
 * pause and resume around the product page. It checks a failed first page, a failed later page,
 * paging to the end, pull to refresh, the favourite toggle in a row, and a favourite made on the
 * product page showing in the list after resume.
 */
package com.jallalor.moboeb.ui.utils.search;

import com.jallalor.bratavex.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SearchTest extends AppTest {

    private static final String SEARCH = "/product/api/search/s";

    private SearchActivity openFromHome(MainActivity main) {
        main.findViewById(R.id.tv_search).performClick();
        return next();
    }

    private Cursor history() {
        // Rows come back newest first, because "date desc" sorts on the inserted date values.
        return app.getContentResolver().query(MoboProvider.searchHistoryUri, null, null, null, "date desc");
    }

    /** Job 7, keywords: the newest 50 of the history, an empty query, suggestions, picking one, a keyboard search kept in history, clearing. */
    @Test
    public void historySuggestionsAndKeyboardSearch() {
        // Dates 1 to 55 make k55 the newest; the screen lists 50 rows, from k55 down to k6.
        for (int i = 1; i <= 55; i++) {
            ContentValues row = new ContentValues();
            row.put("tagids", "");
            row.put("tag_name", "");
            row.put("keyword", "k" + i);
            row.put("keyword_name", "k" + i);
            row.put("title", "k" + i);
            row.put("date", i);
            app.getContentResolver().insert(MoboProvider.searchHistoryUri, row);
        }
        MainActivity main = launch();
        SearchActivity search = openFromHome(main);
        waitUntil("history", () -> search.searchKeyView.historyList.data.size() == 50);
        assertEquals("k55", search.searchKeyView.historyList.data.get(0).keyword_name);
        assertEquals("k6", search.searchKeyView.historyList.data.get(49).keyword_name);
        assertTrue(shows(search, "k55"));
        // The provider keeps only 50 rows, so the five oldest, k1 to k5, are gone.
        assertEquals(50, history().getCount());

        EditText edit = search.findViewById(R.id.et_search);
        // A keyboard search with an empty field sends no request and leaves the keyword view
        // showing.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertNull(StandInServer.lastRequest(SEARCH));
        assertEquals(View.VISIBLE, search.searchKeyView.getVisibility());

        edit.setText("茶");
        // Typing brings both product suggestions and a suggestion to search within a tag.
        waitUntil("suggestions", () -> shows(search, "明前龙井茶") && shows(search, "在 茶饮 中搜索"));
        // row() goes from the text view up to its list row, so the whole suggestion is clicked.
        row(findText(search.searchKeyView, "在 茶饮 中搜索")).performClick();
        waitUntil("results in the tag", () -> shows(search, "玫瑰花草茶"));
        // Choosing the tag suggestion searches within tag 32, keeping the typed keyword.
        assertEquals("32", StandInServer.lastRequest(SEARCH).p("tagids"));
        assertEquals("茶", StandInServer.lastRequest(SEARCH).p("keyword"));

        edit.setText("T恤");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("keyboard search", () -> shows(search, "纯棉圆领T恤"));
        // A keyboard search carries no tag, so tagids is sent empty.
        assertEquals("", StandInServer.lastRequest(SEARCH).p("tagids"));
        // History is newest first: the keyword T恤, then the 茶饮 tag search.
        Cursor saved = history();
        saved.moveToFirst();
        assertEquals("T恤", saved.getString(saved.getColumnIndex("keyword_name")));
        saved.moveToNext();
        assertEquals("茶饮", saved.getString(saved.getColumnIndex("tag_name")));

        // a history row runs its search again; the footer clears the history
        search.finish();
        SearchActivity again = openFromHome(main);
        waitUntil("history rows", () -> shows(again, "在 茶饮 中搜索"));
        // The footer deletes every history row, and the screen drops them too.
        again.searchKeyView.footerView.performClick();
        idle();
        assertEquals(0, history().getCount());
        assertFalse(shows(again, "T恤"));
    }

    /** Job 7, results: retry of a failed first page, paging (a failed later page keeps the rows), the end, pull, the favourite toggle, a row opens the product, a favourite made there applied on return. */
    @Test
    public void resultsPagingAndFavourites() {
        login();
        MainActivity main = launch();
        StandInServer.failNext(SEARCH);
        UrlJumper.jump(main, "http://m.shop.example/Search?tagids=1,2&title=服饰数码", false);
        // The jump's intent is built through a controller so that the activity can be paused and
        // resumed by hand.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, nextIntent()).setup();
        SearchActivity search = controller.get();
        SearchResultView results = search.searchResultView;
        View retry = results.findViewById(R.id.ll_error);
        waitUntil("error", retry::isShown);
        retry.performClick();
        waitUntil("page 1", () -> results.resultList.data.size() == 6 && shows(search, "纯棉圆领T恤"));

        StandInServer.failNext(SEARCH);
        scrollToEnd(results.listView);
        // A failed later page shows errorTipsView and keeps the 6 rows already loaded.
        waitUntil("retry tip", results.errorTipsView::isShown);
        assertEquals(6, results.resultList.data.size());
        results.errorTipsView.performClick();
        waitUntil("page 2", () -> results.resultList.data.size() == 7);
        // Page 2 brings one more row, 7 in all, and the footer goes once no page is left.
        assertEquals(0, results.listView.getFooterViewsCount());
        StandInServer.Req last = assertLastPage(SEARCH, () -> scrollToEnd(results.listView));

        // The list is put back at its top before the pull.
        results.listView.setSelection(0);
        idle();
        pull(results.refreshView);
        waitUntil("page 1 again", () -> StandInServer.lastRequest(SEARCH) != last && results.resultList.data.size() == 6);
        assertEquals("1", StandInServer.lastRequest(SEARCH).p("page"));

        // the favourite toggle in a row
        View jeans = row(findText(results.listView, "直筒牛仔裤"));
        ((ViewGroup) jeans.findViewById(R.id.btn_favor)).getChildAt(0).performClick();
        // The row's favourite count becomes 19, and the server records product 3 as a favourite.
        waitUntil("favoured", () -> "19".contentEquals(((TextView) jeans.findViewById(R.id.tv_favor_num)).getText()));
        assertTrue(server.store().users.get(10001L).favs.stream().anyMatch(m -> m.product_id == 3));

        // a row opens the product; a favourite made there shows on return
        row(findText(results.listView, "纯棉圆领T恤")).performClick();
        // Pausing before the product page opens lets resume() later make the list reread the
        // product, which is expected to show 36 favourites.
        controller.pause();
        GoodsDetailActivity detail = next();
        View favour = detail.findViewById(R.id.rl_favor);
        waitUntil("product page", favour::isClickable);
        favour.performClick();
        View icon = detail.findViewById(R.id.iv_favor);
        waitUntil("favoured on the product page", () -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.mobo_favorite_on_nav);
        assertTrue(server.store().users.get(10001L).favs.stream().anyMatch(m -> m.product_id == 1));
        controller.resume();
        idle();
        View shirt = row(findText(results.listView, "纯棉圆领T恤"));
        assertEquals("36", ((TextView) shirt.findViewById(R.id.tv_favor_num)).getText().toString());
    }
}
