/*
 * Abstract fragment base with the same bottom-sheet comment composer as the activity version, but
 * with two send paths. showCommentComit passes its isMoble flag to the holder as isReply. False
 * sends through sendComment, which takes parentID and newsid from commitBundle, uses the account
 * as it stands and sends a sourceType of 0. True sends through sendCommentWithSource, which uses
 * the parentId and newsId from setCommitData and refreshes the account. Both paths build the map
 * in buildCommentMap and pass it to commentPresenter, and isCommitCommentSucess shows a toast,
 * reports the comment and dismisses the dialog.
 */
package com.galvovex.jingmen.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.comment.presenter.CommentPresenter2;
import com.galvovex.jingmen.comment.ui.dialog.CommentBottomSheetDialog;
import com.galvovex.jingmen.comment.view.CommitCommentView;
import com.galvovex.jingmen.common.BehaviorReporter;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.ToastUtil;
import com.galvovex.jingmen.widget.TypefaceEditText;
import com.galvovex.jingmen.widget.TypefaceTextView;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * @Description: 评论BaseFragment
 */

public abstract class CommentBaseFragment extends BaseFragment implements CommitCommentView {

    /**
     * parentId and newsId feed only the reply path, while topic feeds both paths. None of them is
     * reset in this class.
     */
    private int parentId;
    private int newsId;
    private String topic;
    private Bundle commitBundle;

    /**
     * Replaced on every showCommentComit. Both cancel and the result callback dismiss the current
     * instance.
     */
    public CommentBottomSheetDialog commentDialog;
    public CommentPresenter2 commentPresenter;
    private ThemeData theme;
    private int cursorColor;

    private String hint;

    public CommentBaseFragment() {
        // The static application context must be a ThemeData, or this cast fails at construction.
        theme = (ThemeData) ReaderApplication.applicationContext;  //初始化主题数据
    }

    @Override
    protected void readArguments(Bundle params) {
        // initData runs before commitBundle is assigned, so it cannot rely on commitBundle holding
        // the new bundle.
        initData(params);
        commitBundle = params;
    }

    //数据初始化
    protected abstract void initData(Bundle params);

    @Override
    public void isCommitCommentSucess(boolean isSucess, int auditStatus) {
        if (isSucess) {

            // An auditStatus of 1 selects commit_success_noAudit. Any other value selects
            // commit_success.
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), auditStatus != -1 && auditStatus == 1 ?
                    getResources().getString(R.string.commit_success_noAudit) : getResources().getString(R.string.commit_success));
            setLoading(true);

