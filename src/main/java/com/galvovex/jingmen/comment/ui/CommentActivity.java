/*
 * Screen that hosts a CommentListFragment and lets the user open a comment-input dialog. initData2
 * stores the incoming bundle, which later serves both as the source of the isInput flag and as the
 * fragment's arguments. initView picks the progress colour from the shared theme data, attaches
 * the fragment once, and creates the presenter. The comment button first checks login and, when
 * configured, phone binding before showing the input dialog.
 */
package com.galvovex.jingmen.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.CommentBaseActivity;
import com.galvovex.jingmen.comment.presenter.CommentPresenter2;
import com.galvovex.jingmen.memberCenter.ui.NewLoginActivity;
import com.galvovex.jingmen.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.jingmen.util.DensityUtil2;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity{

    /**
     * Found or created in initView, used by setLoading2 to refresh, and set to null in onDestroy.
     */
    public CommentListFragment commentListFragment;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img_btn_comment)
    ImageView imgBtnComment;
    @Bind(R.id.v_comment_content)
    View vCommentContent;
    /**
     * Shared theme state held by the application object. initView may write themeGray back into
     * it, so the change is visible app-wide.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int progressColor;
    private Bundle inputExtras;
    private Bundle fragmentArguments;

    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    /**
     * The flag is ignored: every call asks the fragment to refresh its comments, if it exists.
     */
    @Override
    protected void setLoading2(boolean b) {
        if(commentListFragment!=null){
            commentListFragment.refreshComments();

        }
    }


    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Both fields point to the same Bundle, so the launch flags and the fragment arguments are
        // one object.
        inputExtras = savedInstanceState;
        fragmentArguments = savedInstanceState;
    }

    @OnClick({R.id.img_back, R.id.img_btn_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back closes the screen.
            case R.id.img_back:
                this.finish();

                break;
            case R.id.img_btn_comment:
                Intent intent = new Intent();
                // Not logged in sends the user to the login screen. Logged in either forces phone
                // binding or opens the input dialog.
                if (readApp.isLogins) {
                    // 需要绑定手机号时先跳转到绑定页面
                    if (getAccountInfo() != null &&
                            getAccountInfo().getuType()>0
                            &&StringUtils.isBlank( getAccountInfo().getMobile() )&& getResources().getString(R.string.isMustBingPhone).equals("1")) {
                        // This branch runs when the account's uType is above 0, its mobile is
                        // blank and the isMustBingPhone resource equals "1". It opens the register
                        // screen in bind mode instead of commenting.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewRegisterActivity2.class);
                        startActivity(intent);
                        ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.please_bing_phone_msg));
                    } else {
                        // The dialog content is prepared before the dialog is shown.
                        showCommentComit(false);
                        mMyBottomSheetDialog.showDialog();

                    }

                } else {
                    intent.setClass(mContext, NewLoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showMessage(ReaderApplication.getInstace().getApplicationContext(),mContext.getResources().getString(R.string.please_login));
                }
                break;
        }
    }



    @Override
    protected boolean hasCustomToolbar(){
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
    @Override
    protected String getTitleText() {
        return null;
    }
    @Override
    protected void initView(){
        // Example: themeGray 0 with a blank themeColor would make Color.parseColor fail. The code
        // switches it to 2, which then selects the theme_color resource.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        // 1 gives the grey colour, 0 parses the configured hex colour, and any other value gives
        // the default theme colour.
        if (themeData.themeGray == 1) {
            progressColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            progressColor = Color.parseColor(themeData.themeColor);
        } else {
           progressColor = getResources().getColor(R.color.theme_color);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Reuses a fragment already in the container, such as one restored by the FragmentManager,
        // so it is not added twice.
        commentListFragment = (CommentListFragment) supportFragmentManager.findFragmentById(R.id.comment_fragment_container);
        if(commentListFragment==null){
            commentListFragment = new CommentListFragment();
            commentListFragment.setArguments(fragmentArguments);

            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.comment_fragment_container,
                            commentListFragment)
                    .commit();
        }

        // The presenter receives this activity as its view for the commit-comment callbacks.
        commitCommentPresenterIml = new CommentPresenter2(this);
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The status bar is made translucent, so the content would otherwise start under it.
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setStatusBarTextMode(this);
        // 按状态栏高度调整内容视图
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = getResources().getDimensionPixelSize(resourceId);
            DensityUtil2.setViewHeight(vCommentContent, height);
        }
    }

    @Override
    public void showLoading(){
        // The tint is reapplied each time the bar is shown, using the colour chosen in initView.
        contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(progressColor));
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading(){
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * The error callbacks have empty bodies, so errors reported here produce no UI.
     */
    public void showException(String toast){

    }
    @Override
    public void showError(String toast){

    }
    @Override
    public void showNetError(){

    }

    @Override
    protected void initData(){
        // When the launch bundle sets isInput, the comment dialog opens as soon as the screen
        // loads. The default is false. inputExtras must be non-null here.
        Boolean isInput = inputExtras.getBoolean("isInput", false);
        if(isInput){
            showCommentComit(false);
            mMyBottomSheetDialog.showDialog();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the fragment reference after the base class has torn down.
        this.commentListFragment=null;

    }
}
