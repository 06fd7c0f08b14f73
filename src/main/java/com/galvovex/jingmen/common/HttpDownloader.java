/*
 * Fetches a URL with HttpURLConnection on the calling thread and writes the body to a temporary
 * file beside the target. The temporary file is renamed into place only after the whole body has
 * been read.
 */
package com.galvovex.jingmen.common;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Blocking download of a URL into {@code <root>/<dir>/<key>} (AppPaths.getFile). Returns 0 on
 * success, -1 on failure; the earlier file is kept when a download fails.
 */
public class HttpDownloader {

    public int download(Context context, String url, String dir, String key, String root,
                        Map<String, String> headers, String postBody, boolean overwrite) {
        File file = AppPaths.getFile(context, dir, key, root);
        // When overwrite is false, an existing file counts as success and no request is made.
        if (!overwrite && file.exists()) {
            return 0;
        }
        HttpURLConnection conn = null;
        // Writing to .tmp first means a failed or partial transfer never replaces the target.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            conn = (HttpURLConnection) new URL(com.galvovex.jingmen.core.network.service.ServerAddress.rewrite(url)).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A non-null postBody turns the request into a POST and sends the body as UTF-8; null
            // leaves it a GET.
            if (postBody != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                OutputStream os = conn.getOutputStream();
                os.write(postBody.getBytes("UTF-8"));
                os.close();
            }
            // Any status outside 200–299 is a failure; 304, for example, gives 3 after dividing by
            // 100.
            if (conn.getResponseCode() / 100 != 2) {
                return -1;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // When the first rename fails, the target is deleted and the rename tried again. If
            // that second try fails too, the result is -1.
            return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file)) ? 0 : -1;
        } catch (Exception e) {
            // Removes only the partial temp file, leaving the target from an earlier download in
            // place.
            tmp.delete();
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
