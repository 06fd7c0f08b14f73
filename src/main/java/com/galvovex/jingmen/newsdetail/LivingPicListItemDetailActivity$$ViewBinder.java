/*
 * Binds the detail screen's views from the inflated layout into the activity's fields by resource
 * id, and routes clicks on five of them to the activity's single onClick, which tells them apart
 * by view id. bind must run against a layout that contains every id listed here, and before any of
 * these fields is read. unbind clears the same eight fields afterwards. Each clickable view is
 * looked up once, stored in its field, and then given its own debouncing listener.
 */
package com.galvovex.jingmen.newsdetail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

/**
 * Implements ButterKnife.ViewBinder for the activity or any subclass, so the bound fields must
 * stay non-private for these direct assignments to compile.
 */
public class LivingPicListItemDetailActivity$$ViewBinder<T extends LivingPicListItemDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each id through the finder against source. findRequiredView fails with an error
     * naming the quoted field when the id is absent, so a layout that drops one of these views
     * breaks binding instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.seeListItemRlay = finder.castView((View) finder.findRequiredView(source, R.id.living_list_item_detail_rl, "field 'seeListItemRlay'"), R.id.living_list_item_detail_rl, "field 'seeListItemRlay'");
        View view;
        // One lookup serves both the field and the listener, which is why its description names
        // the field and onClick together.
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
        target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");

        // DebouncingOnClickListener suppresses a rapid second click, so a double tap on a tab,
        // back, comment or share runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
        target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.seeListItemDetailFragmentContent = finder.castView((View) finder.findRequiredView(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'"), R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
        target.viewpagerDetailFragmentContent = finder.castView((View) finder.findRequiredView(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'"), R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
        target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
        target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
        target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Nulls exactly the fields that bind filled; the click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.seeListItemRlay = null;
        target.seeListItemDetailBtnLiving = null;
        target.seeListItemDetailBtnDiscussing = null;
        target.seeListItemDetailFragmentContent = null;
        target.viewpagerDetailFragmentContent = null;
        target.seeListItemDetailBack = null;
        target.seeListItemDetailComment = null;
        target.seeListItemDetailShare = null;
    }
}
