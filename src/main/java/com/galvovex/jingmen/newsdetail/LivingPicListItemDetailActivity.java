/*
 * Shows one live item as a two-tab screen: a live-picture page and a comment list held in a
 * ViewPager, switched by two header tabs, with back, comment and share buttons. initData2 keeps
 * the extras bundle and the SeeLiving item that setupFragments, the statistics calls and sharing
 * later read. initStatusBar colors the status bar and styles the tab pair from the app-wide
 * ThemeData, and initData builds both fragments and wires the pager. Tab clicks call
 * updateTabState and move the pager, while swipes reach onPageSelected, which only flips the
 * selected flags.
 */
package com.galvovex.jingmen.newsdetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.base.CommentBaseActivity;
import com.galvovex.jingmen.comment.presenter.CommentPresenter2;
import com.galvovex.jingmen.comment.ui.CommentListFragment;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.newsdetail.bean.SeeLiving;
import com.galvovex.jingmen.newsdetail.fragments.DetailLivingPicFragment;
import com.galvovex.jingmen.newsdetail.model.ArticleStatModel;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;

public class LivingPicListItemDetailActivity extends CommentBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private boolean isMyComment = false;
    private boolean isFromGeTui = false;
    /**
     * Filled from the extras in initData2 and passed to the share counter; it is null when the
     * extra is absent.
     */
    public String columnFullName;
    private SeeLiving seeLiving;
    private DetailLivingPicFragment livingFragment;
    private CommentListFragment commentFragment;
    /**
     * Index 0 holds the live-picture fragment and index 1 the comment list; these positions match
     * the flags of updateTabState and the cases of onPageSelected.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private LivingPicListItemDetailActivity.LivingPicPagerAdapter pagerAdapter;

    /**
     * The extras bundle itself rather than a copy; setupFragments writes further keys into it and
     * then hands it to the comment fragment as its arguments.
     */
    private Bundle arguments;

    @Bind(R.id.living_list_item_detail_rl)
    RelativeLayout seeListItemRlay;
    @Bind(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @Bind(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;

    @Bind(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @Bind(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;
    @Bind(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @Bind(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @Bind(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;


    private int barColor;

    /**
     * The application object cast to ThemeData. themeGray 1 selects the grey look, 0 a custom
     * color parsed from themeColor, and any other value the theme_color resource. initStatusBar
     * may write into it, which changes what every other reader of this shared object sees.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showNetError() {

    }

    public void showException(String msg) {

    }

    /**
     * Refreshes the comment list only once setupFragments has created it; before that the call
     * does nothing.
     */
    @Override
    protected void setLoading2(boolean b) {
        if (commentFragment != null)
            commentFragment.refreshComments();
    }

    @Override
    protected void initData2(Bundle extras) {
        arguments = extras;
        seeLiving = (SeeLiving) extras.getSerializable("seeLiving");
        isMyComment = arguments.getBoolean("isMyComment");
        isFromGeTui = arguments.getBoolean("isFromGeTui");
        columnFullName = arguments.getString("columnFullName");
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * A right swipe closes the screen; the left swipe is ignored.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.living_list_item_detail_activity;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    /**
     * Reads the bound header views, so binding must already have filled them. The status-bar part
     * runs only on API 21 and above.
     */
    @Override
    protected void initStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves the window non-translucent,
            // and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the color set below paint the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Color.parseColor throws on a blank string. A custom theme with no color is therefore
            // switched to 2, so themeGray 0 with a blank themeColor ends up using theme_color,
            // here and in every later resolveThemeColor call.
            if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                themeData.themeGray = 2;
            }

            if (themeData.themeGray == 1) {
                barColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                barColor = Color.parseColor(themeData.themeColor);
            } else {
                barColor = getResources().getColor(R.color.theme_color);
            }

            StatusBarUtils.setStatusBarColor(this, barColor);
        }

        // Creates the presenter that the comment dialog opened from onClick submits through.
        commitCommentPresenterIml = new CommentPresenter2(this);

        // Grey mode builds the same shapes as the colored branch, with one_key_grey in place of
        // the theme color.
        if (themeData.themeGray == 1) {
            seeListItemRlay.setBackgroundColor(mContext.getResources().getColor(R.color.one_key_grey));

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            // GradientDrawable takes x,y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. Here the two left corners get radius 60 and the right ones 0, giving a
            // pill-shaped left half; shape1 below rounds only the two right corners, with radius
            // 30.
            shape.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            shape.setStroke(1, mContext.getResources().getColor(R.color.white));

            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            shape1.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            shape1.setStroke(1, mContext.getResources().getColor(R.color.white));


            // Passes the plain shape and the half-selected drawable to BitmapUtils.createSelector
            // for the Living tab; the discussing tab gets the mirrored right half.
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createSelector(mContext, shape, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.one_key_grey), mContext.getResources().getColor(R.color.one_key_grey), mContext.getResources().getColor(R.color.one_key_grey)));

            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createSelector(mContext, shape1, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));

            // Starts with the Living tab styled as selected. updateTabState sets both tabs'
            // backgrounds and text colors directly, replacing the ones assigned just above.
            updateTabState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        } else {
            // Every themeGray other than 1 reaches this branch; resolveThemeColor parses themeColor
            // only for 0 and uses theme_color otherwise.
            seeListItemRlay.setBackgroundColor(resolveThemeColor());

            GradientDrawable shape = new GradientDrawable();
            shape.setColor(resolveThemeColor());
            shape.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            shape.setStroke(1, mContext.getResources().getColor(R.color.white));

            GradientDrawable shape1 = new GradientDrawable();
            shape1.setColor(resolveThemeColor());
            shape1.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            shape1.setStroke(1, mContext.getResources().getColor(R.color.white));

            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtils.createSelector(mContext, shape, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected, R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtils.createColorStateList(mContext.getResources().getColor(R.color.white), resolveThemeColor(), resolveThemeColor(), resolveThemeColor()));

            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtils.createSelector(mContext, shape1, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected, R.drawable.shape_right_half_selected));

            updateTabState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }


    @Override
    protected void initData() {
        // Marks the Living tab selected before the adapter is attached, matching the pager's first
        // page, 0.
        seeListItemDetailBtnLiving.setSelected(true);
        setupFragments();
        // With only two pages, a limit of 1 keeps both fragments alive whichever page is shown.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        pagerAdapter=new LivingPicPagerAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(pagerAdapter);

        //记录用户行为
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));
        // Records the read only when BehaviorCheck.canRecord allows it. Like the call above, it
        // requires fileId to parse as an int, or Integer.valueOf throws NumberFormatException.
        recordReadIfAllowed();
        // Submits a view statistic for this item, keyed by fileId as a string.
        ArticleStatModel.getInstance().submitStat("" + seeLiving.fileId, "0", "0", "0");
    }

    /**
     * Must run before the adapter is created, because the adapter serves the fragments list
     * directly. The living fragment is added first so that it is page 0.
     */
    private void setupFragments() {
        livingFragment = new DetailLivingPicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("aid", seeLiving.fileId);
        // These keys go into the activity's extras bundle, not into the living fragment's own
        // bundle, and are written again below before that bundle becomes the comment fragment's
        // arguments. linkID must parse as an int.
        arguments.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        arguments.putInt("sourceType", 1);
        arguments.putInt("articleType", 6);
        arguments.putString("topic", seeLiving.title);
        livingFragment.setArguments(bundle);
        fragments.add(livingFragment);

        commentFragment = new CommentListFragment();
        arguments.putBoolean("showSubmitFrame", true);
        arguments.putBoolean("canReply", false);
        arguments.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        arguments.putInt("sourceType", 1);
        arguments.putInt("articleType", 6);
        arguments.putString("topic", seeLiving.title);
        // The comment fragment also receives every original extra, such as seeLiving and
        // isMyComment, because arguments is the extras bundle itself.
        commentFragment.setArguments(arguments);
        fragments.add(commentFragment);
    }

    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_comment, R.id.see_list_item_detail_share})
    @Override
    public void onClick(View v) {
        // Dispatches on view id. The five ids listed match the listeners attached in the view
        // binder, and any other id falls through with no effect.
        switch (v.getId()) {
            case R.id.see_list_item_detail_back:
                finish();
                break;
            case R.id.see_list_item_detail_btn_living:
                // Restyles the tabs first, then moves the pager; setCurrentItem fires
                // onPageSelected only when the page actually changes.
                updateTabState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_btn_discussing:
                updateTabState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
            case R.id.see_list_item_detail_comment:
                Intent intent = new Intent();
                // A logged-out user is sent to login with flags that mark the request as coming
                // from a detail page, and no comment dialog opens.
                if (!readApp.isLogins) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), mContext.getResources().getString(R.string.please_login));
                } else {
                    // Phone binding is enforced only for an account whose uType is above 0, that
                    // has no mobile number, while the isMustBingPhone resource equals "1". In that
                    // case the user goes to the registration screen and the break skips the
                    // dialog.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
                        if (StringUtils.isBlank(getAccountInfo().getMobile()) && getResources().getString(R.string.isMustBingPhone).equals("1")) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewRegisterActivity2.class);
                            startActivity(intent);
                            ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.please_bing_phone_msg));
                            break;
                        }
                    }
                    // Every logged-in user not stopped by the phone check reaches the comment
                    // dialog.
                    showCommentComit(false);
                    mMyBottomSheetDialog.showDialog();
                }
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only flips the selected flags for positions 0 and 1. Backgrounds and text colors stay as
        // updateTabState last set them, so a swipe does not restyle the tabs.
        if (position == 0) {
            seeListItemDetailBtnLiving.setSelected(true);
            seeListItemDetailBtnDiscussing.setSelected(false);
        } else if (position == 1) {
            seeListItemDetailBtnLiving.setSelected(false);
            seeListItemDetailBtnDiscussing.setSelected(true);

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the fragments created in setupFragments rather than creating new ones per position,
     * so getCount is 2 after setup and 0 before.
     */
    private class LivingPicPagerAdapter extends FragmentStatePagerAdapter {


        public LivingPicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private void recordReadIfAllowed() {
        if (BehaviorCheck.canRecord(mContext))
            BehaviorCheck.recordRead(mContext, Integer.valueOf(seeLiving.fileId));
    }

    /**
     * Re-parses themeColor on every call when themeGray is 0; every other value, including the 2
     * written by initStatusBar, yields theme_color.
     */
    private int resolveThemeColor() {
        return themeData.themeGray == 0 ? Color.parseColor(themeData.themeColor) : mContext.getResources().getColor(R.color.theme_color);
    }

    /**
     * 0表示直播选中，1表示讨论选中
     * @param seeListItemDetailBtnLiving
     * @param seeListItemDetailBtnDiscussing
     * @param flag
     */
    private void updateTabState(TextView seeListItemDetailBtnLiving, TextView seeListItemDetailBtnDiscussing, int flag) {
        // For example, flag 1 in the colored theme gives the Living tab a filled theme-colored
        // left pill with white text, and the discussing tab the selected right half with
        // theme-colored text. Flag 0 mirrors this, and any other flag changes nothing.
        switch (flag) {
            case 0:
                seeListItemDetailBtnLiving.setSelected(true);
                seeListItemDetailBtnDiscussing.setSelected(false);

                // The parameters shadow the bound fields of the same names, so this styles
                // whichever TextViews are passed in.
                if (themeData.themeGray == 1) {
                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    shape1.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    shape1.setStroke(1, mContext.getResources().getColor(R.color.white));

                    seeListItemDetailBtnLiving.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    seeListItemDetailBtnLiving.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));

                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(shape1);
                    seeListItemDetailBtnDiscussing.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(resolveThemeColor());
                    shape1.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    shape1.setStroke(1, mContext.getResources().getColor(R.color.white));

                    seeListItemDetailBtnLiving.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_left_half_selected));
                    seeListItemDetailBtnLiving.setTextColor(resolveThemeColor());

                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(shape1);
                    seeListItemDetailBtnDiscussing.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                break;
            case 1:
                seeListItemDetailBtnLiving.setSelected(false);
                seeListItemDetailBtnDiscussing.setSelected(true);
                if (themeData.themeGray == 1) {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    shape.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    shape.setStroke(1, mContext.getResources().getColor(R.color.white));

                    seeListItemDetailBtnLiving.setBackgroundDrawable(shape);
                    seeListItemDetailBtnLiving.setTextColor(mContext.getResources().getColor(R.color.white));

                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    seeListItemDetailBtnDiscussing.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                } else {
                    GradientDrawable shape = new GradientDrawable();
                    shape.setColor(resolveThemeColor());
                    shape.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    // In this branch the left pill's stroke uses the theme color, while every
                    // other shape here has a white stroke.
                    shape.setStroke(1, resolveThemeColor());

                    seeListItemDetailBtnLiving.setBackgroundDrawable(shape);
                    seeListItemDetailBtnLiving.setTextColor(mContext.getResources().getColor(R.color.white));

                    seeListItemDetailBtnDiscussing.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_right_half_selected));
                    seeListItemDetailBtnDiscussing.setTextColor(resolveThemeColor());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Reads livingFragment, so it needs setupFragments to have run. For fileId 123 the link is the
     * base URL followed by /live_detail?newsid=123_ and the post_sid string.
     */
    public void shareShow() {
        String mUrl_share = AppConfig.getInstance().getBaseUrl() + "/live_detail?newsid=" + seeLiving.fileId + "_" +
                getResources().getString(R.string.post_sid);
        //统计分享数
        ShareHelper.getInstance(this).commitShareCount(columnFullName, seeLiving.fileId + "", "0", "3");
        // A blank summary or top image URL from the living fragment is passed as an empty string,
        // and the title comes from seeLiving.
        ShareHelper.getInstance(this).showShare(StringUtils.isBlank(livingFragment.getContent3()) ? "" : livingFragment.getContent3(), seeLiving.title, "",
                StringUtils.isBlank(livingFragment.getTopImageUrl()) ? "" : livingFragment.getTopImageUrl(), mUrl_share, (WebView) null);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected String getTitleText() {
        // Fixed title text for this screen.
        return "直播";
    }
}
