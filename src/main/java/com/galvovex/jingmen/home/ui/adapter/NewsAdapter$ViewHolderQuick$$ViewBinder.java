/*
 * Binds NewsAdapter.ViewHolderQuick to eighteen views of one row and clears them in unbind. The
 * row holds two container ids, news_list_quick_marquee_item and news_list_quick_normal_item, plus
 * item layouts, tags and texts numbered 1 to 3, title, top and more views, a marquee view, a
 * more-text view and an image, and bind requires all of them every time. A missing id, or a view
 * of a class the field cannot hold, makes bind throw with the quoted field text; the class each
 * view is cast to comes from the field's declaration in the holder.
 */
package com.galvovex.jingmen.home.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.jingmen.R;

/**
 * Generated binder for NewsAdapter.ViewHolderQuick: each field is looked up by id in the row view and cast to the
 * field's type.
 */
public class NewsAdapter$ViewHolderQuick$$ViewBinder<T extends NewsAdapter.ViewHolderQuick>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
        target.newsListQuickMarqueeItem = finder.castView(view, R.id.news_list_quick_marquee_item, "field 'newsListQuickMarqueeItem'");
        // The numbered views are bound out of order: layout 1, tag 1, texts 1 to 3, tags 2 and 3,
        // then layouts 2 and 3. This is harmless because each lookup stands alone.
        view = finder.findRequiredView(source, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
        target.layQuickItem1 = finder.castView(view, R.id.news_quick_item_lay1, "field 'layQuickItem1'");
        view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
        target.tvQuickTag1 = finder.castView(view, R.id.news_quick_item_tag_tv1, "field 'tvQuickTag1'");
        // tvQuickItem1 holds news_quick_item_context_tv1; field names and ids differ throughout
        // this holder, and the quoted text follows the field name, so errors name the field, not
        // the id.
        view = finder.findRequiredView(source, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
        target.tvQuickItem1 = finder.castView(view, R.id.news_quick_item_context_tv1, "field 'tvQuickItem1'");
        view = finder.findRequiredView(source, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
        target.tvQuickItem2 = finder.castView(view, R.id.news_quick_item_context_tv2, "field 'tvQuickItem2'");
        view = finder.findRequiredView(source, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
        target.tvQuickItem3 = finder.castView(view, R.id.news_quick_item_context_tv3, "field 'tvQuickItem3'");
        view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
        target.tvQuickTag2 = finder.castView(view, R.id.news_quick_item_tag_tv2, "field 'tvQuickTag2'");
        view = finder.findRequiredView(source, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
        target.tvQuickTag3 = finder.castView(view, R.id.news_quick_item_tag_tv3, "field 'tvQuickTag3'");
        view = finder.findRequiredView(source, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
        target.layQuickItem2 = finder.castView(view, R.id.news_quick_item_lay2, "field 'layQuickItem2'");
        view = finder.findRequiredView(source, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
        target.layQuickItem3 = finder.castView(view, R.id.news_quick_item_lay3, "field 'layQuickItem3'");
        view = finder.findRequiredView(source, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
        target.newsListQuickNormalItem = finder.castView(view, R.id.news_list_quick_normal_item, "field 'newsListQuickNormalItem'");
        // Title text, title view, more layout and top view are separate required ids, so the
        // layout needs all four.
        view = finder.findRequiredView(source, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
        target.tvQuickTitle = finder.castView(view, R.id.news_quick_title_tv, "field 'tvQuickTitle'");
        view = finder.findRequiredView(source, R.id.news_quick_title_v, "field 'vQuickTitle'");
        target.vQuickTitle = finder.castView(view, R.id.news_quick_title_v, "field 'vQuickTitle'");
        view = finder.findRequiredView(source, R.id.news_quick_more_lay, "field 'layQuickMore'");
        target.layQuickMore = finder.castView(view, R.id.news_quick_more_lay, "field 'layQuickMore'");
        view = finder.findRequiredView(source, R.id.news_quick_top_v, "field 'vQuickTop'");
        target.vQuickTop = finder.castView(view, R.id.news_quick_top_v, "field 'vQuickTop'");
        // quickMarquee is cast to whatever type the holder declares for it; the view found at
        // quickMarqueeView must be that class or a subclass, or castView throws.
        view = finder.findRequiredView(source, R.id.quickMarqueeView, "field 'quickMarquee'");
        target.quickMarquee = finder.castView(view, R.id.quickMarqueeView, "field 'quickMarquee'");
        view = finder.findRequiredView(source, R.id.txt_more_quick, "field 'txtMoreQuick'");
        target.txtMoreQuick = finder.castView(view, R.id.txt_more_quick, "field 'txtMoreQuick'");
        // imgQuickMarquee is bound from the id imgQuick, another case where the field name does
        // not follow the id.
        view = finder.findRequiredView(source, R.id.imgQuick, "field 'imgQuickMarquee'");
        target.imgQuickMarquee = finder.castView(view, R.id.imgQuick, "field 'imgQuickMarquee'");
    }

    /**
     * Clears all eighteen fields bound above, in the same order, so no view of the released row
     * stays reachable through the holder.
     */
    @Override
    public void unbind(T target) {
        target.newsListQuickMarqueeItem = null;
        target.layQuickItem1 = null;
        target.tvQuickTag1 = null;
        target.tvQuickItem1 = null;
        target.tvQuickItem2 = null;
        target.tvQuickItem3 = null;
        target.tvQuickTag2 = null;
        target.tvQuickTag3 = null;
        target.layQuickItem2 = null;
        target.layQuickItem3 = null;
        target.newsListQuickNormalItem = null;
        target.tvQuickTitle = null;
        target.vQuickTitle = null;
        target.layQuickMore = null;
        target.vQuickTop = null;
        target.quickMarquee = null;
        target.txtMoreQuick = null;
        target.imgQuickMarquee = null;
    }
}
