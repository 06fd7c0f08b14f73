/*
 * Loads a news detail's JSON and its article script file by combining CacheManager with
 * NewsDetailApi calls. fetchNewsDetail answers from cache first and then refreshes from the
 * network. loadArticleFile reuses a downloaded <newsId>_article.js in the app's private
 * files/<columnId> folder when a per-dataType flag is cached; otherwise it downloads the file and
 * on failure falls back to loadArticleFromServer with the OSS URL. Results reach a RequestCallback
 * as onStart, then onSuccess with JSON text or a file path, or onFail with an empty message.
 */
package com.galvovex.jingmen.newsdetail.model;

import android.content.Context;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.common.AppPaths;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.util.LogUtil;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @对象说明： 新闻详情加载器
 */

public class NewsDetailLoader {
    private static volatile NewsDetailLoader instance = null;
    /**
     * Cache keys are "news_detail_<columnId>_<newsId>" for detail JSON, and the same key plus
     * "_<dataType>" for the flag marking a downloaded article file.
     */
    public CacheManager cache;

    private NewsDetailLoader() {
        cache=CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public static NewsDetailLoader getInstance() {
        if (instance == null) {
            synchronized (NewsDetailLoader.class) {
                if (instance == null) {
                    instance = new NewsDetailLoader();
                }
            }
        }
        return instance;
    }


    /**
     * Example: with columnId 3 and newsId 42, text cached under "news_detail_3_42" is delivered at
     * once and isCacheData is set. Later network results then only refresh the cache and never
     * call the callback again; without a cache hit, the network outcome decides. The flag is a
     * one-element array because the anonymous Callback can capture only effectively final locals,
     * and it is set only when a callback exists.
     */
    public Call fetchNewsDetail(int columnId, int newsId, final RequestCallback callback) {
        final boolean[] isCacheData = {false};
        if(callback!=null){
            callback.onStart();
        }
        String json = cache.get("news_detail_" + columnId + "_" + newsId);
        // The literal text "null", in any case, counts as no cache, just like null or an empty
        // string.
        if (json !=null && !"".equals(json)&& !"null".equalsIgnoreCase(json)) {
            if(callback != null){
                callback.onSuccess(json);
                isCacheData[0] = true;
            }
        }
        // The request URL depends only on newsId; columnId is used only in the cache key.
        Call detailCall = NewsDetailApi.getInstance().fetchNewsDetail(NewsDetailLoader.getArticleUrl( newsId));
        detailCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if(response==null||!response.isSuccessful()){
                    if(callback != null && !isCacheData[0]){
                        callback.onFail("");
                    }
                    return;
                }
                if(response.body()==null){
                    if(callback != null && !isCacheData[0]){
                        callback.onFail("");
                    }
                    return;
                }
                if(response.body()==null  || response.body().toString()==null){
                    if(callback != null && !isCacheData[0]){
                        callback.onFail("");
                    }
                }else{
                    // A usable body is cached, with 604800 as the lifetime argument, before the
                    // callback runs, so the next fetch can answer from cache.
                    cache.put("news_detail_" + columnId + "_" + newsId, response.body().toString(), 604800);
                    if(callback != null && !isCacheData[0]){
                        callback.onSuccess(response.body().toString());
                    }
                }
            }

            // Rereads the cache and delivers it only when it is non-empty and nothing was
            // delivered before; otherwise it sends onFail once, and only if the cache was not
            // already served.
            @Override
            public void onFailure(Call call, Throwable t) {
                //断网详情读取显示图文的缓存
                String json = cache.get("news_detail_" + columnId + "_" + newsId);
                if(callback != null && json!=null && json.length()>0 && !isCacheData[0]){
                    callback.onSuccess(json);
                }else{
                    if(callback != null && !isCacheData[0]){
                        callback.onFail("");
                    }
                }
            }
        });
        // Returning the Call lets the caller cancel the network refresh.
        return detailCall;
    }


    /*
    * 1.本地已有且已标记下载过，直接使用本地文件
    * 2.否则从传入的地址下载
    * 3.下载失败则从OSS地址获取
    * */
    public void loadArticleFile(String url ,final int  columnId,final int newsId,final String dataType,final RequestCallback callback) {

        // The local file is used only when the flag under
        // "news_detail_<columnId>_<newsId>_<dataType>" is "true" and the file exists. A file on
        // disk without its flag for this dataType is downloaded again.
        if(callback != null){
            callback.onStart();
        }
        String hasDownThisVersion = cache.get("news_detail_" + columnId + "_" + newsId + "_" + dataType);
        LogUtil.debug("=======getNewsJsonFromServer=hasDownThisVersion=",hasDownThisVersion+"");
        // Example: columnId 3 and newsId 42 give <app private "app_files" dir>/3/42_article.js,
        // because getDir prefixes the name with "app_".
        final String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath()+"/"+columnId+"/"+newsId+"_article.js";
        LogUtil.debug("=======getNewsJsonFromServer=fileDir=",fileDir);

        File file = new File(fileDir);

        boolean exists=file!=null && file.exists();

        if("true".equalsIgnoreCase(hasDownThisVersion) &&exists){
            if(callback != null ){
                LogUtil.debug("=======getNewsJsonFromServer=fileCache=",file.getAbsolutePath());
                callback.onSuccess(file.getAbsolutePath());
            }
        }else {
            Call<ResponseBody> detailCall = NewsDetailApi.getInstance().fetchNewsDetailArticle(url);

            detailCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // A failed HTTP status calls this callback's own onFailure, which switches to
                    // the OSS URL.
                    if(response==null || !response.isSuccessful()){
                        onFailure(call,null);
                        return;
                    }
                    final String fileFouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath()+"/"+columnId+"/";
                    LogUtil.debug("=======getNewsJsonFromServer=fileFouder=",fileFouder+"");
                    // saveFile writes the response stream into the folder, and only a file that
                    // exists afterwards counts as success and sets the flag.
                    File file1=  AppPaths.saveFile(fileFouder,newsId+"_article.js",response.body().byteStream());
                    //file定义过，注意
                    if(file1.exists()){

                        if(callback != null ){
                            cache.put("news_detail_" + columnId + "_" + newsId + "_" + dataType,
                                    "true", 604800);
                            LogUtil.debug("=======getNewsJsonFromServer=file.getAbsolutePath()=",file1.getAbsolutePath()+"");
                            callback.onSuccess(file1.getAbsolutePath());
                        }

                    }else {
                        onFailure(call,null);
                    }
                }

                // With a null callback a failure does nothing. Otherwise loadArticleFromServer
                // retries with the OSS URL and calls onStart a second time.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if(callback != null ){
                        LogUtil.debug("=======getNewsJsonFromServer=onFailure=","onFailure");

                        loadArticleFromServer( getOssArticleUrl(newsId),columnId,newsId,dataType,callback);
                    }
                }
            });
        }
    }



    /**
     * Serves any existing local file at once, even without the flag, and then downloads unless
     * both the file and the flag are present. Example: with the file present and the flag missing,
     * onSuccess gets the local path immediately and the download rewrites the file. That download
     * neither calls back again nor writes the flag, because the flag is stored only when no local
     * file was served.
     */
    public void loadArticleFromServer(String url , final int  columnId, final int newsId, final String dataType, final RequestCallback callback) {

        if(callback != null){
            callback.onStart();
        }
        final String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath()+"/"+columnId+"/"+newsId+"_article.js";
        File file = new File(fileDir);

        // Set only when a callback exists, so with a null callback the download always runs.
        boolean hadDownFileSuccess=false;
        if (file!=null && file.exists()){
            if(callback != null){
                callback.onSuccess(file.getAbsolutePath());
                hadDownFileSuccess=true;
            }
        }

        String hasDownThisVersion = cache.get("news_detail_" + columnId + "_" + newsId + "_" + dataType);
        if(hadDownFileSuccess && "true".equalsIgnoreCase(hasDownThisVersion)){
            return;
        }
        // Copied into an effectively final local so the anonymous Callback can read it.
        boolean finalHadDownFileSuccess = hadDownFileSuccess;
        Call<ResponseBody> detailCall = NewsDetailApi.getInstance().fetchNewsDetailArticle(url);

        detailCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if(response==null || !response.isSuccessful()){
                    onFailure(call,null);
                    return;
                }
                final String fileFouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath()+"/"+columnId+"/";
                File downFile=AppPaths.saveFile(fileFouder,newsId+"_article.js",response.body().byteStream());
                // The text read back from the saved file is used only for logging.
                String articalString = AppPaths.readFileToString(new File(fileFouder+newsId + "_article.js"));
                LogUtil.log("AAA-article.json","AAAA-AAAA-0:"+fileFouder+newsId + "_article.js");
                LogUtil.log("AAA-article.json","AAAA-AAAA-articalString:"+articalString);
                //file定义过，注意
                if(downFile.exists()){
                    if(callback != null && ! finalHadDownFileSuccess){
                        cache.put("news_detail_" + columnId + "_" + newsId + "_" + dataType,
                                "true", 604800);
                        callback.onSuccess(downFile.getAbsolutePath());
                    }
                }else {
                    onFailure(call,null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Silent when a local file was already served, so each caller with a callback gets
                // exactly one onSuccess or onFail from this method.
                if(callback != null && ! finalHadDownFileSuccess){
                    callback.onFail("");
                }
            }
        });
    }




    /**
     * Builds the fallback URL from the base path, the sid string resource, then "&aid=" and the
     * id; for example, newsId 42 ends in "&aid=42".
     */
    public static String getOssArticleUrl(int newsId) {

        String baseUrl= "https://h5.newsplatform.example/api/getOSSArticle?"+ReaderApplication.getInstace().getResources().getString(R.string.sid) ;
        StringBuffer sb=new StringBuffer();
        sb.append(baseUrl);
        sb.append("&aid="+newsId);
        return sb.toString();
    }


    /**
     * Same shape as getOssArticleUrl but on the getArticle path; fetchNewsDetail requests the
     * detail JSON from it.
     */
    public static String getArticleUrl(int newsId) {

        String baseUrl= "https://h5.newsplatform.example/api/getArticle?"+ReaderApplication.getInstace().getResources().getString(R.string.sid);
        StringBuffer sb=new StringBuffer();
        sb.append(baseUrl);
        sb.append("&aid="+newsId);
        return sb.toString();
    }



}
