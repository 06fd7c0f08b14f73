/*
 * Loads the sub-columns of one column id for a pager and delivers the parent column and its
 * children to a ColumnPagerView. The request is started from onDestroy, which calls
 * loadServiceColumns with the columnId given to the constructor. The view is used without null
 * checks, so it must stay set until the callback runs, or a NullPointerException follows.
 */
package com.galvovex.jingmen.home.presenter;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.view.ColumnPagerView;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.ArrayList;

public class ServiceColumnsPresenter implements Presenter {

    private Context context;
    /**
     * Kept as a string and placed in the cid parameter unchanged.
     */
    private String columnId;
    private ColumnPagerView view;

    public ServiceColumnsPresenter(Context context,String columnId,ColumnPagerView view) {
        this.context = context;
        this.columnId = columnId;
        this.view = view;
    }

    @Override
    public void onDestroy() {
        loadServiceColumns();
    }


    private void loadServiceColumns(){

        RequestManager.getInstance().getRequest(buildColumnsUrl(columnId), new RequestCallback() {
            @Override
            public void onStart() {
                // Loading is shown when the request starts and hidden in both outcomes.
                view.showLoading();
            }

            @Override
            public void onSuccess(Object result) {
                String json = (String)result;
                LogUtil.d("getColumn","-getServiceViewPagerNewsListColumns-result-:"+json);
                handleSuccess(json);
            }

            @Override
            public void onFail(Object error) {
                handleFailure((String) error);
            }

            public void handleSuccess(String json){
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(json);
                // If parsing fails or columns is null, the view gets no getServiceViewPagerColumns
                // call, only hideLoading. A failed request, by contrast, delivers an empty
                // NewColumn and an empty list.
                if(columnsResponse != null && columnsResponse.columns != null) {
                    view.getServiceViewPagerColumns(columnsResponse.column,columnsResponse.columns);
                }
                view.hideLoading();
            }

            public void handleFailure(String error){
                view.hideLoading();
                view.getServiceViewPagerColumns(new NewColumn(),new ArrayList<NewColumn>());
            }
        });
    }

    /**
     * Uses the sid string resource, not post_sid as ColumnsPresenter does; for columnId "12" it
     * appends cid=12.
     */
    public  String buildColumnsUrl(String columnId){
        String url;

        url = "https://api.portal.example/api/getColumns?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + columnId;
        return url;
    }
}
