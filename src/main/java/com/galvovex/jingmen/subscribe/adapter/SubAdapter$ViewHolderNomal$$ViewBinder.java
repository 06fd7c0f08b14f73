/*
 * Binds thirty-eight views of one item to the fields of a SubAdapter.ViewHolderNomal. bind looks
 * each one up by resource ID under the given source and casts it to its field's type, and unbind
 * nulls the same thirty-eight fields. All lookups are required, so the item layout must hold every
 * ID listed, whatever each view's visibility. The holder therefore gets the title row, tag, text,
 * count, image and video views at once, and the two include containers as well.
 */
package com.galvovex.jingmen.subscribe.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/** The ButterKnife 7 binder of SubAdapter.ViewHolderNomal (the form the annotation processor writes). */
public class SubAdapter$ViewHolderNomal$$ViewBinder<T extends SubAdapter.ViewHolderNomal> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and stops at the first ID that is missing or has the wrong
   * view type. The exception message carries the quoted field name, so that name must match the
   * field it describes. Example: if tv_news_living_reminder were absent, tvNewsItemLivingTime and
   * every field before it would be set, and the rest would stay as they were.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These three IDs are also used by the image holder's binder, which stores them in differently
    // named fields. An ID only has to be unique within the tree searched from this item's source.
    view = finder.findRequiredView(source, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
    target.layNewsNomalTitle = finder.castView(view, R.id.item_sub_home_nomal_title_lay, "field 'layNewsNomalTitle'");
    view = finder.findRequiredView(source, R.id.item_sub_title_riv, "field 'ivTitleNomal'");
    target.ivTitleNomal = finder.castView(view, R.id.item_sub_title_riv, "field 'ivTitleNomal'");
    view = finder.findRequiredView(source, R.id.item_sub_title_tv, "field 'tvTitleNomal'");
    target.tvTitleNomal = finder.castView(view, R.id.item_sub_title_tv, "field 'tvTitleNomal'");
    // Tag image and tag text are bound as two separate required views.
    view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    target.tvNewsItemAbstract = finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
    view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    target.tvNewsItemType = finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
    // The comment icon is bound here, while the read-count icon is bound further down under
    // readCount_ico.
    view = finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'");
    target.imgCommentIco = finder.castView(view, R.id.img_comment_ico, "field 'imgCommentIco'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
    // Living time, reminder and the right-hand reminder are three separate IDs, so all three must
    // exist in the layout even if only one is shown.
    view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    target.tvNewsItemLivingTime = finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    target.tvNewsLivingReminder = finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
    // Five image fields come from five distinct IDs: round images 1 to 3, the single round image,
    // and the right round image. Each must keep its own ID for the cast to reach the intended
    // view.
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
    target.saImgNewsImageRou1 = finder.castView(view, R.id.sa_img_news_round_image1, "field 'saImgNewsImageRou1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
    target.saImgNewsImageRou2 = finder.castView(view, R.id.sa_img_news_round_image2, "field 'saImgNewsImageRou2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
    target.saImgNewsImageRou3 = finder.castView(view, R.id.sa_img_news_round_image3, "field 'saImgNewsImageRou3'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
    target.saImgNewsImageRou = finder.castView(view, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'");
    view = finder.findRequiredView(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
    target.saImgNewsImageRightRou = finder.castView(view, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'");
    view = finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
    target.tvNewsLivingReminderRight = finder.castView(view, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'");
    target.readCountIco = finder.castView(view, R.id.readCount_ico, "field 'readCountIco'");
    // Both include containers, the normal one and the three-image one, are required in the same
    // item. Removing either from the layout would make bind throw.
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    target.includeNewsListItemIncludeNomal = finder.castView(view, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
    view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    target.includeNewsListItemIncludeNomalThreeImages = finder.castView(view, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
    view = finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
    target.tvNewsItemTitle1 = finder.castView(view, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
    target.tvNewsItemPublishTime1 = finder.castView(view, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
    view = finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
    target.tvCommentCount1 = finder.castView(view, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
    target.tvNewsItemCopyright1 = finder.castView(view, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
    view = finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'");
    target.tvReadCount1 = finder.castView(view, R.id.tv_read_count_1, "field 'tvReadCount1'");
    view = finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
    target.tvNewsItemTag1 = finder.castView(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
    // The left and right image frames are bound separately, so both frames must be present.
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    target.flNewsListNomalRightImage = finder.castView(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
    view = finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    target.flNewsListNomalLeftImage = finder.castView(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
    // The raf1 to raf3 views are bound in addition to the round images, with IDs of their own.
    view = finder.findRequiredView(source, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
    target.saImgNewsRaf1 = finder.castView(view, R.id.sa_img_news_raf1, "field 'saImgNewsRaf1'");
    view = finder.findRequiredView(source, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
    target.saImgNewsRaf2 = finder.castView(view, R.id.sa_img_news_raf2, "field 'saImgNewsRaf2'");
    view = finder.findRequiredView(source, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
    target.saImgNewsRaf3 = finder.castView(view, R.id.sa_img_news_raf3, "field 'saImgNewsRaf3'");
    view = finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
    target.imgNewsItemTag1 = finder.castView(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
    // The line view is required like every other view here, even though it carries no data.
    view = finder.findRequiredView(source, R.id.view_nomal_line, "field 'viewNomalLine'");
    target.viewNomalLine = finder.castView(view, R.id.view_nomal_line, "field 'viewNomalLine'");
    // This field name has an underscore rather than camel case. The quoted string repeats it
    // exactly so that the error message matches the field.
    view = finder.findRequiredView(source, R.id.ll_videoplayer, "field 'll_videoplayer'");
    target.ll_videoplayer = finder.castView(view, R.id.ll_videoplayer, "field 'll_videoplayer'");
  }

  /**
   * Clears all thirty-eight fields in the same order as bind. Any field added to or removed from
   * bind needs the same change here, or a view reference would remain on the holder.
   */
  @Override
  public void unbind(T target) {
    target.layNewsNomalTitle = null;
    target.ivTitleNomal = null;
    target.tvTitleNomal = null;
    target.imgNewsItemTag = null;
    target.tvNewsItemTag = null;
    target.tvNewsItemTitle = null;
    target.tvNewsItemAbstract = null;
    target.tvNewsItemType = null;
    target.imgCommentIco = null;
    target.tvNewsItemPublishTime = null;
    target.tvCommentCount = null;
    target.tvNewsItemCopyright = null;
    target.tvNewsItemLivingTime = null;
    target.tvNewsLivingReminder = null;
    target.saImgNewsImageRou1 = null;
    target.saImgNewsImageRou2 = null;
    target.saImgNewsImageRou3 = null;
    target.saImgNewsImageRou = null;
    target.saImgNewsImageRightRou = null;
    target.tvNewsLivingReminderRight = null;
    target.tvReadCount = null;
    target.readCountIco = null;
    target.includeNewsListItemIncludeNomal = null;
    target.includeNewsListItemIncludeNomalThreeImages = null;
    target.tvNewsItemTitle1 = null;
    target.tvNewsItemPublishTime1 = null;
    target.tvCommentCount1 = null;
    target.tvNewsItemCopyright1 = null;
    target.tvReadCount1 = null;
    target.tvNewsItemTag1 = null;
    target.flNewsListNomalRightImage = null;
    target.flNewsListNomalLeftImage = null;
    target.saImgNewsRaf1 = null;
    target.saImgNewsRaf2 = null;
    target.saImgNewsRaf3 = null;
    target.imgNewsItemTag1 = null;
    target.viewNomalLine = null;
    target.ll_videoplayer = null;
  }
}
