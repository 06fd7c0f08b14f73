package com.galvovex.jingmen.pay.view;

import com.galvovex.jingmen.pay.PayCommentBean;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * 文章打赏用户列表视图接口
 */
public interface ArticalPayUserListView extends LoadingView {
    /**
     * Receives one page of an article's payers, or null when the request failed.
     */
    void getArticalPayUserListView(PayCommentBean payCommentBean);
}
