package com.jallalor.moboeb.ui.utils.home;

import com.jallalor.bratavex.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bratavex.server.StandInServer;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.flags.FlagHolder;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.moboeb.bean.ADBean;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.utils.credits2product.CreditsProductListAcitvity;
import com.jallalor.moboeb.ui.utils.search.SearchActivity;
import com.jallalor.moboeb.ui.utils.tag2product.TagListActivity;

import de.greenrobot.event.EventBus;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTest {

    private static final String HOME = "/mall/api/products/home";

    private static HomeContentView home(MainActivity main) {
        return (HomeContentView) ((ViewGroup) main.findViewById(R.id.ll_content)).getChildAt(0);
    }

    /** Job 1: the server's first page, the cards, the next page at the bottom (retry after a failure), the end, pull to refresh, the cache. */
    @Test
    public void productFeed() {
        MainActivity main = launch();
        waitUntil("first page", () -> shows(main, "纯棉圆领T恤"));
        assertTrue(shows(main, "¥59.00") && shows(main, "¥99.00") && shows(main, "透气纯棉，四色可选"));
        HomeContentView home = home(main);
        ScrollView wall = home.pictureWallView;

        // page 2 fails: page 1 stays, the footer offers a retry
        StandInServer.failNext(HOME);
        scrollToEnd(wall);
        View retry = main.findViewById(R.id.tv_footer_error_tips);
        waitUntil("retry tip", () -> retry.isShown());
        assertEquals(6, home.productList.data.size());
        assertTrue(shows(main, "蓝牙耳机"));
        retry.performClick();
        waitUntil("page 2", () -> home.productList.data.size() == 11);
        scrollToEnd(wall);
        waitUntil("last card", () -> shows(main, "玫瑰花草茶"));
        assertEquals("2", StandInServer.lastRequest(HOME).p("page"));

        // at the last page scrolling sends nothing more
        StandInServer.Req last = assertLastPage(HOME, () -> scrollToEnd(wall));

        // pull to refresh reloads page 1, with the server's new data
        server.store().products.get(0).name = "新款圆领T恤";
        wall.scrollTo(0, 0);
        pull(home.pullRefreshView);
        waitUntil("refreshed page 1", () -> StandInServer.lastRequest(HOME) != last && home.productList.data.size() == 6);
        assertEquals("1", StandInServer.lastRequest(HOME).p("page"));
        waitUntil("new name", () -> shows(main, "新款圆领T恤"));

        // next start: the cached page shows while the server fails
        StandInServer.failNext(HOME);
        server.store().products.get(0).name = "再改的T恤";
        MainActivity again = launch();
        waitUntil("cached page", () -> shows(again, "新款圆领T恤"));
        settle();
        assertTrue(shows(again, "新款圆领T恤"));
    }

    /** Job 2: no ads shows the default banner; the SDK's ads fill banner and bottom row, their taps route, autoplay stops with the tab. */
    @Test
    public void bannersAndAds() {
        MainActivity main = launch();
        waitUntil("first page", () -> shows(main, "纯棉圆领T恤"));
        settle(); // the page and its images have arrived before the clock runs on
        HomeContentView home = home(main);
        ImageView banner = (ImageView) home.topAdView.getChildAt(0);
        assertEquals(R.drawable.mobo_banner_def, shadowOf(banner.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, main.findViewById(R.id.header_buttom_ad).getVisibility());

        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        fragment.setAdData(ads("21", "http://m.shop.example/TopicList", "http://m.shop.example/TagToProductList?tag_id=3&tag_title=食品"),
                ads("22", "http://m.shop.example/CreditsProductList?topic_id=2", "http://m.shop.example/TopicList", "http://m.shop.example/TopicList"));
        idle();
        assertEquals(2, home.bannerIndicator.getChildCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.header_buttom_ad).getVisibility());
        home.topAdView.getChildAt(1).performClick();
        assertEquals(TagListActivity.class.getName(), nextIntent().getComponent().getClassName());
        main.findViewById(R.id.header_buttom_ad_iv1).performClick();
        assertEquals(CreditsProductListAcitvity.class.getName(), nextIntent().getComponent().getClassName());

        // autoplay turns a page every 3 s while the tab shows, and not while another tab does
        idleFor(100); // a scroll of the wall that stops re-arms autoplay: a pending stop runs first
        idleFor(3000);
        assertEquals(1, home.currentBannerIndex);
        main.findViewById(R.id.category).performClick();
        idleFor(9000);
        assertEquals(1, home.currentBannerIndex);
        main.findViewById(R.id.home).performClick();
        idle();
        idleFor(3000);
        assertEquals(0, home.currentBannerIndex);
    }

    private static ArrayList<ADBean> ads(String slot, String... urls) {
        ArrayList<ADBean> list = new ArrayList<>();
        for (String url : urls) {
            ADBean ad = new ADBean();
            ad.id = list.size() + 1;
            ad.dexid = slot;
            ad.banner = "http://img.example/ad" + slot + "_" + ad.id + ".png";
            ad.actionUrl = url;
            list.add(ad);
        }
        return list;
    }

    /** Job 3: past a screen the scroll-to-top button and an opaque bar show; the button scrolls back; the bar's search opens SearchActivity. */
    @Test
    public void scrollToTopAndSearchBar() {
        MainActivity main = launch();
        waitUntil("first page", () -> shows(main, "纯棉圆领T恤"));
        HomeContentView home = home(main);
        View top = main.findViewById(R.id.btn_scroll_top), bar = main.findViewById(R.id.bg);
        assertEquals(0f, bar.getAlpha(), 0);
        scrollToEnd(home.pictureWallView);
        assertTrue(top.isShown());
        assertEquals(0.9f, bar.getAlpha(), 0.001);
        top.performClick();
        animate(home.pictureWallView);
        assertEquals(0, home.pictureWallView.getScrollY());
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(0f, bar.getAlpha(), 0);

        main.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** Job 4: logged out the check-in asks for login; signed in it credits the user, shows the dialog and marks the bar. */
    @Test
    public void checkIn() {
        MainActivity out = launch();
        Button sign = out.findViewById(R.id.btn_sign);
        sign.performClick();
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        login();
        MainActivity main = launch();
        Button button = main.findViewById(R.id.btn_sign);
        settle();
        assertEquals("签到", button.getText().toString());
        button.performClick();
        waitUntil("check-in dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "签到成功"));
        assertEquals(510, server.store().users.get(10001L).credits);
        assertEquals("已签到", button.getText().toString());
        assertFalse(button.isEnabled());
        waitUntil("credits stored", () -> app.getSharedPreferences("UserInfo", 0).getLong("credits", 0) == 510);
    }

    /** Job 5: a login state change reloads the feed for the user and takes the check-in state from the server. */
    @Test
    public void loginReloadsFeedAndCheckIn() {
        MainActivity main = launch();
        waitUntil("first page", () -> shows(main, "纯棉圆领T恤"));
        StandInServer.Req before = StandInServer.lastRequest(HOME);
        login();
        waitUntil("feed reloaded", () -> StandInServer.lastRequest(HOME) != before);
        assertEquals("10001", StandInServer.lastRequest(HOME).p("uid"));
        waitUntil("check-in state asked", () -> StandInServer.lastRequest("/shop/api/check_in/10001") != null);
        settle();
        Button button = main.findViewById(R.id.btn_sign);
        assertEquals("签到", button.getText().toString());

        // checked in elsewhere today: the next login state change shows it
        server.store().users.get(10001L).last_checkin = LocalDate.now().toString();
        EventBus.getDefault().post(new FlagHolder(true));
        waitUntil("checked in", () -> "已签到".contentEquals(button.getText()));
    }
}
