/*
 * Gson fills the private fields directly, so the beans need only getters. Fields that a given list
 * type does not fill stay 0 or null, for example payStatus in a row listing an article's payers.
 */
package com.galvovex.jingmen.pay;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the pay lists (getMyPayList, getArticalPayUserList): success and one page of rows.
 * My payments fill payAmount (cents), payStatus (0 unpaid, 1 paid), payTime and articalTitle;
 * the payers of an article fill nickName, faceUrl and payTime.
 */
public class PayCommentBean implements Serializable {

    private boolean success;
    /**
     * Null when the reply has no list key; check it before iterating.
     */
    private List<ListBean> list;

    /**
     * Returns null instead of throwing when str cannot be parsed.
     */
    public static PayCommentBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, PayCommentBean.class);
        } catch (Exception e) {
        }
        // Reached only after a parse exception; a successful parse returns inside the try.
        return null;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * Whole cents stored as a long, so 1250 stands for 12.50 and display must divide by 100.
         */
        private long payAmount;
        private int payStatus;
        private String payTime;
        private String articalTitle;
        private String nickName;
        private String faceUrl;

        public long getPayAmount() {
            return payAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getArticalTitle() {
            return articalTitle;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }
    }
}