            if (ReaderApplication.getInstace().isLogins) {
                // account is an inherited field. Among these methods only sendCommentWithSource
                // assigns it.
                if (account != null) {

                    BehaviorReporter.getInstance().report("3", "" + account.getUid());
                }

            }

        } else {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getResources().getString(R.string.commit_fail));

        }
        // The dialog is dismissed on whatever thread calls back. The reply fields stay set for
        // later dialogs.
        commentDialog.dismissDialog();

    }

    protected abstract void setLoading(boolean loading);


    /**
     * Call this before showCommentComit so the hint is available. parentId and newsId matter only
     * when the dialog is opened as a reply.
     */
    public void setCommitData(int parentId, int newsId, String topic, String hint) {
        this.parentId = parentId;
        this.newsId = newsId;
        this.topic = topic;
        this.hint = hint;
    }

    public void showCommentComit(boolean isMoble) {

        LinearLayout bottom_sheet_dialog_layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_dialog, null);
        // isMoble doubles as the reply flag. It both applies the hint and selects the send path.
        ViewHolder viewHolder = new ViewHolder(bottom_sheet_dialog_layout,isMoble);
        //修改光标颜色
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.editext_cursor);
        if (theme.themeGray == 1) {
            cursorColor = getResources().getColor(R.color.one_key_grey);
        } else if (theme.themeGray == 0) {
            cursorColor = Color.parseColor(theme.themeColor);
        } else {
            cursorColor = getResources().getColor(R.color.theme_color);
        }
        drawable.setColor(cursorColor);
        drawable.setSize(4, 20);
        // This sets a private TextView field by reflection. Any exception is swallowed, and the
        // default cursor stays.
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


        if (isMoble) viewHolder.commentInitEdit.setHint(hint);



        commentDialog = new CommentBottomSheetDialog(context, bottom_sheet_dialog_layout,viewHolder.bottom_sheet_dialog_layout);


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


        /**
         * Fixed for the life of this holder by the constructor argument.
         */
        boolean isReply = false;


        ViewHolder(View view,boolean isReply) {
            ButterKnife.bind(this, view);
            this.isReply = isReply;
        }

        @OnClick({R.id.comment_btn_left, R.id.comment_btn_right, R.id.comment_title_text, R.id.comment_init_edit})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    // Cancel only dismisses. The keyboard is not hidden here, and the reply fields
                    // are kept.
                    commentDialog.dismissDialog();
                    //取消按钮，关闭dialog
                    break;
                case R.id.comment_btn_right:

                    // Whitespace-only text is rejected with comment_not_null.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        if (!isReply) {
                            sendComment(commentInitEdit.getText().toString().trim());

                        }else {
                            sendCommentWithSource(commentInitEdit.getText().toString().trim(),parentId,newsId);
                        }
                        // The keyboard is hidden after either send method returns, even when the
                        // 140-unit check has rejected the text.
                        InputMethodManager imm =(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } else {
                        ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_null));

                    }
                    break;

            }
        }

    }

    private void sendComment(String comment) {
        // Trimmed length over 140 UTF-16 units shows a toast and sends nothing.
        if (comment.length() > 140) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
            return;
        }
        String identticyID = "-1";
        // The account is not refreshed on this path. With no account the id stays "-1" and the
        // name is the anonymous default.
        String userName = getString(R.string.comment_niming);

        //有账号信息时，用户名和ID都会随之改变
        if (this.account != null) {
            identticyID = "" + account.getUid();
            userName = this.account.getNickName();
        } else {
            identticyID = "-1";

        }


        // A missing "parentID" key reads as 0, so buildCommentMap omits parentID.
        int parentId = commitBundle.getInt("parentID");
        int newsId = commitBundle.getInt("newsid");
        int articleType = commitBundle.getInt("articleType");

        // sourceType is always 0 on this path.
        HashMap<String, String> onMap = buildCommentMap(parentId, newsId, comment, 0, articleType, identticyID, userName);

        commentPresenter.commitComment(onMap);
    }

    private void sendCommentWithSource(String comment, int parentId, int newsId) {
        if (comment.length() > 140) {
            ToastUtil.show(ReaderApplication.getInstace().getApplicationContext(), getString(R.string.comment_not_total140));
            return;
        }
        String identticyID = "-1";

        String userName = getString(R.string.comment_mobile);

        //得到账号信息的时候，用户名和ID都会随之改变
        this.account = getAccountInfo();

        // The account was just refreshed from getAccountInfo. A null result keeps "-1" and the
        // comment_mobile name.
        if (this.account != null) {
            identticyID = "" + account.getUid();
            userName = this.account.getNickName();
        } else {
            identticyID = "-1";

        }


        // Both values come from the bundle and read as 0 when absent.
        int sourceType =  commitBundle.getInt("sourceType");
        int articleType = commitBundle.getInt("articleType");


        HashMap<String, String> onMap = buildCommentMap(parentId, newsId, comment, sourceType, articleType, identticyID, userName);


        commentPresenter.commitComment(onMap);
    }

    /**
     * topic comes from the field rather than a parameter. For example, parentId 7 and newsId 42
     * give rootID "42" and parentID "7".
     */
    public HashMap<String, String> buildCommentMap(int parentId, int newsId, String comment, int sourceType, int articleType, String identticyID, String userName) {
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
        // The logged map includes the comment text and user name.
        LogUtil.d(TAG, TAG + "-map-" + onMap);
        return onMap;
    }
}
