/*
 * Loads an article in a fixed order: first the detail, then the article file. The file is copied
 * to the place the local template page reads, and only then is the view refreshed with the detail.
 * Any failure along the way ends in the same error layout, including a reply with no article or a
 * failed copy. Every callback checks the view, so replies that arrive after detachView are
 * dropped. The stat counts load separately and reach the view only when they parse.
 */
package com.galvovex.jingmen.newsdetail.presenter;

import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.core.network.api.RequestManager;
import com.galvovex.jingmen.digital.callback.RequestCallback;
import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.jingmen.newsdetail.bean.NewsDetailResponse;
import com.galvovex.jingmen.newsdetail.model.NewsDetailLoader;
import com.galvovex.jingmen.newsdetail.view.ArticleDetailView;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Loads an article for the detail screens: the detail (NewsDetailLoader.fetchNewsDetail) for the
 * screen, the article file (NewsDetailLoader.loadArticleFile) that the local template page reads as
 * localClientTemplate/android/article.js, and the article's counts.
 */
public class NewsDetailPresenter {
    private static final String TAG = "NewsDetailPresenter";

    private ArticleDetailView view;
    private int columnId;
    /**
     * Public, like source, so the screen can read and set it directly.
     */
    public int newsId;
    private String columnUrl;
    private String articleVersion;
    public String source;

    public NewsDetailPresenter() {
    }

    /**
     * columnUrl and articleVersion may be empty; loadArticleFile then falls back to the article's
     * own address and to the detail's version.
     */
    public NewsDetailPresenter(int columnId, int newsId, String columnUrl, String articleVersion) {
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

    /**
     * The detail first, then its article file; the screen gets the detail once the page can read the file.
     * An answer that is no article (no fileId: a deleted article, an error) shows the error layout.
     */
    public void loadDetail() {
        NewsDetailLoader.getInstance().fetchNewsDetail(columnId, newsId, new RequestCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(Object result) {
                NewsDetailResponse detail = NewsDetailResponse.objectFromData(String.valueOf(result));
                // fileId is 0 when the reply has no fileId, because Gson leaves the default. Such
                // a reply is routed to the same failure path as a network error.
                if (detail == null || detail.fileId == 0) {
                    // Calls this callback's own onFail, which clears the loading state and shows
                    // the error.
                    onFail(result);
                    return;
                }
                loadArticleFile(detail);
            }

            @Override
            public void onFail(Object result) {
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true, null);
                }
            }
        });
    }

    private void loadArticleFile(final NewsDetailResponse detail) {
        // An empty columnUrl means the article file is fetched from the address NewsDetailLoader
        // builds from newsId.
        String url = StringUtils.isEmpty(columnUrl) ? NewsDetailLoader.getOssArticleUrl(newsId) : columnUrl;
        String version = StringUtils.isEmpty(articleVersion) ? detail.version : articleVersion;
        NewsDetailLoader.getInstance().loadArticleFile(url, columnId, newsId, version, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object path) {
                // With no view there is nothing to show, so the file is not copied either.
                if (view == null) {
                    return;
                }
                // The copy must finish before refreshView, because the refreshed page reads the
                // template file. A failed copy is treated like a failed download.
                if (!copyToTemplate(new File(String.valueOf(path)))) {
                    onFail(path);
                    return;
                }
                view.setLoading(false);
                view.showError(false, null);
                view.showContentLayout(true);
                // refreshView comes last, after the loading and error states are cleared and the
                // content layout is shown.
                view.refreshView(detail);
            }

            @Override
            public void onFail(Object result) {
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true, null);
                }
            }
        });
    }

    /** The template page reads the article from <filesDir>/FounderReader/localClientTemplate/android/article.js. */
    private boolean copyToTemplate(File articleFile) {
        // Every article overwrites the same target file, so the template page can only read the
        // most recently loaded article.
        File target = new File(ReaderApplication.getInstace().getFilesDir(),
                "FounderReader/localClientTemplate/android/article.js");
        // Creates any missing directories. Its result is not checked; a failure surfaces as an
        // exception when the output stream opens.
        target.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(articleFile);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            // FileInputStream.read returns at least one byte or -1 at the end of the file, so
            // stopping at zero or less copies the whole file.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            // Any open, read or write error is logged and reported as false, so the caller shows
            // the error layout.
            LogUtil.e(TAG, "article file: " + e);
            return false;
        } finally {
            // The streams are closed whether or not the copy succeeded. A failure while closing is
            // ignored and does not change the result.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** The article's comment, praise, read and share counts. */
    public void loadStatCount(String articleId) {
        // This request goes straight to the stat endpoint with the articleId given, which is
        // independent of newsId.
        String url = "https://h5.newsplatform.example/api/getArticleStat?"
                + ReaderApplication.getInstace().getResources().getString(R.string.sid) + "&aid=" + articleId;
        RequestManager.getInstance().getRequest(url, new RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object result) {
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(String.valueOf(result));
                // A reply that does not parse is dropped without notice; only network failures are
                // logged.
                if (view != null && bean != null) {
                    view.getArticleStatCount(bean);
                }
            }

            @Override
            public void onFail(Object result) {
                LogUtil.e(TAG, "stat count: " + result);
            }
        });
    }
}
