// Stand-in for the app's backend: the shop endpoints (catalogue, favourites, history, cart, addresses,
// orders, payment, credits, forum), answering the JSON shapes of the app's beans.
package com.bratavex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class ShopApi extends Api {
    static final int NO_PRODUCT = 3003, FAVOURED = 3009, NOT_IN_CART = 5001, CART_FULL = 5002, BUY_LIMIT = 5003,
            NO_ORDER = 6001, CANCELED = 6003, FORBIDDEN = 6004, OUT_OF_STOCK = 6006, CLOSED = 6007,
            NO_CREDITS = 7001, NO_ADDRESS = 4001, BAD_ZONE = 4004,
            PAY_FAILED = 10001, ALREADY_PAID = 10002;
    private static final int PRODUCTS_PER_PAGE = 6, ROWS_PER_PAGE = 10, COMMENTS_PER_PAGE = 5, ORDERS_PER_PAGE = 5, MAX_CART_LINES = 50;
    private static final String ROUTER = "http://m.shop.example/";
    private final Gson gson = new Gson();

    ShopApi(Store s) { super(s); }

    @Override
    void routes(StandInServer srv) {
        srv.on("GET", "/mall/api/init", r -> ok(s.init));
        srv.on("GET", "/mall/api/products/home", this::home);
        srv.on("GET", "/product/api/search/s", this::search);
        srv.on("GET", "/ark_product/api/search/suggest", this::suggest);
        srv.on("GET", "/shop/api/tag/list/(\\d+)", this::tags);
        srv.on("GET", "/shop/api/topic/list", this::topicList);
        srv.on("GET", "/shop/api/topic/([^/]+)", this::topicProducts);
        srv.on("GET", "/shop/api/recom/list", this::recommend);
        srv.on("GET", "/ark_product/api/product/detail", this::detail);
        srv.on("GET", "/ark_product/api/rate/(\\d+)", this::productComments);
        srv.on("GET", "/ark_trade/api/region", r -> ok(s.regions));
        srv.on("POST", "/ark_product/api/fav_product/fav", r -> favour(r, true));
        srv.on("POST", "/ark_product/api/fav_product/cancle", r -> favour(r, false));
        srv.on("GET", "/ark_product/api/fav_product/is_fav", this::isFav);
        srv.on("GET", "/ark_product/api/fav_product/list/?", r -> marks(r, true));
        srv.on("GET", "/ark_product/api/browse_product/list", r -> marks(r, false));
        srv.on("POST", "/ark_product/api/browse_product/clear", this::clearHistory);
        srv.on("GET", "/ark_trade/api/carts/(\\d+)/num", this::cartNum);
        srv.on("GET", "/ark_trade/api/carts/(\\d+)", this::cart);
        srv.on("POST", "/ark_trade/api/carts/(\\d+)", r -> cartPut(r, true));
        srv.on("PUT", "/ark_trade/api/carts/(\\d+)", r -> cartPut(r, false));
        srv.on("DELETE", "/ark_trade/api/carts/(\\d+)/([^/]+)", this::cartDelete);
        srv.on("GET", "/ark_trade/api/addresses/(\\d+)", this::addresses);
        srv.on("POST", "/trade/api/address/(\\d+)", this::addressAdd);
        srv.on("PUT", "/trade/api/address/(\\d+)", this::addressUpdate);
        srv.on("DELETE", "/trade/api/address/(\\d+)/(\\d+)", this::addressDelete);
        srv.on("POST", "/ark_trade/api/orders/caculate", this::calculate);
        srv.on("POST", "/ark_trade/api/orders/current/(\\d+)", r -> createOrder(r, true));
        srv.on("POST", "/ark_trade/api/orders/(\\d+)", r -> createOrder(r, false));
        srv.on("GET", "/ark_trade/api/orders/(\\d+)", this::orders);
        srv.on("PUT", "/ark_trade/api/orders/(\\w+)", this::operate);
        srv.on("GET", "/ark_trade/api/order/(\\w+)", this::orderDetail);
        srv.on("GET", "/ark_trade/api/shipping/(\\w+)", this::shipping);
        srv.on("POST", "/ark_trade/api/payment/unified_order/(\\w+)", this::unifiedOrder);
        srv.on("POST", "/ark_trade/api/payment/callback/(\\w+)", this::paymentCallback);
        srv.on("POST", "/shop/api/check_in/(\\d+)", r -> checkIn(r, true));
        srv.on("GET", "/shop/api/check_in/(\\d+)", r -> checkIn(r, false));
        srv.on("GET", "/points/api/credits/history/(\\d+)", this::creditsHistory);
        srv.on("GET", "/forum/api/post/(\\d+)", this::post);
        srv.on("GET", "/forum/api/post_comment/list", this::postComments);
        srv.on("POST", "/forum/api/post_comment", this::postComment);
    }

    // ---- JSON views of the store --------------------------------------------------------------

    private String image(Store.Product p, int n) { return s.base + "/img/p" + p.product_id + (n > 1 ? "_" + n : "") + ".png"; }

    private static String optionKey(Store.Item it) { return String.join("_", it.options); }

    private static String optionLabels(Store.Item it) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < it.options.size(); i++) labels.add(it.product.properties.get(i).options.get(it.options.get(i)));
        return String.join(" ", labels);
    }

    private static void prices(JsonObject o, Store.Item it) {
        o.addProperty("currency_code", "CNY");
        o.addProperty("price", it.price);
        o.addProperty("original_price", it.original_price);
        o.addProperty("display_price", yuan(it.price));
        o.addProperty("display_original_price", yuan(it.original_price));
        o.addProperty("discount", it.price < it.original_price ? String.format(Locale.US, "%.1f折", it.price * 10 / it.original_price) : "");
    }

    /** The fields a cart row and an order row share. */
    private JsonObject itemRow(Store.Item it) {
        Store.Product p = it.product;
        JsonObject o = new JsonObject();
        o.addProperty("product_id", p.product_id);
        o.addProperty("name", p.name);
        o.addProperty("image", image(p, 1));
        o.addProperty("img_width", 400);
        o.addProperty("img_height", 400);
        o.addProperty("item_id", it.item_id);
        o.addProperty("mart_code", "MOBO");
        o.addProperty("sku", optionKey(it));
        o.addProperty("selected_sku_values", optionLabels(it));
        prices(o, it);
        return o;
    }

    private JsonArray promotions(Store.Product p) {
        JsonArray a = new JsonArray();
        for (Store.Promo pr : p.promotions) {
            JsonObject o = new JsonObject();
            o.addProperty("promotion_code", pr.promotion_code);
            o.addProperty("promotion_icon", pr.promotion_icon);
            o.addProperty("promotion_lable", pr.promotion_lable);
            o.addProperty("promotion_status", s.promoStatus(pr));
            o.addProperty("start_time", pr.start_time);
            o.addProperty("maxnum", pr.maxnum);
            o.addProperty("stock", pr.stock);
            JsonObject mb = new JsonObject();
            mb.addProperty("point", pr.point);
            mb.addProperty("display_price", pr.price > 0 ? pr.point + "米豆+" + yuan(pr.price) : pr.point + "米豆");
            o.add("mbprice", mb);
            a.add(o);
        }
        return a;
    }

    private static boolean has(List<Store.Mark> marks, long productId) {
        for (Store.Mark m : marks) if (m.product_id == productId) return true;
        return false;
    }

    private static String enc(String v) {
        return java.net.URLEncoder.encode(v, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A ProductBean: the product at its default item, as the viewer sees it. */
    private JsonObject product(Store.Product p, Store.User viewer) {
        Store.Item it = Store.defaultItem(p);
        JsonObject o = new JsonObject();
        o.addProperty("product_id", p.product_id);
        o.addProperty("name", p.name);
        o.addProperty("image", image(p, 1));
        o.addProperty("img_width", 400);
        o.addProperty("img_height", 400 + 100 * (int) (p.product_id % 3));
        // the route carries the card's name, image and prices, which the detail shows until its data arrives
        o.addProperty("action_url", ROUTER + "ProductDetail?product_id=" + p.product_id + "&mart_code=MOBO&mart_item_id=" + it.item_id
                + "&name=" + enc(p.name) + "&img=" + enc(image(p, 1)) + "&prize=" + it.price + "&originalPrize=" + it.original_price
                + "&display_price=" + enc(yuan(it.price)) + "&display_original_price=" + enc(yuan(it.original_price)));
        o.addProperty("item_id", it.item_id);
        o.addProperty("mart_code", "MOBO");
        prices(o, it);
        o.addProperty("fav_num", p.fav_num);
        o.addProperty("maxnum", p.maxnum);
        int stock = 0;
        for (Store.Item i : p.items) stock += i.stock;
        o.addProperty("stock", stock);
        o.addProperty("is_fav", viewer != null && has(viewer.favs, p.product_id));
        o.add("promotions", promotions(p));
        JsonObject recom = new JsonObject();
        recom.addProperty("recom_reason", p.recom_reason);
        recom.addProperty("user_icon", s.base + "/img/recom.png");
        o.add("recom", recom);
        return o;
    }

    private List<JsonElement> products(List<Store.Product> list, Store.User viewer) {
        List<JsonElement> rows = new ArrayList<>();
        for (Store.Product p : list) rows.add(product(p, viewer));
        return rows;
    }

    private static long firstPageTime(StandInServer.Req r, long now) {
        long t = r.l("first_page_time", 0);
        return t > 0 ? t : now;
    }

    // ---- catalogue ----------------------------------------------------------------------------

    private List<Store.Product> onShelf() {
        List<Store.Product> list = new ArrayList<>();
        for (Store.Product p : s.products) if (p.status != 3) list.add(p);
        return list;
    }

    private Object home(StandInServer.Req r) {
        return page(products(onShelf(), viewer(r)), r.i("page", 1), PRODUCTS_PER_PAGE, firstPageTime(r, s.tick()));
    }

    /** The tag ids given plus all their descendants. */
    private Set<Long> tagTree(String tagids) {
        Set<Long> set = new HashSet<>();
        for (String t : tagids.split("[,;| ]+"))
            if (t.matches("\\d+")) set.add(Long.parseLong(t));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (Store.Tag t : s.tags) if (set.contains(t.parent) && set.add(t.tag_id)) grew = true;
        }
        return set;
    }

    private boolean matches(Store.Product p, String keyword, Set<Long> tags) {
        boolean tagOk = tags.isEmpty();
        for (long t : p.tags) tagOk |= tags.contains(t);
        if (!tagOk) return false;
        if (keyword.isEmpty()) return true;
        String k = keyword.toLowerCase(Locale.ROOT);
        if (p.name.toLowerCase(Locale.ROOT).contains(k) || p.recom_reason.toLowerCase(Locale.ROOT).contains(k)) return true;
        for (long t : p.tags) {
            Store.Tag tag = s.tag(t);
            if (tag != null && tag.name.contains(keyword)) return true;
        }
        return false;
    }

    private Object search(StandInServer.Req r) {
        Set<Long> tags = tagTree(r.p("tagids"));
        List<Store.Product> found = new ArrayList<>();
        for (Store.Product p : onShelf()) if (matches(p, r.p("keyword"), tags)) found.add(p);
        return page(products(found, viewer(r)), r.i("page", 1), PRODUCTS_PER_PAGE, firstPageTime(r, s.tick()));
    }

    private static JsonObject searchObj(String tagids, String keyword, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("tagids", tagids);
        o.addProperty("keyword", keyword);
        o.addProperty("title", title);
        return o;
    }

    private Object suggest(StandInServer.Req r) {
        String k = r.p("keyword");
        JsonArray data = new JsonArray();
        if (!k.isEmpty()) {
            for (Store.Tag t : s.tags)
                if (t.name.contains(k)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("tag_name", t.name);
                    o.addProperty("keyword_name", k);
                    o.add("search", searchObj(String.valueOf(t.tag_id), k, k));
                    data.add(o);
                }
            for (Store.Product p : onShelf())
                if (p.name.toLowerCase(Locale.ROOT).contains(k.toLowerCase(Locale.ROOT))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("tag_name", "");
                    o.addProperty("keyword_name", p.name);
                    o.add("search", searchObj("", p.name, p.name));
                    data.add(o);
                }
        }
        return data.size() == 0 ? st(EMPTY, "no-suggestion") : ok(data);
    }

    private Object tags(StandInServer.Req r) {
        long parent = Long.parseLong(r.g(1));
        JsonArray data = new JsonArray();
        for (Store.Tag t : s.tags)
            if (t.parent == parent) {
                JsonObject o = new JsonObject();
                o.addProperty("tag_id", t.tag_id);
                o.addProperty("name", t.name);
                o.addProperty("icon", t.icon);
                o.addProperty("desc", t.desc);
                o.add("search", searchObj(String.valueOf(t.tag_id), "", t.name));
                data.add(o);
            }
        return data.size() == 0 ? st(EMPTY, "no-tags") : ok(data);
    }

    private Object topicList(StandInServer.Req r) {
        List<JsonElement> rows = new ArrayList<>();
        for (Store.Topic t : s.topics) {
            JsonObject o = new JsonObject();
            boolean credits = isCreditsTopic(t);
            o.addProperty("action_url", ROUTER + (credits ? "CreditsProductList" : "TopicProductList") + "?topic_id=" + t.id);
            o.addProperty("date", t.date);
            o.addProperty("image", t.image);
            o.addProperty("title", t.title);
            o.addProperty("comment_num", t.comment_num);
            o.addProperty("hot_num", t.hot_num);
            rows.add(o);
        }
        return page(rows, r.i("page", 1), ROWS_PER_PAGE, firstPageTime(r, s.tick()));
    }

    private boolean isCreditsTopic(Store.Topic t) {
        for (long id : t.products) if (s.product(id).promotions.isEmpty()) return false;
        return true;
    }

    private Object topicProducts(StandInServer.Req r) {
        for (Store.Topic t : s.topics) {
            if (!t.id.equals(r.g(1))) continue;
            List<Store.Product> list = new ArrayList<>();
            for (long id : t.products) list.add(s.product(id));
            JsonObject o = page(products(list, viewer(r)), r.i("page", 1), PRODUCTS_PER_PAGE, firstPageTime(r, s.tick()));
            JsonObject data = new JsonObject();
            JsonObject topic = new JsonObject();
            topic.addProperty("id", t.id);
            topic.addProperty("title", t.title);
            topic.addProperty("desc", t.desc);
            topic.addProperty("image", t.image);
            topic.addProperty("price_desc", t.price_desc);
            topic.addProperty("start_time", t.start_time);
            topic.addProperty("end_time", t.end_time);
            data.add("topic", topic);
            data.add("list", o.get("data"));
            o.add("data", data);
            return o;
        }
        return st(EMPTY, "no-topic");
    }

    /** Products that share a tag with the given ones come first, then the most favoured. */
    private Object recommend(StandInServer.Req r) {
        Set<Long> given = new HashSet<>(), tags = new HashSet<>();
        for (String id : r.p("item_ids").split("[,;| ]+")) {
            Store.Item it = s.items.get(id);
            if (it != null) given.add(it.product.product_id);
        }
        if (r.l("product_id", 0) != 0) given.add(r.l("product_id", 0));
        for (long id : given) {
            Store.Product p = s.product(id);
            if (p != null) for (long t : p.tags) tags.add(t);
        }
        List<Store.Product> list = new ArrayList<>();
        for (Store.Product p : onShelf()) if (!given.contains(p.product_id)) list.add(p);
        list.sort(Comparator.comparingInt((Store.Product p) -> {
            for (long t : p.tags) if (tags.contains(t)) return 0;
            return 1;
        }).thenComparingInt(p -> -p.fav_num));
        JsonObject o = page(products(list.subList(0, Math.min(6, list.size())), viewer(r)), 1, 6, s.tick());
        o.addProperty("desc", "猜你喜欢");
        return o;
    }

    private Object detail(StandInServer.Req r) {
        Store.Product p = s.product(r.l("product_id", -1));
        if (p == null) return st(NO_PRODUCT, "no-product");
        Store.Item it = s.items.get(r.p("item_id"));
        if (it == null || it.product != p) it = Store.defaultItem(p);
        Store.User u = viewer(r);
        if (u != null) {
            u.history.removeIf(m -> m.product_id == p.product_id);
            Store.Mark m = new Store.Mark();
            m.product_id = p.product_id;
            m.time = s.tick();
            u.history.add(0, m);
        }
        JsonObject o = product(p, u);
        o.addProperty("item_id", it.item_id);
        prices(o, it);
        o.addProperty("stock", it.stock);
        int stock = 0;
        for (Store.Item i : p.items) stock += i.stock;
        o.addProperty("status", p.status == 3 ? 3 : stock == 0 ? 2 : 1);
        o.addProperty("desc", "<html><body><h3>" + p.name + "</h3><p>" + p.recom_reason + "</p><img src=\"" + image(p, 2) + "\"/></body></html>");
        if (!p.properties.isEmpty()) {
            JsonObject sku = new JsonObject();
            List<String> ids = new ArrayList<>();
            JsonArray props = new JsonArray();
            for (int i = 0; i < p.properties.size(); i++) {
                Store.Prop pr = p.properties.get(i);
                ids.add(pr.property);
                JsonObject po = new JsonObject();
                po.addProperty("property", pr.property);
                po.addProperty("property_name", pr.property_name);
                po.addProperty("selected_option", it.options.get(i));
                po.add("options", gson.toJsonTree(pr.options));
                props.add(po);
            }
            JsonObject values = new JsonObject();
            for (Store.Item i : p.items) if (i.stock > 0) values.addProperty(optionKey(i), i.item_id);
            sku.addProperty("properties", String.join("_", ids));
            sku.add("property_list", props);
            sku.add("optionvalues", values);
            sku.addProperty("selected_option_values", optionLabels(it));
            o.add("sku", sku);
        }
        JsonObject data = new JsonObject();
        data.add("product", o);
        JsonArray imgs = new JsonArray();
        for (int n = 1; n <= 3; n++) {
            JsonObject img = new JsonObject();
            img.addProperty("image", image(p, n));
            imgs.add(img);
        }
        data.add("imgs", imgs);
        int inCart = 0;
        if (u != null) for (Store.CartLine c : u.cart) if (c.item_id.equals(it.item_id)) inCart = c.num;
        data.addProperty("product_cart_num", inCart);
        data.addProperty("share_url", s.base + "/share/product/" + p.product_id);
        return ok(data);
    }

    /** A comment page: page, total and timestamp at the top, data{total, list}. */
    private static JsonObject commentPage(List<JsonElement> rows, int page, int count, long timestamp) {
        JsonObject o = page(rows, page, COMMENTS_PER_PAGE, timestamp);
        JsonObject data = new JsonObject();
        data.addProperty("total", count);
        data.add("list", o.get("data"));
        o.add("data", data);
        return o;
    }

    private Object productComments(StandInServer.Req r) {
        Store.Product p = s.product(Long.parseLong(r.g(1)));
        if (p == null) return st(NO_PRODUCT, "no-product");
        List<JsonElement> rows = new ArrayList<>();
        for (Store.Comment c : p.comments) rows.add(gson.toJsonTree(c));
        return commentPage(rows, r.i("page", 1), rows.size(), firstPageTime(r, s.tick()));
    }

    // ---- favourites and browse history ---------------------------------------------------------

    private Object favour(StandInServer.Req r, boolean add) {
        Store.User u = auth(r, r.p("uid"));
        if (u == null) return expired();
        Store.Product p = s.product(r.l("product_id", -1));
        if (p == null) return st(NO_PRODUCT, "no-product");
        boolean had = has(u.favs, p.product_id);
        if (add) {
            if (had) return st(FAVOURED, "already-favoured");
            Store.Mark m = new Store.Mark();
            m.product_id = p.product_id;
            m.time = s.tick();
            u.favs.add(0, m);
            p.fav_num++;
        } else if (had) {
            u.favs.removeIf(m -> m.product_id == p.product_id);
            p.fav_num--;
        }
        return ok(null);
    }

    private Object isFav(StandInServer.Req r) {
        Store.User u = auth(r, r.p("uid"));
        if (u == null) return expired();
        JsonObject data = new JsonObject();
        data.addProperty("is_fav", has(u.favs, r.l("product_id", -1)));
        return ok(data);
    }

    /** Favourites or browse history, newest first; later pages keep to the first page's time. */
    private Object marks(StandInServer.Req r, boolean favs) {
        Store.User u = auth(r, r.p("uid"));
        if (u == null) return expired();
        long ft = firstPageTime(r, s.tick());
        List<Store.Product> list = new ArrayList<>();
        for (Store.Mark m : favs ? u.favs : u.history)
            if (m.time <= ft && s.product(m.product_id) != null) list.add(s.product(m.product_id));
        return page(products(list, u), r.i("page", 1), ROWS_PER_PAGE, ft);
    }

    private Object clearHistory(StandInServer.Req r) {
        Store.User u = auth(r, r.p("uid"));
        if (u == null) return expired();
        u.history.clear();
        return ok(null);
    }

    // ---- cart -------------------------------------------------------------------------------

    private Object cartNum(StandInServer.Req r) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        int n = 0;
        for (Store.CartLine c : u.cart) n += c.num;
        JsonObject data = new JsonObject();
        data.addProperty("num", n);
        return ok(data);
    }

    /** Cart rows newest first, those added before last_timestamp, ten at a time. */
    private Object cart(StandInServer.Req r) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        long before = r.l("last_timestamp", Long.MAX_VALUE);
        List<Store.CartLine> lines = new ArrayList<>(u.cart);
        lines.sort(Comparator.comparingLong((Store.CartLine c) -> -c.added_time));
        JsonArray list = new JsonArray();
        boolean more = false;
        for (Store.CartLine c : lines) {
            if (c.added_time >= before) continue;
            if (list.size() == ROWS_PER_PAGE) { more = true; break; }
            Store.Item it = s.items.get(c.item_id);
            JsonObject o = itemRow(it);
            o.addProperty("num", c.num);
            o.addProperty("totalProd", it.stock);
            o.addProperty("added_time", c.added_time);
            list.add(o);
        }
        if (list.size() == 0) return st(EMPTY, "cart-empty");
        JsonObject data = new JsonObject();
        data.addProperty("has_next_page", more);
        data.add("list", list);
        return ok(data);
    }

    /** POST adds num to the cart line, PUT sets it. */
    private Object cartPut(StandInServer.Req r, boolean add) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        Store.Item it = s.items.get(r.p("item_id"));
        if (it == null || it.product.status == 3) return st(NO_PRODUCT, "no-product");
        int num = r.i("num", 0);
        if (num <= 0) return st(BAD_PARAM, "invalid-num");
        Store.CartLine line = null;
        for (Store.CartLine c : u.cart) if (c.item_id.equals(it.item_id)) line = c;
        if (line == null && !add) return st(NOT_IN_CART, "not-in-cart");
        if (line == null && u.cart.size() >= MAX_CART_LINES) return st(CART_FULL, "cart-full");
        int total = add && line != null ? line.num + num : num;
        if (total > it.stock) return st(OUT_OF_STOCK, "out-of-stock");
        if (it.product.maxnum >= 0 && total > it.product.maxnum) return st(BUY_LIMIT, "buy-limit");
        if (line == null) {
            line = new Store.CartLine();
            line.item_id = it.item_id;
            line.added_time = s.tick();
            u.cart.add(0, line);
        }
        line.num = total;
        return ok(null);
    }

    private Object cartDelete(StandInServer.Req r) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        return u.cart.removeIf(c -> c.item_id.equals(r.g(2))) ? ok(null) : st(NO_PRODUCT, "not-in-cart");
    }

    // ---- addresses --------------------------------------------------------------------------

    private Object addresses(StandInServer.Req r) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        // the default first: the app takes the first row as the default (ui AddressListCallback)
        List<Store.Address> list = new ArrayList<>(u.addresses);
        list.sort(Comparator.comparingInt(a -> -a.is_default));
        return list.isEmpty() ? st(EMPTY, "no-address") : ok(gson.toJsonTree(list));
    }

    /** Province and city must be places of the region list. */
    private boolean validZone(String province, String city) {
        for (JsonElement p : s.regions) {
            if (!p.getAsJsonObject().get("province_name").getAsString().equals(province)) continue;
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                if (c.getAsJsonObject().get("city_name").getAsString().equals(city)) return true;
        }
        return false;
    }

    /** Copies the form into the address; null when it is complete, else the error reply. */
    private JsonObject fill(Store.Address a, StandInServer.Req r) {
        for (String k : new String[] {"user_name", "telephone", "province", "city", "address"})
            if (r.p(k).isEmpty()) return st(BAD_PARAM, "missing-" + k);
        if (!validZone(r.p("province"), r.p("city"))) return st(BAD_ZONE, "invalid-zone");
        a.user_name = r.p("user_name"); a.telephone = r.p("telephone"); a.province = r.p("province"); a.city = r.p("city");
        a.district = r.p("district"); a.address = r.p("address"); a.postcode = r.p("post_code");
        return null;
    }

    private static void makeDefault(Store.User u, Store.Address a) {
        for (Store.Address x : u.addresses) x.is_default = x == a ? 1 : 0;
    }

    private static JsonObject addressReply(Store.Address a) {
        JsonObject data = new JsonObject();
        data.addProperty("address_id", a.address_id);
        data.addProperty("added_time", a.added_time);
        return ok(data);
    }

    private Object addressAdd(StandInServer.Req r) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        Store.Address a = new Store.Address();
        JsonObject err = fill(a, r);
        if (err != null) return err;
        a.address_id = s.nextId();
        a.added_time = s.tick();
        u.addresses.add(0, a);
        if (r.i("is_default", 0) == 1 || u.addresses.size() == 1) makeDefault(u, a);
        return addressReply(a);
    }

    /** With only is_default=1 it makes the address the default; else it replaces its fields. */
    private Object addressUpdate(StandInServer.Req r) {
        Store.User u = auth(r, null);
        if (u == null) return expired();
        Store.Address a = s.address(u, Long.parseLong(r.g(1)));
        if (a == null) return st(NO_ADDRESS, "no-address");
        if (r.p.containsKey("user_name")) {
            JsonObject err = fill(a, r);
            if (err != null) return err;
        }
        if (r.i("is_default", 0) == 1) makeDefault(u, a);
        return addressReply(a);
    }

    private Object addressDelete(StandInServer.Req r) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        Store.Address a = s.address(u, Long.parseLong(r.g(2)));
        if (a == null) return st(NO_ADDRESS, "no-address");
        u.addresses.remove(a);
        if (a.is_default == 1 && !u.addresses.isEmpty()) makeDefault(u, u.addresses.get(0));
        return addressReply(a);
    }

    // ---- orders -----------------------------------------------------------------------------

    /** "id,id" or "id:num,id:num"; a line without num takes the cart's quantity, else 1. */
    private static List<Store.Line> parseLines(String spec, Store.User u) {
        List<Store.Line> lines = new ArrayList<>();
        for (String entry : spec.split("[,;|]")) {
            String[] parts = entry.trim().split("[:_*]");
            if (parts[0].isEmpty()) continue;
            Store.Line l = new Store.Line();
            l.item_id = parts[0].trim();
            l.num = 1;
            for (Store.CartLine c : u.cart) if (c.item_id.equals(l.item_id)) l.num = c.num;
            if (parts.length > 1) {
                try { l.num = Integer.parseInt(parts[1].trim()); } catch (NumberFormatException ignored) { }
            }
            lines.add(l);
        }
        return lines;
    }

    /** Prices the lines from the catalogue (or the promotion); null when they are valid, else the error reply. */
    private JsonObject priceLines(List<Store.Line> lines, String promoCode, boolean checkStock) {
        if (lines.isEmpty()) return st(BAD_PARAM, "no-items");
        for (Store.Line l : lines) {
            Store.Item it = s.items.get(l.item_id);
            if (it == null || it.product.status == 3) return st(NO_PRODUCT, "no-product");
            if (l.num <= 0) return st(BAD_PARAM, "invalid-num");
            l.price = it.price;
            Store.Promo pr = promoCode.isEmpty() ? null : s.promo(it.product, promoCode);
            if (!promoCode.isEmpty()) {
                if (pr == null || s.promoStatus(pr) != 1) return st(NO_PRODUCT, "promotion-unavailable");
                if (checkStock && (l.num > pr.stock)) return st(OUT_OF_STOCK, "out-of-stock");
                if (pr.maxnum >= 0 && l.num > pr.maxnum) return st(BUY_LIMIT, "buy-limit");
                l.price = pr.price;
                l.point = pr.point;
                l.promotion_code = promoCode;
            }
            if (checkStock && l.num > it.stock) return st(OUT_OF_STOCK, "out-of-stock");
            if (it.product.maxnum >= 0 && l.num > it.product.maxnum) return st(BUY_LIMIT, "buy-limit");
        }
        return null;
    }

    private static JsonObject amounts(Store.Order o) {
        JsonObject data = new JsonObject();
        data.addProperty("pay_amount", money(o.goods + o.shipping));
        data.addProperty("shipping_amount", money(o.shipping));
        data.addProperty("currency_code", "CNY");
        return data;
    }

    private Object calculate(StandInServer.Req r) {
        Store.User u = auth(r, r.p("uid").isEmpty() ? null : r.p("uid"));
        if (u == null) return expired();
        if (s.address(u, r.l("address_id", -1)) == null) return st(NO_ADDRESS, "no-address");
        Store.Order o = new Store.Order();
        o.lines = parseLines(r.p("item_info"), u);
        JsonObject err = priceLines(o.lines, "", false);
        if (err != null) return err;
        Store.price(o);
        return ok(amounts(o));
    }

    /** Cart orders take the lines out of the cart; a buy-now order may use a promotion and pay in credits. */
    private Object createOrder(StandInServer.Req r, boolean buyNow) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        Store.Address a = s.address(u, r.l("address_id", -1));
        if (a == null) return st(NO_ADDRESS, "no-address");
        Store.Order o = new Store.Order();
        o.lines = parseLines(buyNow ? r.p("item_id") + ":" + r.i("num", 1) : r.p("item_id"), u);
        String promo = buyNow ? r.p("promotion_code") : "";
        JsonObject err = priceLines(o.lines, promo, true);
        if (err != null) return err;
        Store.price(o);
        if (o.pay_credits > u.credits) return st(NO_CREDITS, "not-enough-credits");
        for (Store.Line l : o.lines) {
            Store.Item it = s.items.get(l.item_id);
            it.stock -= l.num;
            if (l.promotion_code != null) s.promo(it.product, l.promotion_code).stock -= l.num;
            if (!buyNow) u.cart.removeIf(c -> c.item_id.equals(l.item_id));
        }
        if (o.pay_credits > 0) credit(u, -o.pay_credits, "兑换商品");
        o.order_id = String.valueOf(s.nextId());
        o.create_time = s.tick();
        o.ship_address = gson.fromJson(gson.toJson(a), Store.Address.class);
        o.memo = r.p("memo");
        o.pay_method = r.p("pay_method");
        o.receive_time = r.i("receive_time", 1);
        o.paid = o.goods + o.shipping == 0;
        o.order_status = o.paid ? 2 : 1;
        u.orders.add(0, o);
        JsonObject data = amounts(o);
        data.addProperty("order_id", o.order_id);
        return ok(data);
    }

    private void credit(Store.User u, int credits, String desc) {
        u.credits += credits;
        Store.Credit c = new Store.Credit();
        c.create_time = s.tick();
        c.credits = credits;
        c.desc = desc;
        u.credit_log.add(0, c);
    }

    private JsonObject orderJson(Store.Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("order_id", o.order_id);
        j.addProperty("order_status", o.order_status);
        j.addProperty("added_time", o.create_time);
        j.addProperty("pay_amount", money(o.goods + o.shipping));
        j.addProperty("currency_code", "CNY");
        j.addProperty("pay_credits", o.pay_credits);
        j.addProperty("memo", o.memo);
        j.addProperty("pay_method", o.pay_method);
        j.addProperty("receive_time", o.receive_time);
        JsonObject amounts = new JsonObject();
        amounts.addProperty("shipping_amount", money(o.shipping));
        amounts.addProperty("product_amount", money(o.goods));
        j.add("amounts", amounts);
        j.add("ship_address", gson.toJsonTree(o.ship_address));
        j.add("product_list", orderRows(o));
        return j;
    }

    private JsonArray orderRows(Store.Order o) {
        JsonArray rows = new JsonArray();
        for (Store.Line l : o.lines) {
            JsonObject row = itemRow(s.items.get(l.item_id));
            row.addProperty("price", l.price);
            row.addProperty("display_price", yuan(l.price));
            row.addProperty("num", l.num);
            row.addProperty("point", l.point);
            row.addProperty("pay_credits", l.point * l.num);
            if (l.promotion_code != null) row.addProperty("promotion_code", l.promotion_code);
            row.addProperty("order_id", o.order_id);
            row.addProperty("order_status", o.order_status);
            rows.add(row);
        }
        return rows;
    }

    /** status -1 lists every order not deleted; orders created before last_timestamp, newest first. */
    private Object orders(StandInServer.Req r) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        int status = r.i("status", -1);
        long before = r.l("last_timestamp", Long.MAX_VALUE);
        List<Store.Order> list = new ArrayList<>(u.orders);
        list.sort(Comparator.comparingLong((Store.Order o) -> -o.create_time));
        JsonArray out = new JsonArray();
        boolean more = false;
        for (Store.Order o : list) {
            if (o.order_status == 0 || (status != -1 && o.order_status != status) || o.create_time >= before) continue;
            if (out.size() == ORDERS_PER_PAGE) { more = true; break; }
            out.add(orderJson(o));
        }
        if (out.size() == 0) return st(EMPTY, "no-orders");
        JsonObject data = new JsonObject();
        data.addProperty("has_next_page", more);
        data.add("list", out);
        return ok(data);
    }

    private Store.Order own(Store.User u, String orderId) {
        for (Store.Order o : u.orders) if (o.order_id.equals(orderId) && o.order_status != 0) return o;
        return null;
    }

    private Object operate(StandInServer.Req r) {
        Store.User u = auth(r, null);
        if (u == null) return expired();
        Store.Order o = own(u, r.g(1));
        if (o == null) return s.order(r.g(1)) == null || u.orders.contains(s.order(r.g(1))) ? st(NO_ORDER, "no-order") : st(FORBIDDEN, "forbidden");
        switch (r.p("operation")) {
            case "CANCEL":
                if (o.order_status == 5) return st(CANCELED, "already-canceled");
                if (o.order_status != 1) return st(FORBIDDEN, "cannot-cancel");
                o.order_status = 5;
                for (Store.Line l : o.lines) {
                    Store.Item it = s.items.get(l.item_id);
                    it.stock += l.num;
                    if (l.promotion_code != null) s.promo(it.product, l.promotion_code).stock += l.num;
                }
                if (o.pay_credits > 0) credit(u, o.pay_credits, "订单取消退还");
                return ok(null);
            case "NOTIFY_SELLER_SEND":
                if (o.order_status != 2) return st(FORBIDDEN, "not-waiting-for-shipment");
                o.reminded = true;
                return ok(null);
            case "CONFIRM_DELIVERY":
                if (o.order_status != 3) return st(FORBIDDEN, "not-shipped");
                s.deliver(o);
                return ok(null);
            case "DELETE":
                if (o.order_status < 4) return st(FORBIDDEN, "order-open");
                o.order_status = 0;
                return ok(null);
            default:
                return st(BAD_PARAM, "unknown-operation");
        }
    }

    private Object orderDetail(StandInServer.Req r) {
        Store.User u = auth(r, null);
        if (u == null) return expired();
        Store.Order o = own(u, r.g(1));
        return o == null ? st(NO_ORDER, "no-order") : ok(orderJson(o));
    }

    private Object shipping(StandInServer.Req r) {
        Store.User u = auth(r, null);
        if (u == null) return expired();
        Store.Order o = own(u, r.g(1));
        if (o == null) return st(NO_ORDER, "no-order");
        if (o.express == null) return st(EMPTY, "not-shipped");
        JsonObject e = new JsonObject();
        e.addProperty("express_id", o.express.express_id);
        e.addProperty("express_name", o.express.express_name);
        e.addProperty("status_lable", o.express.status_lable);
        JsonArray steps = new JsonArray();
        for (String[] step : o.express.steps) {
            JsonObject st = new JsonObject();
            st.addProperty("content", step[0]);
            st.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new java.util.Date(Long.parseLong(step[1]))));
            steps.add(st);
        }
        e.add("express_list", steps);
        e.add("product_list", orderRows(o));
        JsonArray data = new JsonArray();
        data.add(e);
        return ok(data);
    }

    // ---- payment ----------------------------------------------------------------------------

    /** WeChat prepay fields for an open order of the signed-in user. */
    private Object unifiedOrder(StandInServer.Req r) {
        Store.User u = auth(r, null);
        if (u == null) return expired();
        Store.Order o = own(u, r.g(1));
        if (o == null) return st(PAY_FAILED, "no-order");
        if (o.order_status == 5 || o.order_status == 6) return st(CLOSED, "order-closed");
        if (o.paid) return st(ALREADY_PAID, "already-paid");
        JsonObject data = new JsonObject();
        // The prepay id, nonce and sign are all made up locally here, and the sign is only a Java
        // string hash; with WeChat Pay, the prepay id comes from its unified order API and the
        // sign is computed over the payment fields with the merchant key, which the WeChat client
        // checks.
        String prepay = "wx" + o.order_id + s.tick(), nonce = Long.toHexString(s.nextId() * 2654435761L), ts = String.valueOf(s.tick() / 1000);
        data.addProperty("prepayid", prepay);
        data.addProperty("wxpackage", "Sign=WXPay");
        data.addProperty("noncestr", nonce);
        data.addProperty("timestamp", ts);
        data.addProperty("sign", Integer.toHexString((prepay + nonce + ts).hashCode()).toUpperCase(Locale.ROOT));
        return ok(data);
    }

    /** 1000 once the payment provider has reported the order paid (a test's markPaid), else 6004: not paid yet. */
    private Object paymentCallback(StandInServer.Req r) {
        Store.User u = auth(r, r.p("uid").isEmpty() ? null : r.p("uid"));
        if (u == null) return expired();
        Store.Order o = own(u, r.g(1));
        if (o == null) return st(NO_ORDER, "no-order");
        return o.paid ? ok(null) : st(FORBIDDEN, "not-paid");
    }

    // ---- credits ----------------------------------------------------------------------------

    /** One check-in a day earns 10 credits; a second one the same day answers 1020, as does the status query before it. */
    private Object checkIn(StandInServer.Req r, boolean doIt) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        String today = LocalDate.now().toString();
        boolean done = today.equals(u.last_checkin);
        if (!doIt && !done) return st(EMPTY, "not-checked-in");
        int earned = 0;
        if (doIt) {
            if (done) return st(EMPTY, "already-checked-in");
            u.checkin_days = LocalDate.now().minusDays(1).toString().equals(u.last_checkin) ? u.checkin_days + 1 : 1;
            u.last_checkin = today;
            earned = 10;
            credit(u, earned, "每日签到");
            done = true;
        }
        JsonObject data = new JsonObject();
        data.addProperty("checked_in", done);
        data.addProperty("days", done ? u.checkin_days : 0);
        data.addProperty("credits", earned);
        data.addProperty("total_credits", u.credits);
        return ok(data);
    }

    private Object creditsHistory(StandInServer.Req r) {
        Store.User u = auth(r, r.g(1));
        if (u == null) return expired();
        long before = r.l("timestamp", Long.MAX_VALUE);
        JsonArray data = new JsonArray();
        for (Store.Credit c : u.credit_log)
            if (c.create_time < before && data.size() < ROWS_PER_PAGE) data.add(gson.toJsonTree(c));
        return data.size() == 0 ? st(EMPTY, "no-more") : ok(data);
    }

    // ---- forum ------------------------------------------------------------------------------

    private Store.Post findPost(long id) {
        for (Store.Post p : s.posts) if (p.id == id) return p;
        return null;
    }

    private Object post(StandInServer.Req r) {
        Store.Post p = findPost(Long.parseLong(r.g(1)));
        if (p == null) return st(EMPTY, "post-unavailable");
        JsonObject data = new JsonObject();
        data.addProperty("id", p.id);
        data.addProperty("title", p.title);
        data.addProperty("url", s.base + "/forum/post/" + p.id + ".html");
        data.addProperty("comment_num", p.comments.size());
        return ok(data);
    }

    private Object postComments(StandInServer.Req r) {
        Store.Post p = findPost(r.l("post_id", -1));
        if (p == null) return st(EMPTY, "post-unavailable");
        long ft = firstPageTime(r, s.tick());
        List<JsonElement> rows = new ArrayList<>();
        for (Store.PostComment c : p.comments) if (c.added_time <= ft) rows.add(gson.toJsonTree(c));
        return commentPage(rows, r.i("page", 1), rows.size(), ft);
    }

    /** Posts a comment (post_id, comment) as the signed-in user; answers data{id, added_time}. */
    private Object postComment(StandInServer.Req r) {
        Store.User u = auth(r, r.p("uid").isEmpty() ? null : r.p("uid"));
        if (u == null) return expired();
        Store.Post p = findPost(r.l("post_id", -1));
        if (p == null) return st(EMPTY, "post-unavailable");
        if (r.p("comment").isEmpty()) return st(BAD_PARAM, "empty-comment");
        Store.PostComment c = new Store.PostComment();
        c.id = s.nextId();
        c.added_time = s.tick();
        c.uid = u.uid;
        c.author_nick = u.nick_name;
        c.author_icon = u.avatar;
        c.comment = r.p("comment");
        p.comments.add(0, c);
        JsonObject data = new JsonObject();
        data.addProperty("id", c.id);
        data.addProperty("added_time", c.added_time);
        return ok(data);
    }
}
