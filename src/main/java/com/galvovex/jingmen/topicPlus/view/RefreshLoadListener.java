package com.galvovex.jingmen.topicPlus.view;

/**
 * Takes the answer of a follow request: the raw answer and the flag that was sent (1 follow, 0 unfollow).
 */
public interface RefreshLoadListener {
    void followResult(String result, int isFollow);
}
