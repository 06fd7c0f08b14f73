/*
 * This is the only method, so success and failure both arrive here, and every implementation must
 * check both arguments before using them.
 */
package com.galvovex.jingmen.askbarPlus.view;

import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.jingmen.askbarPlus.bean.AskBarQuestionDetailBean;

/**
 * One question with its answer, and the ask bar it belongs to; both null when the request failed.
 */
public interface AskBarQuestionDetailView {
    void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity question, AskBarQuestionDetailBean detail);
}
