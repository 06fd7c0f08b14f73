package com.galvovex.jingmen.comment.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.comment.bean.NewsComment;
import com.galvovex.jingmen.comment.view.CommitCommentView;
import com.galvovex.jingmen.comment.view.NewsCommentView;
import com.galvovex.stubserver.StubServer;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A comment posted from an article's comment screen is stored and comes back in its list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class CommentPresenter2Test {

    static class Screen implements NewsCommentView, CommitCommentView {
        Boolean posted;
        int auditStatus;
        List<NewsComment.ListEntity> comments;
        boolean hasMore = true;

        public void isCommitCommentSucess(boolean isSucess, int status) {
            posted = isSucess;
            auditStatus = status;
        }

        public void getHotCommentsData(List<NewsComment.ListEntity> data) {
        }

        public void getNomalCommentsData(List<NewsComment.ListEntity> data) {
            comments = data;
        }

        public void setHasMoretData(boolean haslist, String toastmsg) {
            hasMore = haslist;
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showNetError() {
        }

        public void showError(String toast) {
        }
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aPostedCommentIsListed() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            final Screen screen = new Screen();
            CommentPresenter2 presenter = new CommentPresenter2(screen);
            HashMap<String, String> comment = new HashMap<String, String>();
            comment.put("sid", "jingmen");
            comment.put("rootID", "1002");
            comment.put("sourceType", "0");
            comment.put("articleType", "0");
            comment.put("topic", "汉江生态经济带建设再提速");
            comment.put("content", "沿江风景越来越美");
            comment.put("userID", "1");
            comment.put("userName", "荆门网友");
            presenter.commitComment(comment);
            idleUntil(() -> screen.posted != null);
            assertTrue(screen.posted);
            assertEquals(1, screen.auditStatus);

            presenter.loadComments("https://h5.portal.example/api/getComments?&sid=jingmen&rootID=1002&sourceType=0&lastFileID=0&rowNumber=0");
            idleUntil(() -> screen.comments != null);
            assertEquals(1, screen.comments.size());
            assertEquals("沿江风景越来越美", screen.comments.get(0).getContent());
            assertFalse(screen.hasMore);
        } finally {
            server.stop();
        }
    }
}
