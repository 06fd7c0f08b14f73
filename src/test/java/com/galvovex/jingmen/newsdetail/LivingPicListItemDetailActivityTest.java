/*
 * Tests the picture live room and holds helpers that LivingListItemDetailActivityTest also uses.
 * open builds the room's intent and also calls freshApp, so anything set on the app before open is
 * overwritten. Set theme changes after it, as the second test does. rows counts a list's own items
 * without its header and footer views, and lists searches a list's items for a comment. The first
 * test checks that the posts load, that scrolling to the end fetches the next page, and that the
 * comment tab shows comments; the second opens the room with an empty theme colour.
 */
package com.galvovex.jingmen.newsdetail;

import static com.galvovex.jingmen.newsdetail.DetailTestKit.freshApp;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.get;
import static com.galvovex.jingmen.newsdetail.DetailTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.comment.bean.NewsComment;
import com.galvovex.jingmen.newsdetail.bean.SeeLiving;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.galvovex.stubserver.StubServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A picture-style live room as a live row opens it: its posts load and page, its comment tab lists comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class LivingPicListItemDetailActivityTest {


    /**
     * Item count of the list's own adapter: a HeaderViewListAdapter is unwrapped so header and
     * footer views don't count, and a list with no adapter yet gives 0.
     */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Goes through the list's adapter as set, headers included. Header items fail the instanceof
     * check, so only comment entries are compared by their content.
     */
    static boolean lists(ListView comments, String text) {
        for (int i = 0; comments.getAdapter() != null && i < comments.getAdapter().getCount(); i++) {
            Object item = comments.getAdapter().getItem(i);
            if (item instanceof NewsComment.ListEntity && text.equals(((NewsComment.ListEntity) item).getContent())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the room's intent from a SeeLiving carrying only the file id, link id and title. The
     * app reset happens here, before the activity is built.
     */
    static Intent open(Class<?> screen, String fileId, String linkId, String title) throws Exception {
        SeeLiving live = new SeeLiving();
        live.fileId = fileId;
        live.linkID = linkId;
        live.title = title;
        freshApp();
        // columnFullName is passed as an empty string, never left out.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("seeLiving", live).putExtra("columnFullName", "");
    }

    @Test
    public void thePostsLoadAndPageAndTheCommentTabLists() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            final LivingPicListItemDetailActivity activity = Robolectric.buildActivity(LivingPicListItemDetailActivity.class,
                    open(LivingPicListItemDetailActivity.class, "1008", "7002", "图文直播｜漳河龙舟赛")).setup().get();
            final ListView posts = (ListView) activity.findViewById(R.id.see_detail_living_list);
            // Twenty posts make the first page.
            waitFor(() -> rows(posts) == 20);
            assertEquals(20, rows(posts));
            // Scrolled to the last post: the next page.
            posts.setSelection(posts.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            ((ListViewOfNews) posts).onScrollStateChanged(posts, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // 22 is the first page's 20 plus the second page's 2.
            waitFor(() -> rows(posts) == 22);
            assertEquals(22, rows(posts));

            activity.findViewById(R.id.see_list_item_detail_btn_discussing).performClick();
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager_detail_fragment_content)).getCurrentItem());
            // The comment list belongs to the comment tab's page but is found from the activity,
            // since the pager's pages sit in the activity's view tree.
            final ListView comments = (ListView) activity.findViewById(R.id.comment_list);
            waitFor(() -> lists(comments, "现场气氛真热烈！"));
            assertTrue(lists(comments, "现场气氛真热烈！"));
        } finally {
            server.stop();
        }
    }

    /** A site without a theme colour of its own: the room opens in the app's colour. */
    @Test
    public void withNoThemeColourTheRoomOpensInTheDefaultColour() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
        try {
            Intent intent = open(LivingPicListItemDetailActivity.class, "1008", "7002", "图文直播｜漳河龙舟赛");
            ((ThemeData) RuntimeEnvironment.getApplication()).themeColor = "";
            final LivingPicListItemDetailActivity activity = Robolectric.buildActivity(LivingPicListItemDetailActivity.class, intent).setup().get();
            final ListView posts = (ListView) activity.findViewById(R.id.see_detail_living_list);
            waitFor(() -> rows(posts) == 20);
            assertEquals(20, rows(posts));
        } finally {
            server.stop();
        }
    }
}
