/*
 * A Robolectric test of the credits-priced topic list. It first extends the seeded topic so that
 * its products fill two pages. The list activity is built from the jump's intent through a
 * controller, so the test can pause and resume it around the product page. It then runs the load
 * failure and retry, paging to the end, pull to refresh, and a favourite made on the product page
 * showing in the list after resume.
 */
package com.jallalor.moboeb.ui.utils.credits2product;

import com.jallalor.bratavex.AppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CreditsProductListTest extends AppTest {

    private static final String TOPIC = "/shop/api/topic/2";

    /** Job 10: a failed load retries; credits-priced rows page to the end, pull, a row opens the product, a favourite made there applied on return. */
    @Test
    public void creditsProducts() {
        // seven more products on the credits topic, each with the nuts' promotion: two pages
        Store store = server.store();
        Store.Topic topic = store.topics.get(1);
        // Nine products on the topic, with page 1 holding 6, give a second page of 3.
        topic.products = new long[] {8, 10, 1, 2, 3, 4, 5, 6, 7};
        // Products 1 to 7 each get product 8's first promotion added, so every row is priced in
        // credits.
        for (long id = 1; id <= 7; id++)
            store.product(id).promotions.add(store.product(8).promotions.get(0));
        login();
        MainActivity main = launch();
        // The next topic request fails, so the first load shows the error view and its retry.
        StandInServer.failNext(TOPIC);
        UrlJumper.jump(main, "http://m.shop.example/CreditsProductList?topic_id=2", false);
        // The controller is kept so that pause() and resume() can be called by hand around the
        // product page.
        ActivityController<CreditsProductListAcitvity> controller =
                Robolectric.buildActivity(CreditsProductListAcitvity.class, nextIntent()).setup();
        CreditsProductListAcitvity credits = controller.get();
        idle();
        CreditsProductListFragment list = (CreditsProductListFragment) credits.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View retry = credits.findViewById(R.id.ll_error);
        waitUntil("error", retry::isShown);
        retry.performClick();
        waitUntil("page 1", () -> list.topicProducts.data.list.size() == 6 && shows(credits, "每日坚果礼盒"));
        assertTrue(shows(credits, "200米豆") && shows(credits, "¥88.00"));

        scrollToEnd(list.listView);
        waitUntil("page 2", () -> list.topicProducts.data.list.size() == 9);
        // Once the last page has loaded, the list has no footer.
        assertEquals(0, list.listView.getFooterViewsCount());
        // assertLastPage scrolls to the end again and returns the last request, which must not
        // change.
        StandInServer.Req last = assertLastPage(TOPIC, () -> scrollToEnd(list.listView));

        list.listView.setSelection(0);
        idle();
        pull((View) list.listView.getParent());
        // The identity check proves that the pull sent a new request, and the list falls back to
        // page 1's 6 products.
        waitUntil("page 1 again", () -> StandInServer.lastRequest(TOPIC) != last && list.topicProducts.data.list.size() == 6);

        // a row opens the product; a favourite made there shows on return
        View nuts = row(findText(list.listView, "每日坚果礼盒"));
        // The position is taken from the view, so the click matches the row actually laid out.
        list.listView.performItemClick(nuts, list.listView.getPositionForView(nuts), 0);
        controller.pause();
        GoodsDetailActivity detail = next();
        View favour = detail.findViewById(R.id.rl_favor);
        waitUntil("product page", favour::isClickable);
        favour.performClick();
        View icon = detail.findViewById(R.id.iv_favor);
        waitUntil("favoured on the product page", () -> shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.mobo_favorite_on_nav);
        // Resuming is what makes the list reread the product, which is expected to show 42
        // favourites.
        controller.resume();
        idle();
        View again = row(findText(list.listView, "每日坚果礼盒"));
        assertEquals("42", ((TextView) again.findViewById(R.id.product_likenum)).getText().toString());
    }
}
