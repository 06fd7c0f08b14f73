/*
 * Shows one layout of the loaded issue at a time: its name, its page picture and the articles of
 * that layout alone, built with PaperListFragment's row builder. layoutIndex tracks the page on
 * screen. The previous and next buttons move it within the issue's list, and each button is
 * disabled at its end.
 */
package com.galvovex.jingmen.digital.epaper.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.digital.adapter.PaperListAdapter;
import com.galvovex.jingmen.digital.epaper.bean.EpaperIssue;

import java.util.Collections;

/**
 * 电子报 版面: one layout (page) of the issue at a time, its picture and its articles; the previous
 * and next buttons turn the pages.
 */
public class PaperLayoutFragment extends BaseEpaperChildFragment implements View.OnClickListener {

    public boolean isHomeLeft;
    public int epaperType;

    private EpaperIssue issue;
    private int layoutIndex;
    private TextView nameView;
    private TextView prevView;
    private TextView nextView;
    private ImageView pageView;
    private final PaperListAdapter adapter = new PaperListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_paper_layout;
    }

    @Override
    protected void initViews() {
        nameView = (TextView) rootView.findViewById(R.id.paper_layout_name);
        prevView = (TextView) rootView.findViewById(R.id.paper_layout_prev);
        nextView = (TextView) rootView.findViewById(R.id.paper_layout_next);
        pageView = (ImageView) rootView.findViewById(R.id.paper_layout_iv);
        ((ListView) rootView.findViewById(R.id.paper_layout_lv)).setAdapter(adapter);
        prevView.setOnClickListener(this);
        nextView.setOnClickListener(this);
    }

    @Override
    protected int getStateType() {
        return 1;
    }

    @Override
    protected void showIssue(EpaperIssue issue) {
        this.issue = issue;
        // A newly loaded issue always starts at its first layout. The presenter only delivers
        // issues with at least one layout, so index 0 exists.
        showLayout(0);
    }

    private void showLayout(int index) {
        layoutIndex = index;
        EpaperIssue.Layout layout = issue.list.get(index);
        nameView.setText(layout.name);
        prevView.setEnabled(index > 0);
        nextView.setEnabled(index < issue.list.size() - 1);
        // DiskCacheStrategy.SOURCE keeps the downloaded image itself on disk, which is the cache
        // DiskCleaner clears.
        Glide.with(this).load(layout.picUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(pageView);
        // Wrapping the one layout in a list yields its title row followed by its article rows.
        adapter.setData(PaperListFragment.buildRows(Collections.singletonList(layout)), context);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (issue == null) {
            return;
        }
        // Bounds are checked again here, so layoutIndex stays within 0..size-1 whatever the
        // buttons' enabled state. For example, with three layouts, next at index 2 does nothing.
        if (view.getId() == R.id.paper_layout_prev && layoutIndex > 0) {
            showLayout(layoutIndex - 1);
        } else if (view.getId() == R.id.paper_layout_next && layoutIndex < issue.list.size() - 1) {
            showLayout(layoutIndex + 1);
        }
    }
}
