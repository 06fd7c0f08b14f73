/*
 * Extends LoadingView with two callbacks taking lists of MyComment.ListEntity, one to show and one
 * to append, plus a loading toggle and an empty state that also receives an isNights flag.
 */
package com.galvovex.jingmen.memberCenter.view;

import com.galvovex.jingmen.memberCenter.beans.MyComment;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.ArrayList;

/**
 * 我的评论接口
 */
public interface MyCommentView extends LoadingView {
    void showComments(ArrayList<MyComment.ListEntity> dataList);
    void appendComments(ArrayList<MyComment.ListEntity> dataList);

    void setLoadingVisible(boolean isVisible);
    void showEmptyState(boolean isNights,boolean isEmpty);
}
