/*
 * Shows a special-topic screen: a header with an abstract and a top image, followed by a list of
 * articles. requestColumns fetches the topic's columns and picks a layout from the visible
 * sub-columns. With one sub-column, loadSpecialList pages that column directly. With several, the
 * presenter loads grouped data that returns through getSpecialData, which also fills a grid of
 * jump-to-section titles. The adapter type depends on the listStyle resource, and later refresh
 * and load-more calls must use the adapter that matches the mode chosen here.
 */
package com.galvovex.jingmen.newsdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.config.AppConfig;
import com.galvovex.jingmen.share.ShareHelper;
import com.galvovex.jingmen.base.NewsListBaseActivity;
import com.galvovex.jingmen.bean.ColumnConverter;
import com.galvovex.jingmen.bean.NewColumn;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.common.BehaviorCheck;
import com.galvovex.jingmen.common.ReaderHelper;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.digital.utils.ClickGuard;
import com.galvovex.jingmen.home.ui.adapter.NewsAdapter;
import com.galvovex.jingmen.newsdetail.adapter.SpecialDataAdapter;
import com.galvovex.jingmen.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.jingmen.newsdetail.model.ArticleStatModel;
import com.galvovex.jingmen.newsdetail.presenter.SpecialPresenter;
import com.galvovex.jingmen.newsdetail.views.SpecialDataView;
import com.galvovex.jingmen.subscribe.adapter.SubAdapter;
import com.galvovex.jingmen.util.BitmapUtils;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.NetworkUtil;
import com.galvovex.jingmen.util.StatusBarUtils;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.widget.ListViewOfNews;
import com.galvovex.jingmen.widget.MyGridView;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.WordWrapView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 专题
 *
 */
public class NewsSpecialActivity extends NewsListBaseActivity implements NewsListBaseActivity.OnRefreshLoadListener,SpecialDataView {

    /**
     * Pull-to-refresh list. It stays hidden until the first response arrives, and headerView is
     * added to it as a header row.
     */
    @Bind(R.id.lv_special)
    ListViewOfNews lvSpecial;

    private SpecialDataAdapter specialAdapter;
    /**
     * Adapter for grouped mode when listStyle is neither 1 nor 2; onMyRefresh checks whether it is
     * null to tell grouped mode apart.
     */
    private NewsAdapter columnAdapterGroup;

    private SpecialPresenter presenter;

    //view
    @Bind(R.id.progress_avi)
    AVLoadingIndicatorView contentInitProgressbar;

    private String linkId;
    private String fileId;
    private String specialTitle;

    /**
     * Per-sub-column data from getSpecialData. It is replaced wholesale on each grouped load, and
     * SpecialSubColumnAdapter reads it directly.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList=new ArrayList<>();
    /**
     * Full formatted abstract text, kept so the three-line truncated view can be rebuilt or fully
     * expanded at any time.
     */
    private StringBuffer fullAbstract;

    private View headerView;
    private TextView abstractView;
    private TextView abstractToggleView;

    private ImageView topImageView;


    private boolean fromPush = false;

    /**
     * True while the abstract shows in full; the toggle flips it after each click.
     */
    private boolean abstractExpanded = false;
    private String abstractText;
    private String imgUrl;
    private int loadOffset = 0;
    /**
     * Article rows for single-column mode. Refresh clears it and load-more appends to it.
     */
    private ArrayList<HashMap<String, String>> articleList = new ArrayList<HashMap<String, String>>();
    /**
     * Article rows for grouped mode: the rows of every non-empty sub-column, in order.
     */
    private ArrayList<HashMap<String, String>> subArticleList = new ArrayList<HashMap<String, String>>();
    /**
     * One entry per non-empty sub-column, holding a "title" and a "pos" list row to jump to.
     */
    private ArrayList<HashMap<String, Object>> subColumnTitles = new ArrayList<HashMap<String, Object>>();
    private SimpleAdapter gridAdapter;
    @Bind(R.id.img_special_back)
    ImageView imgSpecialBack;
    @Bind(R.id.img_special_share)
    ImageView imgSpecialShare;

