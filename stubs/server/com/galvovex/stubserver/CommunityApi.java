/*
 * Stand-in server (stubs/server): what users add. Comments (stored and listed), subscriptions to
 * subscription accounts (columns of style 订阅号), topics with their discussions, and the ask bar with
 * its questions. Follows and praise are remembered per user / per row.
 */
package com.galvovex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.galvovex.stubserver.StubServer.array;
import static com.galvovex.stubserver.StubServer.error;
import static com.galvovex.stubserver.StubServer.now;
import static com.galvovex.stubserver.StubServer.ok;
import static com.galvovex.stubserver.StubServer.page;

class CommunityApi {
    /** Topic and ask-bar lists come 10 a page (fewer means the last page). */
    private static final int PAGE = 10;

    /**
     * The same Store is also handed to a new NewsApi in subDetail to format article rows.
     */
    private final Store store;

    /**
     * Private, so register is the only way an instance is made.
     */
    private CommunityApi(Store store) {
        this.store = store;
    }

    /**
     * Each path maps to a lambda over this one instance. For example, getRecSubColumns and
     * searchSubColumns both list accounts but answer under recSubCols and subCols.
     */
    static void register(Map<String, StubServer.Endpoint> routes, Store store) {
        CommunityApi api = new CommunityApi(store);
        routes.put("/api/getComments", api::comments);
        routes.put("/api/getHotComments", api::hotComments);
        routes.put("/api/submitComment", api::submitComment);

        routes.put("/subscribe/getMySubscribe", api::mySubscriptions);
        routes.put("/subscribe/getRecSubColumns", r -> api.subAccounts(r, "recSubCols"));
        routes.put("/subscribe/getSubColumns", api::subColumns);
        routes.put("/subscribe/searchSubColumns", r -> api.subAccounts(r, "subCols"));
        routes.put("/subscribe/getSubDetail", api::subDetail);
        routes.put("/subscribe/subColFollow", api::subFollow);

        routes.put("/topicApi/getTopicList", r -> api.topics(r, false));
        routes.put("/topicApi/getMyFollowTopics", r -> api.topics(r, true));
        routes.put("/topicApi/getTopicDetail", api::topicDetail);
        routes.put("/topicApi/followTopic", api::followTopic);
        routes.put("/topicApi/getDiscussList", r -> api.discussions(r, false));
        routes.put("/topicApi/getMyDiscussList", r -> api.discussions(r, true));
        routes.put("/topicApi/getDiscussContent", api::discussContent);
        routes.put("/topicApi/discussPraise", r -> api.praise(r, "discussions", "discussID"));
        routes.put("/topicApi/publishDiscuss", api::publishDiscuss);
        routes.put("/topicApi/modifyDiscuss", api::modifyDiscuss);

        // Both of these paths answer with only the bars the uid follows.
        routes.put("/api/getAskBarPlusList", r -> api.askBars(r, "followed"));
        routes.put("/api/getMyAskBarPlusFollows", r -> api.askBars(r, "followed"));
        routes.put("/api/getColumnAskBarList", r -> api.askBars(r, "column"));
        routes.put("/api/getAskBarPlusDetail", api::askBarDetail);
        routes.put("/api/askBarPlusFollow", api::followAskBar);
        routes.put("/api/getAskBarPlusQuestionList", r -> api.questions(r, false));
        routes.put("/api/getMyAskPlusQuestionList", r -> api.questions(r, true));
        routes.put("/api/getAskBarPlusQuestionDetail", api::questionDetail);
        routes.put("/api/askPlusQuestion", api::ask);
        routes.put("/api/askBarPlusQuestionPraise", r -> api.praise(r, "questions", "qid"));
    }

    /**
     * The nested defaults make pageNum win over pageIndex, and pageIndex over page, with 0 when
     * none is sent. Callers multiply the result by the page size, so page 2 with PAGE 10 starts at
     * row 20.
     */
    private int pageNum(Req r) {
        return r.num("pageNum", r.num("pageIndex", r.num("page", 0)));
    }

    // ---- comments: {commentID, rootID, sourceType, parentID, userID, userName, faceUrl, content, createTime, countPraise}

