/*
 * Gives ask-bar screens a bottom sheet for asking a question, on top of BaseActivity.
 * showAskBarQuestionCommit inflates the sheet, sets its title and wires its cancel and send
 * buttons. Send checks the trimmed text, then submitQuestion posts it through RequestManager; on
 * success the sheet is dismissed and the view is called back. The sheet is held in
 * mAskBarMyBottomSheetDialog: the caller shows it and the request callback dismisses it, so each
 * call replaces the sheet from the call before.
 */
package com.galvovex.jingmen.base;

import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.askbarPlus.presenter.AskBarPlusDetailPresenter;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.newsdetail.views.AskBarPlusView;
import com.galvovex.jingmen.util.ToastUtil;

import java.util.HashMap;

/**
 * Base of the ask-bar screen: holds its presenter and the bottom sheet in which the reader asks
 * the guest a question (at most 140 characters), sent to the server; a stored question is
 * reported through AskBarPlusView.commitAnswerSucess().
 */
public abstract class AskBarBaseActivity extends BaseActivity {

    private static final String SUBMIT_QUESTION_URL = "https://h5.news-platform.example/api/askPlusQuestion";

    public AskBarPlusDetailPresenter detailAskBarPlusPresenterIml;
    public BottomSheetDialog mAskBarMyBottomSheetDialog;

    /**
     * Builds the question sheet for the ask bar aid; show it with mAskBarMyBottomSheetDialog.show().
     */
    public void showAskBarQuestionCommit(String title, String publishStatus, final String aid, final String uid,
                                         final AskBarPlusView view) {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        final EditText input = (EditText) layout.findViewById(R.id.comment_init_edit);
        TextView titleView = (TextView) layout.findViewById(R.id.comment_title_text);
        titleView.setText(title);
        // A new dialog is made on every call; the success callback later dismisses whatever sheet
        // this field holds when the answer arrives.
        mAskBarMyBottomSheetDialog = new BottomSheetDialog(this);
        mAskBarMyBottomSheetDialog.setContentView(layout);
        layout.findViewById(R.id.comment_btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAskBarMyBottomSheetDialog.dismiss();
            }
        });
        layout.findViewById(R.id.comment_btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so whitespace-only input counts as empty and the 140 limit applies to
                // the text without its outer blanks. Example: 140 letters with surrounding spaces
                // are sent, while 141 letters are refused.
                String content = input.getText().toString().trim();
                if (content.equals("")) {
                    ToastUtil.show(mContext, getString(R.string.comment_not_null));
                } else if (content.length() > 140) {
                    ToastUtil.show(mContext, getString(R.string.comment_not_total140));
                } else {
                    // The sheet stays open until the server reports success, so after a failure
                    // the typed text is still there to send again.
                    submitQuestion(aid, uid, content, view);
                }
            }
        });
    }

    private void submitQuestion(String aid, String uid, String content, final AskBarPlusView view) {
        HashMap<String, String> params = new HashMap<>();
        // The sid comes from the post_sid string resource and is sent together with the ask bar
        // id, the uid and the question text.
        params.put("sid", getString(R.string.post_sid));
        params.put("aid", aid);
        params.put("uid", uid);
        params.put("content", content);
        RequestManager.getInstance().postRequestWithParams(SUBMIT_QUESTION_URL, params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // On success the sheet closes first, then the toast shows, then the view is
                // notified.
                mAskBarMyBottomSheetDialog.dismiss();
                ToastUtil.show(mContext, getString(R.string.commit_success));
                view.commitAnswerSucess();
            }

            @Override
            public void onFail(String result) {
                // On failure only a toast shows; the sheet and its text stay as they were.
                ToastUtil.show(mContext, getString(R.string.commit_fail));
            }
        });
    }
}
