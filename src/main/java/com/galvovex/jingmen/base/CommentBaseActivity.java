/*
 * Abstract activity base that shows a bottom-sheet comment composer and submits its text.
 * readArguments saves the launch Bundle, setCommitData sets the reply target and hint, and
 * showCommentComit builds a fresh dialog, holder, cursor colour and text watcher. The send button
 * leads to submitComment, which combines commitBundle, the reply fields and the current account
 * into a request map for commitCommentPresenterIml. The presenter's result comes back through
 * isCommitCommentSucess, which shows a toast, records and reports the comment, dismisses the
 * dialog and resets the reply fields.
 */
package com.galvovex.jingmen.base;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.analytics.NewsAnalyticsUtils;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.comment.presenter.CommentPresenter2;
import com.galvovex.jingmen.comment.ui.dialog.CommentBottomSheetDialog;
import com.galvovex.jingmen.comment.view.CommitCommentView;
import com.galvovex.jingmen.common.ActionRecorder;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.util.KeyboardHelper;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.TypefaceEditText;
import com.galvovex.jingmen.widget.TypefaceTextView;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * @Description: 评论BaseActivity
 */

public abstract class CommentBaseActivity extends BaseActivity implements CommitCommentView {
    //多种情况下发生的评论，这里统一用一个评论弹窗，评论完毕，加多一个计数滞空操作
    private int parentId;
    /**
     * parentId, newsId, topic and hint form the per-dialog reply state. They are reset to 0 or
     * null both on cancel and after every submit result.
     */
    private int newsId;
    private String topic;
    /**
     * Assigned in submitComment from getAccountInfo, so it may be null. isCommitCommentSucess
     * reads it later to report the comment.
     */
    public Account account = null;

    /**
     * Null until the first showCommentComit. Each dialog gets its own helper tied to its edit box,
     * and ViewHolder.onClick uses it to hide the keyboard.
     */
    public KeyboardHelper softInputManagerComment;
    public Bundle commitBundle ;//储存传进来的bundle

    /**
     * Replaced on every showCommentComit. Both the cancel button and the result callback dismiss
     * whichever instance is current.
     */
    public CommentBottomSheetDialog mMyBottomSheetDialog;
    private ThemeData theme;
    /**
     * Shared by showCommentComit, which colours the cursor, and by the text watcher, which colours
     * the send button. Both compute it the same way from the theme.
     */
    private int cursorColor;
    /**
     * Only read in this class. A subclass must assign it before the send button is pressed.
     */
    public CommentPresenter2 commitCommentPresenterIml;
    private String hint;
    /**
     * Points at the most recently shown dialog's holder. The text watcher and the result callback
     * both read the edit box through it.
     */
    ViewHolder viewHolder;

    public CommentBaseActivity() {
        // The cast requires the static application context to be a ThemeData, and it is read as
        // soon as the activity object is constructed.
        theme = (ThemeData) ReaderApplication.applicationContext;  //初始化主题数据
    }

    @Override
    protected void readArguments(Bundle params) {
        // initData2 runs before commitBundle is stored. Inside it a subclass still sees the
        // previous bundle, or null on the first call.
        initData2(params);
        commitBundle=params;
    }

    protected abstract void initData2(Bundle params);

    @Override
    public void isCommitCommentSucess(boolean isSucess, int auditStatus) {
        if (isSucess) {

            // An auditStatus of 1 selects commit_success_noAudit. Any other value, such as 0 or
            // -1, selects commit_success.
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), auditStatus != -1 && auditStatus == 1 ? getResources().
                    getString(R.string.commit_success_noAudit) : getResources().getString(R.string.commit_success));
            // Empty hook in this class. A subclass may override it to react to a successful
            // submit.
            setLoading2(true);

