/*
 * Represents one country entry, with its code, a sort letter and a selected flag, and turns JSON
 * text into one entry or a list of entries with Gson. Each factory either parses the whole string
 * or first takes the string stored under a key with org.json and parses that. getIndex hands the
 * sort letter to Indexable consumers, so any grouping by index depends on setSortLetters having
 * been called.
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

public class CountryCodeMobel implements Indexable, Serializable {

    private String country;
    private String code;
    private String sortLetters;
    /**
     * 是否选中
     */
    private boolean currentFlag = false;

    public boolean isCurrentFlag() {
        return currentFlag;
    }

    public void setCurrentFlag(boolean currentFlag) {
        this.currentFlag = currentFlag;
    }

    public static CountryCodeMobel objectFromData(String str) {

        return new Gson().fromJson(str, CountryCodeMobel.class);
    }

    /**
     * Returns null when str is not a JSON object or lacks key, since JSONException is caught; Gson
     * syntax errors in the inner string still propagate to the caller.
     */
    public static CountryCodeMobel objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), CountryCodeMobel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str) {

        Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the single-object form, a JSONException here yields an empty list instead of null.
     */
    public static List<CountryCodeMobel> arraycountryCodeMobelFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<CountryCodeMobel>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList();
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    @Override
    public String getIndex() {
        return sortLetters;
    }
}
