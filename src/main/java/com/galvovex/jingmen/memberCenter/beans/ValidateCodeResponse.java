/*
 * Holds a reply with a success flag, a message and a code, filled by Gson from JSON text, either
 * whole or from the string under a key, as one object or a list.
 */
package com.galvovex.jingmen.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCodeResponse implements Serializable {

    /**
     * The fields are public and have no accessors, so callers read success, msg and code directly
     * after parsing.
     */
    public boolean success;
    public String msg;
    public String code;

    /**
     * Swallows every exception and returns null, so check for null before reading success.
     */
    public static ValidateCodeResponse objectFromData(String str) {

        try {
            return new Gson().fromJson(str, ValidateCodeResponse.class);
        }catch (Exception e){}

        return null;
    }

    public static ValidateCodeResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ValidateCodeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A JSONException gives an empty list; Gson errors in the inner string are not caught.
     */
    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }
}
