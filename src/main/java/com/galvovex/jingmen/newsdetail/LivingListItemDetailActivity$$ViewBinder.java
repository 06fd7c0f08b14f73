/*
 * Wires the live-stream detail screen's views into the activity's fields and sends their clicks to
 * it. bind looks up each id in the source, casts the view to its field's type and stores it on the
 * target. For the clickable views it also attaches a debounced listener that calls the target's
 * single onClick(View). unbind is the matching last step and clears every field bind set. bind
 * must run once the layout holding all these ids is in place and before the activity touches any
 * of these fields.
 */
package com.galvovex.jingmen.newsdetail;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

/** The ButterKnife 7 binder of LivingListItemDetailActivity (the form the annotation processor writes). */
public class LivingListItemDetailActivity$$ViewBinder<T extends LivingListItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run strictly in this order. The first id that is absent, or whose view has the wrong
   * type, throws IllegalStateException. The fields before it stay assigned and every field after
   * it stays null, so one missing id breaks the whole screen, not just that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener goes on whatever this holds at that
    // moment, so a listener block must stay directly after the lookup of its own view.
    View view;
    // The quoted text only feeds the exception message when the id is missing, so a renamed field
    // still binds if this text is left behind. The "and method" wording marks the lookups whose
    // view also gets a click listener.
    view = finder.findRequiredView(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
    // castView casts to the declared type of the field it is assigned to. Changing a field's type
    // without changing the view in the layout therefore fails here when bind runs, not when
    // compiling.
    target.seeListItemDetailHeader = finder.castView(view, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'");
    view = finder.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = finder.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'");
    // All DebouncingOnClickListener instances share one enabled flag. After a click, further
    // clicks on any debounced view are ignored until a re-enable posted to the main thread has
    // run. Two fast taps, even on different buttons, yield only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder ends in the same target.onClick, which receives the
        // tapped view. onClick must tell the buttons apart by that view, for example by its id, so
        // a new clickable view also needs its own case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    target.seeListItemDetailBtnLiving = finder.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = finder.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = finder.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
    target.seeListItemDetailFragmentContent = finder.castView(view, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'");
    view = finder.findRequiredView(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
    target.viewpagerDetailFragmentContent = finder.castView(view, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'");
    // The field name does not follow the id here: tvLiveDescription holds the view whose id ends
    // in header_title. When tracing this view in the layout, search by the id, not by the field.
    view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
    target.tvLiveDescription = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'");
    view = finder.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = finder.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
    target.seeListItemDetailTvPay = finder.castView(view, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'");
    target.seeListItemDetailIvUser = finder.castView(view, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'");
    view = finder.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
    target.seeListItemDetailLayUser = finder.castView(view, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivLiveHeader and ivLiveHeader0 are two separate views whose ids differ only in the trailing
    // 0. Both must exist in the layout, or bind throws at the second one.
    view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
    target.ivLiveHeader = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'");
    view = finder.findRequiredView(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'");
    target.ivLiveHeader0 = finder.castView(view, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'");
    // plVideoTextureView is bound like any other view. Nothing in this binder starts, stops or
    // configures playback on it.
    view = finder.findRequiredView(source, R.id.plVideoTextureView, "field 'plVideoTextureView'");
    target.plVideoTextureView = finder.castView(view, R.id.plVideoTextureView, "field 'plVideoTextureView'");
    view = finder.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
    target.vLivingContent = finder.castView(view, R.id.v_living_content, "field 'vLivingContent'");
    // rf_top_living and the fields after it keep the id's underscore spelling, unlike the
    // camel-case fields above. Either style works, since only the assignment line has to match the
    // activity's field name.
    view = finder.findRequiredView(source, R.id.rf_top_living, "field 'rf_top_living'");
    target.rf_top_living = finder.castView(view, R.id.rf_top_living, "field 'rf_top_living'");
    view = finder.findRequiredView(source, R.id.layout_live_video, "field 'layout_live_video'");
    target.layout_live_video = finder.castView(view, R.id.layout_live_video, "field 'layout_live_video'");
    view = finder.findRequiredView(source, R.id.layout_live_time, "field 'layout_live_time'");
    target.layout_live_time = finder.castView(view, R.id.layout_live_time, "field 'layout_live_time'");
    view = finder.findRequiredView(source, R.id.layout_live_title, "field 'layout_live_title'");
    target.layout_live_title = finder.castView(view, R.id.layout_live_title, "field 'layout_live_title'");
    view = finder.findRequiredView(source, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
    target.mediacontroller_progress = finder.castView(view, R.id.mediacontroller_progress, "field 'mediacontroller_progress'");
    view = finder.findRequiredView(source, R.id.media_controller, "field 'media_controller'");
    target.media_controller = finder.castView(view, R.id.media_controller, "field 'media_controller'");
    view = finder.findRequiredView(source, R.id.tv_live_startTime, "field 'tv_live_startTime'");
    target.tv_live_startTime = finder.castView(view, R.id.tv_live_startTime, "field 'tv_live_startTime'");
    view = finder.findRequiredView(source, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
    target.tv_live_totalTime = finder.castView(view, R.id.tv_live_totalTime, "field 'tv_live_totalTime'");
    view = finder.findRequiredView(source, R.id.layout_live_notstart, "field 'layout_live_notstart'");
    target.layout_live_notstart = finder.castView(view, R.id.layout_live_notstart, "field 'layout_live_notstart'");
    view = finder.findRequiredView(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'");
    target.ivLiveTopIcon = finder.castView(view, R.id.img_live_top_icon, "field 'ivLiveTopIcon'");
    view = finder.findRequiredView(source, R.id.iv_live_play, "field 'iv_live_play'");
    target.iv_live_play = finder.castView(view, R.id.iv_live_play, "field 'iv_live_play'");
    view = finder.findRequiredView(source, R.id.img_refresh_bg, "field 'imgRefreshBg'");
    target.imgRefreshBg = finder.castView(view, R.id.img_refresh_bg, "field 'imgRefreshBg'");
    view = finder.findRequiredView(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
    target.tvRefreshAlert = finder.castView(view, R.id.tv_refresh_alert, "field 'tvRefreshAlert'");
    view = finder.findRequiredView(source, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
    target.tv_live_joinnum = finder.castView(view, R.id.tv_live_joinnum, "field 'tv_live_joinnum'");
    // layoutLiveRefresh gets a listener. The imgRefreshBg, tvRefreshAlert and btnRefreshStart
    // views looked up nearby get none in this binder, so any click handling for them is not wired
    // here.
    view = finder.findRequiredView(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh' and method 'onClick'");
    target.layoutLiveRefresh = finder.castView(view, R.id.layout_live_refresh, "field 'layoutLiveRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_join_count, "field 'tv_join_count'");
    target.tv_join_count = finder.castView(view, R.id.tv_join_count, "field 'tv_join_count'");
    view = finder.findRequiredView(source, R.id.tv_live_title, "field 'tv_live_title'");
    target.tv_live_title = finder.castView(view, R.id.tv_live_title, "field 'tv_live_title'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_live_order, "field 'tvLiveOrder'");
    target.tvLiveOrder = finder.castView(view, R.id.tv_live_order, "field 'tvLiveOrder'");
    view = finder.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
    target.llLiveOrder = finder.castView(view, R.id.ll_live_order, "field 'llLiveOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
    target.img_live_desc_show = finder.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'");
    target.layout_des = finder.castView(view, R.id.layout_des, "field 'layout_des'");
    view = finder.findRequiredView(source, R.id.btn_startAlert, "field 'btn_startAlert'");
    target.btn_startAlert = finder.castView(view, R.id.btn_startAlert, "field 'btn_startAlert'");
    view = finder.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart'");
    target.btnRefreshStart = finder.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_full_screen is bound without a listener. The full-screen click is attached to
    // fl_full_screen a few lookups below, and fl_live_play just before it has its own listener.
    view = finder.findRequiredView(source, R.id.iv_full_screen, "field 'iv_full_screen'");
    target.iv_full_screen = finder.castView(view, R.id.iv_full_screen, "field 'iv_full_screen'");
    view = finder.findRequiredView(source, R.id.fl_live_play, "field 'fl_live_play' and method 'onClick'");
    target.fl_live_play = finder.castView(view, R.id.fl_live_play, "field 'fl_live_play'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_full_screen, "field 'fl_full_screen' and method 'onClick'");
    target.fl_full_screen = finder.castView(view, R.id.fl_full_screen, "field 'fl_full_screen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'");
    target.tvLiveTopInfoStatus = finder.castView(view, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'");
    view = finder.findRequiredView(source, R.id.layout_living_content, "field 'layoutLivingContent'");
    target.layoutLivingContent = finder.castView(view, R.id.layout_living_content, "field 'layoutLivingContent'");
    // layoutError sends taps to onClick, while errorIv, bound next, gets no listener of its own.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'");
    target.rlLiveTopInfo = finder.castView(view, R.id.rl_live_top_info, "field 'rlLiveTopInfo'");
    view = finder.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
    target.ivHeaderTop = finder.castView(view, R.id.iv_header_top, "field 'ivHeaderTop'");
    view = finder.findRequiredView(source, R.id.iv_header_top0, "field 'ivHeaderTop0'");
    target.ivHeaderTop0 = finder.castView(view, R.id.iv_header_top0, "field 'ivHeaderTop0'");
    view = finder.findRequiredView(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'");
    // Last lookup. A new view field in the activity needs its own lookup-and-cast pair here and a
    // matching null assignment in unbind.
    target.tvLiveTopAppName = finder.castView(view, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'");
  }

  /**
   * Clears exactly the fields bind assigned, so the activity no longer points at its views. The
   * click listeners set in bind are not removed: they stay on the views and still call the target.
   */
  @Override
  public void unbind(T target) {
    // Order here is free, but the set must match bind. A field assigned there and missing here
    // keeps its view referenced after unbind.
    target.seeListItemDetailHeader = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailFragmentContent = null;
    target.viewpagerDetailFragmentContent = null;
    target.tvLiveDescription = null;
    target.seeListItemDetailShare = null;
    target.seeListItemDetailTvPay = null;
    target.seeListItemDetailIvUser = null;
    target.seeListItemDetailLayUser = null;
    target.ivLiveHeader = null;
    target.ivLiveHeader0 = null;
    target.plVideoTextureView = null;
    target.vLivingContent = null;
    target.rf_top_living = null;
    target.layout_live_video = null;
    target.layout_live_time = null;
    target.layout_live_title = null;
    target.mediacontroller_progress = null;
    target.media_controller = null;
    target.tv_live_startTime = null;
    target.tv_live_totalTime = null;
    target.layout_live_notstart = null;
    target.ivLiveTopIcon = null;
    target.iv_live_play = null;
    target.imgRefreshBg = null;
    target.tvRefreshAlert = null;
    target.tv_live_joinnum = null;
    target.layoutLiveRefresh = null;
    target.tv_join_count = null;
    target.tv_live_title = null;
    target.tv_start_time = null;
    target.tvLiveOrder = null;
    target.llLiveOrder = null;
    target.img_live_desc_show = null;
    target.layout_des = null;
    target.btn_startAlert = null;
    target.btnRefreshStart = null;
    target.iv_back = null;
    target.iv_full_screen = null;
    target.fl_live_play = null;
    target.fl_full_screen = null;
    target.tvLiveTopInfoStatus = null;
    target.layoutLivingContent = null;
    target.layoutError = null;
    target.errorIv = null;
    target.rlLiveTopInfo = null;
    target.ivHeaderTop = null;
    target.ivHeaderTop0 = null;
    target.tvLiveTopAppName = null;
  }
}
