/*
 * Stand-in for com.iflytek.cloud.InitListener (iFlytek MSC speech SDK, not served by any registry
 * reachable here): told the result of creating a synthesizer, 0 for success.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
