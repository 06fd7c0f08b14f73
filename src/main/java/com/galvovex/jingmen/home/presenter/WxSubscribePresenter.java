/*
 * Serves two screens through two constructors. One takes a HomeWxListener for loadWxData, the
 * other a WxSubMsgCallback for sendWxSubMsg. Each instance fills only one of the two, so the
 * unmatched method still sends its request but drops the answer. onDestroy cancels the latest
 * request and clears both references, so nothing is delivered after it.
 */
package com.galvovex.jingmen.home.presenter;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.model.HomeWxResponse;
import com.galvovex.jingmen.home.view.HomeWxListener;
import com.galvovex.jingmen.home.view.WxSubMsgCallback;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.HashMap;

import retrofit2.Call;

/**
 * WeChat official-account activities: loads the list shown on the home screen (loadWxData) and sends a
 * user's one-time subscription to the server (sendWxSubMsg).
 */
public class WxSubscribePresenter implements Presenter {

    private static final String WX_LIST_URL = "https://api.portal.example/api/getWxMsgList";
    private static final String WX_SUB_MSG_URL = "https://api.portal.example/api/sendWxSubMsg";

    /**
     * Used only to read the session id resource.
     */
    private Context context;
    private HomeWxListener listener;
    private WxSubMsgCallback callback;
    /**
     * Only the most recent request is held, so calling twice keeps just the second one
     * cancellable.
     */
    private Call call;

    public WxSubscribePresenter(Context context, HomeWxListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public WxSubscribePresenter(Context context, WxSubMsgCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The answer, or null when the request fails, goes to HomeWxListener.getWxActivityData. */
    public void loadWxData() {
        String url = WX_LIST_URL + "?sid=" + context.getResources().getString(R.string.post_sid);
        call = RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                if (listener != null) {
                    // objectFromData returns null for a malformed body, so the listener sees null
                    // both here and on failure.
                    listener.getWxActivityData(HomeWxResponse.objectFromData((String) result));
                }
            }

            @Override
            public void onFail(Object result) {
                if (listener != null) {
                    listener.getWxActivityData(null);
                }
            }
        });
    }

    /** The raw answer goes to WxSubMsgCallback.sendWxSubMsgResult. */
    public void sendWxSubMsg(HashMap<String, String> params) {
        call = RequestManager.getInstance().postRequestWithParams(WX_SUB_MSG_URL, params, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.sendWxSubMsgResult((String) result);
                }
            }

            @Override
            public void onFail(Object result) {
                if (callback != null) {
                    // A failure is passed on as text too, which is "null" when there is no result,
                    // so the callback must parse the answer to tell success from failure.
                    callback.sendWxSubMsgResult(String.valueOf(result));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        // Dropping the references means an answer that is already in flight finds null and is
        // ignored.
        listener = null;
        callback = null;
    }
}
