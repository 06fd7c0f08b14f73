/*
 * Stand-in server (stubs/server): the start path and the news content. App token, config, columns,
 * article lists, an article with its counts, praise/view events, search, live rooms, specials, the
 * pages of link articles and ads, and the small lookups (IP, points-mall address).
 */
package com.galvovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.galvovex.stubserver.StubServer.array;
import static com.galvovex.stubserver.StubServer.error;
import static com.galvovex.stubserver.StubServer.ok;
import static com.galvovex.stubserver.StubServer.page;

class NewsApi {
    /** Rows per list page unless the request names another size. */
    static final int PAGE = 20;

    private final Store store;

    NewsApi(Store store) {
        this.store = store;
    }

    static void register(Map<String, StubServer.Endpoint> routes, Store store) {
        NewsApi api = new NewsApi(store);
        routes.put("/api/getAppToken", api::appToken);
        routes.put("/api/getConfig", r -> store.obj("config"));
        routes.put("/api/getColumns", api::columns);
        routes.put("/api/getColumn", api::column);
        routes.put("/api/getSunColumnsX", api::columnTree);
        routes.put("/api/getArticles", api::articles);
        routes.put("/api/getNewsList", api::newsList);
        routes.put("/api/getArticle", api::article);
        routes.put("/api/getOSSArticle", api::article);
        routes.put("/api/getArticleStat", api::stat);
        routes.put("/api/event", api::event);
        routes.put("/api/searchAll", api::search);
        routes.put("/api/getLivingList", api::living);
        routes.put("/api/getSpecialData", api::special);
        routes.put("/api/getIPAddress", api::ip);
        routes.put("/api/getMall", api::mall);
        routes.put("/api/getWxMsgList", api::wxMsgList);
        routes.put("/api/sendWxSubMsg", api::wxSubMsg);
        routes.put("/api/getBaoliaoNotice", api::baoliaoNotice);
        routes.put("/mana/collect", api::behaviors);
        routes.put("/mana/recommend", api::recommend);
        routes.put("/sdk/reportEvents", api::reportedEvents);
        routes.put("/link_detail", r -> linkPage(store.find("articles", "fileID", r.get("newsid").split("_")[0])));
        routes.put("/adv_detail", r -> linkPage(store.find("advs", "advID", r.get("newsid").split("_")[0])));
        for (JsonObject page : store.all("pages", p -> true)) {
            routes.put(URI.create(Store.text(page, "url")).getPath(), r -> new StubServer.Page("<html><head><meta charset=\"utf-8\"><title>"
                    + Store.text(page, "title") + "</title></head><body>" + Store.text(page, "content") + "</body></html>"));
        }
    }

    /** A link article's or an ad's page (link_detail, adv_detail ?newsid=<id>_<sid>): on to its contentUrl, which a page of the data answers. */
    private static Object linkPage(JsonObject linked) {
        if (linked == null || Store.text(linked, "contentUrl").isEmpty()) {
            return error("no such link");
        }
        URI link = URI.create(Store.text(linked, "contentUrl"));
        return new StubServer.Redirect(link.getRawPath() + (link.getRawQuery() == null ? "" : "?" + link.getRawQuery()));
    }

