/*
 * Maps the first path segment of an app link to the activity that UrlJumper should start for it.
 * The table is filled once, in a static initializer when the class loads, and afterwards is only
 * read through getRouteClass. addRoute is private, so no route can be added from outside this
 * class.
 */
package com.jallalor.moboeb.ui.common.jumper;

import android.app.Activity;

import com.jallalor.moboeb.ui.unit.address.ManagerAddressActivity;
import com.jallalor.moboeb.ui.unit.credits.CreditsHistoryActivity;
import com.jallalor.moboeb.ui.unit.details.GoodsDetailActivity;
import com.jallalor.moboeb.ui.unit.details.RtextPostDetailActivity;
import com.jallalor.moboeb.ui.unit.details.WebDetailActivity;
import com.jallalor.moboeb.ui.unit.favor.FavorGoodListActivity;
import com.jallalor.moboeb.ui.unit.history.BrowsHistoryActivity;
import com.jallalor.moboeb.ui.unit.order.OrderDetailActivity;
import com.jallalor.moboeb.ui.unit.order.OrderManageActivity;
import com.jallalor.moboeb.ui.utils.credits2product.CreditsProductListAcitvity;
import com.jallalor.moboeb.ui.utils.search.SearchActivity;
import com.jallalor.moboeb.ui.utils.tag2product.TagListActivity;
import com.jallalor.moboeb.ui.utils.topic.TopicListActivity;
import com.jallalor.moboeb.ui.utils.topic.TopicProductActivity;

import java.util.HashMap;
import java.util.Map;

public final class RouteTable {

    /**
     * Keys are matched exactly and case-sensitively; adding a screen means adding a line to the
     * static block below.
     */
    static Map<String, Class<? extends Activity>> routes = new HashMap<String, Class<? extends Activity>>();

    static {
        // Login, PersonalInfo, Home, PickFood, Cart, Me and web_system are handled by UrlJumper
        // before it consults this table, so a route added here under one of those names would
        // never be reached.
        RouteTable.addRoute("MyAddress", ManagerAddressActivity.class);
        RouteTable.addRoute("CreditsHistory", CreditsHistoryActivity.class);
        RouteTable.addRoute("WebDetail", WebDetailActivity.class);
        RouteTable.addRoute("PostDetail", RtextPostDetailActivity.class);
        RouteTable.addRoute("ProductDetail", GoodsDetailActivity.class);
        RouteTable.addRoute("MyFavorlist", FavorGoodListActivity.class);
        RouteTable.addRoute("BrowsHistory", BrowsHistoryActivity.class);
        RouteTable.addRoute("MyOrder", OrderManageActivity.class);
        RouteTable.addRoute("OrderDetail", OrderDetailActivity.class);
        RouteTable.addRoute("CreditsProductList", CreditsProductListAcitvity.class);
        RouteTable.addRoute("Search", SearchActivity.class);
        RouteTable.addRoute("TagToProductList", TagListActivity.class);
        RouteTable.addRoute("TopicProductList", TopicProductActivity.class);
        RouteTable.addRoute("TopicList", TopicListActivity.class);
    }

    /**
     * Returns null for unknown paths, and UrlJumper then treats the link as having no route.
     */
    public static Class<? extends Activity> getRouteClass(String routePath) {
        return routes.get(routePath);
    }

    private static void addRoute(String routePath,
            Class<? extends Activity> activityClass) {
        // A repeated path replaces the earlier class, so the last registration wins.
        routes.put(routePath, activityClass);
    }

}
