/*
 * Hosts the my-topics screen, acting itself as the view for two TopicPresenter instances, one per
 * list. initData starts both list requests at once. Each answer builds a new fragment from its
 * list, which is swapped into the container only while its tab is the chosen one. A tab click
 * shows whichever fragment is stored for that tab. Because answers can arrive in any order and
 * after the user has tapped, followChosen decides which answer goes on screen.
 */
package com.galvovex.jingmen.topicPlus.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.jingmen.topicPlus.bean.TopicListBean;
import com.galvovex.jingmen.topicPlus.presenter.TopicPresenter;
import com.galvovex.jingmen.topicPlus.view.TopicDiscussView;
import com.galvovex.jingmen.topicPlus.view.TopicFollowView;

import java.util.ArrayList;

/**
 * 我的话题: two tabs, the user's own discussions (MyTopicDiscussFragment) and the followed topics
 * (MyTopicFollowFragment). The first page of each is loaded here and handed to its tab.
 */
public class MyTopicPlusActivity extends BaseActivity implements TopicDiscussView, TopicFollowView {

    private TextView discussTab;
    private TextView followTab;
    private TopicPresenter discussPresenter;
    private TopicPresenter followPresenter;
    private Fragment discussFragment;
    private Fragment followFragment;
    /** The tab the user chose; a list that arrives later shows only if its tab is the chosen one. */
    private boolean followChosen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_topic_plus;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.my_topic_title);
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        discussTab = (TextView) findViewById(R.id.tv_my_topic_discuss_tab);
        followTab = (TextView) findViewById(R.id.tv_my_topic_follow_tab);
        discussTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored before showing. If this tab's list hasn't arrived yet,
                // showTab returns on null and the later answer shows itself.
                followChosen = false;
                showTab(discussFragment);
            }
        });
        followTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followChosen = true;
                showTab(followFragment);
            }
        });
    }

    @Override
    protected void initData() {
        String uid = getAccountInfo() != null ? getAccountInfo().getUid() + "" : "";
        // The casts pick the TopicPresenter constructor for each view type; the activity
        // implements both interfaces, so an uncast this would be ambiguous.
        discussPresenter = new TopicPresenter(this, (TopicDiscussView) this);
        followPresenter = new TopicPresenter(this, (TopicFollowView) this);
        // Without a uid, the discussion list is requested for "-1" while the follow list gets the
        // empty uid as it is. Both lists start at page "0".
        discussPresenter.loadDiscussList(uid.isEmpty() ? "-1" : uid, "0");
        followPresenter.loadList(uid, "0");
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse result) {
        Bundle args = new Bundle();
        // The list is copied into an ArrayList, which is Serializable, and a missing answer or
        // list becomes an empty one, so the fragment always receives a list.
        args.putSerializable("my_topic_discuss_list_data", result != null && result.getList() != null
                ? new ArrayList<>(result.getList()) : new ArrayList<TopicDetailDiscussListResponse.ListEntity>());
        args.putBoolean("isHasTopicDetail", true);
        // Each answer replaces the stored fragment, and the tab click handler uses whatever is
        // stored at that moment.
        discussFragment = new MyTopicDiscussFragment();
        discussFragment.setArguments(args);
        if (!followChosen) {
            showTab(discussFragment);
        }
    }

    @Override
    public void getTopicFollow(TopicListBean result) {
        Bundle args = new Bundle();
        args.putSerializable("my_topic_follow_list_data", result != null && result.getList() != null
                ? new ArrayList<>(result.getList()) : new ArrayList<TopicListBean.ListBean>());
        args.putSerializable("column_name", getString(R.string.my_topic_title));
        followFragment = new MyTopicFollowFragment();
        followFragment.setArguments(args);
        if (followChosen) {
            showTab(followFragment);
        }
    }

    private void showTab(Fragment fragment) {
        if (fragment == null || isFinishing()) {
            return;
        }
        // Selection follows fragment identity, so the tab highlights match the fragment just
        // placed.
        discussTab.setSelected(fragment == discussFragment);
        followTab.setSelected(fragment == followFragment);
        // commitAllowingStateLoss lets an answer that arrives after the activity's state was saved
        // still commit instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_topic_container, fragment).commitAllowingStateLoss();
    }

    /**
     * The loading and error callbacks are empty, so a failed load simply leaves its tab without a
     * fragment.
     */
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
    public void showError(String toast) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenters' view fields, so pending list answers no longer build
        // fragments for this activity.
        discussPresenter.detachView();
        followPresenter.detachView();
    }
}
