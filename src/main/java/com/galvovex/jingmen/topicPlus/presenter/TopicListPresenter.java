/*
 * Fetches one page of the topic list with a GET carrying sid, uid, page number, offset and type.
 * Each page is reported in two steps: the parsed page goes to getTopicColumnListData, then
 * onLoadMoreResult says whether more may follow and which index to ask for next. The caller keeps
 * the index and offset between calls and feeds back the index it is given.
 */
package com.galvovex.jingmen.topicPlus.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.topicPlus.bean.TopicListBean;
import com.galvovex.jingmen.topicPlus.view.TopicListCallback;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.HashMap;

/**
 * 话题列表: the topics, 10 a page. Every page goes to getTopicColumnListData, then
 * onLoadMoreResult tells whether a full page came and which page comes next.
 */
public class TopicListPresenter implements Presenter {

    static final String TOPIC_API = "https://h5.news-platform.example/topicApi/";
    private static final int PAGE_SIZE = 10;

    private TopicListCallback view;

    public TopicListPresenter(TopicListCallback view) {
        this.view = view;
    }

    /**
     * offset is the number of topics already shown (0 for the first page or a refresh); type is
     * sent as it is.
     */
    public void loadTopicList(String uid, final int offset, final int pageIndex, int type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        params.put("uid", uid);
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("offset", String.valueOf(offset));
        params.put("type", String.valueOf(type));
        RequestManager.getInstance().getRequestWithParams(TOPIC_API + "getTopicList", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                // showLoading fires for every page, load-more pages included.
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                TopicListBean bean = null;
                try {
                    bean = TopicListBean.objectFromData(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view.getTopicColumnListData(bean);
                boolean fullPage = bean != null && bean.getList() != null && bean.getList().size() >= PAGE_SIZE;
                // A page counts as full at PAGE_SIZE or more entries, and only then is the index
                // advanced. With pageIndex 2, 10 topics report (true, 3) and 7 topics report
                // (false, 2). An unparseable answer gives a null bean to both calls and reports
                // (false, 2).
                view.onLoadMoreResult(fullPage, fullPage ? pageIndex + 1 : pageIndex, bean);
            }

            @Override
            public void onFail(String result) {
                if (view == null) {
                    return;
                }
                // A failed first page or refresh, recognised by offset 0, shows the network error.
                // A failed later page reports (false, pageIndex, null), leaving the index
                // unchanged so the same page can be requested again.
                if (offset == 0) {
                    view.showNetError();
                } else {
                    view.onLoadMoreResult(false, pageIndex, null);
                }
            }
        });
    }

    public void detachView() {
        view = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
