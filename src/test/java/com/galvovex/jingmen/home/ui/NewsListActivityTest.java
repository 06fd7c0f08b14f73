/*
 * Fetches column 11 from the server, converts it with ColumnConverter and opens NewsListActivity
 * with it as the "column" extra, then checks that two of its articles appear in the list. texts
 * and shown flatten every TextView of every adapter row into one newline-separated string, so the
 * assertions search the text whatever the row layout.
 */
package com.galvovex.jingmen.home.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.stubserver.StubServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** One column's list, as the service grid opens a news column without sub-columns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReaderApplication.class)
public class NewsListActivityTest {

    /**
     * Walks the view tree depth first: a TextView yields its text plus a newline, a ViewGroup
     * yields its children's text in order, and any other view yields an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        // Because the instanceof check sits in the loop condition, a view that is not a group
        // skips the loop instead of failing the cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String shown(ListView list) {
        // With header or footer views, ListView wraps the adapter in a HeaderViewListAdapter;
        // unwrapping it reads only the column's own rows, so the carousel header's text is left
        // out.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        StringBuilder all = new StringBuilder();
        // A list with no adapter yet gives an empty string instead of throwing, which lets waitFor
        // poll before the list is filled.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Every row is inflated fresh with a null convertView, so the text does not depend on
            // what is scrolled into view.
            all.append(texts(adapter.getView(i, null, list)));
        }
        return all.toString();
    }

    @Test
    public void showsTheColumnsArticles() throws Exception {
        StubServer server = HomeListsTestKit.start();
        try {
            String json;
            try (InputStream in = new URL(server.address() + "/api/getColumn?cid=11").openStream();
                 Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
                json = s.useDelimiter("\\A").next();
            }
            // Parsed into a NewColumn first because the intent extra is built from
            // ColumnConverter's converted form.
            NewColumn column = NewColumn.objectFromData(json);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class);
            intent.putExtra("column", ColumnConverter.toColumn(column));
            NewsListActivity activity = Robolectric.buildActivity(NewsListActivity.class, intent).setup().get();
            final ListView list = (ListView) activity.findViewById(R.id.lv_news_column_list);
            // The column's newest articles beyond its top ones (those go to the header carousel).
            HomeActivityTest.waitFor(() -> shown(list).contains("视频｜记者探访荆门高新区智能制造车间"));
            String shown = shown(list);
            assertTrue(shown, shown.contains("视频｜记者探访荆门高新区智能制造车间"));
            assertTrue(shown, shown.contains("市民服务中心网上办事指南上线"));
        } finally {
            server.stop();
        }
    }
}
