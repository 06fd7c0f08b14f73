/*
 * Shows the user's followed ask bars and own questions as two tabs that share one fragment
 * container. initData asks the presenter for page "0" of both lists. Each answer arrives in
 * getMyAskBarFollowsList or getMyAskBarQuestionList, which builds a fresh list fragment seeded
 * with that page and puts it in the container only if its tab is the chosen one. Clicking a tab
 * records the choice in questionChosen and swaps in that tab's fragment. The two answers may come
 * in either order: questionChosen decides what shows, not which answer came first.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.jingmen.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.jingmen.askbarPlus.presenter.MyAskBarPresenter;
import com.galvovex.jingmen.askbarPlus.view.MyAskBarFollowsView;
import com.galvovex.jingmen.askbarPlus.view.MyAskBarQuestionView;
import com.galvovex.jingmen.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问吧: two tabs, the followed ask bars (MyAskBarFollowsListFragment) and the user's own
 * questions (MyAskBarQuestionListFragment). The first page of each is loaded here and handed to its tab.
 */
public class MyAskBarPlusActivity extends BaseActivity implements MyAskBarFollowsView, MyAskBarQuestionView {

    private TextView followsTab;
    private TextView questionTab;
    private MyAskBarPresenter presenter;
    /**
     * Null until the follows page arrives, and replaced by a new instance on every later arrival;
     * questionFragment follows the same rule.
     */
    private Fragment followsFragment;
    private Fragment questionFragment;
    /** The tab the user chose; a list that arrives later shows only if its tab is the chosen one. */
    private boolean questionChosen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_askbar_plus;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.navigation_left_askbar);
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        followsTab = (TextView) findViewById(R.id.tv_my_askbar_follows_tab);
        questionTab = (TextView) findViewById(R.id.tv_my_askbar_question_tab);
        followsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is set before showTab, so a tab clicked before its page arrives shows
                // nothing now and shows the page when it comes.
                questionChosen = false;
                showTab(followsFragment);
            }
        });
        questionTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionChosen = true;
                showTab(questionFragment);
            }
        });
    }

    @Override
    protected void initData() {
        // Without a logged-in account the uid sent is "-1"; concatenating with "" turns the
        // numeric uid into the string the presenter takes.
        String uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "-1";
        // The activity implements both view interfaces, so the presenter's two answers come back
        // to the two callbacks below.
        presenter = new MyAskBarPresenter(this, this, this);
        presenter.loadFollowsList("0", uid);
        presenter.loadQuestionList("0", uid);
    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> list) {
        Bundle args = new Bundle();
        // A null page becomes an empty list, so the fragment always receives a list; copying into
        // an ArrayList gives the Bundle a Serializable value, which the tab's fragment reads back
        // under this same key.
        args.putSerializable("my_askbar_follows_list_data", list != null ? new ArrayList<>(list) : new ArrayList<MyAskBarFollowsBean.ListEntity>());
        followsFragment = new MyAskBarFollowsListFragment();
        followsFragment.setArguments(args);
        // questionChosen starts false, so the follows tab is the one shown first.
        if (!questionChosen) {
            showTab(followsFragment);
        }
    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> list) {
        Bundle args = new Bundle();
        args.putSerializable("my_askbar_question_list_data", list != null ? new ArrayList<>(list) : new ArrayList<MyAskBarQuestionBean.ListEntity>());
        questionFragment = new MyAskBarQuestionListFragment();
        questionFragment.setArguments(args);
        if (questionChosen) {
            showTab(questionFragment);
        }
    }

    private void showTab(Fragment fragment) {
        // A tab clicked before its page has arrived passes null and is ignored; nothing is
        // committed once the activity is finishing.
        if (fragment == null || isFinishing()) {
            return;
        }
        // Selection is decided by identity with the current fragments, so the highlighted tab
        // always matches the fragment being committed.
        followsTab.setSelected(fragment == followsFragment);
        questionTab.setSelected(fragment == questionFragment);
        // commitAllowingStateLoss lets a page that arrives after the activity has saved its state
        // still be committed instead of throwing, at the cost of that change not being kept if the
        // state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_askbar_container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is built in initData, so this relies on initData having run during
        // onCreate.
        presenter.detachView();
    }
}
