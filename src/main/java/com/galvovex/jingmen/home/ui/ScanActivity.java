/*
 * Presents a scanner screen with two modes, QR code and AR, each shown in its own FrameLayout and
 * switched by the two bottom buttons. initView applies the theme colors to the toolbar and mode
 * buttons and puts a QrCodeFragment into the QR container. onClick then swaps in a new ARFragment
 * or QrCodeFragment, recolors the buttons and swaps the toolbar's help and gallery actions, with
 * scanMode recording the current mode. A gallery pick returns through onActivityResult as a file
 * path, and back presses and arFullScreen follow the ARFragment's full-screen state.
 */
package com.galvovex.jingmen.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.ar.bean.DuMixARConfig;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.ar.ARFragment;
import com.galvovex.jingmen.ar.ScanHelpActivity;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.util.BitmapUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * ar扫描
 */
public class ScanActivity extends BaseActivity {
    /**
     * Request code tying the gallery pick started in onClick to the result check in
     * onActivityResult.
     */
    private int pickRequestCode = 1001 ;

    @Bind(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @Bind(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @Bind(R.id.scan_qrcode)
    FrameLayout scanQrCode;
    @Bind(R.id.scan_ar)
    FrameLayout scanAr;
    @Bind(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @Bind(R.id.img_right_galley)
    TextView imgRightGalley;

    @Bind(R.id.ar_button)
    RelativeLayout arButton;

    @Bind(R.id.qrcode_button)
    RelativeLayout qrCodeButton;

    @Bind(R.id.ar_icon)
    ImageView arIcon;

    @Bind(R.id.ar_txt)
    TextView arTxt;

    @Bind(R.id.qrcode_icon)
    ImageView qrCodeIcon;

    @Bind(R.id.qrcode_txt)
    TextView qrCodeTxt;

    @Bind(R.id.scan_bottom)
    LinearLayout scanBottom;

    /**
     * Tint for the help icon and the gallery text, derived in initView from the toolbar icon
     * resource, the theme color and the gray-theme flag.
     */
    private int toolbarIconColor3 ;

    /**
     * The cast assumes the application context object implements ThemeData; otherwise this field
     * initializer throws ClassCastException when the activity is constructed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private ARFragment arFragment ;
    private QrCodeFragment qrCodeFragment ;

    /**
     * 1 means QR mode and 2 means AR mode; onClick compares against it so tapping the button of
     * the mode already shown rebuilds nothing.
     */
    private int scanMode = 1 ;

    /**
     * Assigned only inside the API 21+ branch of initView; on older devices it keeps the default
     * 0.
     */
    int  themeColor;


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan ;
    }

    @Override
    protected void initView() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared, so the status bar is
        // opaque, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the color set in
        // setStatusBarColorCompat show.
        if(Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // A themeGray of 1 picks the gray color and 0 parses the theme's color string, where
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. Any
            // other value falls back to the theme_color resource.
            if(themeData.themeGray ==1){
                themeColor=getResources().getColor(R.color.one_key_grey);
            }else if(themeData.themeGray ==0){
                themeColor = Color.parseColor(themeData.themeColor);
            }else {
                themeColor = getResources().getColor(R.color.theme_color);
            }
        }
        setStatusBarColorCompat();
        // When the toolbar icon resource is the same color as theme_color, icons follow the
        // runtime themeColor instead, so a parsed theme color replaces the built-in one. The gray
        // theme then overrides either choice with white.
        if(getResources().getColor(R.color.toolbar_icon_bg)==getResources().getColor(R.color.theme_color)){
            toolbarIconColor3=themeColor;
        }else {
            toolbarIconColor3=getResources().getColor(R.color.toolbar_icon_bg);
        }
        if(themeData.themeGray== 1){
            toolbarIconColor3 = getResources().getColor(R.color.white);
        }
        // The toolbar, its bottom line and all three toolbar buttons share scan_color, matching
        // the status bar color.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.scan_color));
        viewToolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightSubmit.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightGalley.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgLeftNavagationBack.setBackgroundColor(getResources().getColor(R.color.scan_color));

        // Start in QR mode; the mode switcher at the bottom is shown only when the use_ar flag is
        // true.
        scanQrCode.setVisibility(View.VISIBLE);
        scanAr.setVisibility(View.GONE);
        if(getResources().getBoolean(R.bool.use_ar)){
            scanBottom.setVisibility(View.VISIBLE);
        }else {
            scanBottom.setVisibility(View.GONE);
        }

        // The selected mode's icon and label are tinted with themeColor and the other mode's
        // white; onClick repeats this pattern, reversed, when switching.
        arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));

        arTxt.setTextColor(getResources().getColor(R.color.white));
        qrCodeTxt.setTextColor(themeColor);

        // INVISIBLE rather than GONE keeps the help button's space in the toolbar while it is
        // hidden in QR mode; the gallery action is offered only in this mode.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(toolbarIconColor3)));

        imgRightGalley.setVisibility(View.VISIBLE);
        imgRightGalley.setTextColor(toolbarIconColor3);

