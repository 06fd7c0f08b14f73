/*
 * Loads one column's article list for a ColumnView and turns the server's JSON into the row maps
 * the view shows. refresh, loadMore and onDestroy set the request flags and call loadNewsList,
 * which may first fetch sub-columns and then calls requestNewsList to send the list request. Its
 * callback parses either a recommended response (colList plus bigList) or a plain one (list, adv,
 * notice), expands type-10 rows through insertRecArticles, and reports the last doc id, row number
 * and ad id back to the view. The flags isRefresh, isLoadMore and isFirstPage are fields read
 * later by the asynchronous callbacks, so those callbacks see whatever the latest call set.
 */
package com.galvovex.jingmen.home.presenter;

import android.content.Context;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.bean.Column;
import com.galvovex.jingmen.bean.NoticeColumn;
import com.galvovex.jingmen.bean.RecSubColumn;
import com.galvovex.jingmen.common.ReaderHelper;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.home.model.NewsListLoader;
import com.galvovex.jingmen.home.view.ColumnView;
import com.galvovex.jingmen.memberCenter.beans.Account;
import com.galvovex.jingmen.provider.ArticleHelper;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;
import com.galvovex.jingmen.welcome.beans.ColumnsResponse;
import com.galvovex.jingmen.welcome.model.AppDataManager;
import com.galvovex.jingmen.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings({"DefaultFileTemplate", "FieldCanBeLocal", "unchecked", "SameParameterValue", "MismatchedReadAndWriteOfArray"})
public class NewsListPresenter implements Presenter {
    private static final String TAG = "e";
    private Context context;
    private ColumnView view;
    private Column column;
    private ReaderApplication application;
    private boolean isRefresh;
    private boolean isLoadMore;
    private boolean isFirstPage;
    // Updated from the last row that has a fileID after each successful load, and passed to the
    // view through setHasMoretData so the next loadMore can continue from it.
    public int lastDocId;//当前已加载列表中最后一条文章的id
    // Chooses the parsing branch in requestNewsList. The four-argument constructor leaves it
    // false, so presenters built that way always take the plain-list path.
    private boolean isRec;
    private String extra;
    private ArticleHelper recHelper;
    public CacheManager cacheManager;
    // Set to -1 when the response has no usable rowNumber. If parsing fails before that point, it
    // keeps the value from the previous request.
    private int rowNumber = 0;
    // Read from adLastID with a default of 0. Like rowNumber, it keeps the previous value if the
    // JSON cannot be parsed.
    private int adLastId = 0;//广告id

    // Only the seven-argument constructor sets this; in this class it is used only in debug logs.
    private String urlParams = "";

    public NewsListPresenter(Context context, ColumnView view, Column column,
                             boolean isRec, String extra, String urlParams, ReaderApplication application) {
        this.context = context;
        this.view = view;
        this.column = column;
        this.isRec = isRec;
        this.extra = extra;
        this.urlParams = urlParams;
        this.application = application;
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    }

