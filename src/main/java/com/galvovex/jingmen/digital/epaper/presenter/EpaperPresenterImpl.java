/*
 * Builds the layouts request from a "paperID_date" selector, fetches it through RequestManager and
 * parses the answer into an EpaperIssue. An issue with no layouts is treated like a network
 * failure, so the view gets showError rather than an empty page. getBaseUrl and getSid are also
 * used by EpaperDetailLoader, so every e-paper request shares one address and one sid query.
 */
package com.galvovex.jingmen.digital.epaper.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.epaper.bean.EpaperIssue;
import com.galvovex.jingmen.digital.epaper.view.EpaperView;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;

/**
 * Loads the layouts (pages) of one e-paper issue, each with its articles, and hands the
 * {@link EpaperIssue} to the view with the requested state.
 */
public class EpaperPresenterImpl implements EpaperPresenter<Object> {
    private static final String TAG = "EpaperPresenterImpl";

    /**
     * Null until attachView; each callback checks it, so results that arrive with no view are
     * dropped.
     */
    private EpaperView<Object> view;

    @Override
    public void attachView(EpaperView<Object> view) {
        this.view = view;
    }

    @Override
    public void loadData(final int stateType, String selectData) {
        RequestManager.getInstance().getRequest(getLayoutsUrl(selectData), new RequestCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(Object result) {
                EpaperIssue issue = EpaperIssue.objectFromData(String.valueOf(result));
                // Sending this case to onFail means the view receives the raw response text as the
                // error message.
                if (issue == null || issue.list == null || issue.list.isEmpty()) {
                    onFail(result);
                    return;
                }
                if (view != null) {
                    view.hideLoading();
                    view.onStateChanged(issue, stateType);
                }
            }

            @Override
            public void onFail(Object result) {
                LogUtil.e(TAG, TAG + "-loadData-fail-" + result);
                if (view != null) {
                    view.hideLoading();
                    // Whatever text the request produced, a response or a failure message, is
                    // passed to the view unchanged.
                    view.showError(String.valueOf(result));
                }
            }
        });
    }

    /** The layouts of the issue "paperID_date"; an empty paper or date is the first paper and its newest date. */
    static String getLayoutsUrl(String selectData) {
        String paperId = "";
        String date = "";
        if (!StringUtils.isBlank(selectData)) {
            // Only the first underscore splits the selector. "7_a_b" gives paper 7 and date "a_b";
            // "7" alone gives paper 7 and an empty date; "_x" gives an empty paper and date x.
            int split = selectData.indexOf('_');
            paperId = split < 0 ? selectData : selectData.substring(0, split);
            date = split < 0 ? "" : selectData.substring(split + 1);
        }
        // Empty parts are still sent, as an empty paperID= and date=.
        return getBaseUrl() + "getPaperLayouts?" + getSid() + "&paperID=" + paperId + "&date=" + date;
    }

    public static String getBaseUrl() {
        return "https://h5.newsplatform.example/api/";
    }

    public static String getSid() {
        // The resource text is placed right after '?' and before '&', so it has to be a query
        // fragment in its own right. It is read again on every call.
        return ReaderApplication.getInstace().getResources().getString(R.string.sid);
    }
}
