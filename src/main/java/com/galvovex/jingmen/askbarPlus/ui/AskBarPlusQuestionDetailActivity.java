/*
 * Shows one question with its answer under the ask bar title. initView fills the screen at once
 * from the question in the extras, then initData asks the presenter for the server copy by qid,
 * and getAskBarPlusQuestionDetail replaces the shown question when a valid one arrives.
 * showQuestion is the single place that fills the text views, so both paths show a question the
 * same way.
 */
package com.galvovex.jingmen.askbarPlus.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.jingmen.askbarPlus.bean.AskBarQuestionDetailBean;
import com.galvovex.jingmen.askbarPlus.presenter.AskBarQuestionDetailPresenter;
import com.galvovex.jingmen.askbarPlus.view.AskBarQuestionDetailView;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.util.UrlUtil;

/**
 * 问题详情: one question of an ask bar with the guest's answer. Shows the question handed in at
 * once, then the one the server holds (askbar_question_qid).
 */
public class AskBarPlusQuestionDetailActivity extends BaseActivity implements AskBarQuestionDetailView {

    /**
     * All three come from the extras in readArguments, which runs before initView and initData use
     * them.
     */
    private String askbarTitle;
    private String qid;
    /**
     * May be null when the extras carry no question; then nothing is shown until the server copy
     * arrives.
     */
    private AskBarPlusQuestListResponse.ListEntity question;
    private AskBarQuestionDetailPresenter presenter;

    private TextView titleText;
    private TextView askText;
    private TextView askInfoText;
    private TextView answerText;
    private TextView answerInfoText;

    @Override
    protected void readArguments(Bundle extras) {
        askbarTitle = extras.getString("askbar_title");
        qid = extras.getString("askbar_question_qid");
        // Cast from the Bundle; the sender must put an AskBarPlusQuestListResponse.ListEntity
        // under this key.
        question = (AskBarPlusQuestListResponse.ListEntity) extras.getSerializable("askbar_question");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_askbar_plus_question_detail;
    }

    @Override
    protected String getTitleText() {
        return askbarTitle;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_askbar_question_detail_title);
        askText = (TextView) findViewById(R.id.tv_askbar_question_detail_ask);
        askInfoText = (TextView) findViewById(R.id.tv_askbar_question_detail_ask_info);
        answerText = (TextView) findViewById(R.id.tv_askbar_question_detail_answer);
        answerInfoText = (TextView) findViewById(R.id.tv_askbar_question_detail_answer_info);
        titleText.setText(askbarTitle);
        // No detail bean yet, so the title set just above stays.
        showQuestion(question, null);
    }

    @Override
    protected void initData() {
        presenter = new AskBarQuestionDetailPresenter(this);
        // Without a qid no request is made and only the handed-in question is shown.
        if (!StringUtils.isEmpty(qid)) {
            presenter.loadDetail(qid);
        }
    }

    @Override
    public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity entity, AskBarQuestionDetailBean bean) {
        // A parse with no qid key gives 0, so only a copy with a real qid replaces what is shown.
        if (entity != null && entity.getQid() > 0) {
            question = entity;
            showQuestion(entity, bean);
        }
    }

    private void showQuestion(AskBarPlusQuestListResponse.ListEntity entity, AskBarQuestionDetailBean bean) {
        if (entity == null) {
            return;
        }
        // An empty title from the server keeps the one handed in.
        if (bean != null && !StringUtils.isEmpty(bean.getAskbarTitle())) {
            titleText.setText(bean.getAskbarTitle());
        }
        askText.setText(entity.getContent());
        // Null creation time shows as "", e.g. name "Li" gives "Li  " instead of "Li  null".
        askInfoText.setText(UrlUtil.decode(entity.getAskUserName()) + "  " + (entity.getCreateTime() != null ? entity.getCreateTime() : ""));
        answerText.setText(entity.getAnswerContent());
        // Unanswered questions have no answer time, which would otherwise print as "null".
        String answerTime = entity.getAnswerTime() != null ? entity.getAnswerTime() : "";
        answerInfoText.setText(UrlUtil.decode(entity.getAnswerName()) + "  " + answerTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if the screen closes before initData ran; detaching stops late answers
        // from touching the views.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
