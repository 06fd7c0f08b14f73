/*
 * Fetches one e-paper article's JSON, caches it under a key built from the column, the article and
 * its version, and falls back to that cached copy on any network or parse failure. Before the view
 * sees the article, the raw JSON is written to the file a local template page reads, and
 * refreshView runs only if that write succeeds. The view is a nullable field, so callbacks that
 * arrive after detachView leave the screen alone. Caching still happens in that case, but the
 * template file is not written. loadStatCount is a separate request that only fills in the counts.
 */
package com.galvovex.jingmen.digital.epaper.presenter;

import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.cache.CacheManager;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;
import com.galvovex.jingmen.newsdetail.view.ArticleDetailView;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Loads an e-paper article for its detail screen: the article (from columnUrl, or the e-paper article
 * address of newsId), kept per article version for offline reading, written where the local template
 * page reads it (localClientTemplate/android/article.js), then handed to the view; and its counts.
 */
public class EpaperDetailLoader {
    private static final String TAG = "EpaperDetailLoader";

    /**
     * Null between detachView and the next attachView; every callback checks it before touching
     * the screen.
     */
    private ArticleDetailView view;
    private final int columnId;
    private final int newsId;
    private final String columnUrl;
    private final String articleVersion;
    /**
     * Obtained from the application context, so the cache does not depend on the screen's
     * lifecycle.
     */
    private final CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);

    public EpaperDetailLoader(int columnId, int newsId, String columnUrl, String articleVersion) {
        this.columnId = columnId;
        this.newsId = newsId;
        this.columnUrl = columnUrl;
        this.articleVersion = articleVersion;
    }

    public void attachView(ArticleDetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadDetail() {
        // The version is part of the key, so a new article version never reads an older cached
        // body. For example, column 3, article 42 and version v2 give epaper_detail_3_42_v2, and a
        // null version gives the suffix null.
        final String cacheKey = "epaper_detail_" + columnId + "_" + newsId + "_" + articleVersion;
        // A blank columnUrl falls back to the e-paper article address built from newsId.
        String url = StringUtils.isBlank(columnUrl) ? getArticleUrl(newsId) : columnUrl;
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(Object result) {
                String json = String.valueOf(result);
                // A body that does not parse as a NewsDetailResponse is sent to onFail, so bad
                // data is never cached and the cached copy is tried instead.
                if (NewsDetailResponse.objectFromData(json) == null) {
                    onFail(result);
                    return;
                }
                // Only bodies that parsed reach the cache; 604800 is 7 × 24 × 3600, passed to
                // CacheManager as the entry's lifetime.
                cache.put(cacheKey, json, 604800);
                show(json);
            }

            @Override
            public void onFail(Object result) {
                LogUtil.e(TAG, TAG + "-loadDetail-fail-" + result);
                // With a cached body, the stale article is shown as if it had just loaded; with
                // none, the error state is shown.
                String json = cache.get(cacheKey);
                if (!StringUtils.isBlank(json)) {
                    show(json);
                } else if (view != null) {
                    view.setLoading(false);
                    view.showError(true, null);
                }
            }
        });
    }

    private void show(String json) {
        // The JSON is parsed before the view check, and show serves both fresh and cached JSON, so
        // a cached body that no longer parses also ends in the error state.
        NewsDetailResponse detail = NewsDetailResponse.objectFromData(json);
        if (view == null) {
            return;
        }
        // The template file is written before refreshView because the template page reads the
        // article from it. A failed write therefore shows the error even though the data parsed.
        if (detail == null || !writeTemplateArticle(json)) {
            view.setLoading(false);
            view.showError(true, null);
            return;
        }
        view.showError(false, null);
        view.refreshView(detail);
    }

    /** The template page reads the article from <filesDir>/FounderReader/localClientTemplate/android/article.js. */
    private boolean writeTemplateArticle(String json) {
        File target = new File(ReaderApplication.getInstace().getFilesDir(),
                "FounderReader/localClientTemplate/android/article.js");
        // The result of mkdirs is ignored. If the folder cannot be created, the FileOutputStream
        // constructor throws and the method returns false.
        target.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            // The file is overwritten on each call, so it only ever holds the last article shown.
            out = new FileOutputStream(target);
            out.write(json.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            LogUtil.e(TAG, TAG + "-article file-" + e);
            return false;
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The article's comment and praise counts. */
    public void loadStatCount(String articleId) {
        // Uses the same base address and sid query as the other e-paper requests. A failure is
        // only logged, so the counts on screen stay as they were.
        String url = EpaperPresenterImpl.getBaseUrl() + "getArticleStat?" + EpaperPresenterImpl.getSid() + "&aid=" + articleId;
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(String.valueOf(result));
                if (view != null && bean != null) {
                    view.getArticleStatCount(bean);
                }
            }

            @Override
            public void onFail(Object result) {
                LogUtil.e(TAG, TAG + "-loadStatCount-fail-" + result);
            }
        });
    }

    /**
     * PaperListFragment stores this address as each article row's curl. A list row and a blank
     * columnUrl therefore lead to the same request for the same id.
     */
    public static String getArticleUrl(int newsId) {
        return EpaperPresenterImpl.getBaseUrl() + "getPaperArticle?" + EpaperPresenterImpl.getSid() + "&aid=" + newsId;
    }
}
