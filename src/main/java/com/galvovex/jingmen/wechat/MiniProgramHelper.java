/*
 * Each getInstance call builds a new helper, which creates and registers an open-SDK API object
 * for the configured app id. launch and share each build one request, send it through that object
 * and log whether it was handed over. openMiniProgram does exactly what launch does.
 */
package com.galvovex.jingmen.wechat;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.util.LogUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

/**
 * Opens a WeChat mini program (a service entry whose keyword names wxUserName and wxPath) and
 * shares a page to WeChat, through the WeChat open SDK under the app id R.string.wxAppID.
 */
public class MiniProgramHelper {

    private static final String TAG = "MiniProgramHelper";

    private final IWXAPI api;

    private MiniProgramHelper(Context context) {
        String appId = context.getResources().getString(R.string.wxAppID);
        // The application context keeps the API object from holding on to the caller's context.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public static MiniProgramHelper getInstance(Context context) {
        return new MiniProgramHelper(context);
    }

    /** Opens the release version of mini program userName at path; title names it in the log. */
    public boolean launch(String title, String userName, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // The returned flag says only whether the request was passed on, not whether the mini
        // program opened.
        boolean sent = api.sendReq(req);
        LogUtil.d(TAG, TAG + "-launch-" + title + "-" + userName + "-" + sent);
        return sent;
    }

    public boolean openMiniProgram(String title, String userName, String path) {
        return launch(title, userName, path);
    }

    /**
     * Shares the page url with its title and description to the WeChat scene given by the page
     * (SendMessageToWX.Req.WXSceneSession 0: a chat, WXSceneTimeline 1: moments). An empty title
     * takes the description.
     */
    public boolean share(String title, String description, String titleUrl, String imageUrl, String url,
                         int scene, WebView webView) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        // With a null or empty title, the description fills both fields.
        message.title = title == null || title.length() == 0 ? description : title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction tag marks this request, so two shares in the same millisecond
        // get the same tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        boolean sent = api.sendReq(req);
        LogUtil.d(TAG, TAG + "-share-" + url + "-" + scene + "-" + sent);
        return sent;
    }
}
