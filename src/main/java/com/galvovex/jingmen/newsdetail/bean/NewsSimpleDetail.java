/*
 * A plain holder with public fields and no parsing; ids and the praise count stay 0 until set.
 */
package com.galvovex.jingmen.newsdetail.bean;

/**
 * The few article fields the detail screen takes over from a list row: title, picture, ids and praises.
 */
public class NewsSimpleDetail {
    public String title;
    public String pic1;
    public int fileID;
    public int columnID;
    public int countPraise;
}
