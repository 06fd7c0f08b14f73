/*
 * onCreateView reads the arguments and starts ColumnCachePresenter; showColumns receives the
 * chosen and the remaining sub-columns, and buildPages turns the chosen ones into a
 * ColumnPagerAdapter and a channel strip. prepareSubscribe hands selectedColumns and
 * unselectedColumns themselves to the editor adapters, so edits there change this fragment's lists
 * directly. Each change is cached by saveColumns and flagged through onColumnChange, and
 * hideSubscribePanel rebuilds the pages only when that flag is set. The host must be HomeActivity,
 * because home() casts getActivity() without a check.
 */
package com.galvovex.jingmen.home.ui.newsFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.home.presenter.ColumnCachePresenter;
import com.galvovex.jingmen.home.ui.HomeActivity;
import com.galvovex.jingmen.home.ui.HomeWebViewFragment;
import com.galvovex.jingmen.home.ui.adapter.AboveColumnAdapter;
import com.galvovex.jingmen.home.ui.adapter.UnderColumnAdapter;
import com.galvovex.jingmen.home.view.ColumnCacheView;
import com.galvovex.jingmen.subscribe.ui.SubListFragmentK;
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnDetailFragment;
import com.galvovex.jingmen.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.welcome.model.AppDataManager;

import java.util.ArrayList;

/**
 * A 新闻 bottom-tab column: its sub-columns as pages of a ViewPager, with the channel strip that HomeActivity
 * keeps in its toolbar (initNewsTabSlideLayout, one per column id) and the column editor panel of
 * HomeActivity ("my columns" above, "more columns" under). ColumnCachePresenter gives the two lists.
 * Arguments: thisAttID, theParentColumnName, isShowIcon, currentIndex.
 */
public class NewsViewPagerFragment extends Fragment implements ColumnCacheView, AboveColumnAdapter.OnColumnChangeListener {

    /** Set by the list adapters when an article is opened, so that coming back does not reload the page. */
    public static boolean itemClicked = false;

    private int thisAttID;
    private String parentColumnName;
    private String isShowIcon = "0";
    private int currentIndex;

