/*
 * Loads a column's article list page by page and finds the first visible styled sub-column of a
 * group, reporting both to a NewsListView. loadNewsList sends a signed request and folds the list,
 * adv and notice parts of the JSON into one map. That map becomes rows through
 * ReaderHelper.buildArticleList, which also decides whether another page exists.
 * loadServiceColumns fetches a group's columns and, while the view is set, answers with exactly
 * one getServiceColumnsID call. release clears the view, which the callbacks check, and cancels
 * the first stored call.
 */
package com.galvovex.jingmen.home.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.ReaderHelper;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.view.NewsListView;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class ServiceNewsPresenter implements Presenter {

    /**
     * Supplies getTopCount to buildArticleList.
     */
    private Column column;
    private NewsListView view;

    /**
     * Filled by signedGetRequest; release cancels only calls[0].
     */
    private Call[] calls;

    public ServiceNewsPresenter(NewsListView view,Column column) {
        this.view = view;
        this.column = column;
    }

    /**
     * rowNumber only goes into the request. lastID is copied into the map as rownum and lastID for
     * buildArticleList.
     */
    public void loadNewsList(int columnID, final int rowNumber,final int lastID){

        calls = RequestManager.getInstance().signedGetRequest(String.valueOf(columnID), rowNumber,lastID, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {

                String json = (String)result;

                handleSuccess(json);
            }

            @Override
            public void onFail(Object error) {
                handleFailure((String)error);
            }

            public void handleSuccess(String json){

                HashMap<String, Object> temphashMap = new HashMap<String, Object>();
                JSONObject jsonObject;

                // Each part is found with String.contains, so the word appearing anywhere in the
                // text triggers a parse. If the key is then missing at the top level, getString
                // throws and the empty catch swallows it. Parts not yet read are skipped, and
                // those already put stay in the map.
                try {
                    if(!StringUtils.isEmpty(json)) {
                        if (json.contains("list")) {
                            jsonObject = new JSONObject(json);
                            String jsonStr = jsonObject.getString("list");
                            if(!StringUtils.isEmpty(jsonStr)){
                                // Each part that is present sets version and hasMore to the same
                                // values, so the order of the three blocks does not change them.
                                temphashMap.put("version", "0");
                                temphashMap.put("hasMore", true);
                                temphashMap.put("articles", jsonStr);
                                temphashMap.put("rownum", lastID);
                            }
                        }

                    }

                    if(!StringUtils.isEmpty(json)) {
                        if (json.contains("adv")) {
                            jsonObject = new JSONObject(json);
                            String jsonStr = jsonObject.getString("adv");
                            if(!StringUtils.isEmpty(jsonStr)){
                                temphashMap.put("version", "0");
                                temphashMap.put("hasMore", true);
                                temphashMap.put("adv", jsonStr);
                            }
                        }

                    }

                    if(!StringUtils.isEmpty(json)) {
                        if (json.contains("notice")) {
                            jsonObject = new JSONObject(json);
                            String jsonStr = jsonObject.getString("notice");
                            if(!StringUtils.isEmpty(jsonStr)){
                                temphashMap.put("version", "0");
                                temphashMap.put("hasMore", true);
                                temphashMap.put("notice", jsonStr);
                                temphashMap.put("lastID", lastID);
                            }
                        }

                    }
                }catch (Exception e) {
                }
                // Called even when nothing was added, so an empty or unparseable response reaches
                // buildArticleList with an empty map.
                ArrayList<HashMap<String, String>> temp = ReaderHelper.buildArticleList(temphashMap, column.getTopCount());
                int tempsize = temp.size();
                int lastfileID = 0;
                if(view!=null) {

                    if (tempsize > 0) {
                        // 从末尾查找最后一条带fileID的稿件，用于分页
                        for (int i = tempsize - 1; i >= 0; i--) {
                            HashMap<String, String> hashMap = temp.get(i);
                            if (hashMap != null && hashMap.containsKey("fileID")) {
                                // Integer.parseInt needs a numeric fileID. If no row has one,
                                // lastfileID stays 0.
                                lastfileID = Integer.parseInt(hashMap.get("fileID"));
                                break;

                            }
                        }


                        // More than 10 rows means another page. With 11 rows and a last fileID of
                        // 345 the view gets true and 345; with 10 rows it gets false and 0.
                        if (tempsize > 10) {

                            view.isHashNextPager(true, lastfileID);
                        }else {
                            view.isHashNextPager(false, 0);
                        }
                    } else {
                        view.isHashNextPager(false, 0);
                    }

                    // Rows are delivered even when the list is empty.
                    view.getServiceNewListData(temp);
                    view.hideLoading();
                }
            }

            public void handleFailure(String error) {
                if(view != null) {
                    view.showError(error);
                    view.hideLoading();
                }
            }
        });

    }
    public void loadServiceColumns(final int GroupID){

        String url;

        // Built from the sid resource with the group id as cid.
        url  = "https://api.portal.example/api/getColumns?sid=" + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&cid=" + GroupID;

        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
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
                // Callbacks that arrive after release stop here.
                if (view == null) return;
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(json);
                boolean isExist =true;
                // The first column with isHide 0 and a non-null, non-empty columnStyle is sent,
                // and the loop stops. isExist stays true until such a column is found. If none is
                // found, or the list is empty or unparsed, an empty NewColumn is sent instead.
                if(columnsResponse != null && columnsResponse.columns !=null && columnsResponse.columns.size()>0) {
                    for (NewColumn var:columnsResponse.columns) {
                        if(var.columnStyle!=null&&(var.isHide==0&&!("").equals(var.columnStyle))) {
                            view.getServiceColumnsID(var);
                            isExist=false;
                            break;
                        }

                    }

                    if(isExist){
                        view.getServiceColumnsID(new NewColumn());
                    }
                }else{
                    view.getServiceColumnsID(new NewColumn());
                }
                view.hideLoading();
            }

            public void handleFailure(String error){
                if (view == null) return;
                // A failure also answers with an empty NewColumn, so the view always receives one
                // getServiceColumnsID call.
                view.getServiceColumnsID(new NewColumn());
                view.hideLoading();
            }
        });
    }

    /**
     * Nothing is released here; release does the cleanup.
     */
    @Override
    public void onDestroy() {

    }

    public void release() {


        if (view != null)
            view = null;
        // Only the first element of calls is cancelled, after view has been cleared so pending
        // callbacks skip their view work.
        if (calls != null && calls.length > 0 && calls[0] != null)
            calls[0].cancel();
    }
}
