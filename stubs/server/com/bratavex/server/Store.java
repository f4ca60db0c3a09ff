// Stand-in for the app's backend: the in-memory store, seeded from seed.json beside this class.
package com.bratavex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Catalogue, users and their shopping state. Public so that tests can check what the server holds. */
public final class Store {
    public static final class Tag { public long tag_id, parent; public String name, desc, icon; }
    public static final class Prop { public String property, property_name; public LinkedHashMap<String, String> options; }
    public static final class Item {
        public String item_id; public double price, original_price; public int stock; public List<String> options = new ArrayList<>();
        public transient Product product;
    }
    public static final class Promo {
        public String promotion_code, promotion_icon, promotion_lable; public long start_time; public int maxnum, stock, point; public double price;
    }
    public static final class Comment { public String user_nick, icon, content, date; }
    public static final class Product {
        public long product_id; public String name, recom_reason; public long[] tags = {}; public int fav_num, maxnum = -1, status = 1;
        public List<Prop> properties = new ArrayList<>(); public List<Item> items; public List<Promo> promotions = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
    }
    public static final class Topic {
        public String id, title, desc, price_desc, date, image; public int hot_num, comment_num; public long start_time, end_time; public long[] products;
    }
    public static final class PostComment { public long id, added_time, uid; public String author_nick, author_icon, comment; }
    public static final class Post { public long id; public String title, content; public List<PostComment> comments = new ArrayList<>(); }
    public static final class Address {
        public long address_id, added_time; public String user_name, telephone, province, city, district, address, postcode; public int is_default;
    }
    public static final class CartLine { public String item_id; public int num; public long added_time; }
    public static final class Line { public String item_id; public int num, point; public double price; public String promotion_code; }
    public static final class Express { public String express_id, express_name, status_lable; public List<String[]> steps = new ArrayList<>(); }
    public static final class Order {
        public String order_id, memo = "", pay_method = "1"; public int order_status, receive_time = 1, pay_credits; public long create_time;
        public List<Line> lines = new ArrayList<>(); public Address ship_address; public double goods, shipping;
        public boolean paid, reminded; public Express express;
        public int status; // seed only: the order's state
    }
    public static final class Mark { public long product_id, time; }
    public static final class Credit { public long create_time; public int credits; public String desc; }
    public static final class User {
        public long uid; public String phone = "", email = "", password = "", nick_name = "", birthday = "", avatar = "", sns = "";
        public int gender, phone_verified; public long credits; public String last_checkin = ""; public int checkin_days;
        public List<Address> addresses = new ArrayList<>(); public List<CartLine> cart = new ArrayList<>(); public List<Order> orders = new ArrayList<>();
        public List<Mark> favs = new ArrayList<>(), history = new ArrayList<>(); public List<Credit> credit_log = new ArrayList<>();
    }
    static final class Seed {
        JsonObject init, express; JsonArray regions; List<Tag> tags; List<Product> products; List<Topic> topics; List<Post> posts;
        List<SeedUser> users;
    }
    static final class SeedUser {
        long uid; String phone, email, password, nick_name, birthday, avatar; int gender, phone_verified; long credits;
        List<Address> addresses; List<CartLine> cart; long[] favs, history; List<Credit> credit_log; List<Order> orders;
    }

    public final String base;
    public final JsonObject init, expressTemplate;
    public final JsonArray regions;
    public final List<Tag> tags;
    public final List<Product> products;
    public final List<Topic> topics;
    public final List<Post> posts;
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<String, Item> items = new HashMap<>();
    /** acctk → uid of a signed-in session. */
    public final Map<String, Long> sessions = new HashMap<>();
    /** phone → last SMS code sent to it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** third-party access token → "SNSTYPE:loginName" it was issued for. */
    public final Map<String, String> snsTokens = new HashMap<>();
    /** Sina authorization code → Sina uid, until exchanged. */
    public final Map<String, String> sinaCodes = new HashMap<>();
    private long clock, seq = 880000;

