/*
 * Connects a RvNewsAdapter.ViewHolderBig row to its holder by finding nineteen views by id,
 * casting each to its field's type and storing it. unbind sets the same nineteen fields back to
 * null. The holder's other code reaches the row only through these fields, so every id named here
 * must be present in the layout this holder is built from.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for RvNewsAdapter.ViewHolderBig: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class RvNewsAdapter$ViewHolderBig$$ViewBinder<T extends RvNewsAdapter.ViewHolderBig>
        implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required and none is optional. A layout that lacks any one of these ids
     * fails at bind time instead of leaving a null field to be found later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        target.layNewsBigTitle = finder.castView(view, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
        // tv_news_item_title, tv_news_item_copyright, tv_news_item_tag and the publish-time and
        // count ids also appear in other holders in this package. Because the search runs only
        // below source, each id resolves to this row's own view. If an id occurred twice under one
        // row, the first match found would be taken.
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        // Each icon and its text are separate ids and separate fields: imgCommentCountIco goes
        // with tvCommentCount, and imgReadCountIco goes with tvReadCount.
        view = finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        target.imgCommentCountIco = finder.castView(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'");
        target.imgReadCountIco = finder.castView(view, R.id.img_read_count_ico, "field 'imgReadCountIco'");
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsItemLivingTime = finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemType = finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        // The title block (layNewsBigTitle) and item_sub_home_big_context_lay (layNewsItemBigLay)
        // are bound as containers of their own, apart from the text and image fields.
        view = finder.findRequiredView(source, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'");
        target.layNewsItemBigLay = finder.castView(view, R.id.item_sub_home_big_context_lay, "field 'layNewsItemBigLay'");
        // Here the id img_news_item_big_riv_image fills the field imgNewsItemBigImageRou. Where
        // field and id names differ, the id decides which view is found, and the description only
        // labels errors. A rename must therefore keep the R.id reference, the field and the
        // description in step.
        view = finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        target.imgNewsItemBigImageRou = finder.castView(view, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
        view = finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        target.imgNewsItemTimeIcon = finder.castView(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
        // rflNewsItemBigImage and newsItemBigTopView have their own ids, separate from the image
        // view above, and castView checks each against its own declared type.
        view = finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        target.rflNewsItemBigImage = finder.castView(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
        view = finder.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
        target.newsItemBigTopView = finder.castView(view, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
        view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemAbstract = finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        // This is the last of the nineteen lookups. If any earlier id is missing or mistyped, bind
        // throws before reaching it, so no partly bound holder is returned without an error.
        view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsLivingReminder = finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    }

    /**
     * Nulls all nineteen fields in bind order. This list must stay in step with bind, or an
     * unbound holder will still hold a view from its old row.
     */
    @Override
    public void unbind(T target) {
        target.layNewsBigTitle = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemCopyright = null;
        target.imgNewsItemTag = null;
        target.tvNewsItemTag = null;
        target.imgCommentCountIco = null;
        target.tvCommentCount = null;
        target.imgReadCountIco = null;
        target.tvReadCount = null;
        target.tvNewsItemPublishTime = null;
        target.tvNewsItemLivingTime = null;
        target.tvNewsItemType = null;
        target.layNewsItemBigLay = null;
        target.imgNewsItemBigImageRou = null;
        target.imgNewsItemTimeIcon = null;
        target.rflNewsItemBigImage = null;
        target.newsItemBigTopView = null;
        target.tvNewsItemAbstract = null;
        target.tvNewsLivingReminder = null;
    }
}
