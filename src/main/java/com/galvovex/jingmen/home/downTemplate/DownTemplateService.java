/*
 * Keeps a local copy of the article-page templates up to date. It runs on the IntentService worker
 * thread, so the blocking download and the unzip stay off the main thread. The address is recorded
 * in the cache only after a full unpack, which makes a failed attempt retry on the next start.
 */
package com.galvovex.jingmen.home.downTemplate;

import android.app.IntentService;
import android.content.Intent;

import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.service.ApiService;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;
import com.galvovex.jingmen.common.WebViewUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.beans.ConfigResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Fetches the article-page template package named by the cached config's templateUrl (a zip) and unpacks
 * it into files/FounderReader/localClientTemplate/, where the detail screens load news_detail.html and the
 * other templates from. A package already fetched from the same address is not fetched again.
 */
public class DownTemplateService extends IntentService {

    private static final String TAG = "DownTemplateService";
    /**
     * Cache key holding the templateUrl of the last package that was unpacked without error.
     */
    private static final String KEY_TEMPLATE_URL = "template_url_done";

    public DownTemplateService() {
        super("DownTemplateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        CacheManager cache = CacheManager.getInstance(getApplicationContext());
        ConfigResponse config = ConfigResponse.objectFromData(cache.getAsString("cache_config"));
        if (config == null || StringUtils.isBlank(config.templateUrl)) {
            return;
        }
        File dir = new File(getFilesDir(), "FounderReader/localClientTemplate");
        // A skip needs both a matching address and news_detail.html on disk, so a cleared files
        // directory triggers a new download.
        if (config.templateUrl.equals(cache.getAsString(KEY_TEMPLATE_URL)) && new File(dir, "news_detail.html").exists()) {
            return;
        }
        try {
            ApiService api = ApiServiceFactory.create(ApiService.class);
            // execute() blocks, which suits onHandleIntent's worker thread.
            Response<ResponseBody> response = api.download(config.templateUrl, WebViewUtils.getUserAgent()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                // Logs the HTTP code and leaves the earlier templates and the recorded address as
                // they were.
                LogUtil.d(TAG, TAG + "-download-fail-" + response.code());
                return;
            }
            dir.mkdirs();
            unzip(response.body().byteStream(), dir);
            // Only reached when unzip threw nothing, so a partial unpack leaves the old address
            // and is fetched again next time.
            cache.put(KEY_TEMPLATE_URL, config.templateUrl);
        } catch (Exception e) {
            // Any failure, network or file, is logged and swallowed, and the service then stops as
            // usual.
            LogUtil.d(TAG, TAG + "-" + e);
        }
    }

    private static void unzip(InputStream in, File dir) throws Exception {
        // The trailing separator stops a sibling directory whose name only begins with the same
        // text from passing the prefix test below.
        String root = dir.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // An entry whose name resolves outside dir, for instance through "..", is skipped
                // and the rest of the archive is still unpacked.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Archives may list files without their directory entries, so parent folders are
                // created for each file.
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    int n;
                    // ZipInputStream.read stops at the end of the current entry, so each loop
                    // copies exactly one file.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            // Closing the zip stream also closes the response body stream it wraps.
            zip.close();
        }
    }
}
