/*
 * Serializable event carrying an audio item's duration as an int and as text, whether it is
 * playing or killed, a flag starting at 0 and a map of current news detail info. The static
 * helpers convert it from JSON with Gson, either from a whole string or from the value under a key
 * of an outer JSON object. objectToString goes the other way.
 */
package com.galvovex.jingmen.newsdetail.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioDurationEvent implements Serializable {

    public boolean isKill;
    public int  durationInt;
    public String duration;
    public boolean isCurPlaying;

    public int flag=0;

    public HashMap<String, String> curNewsDetailInfo;

    /**
     * Any exception during parsing is swallowed, and the method returns null.
     */
    public static AudioDurationEvent objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AudioDurationEvent.class);
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * The value under key is turned into text and parsed again by Gson. A missing key or malformed
     * outer JSON is caught and gives null, but a Gson syntax error in the inner text is not
     * caught.
     */
    public static AudioDurationEvent objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), AudioDurationEvent.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike the other helpers, parse errors propagate to the caller; the TypeToken keeps the
     * ArrayList element type that erasure would otherwise lose.
     */
    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str) {

        Type listType = new TypeToken<ArrayList<AudioDurationEvent>>() {}.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns an empty list, not null, when the outer JSON or the key lookup fails.
     */
    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AudioDurationEvent>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<AudioDurationEvent>();
    }


    public static String objectToString(AudioDurationEvent audioDurationEvent){
        return new Gson().toJson(audioDurationEvent);
    }



}
