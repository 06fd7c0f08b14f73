/*
 * Loading and error hooks come from LoadingView. The type argument tells which list a page or its
 * paging state belongs to, so a single view serves both lists.
 */
package com.galvovex.jingmen.askbarPlus.view;

import com.galvovex.jingmen.home.model.AskBarListResponse;
import com.galvovex.jingmen.welcome.view.base.LoadingView;

import java.util.ArrayList;

/**
 * The ask bar column: pages of ask bars (type 0 the user's followed ones, type 1 the column's),
 * the next page of each, and the answer of a follow request.
 */
public interface AskBarColumnView extends LoadingView {
    void setAskBarColumnListData(ArrayList<AskBarListResponse.ListEntity> data, int type);

    void setLoadMoreInfo(boolean hasMore, int pageIndex, int type);

    void onFollowResult(String result, int isFollow);
}