    Store(String base) {
        this.base = base;
        Seed s = new Gson().fromJson(readSeed().replace("{base}", base), Seed.class);
        init = s.init; expressTemplate = s.express; regions = s.regions; tags = s.tags; products = s.products; topics = s.topics; posts = s.posts;
        for (Product p : products)
            for (Item it : p.items) { it.product = p; items.put(it.item_id, it); }
        long t = tick() - 3600_000L * 24;
        for (Post p : posts)
            for (PostComment c : p.comments) { c.id = ++seq; c.added_time = t -= 60_000; }
        for (SeedUser su : s.users) {
            User u = new User();
            u.uid = su.uid; u.phone = su.phone; u.email = su.email; u.password = su.password; u.nick_name = su.nick_name;
            u.birthday = su.birthday; u.avatar = su.avatar; u.gender = su.gender; u.phone_verified = su.phone_verified; u.credits = su.credits;
            users.put(u.uid, u);
            // Seed lists are newest first; their times count back from now.
            t = tick();
            for (Address a : su.addresses) { a.address_id = ++seq; a.added_time = t -= 60_000; u.addresses.add(a); }
            for (CartLine c : su.cart) { c.added_time = t -= 60_000; u.cart.add(c); }
            for (long id : su.favs) u.favs.add(mark(id, t -= 60_000));
            for (long id : su.history) u.history.add(mark(id, t -= 60_000));
            for (Credit c : su.credit_log) { c.create_time = t -= 3600_000; u.credit_log.add(c); }
            for (Order o : su.orders) {
                o.order_id = String.valueOf(++seq); o.create_time = t -= 3600_000; o.order_status = o.status;
                o.paid = o.status >= 2 && o.status <= 4; o.ship_address = u.addresses.get(0);
                for (Line l : o.lines) l.price = items.get(l.item_id).price;
                price(o);
                if (o.status >= 3 && o.status <= 4) ship(o);
                if (o.status == 4) deliver(o);
                u.orders.add(o);
            }
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed.json not found on the class path", e);
        }
    }

    private static Mark mark(long productId, long time) { Mark m = new Mark(); m.product_id = productId; m.time = time; return m; }

    /** Current time in ms, strictly increasing, so that lists paged by timestamp never tie. */
    public synchronized long tick() { return clock = Math.max(System.currentTimeMillis(), clock + 1); }

    public synchronized long nextId() { return ++seq; }

    public Product product(long id) {
        for (Product p : products) if (p.product_id == id) return p;
        return null;
    }

    public Tag tag(long id) {
        for (Tag t : tags) if (t.tag_id == id) return t;
        return null;
    }

    /** The item shown by default: the first in stock, else the first. */
    public static Item defaultItem(Product p) {
        for (Item it : p.items) if (it.stock > 0) return it;
        return p.items.get(0);
    }

    /** 1 on sale, 0 not begun, 2 ended (sold out). */
    public int promoStatus(Promo pr) {
        if (pr.start_time > System.currentTimeMillis()) return 0;
        return pr.stock > 0 ? 1 : 2;
    }

    public Promo promo(Product p, String code) {
        for (Promo pr : p.promotions) if (pr.promotion_code.equals(code)) return pr;
        return null;
    }

    public User userByLogin(String login) {
        for (User u : users.values())
            if (!login.isEmpty() && (login.equals(u.phone) || login.equalsIgnoreCase(u.email))) return u;
        return null;
    }

    public Order order(String orderId) {
        for (User u : users.values())
            for (Order o : u.orders) if (o.order_id.equals(orderId)) return o;
        return null;
    }

    public Address address(User u, long id) {
        for (Address a : u.addresses) if (a.address_id == id) return a;
        return null;
    }

    /** Goods total from the line prices; shipping is free from 99 on (and for orders paid with credits alone). */
    public static void price(Order o) {
        o.goods = 0; o.pay_credits = 0;
        for (Line l : o.lines) { o.goods += l.price * l.num; o.pay_credits += l.point * l.num; }
        o.goods = Math.round(o.goods * 100) / 100.0;
        o.shipping = o.goods == 0 || o.goods >= 99 ? 0 : 8;
    }

    /** The seller sends the order: status 3 with a shipping record. */
    public void ship(Order o) {
        Express e = new Express();
        e.express_id = "SF" + o.order_id;
        e.express_name = expressTemplate.get("express_name").getAsString();
        e.status_lable = "运输中";
        // The steps lie between the order's creation and now, oldest last.
        JsonArray steps = expressTemplate.getAsJsonArray("steps");
        long now = tick();
        for (int i = 0; i < steps.size(); i++)
            e.steps.add(0, new String[] {steps.get(i).getAsString(), String.valueOf(o.create_time + (now - o.create_time) * (i + 1) / (steps.size() + 1))});
        o.express = e;
        o.paid = true;
        o.order_status = 3;
    }

    /** The buyer confirmed receipt: status 4, and the shipping record says so. */
    public void deliver(Order o) {
        o.order_status = 4;
        if (o.express != null) {
            o.express.status_lable = "已签收";
            o.express.steps.add(0, new String[] {"买家已签收", String.valueOf(tick())});
        }
    }
}
