/*
 * Routes calls to two inner presenters built from the one view passed in, according to which view
 * interfaces it implements; a view that implements both gets both. detachView detaches whichever
 * presenters exist.
 */
package com.galvovex.jingmen.comment.presenter;

import com.galvovex.jingmen.comment.view.CommitCommentView;
import com.galvovex.jingmen.comment.view.NewsCommentView;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.HashMap;

/**
 * The comment presenter of the screens that list comments and post them: the lists go through a
 * CommentPresenter (when the screen shows comments), the posts through a CommitCommentPresenter (when
 * it posts them).
 */
public class CommentPresenter2 {
    private CommentPresenter lists;
    private CommitCommentPresenter commits;

    /**
     * Each inner presenter exists only when the view has the matching interface; otherwise that
     * field stays null.
     */
    public CommentPresenter2(LoadingView view) {
        if (view instanceof NewsCommentView) {
            lists = new CommentPresenter((NewsCommentView) view);
        }
        if (view instanceof CommitCommentView) {
            commits = new CommitCommentPresenter((CommitCommentView) view);
        }
    }

    /**
     * Empty; the constructor already did all setup.
     */
    public void init() {
    }

    public void loadHotComments(String url) {
        lists.loadHotComments(url);
    }

    public void loadComments(String url) {
        lists.loadComments(url);
    }

    public void commitComment(HashMap<String, String> params) {
        commits.commitComment(params);
    }

    public void detachView() {
        if (lists != null) {
            lists.detachView();
        }
        if (commits != null) {
            commits.detachView();
        }
    }
}
