/*
 * Collects free-text feedback, checks it, sends it to a fixed endpoint, and closes on success. A
 * text watcher keeps a live character count beside the field. submitFeedback trims and validates
 * the text, then posts sid and content through RequestManager, and the callback clears
 * isSubmitting and toasts the outcome. The back key, the system back action and the toolbar home
 * item all read isSubmitting. While a post is in flight they only show a please-wait toast;
 * otherwise a non-empty field goes to cancelAction and an empty one finishes the activity.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.TypefaceEditText;
import com.galvovex.jingmen.widget.TypefaceTextView;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :意见反馈页面
 */
public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mTitleTb;
    @Bind(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    @Bind(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @Bind(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;
    @Bind(R.id.imgLeftNavagationBack)
    ImageView imgLeftNavagationBack;

    private String imei;
    private String userId;
    private String replyContent,nickName;
    /**
     * Set just before the request is posted and cleared on every callback path, including the
     * early return for an empty success body.
     */
    private boolean isSubmitting = false;//是否正在发布

    /**
     * Stays null unless set from outside; with null, each attempt uses user id "0" and the generic
     * mobile-user nickname.
     */
    public Account account = null;

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void readArguments(Bundle arg0) {

    }

    @Override
    protected String getTitleText() {
        return getString(R.string.voice_replay);
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    int themeColor;
    /**
     * Read when the activity is constructed, from the application-wide context, which must be a
     * ThemeData for the cast to succeed.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected void initView() {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setSwipeBackEnable(false);
        // Theming here runs on every API level. themeGray 1 means grey and 0 parses the stored
        // themeColor string (Color.parseColor throws on a malformed one); any other value uses the
        // default theme color.
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }
        setStatusBarColorCompat();
        // The commit button's normal state is a rounded rectangle filled and outlined in the theme
        // color; the pressed and other states use one fixed drawable.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(themeColor); // 默认颜色
        gd.setCornerRadius(15);
        gd.setStroke(1, themeColor);
        btnFeedbackCommit.setBackgroundDrawable(BitmapUtils.buildStateDrawable(this,gd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press,
                R.drawable.first_quick_customize_ok_press));

        //设置光标颜色
        GradientDrawable cursorDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.editext_cursor);
        cursorDrawable.setColor(themeColor);
        cursorDrawable.setSize(4, 20);
        // Writes the tinted cursor into TextView's private cursor field by reflection. Any failure
        // is caught and ignored, so the screen still opens with its existing cursor.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(edtFeedbackContent, cursorDrawable);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void initData() {
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the raw text, spaces included, and above 1000 switches to the theme color
                // as a warning. For example, 1001 characters ending in one space show 1001 in the
                // warning color, yet trim to 1000 and pass validateContent.
                tvFeedbackWordnum.setText(s.length() + "");
                if (s.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(getResources().getColor(R.color.theme_color));
                } else {
                    tvFeedbackWordnum.setTextColor(getResources().getColor(R.color.text_color_666));
                }
            }
        });
    }

    @OnClick({R.id.imgLeftNavagationBack,R.id.btn_feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeftNavagationBack:
                onBackPressed();
                break;
            case R.id.btn_feedback_commit:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback() {
        // The text is trimmed before it is checked and sent, so whitespace-only input counts as
        // empty.
        replyContent = edtFeedbackContent.getText().toString().trim();
        if (null != account) {
            userId = account.getUid() + "";
            nickName = account.getNickName();
        } else {
            userId = "0";
            nickName = getString(R.string.base_mobile_user);
        }
        imei = getIMEI(context);
        boolean isOk = validateContent();
        if (isOk) {
            hideKeyboard(edtFeedbackContent);
            HashMap map = new HashMap();

            map.put("sid", getResources().getString(R.string.post_sid));
            map.put("content", replyContent);
            // Set before posting, so any back action during the request only shows the please-wait
            // toast.
            isSubmitting = true;
            String url = feedbackUrl();
            postFeedback(url, map);
        }
    }

    /**
     * 关闭键盘
     *
     * @param et
     */
    private void hideKeyboard(View et) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    /**
     * A SecurityException from the permission check yields an empty string, so a missing
     * permission never escapes as an exception from this call.
     */
    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // Without phone-state permission, and on Android 10 and later, the id is not given.
            return "";
        }
    }

    private void postFeedback(String url, HashMap map) {
        // The RequestCallback methods that take an Object cast it to String and delegate to the
        // String overloads below.
        RequestManager.getInstance().putRequestWithParams(url, map, new RequestCallback() {
            public void onSuccess(String result) {
                isSubmitting = false;
                LogUtil.log(TAG, TAG + "-postSubmitFeedback-onSuccess-" + result);
                // A null or empty body returns here with isSubmitting already cleared and no toast
                // shown.
                if (result == null || result.equals("")) return;
                try {
                    JSONObject json = new JSONObject(result);
                    // getBoolean throws JSONException when the key is missing or not a boolean,
                    // which ends in the same failure toast as a false flag.
                    if (json.getBoolean("success")) {

                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getResources().getString(R.string.ask_feedback_submint_success));
                        // Only a true success flag closes the screen; on failure the typed text
                        // stays so the user can retry.
                        FeedBackActivity.this.finish();
                    } else {

                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.upload_fail_replay));
                    }
                } catch (JSONException e) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.upload_fail_replay));
                }
                isSubmitting = false;
            }

            public void onFail(String result) {

                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.upload_fail_replay));
                LogUtil.log(TAG, TAG + "-postSubmitFeedback-onFail-" + result);
                isSubmitting = false;
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(Object e) {
                onFail((String) e);
            }

            @Override
            public void onSuccess(Object response) {
                onSuccess((String) response);
            }
        });
    }

    /**
     * 验证数据是否合法
     *
     * @return
     */
    private boolean validateContent() {
        // Each rejection shows a long toast and stops the submit: empty after trimming, or more
        // than 1000 characters. Exactly 1000 characters passes.
        if (StringUtils.isEmpty(replyContent)) {
            Toast.makeText(context, getString(R.string.input_replay_content), Toast.LENGTH_LONG).show();
            return false;
        }
        if (replyContent.length() > 1000) {
            Toast.makeText(context, getString(R.string.input_replay_content_almit), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case android.R.id.home:
                // Toolbar home follows the same three-way rule as onBackPressed. Every path
                // returns true, so no item is passed on for further handling.
                if (isSubmitting) {
                    ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.baoliao_now_tijiao));
                    return true;
                } else {
                    if (!edtFeedbackContent.getText().toString().equals("")) {
                        cancelAction();
                        return true;
                    } else {
                        finish();
                    }
                }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isSubmitting) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.baoliao_now_tijiao));
        } else {
            if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled and consumed here; repeats from a
        // held key and all other keys go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isSubmitting) {
                ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(),getString(R.string.baoliao_now_tijiao));
            } else {
                if (!edtFeedbackContent.getText().toString().equals("")) {
                    cancelAction();
                } else {
                    finish();
                }
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 反馈提交地址
     *
     * @return
     */
    private String feedbackUrl() {
        // Fixed endpoint; the trailing '?' is part of the string handed to RequestManager.
        return "https://feedback-host.example/api/feedBack?";
    }
}
