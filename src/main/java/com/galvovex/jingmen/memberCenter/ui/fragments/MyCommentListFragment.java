/*
 * Shows the signed-in member's comments in a pull-to-refresh list that loads further pages on
 * demand. The first load and every refresh call loadComments(0), which replaces the list. Reaching
 * the bottom passes the count already shown as the offset, and that reply is appended. isLoading
 * runs from a request's start to its end through setLoadingVisible and keeps a bottom load from
 * starting mid-request. The adapter and the loaders share commentList, so each change to it is
 * followed by notifyDataSetChanged.
 */
package com.galvovex.jingmen.memberCenter.ui.fragments;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.beans.MyComment;
import com.galvovex.jingmen.memberCenter.service.MemberService;
import com.galvovex.jingmen.memberCenter.view.MyCommentView;
import com.galvovex.jingmen.widget.ListViewOfNews;

import java.util.ArrayList;

/**
 * 我的评论: the signed-in user's comments from getMyComment, newest first. Pull down reloads from
 * row 0; reaching the bottom asks for the rows after the ones shown.
 */
public class MyCommentListFragment extends BaseFragment implements MyCommentView {

    private ListViewOfNews lvMyComment;
    private TextView tvNoData;
    private ImageView ivNoData;

    private ArrayList<MyComment.ListEntity> commentList = new ArrayList<MyComment.ListEntity>();
    private CommentAdapter adapter;
    /**
     * Only the bottom listener reads this flag, so a pull-down refresh can still start while
     * another load runs.
     */
    private boolean isLoading = false;
    /**
     * Only themeGray is read from it; 1 selects the greyed empty-state picture.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_comment_list;
    }

    @Override
    protected void initViews() {
        lvMyComment = (ListViewOfNews) rootView.findViewById(R.id.lv_my_comment);
        tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) rootView.findViewById(R.id.iv_no_data);
        adapter = new CommentAdapter();
        lvMyComment.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        lvMyComment.setOnRefreshListener(new ListViewOfNews.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComments(0);
            }
        });
        lvMyComment.setOnGetBottomListener(new ListViewOfNews.OnGetBottomListener() {
            @Override
            public void onGetBottom() {
                // The size check stops paging from an empty list, which is left to the refresh
                // path. For example, with 20 rows shown the next request starts at offset 20.
                if (!isLoading && commentList.size() > 0) {
                    loadComments(commentList.size());
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadComments(0);
    }

    /**
     * rowNumber 0 replaces the list, any other offset appends to it.
     */
    private void loadComments(final int rowNumber) {
        // With no signed-in account nothing is requested. The refresh indicator is closed here
        // because no callback will close it.
        if (account == null) {
            lvMyComment.onRefreshComplete();
            showEmptyState(themeData.themeGray == 1, true);
            return;
        }
        MemberService.getInstance().loadMyComments(rowNumber, "" + account.getUid(), new RequestCallback<String>() {
            @Override
            public void onStart() {
                setLoadingVisible(true);
            }

            @Override
            public void onSuccess(String result) {
                // Replies can arrive after the fragment has left its activity. getResources in
                // showEmptyState would then throw, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                setLoadingVisible(false);
                MyComment myComment = MyComment.objectFromData(result);
                // A reply that is not comment JSON, or has no list, becomes an empty list. A
                // refresh then shows the empty state, and a page load adds nothing.
                ArrayList<MyComment.ListEntity> list = new ArrayList<MyComment.ListEntity>();
                if (myComment != null && myComment.getList() != null) {
                    list.addAll(myComment.getList());
                }
                if (rowNumber == 0) {
                    showComments(list);
                } else {
                    appendComments(list);
                }
            }

            @Override
            public void onFail(String result) {
                if (!isAdded()) {
                    return;
                }
                setLoadingVisible(false);
                // A failed refresh shows the empty state only when nothing is listed, so rows
                // already shown stay. A failed page load only ends loading, and the next bottom
                // reach retries the same offset.
                if (rowNumber == 0) {
                    showEmptyState(themeData.themeGray == 1, commentList.isEmpty());
                }
            }
        });
    }

    @Override
    public void showComments(ArrayList<MyComment.ListEntity> dataList) {
        commentList.clear();
        commentList.addAll(dataList);
        adapter.notifyDataSetChanged();
        // The empty state is recomputed only when the list is replaced, since appending can never
        // empty it.
        showEmptyState(themeData.themeGray == 1, commentList.isEmpty());
    }

    @Override
    public void appendComments(ArrayList<MyComment.ListEntity> dataList) {
        commentList.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        // Ending any load also closes the pull-down indicator, whichever request started it.
        isLoading = isVisible;
        if (!isVisible) {
            lvMyComment.onRefreshComplete();
        }
    }

    /**
     * isNights greys the empty-state picture.
     */
    @Override
    public void showEmptyState(boolean isNights, boolean isEmpty) {
        lvMyComment.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        tvNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        ivNoData.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (isEmpty) {
            tvNoData.setText(getResources().getString(R.string.no_comment_data));
            if (isNights) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 removes all colour from the picture.
                cm.setSaturation(0);
                ivNoData.setColorFilter(new ColorMatrixColorFilter(cm));
            }
        }
    }

    private class CommentAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return commentList.size();
        }

        @Override
        public Object getItem(int position) {
            return commentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are; every field is reset below, so no text from a
            // previous item survives.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_my_comment, null);
            }
            MyComment.ListEntity item = commentList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_my_comment_content)).setText(item.getContent());
            ((TextView) convertView.findViewById(R.id.tv_my_comment_topic)).setText(item.getTopic());
            ((TextView) convertView.findViewById(R.id.tv_my_comment_time)).setText(item.getCreateTime());
            return convertView;
        }
    }
}
