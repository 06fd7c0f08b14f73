/*
 * View callback that reports whether a comment was committed and its comment ID.
 */
package com.galvovex.jingmen.comment.view;

import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface CommitCommentView extends LoadingView {
    void isCommitCommentSucess(boolean isSucess, int commentID);
}
