/*
 * QR-code scanning screen with two input paths, both ending in showScanResult. Live camera results
 * come through the QRCodeView.Delegate callback, and picked images come as a sticky EventBus
 * PickedImageEvent that is decoded off the UI thread. A result makes the device vibrate. A result
 * that StringUtils.isUrl accepts opens HomeServiceWebViewActivity with the link from buildWebUrl;
 * any other text appears in a Snackbar with a copy action. The camera and the EventBus
 * registration start in onResume and stop across onPause and onStop.
 */
package com.galvovex.jingmen.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseFragment;
import com.galvovex.jingmen.common.EventMessages;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.igexin.sdk.PushManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeFragment extends BaseFragment implements QRCodeView.Delegate{

    @Bind(R.id.zxingview) QRCodeView mQRCodeView;
    private int requestCode = 1001;
    private String signKey = "";
    private ThemeData theme;
    /**
     * Theme settings come from the application object, which NewsListActivity shares.
     */
    public QrCodeFragment() {
       this.theme = (ThemeData) ReaderApplication.applicationContext;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;

    }

    @Override
    protected void readArguments(Bundle arguments) {
        // Fragment creation
    }

    @Override
    protected void initViews() {
        // View creation and initialization
    }

    /**
     * Set in initPresenter and applied to the scan line and the corner markers.
     */
    int scanColor;
    @Override
    protected void initPresenter(){
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 去除半透明状态栏
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //themeGray为1时用灰色，为0时用主题色值，其余用默认主题色
            if(theme.themeGray == 1){
                scanColor = getResources().getColor(R.color.one_key_grey);
            }
            else if(theme.themeGray == 0 ){
                scanColor = android.graphics.Color.parseColor(theme.themeColor);
            }else {
                scanColor = getResources().getColor(R.color.theme_color);
            }
        }
        mQRCodeView.getScanBoxView().setScanLineColor(scanColor);
        mQRCodeView.getScanBoxView().setCornerColor(scanColor);
        // Sends scan success and camera-error callbacks to this fragment.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void initListeners() {
        // Listeners definition
    }

    @Override
    protected void initData() {
        // Data loading
    }

    @Override public void onResume() {
        // Registering delivers any pending sticky PickedImageEvent at once, so an image picked
        // while this screen was paused is decoded on return.
        EventBus.getDefault().register(this);
        super.onResume();
        if(mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }
    }

    @Override public void onPause() {
        super.onPause();
        if(mQRCodeView != null) {
            // Pausing stops only recognition; the camera is released later, in onStop.
            mQRCodeView.stopSpot();
        }
        // Pairs with the register call in onResume, so events are handled only while the screen is
        // resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        if(mQRCodeView != null){
            mQRCodeView.stopCamera();
        }
        super.onStop();

    }

    @Override
    public void onDestroy() {
        if(mQRCodeView != null){
            mQRCodeView.onDestroy();
        }
        super.onDestroy();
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
    public void showError(String msg) {
        
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the user sees no message.
        LogUtil.error(TAG, TAG + "打开相机出错");
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtil.info(TAG, TAG + "result:" + result);
        // Spotting is restarted from showScanResult, not here.
        showScanResult(result);
    }

    /**
     * ASYNC runs this on a background thread so the blocking file decode does not hold up the UI;
     * runOnUiThread hands the result back because showScanResult shows toasts and Snackbars and
     * starts activities.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC, sticky = true)
    public void syncDecodeQRCode(EventMessages.PickedImageEvent event){
        if (event.success && !StringUtils.isEmpty(event.path)) {
            mQRCodeView.showScanRect();
            final String result = QRCodeDecoder.syncDecodeQRCode(event.path);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showScanResult(result);
                }
            });

        }
        // The event is removed whether or not decoding ran, so the same pick is not delivered
        // again at the next register in onResume.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void showScanResult(final String result) {
        // Every result vibrates, including an empty one.
        vibrate2();
        if (StringUtils.isEmpty(result)) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.arcode_no_find));
            // Nothing was decoded, so the user is told and recognition restarts at once.
            mQRCodeView.startSpot();
        } else {
            if(!StringUtils.isEmpty(result) && StringUtils.isUrl(result)){
                LogUtil.info(TAG, TAG + "-startRrcodeResult-");
                buildWebUrl(result);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // HomeServiceWebViewActivity gets the title under "columnName" and the link from
                // buildWebUrl under "url".
                bundle.putString("columnName", getResources().getString(R.string.arcode_title));
                bundle.putString("url", buildWebUrl(result));
                intent.putExtras(bundle);
                intent.setClass(mContext, HomeServiceWebViewActivity.class);
                startActivity(intent);
            }else{
                // 只有一个按钮
                Snackbar.make(mQRCodeView, result, 0).setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 设置成剪贴版
                        StringUtils.copyToClipboard(mContext.getApplicationContext(), result);
                    }
                }).setCallback(new Snackbar.Callback() { //回调
                    @Override
                    public void onDismissed(Snackbar snackbar,int event) {
                        super.onDismissed(snackbar,event);
                        LogUtil.info(TAG, TAG + "-SnackBar-onDismissed");
                        mQRCodeView.startSpot();
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                        LogUtil.info(TAG, TAG + "-SnackBar-onShown");
                    }
                }).show();
            }
        }
    }

    private String buildWebUrl(String url) {
        // With no account, uid is 0.
        int uid = getAccountInfo() != null ? getAccountInfo().getUid() : 0;

        String clientId = "";
        try {
            // The push client id is used only when non-empty; otherwise clientId keeps its initial
            // value.
            if (!StringUtils.isEmpty(PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext()))) {
                clientId = PushManager.getInstance().getClientid(ReaderApplication.getInstace().getApplicationContext());
            }
            String sign = SignUtil.sign(signKey, clientId);
            LogUtil.info(TAG, TAG + "-xky_deviceid-" + clientId);
            if (!url.contains("xky_deviceid") && !url.contains("")) {
                String tempUrl = url;
                url = tempUrl + "&uid=" + uid + "&xky_deviceid=" + clientId + "" + sign;
            }

        } catch (Exception e) {
            // Any failure from the push SDK or from signing is logged, and the url is returned as
            // passed in.
            LogUtil.info(TAG, TAG + "-verifyQRCodeResult-" + e.getMessage());
        }
        return url;
    }


    private void vibrate2() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms; the call needs the VIBRATE permission.
        vibrator.vibrate(200);
    }

}
