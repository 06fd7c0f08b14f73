/*
 * Binds NewsAdapter.ViewHolderOneSubRec to twenty-three views of one row, a group of sub_col_item
 * views followed by article views and several include sections. bind finds every id in source and
 * casts it to its field's type, so the row must contain all twenty-three; a missing id or a
 * mismatched class throws and names the field from the quoted text. unbind nulls the same fields
 * in the same order, leaving the holder with no view references. Because every lookup is
 * independent, the order of the pairs only decides which missing view is reported first.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for NewsAdapter.ViewHolderOneSubRec: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class NewsAdapter$ViewHolderOneSubRec$$ViewBinder<T extends NewsAdapter.ViewHolderOneSubRec>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The six sub_col_item ids come first and are required alongside the article views that
        // follow, so the layout must hold both groups even if a row only fills one.
        view = finder.findRequiredView(source, R.id.sub_col_item_iv, "field 'subColItemIv'");
        target.subColItemIv = finder.castView(view, R.id.sub_col_item_iv, "field 'subColItemIv'");
        view = finder.findRequiredView(source, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
        target.subColItemDyIv = finder.castView(view, R.id.sub_col_item_dy_iv, "field 'subColItemDyIv'");
        view = finder.findRequiredView(source, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
        target.subColItemDesIv = finder.castView(view, R.id.sub_col_item_des_iv, "field 'subColItemDesIv'");
        view = finder.findRequiredView(source, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
        target.subColItemNameIv = finder.castView(view, R.id.sub_col_item_name_iv, "field 'subColItemNameIv'");
        view = finder.findRequiredView(source, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
        target.subColItemDyRv = finder.castView(view, R.id.sub_col_item_dy_rv, "field 'subColItemDyRv'");
        view = finder.findRequiredView(source, R.id.sub_col_item_click, "field 'subColItemClick'");
        target.subColItemClick = finder.castView(view, R.id.sub_col_item_click, "field 'subColItemClick'");
        // The subscribe-recommend article and layout are two distinct required ids.
        view = finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
        target.newsListItemOneSubscribeRecommendArticle = finder.castView(view, R.id.news_list_item_one_subscribe_recommend_article, "field 'newsListItemOneSubscribeRecommendArticle'");
        view = finder.findRequiredView(source, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
        target.newsListItemOneSubscribeRecommendLayout = finder.castView(view, R.id.news_list_item_one_subscribe_recommend_layout, "field 'newsListItemOneSubscribeRecommendLayout'");
        // Shares tv_news_item_title and tv_news_item_publish_time with the other news holders, but
        // uses tv_news_item_abstract_show rather than the tv_news_item_abstract id bound by
        // ViewHolderBig and ViewHolderNomal.
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
        target.imgNewsListItemBigRivImage = finder.castView(view, R.id.img_news_list_item_big_riv_image, "field 'imgNewsListItemBigRivImage'");
        view = finder.findRequiredView(source, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
        target.tvNewsItemAbstractShow = finder.castView(view, R.id.tv_news_item_abstract_show, "field 'tvNewsItemAbstractShow'");
        // The big-image include is bound as a view in its own right, so this row's layout must
        // keep that include.
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
        target.includeNewsListItemIncludeBigImage = finder.castView(view, R.id.include_news_list_item_include_big_image, "field 'includeNewsListItemIncludeBigImage'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        // Images come in raf and round-image pairs numbered 1 to 3, six required ids; the
        // unnumbered sa_img_news_raf and the left round-image frame are bound separately below.
        view = finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        target.saImgNewsRaf1 = finder.castView(view, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
        target.saImgNewsRoundImage1 = finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsRoundImage1'");
        view = finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        target.saImgNewsRaf2 = finder.castView(view, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
        target.saImgNewsRoundImage2 = finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsRoundImage2'");
        view = finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        target.saImgNewsRaf3 = finder.castView(view, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
        view = finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
        target.saImgNewsRoundImage3 = finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsRoundImage3'");
        // The three-image and plain include ids are also bound by ViewHolderNomal, so changing
        // either id affects both holders.
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.includeNewsListItemIncludeNomalThreeImages = finder.castView(view, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        view = finder.findRequiredView(source, R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
        target.saImgNewsRaf = finder.castView(view, R.id.sa_img_news_raf, "field 'saImgNewsRaf'");
        view = finder.findRequiredView(source, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
        target.flNewsListNomalLeftRoundImage = finder.castView(view, R.id.fl_news_list_nomal_left_round_image, "field 'flNewsListNomalLeftRoundImage'");
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomal = finder.castView(view, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    }

    /**
     * Every field set in bind is nulled here; the two lists must be kept in step when a field is
     * added or removed.
     */
    @Override
    public void unbind(T target) {
        target.subColItemIv = null;
        target.subColItemDyIv = null;
        target.subColItemDesIv = null;
        target.subColItemNameIv = null;
        target.subColItemDyRv = null;
        target.subColItemClick = null;
        target.newsListItemOneSubscribeRecommendArticle = null;
        target.newsListItemOneSubscribeRecommendLayout = null;
        target.tvNewsItemTitle = null;
        target.imgNewsListItemBigRivImage = null;
        target.tvNewsItemAbstractShow = null;
        target.includeNewsListItemIncludeBigImage = null;
        target.tvNewsItemPublishTime = null;
        target.saImgNewsRaf1 = null;
        target.saImgNewsRoundImage1 = null;
        target.saImgNewsRaf2 = null;
        target.saImgNewsRoundImage2 = null;
        target.saImgNewsRaf3 = null;
        target.saImgNewsRoundImage3 = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.saImgNewsRaf = null;
        target.flNewsListNomalLeftRoundImage = null;
        target.includeNewsListItemIncludeNomal = null;
    }
}