        if (scanQrCode != null) {
            scanMode = 1 ;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            qrCodeFragment = new QrCodeFragment();

            // The fragment receives the same extras the activity was started with; the ARFragment
            // created in onClick gets them too.
            Bundle bundle = getIntent().getExtras();
            qrCodeFragment.setArguments(bundle);

            transaction.replace(R.id.scan_qrcode, qrCodeFragment);

            transaction.commit();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setStatusBarColorCompat(){
        // LAYOUT_STABLE needs API 16 and setStatusBarColor needs API 21, hence the two separate
        // version checks.
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.scan_color));
        }
    }
    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.arcode_title);
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Resolves the picked gallery image to a file path through the MediaStore DATA column. The
     * path is posted sticky on the default EventBus, so QrCodeFragment, which registers again in
     * onResume after this runs, still receives it. A null cursor posts nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == pickRequestCode){
            if(resultCode == RESULT_OK){
                if(data != null) {
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);
                    if (cursor != null) {
                        // moveToFirst returns false for an empty result and getColumnIndex returns
                        // -1 if the column is missing; either case leaves picturePath null.
                        boolean hasRow = cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        boolean hasPath = hasRow && columnIndex >= 0;
                        String picturePath = hasPath ? cursor.getString(columnIndex) : null;
                        // Closed before posting, so the cursor is released whether or not a path
                        // was found.
                        cursor.close();

                        if (hasPath) {
                            EventBus.getDefault().postSticky(new EventMessages.PickedImageEvent(true, picturePath));
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.img_right_submit, R.id.img_right_galley ,R.id.ar_button ,R.id.qrcode_button })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ar_button:
                // The SDK app id and keys are set from string resources each time AR mode is
                // entered, before the ARFragment is created.
                if(scanMode != 2){
                    scanMode = 2 ;
                    DuMixARConfig.setAppId(getResources().getString(R.string.dumixar_app_id)); //设置appid
                    DuMixARConfig.setAPIKey(getResources().getString(R.string.dumixar_api_key)); //设置AP
                    DuMixARConfig.setSecretKey(getResources().getString(R.string.dumixar_secret_key)); //设置secrekey

                    scanAr.setVisibility(View.VISIBLE);
                    scanQrCode.setVisibility(View.GONE);

                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(themeColor)));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));

                    arTxt.setTextColor(themeColor);
                    qrCodeTxt.setTextColor(getResources().getColor(R.color.white));

                    // AR mode shows the help button and removes the gallery action from the
                    // layout.
                    imgRightSubmit.setVisibility(View.VISIBLE);

                    imgRightGalley.setVisibility(View.GONE);

                    if (scanAr != null) {
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();

                        // qrCodeFragment holds the QR fragment created in initView or by the QR
                        // branch below, and it is removed before the AR fragment takes its place.
                        transaction.remove(qrCodeFragment);

                        arFragment = new ARFragment();

                        Bundle bundle = getIntent().getExtras();
                        arFragment.setArguments(bundle);

                        transaction.replace(R.id.scan_ar, arFragment);
                        transaction.commit();
                    }
                }

                break;
            case R.id.img_right_submit:
                // Opens the help screen, reachable only while the help button is visible, that is
                // in AR mode.
                startActivity(new Intent(ScanActivity.this, ScanHelpActivity.class));
                break;
            case R.id.img_right_galley:

                // ACTION_PICK over external images; the chosen item's content Uri comes back to
                // onActivityResult under pickRequestCode.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent , pickRequestCode);
                break;
            case R.id.qrcode_button:
                if(scanMode != 1){
                    scanMode = 1 ;

                    scanAr.setVisibility(View.GONE);
                    scanQrCode.setVisibility(View.VISIBLE);

                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(themeColor)));

                    arTxt.setTextColor(getResources().getColor(R.color.white));
                    qrCodeTxt.setTextColor(themeColor);

                    imgRightSubmit.setVisibility(View.INVISIBLE);
                    imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(toolbarIconColor3)));

                    imgRightGalley.setVisibility(View.VISIBLE);

                    if (scanQrCode != null) {
                        FragmentManager fm = getSupportFragmentManager();
                        FragmentTransaction transaction = fm.beginTransaction();

                        // scanMode becomes 2 only in the AR branch, which also assigns arFragment,
                        // so arFragment is set whenever this branch runs.
                        transaction.remove(arFragment);

                        qrCodeFragment = new QrCodeFragment();

                        Bundle bundle = getIntent().getExtras();
                        qrCodeFragment.setArguments(bundle);

                        transaction.replace(R.id.scan_qrcode, qrCodeFragment);

                        // commitAllowingStateLoss does not throw if the activity's state has
                        // already been saved, unlike the commit used for the AR switch; the change
                        // may then be lost on restore.
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In AR mode, a back press while full screen only leaves full screen, and a press while
        // not full screen closes the activity.
        if(arFragment != null && scanMode == 2){
            if(!arFragment.isFullScreen){
                super.onBackPressed();
            }else{
               arFragment.exitFullScreen() ;
            }
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Hides the toolbar and the mode switcher while AR is full screen and shows both again when it
     * ends.
     */
    public void arFullScreen(boolean fullScreen){
        if(fullScreen){
            mToolbar.setVisibility(View.GONE);
            scanBottom.setVisibility(View.GONE);
        }else{
            mToolbar.setVisibility(View.VISIBLE);
            scanBottom.setVisibility(View.VISIBLE);
        }
    }
}
