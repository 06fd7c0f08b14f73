/*
 * Runs the home screen's side drawer, which has a header with avatar, nickname, score and share
 * button above a list of entries that each open another screen. onCreate builds the entry list
 * from two resource arrays, and onCreateView binds and themes the views and installs the list's
 * click dispatch. setUp, called by the home activity, supplies that activity and the DrawerLayout.
 * Opening the drawer loads account data into the header once, while setInteraction and a sticky
 * EventBus event toggle the entry badges. The activity, context and drawer fields stay null until
 * setUp runs, so the click, adapter and account methods depend on it.
 */
package com.galvovex.jingmen.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.activity.BaoLiaoActivity;
import com.galvovex.jingmen.askbarPlus.ui.MyAskBarPlusActivity;
import com.galvovex.jingmen.base.PermissionActivity;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.digital.epaper.ui.EpapaerActivity;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.memberCenter.beans.AccountBaseInfo;
import com.galvovex.jingmen.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.memberCenter.ui.PersonalInfoActivity;
import com.galvovex.jingmen.memberCenter.ui.SettingActivity;
import com.galvovex.jingmen.search.ui.SearchNewsActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.view.CircleImageView;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {
    /**
     * Set only by setUp; onClick, the list adapter and the account methods dereference it, so they
     * need setUp to have run first.
     */
    private HomeActivity activity;
    private Context context;
    private NavigationDrawerCallbacks callbacks;

    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout drawerLayout;
    private View drawerView;
    /**
     * Mirrors the persisted navigation_drawer_learned preference and becomes true the first time
     * the drawer is opened.
     */
    private boolean userLearnedDrawer;
    private boolean fromSavedInstanceState;
    /**
     * Guards loadAccountInfo so the header is filled from the account only once; being public,
     * code outside this class may clear it so the next drawer opening refills the header.
     */
    public boolean accountLoaded = false;
    @Bind(R.id.list_left_drawer)
    ListView listLeftDrawer;
    private NavigationAdapter navigationAdapter;
    private String emptyValue = "";
    private int selectedPosition = 0;
    /**
     * Holds all entries parsed from resources, sorted by order; visibleItems holds only the
     * enabled ones in the same order and is what the adapter and click handler index.
     */
    private ArrayList<NavigationItem> allItems = new ArrayList<>();
    private ArrayList<NavigationItem> visibleItems = new ArrayList<>();
    private boolean initialized = false;
    @Bind(R.id.login_head_left)
    CircleImageView loginHeadLeft;

    @Bind(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg;
    @Bind(R.id.title_nickname_left)
    TextView titleNicknameLeft;
    @Bind(R.id.tv_user_score)
    TextView tvUserScore;
    @Bind(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;
    @Bind(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @Bind(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;
    /**
     * Theme settings read from the application object: themeGray 1 selects grey, 0 a parsed custom
     * colour, and any other value the default theme colour.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Recomputed in onCreateView and again for every list row from themeData.
     */
    int themeColor = 0;

    /**
     * Handles the four header views; every branch first returns early on a fast repeat click via
     * ClickGuard.
     */
    @OnClick({R.id.login_head_left, R.id.title_nickname_left, R.id.tv_shareto_friend,R.id.tv_user_score})
    public void onClick(View paramView) {
        Intent localIntent = new Intent();
        switch (paramView.getId()) {
            case R.id.login_head_left:
            case R.id.title_nickname_left:
                if (ClickGuard.isFastClick()) return;
                // When logged in, a user type above zero with no mobile number goes to the
                // phone-binding screen if the isMustBingPhone resource is "1", otherwise to
                // personal info; a logged-out user goes to login.
                if (activity.readApp.isLogins) {
                    if ((activity.getAccountInfo() != null) && (activity.getAccountInfo().getuType() > 0)  && (StringUtils.isEmpty(activity.getAccountInfo().getMobile())) && getResources().getString (R.string.isMustBingPhone).equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        localIntent.putExtras(bundle);
                        localIntent.setClass(context, NewRegisterActivity2.class);
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString (R.string.please_bing_phone_msg));
                    }else{
                        localIntent.setClass(context, PersonalInfoActivity.class);
                    }
                } else {
                    localIntent.setClass(context, NewLoginActivity.class);
                }
                activity.startActivity(localIntent);
                break;

            case R.id.tv_user_score:
                if (ClickGuard.isFastClick()) return;

                // The score page needs a uid, so both login and loaded account data are required;
                // otherwise login opens with isdetail set.
                if (activity.readApp.isLogins && activity.getAccountInfo() != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    int nowUserId = activity.getAccountInfo().getUid();
                    String postFixSid = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                    // Example: base URL B, uid 42 and sid S give B/myScore?uid=42&sid=S.
                    String url = AppConfig.getInstance().getBaseUrl() + "/myScore?uid=" + nowUserId + "&sid=" + postFixSid;

                    bundle.putString("url", url);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);
                    bundle.putString("columnName", "" + activity.getResources().getString(R.string.scoreMallUnit));
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                } else {
                    localIntent.setClass(context, NewLoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    localIntent.putExtras(bundle);
                    activity.startActivity(localIntent);
                }
                break;

            case R.id.tv_shareto_friend:
                if (ClickGuard.isFastClick()) return;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Without account data the share page still opens, with uid 0, an empty invite
                // code and an invite count of 0.
                int account_uid = 0;
                String inviteCode = "";
                int inviteNum = 0;
                if (activity.getAccountInfo() != null) {
                    account_uid = activity.getAccountInfo().getUid();
                    inviteCode = activity.getAccountInfo().inviteCode;
                    inviteNum = activity.getAccountInfo().getInviteNum();
                }
                String deviceID = "";
                String postSID = ReaderApplication.getInstace().getResources().getString(R.string.post_sid);
                // The address is the fixed H5 base with its api/ segment removed, followed by sid,
                // uid, invite code and invite count as query parameters.
                String url = "https://h5.portal.example/api/".replace ("api/","") + "invitecode?sid=" + postSID + "&uid=" + account_uid + "&code=" + inviteCode +"&inviteNum="+inviteNum;
                // Any exception from the push client or the signing step is swallowed, and the
                // page opens with the URL as built up to that point.
                try {
                    // The push client id serves as the device id; an empty or missing one is kept
                    // as an empty string.
                    if(StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))){
                        deviceID = "";
                    }else{
                        deviceID = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
                    }
                    String xkycode = "";
                    String sign = SignUtil.encrypt(xkycode, deviceID);
                    LogUtil.log("NavigationDrawerFragment", "NavigationDrawerFragment-xky_deviceid-"+deviceID);

                    if (url.contains("xky_deviceid") || url.contains(xkycode)) {

                    } else {
                        url += "&xky_deviceid=" + deviceID + "" + sign;
                    }
                } catch (Exception ex) {
                }
                bundle.putString("url", url);
                bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");
                intent.putExtras(bundle);
                intent.setClass(context, com.galvovex.jingmen.home.ui.HomeInviteCodeWebViewActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores whether the user has opened the drawer before, so the first-open handling in
        // setUp runs only once across sessions.
        userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("navigation_drawer_learned", false);
        // On re-creation the position saved by onSaveInstanceState is read back under the same
        // key.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            fromSavedInstanceState = true;
        }
        // Registered before any view exists, so a sticky score event can arrive while the adapter
        // is still null; onDetach unregisters.
        EventBus.getDefault().register(this);
        // Builds the entry lists here, before onCreateView creates the adapter that reads them.
        initNavigationItems();
    }

    /**
     * Each home_left_name entry is a comma-separated record of name, icon key, enabled flag and
     * integer order. For example "A,icon_a,1,2" gives an enabled item A with order 2 and the first
     * home_left_icons drawable whose full resource name contains icon_a. An entry whose key
     * matches no icon is dropped, an entry without a second field throws, and a non-numeric order
     * throws NumberFormatException.
     */
    private void initNavigationItems() {
        Resources resources = getResources();

        TypedArray mIcon = getResources().obtainTypedArray(R.array.home_left_icons);

        String navTexts[] = resources.getStringArray(R.array.home_left_name);
        for (int i = 0; i < navTexts.length; i++) {
            for (int j = 0; j < mIcon.length(); j++) {
                String[] str = navTexts[i].split(",");
                // Matching is by substring of the full resource name, so a short key can match a
                // longer icon name that appears earlier in the array.
                if (mIcon.getResources().getResourceName(mIcon.getResourceId(j, 0)).contains(str[1])) {
                    NavigationItem navigationItem = new NavigationItem(str[0], mIcon.getResourceId(j, 0), mIcon.getResources().getResourceName(mIcon.getResourceId(j, 0)), str[2].equals("1"), Integer.valueOf(str[3]), false);
                    allItems.add(navigationItem);
                    // Stops at the first matching icon, so each text entry yields at most one
                    // item.
                    break;
                } else {
                    LogUtil.log("NavigationDrawerFragment", "NavigationDrawerFragment123:" + mIcon.getResources().getResourceName(mIcon.getResourceId(j, 0)));
                    continue;
                }
            }
            LogUtil.log("NavigationDrawerFragment", "NavigationDrawerFragment,name:" + i + "," + "");
        }

        // Sorts ascending by order; entries with equal order keep their parsed order because
        // Collections.sort is stable.
        Collections.sort(allItems, new Comparator<NavigationItem>() {
            @Override
            public int compare(NavigationItem item, NavigationItem otherItem) {
                return compareByOrder(item, otherItem);
            }

            public int compareByOrder(NavigationItem onewidget, NavigationItem towidget) {
                if (onewidget.getOrder() == towidget.getOrder()) {
                    return 0;
                }
                return onewidget.getOrder() - towidget.getOrder();
            }
        });

        // The typed array is recycled only after all icon ids have been read, since it must not be
        // used after recycle.
        mIcon.recycle();
        //首页左侧栏是否启用
        for (int i = 0; i < allItems.size(); i++){
            // Disabled entries stay in allItems but are never displayed or clickable.
            if (allItems.get(i).isEnabled()) {
                visibleItems.add(allItems.get(i));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container; ButterKnife then fills the header fields,
        // which stay set until onDestroyView unbinds them.
        View view = layoutInflater.inflate(R.layout.drawer_home, container, false);
        ButterKnife.bind(this, view);

        // Example: themeGray 0 with themeColor "#FF0000" makes the score outline and text red; a
        // malformed colour string makes Color.parseColor throw.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        // A rounded outline one pixel wide in the theme colour with no fill, drawn behind the
        // score text.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setCornerRadius(30);
        myGrad.setStroke(1, themeColor);
        tvUserScore.setBackgroundDrawable(myGrad);
        tvUserScore.setTextColor(themeColor);



        GradientDrawable myGrad1 = new GradientDrawable();
        myGrad1.setCornerRadius(10);
        myGrad1.setStroke(1, themeColor);
        tv_shareto_friend.setBackgroundDrawable(myGrad1);
        tvShareToFriend.setTextColor(themeColor);

        // The share icon is first tinted to the theme colour; in grey mode the Glide load below
        // replaces it with a greyscale copy once loading finishes.
        Drawable shareIcon = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_share_blue)
                , ColorStateList.valueOf(themeColor));
        ivShareToFriend.setImageDrawable(shareIcon);
        if (themeData.themeGray == 1) {
            //置灰
            Glide.with(this)
                    .load(R.drawable.icon_share_blue)
                    .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(context).getBitmapPool()))
                    .into(ivShareToFriend);
            // Saturation 0 makes a colour filter that greys the avatar and its background,
            // including images loaded into them later.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
            loginHeadLeft.setColorFilter(grayColorFilter);
            loginHeadLeftBg.setColorFilter(grayColorFilter);
        }

        navigationAdapter = new NavigationAdapter();
        listLeftDrawer.setAdapter(navigationAdapter);

        // Dispatch compares the item's display name with string resources, so a name that matches
        // none of them does nothing when clicked. The intent and bundle are final so the
        // permission callback can still fill them.
        listLeftDrawer.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The position indexes visibleItems, the same list the adapter shows.
                final NavigationItem navigationItem = visibleItems.get(i);
                final Intent intent = new Intent();
                final Bundle bundle = new Bundle();
                String name = navigationItem.getName();
                if (name.equals(getString(R.string.navigation_left_jifen))) {
                    if (ClickGuard.isFastClick()) return;
                    // This entry starts no screen itself; it hands off to the activity's
                    // getMalllUrlInfo.
                    activity.getMalllUrlInfo();
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_jifen));
                } else if (name.equals(getString(R.string.navigation_left_youzan))) {//有赞商城
                    if (ClickGuard.isFastClick()) return;
                    intent.setClass(context, HomeYouZanWebViewActivity.class);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_youzan));
                } else if (name.equals(getString(R.string.navigation_left_active))) {//互动
                    if (ClickGuard.isFastClick()) return;
                    intent.setClass(context, MyInteractionActivity.class);
                    // Passes along the counts last given to setInteraction, when there are any.
                    if (interaction != null) {
                        intent.putExtra("interaction", interaction);
                    }
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_active));
                } else if (name.equals(getString(R.string.navigation_left_comment))) {//我的跟评

                    // This entry and the ask-bar entry need a logged-in user with account data;
                    // otherwise a toast is shown and login opens. Neither branch has a ClickGuard
                    // check.
                    if (!activity.readApp.isLogins || activity.getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                    intent.setClass(context, MyMemberCenterActivity.class);
                    // mctype selects the member centre page to show: 1 in this branch and 4 in the
                    // favourites branch below.
                    bundle.putInt("mctype", 1);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_comment));
                } else if (name.equals(getString(R.string.navigation_left_collect))) {//我的收藏
                    if (ClickGuard.isFastClick()) return;
                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_collect));
                } else if (name.equals(getString(R.string.navigation_left_askbar))) {//我的问吧
                    if (!activity.readApp.isLogins || activity.getAccountInfo() == null) {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_login));
                        intent.setClass(context, NewLoginActivity.class);
                        activity.startActivity(intent);
                        return;
                    }
                    intent.setClass(context, MyAskBarPlusActivity.class);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_askbar));
                } else if (name.equals(getString(R.string.navigation_left_search))) {//搜索
                    if (ClickGuard.isFastClick()) return;
                    intent.putExtra("columnId", "0");
                    intent.setClass(context, SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_search));
                } else if (name.equals(getString(R.string.navigation_left_pager))) {//电子报
                    if (ClickGuard.isFastClick()) return;
                    intent.setClass(context, EpapaerActivity.class);
                    bundle.putString("leftOrTab", "0");
                    bundle.putBoolean("isHomeLeft", true);
                    bundle.putBoolean("isBackVisible", true);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_pager));
                } else if (name.equals(getString(R.string.navigation_left_baoliao))) {
                    if (ClickGuard.isFastClick()) return;
                    intent.setClass(context, BaoLiaoActivity.class);
                    intent.putExtra("isHomeLeft", true);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_baoliao));
                } else if (name.equals(getString(R.string.navigation_left_setting))) {//设置
                    if (ClickGuard.isFastClick()) return;
                    intent.setClass(context, SettingActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_setting));
                } else if (name.equals(getString(R.string.navigation_left_qrc_scan))) {
                    // After the fast-click check, the host activity is cast to PermissionActivity;
                    // the scan screen opens only once camera permission is granted, and denial
                    // sends the user toward settings.
                    if (ClickGuard.isFastClick()) return;
                    ((PermissionActivity) getActivity()).checkPermissions(
                            new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onPermissionsGranted() {

                                    intent.setClass(context, ScanActivity.class);
                                    // With the use_ar flag on, AR extras are added with type 7 and
                                    // an empty key and path.
                                    if (getResources().getBoolean(R.bool.use_ar)) {
                                        bundle.putString("ar_key", "");
                                        bundle.putInt("ar_type", 7);
                                        bundle.putString("ar_path", "");
                                    }
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", getString(R.string.navigation_left_qrc_scan));
                                }

                                @Override
                                public void onPermissionsDenied() {
                                    ((PermissionActivity) getActivity()).onPermissionsGoSetting(getString(R.string.camera_can));
                                }
                            }, getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});

                } else if (name.equals(getResources().getString(R.string.navigation_left_about))) {
                    if (ClickGuard.isFastClick()) return;
                    intent.setClass(context, com.galvovex.jingmen.memberCenter.ui.AboutActivity.class);
                    startActivity(intent);
                    // This entry reports under the setting_use category rather than left_function
                    // like the others.
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));

                }

            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the logged-out score prompt until account data replaces it; it reads the
        // activity's resources, so setUp must have run before this callback.
        tvUserScore.setText(getResources().getString(R.string.login_make) + activity.getResources().getString(R.string.scoreMallUnit));
    }

    public boolean isDrawerOpen() {
        // Returns false before setUp, while drawerLayout is still null.
        return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
    }

    public void openDrawer() {
        // Does nothing when the drawer is already open; like closeDrawer, it needs the drawer
        // views from setUp.
        if (!isDrawerOpen())
            drawerLayout.openDrawer(drawerView);
    }

    public void closeDrawer() {
        if (isDrawerOpen())
            drawerLayout.closeDrawer(drawerView);
    }

    private AccountBaseInfo.InteractionEntity interaction;

    /**
     * Stores the counts for the interaction screen and updates badges. Null, or all four reply
     * counts at zero, clears every badge; any non-zero count turns on the interaction entry's
     * badge and leaves the others as they were. It needs the adapter, so it must be called after
     * onCreateView.
     */
    public void setInteraction(AccountBaseInfo.InteractionEntity interaction) {
        this.interaction = interaction;
        if (interaction != null) {
            if (interaction.getCommentReply() == 0 &&
                    interaction.getCouponReply() == 0 &&
                    interaction.getActivityReply() == 0 &&
                    interaction.getAskPlusReply() == 0
                    ) {
                for (NavigationItem ww : visibleItems) {
                    ww.setShowBadge(false);
                }
            } else {
                for (NavigationItem ww : visibleItems) {
                    if (ww.getName().equals(getString(R.string.navigation_left_active))) {
                        ww.setShowBadge(true);
                    }
                }
            }
        } else {
            for (NavigationItem ww : visibleItems) {
                ww.setShowBadge(false);
            }
        }
        navigationAdapter.notifyDataSetChanged();
    }

    public void setUp(final HomeActivity homeActivity, Toolbar toolbar, int fragmentId, DrawerLayout drawerLayout, String drawerLock) {
        activity = homeActivity;
        context = getContext();

        drawerView = homeActivity.findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        // "1" locks the drawer closed against user swipes; any other value, including null, leaves
        // it unlocked.
        if (drawerLock != null && drawerLock.equals("1")) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // Both overrides add work after the default open and close handling and return early once
        // the fragment is no longer added, since they use its context and resources.
        drawerToggle = new ActionBarDrawerToggle(getActivity(),
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }
                // The first opening is persisted so later sessions read true in onCreate.
                if (!userLearnedDrawer) {
                    userLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                    sp.edit().putBoolean("navigation_drawer_learned", true).apply();
                }
                homeActivity.invalidateOptionsMenu();

                // Every opening asks for a refresh, but loadAccountInfo fills the header only
                // while accountLoaded is false.
                loadAccountInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
            }
        };
        // With the toggle's own indicator off, the toolbar navigation listener below is what opens
        // the drawer.
        drawerToggle.setDrawerIndicatorEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the drawer through the layout directly, which works even when the lock
                // mode set above blocks user swipes.
                NavigationDrawerFragment.this.drawerLayout.openDrawer(drawerView);
            }
        });


        // Posted so the toggle syncs after the layout pass, when the drawer's restored open or
        // closed state is known.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });

        // The toggle also receives the drawer's state callbacks, which is how onDrawerOpened gets
        // to run.
        drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The callbacks interface declares no methods, so the cast only checks that the host
            // implements it; a host that does not fails here with a clearer message.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreate, so no events reach a detached fragment.
        EventBus.getDefault().unregister(this);
        callbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Needs setUp to have created the toggle before any configuration change.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; methods that touch header views must not run again until
        // onCreateView binds them anew.
        ButterKnife.unbind(this);
    }

    /**
     * A non-null account fills nickname, score and avatar, greyscaled in grey theme; null resets
     * nickname and avatar but leaves the score text unchanged. Unlike loadAccountInfo, this
     * ignores accountLoaded.
     */
    public void updateAccountInfo(Account account) {
        if (account != null) {
            titleNicknameLeft.setText(account.getNickName());
            tvUserScore.setText(account.getScores() + getResources().getString(R.string.scoreMallUnit));
            if (themeData.themeGray == 1) {
                Glide.with(activity)
                        .load(account.getFaceUrl())
                        .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(activity).getBitmapPool()))
                        .into(loginHeadLeft);
            } else {
                // In colour mode the default head image shows while the avatar loads.
                Glide.with(activity)
                        .load(account.getFaceUrl())
                        .asBitmap()
                        .placeholder(R.drawable.me_icon_head)
                        .into(loginHeadLeft);
            }
        } else {
            titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
            loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        }
    }

    /**
     * Restores the logged-out header; it does not clear accountLoaded, so loadAccountInfo stays a
     * no-op until that flag is reset.
     */
    public void resetAccountInfo() {
        titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
        loginHeadLeft.setImageResource(R.drawable.me_icon_head);
        tvUserScore.setText(activity.getResources().getString(R.string.login_left_info) + activity.getResources().getString(R.string.scoreMallUnit));
    }

    /**
     * Fills the header from the activity's account at most once; with no account, accountLoaded
     * stays false, so the next drawer opening tries again.
     */
    public void loadAccountInfo() {
        Account account = activity.getAccountInfo();
        if ((account != null) && (!accountLoaded)) {

            accountLoaded = true;

            int userScores = account.getScores();
            // Example: 120 points with unit text U shows 120U.
            tvUserScore.setText(userScores + activity.getResources().getString(R.string.scoreMallUnit));

            titleNicknameLeft.setText(account.getNickName());
            if (themeData.themeGray == 1) {
                Glide.with(activity)
                        .load(account.getFaceUrl())
                        .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(activity).getBitmapPool()))
                        .into(loginHeadLeft);
                // Grey mode also greyscales the header background image; colour mode leaves that
                // background as the layout set it.
                Glide.with(activity)
                        .load(R.drawable.user_header_bg)
                        .bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(activity).getBitmapPool()))
                        .into(loginHeadLeftBg);
            } else {
                Glide.with(activity)
                        .load(account.getFaceUrl())
                        .asBitmap()
                        .placeholder(R.drawable.me_icon_head)
                        .into(loginHeadLeft);
            }

            // Tags later behaviour reports with this user's id in string form.
            BehaviorReporter.getInstance().setUserId("" + account.getUid());
        }
    }

    /**
     * Holds one row's views; it is bound by ButterKnife on creation and stored as the row view's
     * tag.
     */
    static class ViewHolder {
        @Bind(R.id.left_item)
        TextView leftItem;
        @Bind(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @Bind(R.id.left_show_data)
        View leftShowData;
        @Bind(R.id.left_item_v)
        View leftItemV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Presents visibleItems in order and uses the row position as the item id.
     */
    private class NavigationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return visibleItems.size();
        }

        @Override
        public Object getItem(int i) {
            return visibleItems.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            // A row is inflated only when no recycled view is passed in; a recycled row reuses the
            // holder stored in its tag.
            if (view == null) {
                view = LayoutInflater.from(activity).inflate(R.layout.drawer_left_list_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Recomputes the theme colour for each row and stores it in the fragment's field.
            if (themeData.themeGray == 1) {
                themeColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                themeColor = Color.parseColor(themeData.themeColor);
            } else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
            // Background tint lists exist only from API 21, so on older devices the row marker
            // keeps its layout colour.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                ColorStateList colors;
                colors = BitmapUtils.createColorStateList(themeColor, themeColor, themeColor, themeColor);
                holder.leftItemV.setBackgroundTintList(colors);
            }

            holder.leftItem.setText(visibleItems.get(position).getName());

            // Row icons are tinted with the fixed leftUITextColor, not the theme colour.
            Drawable icon = BitmapUtils.tintDrawable(getResources().getDrawable(visibleItems.get(position).getIconResId())
                    , ColorStateList.valueOf(getResources().getColor(R.color.leftUITextColor)));
            holder.leftMyCommentIcon.setImageDrawable(icon);

            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a badge
            // line up.
            holder.leftShowData.setVisibility(visibleItems.get(position).isShowBadge()
                    ? View.VISIBLE : View.INVISIBLE
            );
            return view;
        }
    }

    /**
     * Because delivery is sticky and on the main thread, a score event posted before registration
     * still arrives right after onCreate registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserJiFenScore(EventMessages.ScoreEvent eb) {
        // A reset clears every badge and the stored interaction; the adapter null check covers
        // delivery before onCreateView.
        if (eb.reset) {
            for (NavigationItem ww : visibleItems) {
                ww.setShowBadge(false);
            }
            interaction = null;
            if (navigationAdapter != null) {
                navigationAdapter.notifyDataSetChanged();
            }
        }
        // Removing the sticky event keeps it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(eb);
    }

    /**
     * Declares no methods; onAttach only requires the host activity to implement it.
     */
    public static interface NavigationDrawerCallbacks {
    }
}
