/*
 * Fetches the detail of one ask-bar question with a GET request and hands the result to an
 * AskBarQuestionDetailView. loadDetail builds the URL through buildDetailUrl and keeps the
 * returned Call. Its anonymous callback sends the response text to handleSuccess or handleFailure.
 * Both handlers check the shared view field first, so once detachView has cleared it, late
 * responses reach nothing.
 */
package com.galvovex.jingmen.askbarPlus.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.askbarPlus.view.AskBarQuestionDetailView;
import com.galvovex.jingmen.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.jingmen.askbarPlus.bean.AskBarQuestionDetailBean;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import retrofit2.Call;

public class AskBarQuestionDetailPresenter implements Presenter {
    /**
     * Set by the constructor and cleared only by detachView; every callback path checks it for
     * null before using it.
     */
    private AskBarQuestionDetailView view;
    private Call call;

    public AskBarQuestionDetailPresenter(AskBarQuestionDetailView view) {
        super();
        this.view = view;
    }

    public void loadDetail(String id) {
        // The callback casts both the success and the failure payload to String, so RequestManager
        // has to deliver text for either outcome.
        call = RequestManager.getInstance().getRequest(buildDetailUrl(id), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                String result = (String) o;
                handleSuccess(result);
            }

            @Override
            public void onFail(Object o) {
                String error = (String) o;
                handleFailure(error);
            }

            @Override
            public void onStart() {

            }

            // The same JSON text is parsed twice, once as a ListEntity and once as a detail bean,
            // and both go to the view in a single call. An empty response calls the view not at
            // all, unlike the failure path.
            public void handleSuccess(String json) {
                LogUtil.debug("=========", "===success==" + json);
                if (view != null) {
                    if (!StringUtils.isEmpty(json)) {
                        AskBarPlusQuestListResponse.ListEntity data = AskBarPlusQuestListResponse.ListEntity.objectFromData(json);
                        AskBarQuestionDetailBean detailData = AskBarQuestionDetailBean.objectFromData(json);
                        view.getAskBarPlusQuestionDetail(data, detailData);
                    }
                }
            }

            public void handleFailure(String error) {
                LogUtil.debug("=========", "===fail==" + error);
                if (view != null) {
                    // Failure reaches the view as two nulls, so the view has to read a null pair
                    // as "no detail".
                    view.getAskBarPlusQuestionDetail(null, null);
                }
            }

        });
    }

    /**
     * For id "7" the result is the base address, then the sid resource text, then "&qid=7". When
     * id is empty, no qid parameter is added.
     */
    private String buildDetailUrl(String id) {

        String sid = ReaderApplication.getInstace().getResources().getString(R.string.sid);
        String url = "https://h5.askbar.example/api/getAskBarPlusQuestionDetail?" + sid;
        if (!StringUtils.isEmpty(id)) {
            url += !StringUtils.isEmpty(id) ? "&qid=" + id : "";
        }
        LogUtil.debug("====getAskBarQuestionDetailUrl====", "" + url);

        return url;
    }

    /**
     * Only drops references: clearing view makes the null checks in the callbacks ignore any
     * response that arrives afterwards.
     */
    public void detachView() {
        if (view != null) {
            view = null;
        }
        if (call != null) {
            call = null;
        }
    }

    @Override
    public void onDestroy() {

    }
}
