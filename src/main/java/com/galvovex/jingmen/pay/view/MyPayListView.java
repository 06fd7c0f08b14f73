package com.galvovex.jingmen.pay.view;

import com.galvovex.jingmen.pay.PayCommentBean;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

/**
 * 我的支付列表视图接口
 */
public interface MyPayListView extends LoadingView {
    /**
     * Receives one page of the user's payments, or null when the request failed.
     */
    void getMyPayListView(PayCommentBean payCommentBean);
}