    private int themeColor;


    /**
     * Global theme settings, taken by casting the application context; its themeGray, themeColor,
     * isWiFi and placeholderImg values steer colors and image loading.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private Drawable placeholderDrawable;
    private WordWrapView subColumnWrapView;
    private LinearLayout columnNameLayout;
    private TextView columnNameView;
    private String titleImageUrl;
    private MyGridView subColumnGrid;
    /**
     * Entries currently shown in the sub-column grid: either all of subColumnTitles, or the first
     * five plus a "more" entry.
     */
    private ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
    /**
     * Set in requestColumns when exactly one visible sub-column exists; it routes refresh and
     * load-more to loadSpecialList.
     */
    private boolean singleColumnMode = false;
    private String firstColumnId;
    /**
     * Paging cursor for single-column load-more: the fileID of the last row received and the total
     * row count so far, both passed to the next request.
     */
    public int theLastFileID = 0;
    public int theRowNumber = 0;
    public String columnFullName;
    private NewsAdapter singleColumnAdapter;
    private SubAdapter subAdapterSingle;
    private SubAdapter subAdapterMulti;
    /**
     * Columns per row passed to SubAdapter.
     */
    private int spanCount = 1;//每排多少列
    /**
     * Read from the news_list_style integer resource; 1 or 2 selects SubAdapter, and any other
     * value selects NewsAdapter.
     */
    private int listStyle = 0;
    /**
     * Set from the parent column's keyword JSON before any adapter is built, because every adapter
     * receives it on creation.
     */
    private boolean hideReadCount = false;