    // Leaves isRec false, extra null and urlParams at its empty-string initializer.
    public NewsListPresenter(Context contextNew, ColumnView view, Column columnNew, ReaderApplication application) {
        this.context = contextNew;
        this.view = view;
        this.column = columnNew;
        this.application = application;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void onDestroy() {
        // The first load does not set the request flags, so the first load goes out with isRefresh,
        // isLoadMore and isFirstPage all false.
        view.showLoading();
        // Zero doc id, last id and row number ask for the first page and also make loadNewsList
        // take its sub-column check.
        loadNewsList(0, 0, 0);
    }

    public void loadNewsList(final int docId, final int lastId, final int rowNum) {
        final int columnId = column.getColumnId();
        LogUtil.i(TAG, TAG + "loadNewsListData--time");
        // Both values are stored before any request goes out. The callbacks read the field lastId
        // (via NewsListPresenter.this) for the rownum and lastID map entries, because the
        // parameter of the same name hides it.
        this.lastDocId = docId;
        this.lastId = lastId;
        // Reads and parses the cached login twice; this only feeds a debug log and does not change
        // the request.
        if (getAccountInfo()!=null){
            LogUtil.d("====getAccountInfo().getUid()=", getAccountInfo().getUid()+"");
        }

        LogUtil.d("=====urlParams===uid=="+urlParams, "");
        // Sub-columns are fetched only for the first page of these two column styles. The list
        // request runs from this call's onSuccess, or from onFail without the sub-columns.
        if (lastId == 0 && ("生活".equalsIgnoreCase(column.columnStyle) || "推荐".equalsIgnoreCase(column.columnStyle))) {
            AppDataManager.getInstance().loadColumns(column.columnId + "", new RequestCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // A null parse result or an empty column list leaves the view's sub-columns
                    // unchanged, but the list request below still runs.
                    ColumnsResponse mColumnsResponse = ColumnsResponse.objectFromData(result);
                    if (mColumnsResponse != null) {
                        if (mColumnsResponse.columns != null && mColumnsResponse.columns.size() > 0) {
                            view.setNewColumns(mColumnsResponse.columns);
                        }
                    }
                    requestNewsList(columnId, docId, lastId, rowNum, isRec);
                    LogUtil.d("====onSuccess.urlParams====", "");

                }

                @Override
                public void onFail(String throwable) {
                    requestNewsList(columnId, docId, lastId, rowNum, isRec);
                }

                @Override
                public void onStart() {

                }

            });

        } else {
            requestNewsList(columnId, docId, lastId, rowNum, isRec);
            LogUtil.d("====else.urlParams====", "");

        }
    }


    // Package-visible copy of the last id given to loadNewsList. The response parsers write it
    // into the map as rownum or lastID.
    int lastId = 0;

    private void requestNewsList(final int columnId, final int docId, final int lastId, final int rowNum, final boolean isRec) {
        // isFirstPage is read when the request is built. It is true only after refresh and false
        // after loadMore, and it keeps its default false for the onDestroy load.
        NewsListLoader.getInstance().loadNewsList(columnId, docId, lastId, rowNum, isRec, isFirstPage, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Recommended responses nest their data inside colList and bigList objects instead
                // of carrying list, adv and notice at the top level.
                if(isRec){
                    LogUtil.d("====isRec.New==result====", result);
                    HashMap<String,Object> mapNew=new HashMap<String,Object>();
                    // A new helper is made on each recommended response. Later reads of it, such
                    // as the padding query, use the one from this response.
                    recHelper = new ArticleHelper(context);
                    String colJson = null;
                    String bigListJson = null;
                    String articles = null;
                    String articlesTem = null;
                    String mergedArticles = null;
                    boolean success = true;
                    int maxCount = 0;
                    try {
                        // The contains checks are plain substring tests on the raw text. getString
                        // then throws if the key is not actually a top-level field, and the catch
                        // below drops all parsing after that point while keeping what mapNew
                        // already holds.
                        if(!StringUtils.isEmpty(result)&&result.contains("colList")){
                            JSONObject obj = new JSONObject(result);
                            colJson = obj.getString("colList");
                            LogUtil.d("====colJson===", colJson);
                            if(!StringUtils.isEmpty(colJson)&&colJson.contains("list")){
                                articles = new JSONObject(colJson).getString("list");
                                if(!StringUtils.isEmpty(articles)) {
                                    mapNew.put("version", "0");
                                    mapNew.put("hasMore", true);
                                    mapNew.put("articles", articles);
                                    // rownum carries the last id this request was made with, not a
                                    // count taken from the response.
                                    mapNew.put("rownum", NewsListPresenter.this.lastId);
                                }
                            }
                            if(!StringUtils.isEmpty(colJson)&&colJson.contains("adv")){
                                String advJson = new JSONObject(colJson).getString("adv");
                                if(!StringUtils.isEmpty(advJson)) {
                                    mapNew.put("version", "0");
                                    mapNew.put("hasMore", true);
                                    mapNew.put("adv", advJson);
                                }
                            }

                            if(!StringUtils.isEmpty(colJson)&&colJson.contains("notice")){
                                String noticeJson = new JSONObject(colJson).getString("notice");
                                if(!StringUtils.isEmpty(noticeJson)) {
                                    mapNew.put("version", "0");
                                    mapNew.put("hasMore", true);
                                    mapNew.put("notice", noticeJson);
                                    mapNew.put("lastID", NewsListPresenter.this.lastId);
                                }
                            }
                            if(!StringUtils.isEmpty(colJson)&&colJson.contains("success")){
                                success = new JSONObject(colJson).getBoolean("success");
                                // Clearing articles only keeps colList out of the merge below. The
                                // value already put into mapNew stays unless bigList replaces it.
                                if(!success) {
                                    articles = null;
                                }
                            }

                        }
                        if(!StringUtils.isEmpty(result)&&result.contains("bigList")){
                            JSONObject obj = new JSONObject(result);
                            bigListJson = obj.getString("bigList");
                            LogUtil.d("====bigList===", bigListJson);
                            if(!StringUtils.isEmpty(bigListJson)&&bigListJson.contains("list")){
                                articlesTem = new JSONObject(bigListJson).getString("list");
                                if(!StringUtils.isEmpty(articlesTem)) {
                                    mapNew.put("version", "0");
                                    mapNew.put("hasMore", true);
                                    // A length above 2 means the array text is not the empty "[]".
                                    // So bigList overrides the colList articles only when it has
                                    // at least one element.
                                    if(articlesTem != null && articlesTem.length() > 2)
                                        mapNew.put("articles", articlesTem);
                                    //insert-Local
                                    Long columnUpdateTime = System.currentTimeMillis();
                                    // Each non-empty bigList batch is stored locally with the
                                    // current time so that later short pages can be padded from
                                    // it.
                                    recHelper.insert(column.columnId, columnUpdateTime, articlesTem);
                                    LogUtil.d("====recHelper.queryTotal()====", recHelper.queryTotal() + "");
                                    // One oldest entry is removed whenever more than ten are
                                    // stored. Inserting into a store of 10 gives 11, which this
                                    // trims back to 10.
                                    if (recHelper.queryTotal() > 10) {
                                        recHelper.deleteOldest();
                                    }
                                    LogUtil.d("====recHelper.queryTotal()2====", recHelper.queryTotal() + "");
                                    // maxCount is the number of stored batches after trimming; it
                                    // stays 0 when bigList was absent or empty.
                                    maxCount = recHelper.queryTotal();
                                }
                            }
                        }


                        // Joins two JSON array texts by string splicing. For example "[a,b]" and
                        // "[c]" become "[a,b" + "," + "c]", which is "[a,b,c]". Both must be
                        // longer than "[]", or the result would hold an empty element.
                        if (articles != null && articlesTem != null && articlesTem.length() > 2 && articles.length()>2) {
                            mergedArticles = articles.substring(0, articles.length() - 1)
                                    + "," + articlesTem.substring(1,articlesTem.length());
                        }
                        if(mergedArticles != null && mergedArticles.length() > 2){
                            mapNew.put("articles", mergedArticles);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Parsing is done even if the try block stopped early. An empty mapNew gives
                    // whatever buildArticleList returns for no data.
                    ArrayList<HashMap<String, String>> dataLists= ReaderHelper.buildArticleList(mapNew, column.getColumnTopNum());
                    for(int i = 0; i < dataLists.size(); i++) {
                        dataLists.get(i).put("videoState", "1");
                    }
                    // Mutates dataLists in place, so the rows spliced in for type-10 entries are
                    // part of the size checks and the lists handed to the view.
                    insertRecArticles(dataLists);
                    // Short pages are padded with the stored batch at index maxCount - 1. This
                    // branch always ends in getNewData, even during a load-more request.
                    if(dataLists.size() < 10 && maxCount >= 1){
                        //填充到10条文章
                        String   cachedArticles = recHelper.queryArticles((maxCount - 1));
                        // Padding is applied only when a merged colList+bigList string exists.
                        // Otherwise mapNew is unchanged and the rebuild below yields the same rows
                        // as before.
                        if(mergedArticles != null && mergedArticles.length() > 2 && cachedArticles != null && cachedArticles.length() > 1){
                            mergedArticles = mergedArticles.substring(0, mergedArticles.length() - 1)
                                    + "," + cachedArticles.substring(1,cachedArticles.length());
                            mapNew.put("version", "0");
                            mapNew.put("hasMore", true);
                            mapNew.put("articles", mergedArticles);
                            mapNew.put("rownum", NewsListPresenter.this.lastId);
                        }
                        dataLists= ReaderHelper.buildArticleList(mapNew, column.getColumnTopNum());
                        for(int i = 0; i < dataLists.size(); i++) {
                            dataLists.get(i).put("videoState", "1");
                        }
                        insertRecArticles(dataLists);
                        int size=dataLists.size();
                        if (size>0){
                            // Scans from the end because trailing rows (such as spliced sub-rows
                            // or ads) may lack a fileID; the first row found with one sets the
                            // resume point.
                            for (int i=size-1;i>=0;i--){
                                HashMap<String,String> mapLast=dataLists.get(i);
                                if (mapLast!=null&&mapLast.containsKey("fileID")){
                                    lastDocId=Integer.parseInt(mapLast.get("fileID"));
                                    break;
                                }
                            }
                            LogUtil.d("========thisLastdocID==",lastDocId+"");
                        }else{
                            // An empty padded result tells the view there is no more data and
                            // keeps the previous lastDocId.
                            view.setHasMoretData(false, lastDocId, 0,0);
                        }
                        view.getNewData(dataLists);
                        view.hideLoading();
                        return;
                    }
                    // Unlike the padded branch, this path checks only the final row for a fileID.
                    // If that row has none, lastDocId keeps its earlier value.
                    int size=dataLists.size();
                    if (size>0){
                        HashMap<String,String> mapLast=dataLists.get(size-1);
                        if (mapLast!=null&&mapLast.containsKey("fileID")){
                            lastDocId=Integer.parseInt(mapLast.get("fileID"));
                        }

                        // The has-more flag sent here is simply isLoadMore: a first or refreshed
                        // page reports false, and a load-more page reports true.
                        if (!isLoadMore) {
                            view.setHasMoretData(false, lastDocId, 0,0);
                        }else {
                            view.setHasMoretData(true, lastDocId, 0,0);
                        }
                    }else{
                        view.setHasMoretData(false, lastDocId, 0,0);
                    }
                    // Load-more results are appended through getNextData and leave the loading
                    // indicator alone; other loads replace the list and hide it.
                    if (isLoadMore) {
                        view.getNextData(dataLists);
                    } else {
                        view.getNewData(dataLists);
                        view.hideLoading();
                    }
                    return;
                }

                LogUtil.d("====New==result====", result);
                HashMap<String,Object> mapNew=new HashMap<String,Object>();
                try {
                    if(!StringUtils.isEmpty(result)&&result.contains("list")){
                        JSONObject obj = new JSONObject(result);
                        // optString yields "" when list is missing, so a substring match elsewhere
                        // in the text leaves mapNew without articles instead of throwing.
                        String  articles = obj.optString("list", "");
                        if(!StringUtils.isEmpty(articles)) {
                            mapNew.put("version", "0");
                            mapNew.put("hasMore", true);
                            mapNew.put("articles", articles);
                            mapNew.put("rownum", NewsListPresenter.this.lastId);
                        }
                    }
                    if(!StringUtils.isEmpty(result)&& result.contains("adv")){
                        JSONObject obj = new JSONObject(result);
                        String advJson = obj.optString("adv", "");
                        if(!StringUtils.isEmpty(advJson)) {
                            mapNew.put("version", "0");
                            mapNew.put("hasMore", true);
                            mapNew.put("adv", advJson);
                        }
                    }

                    if(!StringUtils.isEmpty(result)&&result.contains("notice")){
                        JSONObject obj = new JSONObject(result);
                        String noticeJson = obj.optString("notice", "");
                        NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
                        // A notice is kept only if it parses and its column has at least one
                        // article, so an empty notice block adds no row.
                        if (noticeColumn != null && noticeColumn.getColumn().getArticleSize() > 0) {
                            mapNew.put("version", "0");
                            mapNew.put("hasMore", true);
                            mapNew.put("notice", noticeJson);
                            mapNew.put("lastID", NewsListPresenter.this.lastId);
                        }
                    }
                    // This parse runs unconditionally. An empty or invalid result throws here, and
                    // the catch then leaves rowNumber and adLastId at their values from the
                    // previous request.
                    JSONObject obj = new JSONObject(result);
                    // A missing or JSON-null rowNumber becomes -1, so the view can tell "not sent"
                    // apart from a real 0.
                    if (!obj.isNull("rowNumber")) {

                        rowNumber = obj.optInt("rowNumber", 0);
                    } else {
                        rowNumber = -1;

                    }

                    adLastId = obj.optInt("adLastID", 0);
                    LogUtil.i(TAG, TAG + "-loadNewsListData-" + "rowNumber:" + rowNumber);
                    LogUtil.i(TAG, TAG + "-loadNewsListData-" + "adLastID:" + adLastId);
                } catch (Exception e) {
                    LogUtil.i(TAG, TAG + "-loadNewsListData-" + "e-" + e.toString());
                }
                LogUtil.i(TAG, TAG + "-loadNewsListData-" + "map-" + mapNew.toString());

                // Row building, videoState marking and type-10 expansion work the same way as in
                // the recommended branch, applied to the top-level list.
                ArrayList<HashMap<String, String>> dataLists = ReaderHelper.buildArticleList(mapNew, column.getColumnTopNum());
                for (int i = 0; i < dataLists.size(); i++) {
                    dataLists.get(i).put("videoState", "1");
                }
                insertRecArticles(dataLists);
                int size = dataLists.size();
                LogUtil.i(TAG, TAG + "-loadNewsListData-" + "dataLists-" + dataLists.size());
                if (size > 0) {
                    for (int i = size - 1; i >= 0; i--) {
                        HashMap<String, String> mapLast = dataLists.get(i);
                        if (mapLast != null && mapLast.containsKey("fileID")) {
                            lastDocId = Integer.parseInt(mapLast.get("fileID"));
                            break;
                        }
                    }
                    LogUtil.d("====2222====thisLastdocID==", lastDocId + "");
                    // Both row number and ad id are passed along with lastDocId so the view can
                    // send them back through loadMore.
                    if (!isLoadMore) {
                        view.setHasMoretData(false, lastDocId, rowNumber, adLastId);
                    } else {
                        view.setHasMoretData(true, lastDocId, rowNumber, adLastId);
                    }
                } else {
                    view.setHasMoretData(false, lastDocId, rowNumber, adLastId);
                }
                LogUtil.i(TAG, TAG + "-loadNewsListData-" + "thisLastdocID:" + lastDocId);
                LogUtil.i(TAG, TAG + "-loadNewsListData-" + "isLoadMore:" + isLoadMore);
                if (isLoadMore) {
                    view.getNextData(dataLists);

                } else {
                    view.getNewData(dataLists);
                    view.hideLoading();
                }

            }

            @Override
            public void onFail(String throwable) {
                // Any failure hides the indicator and shows an error with an empty message; none
                // of the paging fields is changed.
                view.hideLoading();
                view.showError("");

            }

            @Override
            public void onStart() {


                // Reports the flags as they stand when the request starts, so a refresh and a
                // load-more can be shown differently.
                view.startLoadNetData(isRefresh, isLoadMore);
            }
        });
    }

    // Resets paging to the first page and marks the request as a refresh.
    public void refresh() {
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        loadNewsList(0, 0, 0);
    }

    // Takes the resume values the view got through setHasMoretData. A nonzero lastId skips the
    // sub-column fetch in loadNewsList.
    public void loadMore(int docId, int lastId, int rowNum) {
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        loadNewsList(docId, lastId, rowNum);
    }

    public Account getAccountInfo() {
        String accountInfo = cacheManager.getString("login");
        // A missing or whitespace-only login entry counts as not logged in and returns null
        // without parsing.
        if (accountInfo == null || accountInfo.trim().equals(""))
            return null;
        else {
            return Account.objectFromData(accountInfo);
        }
    }

    // Expands each row of articleType 10 by splicing its non-top recArticles, as new row maps,
    // right after it. It also marks the row just before a type-10 row, or before a numeric type
    // from 9 to 14, with isflag "2". The argument list is rewritten in place.
    private void insertRecArticles(ArrayList<HashMap<String, String>> dataLists) {
        // The copy is taken once; after every splice dataLists is refilled from it, so both keep
        // the same order and index i stays valid for both.
        LinkedList<HashMap<String, String>> linkedList = new LinkedList<>(dataLists);
        for (int i = 0; i < dataLists.size(); i++) {
            // Every row must carry an articleType entry; a missing one makes equals throw here.
            if (dataLists.get(i).get("articleType").equals("10")) {
                // The loop bound is re-read after each splice, so the spliced sub-rows are also
                // visited and can mark their own previous row.
                List<RecSubColumn.RecArticlesBean> listRec = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(dataLists.get(i).get("recArticles"));
                LinkedList<HashMap<String, String>> subLinkList = new LinkedList<>();
                if (listRec != null) {
                    for (int j = 0; j < listRec.size(); j++) {
                        //筛除置顶文章
                        if (listRec.get(j).getIsTop() == 0) {
                            HashMap<String, String> tempDataMap = new HashMap<>();
                            tempDataMap.put("fileID", listRec.get(j).getFileID() + "");
                            tempDataMap.put("title", listRec.get(j).getTitle());
                            tempDataMap.put("version", listRec.get(j).getVersion() + "");
                            tempDataMap.put("abstract", listRec.get(j).getAbstractX());
                            tempDataMap.put("publishTime", listRec.get(j).getPublishTime());
                            tempDataMap.put("realPublishTime", listRec.get(j).getRealPublishTime());
                            tempDataMap.put("articleType", listRec.get(j).getArticleType() + "");
                            tempDataMap.put("linkID", listRec.get(j).getLinkID() + "");
                            tempDataMap.put("discussClosed", listRec.get(j).getDiscussClosed() + "");
                            tempDataMap.put("countClickInit", listRec.get(j).getCountClick() + "");
                            tempDataMap.put("countClick", listRec.get(j).getCountClick() + "");
                            tempDataMap.put("countWxLiteClick", listRec.get(j).getCountWxLiteClick() + "");
                            tempDataMap.put("countRatio", listRec.get(j).getCountRatio() + "");
                            tempDataMap.put("countDiscuss", listRec.get(j).getCountDiscuss() + "");
                            tempDataMap.put("countPraise", listRec.get(j).getCountPraise() + "");
                            tempDataMap.put("countShare", listRec.get(j).getCountShare() + "");
                            tempDataMap.put("countShareClick", listRec.get(j).getCountShareClick() + "");
                            tempDataMap.put("pic1", listRec.get(j).getPic1());
                            tempDataMap.put("pic2", listRec.get(j).getPic2());
                            tempDataMap.put("pic3", listRec.get(j).getPic3());
                            tempDataMap.put("bigPic", listRec.get(j).getBigPic() + "");
                            tempDataMap.put("tag", listRec.get(j).getTag());
                            tempDataMap.put("contentUrl", listRec.get(j).getContentUrl());
                            tempDataMap.put("position", listRec.get(j).getPosition() + "");
                            tempDataMap.put("extGroupID", listRec.get(j).getExtGroupID() + "");
                            tempDataMap.put("columnID", listRec.get(j).getColumnID() + "");
                            tempDataMap.put("isTop", listRec.get(j).getIsTop() + "");
                            tempDataMap.put("直播开始时间", listRec.get(j).getStartTime());
                            tempDataMap.put("直播结束时间", listRec.get(j).getEndTime());
                            tempDataMap.put("活动开始时间", listRec.get(j).活动开始时间);
                            tempDataMap.put("活动结束时间", listRec.get(j).活动结束时间);
                            tempDataMap.put("投票开始时间", listRec.get(j).投票开始时间);
                            tempDataMap.put("投票结束时间", listRec.get(j).投票结束时间);
                            tempDataMap.put("提问开始时间", listRec.get(j).提问开始时间);
                            tempDataMap.put("提问结束时间", listRec.get(j).提问结束时间);
                            // The last index of the full recArticles list gets isflag "2" and the
                            // others get "0". If that last entry is a top article, it is filtered
                            // out and no sub-row gets "2".
                            if (j != listRec.size() - 1) {
                                tempDataMap.put("isflag", "0");
                            } else if (j == listRec.size() - 1) {
                                tempDataMap.put("isflag", "2");
                            }
                            subLinkList.add(tempDataMap);
                        }

                    }

                }
                // Inserting at i + 1 keeps the type-10 row in place with its sub-rows directly
                // after it. For example, [A, R, B] with two sub-rows s1 and s2 becomes [A, R, s1,
                // s2, B].
                linkedList.addAll(i + 1, subLinkList);
                dataLists.clear();
                dataLists.addAll(linkedList);
                if (i - 1 > -1) {
                    dataLists.get(i - 1).put("isflag", "2");
                }

            } else {
                //必须加如下初判断，防止后台articleType出现了非int数值
                String articleType = dataLists.get(i).get("articleType");
                // isNumeric is checked first, so a non-numeric type is skipped instead of making
                // parseInt throw.
                if (StringUtils.isNumeric(articleType) && Integer.parseInt(articleType) >= 9 && Integer.parseInt(articleType) <= 14) {
                    if (i - 1 > -1) {
                        dataLists.get(i - 1).put("isflag", "2");
                    }
                }
            }
        }
    }
}