    /** A new token each time; it is not checked later. */
    private Object appToken(Req r) {
        JsonObject o = ok();
        o.addProperty("authtoken", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("expires_in", 7200);
        return o;
    }

    private String cid(Req r) {
        String cid = r.first("cid", "columnId", "columnID", "parentColumnId");
        return cid.isEmpty() ? "0" : cid;
    }

    /** The list's column: the first of cid, columnId, type that names a column (the news list sends it as type). */
    private String listColumn(Req r) {
        for (String name : new String[] {"cid", "columnId", "columnID", "type"}) {
            if (store.find("columns", "columnID", r.get(name)) != null) {
                return r.get(name);
            }
        }
        return cid(r);
    }

    /** ColumnsResponse: {column, columns (its children), version}. */
    private Object columns(Req r) {
        String cid = cid(r);
        JsonObject parent = store.find("columns", "columnID", cid);
        if (parent == null) {
            return error("no column " + cid);
        }
        JsonObject o = new JsonObject();
        o.add("column", parent);
        o.add("columns", array(children(cid)));
        o.addProperty("version", 1);
        return o;
    }

    /** One NewColumn. */
    private Object column(Req r) {
        JsonObject col = store.find("columns", "columnID", cid(r));
        return col != null ? col : error("no column " + cid(r));
    }

    /** ColumnClassifyResponse: the children, each with its own children under "columns". */
    private Object columnTree(Req r) {
        String cid = cid(r);
        JsonObject parent = store.find("columns", "columnID", cid);
        if (parent == null) {
            return error("no column " + cid);
        }
        JsonArray groups = new JsonArray();
        for (JsonObject child : children(cid)) {
            JsonObject group = child.deepCopy();
            group.add("columns", array(children(Store.text(child, "columnID"))));
            groups.add(group);
        }
        JsonObject o = new JsonObject();
        o.add("column", parent);
        o.add("columns", groups);
        return o;
    }

    private List<JsonObject> children(String cid) {
        return store.all("columns", c -> Store.text(c, "parentID").equals(cid));
    }

    /**
     * A column's articles, newest first as stored: {list, adv, rowNumber, lastFileID}. Paging by
     * lastFileID (rows after that article; a value naming no article is ignored) or rowNumber (rows
     * already shown), or pageIndex/pageSize. Ads (advs of the column) come with the first page.
     */
    private Object articles(Req r) {
        String cid = listColumn(r);
        List<JsonObject> rows = store.all("articles", a -> inColumn(a, cid) && Store.num(a, "isHide") == 0);
        int size = r.num("pageSize", r.num("count", PAGE));
        int offset = r.params.containsKey("pageIndex") ? r.num("pageIndex", 0) * size : r.num("rowNumber", 0);
        String last = r.get("lastFileID");
        if (!last.isEmpty() && !"0".equals(last)) {
            for (int i = 0; i < rows.size(); i++) {
                if (Store.text(rows.get(i), "fileID").equals(last)) {
                    offset = i + 1;
                }
            }
        }
        List<JsonObject> shown = page(rows, offset, size);
        JsonObject o = new JsonObject();
        o.add("list", listRows(shown));
        o.add("adv", offset == 0 ? array(store.all("advs", a -> Store.text(a, "columnID").equals(cid))) : new JsonArray());
        o.addProperty("rowNumber", offset + shown.size());
        o.addProperty("lastFileID", shown.isEmpty() ? 0 : Store.num(shown.get(shown.size() - 1), "fileID"));
        o.addProperty("adLastID", 0);
        return o;
    }

    /**
     * The news list as NewsListLoader sends it: type = the column, pageIndex = the last article shown
     * (0 for the first page), pageSize = the rows shown so far; pages of PAGE rows as getArticles.
     */
    private Object newsList(Req r) {
        r.params.put("cid", r.get("type"));
        r.params.put("lastFileID", r.get("pageIndex"));
        r.params.put("rowNumber", r.get("pageSize"));
        r.params.remove("pageIndex");
        r.params.remove("pageSize");
        return articles(r);
    }

    private static boolean inColumn(JsonObject article, String cid) {
        if (Store.text(article, "columnID").equals(cid)) {
            return true;
        }
        if (article.has("columns")) {
            for (JsonElement e : article.getAsJsonArray("columns")) {
                if (e.getAsString().equals(cid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** List rows: the article without its body, with live counts. */
    JsonArray listRows(List<JsonObject> articles) {
        JsonArray a = new JsonArray();
        for (JsonObject art : articles) {
            JsonObject row = withCounts(art);
            row.remove("content");
            row.remove("images");
            row.remove("related");
            a.add(row);
        }
        return a;
    }

    /** A copy of the article whose countDiscuss counts its stored comments. */
    JsonObject withCounts(JsonObject art) {
        String id = Store.text(art, "fileID");
        JsonObject o = art.deepCopy();
        o.addProperty("countDiscuss", store.all("comments", c -> Store.text(c, "rootID").equals(id)).size());
        return o;
    }

    private JsonObject findArticle(Req r) {
        return store.find("articles", "fileID", r.first("aid", "fileID", "fileId", "id", "newsid"));
    }

    /** The article detail (NewsDetailResponse / VideoDetailResponse / gallery: all fields as stored). */
    private Object article(Req r) {
        JsonObject art = findArticle(r);
        if (art == null) {
            return error("no article " + r.first("aid", "fileID", "fileId", "id"));
        }
        JsonObject o = withCounts(art);
        o.addProperty("fileId", Store.num(art, "fileID"));
        return o;
    }

    /** ArticalStatCountBean: countDiscuss, countPraise, countClick, countShare. */
    private Object stat(Req r) {
        JsonObject art = findArticle(r);
        if (art == null) {
            return error("no article");
        }
        return counts(art);
    }

    private JsonObject counts(JsonObject art) {
        JsonObject full = withCounts(art);
        JsonObject o = ok();
        for (String f : new String[] {"countDiscuss", "countPraise", "countClick", "countShare"}) {
            o.addProperty(f, Store.num(full, f));
        }
        return o;
    }

    /** A praise (eventType 2), view (0) or share (3) of an article: the count goes up by one. */
    private Object event(Req r) {
        JsonObject art = store.find("articles", "fileID", r.first("id", ""));
        if (art == null) {
            return error("no article " + r.first("id", ""));
        }
        String type = r.get("eventType");
        store.bump(art, "2".equals(type) ? "countPraise" : "3".equals(type) ? "countShare" : "countClick", 1);
        return counts(art);
    }

    /** Titles holding the keyword, 20 a page from rowNumber; with hasPaper=1 also e-paper articles (type 99). */
    private Object search(Req r) {
        String kw = r.get("keyword");
        if (kw.isEmpty()) {
            return error("keyword is empty");
        }
        List<JsonObject> found = store.all("articles", a -> Store.text(a, "title").contains(kw) && Store.num(a, "isHide") == 0);
        JsonArray list = listRows(found);
        if ("1".equals(r.get("hasPaper"))) {
            for (JsonObject p : store.all("paperArticles", a -> Store.text(a, "title").contains(kw))) {
                JsonObject row = p.deepCopy();
                row.remove("content");
                row.addProperty("articleType", "99");
                row.addProperty("fileID", Store.num(p, "id"));
                list.add(row);
            }
        }
        List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : list) {
            rows.add(e.getAsJsonObject());
        }
        JsonObject o = new JsonObject();
        o.add("list", array(page(rows, r.num("rowNumber", 0), PAGE)));
        return o;
    }

    /** LivingResponse: main (the live article's text, stream and info) and the posts, 20 a page. */
    private Object living(Req r) {
        JsonObject art = store.find("articles", "fileID", r.first("aid", "fileID", "fileId"));
        if (art == null) {
            art = store.find("articles", "linkID", r.first("linkID", "id"));
        }
        if (art == null) {
            return error("no live article");
        }
        String link = Store.text(art, "linkID");
        List<JsonObject> posts = store.all("livePosts", p -> Store.text(p, "linkID").equals(link));
        if ("0".equals(r.get("isDesc"))) {
            java.util.Collections.reverse(posts);
        }
        JsonObject info = new JsonObject();
        for (String f : new String[] {"title", "praiseStatus", "praiseAmount", "countClick", "直播开始时间", "直播结束时间"}) {
            if (art.has(f)) {
                info.add(f, art.get(f));
            }
        }
        JsonObject main = new JsonObject();
        main.addProperty("content", Store.text(art, "abstract"));
        main.add("attachments", art.has("attachments") ? art.get("attachments") : new JsonObject());
        main.addProperty("liveStatus", Store.num(art, "liveStatus"));
        main.add("liveStream", art.has("liveStream") ? art.get("liveStream") : new JsonObject());
        main.add("articleInfo", info);
        JsonObject o = new JsonObject();
        o.add("main", main);
        o.add("list", array(page(posts, r.num("rowNumber", 0), PAGE)));
        return o;
    }

    /** A special: its column and, per sub-column, that column and its articles (at most count of them). */
    private Object special(Req r) {
        String cid = cid(r);
        JsonObject parent = store.find("columns", "columnID", cid);
        if (parent == null) {
            return error("no column " + cid);
        }
        JsonArray groups = new JsonArray();
        for (JsonObject child : children(cid)) {
            String id = Store.text(child, "columnID");
            JsonObject group = new JsonObject();
            group.add("column", child);
            group.add("list", listRows(page(store.all("articles", a -> inColumn(a, id)), 0, r.num("count", Integer.MAX_VALUE))));
            groups.add(group);
        }
        JsonObject o = new JsonObject();
        o.add("parentColumn", parent);
        o.add("columnDataList", groups);
        return o;
    }

    private Object ip(Req r) {
        JsonObject o = ok();
        o.addProperty("ip", r.exchange.getRemoteAddress().getAddress().getHostAddress());
        return o;
    }

    /** The points-mall address from the config's mallUrl, with the user and the page to return to; encrypted. */
    private Object mall(Req r) throws Exception {
        StringBuilder url = new StringBuilder(Store.text(store.obj("config"), "mallUrl"));
        url.append(url.indexOf("?") < 0 ? "?" : "&").append("uid=").append(r.get("uid"));
        if (!r.get("redirect").isEmpty()) {
            url.append("&redirect=").append(r.get("redirect"));
        }
        JsonObject o = ok();
        o.addProperty("mallUrl", StubServer.encrypt(Store.text(store.obj("keys"), "mall"), url.toString()));
        return o;
    }

    /** Keeps the behaviour records (MAgent's collector): one row per line of data, with the app key. */
    private Object behaviors(Req r) {
        if (r.get("data").isEmpty()) {
            return error("no data");
        }
        int kept = 0;
        for (String line : r.get("data").split("\n")) {
            if (!line.trim().isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("appkey", r.get("appkey"));
                row.addProperty("record", line);
                store.add("behaviorRecords", row);
                kept++;
            }
        }
        JsonObject o = ok();
        o.addProperty("count", kept);
        return o;
    }

    /** The news SDK's recommendations: the newest articles as {list: [{itemid, title, uri}]}. */
    private Object recommend(Req r) {
        JsonArray list = new JsonArray();
        List<JsonObject> articles = store.all("articles", a -> true);
        articles.sort((a, b) -> Store.text(b, "publishTime").compareTo(Store.text(a, "publishTime")));
        for (JsonObject a : page(articles, 0, PAGE)) {
            JsonObject item = new JsonObject();
            item.addProperty("itemid", Store.text(a, "fileID"));
            item.addProperty("title", Store.text(a, "title"));
            item.addProperty("uri", "https://reader-api.example/api/getArticle?aid=" + Store.text(a, "fileID"));
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** Keeps a report of the reading events (EventReporter): app, device, time, count and the grouped data. */
    private Object reportedEvents(Req r) {
        if (r.get("data").isEmpty()) {
            return error("no data");
        }
        JsonObject row = new JsonObject();
        for (String field : new String[] {"appid", "dev", "t", "count"}) {
            row.addProperty(field, r.get(field));
        }
        row.add("data", com.google.gson.JsonParser.parseString(r.get("data")));
        store.add("reportedEvents", row);
        return ok();
    }

    /** The WeChat official-account activities shown in the app: {success, wxList} (the data file's wxMsgs). */
    private Object wxMsgList(Req r) {
        JsonObject o = ok();
        o.add("wxList", store.arr("wxMsgs").deepCopy());
        return o;
    }

    /** Remembers a user's one-time subscription to an activity's WeChat message, as sent. */
    private Object wxSubMsg(Req r) {
        if (r.get("openid").isEmpty()) {
            return error("openid不能为空");
        }
        store.add("wxSubscriptions", r.paramsJson());
        store.save();
        return ok();
    }

    /** The notice shown above the tip-off form (the config's baoliaoNotice, "" when none). */
    private Object baoliaoNotice(Req r) {
        JsonObject o = ok();
        o.addProperty("notice", Store.text(store.obj("config"), "baoliaoNotice"));
        return o;
    }
}
