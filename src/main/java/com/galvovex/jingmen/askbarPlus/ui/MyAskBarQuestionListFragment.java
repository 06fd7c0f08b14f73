/*
 * Lists the user's own questions, starting from the page the activity put in the arguments.
 * readArguments takes that list, and initViews wires the list view's refresh and load-more to this
 * fragment and gives the same list object to the adapter. onRefresh asks the presenter for page 0
 * and onLoadMore for pageIndex. getMyAskBarQuestionList merges the answer into the list, advances
 * pageIndex and sets the footer, with isRefreshing deciding whether the answer replaces the list
 * or is appended.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import android.os.Bundle;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.askbarPlus.adapter.MyAskBarQuestionListAdatper;
import com.galvovex.jingmen.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.jingmen.askbarPlus.presenter.MyAskBarPresenter;
import com.galvovex.jingmen.askbarPlus.view.MyAskBarQuestionView;
import com.galvovex.jingmen.base.NewsListBaseFragment;
import com.galvovex.jingmen.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

/**
 * List of the user's own questions. It is seeded from the "my_askbar_question_list_data" extra;
 * a refresh reloads from page 0, a load-more asks for the next page.
 */
public class MyAskBarQuestionListFragment extends NewsListBaseFragment implements MyAskBarQuestionView, NewsListBaseFragment.ListPageCallback {
    private ListViewOfNews lvMyAskbarQuestion;
    private MyAskBarPresenter questionPresenter;
    private MyAskBarQuestionListAdatper adapter;
    private String uid;
    private List<MyAskBarQuestionBean.ListEntity> questionList;
    private boolean isRefreshing = false;
    /**
     * Starts at 1 because the activity already loaded page 0. Example: from the seed page, two
     * load-mores ask for 1 then 2; a refresh resets to 0, and its answer leaves the index at 1.
     */
    private int pageIndex = 1;

    @Override
    protected void readArguments(Bundle extras) {
        // The list must be present, because the adapter and getMyAskBarQuestionList use it without
        // a null check.
        questionList = (ArrayList<MyAskBarQuestionBean.ListEntity>) extras.getSerializable("my_askbar_question_list_data");
    }

    @Override
    protected void initViews() {
        lvMyAskbarQuestion = (ListViewOfNews) rootView.findViewById(R.id.lv_my_askbar_question);
        initListView(lvMyAskbarQuestion, this);
        // Without a logged-in account the uid sent is "-1".
        uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "-1";
        questionPresenter = new MyAskBarPresenter(context, this);
        // The adapter is given questionList itself, so the clear and addAll below, followed by
        // notifyDataSetChanged, change what it shows.
        adapter = new MyAskBarQuestionListAdatper(context, questionList);
        lvMyAskbarQuestion.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_questionlist;
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        pageIndex = 0;
        questionPresenter.loadQuestionList(pageIndex + "", uid);
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        questionPresenter.loadQuestionList(pageIndex + "", uid);
    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> list) {
        if (list != null) {
            // Advanced only on a non-null answer, so a failed load-more asks for the same page
            // again next time.
            pageIndex++;
            if (isRefreshing) {
                questionList.clear();
            }
            questionList.addAll(list);
            // A page of fewer than 10 items is taken as the last one, and an empty page also ends
            // paging.
            setHasMore(list.size() >= 10);
            isRefreshing = false;
            adapter.notifyDataSetChanged();
        } else {
            // A null answer removes the footer and ends load-more, but leaves the shown list
            // untouched.
            setHasMore(false);
        }
        // Called on both paths so the pull-to-refresh indicator always stops.
        lvMyAskbarQuestion.onRefreshComplete();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        questionPresenter.detachView();
    }
}
