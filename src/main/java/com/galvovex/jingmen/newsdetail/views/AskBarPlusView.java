/*
 * Callbacks, on top of LoadingView, that an AskBarPlus screen receives: the question list
 * response, base info, a successful answer commit, and a follow result with its message and item
 * index.
 */
package com.galvovex.jingmen.newsdetail.views;

import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

public interface AskBarPlusView extends LoadingView {

    public abstract void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse response);

    public abstract void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse userInfoBean);

    public abstract void commitAnswerSucess();

    public abstract void followResult(String msg, int index);
}
