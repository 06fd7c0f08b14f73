/*
 * A Serializable holder of the ids and title needed to open a live room; every field starts null.
 */
package com.galvovex.jingmen.newsdetail.bean;

import java.io.Serializable;

/**
 * Which live room to open: the live article, its live id and its title.
 */
public class SeeLiving implements Serializable {
    public String fileId;
    public String linkID;
    public String title;

    public SeeLiving() {
    }
}
