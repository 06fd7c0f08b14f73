/*
 * Drives the splash screen's startup load. loadSplashData shows loading and starts
 * SplashDownloadService with a ResultReceiver whose callbacks run on a Handler for the calling
 * thread. The receiver turns each 8344 result into flags and view calls. Once the config is marked
 * downloaded with no data error, it reads the cached config and hands it to the view. The view can
 * be detached at any time, so each view call is null-checked.
 */
package com.galvovex.jingmen.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.welcome.view.SplashView;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;

public class SplashPresenterImpl implements SplashPresenter {

    private static final String TAG = "SplashPresenterImpl";

    private Context context = null;
    private SplashView view = null;
    /**
     * Outcome flags shared by every receiver instance. configDownloaded is only ever set to true,
     * so after one 202 any later result without a data error reloads the cached config.
     */
    private boolean configDownloaded = false;
    private boolean columnDownloaded = true;
    private boolean netError = false;
    private boolean dataError = false;
    public CacheManager cacheManager;
    private SplashDownloadReceiver receiver;


    public SplashPresenterImpl(Context context, SplashView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void loadSplashData() {
        // A retry starts clean, so a config that now arrives is loaded.
        dataError = false;
        netError = false;
        view.showLoading();
        // A new receiver is made for each load; an earlier receiver still updates the same flags.
        receiver = new SplashDownloadReceiver(new Handler());
        Intent intent = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
        intent.putExtra("receiver", receiver);
        context.startService(intent);
    }

    public void detachView() {
        if (receiver != null) {
            // Code 0 matches no status, so onReceiveResult only logs and re-checks the flags.
            // ResultReceiver posts to its Handler, so on the receiver's thread this runs after
            // view is cleared below.
            receiver.send(0, new Bundle());
        }
        if (view != null)
            view = null;

    }

    @SuppressLint("ParcelCreator")
    private class SplashDownloadReceiver extends ResultReceiver {
        private SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Example: 206 sets dataError and shows the loading error, blocking the config load
            // below until loadSplashData clears the flag.
            if (resultCode == 8344) {
                int downloadResult = resultData.getInt("DownloadProgress");
                if (downloadResult == 202)
                    configDownloaded = true;
                else if (downloadResult == 204)
                    columnDownloaded = true;
                else if (downloadResult == 205) {
                    netError = true;
                    if (view != null) {
                        view.showNetError();
                    }
                }
                else if (downloadResult == 206) {
                    dataError = true;
                    if (view != null) {
                        view.showError(context.getString(R.string.loading_error));
                    }
                }
            }

            LogUtil.d(TAG, TAG + ", isConfigDownload=" + configDownloaded + ", isTemplateDownload=, isColumnDownload=" + columnDownloaded + ", isDataError=" + dataError + ", isNetError=" + netError);

            if (configDownloaded && !dataError) {
                loadCachedConfig();
            }
        }
    }

    /**
     * The result bundle carries only a status, so the config itself is read back from the cache
     * under "cache_config". Empty text and the literal "null" count as no config, but the loading
     * indicator is hidden even then.
     */
    private void loadCachedConfig() {
        if (view != null) {
            view.hideLoading();
            cacheManager = CacheManager.get(ReaderApplication.applicationContext);
            String configJson = cacheManager.getAsString("cache_config");
            if (configJson != null && !"null".equalsIgnoreCase(configJson)) {
                if (configJson.length() > 0) {
                    ConfigResponse response = ConfigResponse.objectFromData(configJson);
                    view.loadSplashData(response);
                }
            }
        }
    }

}
