/*
 * Binds NewsAdapter.ViewHolderNomal, the largest holder here, to thirty-one views of one row and
 * releases them again. The row carries two parallel sets of views, one with plain ids and one
 * whose ids end in _1 or _right, together with three image slots and two included sections, and
 * bind requires every one of them on every call. So the row layout must contain both sets at once;
 * which set ends up filled or visible is not decided here. Each lookup throws with the quoted
 * field text on a missing id or a view of the wrong class, and unbind nulls all thirty-one fields.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for NewsAdapter.ViewHolderNomal: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class NewsAdapter$ViewHolderNomal$$ViewBinder<T extends NewsAdapter.ViewHolderNomal>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Field name and id differ: viewNomalLine holds news_list_nomal_item_view, and since the
        // quoted text follows the field name, an error about this view names viewNomalLine rather
        // than the id.
        view = finder.findRequiredView(source, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
        target.viewNomalLine = finder.castView(view, R.id.news_list_nomal_item_view, "field 'viewNomalLine'");
        view = finder.findRequiredView(source, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        target.imgNewsItemTag = finder.castView(view, R.id.img_news_item_tag, "field 'imgNewsItemTag'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        target.tvNewsItemTag = finder.castView(view, R.id.tv_news_item_tag, "field 'tvNewsItemTag'");
        // Only the left image frame is bound here; the right frame,
        // fl_news_list_nomal_right_image, is bound further down, and both must be present in the
        // layout.
        view = finder.findRequiredView(source, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
        target.flNewsListNomalLeftImage = finder.castView(view, R.id.fl_news_list_nomal_left_image, "field 'flNewsListNomalLeftImage'");
        view = finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        target.tvNewsItemTitle = finder.castView(view, R.id.tv_news_item_title, "field 'tvNewsItemTitle'");
        view = finder.findRequiredView(source, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        target.tvNewsItemAbstract = finder.castView(view, R.id.tv_news_item_abstract, "field 'tvNewsItemAbstract'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        target.tvNewsItemPublishTime = finder.castView(view, R.id.tv_news_item_publish_time, "field 'tvNewsItemPublishTime'");
        // The comment and read-count icons use img_comment_ico and readCount_ico, ids that
        // ViewHolderBig and ViewHolderImageNomal do not use, so a layout built for those holders
        // does not bind here without adding these ids.
        view = finder.findRequiredView(source, R.id.img_comment_ico, "field 'imgCommentIco'");
        target.imgCommentIco = finder.castView(view, R.id.img_comment_ico, "field 'imgCommentIco'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'tvCommentCount'");
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        target.tvNewsItemCopyright = finder.castView(view, R.id.tv_news_item_copyright, "field 'tvNewsItemCopyright'");
        // Type, living reminder and living time are required too, so rows that never show them
        // still need the views in the layout.
        view = finder.findRequiredView(source, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        target.tvNewsItemType = finder.castView(view, R.id.tv_news_item_type, "field 'tvNewsItemType'");
        view = finder.findRequiredView(source, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        target.tvNewsLivingReminder = finder.castView(view, R.id.tv_news_living_reminder, "field 'tvNewsLivingReminder'");
        view = finder.findRequiredView(source, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        target.tvNewsItemLivingTime = finder.castView(view, R.id.tv_news_item_living_time, "field 'tvNewsItemLivingTime'");
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
        target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
        view = finder.findRequiredView(source, R.id.readCount_ico, "field 'readCountIco'");
        target.readCountIco = finder.castView(view, R.id.readCount_ico, "field 'readCountIco'");
        // The three-image include section is bound as one view, next to the sa_img_news_image1 to
        // 3 views that bind looks up by their own ids at the end.
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        target.includeNewsListItemIncludeNomalThreeImages = finder.castView(view, R.id.include_news_list_item_include_nomal_three_images, "field 'includeNewsListItemIncludeNomalThreeImages'");
        view = finder.findRequiredView(source, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'");
        target.saImgNewsImageRight = finder.castView(view, R.id.sa_img_news_image_right, "field 'saImgNewsImageRight'");
        view = finder.findRequiredView(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
        target.flNewsListNomalRightImage = finder.castView(view, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'");
        view = finder.findRequiredView(source, R.id.sa_img_news_image, "field 'saImgNewsImage'");
        target.saImgNewsImage = finder.castView(view, R.id.sa_img_news_image, "field 'saImgNewsImage'");
        // These ids carry a _1 suffix so they stay distinct from the plain ones above within the
        // same row; findViewById returns a single view per id, so two views sharing one id could
        // not both be bound.
        view = finder.findRequiredView(source, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
        target.tvNewsItemTitle1 = finder.castView(view, R.id.tv_news_item_title_1, "field 'tvNewsItemTitle1'");
        view = finder.findRequiredView(source, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
        target.tvNewsItemPublishTime1 = finder.castView(view, R.id.tv_news_item_publish_time_1, "field 'tvNewsItemPublishTime1'");
        view = finder.findRequiredView(source, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
        target.tvNewsItemCopyright1 = finder.castView(view, R.id.tv_news_item_copyright_1, "field 'tvNewsItemCopyright1'");
        view = finder.findRequiredView(source, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
        target.imgNewsItemTag1 = finder.castView(view, R.id.img_news_item_tag_1, "field 'imgNewsItemTag1'");
        view = finder.findRequiredView(source, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
        target.tvNewsItemTag1 = finder.castView(view, R.id.tv_news_item_tag_1, "field 'tvNewsItemTag1'");
        view = finder.findRequiredView(source, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
        target.tvNewsLivingReminderRight = finder.castView(view, R.id.tv_news_living_reminder_right, "field 'tvNewsLivingReminderRight'");
        view = finder.findRequiredView(source, R.id.tv_read_count_1, "field 'tvReadCount1'");
        target.tvReadCount1 = finder.castView(view, R.id.tv_read_count_1, "field 'tvReadCount1'");
        view = finder.findRequiredView(source, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
        target.tvCommentCount1 = finder.castView(view, R.id.tv_comment_count_1, "field 'tvCommentCount1'");
        // The plain include section is bound here, apart from the three-image include bound
        // earlier; ViewHolderOneSubRec binds both include ids as well.
        view = finder.findRequiredView(source, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        target.includeNewsListItemIncludeNomal = finder.castView(view, R.id.include_news_list_item_include_nomal, "field 'includeNewsListItemIncludeNomal'");
        // The same three image ids as ViewHolderImageNomal, so a shared layout must give them a
        // class that fits both holders' fields.
        view = finder.findRequiredView(source, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
        target.saImgNewsImage1 = finder.castView(view, R.id.sa_img_news_image1, "field 'saImgNewsImage1'");
        view = finder.findRequiredView(source, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
        target.saImgNewsImage2 = finder.castView(view, R.id.sa_img_news_image2, "field 'saImgNewsImage2'");
        view = finder.findRequiredView(source, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
        target.saImgNewsImage3 = finder.castView(view, R.id.sa_img_news_image3, "field 'saImgNewsImage3'");
    }

    /**
     * Nulls the fields in the order bind set them; a field added in bind without a line here would
     * keep its view reachable through the holder.
     */
    @Override
    public void unbind(T target) {
        target.viewNomalLine = null;
        target.imgNewsItemTag = null;
        target.tvNewsItemTag = null;
        target.flNewsListNomalLeftImage = null;
        target.tvNewsItemTitle = null;
        target.tvNewsItemAbstract = null;
        target.tvNewsItemPublishTime = null;
        target.imgCommentIco = null;
        target.tvCommentCount = null;
        target.tvNewsItemCopyright = null;
        target.tvNewsItemType = null;
        target.tvNewsLivingReminder = null;
        target.tvNewsItemLivingTime = null;
        target.tvReadCount = null;
        target.readCountIco = null;
        target.includeNewsListItemIncludeNomalThreeImages = null;
        target.saImgNewsImageRight = null;
        target.flNewsListNomalRightImage = null;
        target.saImgNewsImage = null;
        target.tvNewsItemTitle1 = null;
        target.tvNewsItemPublishTime1 = null;
        target.tvNewsItemCopyright1 = null;
        target.imgNewsItemTag1 = null;
        target.tvNewsItemTag1 = null;
        target.tvNewsLivingReminderRight = null;
        target.tvReadCount1 = null;
        target.tvCommentCount1 = null;
        target.includeNewsListItemIncludeNomal = null;
        target.saImgNewsImage1 = null;
        target.saImgNewsImage2 = null;
        target.saImgNewsImage3 = null;
    }
}
