/*
 * Methods a presenter calls to drive an article detail screen with data of type T: the loading,
 * content and error states each take an isImmersed flag, and refreshView receives the loaded data.
 */
package com.galvovex.jingmen.newsdetail.view;

import com.galvovex.jingmen.newsdetail.bean.ArticalStatCountBean;

public interface ArticleDetailView<T> {

    public abstract void showError(boolean isImmersed, Throwable throwable);

    public abstract void showContentLayout(boolean isImmersed);

    public abstract void setLoading(boolean isImmersed);

    public abstract void refreshView(T data);

    public abstract void getArticleStatCount(ArticalStatCountBean articleId);

    public abstract void showToast(String toastText);
}
