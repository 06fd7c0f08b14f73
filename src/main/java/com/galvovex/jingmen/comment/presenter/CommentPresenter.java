/*
 * Wraps one GET request per call and turns the reply into a list of NewsComment.ListEntity for the
 * attached view. A single private load serves both kinds of list, and the hot flag chooses which
 * view methods receive the rows. detachView clears the view, so replies that arrive afterwards are
 * dropped.
 */
package com.galvovex.jingmen.comment.presenter;

import com.galvovex.jingmen.comment.bean.NewsComment;
import com.galvovex.jingmen.comment.view.NewsCommentView;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a comment list (getComments / getHotComments) and hands its rows to the screen: the hot ones,
 * or the ordinary ones with whether a further page exists and the id of the last row.
 */
public class CommentPresenter {
    /** Rows of a full page of getComments. */
    static final int PAGE_SIZE = 20;

    private NewsCommentView view;

    public CommentPresenter(NewsCommentView view) {
        this.view = view;
    }

    public void initialize() {
    }

    public void detachView() {
        view = null;
    }

    public void loadComments(String url) {
        load(url, false);
    }

    public void loadHotComments(String url) {
        load(url, true);
    }

    private void load(String url, final boolean hot) {
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                // The request may finish after detachView, so a null view means the reply is
                // ignored.
                if (view == null) {
                    return;
                }
                NewsComment comments = NewsComment.objectFromData(String.valueOf(result));
                // A null parse result or a null list is treated as an empty page, so the view
                // never receives null.
                List<NewsComment.ListEntity> list = comments != null && comments.getList() != null
                        ? comments.getList() : new ArrayList<NewsComment.ListEntity>();
                if (hot) {
                    view.getHotCommentsData(list);
                } else {
                    // Worked example for an ordinary page: 20 rows means another page may exist,
                    // and lastId is the 20th row's commentID. With 7 rows there are no more pages.
                    // With no rows, lastId is "0".
                    String lastId = list.isEmpty() ? "0" : String.valueOf(list.get(list.size() - 1).getCommentID());
                    view.setHasMoretData(list.size() >= PAGE_SIZE, lastId);
                    view.getNomalCommentsData(list);
                }
            }

            @Override
            public void onFail(Object result) {
                if (view == null) {
                    return;
                }
                if (hot) {
                    view.getHotCommentsData(new ArrayList<NewsComment.ListEntity>());
                } else {
                    // A failed load ends paging: no more pages, lastId "0" and an empty list, so
                    // the screen still gets both callbacks.
                    view.setHasMoretData(false, "0");
                    view.getNomalCommentsData(new ArrayList<NewsComment.ListEntity>());
                }
            }
        });
    }
}
