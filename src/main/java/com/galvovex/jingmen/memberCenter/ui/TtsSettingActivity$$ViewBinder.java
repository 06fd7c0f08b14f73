/*
 * Wires the TTS settings activity's views: it finds the toolbar, the voice-name row and its label,
 * and the speed, pitch and volume seek bars by resource id, then casts each one to its field's
 * type. The voice-name row also gets a click listener that forwards to the activity's onClick.
 * unbind clears the six fields.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.jingmen.R;

public class TtsSettingActivity$$ViewBinder<T extends TtsSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName' and method 'onClick'");
    target.rlTtsSettingVoiceName = finder.castView(view, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName'");
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // open two voice dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'");
    target.tvSettingVoiceName = finder.castView(view, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'");
    view = finder.findRequiredView(source, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'");
    target.seekBarTtsSpeed = finder.castView(view, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'");
    view = finder.findRequiredView(source, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'");
    target.seekBarTtsPitch = finder.castView(view, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'");
    view = finder.findRequiredView(source, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'");
    target.seekBarTtsVolume = finder.castView(view, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'");
  }

  /**
   * Only the field references are nulled; the click listener set in bind stays on the row view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rlTtsSettingVoiceName = null;
    target.tvSettingVoiceName = null;
    target.seekBarTtsSpeed = null;
    target.seekBarTtsPitch = null;
    target.seekBarTtsVolume = null;
  }
}
