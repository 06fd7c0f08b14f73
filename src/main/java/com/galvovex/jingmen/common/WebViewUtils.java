package com.galvovex.jingmen.common;

import android.os.Build;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.core.network.service.ServerAddress;

import java.util.HashMap;

/**
 * The user agent the app sends with its requests and web pages, and the extra headers of a page
 * load and of the news-detail requests.
 */
public class WebViewUtils {

    public static String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ") JingmenReader/"
                + ReaderApplication.applicationContext.getResources().getString(R.string.version);
    }

    /** True for the app's own pages: the local article templates and pages under the base URL. */
    public static boolean isTrustedPage(String url) {
        if (url == null) return false;
        String localBase = "file://" + ReaderApplication.applicationContext.getFilesDir() + "/FounderReader/localClientTemplate/";
        String baseUrl = AppConfig.getInstance().getBaseUrl();
        return url.startsWith(localBase) || url.startsWith(baseUrl + "/")
                || url.startsWith(ServerAddress.rewrite(baseUrl) + "/");
    }

    /** Extra headers of a WebView load: the page being left as the Referer. */
    public static HashMap<String, String> getHeaders(String currentUrl) {
        HashMap<String, String> headers = new HashMap<>();
        if (currentUrl != null && currentUrl.length() > 0) {
            headers.put("Referer", currentUrl);
        }
        return headers;
    }

    /** The signing values of CommonParams as request headers. */
    public static HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = CommonParams.getCommonParams();
        HashMap<String, String> headers = new HashMap<>();
        for (String key : new String[]{"tenant", "nonce", "timeStamp", "version", "deviceID", "source", "sid", "uid"}) {
            headers.put(key, params.get(key));
        }
        headers.put("User-Agent", params.get("UserAgent"));
        return headers;
    }
}