    /**
     * Bound by the generated ViewBinder: the back image closes the screen and the share image
     * opens the share panel.
     */
    @OnClick({R.id.img_special_back, R.id.img_special_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_special_back:
                finish();
                break;
            case R.id.img_special_share:
                shareShow();
                break;
        }
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setIndicatorColor(themeColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the spinner 700 ms later so it stays visible a little longer. The Timer fires on a
        // background thread, so the visibility change is posted back to the UI thread.
        new Timer().schedule(new TimerTask() {//延迟处理任务放在UI线程执行，将视图显示时间延长
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                });
            }
        }, 700);
    }


    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String errorMsg) {
    }

    public void showException(String errorMsg) {

    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.special_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_special_activity;
    }

    @Override
    protected boolean hasCustomToolbar() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isLeftMoveEnabled() {
        return true;
    }

    protected boolean isRightMoveEnabled() {
        return true;
    }

    /**
     * Sends the leave-page stat for this topic, then detaches the view from the presenter created
     * in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        commitDataBackAnalysis(columnFullName, fileId);

        presenter.detachView();
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * A swipe in the right-move direction closes the screen; the left-move handler does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    /**
     * Reads the launch extras. fileId later goes through Integer.valueOf, so it must be a numeric
     * string.
     */
    @Override
    protected void readArguments(Bundle extras) {
        linkId = extras.getString("linkID");
        fileId = extras.getString("fileID");
        specialTitle = extras.getString("specialTitle");
        abstractText = extras.getString("abstract");
        fromPush = extras.getBoolean("isFromGeTui");//个推,true表示从通知过来
        titleImageUrl = extras.getString("titleImageUrl");
        columnFullName= extras.getString("columnFullName");
        // A non-empty "magic_window_id" extra that is not the literal text "null" replaces both
        // linkId and fileId.
        String magic_channelid = getIntent().getStringExtra("magic_window_id");
        if (magic_channelid != null && !magic_channelid.equalsIgnoreCase("null") && magic_channelid.length() > 0) {
            linkId = magic_channelid;
            fileId = magic_channelid;
        }

    }

    /**
     * Resolves the theme color, creates the presenter, inflates the header and finds its views,
     * then picks the placeholder image. This must run before initData because the requests use the
     * presenter and these views.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        // themeGray 0 means a custom color string; if that string is empty, switch to mode 2 so
        // the default theme_color is used instead of parsing an empty color.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        //模式_灰色
        if (themeData.themeGray == 1) {
            themeColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColor = Color.parseColor(themeData.themeColor);
        } else {
            themeColor = getResources().getColor(R.color.theme_color);
        }

        contentInitProgressbar.setIndicatorColor(themeColor);

        listStyle = getResources().getInteger(R.integer.news_list_style);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        presenter = new SpecialPresenter(this);

        // The header is inflated without a parent; requestColumns adds it to the list once, in
        // whichever branch runs.
        headerView = LayoutInflater.from(context).inflate(R.layout.news_special_top, null);
        abstractView = (TextView) ButterKnife.findById(headerView, R.id.tv_special_abstract);
        abstractToggleView = (TextView) ButterKnife.findById(headerView, R.id.tv_special_abstract_show);
        topImageView = (ImageView) ButterKnife.findById(headerView, R.id.img_special_top);


        subColumnGrid = (MyGridView) ButterKnife.findById(headerView, R.id.mygv_special_sub_column);

        subColumnWrapView = (WordWrapView) ButterKnife.findById(headerView, R.id.vg_special_sub_column);

        columnNameLayout = (LinearLayout) ButterKnife.findById(headerView, R.id.ll_newlist_top_column_name);
        columnNameView = (TextView) ButterKnife.findById(headerView, R.id.tv_special_sub_column_name);

        setListView(lvSpecial, this);
        abstractToggleView.setTextColor(themeColor);

        lvSpecial.setLoadingColor(themeColor);
        lvSpecial.setVisibility(View.GONE);
        // A cached placeholder bitmap is used only when the theme names a placeholder and the file
        // exists; otherwise the bundled drawable is used.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(AppPaths.cacheDir + "/bitmap_md31.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(AppPaths.cacheDir + "/bitmap_md31.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.new_list_nomal_item_image_ad);
        }
    }

    /**
     * Starts the column request, which builds the list asynchronously, and sends the visit stats
     * for this topic straight away.
     */
    @Override
    protected void initData() {
    	//初始化顶部信息
        requestColumns();

        commitJifenUserBehavior(Integer.valueOf(fileId));
        recordReadHistory();

        ArticleStatModel.getInstance().submitStat("" + fileId, "0", "0", "0");

        commitDataShowAnalysis(columnFullName, fileId);
    }

    /**
     * Fetches the topic column and its sub-columns, then chooses the list layout. One visible
     * sub-column gives single mode, paged by loadSpecialList. Several give grouped mode, loaded by
     * the presenter. A hidden parent or no visible sub-columns shows only the header.
     */
    private void requestColumns() {
        RequestManager.getInstance().getRequest(presenter.buildColumnsUrl(linkId), new RequestCallback() {
            @Override
            public void onFail(Object o) {
                handleError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String response) {
                if (response != null && response.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(response);
                    if (columnsResponse != null) {
                        NewColumn parentColumn = columnsResponse.column;
                        ArrayList<NewColumn> columns = columnsResponse.columns;
                        ArrayList<NewColumn> columnList = new ArrayList<NewColumn>();
                        // Only sub-columns with isHide == 0 count when choosing the mode; for
                        // example, 3 sub-columns with 2 hidden leave 1, which gives single mode.
                        for (int i = 0; i < columns.size(); i++) {
                            NewColumn column = columns.get(i);
                            if (column.isHide == 0) {
                                columnList.add(column);
                            }
                        }
                        
             //阅读量
		String hideReadCountFromServer = parentColumn.keyword;
		// The keyword holds JSON such as {"hideReadCount":1}; any other value, or a parse failure,
		// leaves read counts shown.
		if (!StringUtils.isEmpty(hideReadCountFromServer)) {
			try {
				JSONObject jsonObject = new JSONObject(hideReadCountFromServer);
				int isHideReadAmount = jsonObject.getInt("hideReadCount");
				if (1 == isHideReadAmount) {
					hideReadCount = true;
				}
			} catch (Exception e) {

			}
		}
		
		
                        if (parentColumn.isHide == 0 && columnList.size() > 0) {
                            // Single mode: the NewsAdapter created first is replaced below by a
                            // SubAdapter or a fresh NewsAdapter, depending on listStyle. Both wrap
                            // articleList, which loadSpecialList fills.
                            if (columnList.size() == 1) {
                                singleColumnMode = true;
                                lvSpecial.addHeaderView(headerView);
                                
                                // 设置单列模式下布局
                                singleColumnAdapter = new NewsAdapter(context, articleList, 0, ColumnConverter.convert(parentColumn));
                                lvSpecial.setAdapter(singleColumnAdapter);
                                singleColumnAdapter.updateReadCountVisibility(hideReadCount);
                                
                                if (listStyle == 1 || listStyle == 2) {
                                    subAdapterSingle = new SubAdapter(context, articleList, 0,
                                            ColumnConverter.convert(parentColumn), spanCount, listStyle, true);
                                    lvSpecial.setAdapter(subAdapterSingle);
                                    lvSpecial.setDividerHeight(0);
                                    subAdapterSingle.setHideReadCount(hideReadCount);
                                    
                                } else {
                                    singleColumnAdapter = new NewsAdapter(context, articleList, 0,
                                            ColumnConverter.convert(parentColumn));
                                    lvSpecial.setAdapter(singleColumnAdapter);
                                    singleColumnAdapter.updateReadCountVisibility(hideReadCount);
                                }
                                NewColumn column = columnList.get(0);
                                firstColumnId = column.columnID + "";
                                applyColumnInfo(parentColumn);
                                columnNameLayout.setVisibility(View.VISIBLE);
                                setColumnName(column);
                                // First page of the only sub-column: start fileID 0 and row count
                                // 0.
                                loadSpecialList(firstColumnId, 0, 0);
                                LogUtil.log(TAG, TAG + ",hideReadCountFromServer-0:" + hideReadCount);
                            } else if (columnList.size() > 1) {
                                singleColumnMode = false;
                                lvSpecial.addHeaderView(headerView);
                                if (listStyle == 1 || listStyle == 2) {
                                    subAdapterMulti = new SubAdapter(context, subArticleList,
                                            0, ColumnConverter.convert(parentColumn), spanCount,
                                            listStyle, true);
                                    lvSpecial.setAdapter(subAdapterMulti);
                                    lvSpecial.setDividerHeight(0);
                                    subAdapterMulti.setHideReadCount(hideReadCount);
                                    
                                } else {
                                    columnAdapterGroup=new NewsAdapter(context,subArticleList,0,ColumnConverter.convert(parentColumn));
                                    lvSpecial.setAdapter(columnAdapterGroup);
                                    columnAdapterGroup.updateReadCountVisibility(hideReadCount);
                                }
                                columnNameLayout.setVisibility(View.GONE);
                                // The column name strip is hidden because each group carries its
                                // own title rows.
                                presenter.loadSpecialData(true, presenter.buildSpecialDataUrl(linkId));
                            } else {

                                lvSpecial.addHeaderView(headerView);
                                specialAdapter = new SpecialDataAdapter(NewsSpecialActivity.this, context, specialDataList);
                                specialAdapter.updateReadCountVisibility(hideReadCount);
                                lvSpecial.setAdapter(specialAdapter);
                                singleColumnMode = false;
                                columnNameLayout.setVisibility(View.GONE);
                                presenter.loadSpecialData(true, presenter.buildSpecialUrl(linkId, 3));
                                LogUtil.log(TAG, TAG + ",hideReadCountFromServer-1:" + hideReadCount);
                            }
                        }else {
                            // Hidden parent or no visible sub-columns: shows the header over an
                            // empty adapter and stops the spinner at once.
                            hideLoading();
                            lvSpecial.addHeaderView(headerView);
                            singleColumnAdapter = new NewsAdapter(context, new ArrayList<HashMap<String, String>>(), 0, ColumnConverter.convert(parentColumn));
                            lvSpecial.setAdapter(singleColumnAdapter);
                            singleColumnAdapter.updateReadCountVisibility(hideReadCount);
                            applyColumnInfo(parentColumn);
                            columnNameLayout.setVisibility(View.GONE);
                            lvSpecial.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // On failure, only the spinner is removed and the list is shown.
            public void handleError(String error) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 请求专题列表
     */
    private void loadSpecialList(String columnId, int startFileId, int requestNew) {
        // Requests one page of a single column. The arguments are passed as given: 0, 0 for the
        // first page, or theLastFileID and theRowNumber for the next page.
        RequestManager.getInstance().signedGetRequest(columnId, startFileId, requestNew, new RequestCallback() {
            @Override
            public void onFail(Object o) {
                handleError((String) o);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((String) o);
            }

            public void handleResponse(String response) {
                try {
                    ArrayList<HashMap<String, String>> newReadHistory = new ArrayList<>();
                    HashMap<String, Object> readHistory = new HashMap<>();

                    // The article array is taken from the "list" key and wrapped in the map shape
                    // ReaderHelper.buildArticleList expects; if it is absent, that map stays
                    // empty.
                    if (!StringUtils.isEmpty(response )) {
                        if ( response.contains("list")) {
                            String  articles= new JSONObject(response ).getString("list");
                            if(!StringUtils.isEmpty(articles )) {
                                readHistory.put("version", "0");
                                readHistory.put("hasMore", true);
                                readHistory.put("articles", articles);
                            }
                        }
                    }

                    // A refresh replaces the rows; otherwise the new page is appended.
                    if (isRefresh) {
                        articleList.clear();
                    }
                    newReadHistory = ReaderHelper.buildArticleList(readHistory, 0);

                    if (newReadHistory != null && newReadHistory.size() > 0) {
                        articleList.addAll(newReadHistory);
                        // Saves the paging cursor. For example, after a first page of 10 rows
                        // ending with fileID 5123, the next call gets 5123 and 10.
                        HashMap<String, String> theLastHM = newReadHistory.get(newReadHistory.size() - 1);
                        if (theLastHM != null && theLastHM.containsKey("fileID")) {
                            theLastFileID = Integer.parseInt(theLastHM.get("fileID"));
                            theRowNumber = articleList.size();
                        }

                        // A page of 10 or more rows suggests more may follow, so the load-more
                        // footer is enabled; a shorter or empty page disables it.
                        if (newReadHistory.size() >= 10)
                            addFootViewForListView(true);
                        else
                            addFootViewForListView(false);
                        if (listStyle == 1 || listStyle == 2) {
                            subAdapterSingle.setArticles(articleList);
                            subAdapterSingle.notifyDataSetChanged();
                            
                        } else {
                            singleColumnAdapter.setNewsList(articleList);
                            singleColumnAdapter.notifyDataSetChanged();
                        }
                        LogUtil.log(TAG, TAG +newReadHistory.size() + " , theLastFileID:" + theLastFileID +",theRowNumber:"+ theRowNumber);
                    }else {
                        addFootViewForListView(false);
                    }
                } catch (Exception e) {
                }
                // Runs even when parsing throws, so the spinner never stays up after a response.
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
                if(isRefresh) lvSpecial.onRefreshComplete();
            }

            public void handleError(String error) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Records the read only when behavior tracking is enabled for this context.
     */
    private void recordReadHistory() {
        if (BehaviorCheck.isEnabled(context)) {
            BehaviorCheck.recordRead(context, Integer.valueOf(fileId));
        }
    }

    /**
     * Grouped-mode callback. It rebuilds subArticleList, the section titles and the grid from
     * "parentColumn" and "columnDataList". An empty or null map only resets the footer and the
     * refresh state.
     */
    @Override
    public void getSpecialData(HashMap<String, String> resultMap) {
        LogUtil.log(TAG, TAG + "-getSpecialData-" + resultMap);
        if (resultMap!=null&&resultMap.size()>0){

            String columnStr=resultMap.get("parentColumn");
            String columnDataListStr=resultMap.get("columnDataList");
            NewColumn theSpecialColumn = NewColumn.objectFromData(columnStr);
            // specialDataList is reassigned right after, so SpecialSubColumnAdapter reads the new
            // list through the field.
            specialDataList.clear();
            specialDataList=NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(columnDataListStr);
            if (subArticleList!=null){
                subArticleList.clear();
            }
            if (subColumnTitles!=null){
                subColumnTitles.clear();
            }
            if (gridItems!=null){
                gridItems.clear();
            }

            // k counts non-empty sub-columns and numbers their rows; sum is the list row where the
            // next section starts, beginning at 2.
            int k=0;
            int sum=2;
            String specialJson;
            String jsonString;
            String columnName;
            for(int i=0;i<specialDataList.size();i++){
                Gson gson = new Gson();
                specialJson = gson.toJson(specialDataList.get(i).getColumn());
                jsonString = gson.toJson(specialDataList.get(i).getList());
                columnName=specialDataList.get(i).getColumn().getColumnName();
                // Grid labels are cut to the first 6 characters; the full name still goes into the
                // row map's "title".
                if(!StringUtils.isEmpty(columnName)&&columnName.length()>6){
                    columnName=columnName.substring(0,6);
                }

                ArrayList<HashMap<String, String>> subColumnList = new ArrayList<HashMap<String, String>>();
                HashMap<String,Object> resultMapSub = new HashMap<>();
                if (!StringUtils.isEmpty(jsonString)) {
                    resultMapSub.put("version", "0");
                    resultMapSub.put("hasMore", true);
                    resultMapSub.put("articles", jsonString);
                    resultMapSub.put("title", specialDataList.get(i).getColumn().getColumnName());
                    resultMapSub.put("special", specialJson);
                }
                // The first build only tests whether this sub-column has articles. Empty
                // sub-columns get no index, no title and no grid entry.
                subColumnList = ReaderHelper.buildArticleList(resultMapSub, 0);
                if (subColumnList != null && subColumnList.size() > 0) {
                    k++;
                    resultMapSub.put("specialsub",k+"");
                    // Rebuilt after "specialsub" is added so each row carries its 1-based section
                    // index.
                    subColumnList= ReaderHelper.buildArticleList(resultMapSub,0);
                    subArticleList.addAll(subColumnList);

                    HashMap<String, Object> item=new HashMap<>();
                    item.put("title", columnName);
                    // Example: sections of 3 and 4 rows get pos 2 and 5, and sum ends at 9.
                    item.put("pos", sum);
                    subColumnTitles.add(item);
                    sum+=subColumnList.size();
                }
            }
            if (subColumnTitles!=null) {
                // More than 6 titles: show the first 5 plus a "more" entry with pos -1. With
                // exactly 6, all six are shown.
                if (subColumnTitles.size() > 6) {
                    for (int i = 0; i < 5; i++) {
                        gridItems.add(subColumnTitles.get(i));
                    }
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("title", getResources().getString(R.string.str_more));
                    item.put("pos", -1);
                    gridItems.add(item);
                } else {
                    gridItems.addAll(subColumnTitles);
                }
            }
            applyColumnInfo(theSpecialColumn);
            // Passes the rows and the section count k to whichever grouped adapter requestColumns
            // created for this listStyle.
            if (listStyle == 1 || listStyle == 2) {
                subAdapterMulti.setArticlesFrom(subArticleList,k);
                subAdapterMulti.notifyDataSetChanged();
            } else {
                columnAdapterGroup.setNewsListAndPosition(subArticleList,k);
                columnAdapterGroup.notifyDataSetChanged();
            }

            subColumnGrid.setVisibility(View.VISIBLE);

            // Both keys map to one text view; SimpleAdapter binds only as many keys as there are
            // view ids, so only "title" is shown.
            gridAdapter = new SimpleAdapter(
                    this,
                    gridItems,
                    R.layout.special_sub_column_gridview_item,
                    new String[]{ "title", "pos" },
                    new int[]{ R.id.sp_sub_column_gv_item });
            subColumnGrid.setAdapter(gridAdapter);
            gridAdapter.notifyDataSetChanged();

            subColumnGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    // Tapping the pos -1 "more" entry expands the grid to every title; any other
                    // entry scrolls the list to its section row.
                    if ((Integer) (gridItems.get(position).get("pos")) == -1 ) {
                        gridItems.clear();
                        gridItems.addAll(subColumnTitles);
                        gridAdapter.notifyDataSetChanged();
                    } else {
                        lvSpecial.setSelection((Integer) gridItems.get(position).get("pos"));
                    }
                }
            });

            if (resultMap.size() > 0) {
                contentInitProgressbar.setVisibility(View.GONE);
                lvSpecial.setVisibility(View.VISIBLE);
            }
        }


        // Grouped data loads all at once, so load-more stays off.
        addFootViewForListView(false);
        if(isRefresh) lvSpecial.onRefreshComplete();
    }


    /**
     * Single mode reloads the first page. Grouped mode reloads all groups. If neither adapter
     * exists, only the refresh indicator is stopped.
     */
    @Override
    public void onMyRefresh() {

        if (singleColumnMode) {
            loadSpecialList(firstColumnId, 0, 0);
        } else if (columnAdapterGroup != null || subAdapterMulti != null) {
            presenter.loadSpecialData(true, presenter.buildSpecialDataUrl(linkId));
        } else {
            lvSpecial.onRefreshComplete();
        }
    }

    /**
     * Only single mode pages; in grouped mode reaching the bottom does nothing.
     */
    @Override
    public void onMyGetBootom() {
        if (singleColumnMode) {
            loadSpecialList(firstColumnId,theLastFileID,theRowNumber);
        }
    }

    /**
     * Fills the header from a column: the abstract, clamped to three lines with a toggle, and the
     * top image.
     */
    private void applyColumnInfo(NewColumn column) {
        if (column.description != null && !column.description.trim().equals("")) {
            abstractView.setVisibility(View.VISIBLE);
            abstractView.setText(StringUtils.formatText(column.description));
            fullAbstract = new StringBuffer(StringUtils.formatText(column.description));
            // The line count is known only after layout, so truncation waits for the first layout
            // pass and removes the listener at once so it runs a single time.
            abstractView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        abstractView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (abstractView.getLineCount() > 3) {
                            // getLineEnd(2) is the end of the third line; 4 characters are dropped
                            // to make room for "...". For example, an end of 60 keeps 56
                            // characters plus "...".
                            int end = abstractView.getLayout().getLineEnd(2); //计算一下一行显示多少个字
                            String s = fullAbstract.subSequence(0, end - 4) + "...";
                            abstractView.setText(s);
                            abstractToggleView.setText(getResources().getString(R.string.special_abstract_show));
                            abstractToggleView.setVisibility(View.VISIBLE);
                        } else {
                            abstractToggleView.setVisibility(View.GONE);
                        }
                    }
                });

            abstractToggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                	 if (ClickGuard.isFastClick()) {
                         return;
                     }
                    // Expanding measures the full text's line count, then adds two characters. If
                    // that forces an extra line, the full text is shown with a trailing newline;
                    // otherwise it is shown as is.
                    if (!abstractExpanded) {
                        abstractView.setText(fullAbstract);
                        int fullLineCount = abstractView.getLineCount();

                        String first = fullAbstract + "你好";
                        abstractView.setText(first);
                        if (fullLineCount < abstractView.getLineCount()) {
                            String second = fullAbstract + "\n";
                            abstractView.setText(second);
                        } else {
                            abstractView.setText(fullAbstract);
                        }

                        abstractToggleView.setText(getResources().getString(R.string.special_abstract_hide));
                    } else {
                        // Collapsing repeats the three-line truncation using the current layout.
                        int end = abstractView.getLayout().getLineEnd(2); //计算一下一行显示多少个字
                        String s = fullAbstract.subSequence(0, end - 4) + "...";
                        abstractView.setText(s);
                        abstractToggleView.setText(getResources().getString(R.string.special_abstract_show));
                    }
                    abstractExpanded = !abstractExpanded;
                }
            });
        } else {
            abstractView.setVisibility(View.GONE);
        }


        imgUrl = column.imgUrl;

        // With the theme's Wi-Fi-only setting on and no Wi-Fi connection, the bundled drawable is
        // loaded instead of the column image.
        boolean isShow = true;
        if(themeData!=null&&themeData.isWiFi == true){
            isShow = NetworkUtil.isWifiConnected(context);
        }
        if(!isShow){
            Glide.with(ReaderApplication.getInstace()).load(Integer.valueOf(R.drawable.new_list_nomal_item_image_ad)).centerCrop().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderDrawable).into(topImageView);
        }else if(themeData.themeGray == 1) {
            // Gray theme mode loads the image through a grayscale transformation.
            Glide.with(ReaderApplication.getInstace()).load(column.imgUrl).centerCrop().dontAnimate().bitmapTransform(new jp.wasabeef.glide.transformations.GrayscaleTransformation(Glide.get(ReaderApplication.getInstace()).getBitmapPool()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderDrawable).into(topImageView);
        }else {
            Glide.with(ReaderApplication.getInstace()).load(column.imgUrl).centerCrop().dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderDrawable).into(topImageView);
        }
    }


    private void setColumnName(NewColumn column) {
        columnNameView.setText(column.columnName);
    }

    /**
     * The share image prefers the title image from the launch extras, then the column image, and
     * otherwise is empty. The share is recorded before the panel opens.
     */
    public void shareShow() {
        String imgUrlTemp = "";
        if (!StringUtils.isEmpty(titleImageUrl))
            imgUrlTemp = titleImageUrl;
        else if (!StringUtils.isEmpty(imgUrl))
            imgUrlTemp = imgUrl;

        // Builds the share link from the base URL, fileId and the post_sid string, joined with
        // "_".
        String shareUrl = AppConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_" + getResources().getString(R.string.post_sid);
        ShareHelper.getInstance(this).recordShare(columnFullName, "" + fileId, "0", "3");
        ShareHelper.getInstance(this).showShare(abstractText, specialTitle, "", imgUrlTemp, shareUrl, (WebView) null);
    }



    /**
     * Grid adapter with one cell per specialDataList entry, showing its column name and reusing
     * cells through a tagged ViewHolder.
     */
    public class SpecialSubColumnAdapter extends BaseAdapter {
        private Context context;

        @Override
        public int getCount() {
            return specialDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return specialDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new cell is inflated only when no recycled view is given; a recycled view already
            // carries its ViewHolder in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.special_sub_column_gridview_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.spSubColumnGvItem.setText(specialDataList.get(position).getColumn().getColumnName());

            return convertView;
        }

        /**
         * Holds the cell's text view, bound by ButterKnife when the holder is created.
         */
        class ViewHolder {
            @Bind(R.id.sp_sub_column_gv_item)
            TypefaceTextView spSubColumnGvItem;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
