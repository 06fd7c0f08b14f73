/*
 * Loads pages of ask bars and follows or unfollows them on behalf of one AskBarColumnView. Both
 * list calls build their query from baseParams and share loadPage, which tags each answer with
 * type so one view can hold both lists. Every callback checks view first, since onDestroy clears
 * it and answers may arrive later. baseParams and ASKBAR_API are package-visible so the detail
 * presenter builds its requests the same way.
 */
package com.galvovex.jingmen.askbarPlus.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.askbarPlus.view.AskBarColumnView;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.model.AskBarListResponse;
import com.galvovex.jingmen.home.presenter.SignUtil;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 问吧栏目: the ask bars the user follows (type 0) and the column's ask bars (type 1), 10 a page,
 * and following an ask bar. Each page goes to setLoadMoreInfo (whether a full page came, the next
 * page) and then to setAskBarColumnListData.
 */
public class AskBarColumnPresenter implements Presenter {

    /**
     * Base for every ask bar endpoint in this package; the path is appended directly, so it must
     * end with a slash.
     */
    static final String ASKBAR_API = "https://h5.askbar.example/api/";
    /**
     * A page holding at least this many entries is taken to mean more pages may follow.
     */
    private static final int PAGE_SIZE = 10;

    private AskBarColumnView view;

    public AskBarColumnPresenter(AskBarColumnView view) {
        this.view = view;
    }

    /**
     * Takes offset before pageIndex, the reverse of getColumnAskBarList; the two must not be
     * swapped at call sites.
     */
    public void getAskBarPlusList(String uid, int offset, int pageIndex) {
        HashMap<String, String> params = baseParams();
        params.put("uid", uid);
        params.put("offset", String.valueOf(offset));
        params.put("pageNum", String.valueOf(pageIndex));
        loadPage("getAskBarPlusList", params, pageIndex, 0);
    }

    public void getColumnAskBarList(String columnId, int pageIndex, int offset) {
        HashMap<String, String> params = baseParams();
        params.put("cid", columnId);
        params.put("offset", String.valueOf(offset));
        params.put("pageNum", String.valueOf(pageIndex));
        loadPage("getColumnAskBarList", params, pageIndex, 1);
    }

    /**
     * type only tags the answer (0 for followed, 1 for column) so the view knows which list it
     * belongs to; it is not sent.
     */
    private void loadPage(String path, HashMap<String, String> params, final int pageIndex, final int type) {
        RequestManager.getInstance().getRequestWithParams(ASKBAR_API + path, params, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // A detached view means the screen is gone; the answer is dropped, loading
                // included.
                if (view == null) {
                    return;
                }
                view.hideLoading();
                AskBarListResponse response = AskBarListResponse.objectFromData(result);
                // A null response or missing list becomes an empty list, so the view always gets a
                // non-null list.
                ArrayList<AskBarListResponse.ListEntity> list = response != null && response.list != null
                        ? response.list : new ArrayList<AskBarListResponse.ListEntity>();
                // Example: page 2 with 10 entries gives setLoadMoreInfo(true, 3, type); with 7
                // entries it gives (false, 2, type), so the page number does not move.
                boolean fullPage = list.size() >= PAGE_SIZE;
                view.setLoadMoreInfo(fullPage, fullPage ? pageIndex + 1 : pageIndex, type);
                // Comes after setLoadMoreInfo, so the view knows whether more pages follow when it
                // receives the data.
                view.setAskBarColumnListData(list, type);
            }

            @Override
            public void onFail(String result) {
                if (view != null) {
                    view.hideLoading();
                    view.showNetError();
                }
            }
        });
    }

    /** isFollow "1" follows, "0" unfollows; the answer goes to onFollowResult with followFlag. */
    public void followAskBar(String uid, String aid, String isFollow, final int followFlag) {
        // The sign covers sid, uid and aid concatenated; isFollow is sent but not signed.
        HashMap<String, String> params = baseParams();
        params.put("uid", uid);
        params.put("aid", aid);
        params.put("isFollow", isFollow);
        try {
            params.put("sign", SignUtil.sign("", params.get("sid") + uid + aid));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestManager.getInstance().postRequestWithParams(ASKBAR_API + "askBarPlusFollow", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.onFollowResult(result, followFlag);
                }
            }

            @Override
            public void onFail(String result) {
                // Failure goes to the same callback as success with the failure text, so the view
                // must tell them apart from the content.
                if (view != null) {
                    view.onFollowResult(result, followFlag);
                }
            }
        });
    }

    /**
     * Returns a new map per call, so callers may add keys freely; sid comes from the string
     * resource.
     */
    static HashMap<String, String> baseParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", ReaderApplication.getInstace().getResources().getString(R.string.post_sid));
        return params;
    }

    /**
     * After this no callback touches the view; requests already sent still finish.
     */
    public void detachView() {
        view = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }
}
