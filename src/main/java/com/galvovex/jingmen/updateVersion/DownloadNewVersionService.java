package com.galvovex.jingmen.updateVersion;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the new version's APK (extras "new_version_code", "new_version_url") into the app's
 * file directory and reports to the ResultReceiver in "receiver": {@link #RESULT_PROGRESS} with
 * the percentage under "progress", then {@link #RESULT_DONE} with the file under "path", or
 * {@link #RESULT_FAILED}.
 */
public class DownloadNewVersionService extends IntentService {

    public static final int RESULT_PROGRESS = 1;
    public static final int RESULT_DONE = 2;
    public static final int RESULT_FAILED = 3;

    private static final String TAG = "DownloadNewVersionService";

    public DownloadNewVersionService() {
        super("DownloadNewVersionService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        String url = intent.getStringExtra("new_version_url");
        String version = intent.getStringExtra("new_version_code");
        File file = new File(AppPaths.cacheDir, "jingmen_" + (version == null ? "new" : version) + ".apk");
        try {
            Response<ResponseBody> response = ApiServiceFactory.create(ApiService.class)
                    .download(url, WebViewUtils.getUserAgent()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            InputStream in = body.byteStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent && receiver != null) {
                        lastPercent = percent;
                        Bundle progress = new Bundle();
                        progress.putInt("progress", percent);
                        receiver.send(RESULT_PROGRESS, progress);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (receiver != null) {
                Bundle result = new Bundle();
                result.putString("path", file.getAbsolutePath());
                receiver.send(RESULT_DONE, result);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "download failed: " + e);
            file.delete();
            if (receiver != null) {
                receiver.send(RESULT_FAILED, null);
            }
        }
    }
}
