/*
 * Wires the news detail screen's views into NewsDetailService.NewsDetailActivity's fields. It
 * sends clicks on its share, collect, praise, comment, back, voice, text-to-speech and error views
 * to one onClick(View). bind takes the ids in order and throws IllegalStateException at the first
 * one that is missing or has the wrong type. The last three ids are bound for their handlers alone
 * and get no field. Touches on the voice mask go straight to onTouchEvent without debouncing.
 * unbind clears only the fields bind assigned.
 */
package com.galvovex.jingmen.newsdetail;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

/** The ButterKnife 7 binder of NewsDetailService.NewsDetailActivity (the form the annotation processor writes). */
public class NewsDetailService$NewsDetailActivity$$ViewBinder<T extends NewsDetailService.NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The assignments reach into a nested class of NewsDetailService, so its bound fields and
   * handlers cannot be private.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = finder.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'");
    // Debounced like every click in this binder. After one click, a further click on any debounced
    // view is ignored until the re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // collectBtn and collectCancleBtn are separate views with separate ids. Both report to the
    // same onClick, which tells collect from cancel only by the view it is given.
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = finder.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = finder.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // praiseBtn and praiseCancleBtn follow the same pattern as the collect pair: two views, one
    // handler.
    view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = finder.castView(view, R.id.img_detail_praise, "field 'praiseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = finder.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // praiseNumTV, and commentNumTV further down, only display values; no listener is attached to
    // them.
    view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
    view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = finder.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.lldetail_back, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'commentNumTV'");
    target.commentNumTV = finder.castView(view, R.id.tv_detail_comment_num, "field 'commentNumTV'");
    view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
    view = finder.findRequiredView(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
    target.firtshowTipsLayout = finder.castView(view, R.id.layout_firstshow, "field 'firtshowTipsLayout'");
    view = finder.findRequiredView(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
    target.mLayoutNewDetal = finder.castView(view, R.id.layout_newdetail, "field 'mLayoutNewDetal'");
    // The misspelt field and id must stay exactly as the activity declares them. Only the quoted
    // message text can differ without breaking the binding.
    view = finder.findRequiredView(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'");
    target.flNewsDetailWebViewContaner = finder.castView(view, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'");
    view = finder.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = finder.castView(view, R.id.icon_iv_voice, "field 'iconVoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // voiceBtnPlayPause gets no listener. The click for the play/pause area is set on
    // voice_layout_controller_play_pause, bound further down, not on this view.
    view = finder.findRequiredView(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    target.voiceBtnPlayPause = finder.castView(view, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'");
    view = finder.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'");
    target.voiceArticleTitle = finder.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.audioProgressBar, "field 'audioProgressBar'");
    target.audioProgressBar = finder.castView(view, R.id.audioProgressBar, "field 'audioProgressBar'");
    view = finder.findRequiredView(source, R.id.layout_voice, "field 'layoutVoice'");
    target.layoutVoice = finder.castView(view, R.id.layout_voice, "field 'layoutVoice'");
    view = finder.findRequiredView(source, R.id.ll_detail_tts, "field 'llDetailTTS'");
    target.llDetailTTS = finder.castView(view, R.id.ll_detail_tts, "field 'llDetailTTS'");
    // The text-to-speech control shares the common onClick, so its play, pause and resume states
    // are told apart inside that handler, not here.
    view = finder.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
    target.tvDetailTTSPlayPauseResume = finder.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = finder.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
    target.vNewsDetailContent = finder.castView(view, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
    view = finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'");
    target.errorIv = finder.castView(view, R.id.error_iv, "field 'errorIv'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'layoutError' and method 'onClick'");
    target.layoutError = finder.castView(view, R.id.error_layout, "field 'layoutError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nf_progress_bar, "field 'nfProgressBar'");
    target.nfProgressBar = finder.castView(view, R.id.nf_progress_bar, "field 'nfProgressBar'");
    // Bound only for its handler. No field is assigned, so the activity holds no reference to this
    // view and unbind has nothing to clear for it. findRequiredView still throws if the id is
    // absent.
    view = finder.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_layout_mask, "method 'onTouchEvent'");
    // A plain OnTouchListener, not debounced, so every touch event on the mask, including each
    // move, reaches the handler.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Only the view is passed on and the MotionEvent p1 is dropped, so this onTouchEvent
        // cannot read the action or coordinates. It is a separate overload from the activity's
        // onTouchEvent(MotionEvent). Returning true marks the touch handled and skips the mask's
        // own handling; false lets that handling run.
        return target.onTouchEvent(p0);
      }
    });
  }

  /**
   * Nulls every field bind assigned. The three handler-only views have no field and are untouched,
   * and all listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.commontBtn = null;
    target.backBtn = null;
    target.commentNumTV = null;
    target.layoutBottom = null;
    target.firtshowTipsLayout = null;
    target.mLayoutNewDetal = null;
    target.flNewsDetailWebViewContaner = null;
    target.iconVoice = null;
    target.voiceBtnPlayPause = null;
    target.voiceArticleTitle = null;
    target.audioProgressBar = null;
    target.layoutVoice = null;
    target.llDetailTTS = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.imgBtnCommontViewer = null;
    target.vNewsDetailContent = null;
    target.errorIv = null;
    target.layoutError = null;
    target.nfProgressBar = null;
  }
}
