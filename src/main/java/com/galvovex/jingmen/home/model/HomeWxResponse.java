/*
 * Gson model of the official-account activity list, parsed in one call and read through getters.
 * getWxList never returns null, so callers can loop over it without checks.
 */
package com.galvovex.jingmen.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The WeChat official-account activities: {success, wxList: [{wxMsgID, wxMsgPos, wxMsgImg, wxMsgUrl,
 * wxMsgPageTitle}]}. wxMsgPos: 0 home, 1 column, 2 article, 3 me.
 */
public class HomeWxResponse implements Serializable {
    private boolean success;
    private ArrayList<WxListEntity> wxList;

    /**
     * Returns null for malformed JSON, so a bad body and a missing body look the same to the
     * caller.
     */
    public static HomeWxResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, HomeWxResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<WxListEntity> getWxList() {
        // A missing list gives a new empty list on each call, so adding to that result does not
        // change the response.
        return wxList != null ? wxList : new ArrayList<WxListEntity>();
    }

    public static class WxListEntity implements Serializable {
        private int wxMsgID;
        /**
         * Lets callers pick the entries meant for their own screen.
         */
        private int wxMsgPos;
        private String wxMsgImg;
        private String wxMsgUrl;
        private String wxMsgPageTitle;

        public int getWxMsgID() {
            return wxMsgID;
        }

        public int getWxMsgPos() {
            return wxMsgPos;
        }

        public String getWxMsgImg() {
            return wxMsgImg;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }
    }
}
