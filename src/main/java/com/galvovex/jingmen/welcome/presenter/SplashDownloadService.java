/*
 * Fetches the app's remote configuration on the IntentService worker thread and reports the
 * outcome to the caller. The caller passes a ResultReceiver under the extra "receiver". Every
 * outcome goes back through it with result code 8344 and an int "DownloadProgress": 202 for a
 * usable config, 206 for any failure. With a network, AppDataManager fetches the config, and the
 * callback copies its theme fields onto the application and applies its server URLs. Offline, the
 * copy cached under "cache_config" is parsed instead. onCreate must set application and context
 * before onHandleIntent reads them.
 */
package com.galvovex.jingmen.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.model.AppDataManager;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;

public class SplashDownloadService extends IntentService {

    private ReaderApplication application = null;
    private Context context;
    private ResultReceiver receiver = null;
    private long startTime = 0;
    private long endTime = 0;

    public SplashDownloadService() {
        super("SplashDownloadService");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application is cast to ReaderApplication here and to ThemeData in the callback, so
        // it must be both types.
        this.application = (ReaderApplication) getApplication();
        context = this.application.getApplicationContext();
        // Copies the app ID from string resources into a static field each time the service is
        // created.
        ReaderApplication.appID = this.context.getString(R.string.app_Id);

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no receiver to report to, so the request is dropped.
        if (intent == null)
            return;
        // Every later result, online or offline, is sent to this receiver, so the caller must
        // supply it under "receiver".
        this.receiver = intent.getParcelableExtra("receiver");
        LogUtil.i("=======SplashDownloadService===", this.receiver.toString());
        if (NetworkUtil.isNetworkAvailable(context)) {
            AppDataManager.getInstance().loadAppConfig(new RequestCallback() {
                public void onConfigLoaded(String configJson) {
                    LogUtil.d("SplashDownloadService", "SplashDownloadService-loadAppConfig-" + configJson);
                    ConfigResponse config = null;
                    // Parse exceptions are swallowed and leave config null, which routes to the
                    // 206 branch below.
                    try {
                        if (configJson != null)
                            config = ConfigResponse.objectFromData(configJson);
                    } catch (Exception e) {
                    }
                    if (configJson != null && config != null) {
                        ThemeData themeData = (ThemeData) getApplication();
                        themeData.themeColor=config.theme.themeColor;
                        themeData.themeGray= config.theme.themeGray;
                        //未配置主题色时使用默认主题色
                        if (config.theme.themeGray==0&&StringUtils.isEmpty(config.theme.themeColor)) {
                            // Example: themeGray 0 with an empty themeColor becomes 2, which the
                            // privacy screen maps to the built-in theme_color.
                            themeData.themeGray=2;
                        }
                        themeData.themTopBg=  config.theme.themTopBg;
                        themeData.isHideAllReadCount=config.theme.isHideAllReadCount;
                        themeData.isHideAllPublishDate= config.theme.isHideAllPublishDate;
                        themeData.placeholderImg=config.theme.placeholderImg;
                        themeData.placeVoice=config.theme.placeVoice;
                        themeData.placeVideo=config.theme.placeVideo;

                        // The server URLs are applied after the theme fields, and 202 is sent
                        // last, so the caller is told only once both are in place.
                        applyConfig(config);
                        Bundle bundle = new Bundle();
                        bundle.putInt("DownloadProgress", 202);
                        receiver.send(8344, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DownloadProgress", 206);
                        receiver.send(8344, bundle);
                    }
                }

                // Request failures use the same 206 code as an unparsable config, so the receiver
                // sees one kind of failure for both.
                public void onConfigFailed(String errorMessage) {
                    LogUtil.d("SplashDownloadService", "SplashDownloadService-4");
                    Bundle bundle = new Bundle();
                    bundle.putInt("DownloadProgress", 206);
                    receiver.send(8344, bundle);
                }

                // Adapts the generic RequestCallback: the failure payload is cast to String and
                // handled as the error message.
                @Override
                public void onFail(Object t) {
                    onConfigFailed((String) t);
                }

                @Override
                public void onSuccess(Object t) {
                    onConfigLoaded((String) t);
                }

                @Override
                public void onStart() {

                }
            });
        } else {
            loadOfflineConfig();
        }
    }

    /**
     * Copies the member-center, mall and config URLs from the response onto the application;
     * pubServer is set to a fixed address whatever the config holds.
     */
    public void applyConfig(ConfigResponse configResponse) {
        application.pubServer = "https://h5.reader-pub.example/api/";
        LogUtil.d("SplashDownloadService", "SplashDownloadService-setDefaultServerUrl-" + application.contentTemplate);
        application.memberCenterServer = configResponse.getUcUrl();
        application.mallUrl = configResponse.getMallUrl();
        application.configUrl = configResponse.getConfigUrl();
    }

    public void loadOfflineConfig() {
        LogUtil.d("SplashDownloadService", "离线模式");
        CacheManager mCache = AppDataManager.getInstance().cacheManager;
        String configJson = mCache.getAsString("cache_config");
        ConfigResponse config = null;
        // Null or empty cached text leaves config null, which reports 206.
        if (configJson != null && configJson.length() > 0)
            config = ConfigResponse.objectFromData(configJson);
        // The offline path applies only the server URLs; theme fields on the application keep
        // their current values.
        if (config != null) {
            applyConfig(config);
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", 202);
            receiver.send(8344, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("DownloadProgress", 206);
            receiver.send(8344, bundle);
        }
    }
}
