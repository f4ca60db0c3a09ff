// Stand-in for the app's backend: what the handler groups share (status replies, sign-in checks, paging).
package com.bratavex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

abstract class Api {
    static final int OK = 1000, EMPTY = 1020, EXPIRED = 1004, BAD_PARAM = 1002;
    final Store s;

    Api(Store s) { this.s = s; }

    abstract void routes(StandInServer srv);

    static JsonObject st(int status, String desc) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("desc", desc);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = st(OK, "ok");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject expired() { return st(EXPIRED, "login-expired"); }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String yuan(double v) { return "¥" + money(v); }

    /** The signed-in user; when uid is given (path or param) it must be that user's id. */
    Store.User auth(StandInServer.Req r, String uid) {
        Long id = s.sessions.get(r.token());
        if (id == null || (uid != null && !uid.equals(String.valueOf(id)))) return null;
        return s.users.get(id);
    }

    /** The viewer of a public list: the signed-in user the uid param names, else nobody. */
    Store.User viewer(StandInServer.Req r) {
        String uid = r.p("uid");
        return uid.isEmpty() || uid.equals("0") ? null : auth(r, uid);
    }

    /**
     * One page of a list paged by page number: page size n, page numbers from 1, total = page count,
     * timestamp = the first page's time (sent back by the app as first_page_time). A page past the end,
     * or an empty list, answers 1020.
     */
    static JsonObject page(List<JsonElement> rows, int page, int n, long timestamp) {
        int total = (rows.size() + n - 1) / n;
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * n; i >= 0 && i < rows.size() && i < page * n; i++) data.add(rows.get(i));
        JsonObject o = data.size() == 0 ? st(EMPTY, "no-more") : st(OK, "ok");
        o.addProperty("page", page);
        o.addProperty("total", total);
        o.addProperty("timestamp", timestamp);
        o.add("data", data);
        return o;
    }
}
