/*
 * One callback carrying the answer as an unparsed string.
 */
package com.galvovex.jingmen.home.view;

/**
 * Receives the raw answer of WxSubscribePresenter.sendWxSubMsg.
 */
public interface WxSubMsgCallback {
    void sendWxSubMsgResult(String result);
}
