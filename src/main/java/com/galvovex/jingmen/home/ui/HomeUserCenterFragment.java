/*
 * Runs the user-center panel, a list whose header shows either a login prompt or the user's
 * nickname, avatar and score. Two string and icon resource arrays become navigation entries, each
 * routed to its own screen on click. initViews registers with EventBus, builds the header and
 * calls initTabs before the adapter is created, because the adapter and the click handler share
 * the visibleTabs list. The scoreLoaded flag decides when the score text is redrawn. Score, login
 * and logout events keep the header current, and onDestroy unregisters from EventBus.
 */
package com.galvovex.jingmen.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.activity.BaoLiaoActivity;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.base.PermissionActivity;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.digital.epaper.ui.EpapaerActivity;
import com.galvovex.jingmen.home.ui.adapter.UserCenterAdapter;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.beans.AccountBaseInfo;
import com.galvovex.jingmen.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.jingmen.memberCenter.ui.SettingActivity;
import com.galvovex.jingmen.search.ui.SearchNewsActivity;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.WaveView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeUserCenterFragment extends BaseFragment {

    /**
     * The header added in initViews sits at list position 0, so every navigation row's list
     * position is one more than its index in visibleTabs.
     */
    @Bind(R.id.lvLeft)
    ListView myListView;
    UserCenterAdapter adapter = null;

    /**
     * Holds every entry parsed by initTabs, sorted by order, whether or not it is shown.
     */
    private ArrayList<NavigationItem> allTabs = new ArrayList<>();
    /**
     * The subset of allTabs flagged visible, in sorted order; the adapter is built with this same
     * list object and onItemClick indexes into it.
     */
    private ArrayList<NavigationItem> visibleTabs = new ArrayList<>();

    private WaveView waveView;
    private LinearLayout loginPromptLayout;
    private LinearLayout userInfoLayout;
    private TextView userNameText;
    private TextView userTagText;
    private TextView nicknameText;
    private ImageView avatarView;
    private ImageView scoreIcon;
    private TextView scoreText;
    private AccountBaseInfo.InteractionEntity interaction;

    /**
     * Set to true once the score text has been drawn for an account; refreshScore skips drawing
     * while it is true, and the score event handler resets it to force a redraw.
     */
    public boolean scoreLoaded = false;//积分
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_center;
    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected void initViews() {
        // Because the subscriber methods below are sticky, registering also delivers any sticky
        // login, logout or score event posted earlier; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        //--------header-----------
        View v = LayoutInflater.from(context).inflate(R.layout.view_user_header, null);
        // Passing false for isSelectable keeps the header from being treated as a clickable item.
        myListView.addHeaderView(v, null, false);
        waveView = (WaveView) v.findViewById(R.id.user_header_wv);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        waveView.setOnWaveAnimationListener(new WaveView.WaveAnimationListener() {
            @Override
            public void onWaveAnimation(float value) {
                // Keeps the bottom margin 12 pixels above the wave's current value, truncating the
                // float first, e.g. a value of 8.6 gives a margin of 20.
                layoutParams.setMargins(0, 0, 0, (int) value + 12);
            }
        });
        loginPromptLayout = (LinearLayout) v.findViewById(R.id.btn_user_no_login);

        userInfoLayout = (LinearLayout) v.findViewById(R.id.btn_user_has_login);
        userNameText = (TextView) v.findViewById(R.id.user_name);
        // All six header views get their own ViewClickListener, which dispatches on the clicked
        // view's id, so profile views and score views each share one behaviour.
        userNameText.setOnClickListener(new ViewClickListener());
        userTagText = (TextView) v.findViewById(R.id.user_tag_name);
        userTagText.setOnClickListener(new ViewClickListener());
        nicknameText = (TextView) v.findViewById(R.id.user_nickname);
        nicknameText.setOnClickListener(new ViewClickListener());
        avatarView = (ImageView) v.findViewById(R.id.user_header_icon);
        avatarView.setOnClickListener(new ViewClickListener());
        scoreIcon= (ImageView) v.findViewById(R.id.user_score_icon);
        scoreIcon.setOnClickListener(new ViewClickListener());

        scoreText = (TextView) v.findViewById(R.id.user_score);
        scoreText.setOnClickListener(new ViewClickListener());


        // Must run before the adapter is built below, since the adapter receives visibleTabs.
        initTabs();

        // Draws the header for whatever account is current when the view is built.
        refreshScore();

        adapter = new UserCenterAdapter(getActivity(), context, visibleTabs);
        myListView.setAdapter(adapter);
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Subtracting 1 skips the header row, e.g. list position 1 maps to visibleTabs
                // index 0.
                NavigationItem item = visibleTabs.get(position - 1);
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                String title = item.getName();

                // Each branch compares the item's name with a string resource, so names in
                // home_left_name must match those strings exactly; a name that matches no branch
                // does nothing. Every branch except the comment one returns early on a double
                // click reported by ClickGuard.
                if (title.equals(getString(R.string.navigation_left_jifen))){
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }
                    ((HomeActivity)getActivity()).getMalllUrlInfo();
                    ((HomeActivity)getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click",getString(R.string.navigation_left_jifen));
                    return;
                }
                if (title.equals(getString(R.string.navigation_left_youzan))){
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }
                    intent.setClass(context, HomeYouZanWebViewActivity.class);
                    startActivity(intent);
                    ((HomeActivity)getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click",getString(R.string.navigation_left_youzan));
                    return;
                }
                if (title.equals(getString(R.string.navigation_left_active))) {// 我的活动
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }
                    intent.setClass(context, MyInteractionActivity.class);
                    // interaction is only forwarded when it is non-null; this class never assigns
                    // it itself.
                    if (interaction != null) {

                        intent.putExtra("interaction", interaction);
                    }

                    startActivity(intent);
                    ((HomeActivity)getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click",getString(R.string.navigation_left_active));
                    return;

                }
                if (title.equals(getString(R.string.navigation_left_comment))) {// 我的评论
                    // Opening comments needs both the login flag and a stored account; otherwise
                    // the login screen opens with a please-login toast.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        intent.setClass(context, NewLoginActivity.class);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        return;
                    } else {
                        intent.setClass(context, MyMemberCenterActivity.class);
                        // mctype selects what MyMemberCenterActivity shows: 1 here for comments, 4
                        // in the collect branch.
                        extras.putInt("mctype", 1);
                        intent.putExtras(extras);
                        startActivity(intent);
                        ((HomeActivity)getActivity()).AnalysisColumnClickCount("left_function", "home_tab_select_click",getString(R.string.navigation_left_comment));
                        return;
                    }
                }
                if (title.equals(getString(R.string.navigation_left_collect))) {
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    extras.putInt("mctype", 4);
                    intent.putExtras(extras);
                    startActivity(intent);
                    ((HomeActivity)getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click",getString(R.string.navigation_left_collect));
                    return;
                }
                if (title.equals(getString(R.string.navigation_left_search))) {
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }
                    intent.putExtra("columnId", "0");
                    intent.setClass(context, SearchNewsActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                    ((HomeActivity)getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click",getString(R.string.navigation_left_search));
                    return;
                }
                if (title.equals(getString(R.string.navigation_left_pager))){
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }
                    intent.setClass(context,  EpapaerActivity.class);
                    // Marks the epaper screen as opened from this side list, with its back button
                    // visible.
                    extras.putString("leftOrTab","1");
                    extras.putBoolean("isHomeLeft",true);
                    extras.putBoolean("isBackVisible", true);
                    intent.putExtras(extras);
                    startActivity(intent);
                    ((HomeActivity)getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click",getString(R.string.navigation_left_pager));
                    return;
                }

                if (title.equals(getString(R.string.navigation_left_baoliao))) {
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }
                    intent.setClass(context, BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft",true);
                    intent.putExtras(extras);
                    startActivity(intent);
                    ((HomeActivity)getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click",getString(R.string.navigation_left_baoliao));
                    return;
                }

                if (title.equals(getString(R.string.navigation_left_setting))) {
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }
                    intent.setClass(context, SettingActivity.class);
                    intent.putExtras(extras);
                    startActivity(intent);
                    ((HomeActivity)getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click",getString(R.string.navigation_left_setting));
                    return;
                }

                if (title.equals(getString(R.string.navigation_left_qrc_scan))) {// 扫一扫
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }

                    ((PermissionActivity)getActivity()).checkPermissions(new PermissionActivity.PermissionCallback() {
                        @Override
                        public void onPermissionsGranted() {
                            intent.setClass(context, ScanActivity.class);
                            intent.putExtras(extras);
                            startActivity(intent);
                            ((HomeActivity)getActivity()).AnalysisColumnClickCount("tab_function", "home_tab_select_click",getString(R.string.navigation_left_qrc_scan));
                        }

                        @Override
                        public void onPermissionsDenied() {
                            ((PermissionActivity)getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                        }
                    },getString(R.string.camera_can),new String[]{Manifest.permission.CAMERA});
                    return;
                }

                if (title.equals(getString(R.string.navigation_left_yaoqing))) {// 邀请好友
                    if (ClickGuard.isDoubleClick()){
                        return;
                    }
                    Bundle b=new Bundle();
                    int uid=0;
                    String code="";
                    // Without an account uid stays 0 and code stays empty, so the invite page
                    // still opens, e.g. uid 42 with code AB gives base URL +
                    // /invitecode?sid=<post_sid>&uid=42&code=AB.
                    if(getAccountInfo()!=null)
                    {
                        uid = getAccountInfo().getUid();
                        code = getAccountInfo().inviteCode;
                    }
                    String sid=ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    b.putString("url", AppConfig.getInstance().getBaseUrl()+"/invitecode?sid="+sid+"&uid="+uid+"&code="+code);
                    b.putString("columnName",getResources().getString(R.string.share_invite_code));
                    b.putString("isInviteCode","1");
                    intent.putExtras(b);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化tabs,从资源文件中读取
     */
    public void initTabs() {

        // Orders entries by ascending order value, e.g. orders 3 and 1 compare as 2, so the entry
        // with order 1 comes first; equal orders give 0, and Collections.sort keeps such entries
        // in resource order.
        Comparator<NavigationItem> comparator = new Comparator<NavigationItem>() {
            @Override
            public int compare(NavigationItem object, NavigationItem t1) {
                return compareItems(object, t1);
            }

            public int compareItems(NavigationItem a, NavigationItem b) {
                return a.getOrder() != b.getOrder() ? a.getOrder() - b.getOrder() : 0;
            }
        };

        Resources res = getResources();
        // The TypedArray is recycled after the parsing loop and is not used afterwards.
        TypedArray ar = getResources().obtainTypedArray(R.array.home_tab_icons);

        //tab配置数组(大于未必显示)
        String[] localTabArr = res.getStringArray(R.array.home_left_name);

        for(int i=0 ; i<localTabArr.length ; i++)
        {
            // Scans icons in array order and keeps only the first whose full resource name
            // contains the entry's key; because this is a substring test, a short key can match an
            // earlier, longer icon name. An entry that matches no icon is dropped.
            for (int j= 0; j<ar.length();j++){
                String[] val = localTabArr[i].split(",");
                if (ar.getResources().getResourceName(ar.getResourceId(j, 0)).contains(val[1]))
                {
                    NavigationItem item = new NavigationItem(val[0],ar.getResourceId(j, 0),
                            ar.getResources().getResourceName(ar.getResourceId(j, 0)),(val[2].equals("1") || val[2].equals("2"))?true:false,Integer.valueOf(val[3]),false);
                    allTabs.add(item);
                    break;
                }
            }
        }
        // Sorting happens after all entries are added, so the visible list below inherits the
        // sorted order.
        Collections.sort(allTabs, comparator);
        ar.recycle();
        //取得显示的tab
        int ii=0;
        // Copies visible entries in order; calling initTabs again would append duplicates to both
        // lists, since neither is cleared.
        while (ii<allTabs.size()){
            if (allTabs.get(ii).isVisible()){
                visibleTabs.add(allTabs.get(ii));
            }
            ii++;
        }

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    protected void refreshData() {

    }

    /**
     * The header layouts are refreshed on every call, but the score text and reporter user id are
     * set only while scoreLoaded is false. That happens once after an account appears, and again
     * after each score event.
     */
    public void refreshScore() {
        // The header layout is updated on every call, even when the score is skipped below.
        Account account = getAccountInfo();
        refreshUserInfo(account);

        if (account != null) {
            if (!scoreLoaded) {
                scoreLoaded = true;
                int scoreNum = account.getScores();
                // Scores of 10000 and above are shown as whole ten-thousands followed by the two
                // strings, e.g. 25000 shows "2" and 19999 shows "1" because integer division
                // truncates; 9999 shows "9999" plus the unit.
                if (scoreNum >= 10000) {
                    int number = (scoreNum / 10000);
                    scoreText.setText(number + context.getResources().getString(R.string.login_left_login_score_value) + context.getResources().getString(R.string.scoreMallUnit));
                } else {
                    scoreText.setText(scoreNum + context.getResources().getString(R.string.scoreMallUnit));
                }
                // The behaviour reporter gets the uid as a string, only when the score is drawn.
                BehaviorReporter.getInstance().setUserId(""+account.getUid());
            }
        }
    }

    /**
     * Handles clicks on the header views that initViews wires to it; ids other than the six listed
     * fall through the switch and start nothing.
     */
    public class ViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.user_name:
                case R.id.user_tag_name:
                case R.id.user_nickname:
                case R.id.user_header_icon:
                    // Profile views check only the login flag, not whether an account is stored,
                    // unlike the score views below.
                    if (readApp.isLogins) {
                        intent.setClass(context, PersonalInfoActivity.class);
                    } else {
                        intent.setClass(context, NewLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                case R.id.user_score_icon:
                case R.id.user_score:
                    // Breaking here ignores the repeated click without opening anything.
                    if (ClickGuard.isDoubleClick()){
                        break;
                    }
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        intent.setClass(context, NewLoginActivity.class);
                        Bundle bundle = new Bundle();
                        // The login screen receives isdetail = true when it is opened from the
                        // score views.
                        bundle.putBoolean("isdetail", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), context.getResources().getString(R.string.please_login));
                        return;
                    } else {
                        Intent intent1 = new Intent();
                        Bundle b = new Bundle();
                        int uid = getAccountInfo().getUid();
                        String sid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                        // Builds the score page URL from the account uid and the post_sid string,
                        // e.g. uid 42 gives base URL + /myScore?uid=42&sid=<post_sid>.
                        b.putString("url", AppConfig.getInstance().getBaseUrl()+"/myScore?uid=" + uid + "&sid=" + sid);
                        b.putString("isInviteCode", "1");
                        b.putBoolean("isMall", true);
                        b.putString("columnName", "我的" + getActivity().getResources().getString(R.string.scoreMallUnit));
                        intent1.putExtras(b);
                        intent1.setClass(context, HomeInviteCodeWebViewActivity.class);
                        startActivity(intent1);
                    }
                    break;


            }
        }
    }

    public void refreshUserInfo(Account account) {
        // The user block shows only when an account exists and the login flag is set; otherwise
        // the login prompt shows. Neither path touches the score text.
        if (account != null && readApp.isLogins) {
            loginPromptLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            nicknameText.setText(account.getNickName());
            // Glide loads the avatar URL as a bitmap into avatarView, showing the default head
            // icon as the placeholder.
            Glide.with(context).load(account.getFaceUrl()).asBitmap().placeholder(R.drawable.me_icon_head).into(avatarView);
        } else {
            loginPromptLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * As a sticky subscriber this also receives the last score event posted before registration;
     * the event is removed after handling so a later registration does not apply the same change
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserJiFenScore(EventMessages.ScoreEvent event) {
        //更新本地积分
        Account account = getAccountInfo();
        if (account == null) {
            // With no account the event is dropped and nothing is saved or redrawn.
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }
        // A positive addScore is added first, then any totalScore of 0 or more overrides it. An
        // event carrying both ends at totalScore, while non-positive addScores and negative
        // absolute scores are ignored.
        if (event.addScore > 0) {
            account.setScores(account.getScores() + event.addScore);
        }
        if (event.totalScore >= 0) {
            account.setScores(event.totalScore);
        }

        // The updated account is serialized with Gson and passed to saveAccountInfo, so the new
        // score is stored beyond this fragment.
        Gson gson = new Gson();
        String accountJson = gson.toJson(account);
        saveAccountInfo(accountJson);

        // Clearing the flag makes refreshScore redraw the score text; without it the text would
        // keep the first value drawn.
        scoreLoaded = false;
        refreshScore();
        EventBus.getDefault().removeStickyEvent(event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshLoginInfo(EventMessages.LoginEvent event) {
        // Updates only the nickname, avatar and layout visibility; the score text is redrawn only
        // through refreshScore when scoreLoaded is false.
        refreshUserInfo(event.account);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void loginout(EventMessages.LogoutEvent event) {
        // Ignores the event's contents and refreshes the header from the account field, which this
        // class does not declare.
        refreshUserInfo(account);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews; unregistering stops event delivery to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This fragment does not show errors or loading states, so this and the overrides below do
     * nothing.
     */
    @Override
    public void showError(String msg) {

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
}
