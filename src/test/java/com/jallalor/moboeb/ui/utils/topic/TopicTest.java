/*
 * Tests the topic list and the topic product screens against StandInServer. The list test grows
 * the server's topic store, pages through it, opens a row and then reopens the screen with the
 * network failing, so only a cached first page can fill it. The product test forces load failures
 * for both the first and the second page and retries them. It then checks the banner image
 * request, the scroll-to-top button and a pull that reloads page 1.
 */
package com.jallalor.moboeb.ui.utils.topic;

import com.jallalor.bratavex.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;

import org.junit.Test;

public class TopicTest extends AppTest {

    private static final String TOPICS = "/shop/api/topic/list";

    /** Job 9, list: pages of topics up to the last, a row opens its topic, and the next visit shows the cached first page. */
    @Test
    public void topicListPagingAndCache() {
        // Adds ten topics with ids 3 to 12. The list then reaches 12 entries, which means the
        // store held 2 before: a full page of 10 and a second page of 2.
        for (int i = 3; i <= 12; i++) {
            Store.Topic t = new Store.Topic();
            t.id = String.valueOf(i);
            t.title = "专题" + i;
            t.date = "2024-07-" + (10 + i);
            t.image = server.baseUrl() + "/img/topic" + i + ".png";
            t.products = new long[] {1};
            server.store().topics.add(t);
        }
        MainActivity main = launch();
        UrlJumper.jump(main, "http://m.shop.example/TopicList", false);
        TopicListActivity topics = next();
        waitUntil("page 1", () -> topics.topicList.data.size() == 10 && shows(topics, "夏日清凉"));
        assertTrue(shows(topics, "120  "));
        scrollToEnd(topics.listView);
        waitUntil("page 2", () -> topics.topicList.data.size() == 12);
        // The second scroll asked for page 2.
        assertEquals("2", StandInServer.lastRequest(TOPICS).p("page"));
        assertLastPage(TOPICS, () -> scrollToEnd(topics.listView));

        // Back at the top, the row for the first topic is on screen again before it is clicked.
        topics.listView.setSelection(0);
        idle();
        row(findText(topics.listView, "夏日清凉")).performClick();
        Intent topic = nextIntent();
        assertEquals(TopicProductActivity.class.getName(), topic.getComponent().getClassName());
        // The row for topic 1 passes its id as the topic_id extra.
        assertEquals("1", topic.getStringExtra("topic_id"));

        topics.finish();
        // Makes the next topic-list request fail, so the rows this visit shows must come from the
        // cache.
        StandInServer.failNext(TOPICS);
        UrlJumper.jump(main, "http://m.shop.example/TopicList", false);
        TopicListActivity again = next();
        waitUntil("cached page", () -> shows(again, "夏日清凉"));
        // After settle() the cached row must still be there, so the failed network answer did not
        // clear it.
        settle();
        assertTrue(shows(again, "夏日清凉"));
    }

    /** Job 9, products: a failed load retries, as does a failed next page; banner and waterfall, the next page at the bottom, scroll to top, pull. */
    @Test
    public void topicProducts() {
        MainActivity main = launch();
        // Only the first load fails; the retry click loads page 1 of 6 products.
        StandInServer.failNext("/shop/api/topic/1");
        UrlJumper.jump(main, "http://m.shop.example/TopicProductList?topic_id=1", false);
        TopicProductActivity topic = next();
        View retry = topic.findViewById(R.id.ll_error);
        waitUntil("error", retry::isShown);
        retry.performClick();
        waitUntil("page 1", () -> topic.productList.data.list.size() == 6 && shows(topic, "纯棉圆领T恤"));
        // A request for the topic's image shows that the banner was loaded.
        waitUntil("banner image", () -> StandInServer.lastRequest("/img/topic1.png") != null);

        // This failure hits the page-2 request made by scrolling to the end, so the footer error
        // view shows.
        StandInServer.failNext("/shop/api/topic/1");
        scrollToEnd(topic.scrollView);
        waitUntil("page 2 failed", topic.footerErrorTips::isShown);
        topic.footerErrorTips.performClick(); // retries page 2, keeping page 1
        // Page 2 adds one product to the 6 already there, which gives 7.
        waitUntil("page 2", () -> topic.productList.data.list.size() == 7);
        assertEquals("2", StandInServer.lastRequest("/shop/api/topic/1").p("page"));
        scrollToEnd(topic.scrollView);
        waitUntil("last card", () -> shows(topic, "快充数据线"));
        // The button is shown once the view has scrolled down. The click scrolls back to 0,
        // animate() runs that scroll, and the button is then gone.
        assertTrue(topic.scrollTopButton.isShown());
        topic.scrollTopButton.performClick();
        animate(topic.scrollView);
        assertEquals(0, topic.scrollView.getScrollY());
        assertEquals(View.GONE, topic.scrollTopButton.getVisibility());

        // Keeping the last request lets the wait below tell that the pull sent a new one, besides
        // the list dropping from 7 back to 6.
        StandInServer.Req last = StandInServer.lastRequest("/shop/api/topic/1");
        pull(topic.pullRefreshWall);
        waitUntil("page 1 again", () -> StandInServer.lastRequest("/shop/api/topic/1") != last && topic.productList.data.list.size() == 6);
        assertEquals("1", StandInServer.lastRequest("/shop/api/topic/1").p("page"));
    }
}
