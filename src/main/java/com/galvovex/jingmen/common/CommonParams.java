/*
 * Builds the values that every signed call sends, and joins the two signed list URLs.
 * getCommonParams reads the resources, the device id and the cached login each time it is called,
 * so every map it returns stands alone. WebViewUtils.getCommonParams copies that same map into
 * headers. The URL builders take values the caller has already worked out, the signature included,
 * and only append them to the API base, passing each string through encode.
 */
package com.galvovex.jingmen.common;

import android.content.Context;
import android.provider.Settings;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.memberCenter.beans.Account;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

/**
 * The values every signed request carries (tenant, nonce, timeStamp, version, deviceID, source,
 * sid, uid, UserAgent) and the URLs of the signed GET requests built from them.
 */
public class CommonParams {

    /**
     * Both builders append their endpoint name straight after this base, so the trailing slash is
     * required.
     */
    private static final String API = "https://reader-api.example/api/";

    /** A fresh set: a new nonce and the current time on every call. */
    public static HashMap<String, String> getCommonParams() {
        Context context = ReaderApplication.applicationContext;
        // The one post_sid string fills both tenant and sid, so the two always match within a map.
        String sid = context.getResources().getString(R.string.post_sid);
        HashMap<String, String> params = new HashMap<>();
        params.put("tenant", sid);
        // Taking the four dashes out of a UUID leaves 32 hex characters.
        params.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("version", context.getResources().getString(R.string.version));
        params.put("deviceID", getDeviceID(context));
        params.put("source", "android");
        params.put("sid", sid);
        // This is an empty string, never null, when no account is cached.
        params.put("uid", getUid(context));
        params.put("UserAgent", WebViewUtils.getUserAgent());
        return params;
    }

    /**
     * The signed article-list GET of RequestManager.signedGetRequest: the column (or attachment)
     * id, the last article shown and the number of rows shown (as its callers pass them), with the
     * device, user and signature.
     */
    public static String buildUrlParams(String sid, String cid, int lastFileID, int rowNumber, String deviceID,
                                        String uid, String source, String sign) {
        // The ints go in as plain digits. Only the strings pass through encode, so a null string
        // becomes an empty parameter such as "&uid=".
        return API + "getArticles?sid=" + encode(sid) + "&cid=" + encode(cid) + "&lastFileID=" + lastFileID
                + "&rowNumber=" + rowNumber + "&deviceID=" + encode(deviceID) + "&uid=" + encode(uid)
                + "&source=" + encode(source) + "&sign=" + encode(sign);
    }

    /** The signed news-list GET of NewsListLoader, its values named as that loader names them. */
    public static String buildNewsListUrlParams(String sid, int type, int pageIndex, int pageSize, String deviceID,
                                                int version, int columnId, String uid, boolean isRefresh,
                                                String source, String sign) {
        return API + "getNewsList?sid=" + encode(sid) + "&type=" + type + "&pageIndex=" + pageIndex
                + "&pageSize=" + pageSize + "&deviceID=" + encode(deviceID) + "&version=" + version
                + "&columnId=" + columnId + "&uid=" + encode(uid) + "&isRefresh=" + isRefresh
                + "&source=" + encode(source) + "&sign=" + encode(sign);
    }

    /**
     * Null becomes "" rather than the text "null". URLEncoder turns a space into '+', so "a b"
     * becomes "a+b". The raw-value fallback runs only if UTF-8 is unsupported.
     */
    static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** The Android id, or an id made once for this install and kept in the cache. */
    private static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && id.length() > 0) {
            return id;
        }
        CacheManager cache = CacheManager.get(context);
        id = cache.getAsString("device_id");
        // The generated id is stored under device_id, so later calls on this install return it
        // instead of a new UUID.
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            cache.put("device_id", id);
        }
        return id;
    }

    /** The logged-in user's id from the cached "login" account, or "" when nobody is logged in. */
    private static String getUid(Context context) {
        String login = CacheManager.get(context).getAsString("login");
        // A cached string that is empty or only whitespace counts as logged out and is never
        // parsed.
        Account account = login == null || login.trim().length() == 0 ? null : Account.objectFromData(login);
        return account == null ? "" : String.valueOf(account.getUid());
    }
}