            // Reported only when logged in and an account was loaded; submitComment sets account
            // before submitting.
            if (ReaderApplication.getInstace().isLogins) {
                if (account != null) {

                    BehaviorReporter.getInstance().report("3", "" + account.getUid());
                }

            }
            //调用评论接口成功，向ActionRecorder类报留言行为。
            int newsId = commitBundle.getInt("newsid");
            // The local newsId shadows the field and comes from commitBundle, so the field reset
            // posted below does not affect it.
            ActionRecorder.getInstance().recordComment(commitBundle.getString("columnFullName"), "" + newsId);
            //由配置文件决定是否开启用户行为分析数据统计
            if (getResources().getBoolean(R.bool.use_news_analytics)) {
                String result ="";
                // The text is read from the edit box at callback time, trimmed, and left as ""
                // when blank.
                if (!viewHolder.commentInitEdit.getText().toString().trim().equals("")) {
                    result = viewHolder.commentInitEdit.getText().toString().trim();
                }
                int commentNewsID = newsId;
                String sid = getResources().getString(R.string.post_sid);
                // For example, newsId 42 and a post_sid of "s" give the base URL followed by
                // "/news_detail?newsid=42_s".
                String url = AppConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + commentNewsID + "_" + sid;
                url = StringUtils.isEmpty(url) ? "" : url;
                // The user id is filled only when logged in, and then comes from a fresh
                // getAccountInfo call rather than the account field.
                String userId = readApp.isLogins ? String.valueOf(getAccountInfo().getUid()) : "";
                String progname = url;
                String organization = getResources().getString(R.string.news_analytics_organization_id);
                NewsAnalyticsUtils analytics = NewsAnalyticsUtils.getInstance(context);
                // The three empty strings are passed positionally between userId and the news id.
                analytics.setCommentParams(userId,"","","",String.valueOf(commentNewsID),progname,organization,url,result);
                analytics.sendComment();
            }

        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_fail));

        }
        // The presenter's callback thread is not fixed here, so dismissal and the reset are posted
        // to the UI thread. If the callback is already on that thread, runOnUiThread runs them at
        // once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMyBottomSheetDialog.dismissDialog();

                // After a reset, the next dialog is a top-level comment with no hint unless
                // setCommitData is called again.
                parentId = 0;
                newsId = 0;
                topic = null;
                hint = null;

            }
        });


    }


    /**
     * Call this before showCommentComit so the hint is in place. submitComment later overwrites
     * newsId and topic from commitBundle, so only parentId and hint from here reach the request.
     */
    public void setCommitData(int parentId, int newsId, String topic, String hint) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.hint = hint;
    }
    /**
     * Called with true on success only. It does nothing unless a subclass overrides it.
     */
    protected void setLoading2(boolean loading) {

    }

    /**
     * Each call inflates a new layout and creates a new holder, keyboard helper and dialog. The
     * hint is applied only when isMoble is true.
     */
    public void showCommentComit(boolean isMoble) {

        LinearLayout bottom_sheet_dialog_layout = (LinearLayout) LayoutInflater.from(CommentBaseActivity.this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new ViewHolder(bottom_sheet_dialog_layout);
        //修改光标颜色
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.editext_cursor);
        // A themeGray of 1 gives the grey colour. A value of 0 parses themeColor, which throws if
        // it is not a valid colour string. Any other value uses theme_color.
        if (theme.themeGray == 1) {
            cursorColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            cursorColor = Color.parseColor(theme.themeColor);
        } else {
            cursorColor = getResources().getColor(R.color.theme_color);
        }
        drawable.setColor(cursorColor);
        // The size is in pixels: a bar 4 wide and 20 tall.
        drawable.setSize(4, 20);
        // This sets a private TextView field by reflection. Any exception is swallowed, and the
        // edit box then keeps its default cursor.
        try
        {
            // 通过反射的方式拿到mCursorDrawableRes
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            // 传入自定义的drawable
            mCursorDrawableRes.set(viewHolder.commentInitEdit, drawable);
        }
        catch (Exception ignored)
        {
        }

        // hint is null if setCommitData was not called since the last reset.
        if (isMoble) viewHolder.commentInitEdit.setHint(hint);

        viewHolder.commentInitEdit.addTextChangedListener(commentTextWatcher);

        softInputManagerComment = KeyboardHelper.from(viewHolder.commentInitEdit);

        mMyBottomSheetDialog = new CommentBottomSheetDialog(context, bottom_sheet_dialog_layout,viewHolder.bottom_sheet_dialog_layout);

    }

    /*
        * 发表评论的布局中的监听事件
        */
    class ViewHolder {
        @Bind(R.id.comment_btn_left)
        TypefaceTextView commentBtnLeft;
        @Bind(R.id.comment_title_text)
        TypefaceTextView commentTitleText;
        @Bind(R.id.comment_btn_right)
        TypefaceTextView commentBtnRight;
        @Bind(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;
        @Bind(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;




        ViewHolder(View view) {
            // ButterKnife.bind finds the generated ViewHolder binder, which fills the five fields
            // and attaches the click listeners.
            ButterKnife.bind(this, view);

        }

        /**
         * Taps on the title or the edit box reach the default branch and do nothing.
         */
        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text,R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    softInputManagerComment.hideSoftInput();
                    mMyBottomSheetDialog.dismissDialog();
                  // Clearing the reply state on cancel keeps an abandoned reply target from
                  // leaking into the next dialog.
                  parentId = 0;
                  newsId = 0;
                  topic = null;
                  hint = null;
                    //取消按钮，单纯地隐藏软键盘，并关闭dialog
                    break;
                case R.id.comment_btn_right:
                    softInputManagerComment.hideSoftInput();

                    // Whitespace-only text counts as empty. After a send the dialog stays open
                    // until the result callback dismisses it.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        submitComment(commentInitEdit.getText().toString().trim());
                    } else {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /*
     * 输入框的监听事件
     */
    private TextWatcher commentTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, including spaces, colours the send button with the theme colour.
            // Empty text turns it back to text_color_666.
            if (s.length() > 0) {
                //变色逻辑
                if(theme.themeGray == 1) {
                    cursorColor  =  getResources().getColor(R.color.one_key_grey);
                } else if(theme.themeGray == 0) {
                    cursorColor = Color.parseColor(theme.themeColor);
                } else {
                    cursorColor  =  getResources().getColor(R.color.theme_color);
                }
                viewHolder.commentBtnRight.setTextColor(cursorColor);
            } else {
                viewHolder.commentBtnRight.setTextColor(context.getResources().getColor(R.color.text_color_666));
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };



    private void submitComment(String comment) {
        // Length is measured after trimming, in UTF-16 units. A 141-unit comment shows a toast,
        // and no request is sent.
        if (comment.length() > 140) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
            return;
        }
        String identticyID = "-1";

        String userName = getString(R.string.base_mobile_user);

        //得到账号信息的时候，用户名和ID都会随之改变
        this.account = getAccountInfo();
        if (this.account != null) {
            identticyID = "" + account.getUid();
            userName = this.account.getNickName();
        } else {
            identticyID = "-2";

        }

        int sourceType = 0;
        int articleType = 0;
        // Bundle.getInt returns 0 for a missing key, so absent values are sent as "0".
        sourceType = commitBundle.getInt("sourceType");
        articleType = commitBundle.getInt("articleType");
        newsId = commitBundle.getInt("newsid");
        //onMap是评论接口中需要传递的参数的字典
        if (commitBundle.getString("topic") != null) {
            topic = commitBundle.getString("topic");

        } else {
            topic = commitBundle.getString("news_title");
        }
        // parentId still comes from the field, so a reply target set through setCommitData
        // survives into the map.
        HashMap<String, String> onMap = getCommintCommentMap(parentId, newsId, topic, comment, sourceType, articleType, identticyID, userName);
        commitCommentPresenterIml.commitComment(onMap);
    }

    /**
     * parentID is added only when parentId > 0, so 0 marks a top-level comment. For example,
     * parentId 0 and newsId 42 give rootID "42" and no parentID. A null topic is stored as a null
     * value.
     */
    public HashMap<String, String> getCommintCommentMap(int parentId, int newsId, String topic, String comment, int sourceType, int articleType, String identticyID, String userName) {
        HashMap<String, String> onMap = new HashMap<>();
        onMap.put("sid", getResources().getString(R.string.post_sid));
        onMap.put("rootID", newsId + "");
        if (parentId > 0)
            onMap.put("parentID", String.valueOf(parentId));
        onMap.put("sourceType", sourceType + "");
        onMap.put("articleType", articleType + "");
        onMap.put("topic", topic);
        onMap.put("content", comment);
        onMap.put("userID", identticyID);
        onMap.put("userName", userName);
        return onMap;
    }
}
