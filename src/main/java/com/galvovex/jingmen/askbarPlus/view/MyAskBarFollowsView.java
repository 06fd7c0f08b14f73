/*
 * Callback through which the presenter delivers the followed ask bars; MyAskBarPlusActivity treats
 * a null list as empty.
 */
package com.galvovex.jingmen.askbarPlus.view;

import com.galvovex.jingmen.askbarPlus.bean.MyAskBarFollowsBean;

import java.util.List;

/**
 * A page of the ask bars the user follows.
 */
public interface MyAskBarFollowsView {
    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> list);
}
