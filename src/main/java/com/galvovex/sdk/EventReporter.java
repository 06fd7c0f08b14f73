/*
 * Reads stored analytics event rows, turns each into a JSON record through EventBuilder, and
 * groups the records into one JSON object keyed by event name. That object is posted as form
 * parameters, along with app id, device id, timestamp and record count, by an HttpPostTask on a
 * single-thread executor. The cursor is scanned once per AppEvents constant and rewound between
 * scans. The store is opened for reading and closed before the request, then reopened only to
 * delete the sent rows.
 */
package com.galvovex.sdk;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Stateless holder for one static entry point; every value it needs comes from the context, the
 * local event store and static config fields.
 */
public class EventReporter {
    /**
     * Reads every stored event, groups the records by AppEvents type, and posts all groups in one
     * request whose count is the number of rows read. The rows are deleted once the post succeeds.
     */
    public static void reportEvents(Context context) {
        Cursor cur = null;
        int count = 0;
        // Holds the _id of every row put into a record, so only rows that were part of the request
        // are deleted; a row whose urlsign matches no AppEvents value is never counted, sent or
        // deleted.
        List<Long> postedIds = new ArrayList();
        // Accumulates the comma-joined "name":[...] entries of all event types; the surrounding
        // braces are added only when the data parameter is built.
        String eventJson2 = "";
        Log.i("REC", "收到发送事件数据的广播");
        EventStore evTable = new EventStore(context);
        evTable.open();
        try {
            cur = evTable.queryEvents();
            for (AppEvents event : AppEvents.values()) {
                String eventJson = "";
                // The enum's string form is matched case-sensitively against the urlsign column,
                // so each row joins at most one group.
                String en = String.valueOf(event);
                while (cur.moveToNext()) {
                    if (en.equals(cur.getString(cur.getColumnIndex("urlsign")))) {
                        String id = cur.getString(cur.getColumnIndex("_id"));
                        String uid = cur.getString(cur.getColumnIndex("uid"));
                        String versionCode = cur.getString(cur.getColumnIndex("v"));
                        String mainVersion = cur.getString(cur.getColumnIndex("mainVersion"));
                        String clientName = cur.getString(cur.getColumnIndex("cname"));
                        String aid = cur.getString(cur.getColumnIndex("aid"));
                        String bid = cur.getString(cur.getColumnIndex("bid"));
                        String rt = cur.getString(cur.getColumnIndex("rt"));
                        String rule_view = cur.getString(cur.getColumnIndex("rule_view"));
                        String param_view = cur.getString(cur.getColumnIndex("param_view"));
                        String row = cur.getString(cur.getColumnIndex("row"));
                        String rtype = cur.getString(cur.getColumnIndex("rtype"));
                        String etime = cur.getString(cur.getColumnIndex("etime"));
                        String rule = cur.getString(cur.getColumnIndex("rule"));
                        String attrs = cur.getString(cur.getColumnIndex("attrs"));
                        String separator = cur.getString(cur.getColumnIndex("separator"));
                        String debug = cur.getString(cur.getColumnIndex("debug"));
                        Map<String, Object> info = new HashMap();
                        // Only a value equal to the empty string is skipped, so each key appears
                        // in the record only when its column held text.
                        if (!"".equals(uid)) {
                            info.put("uid", uid);
                        }
                        if (!"".equals(versionCode)) {
                            info.put("v", versionCode);
                        }
                        if (!"".equals(mainVersion)) {
                            info.put("mainVersion", mainVersion);
                        }
                        if (!"".equals(clientName)) {
                            info.put("cname", clientName);
                        }
                        if (!"".equals(aid)) {
                            info.put("aid", aid);
                        }
                        if (!"".equals(rt)) {
                            info.put("rt", rt);
                        }
                        if (!"".equals(rule_view)) {
                            info.put("rule_view", rule_view);
                        }
                        if (!"".equals(param_view)) {
                            info.put("param_view", param_view);
                        }
                        if (!"".equals(row)) {
                            // Parsed so row is serialized as a JSON number; a non-numeric value
                            // throws and ends the whole scan in the outer catch.
                            info.put("row", Integer.parseInt(row));
                        }
                        if (!"".equals(rtype)) {
                            info.put("rtype", rtype);
                        }
                        if (!"".equals(rule)) {
                            info.put("rule", rule);
                        }
                        // for this event the attrs column holds a JSON object of keywords
                        if ("nofavarticle".equalsIgnoreCase(en)) {
                            if (!"".equals(attrs)) {
                                info.put("keywords", JSONObject.parseObject(attrs));
                            }
                        } else if (!"".equals(attrs)) {
                            info.put("attrs", attrs);
                        }
                        if (!"".equals(separator)) {
                            info.put("separator", separator);
                        }
                        if (!"".equals(debug)) {
                            info.put("debug", debug);
                        }
                        Map<String, Object> map = new HashMap();
                        // The event name, etime and bid go to the builder as separate arguments,
                        // apart from the info map of optional fields.
                        Map<String, Object> eventBody = new EventBuilder().build(context, en, etime, bid, info);
                        count++;
                        String eventRecord = JSONObject.toJSONString(eventBody);
                        // Records of one type are joined with commas, e.g. a first record A gives
                        // "A" and a second B gives "A,B".
                        if (!"".equals(eventRecord)) {
                            if (!"".equals(eventJson)) {
                                eventRecord = eventJson + "," + eventRecord;
                            }
                            eventJson = eventRecord;
                        }
                        // The id is parsed as a long because deleteEvent takes it in that form.
                        postedIds.add(Long.parseLong(id));
                    }
                }
                String eventName;
                // Maps lower-case enum names to the camel-case keys used in the payload, e.g.
                // appinit becomes appInit; names not listed are sent unchanged.
                if (!"".equals(eventJson)) {
                    if (en.equals("appinit")) {
                        en = "appInit";
                    }
                    if (en.equals("appclose")) {
                        en = "appClose";
                    }
                    if (en.equals("columnclick")) {
                        en = "columnClick";
                    }
                    if (en.equals("articleclick")) {
                        en = "articleClick";
                    }
                    if (en.equals("articleShow")) {
                        en = "articleShow";
                    }
                    if (en.equals("articlecomment")) {
                        en = "articleComment";
                    }
                    if (en.equals("articlefavorite")) {
                        en = "articleFavorite";
                    }
                    if (en.equals("articlereturn")) {
                        en = "articleReturn";
                    }
                    if (en.equals("recshow")) {
                        en = "recShow";
                    }
                    if (en.equals("articleshare")) {
                        en = "articleShare";
                    }
                    if (en.equals("articleview")) {
                        en = "articleView";
                    }
                    // Compared ignoring case, so any spelling of this name becomes nofavArticle.
                    if (en.equalsIgnoreCase("nofavArticle")) {
                        en = "nofavArticle";
                    }
                    if (en.equals("articlelike")) {
                        en = "articleLike";
                    }
                    // For example recshow with records A and B gives "recShow":[A,B].
                    eventName = "\"" + en + "\":[" + eventJson + "]";
                } else {
                    // An event type with no rows adds no key to the payload.
                    eventName = "";
                }
                // rewind so the next event type scans every row again
                cur.moveToPosition(-1);
                if (!"".equals(eventName)) {
                    // The first non-empty entry starts the list and later ones are appended after
                    // a comma.
                    if ("".equals(eventJson2)) {
                        eventJson2 = eventName;
                    } else {
                        eventJson2 = eventJson2 + "," + eventName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("REC", e.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        // The store is closed before the network work and reopened only after the request returns.
        evTable.close();
        Log.i("REC", "当前事件数量：" + count);
        // When no row matched an event type nothing is sent and the executor is never created.
        if (count > 0) {
            String postUrl = ApiConfig.url;
            String eventJson3 = eventJson2;
            String appId = AppInfo.appId;
            // Milliseconds since the epoch, sent as a decimal string.
            String timeMill = String.valueOf(new Date(System.currentTimeMillis()).getTime());
            List<NameValuePair> params = new ArrayList();
            params.add(new BasicNameValuePair("appid", appId));
            params.add(new BasicNameValuePair("dev", DeviceInfo.getInstance(context).id));
            params.add(new BasicNameValuePair("t", timeMill));
            params.add(new BasicNameValuePair("count", String.valueOf(count)));
            // For example two recShow records and one appInit record give
            // {"recShow":[A,B],"appInit":[C]}.
            params.add(new BasicNameValuePair("data", "{" + eventJson3 + "}"));
            Log.i("REC", "请求url：" + postUrl);
            Log.i("REC", "请求参数:" + params.toString());
            // A new executor is made on each call and shut down after the wait; shutdown lets a
            // still-running task finish rather than stopping it.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future future = executor.submit(new HttpPostTask(postUrl, params));
            String ret = "";
            try {
                // Waits at most 5 seconds; on timeout or failure ret stays empty, the rows stay for
                // the next report and the task is not cancelled.
                ret = (String) future.get(5, TimeUnit.SECONDS);
                // Deletion follows any normal return of get within the limit, whatever text the
                // task returned.
                evTable.open();
                for (Long id : postedIds) {
                    evTable.deleteEvent(id);
                }
                evTable.close();
            } catch (InterruptedException e2) {
                e2.printStackTrace();
                Log.e("REC", e2.toString());
            } catch (ExecutionException e3) {
                // An exception thrown inside the post task arrives here and is printed as a stack
                // trace only.
                e3.printStackTrace();
            } catch (TimeoutException e4) {
                e4.printStackTrace();
                Log.e("REC", e4.toString());
            }
            // ret is still empty here when the wait failed or timed out.
            Log.i("REC", "返回结果:" + ret);
            executor.shutdown();
        }
    }
}
