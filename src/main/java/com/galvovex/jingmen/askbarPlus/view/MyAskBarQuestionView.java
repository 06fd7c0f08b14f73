/*
 * Callback for pages of the user's questions; MyAskBarQuestionListFragment takes a null list as a
 * failed load and ends paging.
 */
package com.galvovex.jingmen.askbarPlus.view;

import com.galvovex.jingmen.askbarPlus.bean.MyAskBarQuestionBean;

import java.util.List;

/**
 * A page of the user's own questions.
 */
public interface MyAskBarQuestionView {
    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> list);
}
