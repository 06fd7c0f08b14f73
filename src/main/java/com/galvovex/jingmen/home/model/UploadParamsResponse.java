/*
 * Holds upload settings such as storage endpoint, bucket, access keys, site and directories,
 * parsed with Gson either from the whole string or from a named field of an outer JSON object. The
 * single-object parsers return null when parsing fails. The keyed list parser returns an empty
 * list when the outer JSON is bad, while the unkeyed list parser lets Gson exceptions through.
 */
package com.galvovex.jingmen.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadParamsResponse implements Serializable {
    public String name;
    public String webUrl;
    public String webRoot;
    public String code;
    public String accessKeySecret;
    public String endpoint;
    public String bucket;
    public int siteID;
    public String accessKeyId;
    public String appKey;
    public String picRoot;
    public String uploadFile;
    public String uploadDir;

    public static UploadParamsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, UploadParamsResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static UploadParamsResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Only JSONException is caught here, so malformed content under the key still throws
            // from Gson.
            return new Gson().fromJson(jsonObject.getString(key), UploadParamsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
        }.getType();
        // Gson returns null for a null or empty string, so callers can receive null here.
        return new Gson().fromJson(str, listType);
    }

    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
