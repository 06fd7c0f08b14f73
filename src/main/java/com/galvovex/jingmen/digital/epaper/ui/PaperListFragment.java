/*
 * Shows the whole issue in one list: each layout becomes a header row followed by its article
 * rows. buildRows does the work, and PaperLayoutFragment uses it too for a single layout.
 */
package com.galvovex.jingmen.digital.epaper.ui;

import android.widget.ListView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.digital.adapter.PaperListAdapter;
import com.galvovex.jingmen.digital.epaper.bean.EpaperIssue;
import com.galvovex.jingmen.digital.epaper.presenter.EpaperDetailLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电子报 版面列表: every layout (page) of the issue as a title row followed by its articles.
 */
public class PaperListFragment extends BaseEpaperChildFragment {

    private ListView listView;
    private final PaperListAdapter adapter = new PaperListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paper_list;
    }

    @Override
    protected void initViews() {
        listView = (ListView) rootView.findViewById(R.id.paper_list_lv);
        listView.setAdapter(adapter);
    }

    @Override
    protected int getStateType() {
        return 2;
    }

    @Override
    protected void showIssue(EpaperIssue issue) {
        // A fresh row list is built from the whole issue and handed to the adapter each time an
        // issue arrives.
        adapter.setData(buildRows(issue.list), context);
        adapter.notifyDataSetChanged();
    }

    /**
     * PaperListAdapter rows: type 0 a layout's name, type 1 one of its articles (title, pic1, id,
     * curl = the article's address, version).
     */
    static ArrayList<HashMap<String, Object>> buildRows(List<EpaperIssue.Layout> layouts) {
        ArrayList<HashMap<String, Object>> rows = new ArrayList<>();
        for (EpaperIssue.Layout layout : layouts) {
            HashMap<String, Object> title = new HashMap<>();
            title.put("type", 0);
            title.put("name", layout.name);
            rows.add(title);
            if (layout.articles == null) {
                continue;
            }
            for (EpaperIssue.Article article : layout.articles) {
                HashMap<String, Object> row = new HashMap<>();
                row.put("type", 1);
                row.put("title", article.title);
                // A missing pic1 or version becomes an empty string, so the adapter never gets
                // null for those two keys; the title is stored as it is and may be null.
                row.put("pic1", article.pic1 == null ? "" : article.pic1);
                row.put("id", article.id);
                // curl is always the e-paper article address for the article's id, never a column
                // address.
                row.put("curl", EpaperDetailLoader.getArticleUrl(article.id));
                row.put("version", article.version == null ? "" : article.version);
                rows.add(row);
            }
        }
        return rows;
    }
}
