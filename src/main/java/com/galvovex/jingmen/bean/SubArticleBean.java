package com.galvovex.jingmen.bean;

/**
 * An entry of a list that the news list adapter keeps (held, not yet filled).
 */
public class SubArticleBean {
}
