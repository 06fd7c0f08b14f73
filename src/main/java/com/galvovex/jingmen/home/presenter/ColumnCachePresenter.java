/*
 * Fetches the column list for one group and merges it with that group's selected and unselected
 * lists held in AppDataManager's cacheManager. The merged lists are written back to the cache and
 * the visible ones are handed to ColumnCacheView. The work starts from onDestroy, which shows
 * loading and calls requestColumns, and all merging happens in the success callback. The cache
 * keys cache_selected_columns_, cache_unselected_columns_ and serverColumnChange_ are all suffixed
 * with groupId, so each group keeps its own state. When the serverColumnChange_ flag is "1" or no
 * selected list is cached, the split comes from each column's showInMore keyword instead of from
 * the cache.
 */
package com.galvovex.jingmen.home.presenter;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.view.ColumnCacheView;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.model.AppDataManager;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.welcome.presenter.Presenter;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class ColumnCachePresenter  implements Presenter {

    /**
     * Read only to fetch the data_error string shown by the view.
     */
    private Context context;
    private ColumnCacheView view;
    /**
     * Part of every cache key and sent as the string argument of loadColumns.
     */
    private int groupId;

    private ReaderApplication application = null;


    public ColumnCachePresenter(Context context, ColumnCacheView view, int groupId, ReaderApplication application) {
        this.context = context;
        this.view = view;
        this.groupId = groupId;
        this.application = application;
    }

    @Override
    public void onDestroy() {
        // Loading is shown before the request because both callbacks end with hideLoading.
        view.showLoading();
        requestColumns();
    }

    private void requestColumns(){
        // groupId is turned into a string with +""; onStart is left empty because loading is
        // already shown.
        AppDataManager.getInstance().loadColumns(groupId+"", new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                // The result and the error are cast to String, so any other type delivered by
                // loadColumns would throw ClassCastException here.
                handleSuccess((String)result);
            }

            @Override
            public void onFail(Object error) {
                handleFailure((String)error);
            }

            public void handleSuccess(String json){
                LogUtil.d("getColumn","-getColumn-result-:"+json);
                ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(json);
                // Both cached lists are read up front: the merge uses both, and the first-run
                // check further down uses localSelectedColumn.
                ColumnsResponse localSelectedColumn = (ColumnsResponse) AppDataManager.getInstance().cacheManager.get("cache_selected_columns_"+groupId);
                ColumnsResponse localUnselectedColumn = (ColumnsResponse) AppDataManager.getInstance().cacheManager.get("cache_unselected_columns_"+groupId);
                if(columnsResponse != null && columnsResponse.columns !=null && columnsResponse.columns.size()>0) {
                    ColumnsResponse remainingColumnsResponse = new ColumnsResponse(); // 本地不存在的新增的栏目
                    remainingColumnsResponse.columns = new ArrayList<>();
                    // Starts as a copy of every server column, and each column matched to a cache
                    // entry is removed. What is left at the end are columns the server returns
                    // that neither cache lists.
                    remainingColumnsResponse.columns.addAll(columnsResponse.columns);

                    ColumnsResponse selectedColumns = new ColumnsResponse();
                    selectedColumns.columns = new ArrayList<>();
                    ColumnsResponse unselectedColumns = new ColumnsResponse();
                    unselectedColumns.columns = new ArrayList<>();
                    LogUtil.d("-localSelectedColumn-","-getColumns-localSelectedColumn-"+new Gson().toJson(localSelectedColumn));
                    //后台改栏目时，以后台为准
                    String serverChange = AppDataManager.getInstance().cacheManager.getAsString("serverColumnChange_"+groupId);
                    LogUtil.d("BBB", ""+groupId);
                    // Flag "1" means the server's split wins. It is reset to "0" first, so the
                    // next successful load goes back to merging with the cache.
                    if("1".equals(serverChange)){
                        LogUtil.d("BBB", ""+groupId);
                        AppDataManager.getInstance().cacheManager.put("serverColumnChange_"+groupId,"0");
                        selectedColumns.columns.clear();
                        unselectedColumns.columns.clear();
                        ArrayList<NewColumn> tempAllColumns = new ArrayList<>();
                        tempAllColumns.addAll(columnsResponse.columns);

                        for (int i = 0; i < tempAllColumns.size(); i++) {
                            NewColumn tempColumn = tempAllColumns.get(i);
                            String keyword=tempColumn.keyword;
                            // A keyword holding JSON whose showInMore is 1 sends the column to
                            // unselected. Any other value, a keyword that is not JSON or lacks
                            // showInMore (getInt throws), or an empty keyword puts it in selected.
                            // For example {"showInMore":1} goes to unselected and {"showInMore":0}
                            // goes to selected.
                            if(!StringUtils.isEmpty(keyword)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(keyword);
                                    int showInMore = jsonObject.getInt("showInMore");
                                    if (showInMore == 1) {
                                        unselectedColumns.columns.add(tempColumn);
                                    } else {
                                        selectedColumns.columns.add(tempColumn);
                                    }
                                }catch (Exception e){
                                    selectedColumns.columns.add(tempColumn);
                                }
                            }else{
                                selectedColumns.columns.add(tempColumn);
                            }
                        }

                    }else{
                        LogUtil.d("AAA", "");
                        // The outer loop walks the cached order, so selected columns keep the
                        // user's order while taking fresh objects from the server. Cached IDs the
                        // server no longer returns are dropped, and every server column whose
                        // columnID matches is added.
                        if( localSelectedColumn !=null && localSelectedColumn.columns != null && localSelectedColumn.columns.size()>0) { // 根据缓存生成列表
                            for (int i = 0; i < localSelectedColumn.columns.size(); i++) {
                                for (int j = 0; j < columnsResponse.columns.size(); j++) {
                                    if (columnsResponse.columns.get(j).columnID == localSelectedColumn.columns.get(i).columnID) {
                                        NewColumn tempNewColumn = columnsResponse.columns.get(j);
                                        // The instances in remaining are the same objects as in
                                        // the server list, so remove takes out the matched column.
                                        remainingColumnsResponse.columns.remove(tempNewColumn);
                                        selectedColumns.columns.add(tempNewColumn);
                                    }

                                }
                            }
                        }else{
                            // With no cached selection every server column is selected, and
                            // remaining is cleared so nothing is appended a second time.
                            remainingColumnsResponse.columns.clear();
                            selectedColumns.columns.addAll(columnsResponse.columns);
                        }



                        LogUtil.d("-selectedColumns-","-getColumns-selectedColumns-"+new Gson().toJson(selectedColumns));
                        // Unlike the selected pass, this walks the server order, so unselected
                        // columns follow the server's order rather than the cached one.
                        if(localUnselectedColumn !=null && localUnselectedColumn.columns != null && localUnselectedColumn.columns.size()>0) { //根据缓存生成更多列表
                            for (int i = 0; i < columnsResponse.columns.size(); i++) {
                                for (int j = 0; j < localUnselectedColumn.columns.size(); j++) {
                                    if (columnsResponse.columns.get(i).columnID == localUnselectedColumn.columns.get(j).columnID) {
                                        NewColumn tempNewColumn = columnsResponse.columns.get(i);
                                        remainingColumnsResponse.columns.remove(tempNewColumn);
                                        unselectedColumns.columns.add(tempNewColumn);
                                    }

                                }
                            }

                        }
                        // Example: server A,B,C,D with cached selected C,A and cached unselected B
                        // gives selected C,A plus the leftover D, and unselected B.
                        if(remainingColumnsResponse.columns.size()>0){
                            LogUtil.d("AAA", "AAA-columnsResponse-0："+selectedColumns.columns.size());
                            selectedColumns.columns.addAll(remainingColumnsResponse.columns);
                        }

                    }

                    //localColumn为空说明是首次运行APP；或重新下载APP，用户从未修改过栏目
                    if(localSelectedColumn==null) {
                        // Replaces whatever the branches above built with a fresh showInMore split
                        // of the server list, using the same rules as the server-change branch.
                        selectedColumns.columns.clear();
                        unselectedColumns.columns.clear();
                        ArrayList<NewColumn> allColumns = new ArrayList<>();
                        allColumns.addAll(columnsResponse.columns);
                        for (int i = 0; i < allColumns.size(); i++) {
                            NewColumn tempColumn = allColumns.get(i);
                            String keyword=tempColumn.keyword;
                            if(!StringUtils.isEmpty(keyword)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(keyword);
                                    int showInMore = jsonObject.getInt("showInMore");
                                    if (showInMore == 1) {
                                        unselectedColumns.columns.add(tempColumn);
                                    } else {
                                        selectedColumns.columns.add(tempColumn);
                                    }
                                }catch (Exception e){
                                    selectedColumns.columns.add(tempColumn);
                                }
                            }else{
                                selectedColumns.columns.add(tempColumn);
                            }
                        }


                    }

                    //保存到缓存中

                    AppDataManager.getInstance().cacheManager.put("cache_selected_columns_"+groupId,selectedColumns);
                    AppDataManager.getInstance().cacheManager.put("cache_unselected_columns_"+groupId,unselectedColumns);

                    LogUtil.d("AAA", "AAA-columnsResponse-1："+selectedColumns.columns.size());
                    LogUtil.d("AAA", "AAA-columnsResponse-2："+unselectedColumns.columns.size());

                    //发送数据更新界面
                    ArrayList<NewColumn> sColumns = new ArrayList<>();
                    ArrayList<NewColumn> uColumns = new ArrayList<>();
                    int selectedColumnSize = selectedColumns.columns.size();
                    int unselectedColumnSize = unselectedColumns.columns.size();
                    // Only columns with isHide equal to 0 go to the view; the cache written above
                    // still holds the hidden ones.
                    for (int i = 0; i <selectedColumnSize ; i++) {
                        NewColumn tempColumns = selectedColumns.columns.get(i);
                        if(tempColumns.isHide==0)
                            sColumns.add(tempColumns);
                    }
                    for (int i = 0; i <unselectedColumnSize ; i++) {
                        NewColumn tempColumns = unselectedColumns.columns.get(i);
                        if(tempColumns.isHide==0)
                            uColumns.add(tempColumns);
                    }


                    // The check uses the size before isHide filtering. A non-empty selected list
                    // whose columns are all hidden therefore still reaches showColumns, with an
                    // empty sColumns.
                    if(selectedColumns.columns != null&&selectedColumnSize>0 ) {
                        view.showColumns(sColumns,uColumns);
                    }else {
                        view.showError(ColumnCachePresenter.this.context.getResources().getString(R.string.data_error));
                    }

                }else {
                    view.showError(ColumnCachePresenter.this.context.getResources().getString(R.string.data_error));
                }
                // Runs after both the showColumns and the showError outcomes.
                view.hideLoading();
            }


            // A failed request leaves both cached lists and the serverColumnChange_ flag as they
            // were.
            public void handleFailure(String error){
                LogUtil.e("onFail", "onfail");
                view.showNetError();
                view.hideLoading();

            }
        });
    }
}
