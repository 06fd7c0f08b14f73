/*
 * Wires NewsAdapter.ViewHolderImageNomal to fifteen views of one row: bind finds each view by id
 * in source and casts it to the type declared for its field, and unbind sets the fields back to
 * null. Each lookup is required, so the row layout must hold all fifteen ids; a missing id, or a
 * view of a class the field cannot hold, makes bind throw with the quoted field text. The stored
 * references all belong to the row view passed as source, so the holder must be unbound or dropped
 * together with that row.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for NewsAdapter.ViewHolderImageNomal: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class NewsAdapter$ViewHolderImageNomal$$ViewBinder<T extends NewsAdapter.ViewHolderImageNomal>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        // Read and comment icons here use img_read_count and img_comment_count, not the _ico ids
        // bound by ViewHolderBig or the readCount_ico and img_comment_ico ids bound by
        // ViewHolderNomal.
        view = finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'");
        target.imgReadCount = finder.castView(view, R.id.img_read_count, "field 'imgReadCount'");
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'");
        target.imgCommentCount = finder.castView(view, R.id.img_comment_count, "field 'imgCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'");
        target.imgTimeIco = finder.castView(view, R.id.img_time_ico, "field 'imgTimeIco'");
        // imagelist_count and the news_list_nomal_img_view container are separate required ids,
        // needed whatever the row later displays.
        view = finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'");
        target.imagelistCount = finder.castView(view, R.id.imagelist_count, "field 'imagelistCount'");
        view = finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        target.newsListNomalImgView = finder.castView(view, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        // The three sa_img_news_image ids match those bound by ViewHolderNomal, so a layout shared
        // by both must define them once with a class that suits both holders' fields.
        view = finder.findRequiredView(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
        target.saImgNewsImage1 = finder.castView(view, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
        view = finder.findRequiredView(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
        target.saImgNewsImage2 = finder.castView(view, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
        view = finder.findRequiredView(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
        target.saImgNewsImage3 = finder.castView(view, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
        view = finder.findRequiredView(source, R.id.image_station, "field 'imageStation'");
        target.imageStation = finder.castView(view, R.id.image_station, "field 'imageStation'");
    }

    /**
     * Mirrors bind field for field; adding a field to the holder and to bind needs a matching null
     * assignment here.
     */
    @Override
    public void unbind(T target) {
        target.tvNewsItemTitle = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemTag = null;
        target.tvNewsItemCopyright = null;
        target.imgReadCount = null;
        target.tvReadCount = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.imgTimeIco = null;
        target.imagelistCount = null;
        target.newsListNomalImgView = null;
        target.saImgNewsImage1 = null;
        target.saImgNewsImage2 = null;
        target.saImgNewsImage3 = null;
        target.imageStation = null;
    }
}