    private ViewPager viewPager;
    private ColumnCachePresenter presenter;
    private ArrayList<NewColumn> selectedColumns = new ArrayList<>();
    private ArrayList<NewColumn> unselectedColumns = new ArrayList<>();
    private boolean columnsChanged = false;
    private PagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments every value falls back: thisAttID and currentIndex become 0, the
        // parent name becomes null and isShowIcon becomes "0".
        Bundle b = getArguments() != null ? getArguments() : new Bundle();
        thisAttID = b.getInt("thisAttID");
        parentColumnName = b.getString("theParentColumnName");
        isShowIcon = b.getString("isShowIcon", "0");
        currentIndex = b.getInt("currentIndex");
        View view = inflater.inflate(R.layout.fragment_news_viewpager, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.news_viewpager);
        presenter = new ColumnCachePresenter(getActivity(), this, thisAttID, ReaderApplication.getInstace());
        // The presenters of this app start loading from onDestroy (see welcome.presenter.Presenter).
        presenter.onDestroy();
        return view;
    }

    private HomeActivity home() {
        return (HomeActivity) getActivity();
    }

    @Override
    public void showColumns(ArrayList<NewColumn> selected, ArrayList<NewColumn> unselected) {
        // The presenter can answer after the fragment has left its activity; the lists are then
        // not stored, since buildPages needs HomeActivity.
        if (getActivity() == null) {
            return;
        }
        selectedColumns = selected != null ? selected : new ArrayList<NewColumn>();
        unselectedColumns = unselected != null ? unselected : new ArrayList<NewColumn>();
        buildPages(0);
    }

    /** (Re)builds the pages and the channel strip, then shows the page at position. */
    private void buildPages(int position) {
        // The adapter gets a copy of selectedColumns, so columns added in the editor change the
        // pages only when buildPages runs again.
        pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), new ArrayList<>(selectedColumns));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(1);
        ArrayList<String> icons = new ArrayList<>();
        ArrayList<String> selectedIcons = new ArrayList<>();
        for (NewColumn column : selectedColumns) {
            // When isShowIcon is "0", both lists are filled with nulls rather than left empty, so
            // they still hold one entry per page.
            icons.add("0".equals(isShowIcon) ? null : column.imgUrlUncheck);
            selectedIcons.add("0".equals(isShowIcon) ? null : column.imgUrl);
        }
        // thisAttID is passed as text, for example 12 as "12", which is the same key
        // refreshToolbar uses, so the strip built here is the one put back later.
        home().initNewsTabSlideLayout("" + thisAttID, currentIndex)
                .setViewPager(viewPager, position, icons, selectedIcons, isShowIcon);
        refreshToolbar();
    }

    /** Puts this column's channel strip back in the toolbar (the toolbar is rebuilt on every tab switch). */
    public void refreshToolbar() {
        // A null pagerAdapter means the columns have not arrived yet, so this id has no strip to
        // show.
        if (getActivity() != null && pagerAdapter != null) {
            home().setNewsTabSlideLayout("" + thisAttID);
        }
    }

    public Fragment getCurrentFragment() {
        if (pagerAdapter == null || viewPager == null) {
            return null;
        }
        // current is set in setPrimaryItem, so this is null until the pager has shown a page.
        return ((ColumnPagerAdapter) pagerAdapter).current;
    }

    public void scrollToColumn(int position) {
        // Out-of-range positions are ignored: with 5 pages, a position of 5 or -1 does nothing.
        // The switch is not animated.
        if (viewPager != null && pagerAdapter != null && position >= 0 && position < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /** Fills HomeActivity's column editor with this column's lists before it opens. */
    public void prepareSubscribe() {
        final HomeActivity home = home();
        // The editor always opens out of edit mode with the current page marked; these are static
        // fields of AboveColumnAdapter, shared by every column that opens the editor.
        AboveColumnAdapter.editMode = false;
        AboveColumnAdapter.selectedPosition = viewPager != null ? viewPager.getCurrentItem() : 0;
        // New adapters are built at every opening, so the editor shows this column's lists even if
        // another column filled it before.
        home.aboveAdapter = new AboveColumnAdapter(home, thisAttID, this);
        home.underColumnAdapter = new UnderColumnAdapter(home);
        home.aboveAdapter.setColumns(selectedColumns, unselectedColumns);
        home.aboveAdapter.setUnderAdapter(home.underColumnAdapter);
        home.aboveAdapter.setGridView(home.customGridviewUnder);
        home.underColumnAdapter.setColumns(unselectedColumns);
        home.customGridviewAbove.setAdapter(home.aboveAdapter);
        home.customGridviewUnder.setAdapter(home.underColumnAdapter);
        home.customGridviewUnder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a column in the lower grid moves it to the end of selectedColumns,
                // refreshes both grids, caches both lists and marks a change; the pages themselves
                // change only in hideSubscribePanel.
                NewColumn column = home.underColumnAdapter.getColumn(position);
                unselectedColumns.remove(column);
                selectedColumns.add(column);
                home.aboveAdapter.notifyDataSetChanged();
                home.underColumnAdapter.setColumns(unselectedColumns);
                home.underColumnAdapter.notifyDataSetChanged();
                saveColumns();
                onColumnChange(true);
            }
        });
        home.tvColumnComplete.setText(R.string.column_edit);
        home.tvColumnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The one button toggles edit mode and shows column_complete while editing and
                // column_edit otherwise.
                AboveColumnAdapter.editMode = !AboveColumnAdapter.editMode;
                home.tvColumnComplete.setText(AboveColumnAdapter.editMode ? R.string.column_complete : R.string.column_edit);
                home.aboveAdapter.notifyDataSetChanged();
            }
        });
    }

    /** Leaves edit mode and, when the columns were changed in the editor, rebuilds the pages. */
    public void hideSubscribePanel() {
        AboveColumnAdapter.editMode = false;
        // The flag is cleared before rebuilding, so a second close without edits keeps the pages
        // as they are. With no columns left, a data_error toast is shown and the pager is rebuilt
        // with zero pages; either way the view returns to the first page.
        if (columnsChanged && getActivity() != null) {
            columnsChanged = false;
            if (selectedColumns.isEmpty()) {
                ToastUtil.show(getActivity(), getString(R.string.data_error));
            }
            buildPages(0);
        }
    }

    private void saveColumns() {
        ColumnsResponse selected = new ColumnsResponse();
        selected.columns = new ArrayList<>(selectedColumns);
        ColumnsResponse unselected = new ColumnsResponse();
        unselected.columns = new ArrayList<>(unselectedColumns);
        // There is one key pair per column id: thisAttID 12 writes "cache_selected_columns_12" and
        // "cache_unselected_columns_12". The responses hold copies, so later edits do not change
        // them.
        AppDataManager.getInstance().cacheManager.put("cache_selected_columns_" + thisAttID, selected);
        AppDataManager.getInstance().cacheManager.put("cache_unselected_columns_" + thisAttID, unselected);
    }

    @Override
    public void onColumnChange(boolean changed) {
        // The new value is OR-ed in, so a later call with false does not cancel a pending change;
        // only hideSubscribePanel clears the flag.
        columnsChanged = columnsChanged || changed;
    }

    @Override
    public void onResume() {
        super.onResume();
        itemClicked = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshToolbar();
        }
    }

    /**
     * No loading state is shown; the pager stays empty until showColumns runs.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
        // Errors are shown only as toasts, and only while the fragment is attached, since
        // getString needs its context.
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), getString(R.string.network_error));
        }
    }

    @Override
    public void showError(String toast) {
        if (getActivity() != null) {
            ToastUtil.show(getActivity(), toast);
        }
    }

    /** One page per sub-column, its fragment chosen by the column's style as HomeActivity does for tabs. */
    private class ColumnPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<NewColumn> columns;
        Fragment current;

        ColumnPagerAdapter(FragmentManager fm, ArrayList<NewColumn> columns) {
            super(fm);
            this.columns = columns;
        }

        @Override
        public Fragment getItem(int position) {
            NewColumn column = columns.get(position);
            // A null style counts as "" and falls through to NewsColumnListFragment, as does any
            // style not named below.
            String style = column.columnStyle == null ? "" : column.columnStyle;
            Fragment fragment;
            Bundle b = new Bundle();
            if ("问答+".equals(style)) {
                fragment = new AskBarPlusColumnListFragment();
            } else if ("话题+".equals(style)) {
                fragment = new TopicPlusColumnListFragment();
            } else if ("话题详情".equals(style)) {
                fragment = new TopicPlusColumnDetailFragment();
            } else if ("订阅".equals(style)) {
                fragment = new SubListFragmentK();
            } else if ("外链".equals(style)) {
                // 外链 pages also get their column's id, name, link and keyword.
                fragment = new HomeWebViewFragment();
                b.putInt("thisAttID", column.columnID);
                b.putString("theParentColumnName", column.columnName);
                b.putString("url", column.linkUrl);
                b.putString("isYouZan", column.keyword);
            } else if ("视频".equals(style)) {
                // 视频 pages use NewsColumnRvListFragment with the video player on and no top
                // articles.
                fragment = new NewsColumnRvListFragment();
                b.putBoolean("videoPlayer", true);
                b.putInt("TopCount", 0);
            } else {
                fragment = new NewsColumnListFragment();
            }
            // Every page gets its column, converted to Column, under "column", the key
            // NewsColumnListFragment reads.
            b.putSerializable("column", ColumnConverter.convert(column));
            fragment.setArguments(b);
            return fragment;
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).columnName;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            current = (Fragment) object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be recreated on notifyDataSetChanged instead of being
            // kept at its old position.
            return POSITION_NONE;
        }
    }
}
