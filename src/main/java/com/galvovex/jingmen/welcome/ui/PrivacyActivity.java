/*
 * Shows the privacy consent screen and lets the user reach SplashActivity only after ticking the
 * agreement checkbox. initView resolves an accent color from the theme settings and uses it to
 * tint the links, checkbox and confirm button. All five bound buttons route through onClick.
 * Declining ends the process, and accepting with the box checked records consent and moves on. The
 * two links swap the main panel for a scrollable text panel, which the close button hides again.
 */
package com.galvovex.jingmen.welcome.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;

public class PrivacyActivity extends BaseActivity {
    @Bind(R.id.btn_privacy_cancel)
    public TextView btn_privacy_cancel;
    @Bind(R.id.btn_privacy_ok)
    public TextView btn_privacy_ok;
    @Bind(R.id.btn_privacy_privacy)
    public TextView btn_privacy_privacy;
    @Bind(R.id.btn_privacy_use)
    public TextView btn_privacy_use;
    @Bind(R.id.layout_des)
    public RelativeLayout layout_des;
    @Bind(R.id.layout_privacy_container)
    public LinearLayout layout_privacy_container;
    @Bind(R.id.btn_close)
    public TextView btn_close;
    @Bind(R.id.tv_content)
    public TextView tv_content;
    @Bind(R.id.cb_agreement)
    public AppCompatCheckBox cb_agreement;
    @Bind(R.id.imageView1)
    ImageView logoIv;

    /**
     * Mirrors cb_agreement's checked state; the confirm button reads this rather than the
     * checkbox.
     */
    private boolean agreed;
    /**
     * The field initializer casts the static applicationContext, so it must already be set, and be
     * a ThemeData, when the activity is constructed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Resolved once in initView and reused for every tinted control and checkbox state.
     */
    private int accentColor;

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initView() {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        //未配置主题色时使用默认主题色
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        // Example: themeGray 1 gives the grey accent, 0 parses themeColor such as "#FF0000", and
        // any other value, including the defaulted 2, uses theme_color. An unparsable themeColor
        // makes Color.parseColor throw.
        if (themeData.themeGray == 1)
            accentColor = getResources().getColor(R.color.one_key_grey);
        else if (themeData.themeGray == 0)
            accentColor = Color.parseColor(themeData.themeColor);
        else
            accentColor = getResources().getColor(R.color.theme_color);
        setStatusBarColorCompat();
        setSwipeBackEnable(false);

        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Opens with the main panel shown and the description panel hidden.
        showPrivacyDescription(false, 0);
        // Seeds agreed from the layout's initial checked state, since the listener fires only on
        // later changes.
        agreed = cb_agreement.isChecked();
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
            }
        });

        // The greyscale theme also desaturates the logo; other themes keep the layout's logo.
        if (themeData.themeGray == 1) {
            Glide.with(mContext).load(Integer.valueOf(R.drawable.icon)).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(mContext).getBitmapPool())}).into(logoIv);
        }

        btn_privacy_privacy.setTextColor(accentColor);
        btn_privacy_use.setTextColor(accentColor);
        btn_close.setTextColor(accentColor);
        cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(accentColor, accentColor, accentColor, accentColor));
        // A checkbox holds one listener, so this replaces the one above. It still updates agreed,
        // and it switches the first tint color to gray while the box is unchecked.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreed = isChecked;
                cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(isChecked ? accentColor : Color.GRAY, accentColor, accentColor, accentColor));
            }
        });

        // Cancel gets a white rounded fill with a grey border, and confirm below gets the accent
        // fill with the same border. Both use one pressed drawable for their other states.
        GradientDrawable g1 = new GradientDrawable();
        g1.setColor(getResources().getColor(R.color.white));
        g1.setCornerRadius(15f);
        g1.setStroke(1, getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setTextColor(getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, g1, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        GradientDrawable g2 = new GradientDrawable();
        g2.setColor(accentColor);
        g2.setCornerRadius(15f);
        g2.setStroke(1, getResources().getColor(R.color.one_key_grey));
        btn_privacy_ok.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, g2, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @OnClick({R.id.btn_privacy_cancel, R.id.btn_privacy_ok, R.id.btn_privacy_privacy, R.id.btn_privacy_use, R.id.btn_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Declining finishes the screen, exits through the base application and then ends the
            // process.
            case R.id.btn_privacy_cancel:
                finish();
                getBaseApplication().exitApp();
                System.exit(0);
                break;
            case R.id.btn_privacy_ok:
                // Consent is stored as "yes" under "check_user_privacy" only when the box is
                // checked. Otherwise a toast asks the user to agree, and the screen stays open.
                if (agreed) {
                    mCache.put("check_user_privacy", "yes");
                    Intent intent = new Intent(this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.privacy_agree_toast));
                }
                break;
            // Mode 1 and mode 2 choose which text fills the description panel; close returns to
            // the main panel.
            case R.id.btn_privacy_privacy:
                showPrivacyDescription(true, 1);
                break;
            case R.id.btn_privacy_use:
                showPrivacyDescription(true, 2);
                break;
            case R.id.btn_close:
                showPrivacyDescription(false, 0);
                break;
        }
    }

    /**
     * When show is true, the main panel is hidden and the description shown. Mode 1 loads the
     * privacy text, mode 2 the usage text, and any other mode keeps the previous text. When show
     * is false, the panels swap back and mode is ignored.
     */
    private void showPrivacyDescription(boolean show, int mode) {
        if (show) {
            layout_privacy_container.setVisibility(View.GONE);
            layout_des.setVisibility(View.VISIBLE);
            if (mode == 1) {
                tv_content.setText(getString(R.string.privacy_des));
            } else if (mode == 2) {
                tv_content.setText(getString(R.string.privacy_use));
            }
        } else {
            layout_privacy_container.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);
        }
    }
}
