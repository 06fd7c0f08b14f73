/*
 * Requests the column list for a group id and passes the parsed ColumnsResponse, or an error
 * string, to a HomeServiceView. loadColumns builds the URL with buildUrl and keeps the returned
 * Call in requestCall. release later cancels that call and drops the view. Each callback checks
 * view for null, so a response arriving after release is ignored.
 */
package com.galvovex.jingmen.home.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.view.HomeServiceView;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.ArrayList;

import retrofit2.Call;

public class ColumnsPresenter implements Presenter {

    private ArrayList<NewColumn> columns = new ArrayList<>();
    private HomeServiceView view;

    /**
     * Holds the Call of the latest loadColumns. A second call overwrites it, so release cancels
     * only the most recent request.
     */
    private Call requestCall;
    private Call pendingCall;

    public ColumnsPresenter(HomeServiceView view){
        this.view = view;
    }

    public void loadColumns(int groupId){

        requestCall = RequestManager.getInstance().getRequest(buildUrl(groupId), new RequestCallback() {
            @Override
            public void onStart() {
                // Loading is shown once the request starts.
                if(view != null)
                    view.showLoading();
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((String) result);
            }

            @Override
            public void onFail(Object error) {
                handleFailure((String) error);
            }

            public void handleSuccess(String json){
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(json);
                // Only a parsed response hides loading. A null parse result passes the raw JSON to
                // showError, and onFail passes the error text; neither calls hideLoading.
                if(columnsResponse != null) {
                    if (view != null) {
                        view.showColumns(columnsResponse);
                        view.hideLoading();
                    }
                }else {
                    if (view != null)
                        view.showError(json);
                }
            }

            public void handleFailure(String error){
                if (view != null )
                    view.showError(error);
            }
        });
    }

    /**
     * For groupId 5 this yields the getColumns URL with sid set from the post_sid string resource
     * and cid=5.
     */
    private String buildUrl(int groupId){
        StringBuffer builder = new StringBuffer();
        builder.append("https://api.portal.example/api/getColumns");

        builder.append("?sid=").append(ReaderApplication.getInstace().getResources().getString(R.string.post_sid));

        builder.append("&cid=").append(groupId);

        return builder.toString();
    }

    /**
     * Nothing is cleaned up here; release does that.
     */
    @Override
    public void onDestroy() {

    }

    public void release() {

        // Clearing view first makes any callback still in flight do nothing, then the stored calls
        // are cancelled.
        if (view != null) {
            view = null;
        }
        if (requestCall != null){
            requestCall.cancel();
        }
        if (pendingCall != null){
            pendingCall.cancel();
        }
    }
}
