/*
 * Builds share links, sends shares through the system share sheet and then reports each share to
 * the event endpoint. A screen stores the statistics with recordShare or one of its aliases, all
 * of which only set fields. A later share or shareToPlatform call joins the title, text and link
 * into an ACTION_SEND chooser and posts those statistics. The statistics stay in the single
 * instance until the next recordShare, so they belong to whichever screen set them last.
 */
package com.galvovex.jingmen.share;

import android.content.Context;
import android.content.Intent;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.util.LogUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * Shares an article's link and counts the share. A screen first sets the share's statistics
 * (column, article id, type, event type "3"), then shares; each share handed on is counted on the
 * server through the article event request (/api/event, event type 3 = share).
 *
 * The ShareSDK platforms of this build have no client (Platform.isClientValid() is false), so a
 * share, to a platform or from the share panel, goes to the system share sheet: the title, the
 * text and the link as plain text, the platform's name as the sheet's title.
 */
public class ShareHelper {

    private static final String TAG = "ShareHelper";
    private static final String EVENT_URL = "https://h5.app.example/api/event";

    /**
     * Replaced by a new helper, with default statistics, when a caller passes a context whose
     * application context is a different object.
     */
    private static ShareHelper instance;

    private final Context context;
    /**
     * Defaults until recordShare: no article id, so countShare sends nothing; type "0"; event type
     * "3".
     */
    private String columnName = "";
    private String articleId = "";
    private String articleType = "0";
    private String eventType = "3";

    private ShareHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One helper for the application, so that the statistics that a screen sets reach its next share. */
    public static synchronized ShareHelper getInstance(Context context) {
        // Application contexts are compared by identity, not equals.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ShareHelper(context);
        }
        return instance;
    }

    public static ShareHelper from(Context context) {
        return getInstance(context);
    }

    /** The statistics of the next share: column name, article id, article type, event type. */
    public void recordShare(String columnName, String articleId, String articleType, String eventType) {
        this.columnName = columnName == null ? "" : columnName;
        this.articleId = articleId == null ? "" : articleId;
        // Only the column name and article id are turned from null into ""; type and event type
        // are stored as given, null included, and sent that way.
        this.articleType = articleType;
        this.eventType = eventType;
    }

    public void recordClick(String columnName, String articleId, String articleType, String eventType) {
        recordShare(columnName, articleId, articleType, eventType);
    }

    public void reportShare(String columnName, String articleId, String articleType, String eventType) {
        recordShare(columnName, articleId, articleType, eventType);
    }

    public void setShareParams(String columnName, String articleId, String articleType, String eventType) {
        recordShare(columnName, articleId, articleType, eventType);
    }

    public void submitShareRecord(String columnName, String articleId, String articleType, String eventType) {
        recordShare(columnName, articleId, articleType, eventType);
    }

    public void commitShareCount(String columnName, String articleId, String articleType, String eventType) {
        recordShare(columnName, articleId, articleType, eventType);
    }

    public void initShareData(String columnName, String articleId, String articleType, String eventType) {
        recordShare(columnName, articleId, articleType, eventType);
    }

    public void setStatParams(String columnName, String articleId, String articleType, String eventType) {
        recordShare(columnName, articleId, articleType, eventType);
    }

    public void recordShareEvent(String columnName, String articleId, String articleType, String eventType) {
        recordShare(columnName, articleId, articleType, eventType);
    }

    public void recordEvent(String columnName, String articleId, String articleType, String eventType) {
        recordShare(columnName, articleId, articleType, eventType);
    }

    /** The share page of an article: "<web address>/news_detail?newsid=<id>_<sid>". */
    public String getShareUrl(int articleId, Context context) {
        // With base address B, article 42 and post_sid S this gives "B/news_detail?newsid=42_S".
        return AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + articleId + "_"
                + context.getResources().getString(R.string.post_sid);
    }

    public String getShareParam(int articleId, Context context) {
        return getShareUrl(articleId, context);
    }

    public String getShareImage(int articleId, Context context) {
        // Gives the share page address, the same value as getShareUrl.
        return getShareUrl(articleId, context);
    }

    /** The share panel: every way of sharing the system offers. */
    public void share(String text, String title, String titleUrl, String imageUrl, String url, WebView webView) {
        // Only text, title and url reach the sheet; titleUrl, imageUrl and webView are not used,
        // and the null name leaves the chooser without a title.
        handOn(text, title, url, null);
    }

    public void showShare(String text, String title, String titleUrl, String imageUrl, String url, WebView webView) {
        share(text, title, titleUrl, imageUrl, url, webView);
    }

    public void showShareDialog(String text, String title, String titleUrl, String imageUrl, String url, WebView webView) {
        share(text, title, titleUrl, imageUrl, url, webView);
    }

    /** A share to one platform. */
    public void share(String text, String title, String titleUrl, String imageUrl, String url, Platform platform) {
        // A null platform behaves like the share panel: the chooser gets no title.
        handOn(text, title, url, platform == null ? null : platform.getName());
    }

    public void shareToPlatform(String text, String title, String titleUrl, String imageUrl, String url, Platform platform) {
        share(text, title, titleUrl, imageUrl, url, platform);
    }

    private void handOn(String text, String title, String url, String platformName) {
        StringBuilder body = new StringBuilder();
        // Parts come in the order title, text, link; null or blank parts are dropped and each kept
        // part is trimmed, so (" A ", null, "u") gives "A\nu".
        for (String part : new String[]{title, text, url}) {
            if (part != null && part.trim().length() > 0) {
                if (body.length() > 0) {
                    body.append('\n');
                }
                body.append(part.trim());
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The subject gets the untrimmed title, which may be null.
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        Intent chooser = Intent.createChooser(send, platformName);
        // Needed because context is the application context, not an activity, and starting an
        // activity from it needs a new task.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        // Counted as soon as the sheet opens, whether or not the user finishes the share.
        countShare();
    }

    private void countShare() {
        // Without an article id there are no statistics, so nothing is posted.
        if (articleId.length() == 0) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", context.getResources().getString(R.string.post_sid));
        params.put("id", articleId);
        params.put("type", articleType);
        params.put("eventType", eventType);
        LogUtil.d(TAG, TAG + "-share-" + columnName + "-" + articleId);
        // No callback is passed, so nothing on this side handles the answer or a failure.
        RequestManager.getInstance().postRequestWithParams(EVENT_URL, params, null);
    }
}
