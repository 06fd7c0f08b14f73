/*
 * Posts name/value pairs as a URL-encoded form through the app's shared OkHttp client and returns
 * the reply text. execute() blocks, so the task is meant to run as a Callable off the main thread;
 * failures reach the caller as exceptions from call().
 */
package com.galvovex.sdk;

import com.galvovex.jingmen.core.network.service.ApiServiceFactory;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;

/** Posts the form fields to the address and answers the reply's body ("" when there is none). */
public class HttpPostTask implements Callable<String> {

    private final String url;
    private final List<NameValuePair> params;

    public HttpPostTask(String url, List<NameValuePair> params) {
        this.url = url;
        this.params = params;
    }

    @Override
    public String call() throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair param : params) {
            // A null value is sent as an empty field instead of being handed to FormBody.add as
            // null.
            form.add(param.getName(), param.getValue() == null ? "" : param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // try-with-resources closes the response, and frees its connection, on every path,
        // including the throw below.
        try (Response response = ApiServiceFactory.getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // Any status outside 200 to 299 becomes an IOException carrying the code, for
                // example HTTP 500, so an error reply is never returned as if it were the answer.
                throw new java.io.IOException("HTTP " + response.code());
            }
            return response.body() == null ? "" : response.body().string();
        }
    }
}
