/*
 * Holds configuration read from JSON with Gson: a flat set of string and int settings, a list of
 * AdvEntity and a ThemeBean. The outer objectFromData(str) turns any failure into null. The keyed
 * parsers open the string with org.json, take the text under a key and hand it to Gson, giving
 * null or an empty list after a JSONException. ThemeBean and AdvEntity are filled as part of the
 * outer object and also have static parsers of their own; the accessors only read and write
 * fields.
 */
package com.galvovex.jingmen.welcome.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson maps keys to fields by name, including the public fields declared further down, so each key
 * in the input must match a field exactly. Unknown keys are ignored, and missing ones leave null,
 * 0 or false.
 */
public class ConfigResponse implements Serializable{

        private String androidVer;
        private String androidDes;
        private String androidUrl;
        private String configUrl;
        private String appName;
        /**
         * An absent key leaves 0, which cannot be told apart from an explicit 0 in the input.
         */
        private int forceUpdate;
        private String founderBDAppID;
        private String founderBDUrl;
        private String payChannel;
        /**
         * Parsed element by element into AdvEntity. It is left null rather than empty when the key
         * is absent, so check for null before iterating.
         */
        private List<AdvEntity> adv;
        private String officialIcon;
        /**
         * ucTabisShow and ucTabPosition are strings, not boolean or int, so callers compare or
         * parse the text Gson read.
         */
        private String ucTabisShow;
        private String ucTabPosition;
        private String ucTabString;
        private String ucTabIcon;
        private String ucUrl;
        private String mallUrl;

