/*
 * Keeps one process-wide map of analytics parameters and passes it, under an event name, to f.a.
 * The events are comeIn, leave, praise, forward, comment and playVideo. The first getInstance call
 * fixes the context and stores the application id from resources. Each setXxxParams call rebuilds
 * the map from its arguments plus the cached ip and application id. fetchIp fills ip from a
 * network lookup and writes it into the map when a reply arrives. Every send reads the shared map,
 * so callers set parameters for an event before sending it.
 */
package com.galvovex.jingmen.analytics;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.shuwen.analytics.f;

import org.json.JSONObject;

public class NewsAnalyticsUtils {

    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully
     * constructed instance to other threads.
     */
    private static volatile NewsAnalyticsUtils instance = null;

    private String tag = "NewsAnalyticsUtils";

    /**
     * Set only by the first getInstance call and used for every resource lookup afterwards.
     */
    private Context context = null;

    private String appId = null;

    /**
     * null until fetchIp runs; reset to "" when a request starts or fails, and set to the
     * looked-up address on success.
     */
    private String ip = null;

    private String userId = null;

    private String sex = null;

    private String profession = null;

    private String age = null;

    private String targetId = null;

    private String url = null;

    private String organization = null;

    private String videoUrl = null;

    private String targetUrl = null;

    private String comment = null;

    ArrayMap<String, String> params = new ArrayMap<>();

    private NewsAnalyticsUtils(Context mContext) {
        context = mContext;

        initAppId();
    }


    private NewsAnalyticsUtils() {
    }

    /**
     * Only the context of the first call is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static NewsAnalyticsUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (NewsAnalyticsUtils.class) {
                if (instance == null) {
                    instance = new NewsAnalyticsUtils(context);
                }
            }
        }
        return instance;
    }

    public void setBaseParams(String userId, String sex, String profession, String age, String targetId,
                              String url, String organization) {
        this.userId = userId;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.organization = organization;

        // Clearing first removes keys left by setCommentParams or setVideoParams, such as comment
        // or videoUrl, so they are not sent with a plain event.
        params.clear();

        params.put("userid", this.userId);
        params.put("sex", this.sex);
        params.put("profession", this.profession);
        params.put("age", this.age);
        // Whatever fetchIp last stored, which is null if it has not run yet.
        params.put("ip", ip);
        params.put("targetID", this.targetId);
        params.put("url", this.url);
        params.put("organization", this.organization);
        params.put("applicationID", appId);
    }

    /**
     * 评论
     */
    public void setCommentParams(String userId, String sex, String profession, String age, String targetId,
                                 String url, String organization, String targetUrl, String comment) {
        this.userId = userId;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.organization = organization;
        this.targetUrl = targetUrl;
        this.comment = comment;

        params.clear();

        params.put("userid", this.userId);
        params.put("sex", this.sex);
        params.put("profession", this.profession);
        params.put("age", this.age);
        params.put("ip", ip);
        params.put("targetID", this.targetId);
        params.put("url", this.url);
        params.put("organization", this.organization);
        params.put("applicationID", appId);
        // Beyond the base keys, comment events also carry targetURL and comment.
        params.put("targetURL", this.targetUrl);
        params.put("comment", this.comment);
    }

    /**
     * 视频
     */
    public void setVideoParams(String userId, String sex, String profession, String age, String targetId,
                               String url, String organization, String videoUrl) {
        this.userId = userId;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.organization = organization;
        this.videoUrl = videoUrl;

        params.clear();

        params.put("userid", this.userId);
        params.put("sex", this.sex);
        params.put("profession", this.profession);
        params.put("age", this.age);
        params.put("ip", ip);
        params.put("targetID", this.targetId);
        params.put("url", this.url);
        params.put("organization", this.organization);
        params.put("applicationID", appId);
        // Video events add a single extra key, videoUrl.
        params.put("videoUrl", this.videoUrl);
    }

    private void initAppId() {
        appId = context.getResources().getString(R.string.news_analytics_appkey);
        // Stored at construction so events sent before any setXxxParams call still carry
        // applicationID.
        params.put("applicationID", appId);
    }

    public void fetchIp() {
        // The sid string resource is appended as the query string of the lookup request.
        String url = "https://h5.ipservice.example/api/getIPAddress?" + ReaderApplication.getInstace().getResources().getString(R.string.sid);
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onFail(Object result) {
                onError((String) result);
            }

            @Override
            public void onSuccess(Object result) {
                // The cast makes Java pick the onSuccess(String) overload below; without it the
                // call would resolve to this same method and recurse.
                onSuccess((String) result);
            }

            @Override
            public void onStart() {
                // Only the field is reset here; the map keeps its previous ip until the success or
                // error path writes it.
                ip = "";
            }

            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject jObject = new JSONObject(result);
                        LogUtil.log(tag, tag + ",onSuccess-result:" + jObject.toString());
                        // A reply whose "success" flag is true supplies the ip. optString gives ""
                        // if the key is missing, and any other reply clears it.
                        if (jObject.optBoolean("success")) {
                            ip = jObject.optString("ip");
                        } else {
                            ip = "";
                        }
                    } catch (Exception e) {
                        ip = "";
                    } finally {
                        // In finally, so the map is updated with the ip even when JSON parsing
                        // throws.
                        params.put("ip", ip);
                    }
                } else {
                    ip = "";
                    params.put("ip", ip);
                }
            }

            public void onError(String error) {
                ip = "";
                params.put("ip", ip);
            }
        });
    }

    /**
     * 进入
     */
    public void sendComeIn() {
        // The boolean resource decides whether f.a gets the extra true argument; every send method
        // below uses this same switch.
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately))
            f.a("comeIn", params, true);
        else
            f.a("comeIn", params);
    }

    /**
     * 离开
     */
    public void sendLeave() {
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately))
            f.a("leave", params, true);
        else
            f.a("leave", params);
    }

    /**
     * 赞
     */
    public void sendPraise() {
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately))
            f.a("praise", params, true);
        else
            f.a("praise", params);
    }

    /**
     * 分享
     */
    public void sendForward() {
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately))
            f.a("forward", params, true);
        else
            f.a("forward", params);
    }

    /**
     * 评论
     */
    public void sendComment() {
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately))
            f.a("comment", params, true);
        else
            f.a("comment", params);
    }

    /**
     * 播放视频
     */
    public void sendPlayVideo() {
        if (context.getResources().getBoolean(R.bool.news_analytics_upload_immediately))
            f.a("playVideo", params, true);
        else
            f.a("playVideo", params);
    }
}
