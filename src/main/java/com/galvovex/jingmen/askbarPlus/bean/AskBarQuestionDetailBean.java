/*
 * Holds the ask bar fields that come with one question's detail, parsed with Gson. The detail
 * screen uses the title to replace the one handed in, and only when the title is not empty.
 */
package com.galvovex.jingmen.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The ask bar a question belongs to, as the question detail answers it (askbarID, askbarTitle,
 * askbarTopImg, answerTime).
 */
public class AskBarQuestionDetailBean implements Serializable {

    private int askbarID;
    private String askbarTitle;
    private String askbarTopImg;
    private String answerTime;

    /**
     * Returns null for empty input; absent keys leave null strings and an askbarID of 0.
     */
    public static AskBarQuestionDetailBean objectFromData(String str) {
        return new Gson().fromJson(str, AskBarQuestionDetailBean.class);
    }

    public int getAskbarID() {
        return askbarID;
    }

    public String getAskbarTitle() {
        return askbarTitle;
    }

    public String getAskbarTopImg() {
        return askbarTopImg;
    }

    public String getAnswerTime() {
        return answerTime;
    }
}
