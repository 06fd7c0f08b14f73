/*
 * Plain request body for one tip-off; every field is public and written straight into the JSON by
 * name.
 */
package com.galvovex.jingmen.home.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tip-off (baoliao) as HomeBaoliaoFragment fills it and RequestManager.submitPost sends it, as a JSON body.
 * type is the chosen kind (线索/投诉/举报); attachments are the addresses of the uploaded pictures or video
 * files, mediaType "picture" or "video".
 */
public class BaoliaoPostBean implements Serializable {
    public String sid;
    public String content;
    public String userName;
    public String phone;
    public String type;
    public String mediaType;
    /**
     * Filled by BaoliaoPresenter with one address per uploaded file, in upload order, and left
     * empty for text-only tips.
     */
    public ArrayList<String> attachments;
}
