/*
 * Lets the user pick a text-to-speech voice and set speed, pitch and volume, persisting them in
 * the private "tts_setting" shared preferences. initStatusBar does more than color the status bar:
 * it also loads the voice arrays, opens the preferences and fills the views from stored values. It
 * must therefore run before initData, which builds the editor from those preferences and attaches
 * the listeners. Seek bar moves are held in string fields and written only when a touch is
 * released. A voice choice writes both the voice value and its list index.
 */
package com.galvovex.jingmen.memberCenter.ui;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.jingmen.R;
import com.galvovex.jingmen.ReaderApplication;
import com.galvovex.jingmen.ThemeData;
import com.galvovex.jingmen.base.BaseActivity;
import com.galvovex.jingmen.util.LogUtil;
import com.galvovex.jingmen.widget.TypefaceTextView;
import com.galvovex.jingmen.widget.discreteSeekbar.DiscreteSeekBar;

public class TtsSettingActivity extends BaseActivity {


    /**
     * Used for the status bar, the seek bar colors and the dialog widgets; it is set only on
     * Lollipop and newer and otherwise stays 0 (fully transparent).
     */
    int accentColor;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_tts_setting_voice_name)
    RelativeLayout rlTtsSettingVoiceName;
    @Bind(R.id.tv_setting_voice_name)
    TypefaceTextView tvSettingVoiceName;
    @Bind(R.id.seekBar_tts_speed)
    DiscreteSeekBar seekBarTtsSpeed;
    @Bind(R.id.seekBar_tts_pitch)
    DiscreteSeekBar seekBarTtsPitch;
    @Bind(R.id.seekBar_tts_volume)
    DiscreteSeekBar seekBarTtsVolume;
    /**
     * Index shared by voiceEntries and voiceValues. It starts at 0, moves to the default voice's
     * position, and is then overridden by any stored index.
     */
    private int selectedVoiceIndex = 0;
    /**
     * Progress values kept as decimal strings because they are stored as strings and parsed back
     * with Integer.valueOf.
     */
    private String speedValue;
    private String pitchValue;
    private String volumeValue;
    private SharedPreferences preferences;
    /**
     * Display names, read at the same index as voiceValues.
     */
    private TypedArray voiceEntries;
    /**
     * Voice identifiers; the one at the chosen index is stored under "voice_name_preference".
     */
    private TypedArray voiceValues;
    private SharedPreferences.Editor editor;
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_tts_setting;
    }


    @Override
    protected void readArguments(Bundle extras) {
    }

    @Override
    protected boolean hasCustomToolbar() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.tts_text_setting_title);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }


    @Override
    protected void initStatusBar() {
        // 透明状态栏
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Adding and then clearing the translucent flag leaves it off.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (theme.themeGray == 1) {
                accentColor = getResources().getColor(R.color.one_key_grey);
            } else if (theme.themeGray == 0) {
                accentColor = Color.parseColor(theme.themeColor);//解析字符串为int类型的颜色
            } else {
                accentColor = getResources().getColor(R.color.theme_color);
            }
            setStatusBarColorCompat();
        }
        /** 语音配置对象初始化 */
        voiceValues = getResources().obtainTypedArray(R.array.voicer_cloud_values);
        voiceEntries = getResources().obtainTypedArray(R.array.voicer_cloud_entries);
        //从xml获取默认值
        String defaultVoiceName = getResources().getString(R.string.tts_voice_name);

        // Finds the first position whose value equals the default voice name; if none matches,
        // selectedVoiceIndex stays 0.
        int count = voiceValues.length();

        for (int i = 0; i < count; i++) {
            String ttsVoiceName = voiceValues.getString(i);
            LogUtil.log(TAG, TAG + "-AAAA-ttsVoiceName-" + ttsVoiceName);
            LogUtil.log(TAG, TAG + "-AAAA-defaultVoiceName-" + defaultVoiceName);

            if (defaultVoiceName.equals(ttsVoiceName)) {
                selectedVoiceIndex = i;
                break;
            }
        }
        LogUtil.log(TAG, TAG + "-AAAA-nIndexParent-" + selectedVoiceIndex);


        preferences = getSharedPreferences("tts_setting",
                MODE_PRIVATE);
        // A previously saved index wins over the default position found above.
        selectedVoiceIndex = preferences.getInt("voice_name_index_preference",
                selectedVoiceIndex);
        tvSettingVoiceName.setText(voiceEntries.getString(selectedVoiceIndex));

        // Each value defaults to "50" and is always saved from value + "", so the later integer
        // parsing gets digits; for example, a stored "72" puts the bar at 72.
        speedValue = preferences.getString("speed_preference", "50");
        pitchValue = preferences.getString("pitch_preference", "50");
        volumeValue = preferences.getString("volume_preference", "50");
        // The progress is restored before initData attaches listeners, so this does not rewrite
        // the preferences.
        seekBarTtsSpeed.setProgress(Integer.valueOf(speedValue));
        seekBarTtsPitch.setProgress(Integer.valueOf(pitchValue));
        seekBarTtsVolume.setProgress(Integer.valueOf(volumeValue));
    }


    @Override
    protected void initData() {
        // One editor is shared by all three seek bars and the voice dialog; each apply writes to
        // disk asynchronously.
        editor = preferences.edit();
        // seekbar
        seekBarTtsSpeed.setRippleColor(accentColor);
        seekBarTtsSpeed.setScrubberColor(accentColor);
        seekBarTtsSpeed.setThumbColor(accentColor, accentColor);
        seekBarTtsPitch.setRippleColor(accentColor);
        seekBarTtsPitch.setScrubberColor(accentColor);
        seekBarTtsPitch.setThumbColor(accentColor, accentColor);
        seekBarTtsVolume.setRippleColor(accentColor);
        seekBarTtsVolume.setScrubberColor(accentColor);
        seekBarTtsVolume.setThumbColor(accentColor, accentColor);
        // Each move updates speedValue, and the stored value changes only on release, so dragging
        // from 50 through 60 to 72 writes "72" once.
        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                editor.putString("speed_preference", speedValue);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                speedValue = value + "";
            }
        });

        // Pitch follows the same buffer-then-save-on-release pattern as speed.
        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                editor.putString("pitch_preference", pitchValue);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                pitchValue = value + "";
            }
        });
        // Volume follows the same buffer-then-save-on-release pattern as speed.
        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                editor.putString("volume_preference", volumeValue);
                editor.apply();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                volumeValue = value + "";
            }
        });
    }

    @OnClick(R.id.rl_tts_setting_voice_name)
    public void onClick() {

        // Opens a single-choice list of voice names with the current index preselected and tinted
        // with the accent color.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.tts_text_setting_voice_name))
                .items(R.array.voicer_cloud_entries)
                .widgetColor(accentColor)
                .itemsCallbackSingleChoice(selectedVoiceIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Keeps the field in step so reopening the dialog preselects this choice.
                        selectedVoiceIndex = which;
                        tvSettingVoiceName.setText(text);
                        LogUtil.log(TAG, TAG + "-tts_voice_name_value-0-" + voiceValues);
                        LogUtil.log(TAG, TAG + "-tts_voice_name_value-1-" + voiceValues.getString(which));
                        // Stores both the voice value and its index; initStatusBar reads the index
                        // back to restore the label.
                        editor.putString("voice_name_preference", voiceValues.getString(which));
                        editor.putInt("voice_name_index_preference", which);
                        editor.apply();
                        // The choice is saved and the dialog closed in a single tap.
                        dialog.dismiss();
                        return true;
                    }
                })

                //设置字体
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }
}