    private List<JsonObject> commentsOf(Req r) {
        // An empty sourceType in the request matches comments of any source type.
        String root = r.get("rootID");
        String source = r.get("sourceType");
        List<JsonObject> list = store.all("comments", c -> Store.text(c, "rootID").equals(root)
                && (source.isEmpty() || Store.text(c, "sourceType").equals(source)));
        // Reversing the stored order gives the newest-first order that comments pages through with
        // lastFileID.
        Collections.reverse(list);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : list) {
            // The copy keeps the parent fields added below out of the stored comment. When find
            // gives null, because no comment has that parentID, the row goes out without them.
            JsonObject row = c.deepCopy();
            JsonObject parent = store.find("comments", "commentID", Store.text(c, "parentID"));
            if (parent != null) {
                row.addProperty("parentUserID", Store.text(parent, "userID"));
                row.addProperty("parentUserName", Store.text(parent, "userName"));
                row.addProperty("parentContent", Store.text(parent, "content"));
            }
            out.add(row);
        }
        return out;
    }

    /** Newest first, 20 a page: after lastFileID (a commentID), else from rowNumber. */
    private Object comments(Req r) {
        List<JsonObject> list = commentsOf(r);
        // rowNumber is only the fallback offset; a lastFileID found in the list replaces it.
        int offset = r.num("rowNumber", 0);
        String last = r.get("lastFileID");
        // The loop runs only when lastFileID is set and not "0". If the ID is not in the list,
        // offset stays at rowNumber. Example: IDs 9, 8, 7, 6 with lastFileID 8 match at i = 1, so
        // offset is 2 and the page starts at 7.
        for (int i = 0; i < list.size() && !last.isEmpty() && !"0".equals(last); i++) {
            if (Store.text(list.get(i), "commentID").equals(last)) {
                offset = i + 1;
            }
        }
        JsonObject o = new JsonObject();
        // notFind is about the whole root, not the page: it is true only when the root has no
        // matching comments at all.
        o.addProperty("notFind", list.isEmpty());
        // The page size comes from NewsApi.PAGE, not from this class's PAGE.
        o.add("list", array(page(list, offset, NewsApi.PAGE)));
        return o;
    }

    /** The most praised comments (praised at least once), at most 10. */
    private Object hotComments(Req r) {
        List<JsonObject> list = commentsOf(r);
        // Unpraised comments are dropped before sorting, so fewer than 10 rows, or none, may come
        // back.
        list.removeIf(c -> Store.num(c, "countPraise") == 0);
        // Sorts by countPraise, highest first. ArrayList.sort is stable, so ties keep the
        // newest-first order from commentsOf.
        list.sort((a, b) -> Store.num(b, "countPraise") - Store.num(a, "countPraise"));
        JsonObject o = new JsonObject();
        o.add("list", array(page(list, 0, 10)));
        return o;
    }

    /** Stores the comment, published at once (auditStatus 1); a discussion's comment count goes up. */
    private Object submitComment(Req r) {
        String content = r.get("content");
        // Both content and rootID are required, and the same message is given whichever one is
        // missing.
        if (content.isEmpty() || r.get("rootID").isEmpty()) {
            return error("评论内容不能为空");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentID", store.nextId("comments", "commentID"));
        // Each field is copied as the request sends it; parentID is then overwritten when it is
        // blank.
        for (String f : new String[] {"rootID", "parentID", "sourceType", "articleType", "topic", "userID", "userName"}) {
            c.addProperty(f, r.get(f));
        }
        if (r.get("parentID").isEmpty()) {
            c.addProperty("parentID", "0"); // a top-level comment: the app sends parentID only for replies
        }
        // faceUrl is copied from the user row when the comment is posted, and is empty when userID
        // matches no user. A later avatar change does not reach stored comments.
        JsonObject user = store.find("users", "uid", r.get("userID"));
        c.addProperty("faceUrl", user != null ? Store.text(user, "faceUrl") : "");
        c.addProperty("content", content);
        c.addProperty("createTime", now());
        c.addProperty("countPraise", 0);
        store.add("comments", c);
        // sourceType "5" is the only case where rootID is read as a discussID and that
        // discussion's commentCount is raised. If the discussion is unknown, this step is skipped
        // and the comment is still stored.
        if ("5".equals(r.get("sourceType"))) {
            JsonObject d = store.find("discussions", "discussID", r.get("rootID"));
            if (d != null) {
                store.bump(d, "commentCount", 1);
            }
        }
        JsonObject o = ok();
        o.addProperty("commentID", Store.num(c, "commentID"));
        o.addProperty("auditStatus", 1);
        return o;
    }

    // ---- subscriptions: rows {uid, cid, time}; accounts are columns of style 订阅号

    private boolean subscribed(String uid, String cid) {
        // An empty uid counts as not subscribed without scanning. Otherwise the result is true
        // when any subscription row pairs this uid with this cid.
        return !uid.isEmpty() && !store.all("subscriptions",
                s -> Store.text(s, "uid").equals(uid) && Store.text(s, "cid").equals(cid)).isEmpty();
    }

    /**
     * Walks the columns below cid depth first. A child of style 订阅号 is an account, and its own
     * children are not searched; any other child is a category and is searched in turn. Example:
     * cid 1 with child 2 (订阅号) and child 3 (a category holding account 4) gives [2, 4].
     */
    private List<JsonObject> accountsUnder(String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store.all("columns", c -> Store.text(c, "parentID").equals(cid))) {
            if ("订阅号".equals(Store.text(c, "columnStyle"))) {
                out.add(c);
            } else {
                out.addAll(accountsUnder(Store.text(c, "columnID")));
            }
        }
        return out;
    }

    private JsonObject accountRow(JsonObject col, String uid) {
        JsonObject o = col.deepCopy();
        String cid = Store.text(col, "columnID");
        o.addProperty("isSubscribed", subscribed(uid, cid));
        // colSubCount is the stored base count plus the current number of subscription rows for
        // the column. For example, a base of 100 with 3 rows gives 103.
        o.addProperty("colSubCount", Store.num(col, "colSubCount")
                + store.all("subscriptions", s -> Store.text(s, "cid").equals(cid)).size());
        return o;
    }

    /** Accounts under the column (all of them, or those whose name holds searchColName). */
    private Object subAccounts(Req r, String field) {
        // An empty searchColName matches every account, because every string contains "".
        String name = r.get("searchColName");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : accountsUnder(r.get("cid"))) {
            if (Store.text(c, "columnName").contains(name)) {
                rows.add(accountRow(c, r.get("uid")));
            }
        }
        JsonObject o = ok();
        o.add(field, array(rows));
        return o;
    }

    /** All accounts, and per category column (if any) its accounts. */
    private Object subColumns(Req r) {
        // Reuses subAccounts for the flat subCols list, then adds one entry per direct child of
        // cid that is not an account. An account lying directly under cid therefore appears only
        // in subCols.
        JsonObject o = (JsonObject) subAccounts(r, "subCols");
        List<JsonObject> sorts = new ArrayList<>();
        for (JsonObject c : store.all("columns", c -> Store.text(c, "parentID").equals(r.get("cid")))) {
            if (!"订阅号".equals(Store.text(c, "columnStyle"))) {
                JsonObject head = new JsonObject();
                head.add("columnID", c.get("columnID"));
                head.add("columnName", c.get("columnName"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : accountsUnder(Store.text(c, "columnID"))) {
                    rows.add(accountRow(a, r.get("uid")));
                }
                JsonObject sort = new JsonObject();
                sort.add("sortSubColum", head);
                sort.add("subCols", array(rows));
                sorts.add(sort);
            }
        }
        o.add("sortSubCols", array(sorts));
        return o;
    }

    /** The user's subscriptions with each account's latest article, 20 a page. */
    private Object mySubscriptions(Req r) {
        String uid = r.get("uid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.all("subscriptions", s -> Store.text(s, "uid").equals(uid))) {
            JsonObject col = store.find("columns", "columnID", Store.text(s, "cid"));
            // A subscription whose column is not in the store is skipped.
            if (col == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            for (String f : new String[] {"columnID", "imgUrl", "columnName"}) {
                row.add(f, col.get(f));
            }
            // The first article in the store's order supplies lastetArTitle and updateTime. With
            // no articles, the subscription's own time is sent as updateTime.
            List<JsonObject> arts = store.all("articles", a -> Store.text(a, "columnID").equals(Store.text(s, "cid")));
            row.addProperty("lastetArTitle", arts.isEmpty() ? "" : Store.text(arts.get(0), "title"));
            row.addProperty("updateTime", arts.isEmpty() ? Store.text(s, "time") : Store.text(arts.get(0), "publishTime"));
            rows.add(row);
        }
        JsonObject o = ok();
        // All rows are built first and then paged by NewsApi.PAGE.
        o.add("sublist", array(page(rows, pageNum(r) * NewsApi.PAGE, NewsApi.PAGE)));
        return o;
    }

    /** The account (subcolumn) and its articles (subArticallist), 20 a page. */
    private Object subDetail(Req r) {
        JsonObject col = store.find("columns", "columnID", r.get("cid"));
        if (col == null) {
            return error("订阅号不存在");
        }
        List<JsonObject> arts = store.all("articles", a -> Store.text(a, "columnID").equals(r.get("cid")));
        JsonObject o = ok();
        o.add("subcolumn", accountRow(col, r.get("uid")));
        // Article rows are formatted by a NewsApi built over the same store.
        o.add("subArticallist", new NewsApi(store).listRows(page(arts, pageNum(r) * NewsApi.PAGE, NewsApi.PAGE)));
        return o;
    }

    /** type 1 subscribes, 0 unsubscribes; cid may list several (comma-separated). The cid may come under a blank key. */
    private Object subFollow(Req r) {
        String uid = r.get("uid");
        String type = r.get("type");
        if (uid.isEmpty()) {
            return error("请先登录");
        }
        List<JsonObject> results = new ArrayList<>();
        // Each comma-separated cid gets its own result. An empty cid still splits into one element
        // "", which finds no column and is reported as 订阅号不存在.
        for (String cid : r.first("cid", "").split(",")) {
            JsonObject result = new JsonObject();
            result.addProperty("cid", cid);
            boolean known = store.find("columns", "columnID", cid) != null;
            // Subscribing twice adds no second row, yet the reply still says 订阅成功.
            if (known && "1".equals(type) && !subscribed(uid, cid)) {
                JsonObject s = new JsonObject();
                s.addProperty("uid", uid);
                s.addProperty("cid", cid);
                s.addProperty("time", now());
                store.add("subscriptions", s);
            } else if (known && "0".equals(type)) {
                for (JsonObject s : store.all("subscriptions", s -> Store.text(s, "uid").equals(uid) && Store.text(s, "cid").equals(cid))) {
                    store.remove("subscriptions", s);
                }
            }
            // success says only whether the column exists. A type other than "0" or "1" changes
            // nothing but is still reported as 已取消订阅.
            result.addProperty("success", known);
            result.addProperty("msg", !known ? "订阅号不存在" : "1".equals(type) ? "订阅成功" : "已取消订阅");
            results.add(result);
        }
        // This reply is a plain JsonObject, not one built on ok().
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("cids", array(results));
        return o;
    }

    // ---- topics {topicID, title, ...}, topicFollows {uid, topicID}, discussions {discussID, topicID, uid, ..., discussStatus}

    private JsonObject topicRow(JsonObject t, String uid) {
        JsonObject o = t.deepCopy();
        String id = Store.text(t, "topicID");
        // With an empty uid, a match needs a follow row stored with an empty uid, and followTopic
        // never stores one.
        boolean follows = !store.all("topicFollows", f -> Store.text(f, "uid").equals(uid) && Store.text(f, "topicID").equals(id)).isEmpty();
        // isFollow is sent as 1 or 0, whereas isSubscribed is a boolean.
        o.addProperty("isFollow", follows ? 1 : 0);
        return o;
    }

    /** All topics, or those the user follows; with the topic config. */
    private Object topics(Req r, boolean onlyFollowed) {
        String uid = r.get("uid");
        List<JsonObject> rows = new ArrayList<>();
        // Every topic is enriched before filtering, so the followed list is filtered on the same
        // isFollow the answer carries. Paging after filtering keeps followed pages full.
        for (JsonObject t : store.all("topics", t -> true)) {
            JsonObject row = topicRow(t, uid);
            if (!onlyFollowed || Store.num(row, "isFollow") == 1) {
                rows.add(row);
            }
        }
        JsonObject o = ok();
        o.add("config", store.obj("topicConfig"));
        o.add("list", array(page(rows, pageNum(r) * PAGE, PAGE)));
        return o;
    }

    private Object topicDetail(Req r) {
        // The topic may be named by either topicID or id.
        JsonObject t = store.find("topics", "topicID", r.first("topicID", "id"));
        if (t == null) {
            return error("话题不存在");
        }
        JsonObject o = topicRow(t, r.get("uid"));
        o.add("config", store.obj("topicConfig"));
        return o;
    }

    /** isFollow 1 follows, 0 unfollows; the topic's interestCount follows along. */
    private Object followTopic(Req r) {
        String uid = r.get("uid");
        JsonObject t = store.find("topics", "topicID", r.get("topicID"));
        // An unknown topic is reported before a missing login.
        if (t == null || uid.isEmpty()) {
            return error(t == null ? "话题不存在" : "请先登录");
        }
        boolean follow = "1".equals(r.get("isFollow"));
        List<JsonObject> mine = store.all("topicFollows", f -> Store.text(f, "uid").equals(uid) && Store.text(f, "topicID").equals(r.get("topicID")));
        // Repeated follows or unfollows change neither the follow rows nor interestCount, so each
        // user moves the count by at most one.
        if (follow && mine.isEmpty()) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("topicID", r.get("topicID"));
            store.add("topicFollows", f);
            store.bump(t, "interestCount", 1);
        } else if (!follow && !mine.isEmpty()) {
            // Only the first matching row is removed; the branch above never stores a second one.
            store.remove("topicFollows", mine.get(0));
            store.bump(t, "interestCount", -1);
        }
        JsonObject o = ok();
        o.addProperty("topicID", Store.text(t, "topicID"));
        o.addProperty("interestCount", Store.num(t, "interestCount"));
        return o;
    }

    /** A topic's published discussions, or all of one user's discussions (any review state); newest first. */
    private Object discussions(Req r, boolean mine) {
        // The user's own list ignores topicID and discussStatus, so it includes discussions sent
        // back to review by modifyDiscuss. The topic list keeps only discussStatus 1.
        List<JsonObject> rows = mine
                ? store.all("discussions", d -> Store.text(d, "uid").equals(r.get("uid")))
                : store.all("discussions", d -> Store.text(d, "topicID").equals(r.get("topicID")) && Store.num(d, "discussStatus") == 1);
        Collections.reverse(rows);
        JsonObject o = ok();
        o.add("config", store.obj("topicConfig"));
        o.add("list", array(page(rows, pageNum(r) * PAGE, PAGE)));
        return o;
    }

    private Object discussContent(Req r) {
        JsonObject d = store.find("discussions", "discussID", r.get("discussID"));
        if (d == null) {
            return error("内容不存在");
        }
        // The answer is a copy of the discussion with its topic's title added, or an empty title
        // when the topic is missing.
        JsonObject o = d.deepCopy();
        JsonObject t = store.find("topics", "topicID", Store.text(d, "topicID"));
        o.addProperty("title", t != null ? Store.text(t, "title") : "");
        o.add("config", store.obj("topicConfig"));
        return o;
    }

    /** Adds one praise to a discussion or a question: {praiseCount, <id field>}. */
    private Object praise(Req r, String list, String idField) {
        // No per-user record of praise is kept, so every call adds one, including repeats by the
        // same user.
        JsonObject row = store.find(list, idField, r.get(idField));
        if (row == null) {
            return error("内容不存在");
        }
        JsonObject o = ok();
        // praiseCount is whatever store.bump returns for the raised field.
        o.addProperty("praiseCount", store.bump(row, "praiseCount", 1));
        o.addProperty(idField, Store.num(row, idField));
        return o;
    }

    private JsonObject pics(Req r) {
        com.google.gson.JsonArray pics = new com.google.gson.JsonArray();
        // Splits on commas and trims each piece, dropping blank ones. "a.jpg, ,b.jpg" gives two
        // pictures, and an empty value gives an empty pics array.
        for (String url : r.first("attUrls", "pics", "imgUrls").split(",")) {
            if (!url.trim().isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("url", url.trim());
                pics.add(p);
            }
        }
        JsonObject att = new JsonObject();
        att.add("pics", pics);
        return att;
    }

    /** A new discussion of a topic (images as comma-separated URLs), published at once. */
    private Object publishDiscuss(Req r) {
        JsonObject t = store.find("topics", "topicID", r.get("topicID"));
        JsonObject user = store.find("users", "uid", r.get("uid"));
        if (t == null || user == null || r.get("content").isEmpty()) {
            // Checks run topic, then user, then content, and only the first failure is reported.
            return error(t == null ? "话题不存在" : user == null ? "请先登录" : "内容不能为空");
        }
        JsonObject d = new JsonObject();
        d.addProperty("discussID", store.nextId("discussions", "discussID"));
        // topicID is stored as the number read from the topic row, not as the request sent it.
        d.addProperty("topicID", Store.num(t, "topicID"));
        d.addProperty("uid", r.get("uid"));
        // nickName and faceUrl are copied from the user when the discussion is published.
        d.addProperty("nickName", Store.text(user, "nickName"));
        d.addProperty("faceUrl", Store.text(user, "faceUrl"));
        d.addProperty("content", r.get("content"));
        d.add("attUrls", pics(r));
        d.addProperty("createTime", now());
        d.addProperty("discussStatus", 1);
        d.addProperty("praiseCount", 0);
        d.addProperty("commentCount", 0);
        store.add("discussions", d);
        // topicCount counts the discussions published into the topic.
        store.bump(t, "topicCount", 1);
        JsonObject o = ok();
        o.addProperty("discussID", Store.num(d, "discussID"));
        return o;
    }

    /** The owner's change to a discussion; it goes back to review (discussStatus 0). */
    private Object modifyDiscuss(Req r) {
        JsonObject d = store.find("discussions", "discussID", r.get("discussID"));
        // Only the owner may change a discussion. An unknown discussID and another user's one get
        // the same 内容不存在.
        if (d == null || !Store.text(d, "uid").equals(r.get("uid"))) {
            return error("内容不存在");
        }
        d.addProperty("content", r.get("content"));
        // Pictures are replaced, so a change without image fields leaves attUrls empty.
        d.add("attUrls", pics(r));
        d.addProperty("discussStatus", 0);
        d.addProperty("reason", "");
        // The row is changed in place rather than through add or bump, so save is called here.
        store.save();
        return ok();
    }

    // ---- ask bar: askbars {aid, ..., columnID}, askbarFollows {uid, aid}, questions {qid, askbarID, uid, ..., askStatus}

    private JsonObject askBarRow(JsonObject a, String uid) {
        JsonObject o = a.deepCopy();
        String aid = Store.text(a, "aid");
        boolean follows = !store.all("askbarFollows", f -> Store.text(f, "uid").equals(uid) && Store.text(f, "aid").equals(aid)).isEmpty();
        o.addProperty("isFollow", follows ? 1 : 0);
        // askCount counts every question of the bar, including those still under review, while the
        // bar's question list shows only askStatus 1.
        o.addProperty("askCount", store.all("questions", q -> Store.text(q, "askbarID").equals(aid)).size());
        return o;
    }

    /** The ask bars a user follows, or those of a column. */
    private Object askBars(Req r, String which) {
        String uid = r.get("uid");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : store.all("askbars", a -> true)) {
            JsonObject row = askBarRow(a, uid);
            // Any value of which other than "followed" selects the column branch, which compares
            // the bar's columnID with cid.
            if ("followed".equals(which) ? Store.num(row, "isFollow") == 1 : Store.text(a, "columnID").equals(r.get("cid"))) {
                rows.add(row);
            }
        }
        JsonObject o = ok();
        o.add("list", array(page(rows, pageNum(r) * PAGE, PAGE)));
        return o;
    }

    /** {success, model: the ask bar as the user sees it}. */
    private Object askBarDetail(Req r) {
        JsonObject a = store.find("askbars", "aid", r.get("aid"));
        if (a == null) {
            return error("问吧不存在");
        }
        JsonObject o = ok();
        o.add("model", askBarRow(a, r.get("uid")));
        return o;
    }

    /**
     * Mirrors followTopic over askbars and askbarFollows, with the same once-per-user rule for
     * interestCount.
     */
    private Object followAskBar(Req r) {
        String uid = r.get("uid");
        JsonObject a = store.find("askbars", "aid", r.get("aid"));
        if (a == null || uid.isEmpty()) {
            return error(a == null ? "问吧不存在" : "请先登录");
        }
        boolean follow = "1".equals(r.get("isFollow"));
        List<JsonObject> mine = store.all("askbarFollows", f -> Store.text(f, "uid").equals(uid) && Store.text(f, "aid").equals(r.get("aid")));
        if (follow && mine.isEmpty()) {
            JsonObject f = new JsonObject();
            f.addProperty("uid", uid);
            f.addProperty("aid", r.get("aid"));
            store.add("askbarFollows", f);
            store.bump(a, "interestCount", 1);
        } else if (!follow && !mine.isEmpty()) {
            store.remove("askbarFollows", mine.get(0));
            store.bump(a, "interestCount", -1);
        }
        JsonObject o = ok();
        o.addProperty("aid", Store.text(a, "aid"));
        o.addProperty("interestCount", Store.num(a, "interestCount"));
        return o;
    }

    /** An ask bar's published questions (askStatus 1), or all of one user's questions; newest first. */
    private Object questions(Req r, boolean mine) {
        // The user's own list also shows questions still under review (askStatus 0).
        List<JsonObject> rows = mine
                ? store.all("questions", q -> Store.text(q, "uid").equals(r.get("uid")))
                : store.all("questions", q -> Store.text(q, "askbarID").equals(r.get("aid")) && Store.num(q, "askStatus") == 1);
        Collections.reverse(rows);
        JsonObject o = ok();
        o.add("list", array(page(rows, pageNum(r) * PAGE, PAGE)));
        return o;
    }

    private Object questionDetail(Req r) {
        // The question may be named by qid or id. The stored row is returned as it is, not a copy,
        // and without ok() fields.
        JsonObject q = store.find("questions", "qid", r.first("qid", "id"));
        return q != null ? q : error("问题不存在");
    }

    /** A user's question to an open ask bar; it waits for review (askStatus 0). */
    private Object ask(Req r) {
        // The bar may be named by aid or askbarID.
        JsonObject a = store.find("askbars", "aid", r.first("aid", "askbarID"));
        JsonObject user = store.find("users", "uid", r.get("uid"));
        if (a == null || user == null || r.get("content").isEmpty()) {
            return error(a == null ? "问吧不存在" : user == null ? "请先登录" : "内容不能为空");
        }
        JsonObject q = new JsonObject();
        q.addProperty("qid", store.nextId("questions", "qid"));
        q.addProperty("askbarID", Store.num(a, "aid"));
        // The bar's title and image are copied into the question when it is asked.
        q.addProperty("askbarTitle", Store.text(a, "title"));
        q.addProperty("askbarTopImg", Store.text(a, "imgUrl"));
        q.addProperty("uid", r.get("uid"));
        q.addProperty("askUserName", Store.text(user, "nickName"));
        q.addProperty("askFaceUrl", Store.text(user, "faceUrl"));
        q.addProperty("content", r.get("content"));
        q.addProperty("createTime", now());
        // While askStatus stays 0, the bar's question list leaves the question out.
        q.addProperty("askStatus", 0);
        q.addProperty("praiseCount", 0);
        store.add("questions", q);
        JsonObject o = ok();
        o.addProperty("qid", Store.num(q, "qid"));
        return o;
    }
}