        /**
         * Catches every Exception, so malformed JSON and a value of the wrong type both give null.
         * Nothing propagates here, unlike arrayConfigResponseFromData(str) and ThemeBean's
         * parsers, which catch nothing.
         */
        public static ConfigResponse objectFromData(String str) {

            try {
                Gson gson = new Gson();
                return gson.fromJson(str, ConfigResponse.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * The value under key is read as a string and parsed a second time, so the key must hold
         * JSON text. For example, an object whose config entry is the string {"forceUpdate":1},
         * read with key config, gives forceUpdate 1. A missing key ends in a printed JSONException
         * and null, while bad inner text throws Gson's exception to the caller.
         */
        public static ConfigResponse objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ConfigResponse.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ConfigResponse> arrayConfigResponseFromData(String str) {

            // The TypeToken subclass keeps ArrayList<ConfigResponse> as the target type. This form
            // catches nothing, so malformed input throws.
            Type listType = new TypeToken<ArrayList<ConfigResponse>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<ConfigResponse> arrayConfigResponseFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ConfigResponse>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Returns an empty list, not null, after a JSONException, matching the list parsers of
            // the other beans.
            return new ArrayList<>();
        }

        public String getOfficialIcon() {
                return officialIcon;
        }

        public void setOfficialIcon(String officialIcon) {
                this.officialIcon = officialIcon;
        }

        public String getUcUrl() {
                return ucUrl;
        }

        public void setUcUrl(String ucUrl) {
                this.ucUrl = ucUrl;
        }

        public String getMallUrl() {
                return mallUrl;
        }

        public void setMallUrl(String mallUrl) {
                this.mallUrl = mallUrl;
        }

        public String getConfigUrl() {
                return configUrl;
        }

        public void setConfigUrl(String configUrl) {
                this.configUrl = configUrl;
        }

        public List<AdvEntity> getAdv() {
                return adv;
        }

        public void setAdv(List<AdvEntity> adv) {
                this.adv = adv;
        }

        public void setAndroidVer(String androidVer) {
                this.androidVer = androidVer;
        }

        public void setAndroidDes(String androidDes) {
                this.androidDes = androidDes;
        }

        public void setAndroidUrl(String androidUrl) {
                this.androidUrl = androidUrl;
        }

        public void setAppName(String appName) {
                this.appName = appName;
        }

        public void setForceUpdate(int forceUpdate) {
                this.forceUpdate = forceUpdate;
        }

        public void setFounderBDAppID(String founderBDAppID) {
                this.founderBDAppID = founderBDAppID;
        }

        public String getAndroidVer() {
                return androidVer;
        }

        public String getAndroidDes() {
                return androidDes;
        }

        public String getAndroidUrl() {
                return androidUrl;
        }

        public String getAppName() {
                return appName;
        }

        public int getForceUpdate() {
                return forceUpdate;
        }

        public String getFounderBDAppID() {
                return founderBDAppID;
        }

        public String getFounderBDUrl() {
                return founderBDUrl;
        }

        public void setFounderBDUrl(String founderBDUrl) {
                this.founderBDUrl = founderBDUrl;
        }

        public String getUcTabisShow() {
                return ucTabisShow;
        }

        public void setUcTabisShow(String ucTabisShow) {
                this.ucTabisShow = ucTabisShow;
        }

        public String getUcTabPosition() {
                return ucTabPosition;
        }

        public void setUcTabPosition(String ucTabPosition) {
                this.ucTabPosition = ucTabPosition;
        }

        public String getUcTabString() {
                return ucTabString;
        }

        public void setUcTabString(String ucTabString) {
                this.ucTabString = ucTabString;
        }

        public String getUcTabIcon() {
                return ucTabIcon;
        }

        public void setUcTabIcon(String ucTabIcon) {
                this.ucTabIcon = ucTabIcon;
        }

        public String getPayChannel() {
                return payChannel;
        }

        public void setPayChannel(String payChannel) {
                this.payChannel = payChannel;
        }

        /**
         * These public fields sit after the methods but are still fields that Gson fills by name.
         * Only theme has accessors; the rest are read directly.
         */
        public ThemeBean theme;
        public String youZanMallUrl;//有赞商城的地址
        public String activityUrl;//活动的地址
        public String ucTabUncheckIcon;
        public String ucTabOut;
        public String templateUrl;
        public String webUrl;

        public ThemeBean getTheme() {
                return theme;
        }

        public void setTheme(ThemeBean theme) {
                this.theme = theme;
        }
        /**
         * Has only public fields. Its booleans default to false and themeGray to 0 when their keys
         * are absent, and theme itself stays null when the input has no theme key, so callers must
         * check theme before reading these.
         */
        public static class ThemeBean implements Serializable{
                public String themeColor;
                public int themeGray;
                public boolean isHideAllReadCount;
                public boolean isHideAllPublishDate;//是否隐藏所有新闻的发布时间
                public String themTopBg;
                public String placeholderImg;//占位图
                public String placeVoice;//音频占位图
                public String placeVideo;//视频占位图

                /**
                 * Neither ThemeBean parser catches anything, so malformed JSON throws Gson's
                 * JsonSyntaxException to the caller; there are no keyed forms here.
                 */
                public static ThemeBean objectFromData(String str) {

                        return new Gson().fromJson(str, ThemeBean.class);
                }


                public static List<ThemeBean> arrayThemeBeanFromData(String str) {

                        Type listType = new TypeToken<ArrayList<ThemeBean>>(){}.getType();

                        return new Gson().fromJson(str, listType);
                }
        }

        /**
         * One entry of adv. startTime and endTime stay as raw strings, so any time comparison
         * needs the caller to parse them, and pageTime is 0 when its key is absent.
         */
        public static class AdvEntity implements Serializable{

                private int advID;
                private String title;
                private int type;
                private int style;
                private String imgUrl;
                private String imgUrl189;
                private String imgUrl199;
                private String contentUrl;
                private String videoUrl;
                private String startTime;
                private String endTime;
                private int pageTime;

                /**
                 * Catches every Exception and returns null, whereas arrayAdvEntityFromData(str)
                 * below catches nothing and lets malformed input throw.
                 */
                public static AdvEntity objectFromData(String str) {
                        try {
                                return new Gson().fromJson(str, AdvEntity.class);
                        } catch (Exception e) {
                                return null;
                        }
                }

                /**
                 * Uses the same two-step read as ConfigResponse's keyed parser: a JSONException
                 * for a missing key is printed and gives null.
                 */
                public static AdvEntity objectFromData(String str, String key) {

                        try {
                                JSONObject jsonObject = new JSONObject(str);

                                return new Gson().fromJson(jsonObject.getString(key), AdvEntity.class);
                        } catch (JSONException e) {
                                e.printStackTrace();
                        }
                        return null;
                }

                public static List<AdvEntity> arrayAdvEntityFromData(String str) {

                        Type listType = new TypeToken<ArrayList<AdvEntity>>(){}.getType();

                        return new Gson().fromJson(str, listType);
                }

                /**
                 * Returns an empty list after a JSONException; a Gson failure on the text under
                 * key is not caught.
                 */
                public static List<AdvEntity> arrayAdvEntityFromData(String str, String key) {

                        try {
                                JSONObject jsonObject = new JSONObject(str);

                                Type listType = new TypeToken<ArrayList<AdvEntity>>(){}.getType();

                                return new Gson().fromJson(jsonObject.getString(key), listType);
                        } catch (JSONException e) {
                                e.printStackTrace();
                        }
                        return new ArrayList<>();
                }

                public int getAdvID() {
                        return advID;
                }

                public void setAdvID(int advID) {
                        this.advID = advID;
                }

                public String getTitle() {
                        return title;
                }

                public void setTitle(String title) {
                        this.title = title;
                }

                public int getType() {
                        return type;
                }

                public void setType(int type) {
                        this.type = type;
                }

                public int getStyle() {
                        return style;
                }

                public void setStyle(int style) {
                        this.style = style;
                }

                public String getImgUrl() {
                        return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                        this.imgUrl = imgUrl;
                }

                public String getImgUrl189() {
                        return imgUrl189;
                }

                public void setImgUrl189(String imgUrl189) {
                        this.imgUrl189 = imgUrl189;
                }

                public String getImgUrl199() {
                        return imgUrl199;
                }

                public void setImgUrl199(String imgUrl199) {
                        this.imgUrl199 = imgUrl199;
                }

                public String getContentUrl() {
                        return contentUrl;
                }

                public void setContentUrl(String contentUrl) {
                        this.contentUrl = contentUrl;
                }

                public String getVideoUrl() {
                        return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                        this.videoUrl = videoUrl;
                }

                public String getStartTime() {
                        return startTime;
                }

                public void setStartTime(String startTime) {
                        this.startTime = startTime;
                }

                public String getEndTime() {
                        return endTime;
                }

                public void setEndTime(String endTime) {
                        this.endTime = endTime;
                }

                public int getPageTime() {
                        return pageTime;
                }

                public void setPageTime(int pageTime) {
                        this.pageTime = pageTime;
                }
        }


}
