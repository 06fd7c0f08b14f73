/*
 * Stand-in server (stubs/server): the e-paper (papers, their dates, the layouts of a date with their
 * articles, an article) and the reward lists. A payment is only recorded, unpaid: the billing stand-in
 * (Ping++) never pays, so nothing here marks an order paid.
 */
package com.galvovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static com.galvovex.stubserver.StubServer.array;
import static com.galvovex.stubserver.StubServer.error;
import static com.galvovex.stubserver.StubServer.now;
import static com.galvovex.stubserver.StubServer.ok;
import static com.galvovex.stubserver.StubServer.page;

/**
 * Registers the e-paper and payment handlers into the shared route map; each reads its parameters
 * from Req and its rows from Store. The event and getArticleStat handlers take over the ones
 * already in the map and hand on any id that finds no e-paper article, so NewsApi.register must
 * run first, as StubServer.start does. A layouts request with no date reuses dates and takes its
 * first entry. Each layout is answered as a copy, with its articles copied and their content
 * removed, so the stored rows stay whole. Article and stat answers count comments at request time.
 * createPayment takes uid, article and subject from the custom_params JSON, and the payer's
 * nickName and faceUrl from users.
 */
class PaperApi {
    private final Store store;

    private PaperApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, StubServer.Endpoint> routes, Store store) {
        PaperApi api = new PaperApi(store);
        routes.put("/api/getPapers", r -> {
            JsonObject o = new JsonObject();
            o.add("list", store.arr("papers"));
            return o;
        });
        routes.put("/api/getPaperDates", api::dates);
        routes.put("/api/getPaperLayouts", api::layouts);
        routes.put("/api/getPaperArticle", api::article);
        // An e-paper article's praise (event) and counts (getArticleStat) go to the same paths as a news
        // article's; ids that name an e-paper article are answered here, the others by NewsApi.
        StubServer.Endpoint newsEvent = routes.get("/api/event");
        routes.put("/api/event", r -> api.paperArticle(r, "id") == null ? newsEvent.answer(r) : api.praise(r));
        StubServer.Endpoint newsStat = routes.get("/api/getArticleStat");
        routes.put("/api/getArticleStat", r -> api.paperArticle(r, "aid") == null ? newsStat.answer(r) : api.counts(api.paperArticle(r, "aid")));
        routes.put("/payApi/getMyPayList", r -> api.payments(r, "uid", r.get("uid")));
        routes.put("/payApi/getArticalPayUserList", r -> api.payments(r, "articalID", r.get("aid")));
        routes.put("/payApi/createPayment", api::createPayment);
    }

    private String paperId(Req r) {
        String id = r.first("paperID", "id");
        return id.isEmpty() ? Store.text(store.arr("papers").get(0).getAsJsonObject(), "id") : id;
    }

    /** The dates that have layouts, newest first. */
    private Object dates(Req r) {
        TreeSet<String> dates = new TreeSet<>();
        for (JsonObject l : store.all("layouts", l -> Store.text(l, "paperID").equals(paperId(r)))) {
            dates.add(Store.text(l, "date"));
        }
        JsonArray list = new JsonArray();
        for (String d : dates.descendingSet()) {
            list.add(d);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** The layouts of one date (the newest when none is named), each with its articles (without body). */
    private Object layouts(Req r) {
        String paper = paperId(r);
        String date = r.get("date");
        if (date.isEmpty()) {
            JsonArray dates = ((JsonObject) dates(r)).getAsJsonArray("list");
            date = dates.size() > 0 ? dates.get(0).getAsString() : "";
        }
        final String day = date;
        JsonArray list = new JsonArray();
        for (JsonObject l : store.all("layouts", l -> Store.text(l, "paperID").equals(paper) && Store.text(l, "date").equals(day))) {
            JsonObject row = l.deepCopy();
            JsonArray arts = new JsonArray();
            for (JsonObject a : store.all("paperArticles", a -> Store.text(a, "layoutID").equals(Store.text(l, "id")))) {
                JsonObject art = a.deepCopy();
                art.remove("content");
                arts.add(art);
            }
            row.add("articles", arts);
            list.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", date);
        o.add("list", list);
        return o;
    }

    private Object article(Req r) {
        JsonObject a = store.find("paperArticles", "id", r.first("aid", "id"));
        if (a == null) {
            return error("no article");
        }
        JsonObject o = a.deepCopy();
        o.addProperty("fileId", Store.num(a, "id"));
        o.addProperty("countDiscuss", countDiscuss(a));
        o.addProperty("countPraise", Store.num(a, "countPraise"));
        return o;
    }

    private JsonObject paperArticle(Req r, String field) {
        return store.find("paperArticles", "id", r.get(field));
    }

    /** Comments on an e-paper article are stored with sourceType 3. */
    private int countDiscuss(JsonObject a) {
        return store.all("comments", c -> Store.text(c, "rootID").equals(Store.text(a, "id"))
                && "3".equals(Store.text(c, "sourceType"))).size();
    }

    /** A praise (eventType 2), share (3) or view (other) of an e-paper article: that count goes up by one. */
    private Object praise(Req r) {
        JsonObject a = paperArticle(r, "id");
        String type = r.get("eventType");
        store.bump(a, "2".equals(type) ? "countPraise" : "3".equals(type) ? "countShare" : "countClick", 1);
        return counts(a);
    }

    private Object counts(JsonObject a) {
        JsonObject o = ok();
        o.addProperty("countDiscuss", countDiscuss(a));
        for (String f : new String[] {"countPraise", "countClick", "countShare"}) {
            o.addProperty(f, Store.num(a, f));
        }
        return o;
    }

    /** Payments of a user or of an article, 10 a page; an article's payer list shows paid ones only. */
    private Object payments(Req r, String field, String value) {
        List<JsonObject> rows = store.all("payments", p -> Store.text(p, field).equals(value)
                && ("uid".equals(field) || Store.num(p, "payStatus") == 1));
        JsonObject o = ok();
        o.add("list", array(page(rows, r.num("pageNum", 0) * 10, 10)));
        return o;
    }

    /** Records the order (bill JSON: order_no, amount, custom_params, channel) as unpaid, and answers it. */
    private Object createPayment(Req r) {
        JsonObject custom = new JsonObject();
        String params = r.get("custom_params");
        if (params.startsWith("{")) {
            custom = com.google.gson.JsonParser.parseString(params).getAsJsonObject();
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", store.nextId("payments", "id"));
        p.addProperty("order_no", r.get("order_no"));
        p.addProperty("channel", r.get("channel"));
        p.addProperty("payAmount", r.num("amount", 0));
        p.addProperty("payStatus", 0);
        p.addProperty("payTime", now());
        for (String f : new String[] {"uid", "articalID", "articalType", "paySubject"}) {
            p.addProperty(f, Store.text(custom, f));
        }
        p.addProperty("articalTitle", Store.text(custom, "paySubject"));
        JsonObject user = store.find("users", "uid", Store.text(custom, "uid"));
        p.addProperty("nickName", user != null ? Store.text(user, "nickName") : "");
        p.addProperty("faceUrl", user != null ? Store.text(user, "faceUrl") : "");
        store.add("payments", p);
        JsonObject charge = new JsonObject();
        charge.addProperty("id", "ch_" + Store.num(p, "id"));
        charge.addProperty("object", "charge");
        charge.addProperty("order_no", Store.text(p, "order_no"));
        charge.addProperty("amount", Store.num(p, "payAmount"));
        charge.addProperty("channel", Store.text(p, "channel"));
        charge.addProperty("paid", false);
        return charge;
    }
}
