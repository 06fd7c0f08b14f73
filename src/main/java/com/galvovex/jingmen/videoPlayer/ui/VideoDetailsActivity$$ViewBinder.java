/*
 * Connects each view of a VideoDetailsActivity layout to a field of the activity and sends clicks
 * from some of those views to the activity's onViewClicked method. ButterKnife calls bind with a
 * Finder and a source to search. bind looks up every view by resource id, casts it to the field's
 * declared type and stores it on the target. Where a view is also wired to the handler, it
 * attaches a debouncing click listener. unbind later clears the same fields so the activity no
 * longer holds the views. bind must run after the layout is in place, because every lookup is
 * required.
 */
package com.galvovex.jingmen.videoPlayer.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

/**
 * Generic over T so the same binder serves VideoDetailsActivity and any subclass of it; the fields
 * it writes must be visible from this package, since they are assigned directly rather than
 * through setters.
 */
public class VideoDetailsActivity$$ViewBinder<T extends VideoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and stops at the first failure. findRequiredView throws an
   * IllegalStateException naming the id and the description string when a view is missing, and
   * castView throws when the view is not of the field's type. An absent id late in the list can
   * therefore leave the target partly bound. source is whatever the Finder searches, such as the
   * activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener is attached to
    // the exact instance just stored.
    View view;
    // The description names both the field and the handler, so a missing-view error shows which
    // binding needs this id.
    view = finder.findRequiredView(source, R.id.videoplayer_icon, "field 'videoplayerIcon' and method 'onViewClicked'");
    // castView checks the found view against the field's declared class, so changing a field's
    // type in the activity needs a layout view of a compatible class at this id.
    target.videoplayerIcon = finder.castView(view, R.id.videoplayer_icon, "field 'videoplayerIcon'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous one. Its enabled flag is shared by all such listeners,
    // so two bound views tapped in the same frame produce only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Every wired view forwards to the same onViewClicked and passes the clicked view as v, so
      // that argument is the only thing telling the handler which view was pressed.
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.back_image_icon, "field 'backImageIcon' and method 'onViewClicked'");
    target.backImageIcon = finder.castView(view, R.id.back_image_icon, "field 'backImageIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four share buttons, and later the collect, comment and like controls, reuse this find,
    // cast and listen sequence. Adding a new clickable view means repeating all three steps and
    // adding a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments' and method 'onViewClicked'");
    target.btnShareWechatmoments = finder.castView(view, R.id.btn_share_wechatmoments, "field 'btnShareWechatmoments'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_wechat, "field 'btnShareWechat' and method 'onViewClicked'");
    target.btnShareWechat = finder.castView(view, R.id.btn_share_wechat, "field 'btnShareWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_qq, "field 'btnShareQq' and method 'onViewClicked'");
    target.btnShareQq = finder.castView(view, R.id.btn_share_qq, "field 'btnShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_sina, "field 'btnShareSina' and method 'onViewClicked'");
    target.btnShareSina = finder.castView(view, R.id.btn_share_sina, "field 'btnShareSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
    target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
    target.imgBtnDetailShare = finder.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
    target.imgBtnDetailCollect = finder.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Collect and its cancel counterpart are two distinct views, each with its own field and
    // listener, both routed to the same handler.
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
    target.imgBtnDetailCollectCancle = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use the one-expression form: find, then cast, with no listener
    // and no reuse of the view variable.
    target.collectLayout = finder.castView(finder.findRequiredView(source, R.id.collect_layout, "field 'collectLayout'"), R.id.collect_layout, "field 'collectLayout'");
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
    target.imgBtnCommentPublish = finder.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This lookup passes a literal integer id rather than an R.id constant. The same literal is
    // given to castView so both failure messages refer to one id, and it must match an id present
    // in the inflated layout.
    target.nfProgressBar = finder.castView(finder.findRequiredView(source, 2131296347, "field 'nfProgressBar'"), 2131296347, "field 'nfProgressBar'");
    target.bottom_layout = finder.castView(finder.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'"), R.id.bottom_layout, "field 'bottom_layout'");
    // layoutError is both stored and clickable, so a tap on it reaches onViewClicked like the
    // buttons above; its id is likewise a literal integer.
    view = finder.findRequiredView(source, 2131297040, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = finder.castView(view, 2131297040, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // errorIv and, later, view_error_tv also use literal ids. No generated constant ties them to
    // the layout, so changing those layout ids means updating these literals by hand.
    target.errorIv = finder.castView(finder.findRequiredView(source, 2131298132, "field 'errorIv'"), 2131298132, "field 'errorIv'");
    target.details_content = finder.castView(finder.findRequiredView(source, R.id.details_content, "field 'details_content'"), R.id.details_content, "field 'details_content'");
    target.video_item_flag = finder.castView(finder.findRequiredView(source, R.id.video_item_flag, "field 'video_item_flag'"), R.id.video_item_flag, "field 'video_item_flag'");
    target.videoplayer_title = finder.castView(finder.findRequiredView(source, R.id.videoplayer_title, "field 'videoplayer_title'"), R.id.videoplayer_title, "field 'videoplayer_title'");
    target.see_count = finder.castView(finder.findRequiredView(source, R.id.see_count, "field 'see_count'"), R.id.see_count, "field 'see_count'");
    target.videoplayer_eye = finder.castView(finder.findRequiredView(source, R.id.videoplayer_eye, "field 'videoplayer_eye'"), R.id.videoplayer_eye, "field 'videoplayer_eye'");
    // splite_line receives the found view with no castView call, so its field only needs to accept
    // a plain View and no type check can fail here.
    target.splite_line = finder.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.video_create_time = finder.castView(finder.findRequiredView(source, R.id.video_create_time, "field 'video_create_time'"), R.id.video_create_time, "field 'video_create_time'");
    target.videoplayer_iv1 = finder.castView(finder.findRequiredView(source, R.id.videoplayer_iv1, "field 'videoplayer_iv1'"), R.id.videoplayer_iv1, "field 'videoplayer_iv1'");
    target.tv_detailed_comment_num = finder.castView(finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'"), R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'");
    target.listview_related = finder.castView(finder.findRequiredView(source, R.id.listview_related, "field 'listview_related'"), R.id.listview_related, "field 'listview_related'");
    target.video_layout = finder.castView(finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'"), R.id.video_layout, "field 'video_layout'");
    // splite_line_big2 and splite_line_big are stored uncast like splite_line; each lookup is
    // independent, so their order here has no effect on the result.
    target.splite_line_big2 = finder.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
    target.splite_line_big = finder.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.related_tv_nodata = finder.castView(finder.findRequiredView(source, R.id.related_tv_nodata, "field 'related_tv_nodata'"), R.id.related_tv_nodata, "field 'related_tv_nodata'");
    target.related_tv = finder.castView(finder.findRequiredView(source, R.id.related_tv, "field 'related_tv'"), R.id.related_tv, "field 'related_tv'");
    target.scrollview = finder.castView(finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    // like_count is clickable and, together with img_great_nor and img_cancel_great below, feeds
    // the same handler.
    view = finder.findRequiredView(source, R.id.like_count, "field 'like_count' and method 'onViewClicked'");
    target.like_count = finder.castView(view, R.id.like_count, "field 'like_count'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
    target.img_great_nor = finder.castView(view, R.id.img_great_nor, "field 'img_great_nor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
    target.img_cancel_great = finder.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_no_data = finder.castView(finder.findRequiredView(source, R.id.iv_no_data, "field 'iv_no_data'"), R.id.iv_no_data, "field 'iv_no_data'");
    target.tv_no_data = finder.castView(finder.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data'"), R.id.tv_no_data, "field 'tv_no_data'");
    // plVideoPlayerView is cast to whatever type the activity declares for it; if the layout holds
    // a different class at that id, castView throws here rather than at first use.
    target.plVideoPlayerView = finder.castView(finder.findRequiredView(source, R.id.plVideoPlayerView, "field 'plVideoPlayerView'"), R.id.plVideoPlayerView, "field 'plVideoPlayerView'");
    target.comment_fragment_container = finder.castView(finder.findRequiredView(source, R.id.comment_fragment_container, "field 'comment_fragment_container'"), R.id.comment_fragment_container, "field 'comment_fragment_container'");
    // vCommentContent, like the divider lines, is kept as an uncast View.
    target.vCommentContent = finder.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    // The player controls from here to btn_videoplayer_start mix clickable buttons (stop/play,
    // voice, full screen, start) with display-only views such as the progress bar and time labels.
    view = finder.findRequiredView(source, R.id.controller_stop_play, "field 'controllerStopPlay' and method 'onViewClicked'");
    target.controllerStopPlay = finder.castView(view, R.id.controller_stop_play, "field 'controllerStopPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.controllerProgressBar = finder.castView(finder.findRequiredView(source, R.id.controller_progress_bar, "field 'controllerProgressBar'"), R.id.controller_progress_bar, "field 'controllerProgressBar'");
    target.controllerEndTime = finder.castView(finder.findRequiredView(source, R.id.controller_end_time, "field 'controllerEndTime'"), R.id.controller_end_time, "field 'controllerEndTime'");
    view = finder.findRequiredView(source, R.id.videoPlayer_voice, "field 'videoPlayerVoice' and method 'onViewClicked'");
    target.videoPlayerVoice = finder.castView(view, R.id.videoPlayer_voice, "field 'videoPlayerVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.full_screen_image, "field 'fullScreenImage' and method 'onViewClicked'");
    target.fullScreenImage = finder.castView(view, R.id.full_screen_image, "field 'fullScreenImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mediaController = finder.castView(finder.findRequiredView(source, R.id.media_controller, "field 'mediaController'"), R.id.media_controller, "field 'mediaController'");
    target.loading_view = finder.castView(finder.findRequiredView(source, R.id.loading_view, "field 'loading_view'"), R.id.loading_view, "field 'loading_view'");
    target.layout_videoplayer_refresh = finder.castView(finder.findRequiredView(source, R.id.layout_videoplayer_refresh, "field 'layout_videoplayer_refresh'"), R.id.layout_videoplayer_refresh, "field 'layout_videoplayer_refresh'");
    view = finder.findRequiredView(source, R.id.btn_videoplayer_start, "field 'btn_videoplayer_start' and method 'onViewClicked'");
    target.btn_videoplayer_start = finder.castView(view, R.id.btn_videoplayer_start, "field 'btn_videoplayer_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_videoplayer_alert = finder.castView(finder.findRequiredView(source, R.id.tv_videoplayer_alert, "field 'tv_videoplayer_alert'"), R.id.tv_videoplayer_alert, "field 'tv_videoplayer_alert'");
    target.tv_news_item_title = finder.castView(finder.findRequiredView(source, R.id.tv_news_item_title, "field 'tv_news_item_title'"), R.id.tv_news_item_title, "field 'tv_news_item_title'");
    target.img_news_item_image = finder.castView(finder.findRequiredView(source, R.id.img_news_item_image, "field 'img_news_item_image'"), R.id.img_news_item_image, "field 'img_news_item_image'");
    // news_list_ad_par_lay is a container that is itself clickable, so a tap inside it that no
    // child consumes is delivered to onViewClicked.
    view = finder.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
    target.news_list_ad_par_lay = finder.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bottom_progress_bar = finder.castView(finder.findRequiredView(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'"), R.id.bottom_progress_bar, "field 'bottom_progress_bar'");
    target.current_net_speed = finder.castView(finder.findRequiredView(source, R.id.current_net_speed, "field 'current_net_speed'"), R.id.current_net_speed, "field 'current_net_speed'");
    target.controller_current_time = finder.castView(finder.findRequiredView(source, R.id.controller_current_time, "field 'controller_current_time'"), R.id.controller_current_time, "field 'controller_current_time'");
    target.gesture_layout = finder.castView(finder.findRequiredView(source, R.id.gesture_layout, "field 'gesture_layout'"), R.id.gesture_layout, "field 'gesture_layout'");
    target.gesture_view = finder.castView(finder.findRequiredView(source, R.id.gesture_view, "field 'gesture_view'"), R.id.gesture_view, "field 'gesture_view'");
    // splite_line_big1 is the last of the uncast plain-View fields.
    target.splite_line_big1 = finder.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
    target.nodata_layout = finder.castView(finder.findRequiredView(source, R.id.nodata_layout, "field 'nodata_layout'"), R.id.nodata_layout, "field 'nodata_layout'");
    target.view_error_tv = finder.castView(finder.findRequiredView(source, 2131298133, "field 'view_error_tv'"), 2131298133, "field 'view_error_tv'");
    // videoplayer_editor is the final binding; any view added to both the layout and the activity
    // should also be added here and in unbind.
    target.videoplayer_editor = finder.castView(finder.findRequiredView(source, R.id.videoplayer_editor, "field 'videoplayer_editor'"), R.id.videoplayer_editor, "field 'videoplayer_editor'");
  }

  /**
   * Sets to null each field that bind assigned, in the same order, so code in the activity that
   * reads these fields afterwards sees null. It performs no lookups and leaves the listeners
   * alone, touching only the target's fields, so it cannot throw for a missing view.
   */
  @Override public void unbind(T target) {
    target.videoplayerIcon = null;
    target.backImageIcon = null;
    target.btnShareWechatmoments = null;
    target.btnShareWechat = null;
    target.btnShareQq = null;
    target.btnShareSina = null;
    target.imgBtnCommontViewer = null;
    target.imgBtnDetailShare = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.collectLayout = null;
    target.imgBtnCommentPublish = null;
    target.nfProgressBar = null;
    target.bottom_layout = null;
    target.layoutError = null;
    target.errorIv = null;
    target.details_content = null;
    target.video_item_flag = null;
    target.videoplayer_title = null;
    target.see_count = null;
    target.videoplayer_eye = null;
    target.splite_line = null;
    target.video_create_time = null;
    target.videoplayer_iv1 = null;
    target.tv_detailed_comment_num = null;
    target.listview_related = null;
    target.video_layout = null;
    target.splite_line_big2 = null;
    target.splite_line_big = null;
    target.related_tv_nodata = null;
    target.related_tv = null;
    target.scrollview = null;
    target.like_count = null;
    target.img_great_nor = null;
    target.img_cancel_great = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.plVideoPlayerView = null;
    target.comment_fragment_container = null;
    target.vCommentContent = null;
    target.controllerStopPlay = null;
    target.controllerProgressBar = null;
    target.controllerEndTime = null;
    target.videoPlayerVoice = null;
    target.fullScreenImage = null;
    target.mediaController = null;
    target.loading_view = null;
    target.layout_videoplayer_refresh = null;
    target.btn_videoplayer_start = null;
    target.tv_videoplayer_alert = null;
    target.tv_news_item_title = null;
    target.img_news_item_image = null;
    target.news_list_ad_par_lay = null;
    target.bottom_progress_bar = null;
    target.current_net_speed = null;
    target.controller_current_time = null;
    target.gesture_layout = null;
    target.gesture_view = null;
    target.splite_line_big1 = null;
    target.nodata_layout = null;
    target.view_error_tv = null;
    // The last field cleared matches the last one bound; keep the two lists in step when adding or
    // removing a binding.
    target.videoplayer_editor = null;
  }
}
