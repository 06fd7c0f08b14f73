package com.galvovex.jingmen.home.model;

import java.io.Serializable;

/**
 * A tip-off (baoliao) as HomeBaoliaoFragment fills it and RequestManager.submitPost sends it, as a JSON body.
 */
public class BaoliaoPostBean implements Serializable {
    public String sid;
    public String content;
    public String userName;
    public String phone;
}
