package com.galvovex.jingmen.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/** The ButterKnife 7 binder of SubAdapter.ViewHolderBig (the form the annotation processor writes). */
public class SubAdapter$ViewHolderBig$$ViewBinder<T extends SubAdapter.ViewHolderBig> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the cast result is kept, in the holder's field.
    View view;
    // The binder assigns the fields of T directly, so they must be visible from this class and
    // cannot be private.
    view = finder.findRequiredView(source, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
    target.imgNewsItemBigImageRou = finder.castView(view, R.id.img_news_item_big_riv_image, "field 'imgNewsItemBigImageRou'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    // tv_news_item_title is also bound by the ad binder, so both row layouts use this id for their
    // tvNewsItemTitle field.
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    target.tvNewsItemAbstract = finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    target.tvNewsItemType = finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    view = finder.findRequiredView(source, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
    target.imgNewsItemTimeIcon = finder.castView(view, R.id.img_news_item_time_icon, "field 'imgNewsItemTimeIcon'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    // The comment count's text and its icon, bound last as imgCommentCountIco, are separate
    // fields, so each can be shown or hidden on its own; the read count works the same way.
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    view = finder.findRequiredView(source, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
    target.rflNewsItemBigImage = finder.castView(view, R.id.rfl_news_item_big_image, "field 'rflNewsItemBigImage'");
    view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    target.tvNewsItemLivingTime = finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    target.tvNewsLivingReminder = finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    view = finder.findRequiredView(source, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    target.newsItemBigTopView = finder.castView(view, R.id.news_item_big_top_view, "field 'newsItemBigTopView'");
    view = finder.findRequiredView(source, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
    target.layNewsBigTitle = finder.castView(view, R.id.item_sub_home_big_title_lay, "field 'layNewsBigTitle'");
    // item_sub_title_riv and item_sub_title_tv are shared with the ad binder; here they fill
    // ivTitleBig and tvTitleBig.
    view = finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleBig'");
    target.ivTitleBig = finder.castView(view, R.id.item_sub_title_riv, "field 'ivTitleBig'");
    view = finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleBig'");
    target.tvTitleBig = finder.castView(view, R.id.item_sub_title_tv, "field 'tvTitleBig'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.img_read_count_ico, "field 'imgReadCountIco'");
    target.imgReadCountIco = finder.castView(view, R.id.img_read_count_ico, "field 'imgReadCountIco'");
    view = finder.findRequiredView(source, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
    target.imgCommentCountIco = finder.castView(view, R.id.img_comment_count_ico, "field 'imgCommentCountIco'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all twenty fields are null, so the holder cannot be used for display until bind
    // runs again.
    target.imgNewsItemBigImageRou = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemAbstract = null;
    target.tvNewsItemType = null;
    target.imgNewsItemTimeIcon = null;
    target.tvNewsItemPublishTime = null;
    target.tvCommentCount = null;
    target.tvNewsItemCopyright = null;
    target.rflNewsItemBigImage = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.newsItemBigTopView = null;
    target.layNewsBigTitle = null;
    target.ivTitleBig = null;
    target.tvTitleBig = null;
    target.tvReadCount = null;
    target.imgReadCountIco = null;
    target.imgCommentCountIco = null;
  }
}
