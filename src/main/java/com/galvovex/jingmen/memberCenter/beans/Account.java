/*
 * Holds one member's server reply and converts it to and from JSON with Gson, which matches JSON
 * keys to the field names below. objectFromData parses a reply or cached text. toString writes the
 * object back as JSON in the same shape, so the two round-trip. getPostUserInfo builds JSON for a
 * web page from the same fields plus a password.
 */
package com.galvovex.jingmen.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * The logged-in member: the login/register reply, kept as JSON in the "login" cache entry.
 * Gson fills the fields by their JSON names.
 */
public class Account implements Serializable {

    /**
     * Fields with no setter (success, msg, uid, uType, fullName) change only through parsing. Keys
     * absent from the JSON leave ints at 0, booleans false and strings null.
     */
    private boolean success;
    private String msg;
    private int uid;
    private int uType;
    private String mobile;
    private String nickName;
    private String fullName;
    private String faceUrl;
    private String address;
    private String countryCode;
    private int scores;
    private int inviteNum;
    private boolean isThirdPartyLogin;
    private boolean isFirstRegister;

    /**
     * These public fields are serialized like the private ones, so they appear in both toString
     * and getPostUserInfo output.
     */
    public String userID;
    public String inviteCode;

    /** The account in a JSON text, or null when the text is not one. */
    public static Account objectFromData(String str) {
        try {
            // Any parse error is caught and becomes null, such as text that is not JSON or a value
            // of the wrong type, so callers test for null instead of catching.
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The user info handed to a web page's {@code postUserInfo}: the account's fields and the
     * password as JSON.
     */
    public static String getPostUserInfo(Account account, String password) {
        Gson gson = new Gson();
        // toJsonTree gives a separate JsonObject, so the extra property is added there and the
        // account itself is left unchanged.
        JsonObject json = gson.toJsonTree(account).getAsJsonObject();
        json.addProperty("password", password);
        return gson.toJson(json);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getUid() {
        return uid;
    }

    public int getuType() {
        return uType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public boolean isFirstRegister() {
        return isFirstRegister;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
