package com.galvovex.jingmen.subscribe.bean;

/**
 * A tab of the subscription detail screen. The screen only creates one; it holds no data yet.
 */
public class TabMenuSubBean {
}
