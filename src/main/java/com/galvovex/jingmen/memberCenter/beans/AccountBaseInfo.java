/*
 * A serializable holder of a member's base info, whose nested InteractionEntity carries
 * unread-reply counts by kind.
 */
package com.galvovex.jingmen.memberCenter.beans;

import java.io.Serializable;

/**
 * The member's base info; InteractionEntity holds the counts of unread replies per kind, shown as
 * a new-message mark in the user centre and passed on to the screen that lists them.
 */
public class AccountBaseInfo implements Serializable {

    /**
     * There are only getters, so the counts are fixed when the object is built from a reply; a
     * kind absent from the reply reads 0.
     */
    public static class InteractionEntity implements Serializable {
        private int commentReply;
        private int couponReply;
        private int activityReply;
        private int askPlusReply;

        public int getCommentReply() {
            return commentReply;
        }

        public int getCouponReply() {
            return couponReply;
        }

        public int getActivityReply() {
            return activityReply;
        }

        public int getAskPlusReply() {
            return askPlusReply;
        }
    }
}
