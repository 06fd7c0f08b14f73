/*
 * Parsed by objectFromData with Gson from the follow answer: type as a string, plus a list of
 * per-column CidsBean results, each with cid, success and msg.
 */
package com.galvovex.jingmen.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

/**
 * Answer of subscribe/subColFollow: the state the columns are in now ("1" subscribed, "0" not)
 * and one result per column asked for. Gson fills the fields by their JSON names.
 */
public class FolSubscribeBean {
    private String type;
    private List<CidsBean> cids;

    /** The bean of a JSON text; null when the text is not such an object. */
    public static FolSubscribeBean objectFromData(String str) {
        try {
            // A malformed text or a mismatched value yields null here. A missing cids key instead
            // gives a bean whose getCids returns null, so a caller meets two kinds of null.
            return new Gson().fromJson(str, FolSubscribeBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public String getType() {
        return type;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public static class CidsBean {
        private int cid;
        private boolean success;
        private String msg;

        public int getCid() {
            return cid;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
