/*
 * Callbacks for a comment list: hot and normal comment batches, plus whether more data remains,
 * with a message.
 */
package com.galvovex.jingmen.comment.view;

import com.galvovex.jingmen.comment.bean.NewsComment;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.List;

public interface NewsCommentView extends LoadingView {
    void getHotCommentsData(List<NewsComment.ListEntity> data);

    void getNomalCommentsData(List<NewsComment.ListEntity> data);

    void setHasMoretData(boolean haslist, String toastmsg);
}
