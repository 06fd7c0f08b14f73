/*
 * Stand-in for com.iflytek.cloud.SpeechSynthesizer (iFlytek MSC text-to-speech engine, not served by any
 * registry reachable here). A plain stand-in that makes no sound but is called as the engine would be:
 * createSynthesizer reports onInit(0); startSpeaking reports onSpeakBegin, the text as all buffered,
 * then onSpeakProgress as it "speaks" at a pace set by the "speed" parameter (0-100, 50 about five
 * characters a second), and onCompleted(null) at the end; pause, resume and stop act on that, with
 * onSpeakPaused / onSpeakResumed. All callbacks come on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final int SUCCESS = 0;
    private static final int ERROR_NO_TEXT = -1;
    private static final long STEP_MS = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private Speech current;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    /** Sets one parameter; ("params", null) clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        if (text == null || text.length() == 0) {
            return ERROR_NO_TEXT;
        }
        current = new Speech(text, listener, charsPerStep());
        handler.post(current);
        return SUCCESS;
    }

    public void pauseSpeaking() {
        if (current != null && current.begun && !current.paused) {
            current.paused = true;
            handler.removeCallbacks(current);
            current.listener.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (current != null && current.paused) {
            current.paused = false;
            current.listener.onSpeakResumed();
            handler.postDelayed(current, STEP_MS);
        }
    }

    public void stopSpeaking() {
        if (current != null) {
            handler.removeCallbacks(current);
            current = null;
        }
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }

    private int charsPerStep() {
        int speed = 50;
        try {
            // This stub reads only "speed", so voice, pitch, volume and the other parameters that
            // iFlytek's engine uses change nothing here.
            String value = parameters.get("speed");
            if (value != null) {
                speed = Integer.parseInt(value.trim());
            }
        } catch (NumberFormatException e) {
            // keeps the middle speed
        }
        speed = Math.max(0, Math.min(100, speed));
        // 50 -> 5 characters a second; at least one character a step
        return Math.max(1, (int) (speed / 10f * STEP_MS / 1000f + 0.5f));
    }

    /** One text being spoken: each run is one step of it. */
    private class Speech implements Runnable {
        final String text;
        final SynthesizerListener listener;
        final int step;
        int spoken;
        boolean begun;
        boolean paused;

        Speech(String text, SynthesizerListener listener, int step) {
            this.text = text;
            this.listener = listener;
            this.step = step;
        }

        @Override
        public void run() {
            if (current != this) {
                return;
            }
            if (!begun) {
                begun = true;
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, text.length(), null);
                handler.postDelayed(this, STEP_MS);
                return;
            }
            int begin = spoken;
            spoken = Math.min(text.length(), spoken + step);
            listener.onSpeakProgress(spoken * 100 / text.length(), begin, spoken);
            if (spoken < text.length()) {
                handler.postDelayed(this, STEP_MS);
            } else {
                current = null;
                listener.onCompleted(null);
            }
        }
    }
}
