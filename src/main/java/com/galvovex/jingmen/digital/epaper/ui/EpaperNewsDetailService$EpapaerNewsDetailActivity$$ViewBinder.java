/*
 * Binds the detail activity's views to its fields and routes their clicks to its single onClick
 * method. bind looks up each view by id in source, casts it to the field's type and stores it;
 * views that also act as buttons get a debouncing listener. unbind sets the same fields back to
 * null, so the activity stops holding the views. The description strings only name the field or
 * method in the error that a failed lookup raises.
 */
package com.galvovex.jingmen.digital.epaper.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

/**
 * The type parameter lets this binder serve the activity and any subclass of it. Fields are
 * assigned directly from another class, so they must not be private in the target.
 */
public class EpaperNewsDetailService$EpapaerNewsDetailActivity$$ViewBinder<T extends EpaperNewsDetailService.EpapaerNewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it always holds the view just found, so a listener can be attached
    // to it.
    View view;
    // findRequiredView throws if the id is missing, so every id bound here must exist in the
    // activity's layout.
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
    // DebouncingOnClickListener drops a click that arrives right after one it has just handled, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every button shares target.onClick, which has to tell them apart by the view's id.
        target.onClick(v);
      }
    });
    // The web view gets no listener; only its field is set.
    view = finder.findRequiredView(source, R.id.webview_detail, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_detail, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
    target.mLayoutNewDetal = finder.castView(view, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The count text views are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
    target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
    // Praise and its cancel view are separate views, and both report to onClick.
    view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Collect and its cancel view likewise each get their own field and listener.
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back control is bound the same way as the other buttons, so leaving the screen also goes
    // through onClick.
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
    // The error layout is clickable as a whole, so onClick receives its id when the error area is
    // tapped.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.layout_error, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id here is a literal number rather than an R.id name. It has to equal the id of the
    // errorIv view in the layout, or findRequiredView throws.
    view = finder.findRequiredView(source, 2131298132, "field 'errorIv'");
    target.errorIv = finder.castView(view, 2131298132, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'nfProgressBar'");
    target.nfProgressBar = finder.castView(view, R.id.progressBar, "field 'nfProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
    target.firtshowTipsLayout = finder.castView(view, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
    view = finder.findRequiredView(source, R.id.ll_detail_tts, "field 'llDetailTTS'");
    target.llDetailTTS = finder.castView(view, R.id.ll_detail_tts, "field 'llDetailTTS'");
    // Inside the llDetailTTS row, only tvDetailTTSPlayPauseResume gets a listener; the row itself
    // does not.
    view = finder.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
    target.tvDetailTTSPlayPauseResume = finder.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
    target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = finder.castView(view, R.id.icon_iv_voice, "field 'iconVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
    target.voiceArticleTitle = finder.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
    // voiceBtnPlayPause is bound as a field only and gets no listener of its own.
    view = finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    target.voiceBtnPlayPause = finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    view = finder.findRequiredView(source, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
    target.vDigitalNewsDetailContent = finder.castView(view, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
    // These two ids are bound for their clicks only. No field is kept for them, so unbind has
    // nothing to clear.
    view = finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind; the listeners set in bind are not removed here.
    target.imgBtnCommontViewer = null;
    target.mWebView = null;
    target.mLayoutNewDetal = null;
    target.commontBtn = null;
    target.commentNumTV = null;
    target.praiseBtn = null;
    target.praiseNumTV = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.praiseCancleBtn = null;
    target.collectCancleBtn = null;
    target.backBtn = null;
    target.layoutBottom = null;
    target.layoutError = null;
    target.errorIv = null;
    target.nfProgressBar = null;
    target.firtshowTipsLayout = null;
    target.llDetailTTS = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.layoutVoice = null;
    target.iconVoice = null;
    target.voiceArticleTitle = null;
    target.voiceBtnPlayPause = null;
    target.vDigitalNewsDetailContent = null;
  }
}
