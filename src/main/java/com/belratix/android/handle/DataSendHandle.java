/*
 * Buffers behaviour records as lines appended to mana_behavior.dat in the app's files directory,
 * and uploads the whole file in one form POST through the shared OkHttp client. saveData and
 * sendData are synchronized on the one instance, so no line can be appended between reading the
 * file and deleting it after a successful send. A failed request clears networkAvailable, and
 * canSend then asks the connectivity service again before it reports a network. The work blocks,
 * so sendData belongs on a background thread.
 */
package com.belratix.android.handle;

import android.content.Context;

import com.belratix.android.model.BehaviorEntry;
import com.belratix.android.tools.AndroidUtils;
import com.belratix.android.tools.LogUtil;
import com.galvovex.jingmen.core.network.service.ApiServiceFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps the behaviour records (one line each) in a file until they are sent, and posts them all
 * to the collector: form fields appkey and data (the lines). Sent records are removed once the
 * collector has taken them.
 */
public class DataSendHandle {

    /** The collector of the behaviour records. */
    static final String SEND_URL = "https://mana.belratix.example/mana/collect";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** False once the network was seen gone; canSend looks again. */
    public static boolean networkAvailable = true;

    private static DataSendHandle instance;

    private final Context context;
    private final File file;

    private DataSendHandle(Context context) {
        this.context = context.getApplicationContext();
        this.file = new File(this.context.getFilesDir(), "mana_behavior.dat");
    }

    public static synchronized DataSendHandle getInstance(Context context) {
        if (instance == null) {
            instance = new DataSendHandle(context);
        }
        return instance;
    }

    /** Whether there is a network to send on. */
    public static boolean canSend() {
        // Before getInstance has run there is no context to check with, so the answer is no.
        if (instance == null) {
            return false;
        }
        if (!networkAvailable) {
            // getNettype reports a missing connection as the text "null", not as a null reference.
            networkAvailable = !"null".equalsIgnoreCase(AndroidUtils.getNettype(instance.context));
        }
        return networkAvailable;
    }

    public synchronized void saveData(String payload, BehaviorEntry be) {
        if (payload == null) {
            return;
        }
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), UTF8)) {
            // Newlines inside a payload become spaces, so each record stays exactly one line of
            // the file.
            out.write(payload.replace("\n", " ") + "\n");
        } catch (IOException e) {
            LogUtil.logError("DataSendHandle.saveData", e);
        }
    }

    /**
     * Posts every kept record. netMode "WIFI" sends only on Wi-Fi, any other mode on any network;
     * with removeSent the records the collector took are removed. be is the behaviour that asked
     * for the send. Returns whether the records reached the collector.
     */
    public synchronized boolean sendData(String netMode, boolean removeSent, BehaviorEntry be) {
        // Example: netMode "WIFI" on a mobile connection returns false and keeps the file; netMode
        // "ALL" goes ahead on either network.
        if ("WIFI".equalsIgnoreCase(netMode) && !"WIFI".equalsIgnoreCase(AndroidUtils.getNettype(context))) {
            return false;
        }
        // Nothing buffered counts as success, so callers do not retry an empty send.
        if (!file.exists() || file.length() == 0) {
            return true;
        }
        try {
            // The whole file is read into memory and sent as one data field, one record per line.
            String data = new String(java.nio.file.Files.readAllBytes(file.toPath()), UTF8);
            String appKey = ConfigHandle.getInstance(context).getCfgByKey("MANA_APPKEY");
            FormBody body = new FormBody.Builder()
                    .add("appkey", appKey == null ? "" : appKey)
                    .add("data", data)
                    .build();
            Request request = new Request.Builder().url(SEND_URL).post(body).build();
            try (Response response = ApiServiceFactory.getOkHttpClient().newCall(request).execute()) {
                // A non-2xx answer keeps the file for a later try and leaves networkAvailable as
                // it was, since the network did answer.
                if (!response.isSuccessful()) {
                    LogUtil.log("DataSendHandle: collector answered " + response.code());
                    return false;
                }
            }
            // Without removeSent the file stays, and the same records go out again with the next
            // send.
            if (removeSent) {
                file.delete();
            }
            LogUtil.log("DataSendHandle: records sent" + (be == null ? "" : " for " + be.getEventName()));
            return true;
        } catch (IOException e) {
            // Any read or network error marks the network as gone until canSend sees a connection
            // again.
            networkAvailable = false;
            LogUtil.logError("DataSendHandle.sendData", e);
            return false;
        }
    }
}
