package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for RvNewsAdapter.ViewHolderImageNomal: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class RvNewsAdapter$ViewHolderImageNomal$$ViewBinder<T extends RvNewsAdapter.ViewHolderImageNomal>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * source is the row view. Every id is required, so a missing one makes findRequiredView throw
     * with the field's description, and a view of the wrong type makes castView throw.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        target.layNewsNomalTitle = finder.castView(view, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        // The comment and read icons here use img_comment_count and img_read_count, not the *_ico
        // ids that ViewHolderBig binds. The two row layouts therefore name these icons with
        // different ids even though the text ids tv_comment_count and tv_read_count match.
        view = finder.findRequiredView(source, R.id.img_comment_count, "field 'imgCommentCount'");
        target.imgCommentCount = finder.castView(view, R.id.img_comment_count, "field 'imgCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        view = finder.findRequiredView(source, R.id.img_read_count, "field 'imgReadCount'");
        target.imgReadCount = finder.castView(view, R.id.img_read_count, "field 'imgReadCount'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        // imagelistCount, imgTimeIco and imageStation are bound the same way as the text fields,
        // and each needs its id present in the row.
        view = finder.findRequiredView(source, R.id.imagelist_count, "field 'imagelistCount'");
        target.imagelistCount = finder.castView(view, R.id.imagelist_count, "field 'imagelistCount'");
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = finder.findRequiredView(source, R.id.img_time_ico, "field 'imgTimeIco'");
        target.imgTimeIco = finder.castView(view, R.id.img_time_ico, "field 'imgTimeIco'");
        view = finder.findRequiredView(source, R.id.image_station, "field 'imageStation'");
        target.imageStation = finder.castView(view, R.id.image_station, "field 'imageStation'");
        // The three sa_img_news_round_image ids fill the fields saImgNewsImageRou1 to 3.
        // ViewHolderOneSubRec binds the same ids to fields named saImgNewsRoundImage1 to 3, so the
        // ids match across holders while the field names differ.
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        target.saImgNewsImageRou1 = finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        target.saImgNewsImageRou2 = finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        target.saImgNewsImageRou3 = finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
        // The two container lookups come last, so an error in any image id above stops binding
        // before layNewsNomalContext and newsListNomalImgView are assigned.
        view = finder.findRequiredView(source, R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'");
        target.layNewsNomalContext = finder.castView(view, R.id.item_sub_home_nomal_context_lay, "field 'layNewsNomalContext'");
        view = finder.findRequiredView(source, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
        target.newsListNomalImgView = finder.castView(view, R.id.news_list_nomal_img_view, "field 'newsListNomalImgView'");
    }

    /**
     * Resets each of the seventeen fields set in bind, so the holder drops its views. Any field
     * added to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.layNewsNomalTitle = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemPublishTime = null;
        target.imgCommentCount = null;
        target.tvCommentCount = null;
        target.tvNewsItemCopyright = null;
        target.imgReadCount = null;
        target.tvNewsItemTag = null;
        target.imagelistCount = null;
        target.tvReadCount = null;
        target.imgTimeIco = null;
        target.imageStation = null;
        target.saImgNewsImageRou1 = null;
        target.saImgNewsImageRou2 = null;
        target.saImgNewsImageRou3 = null;
        target.layNewsNomalContext = null;
        target.newsListNomalImgView = null;
    }
}
