/*
 * Runs a daemon Timer that periodically reads NetSpeed for the app's uid and posts the text to a
 * Handler. start replaces any running timer and stop cancels it. Both are synchronized on the
 * controller, so only one timer exists at a time.
 */
package com.galvovex.jingmen.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Reports the download speed to a handler while a video plays: after the delay and then every
 * period it sends message {@link #MSG_NET_SPEED} with the speed text in {@code obj}.
 */
public class PlayerController {

    public static final int MSG_NET_SPEED = 101010;

    private final Context context;
    private final NetSpeed netSpeed;
    private final Handler handler;
    /**
     * Both values are in milliseconds; a change takes effect on the next start.
     */
    private long delay = 1000;
    private long period = 1000;
    private Timer timer;

    public PlayerController(Context context, NetSpeed netSpeed, Handler handler) {
        this.context = context.getApplicationContext();
        this.netSpeed = netSpeed;
        this.handler = handler;
    }

    public PlayerController setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public PlayerController setDelayTime(long delay) {
        return setDelay(delay);
    }

    public PlayerController setPeriod(long period) {
        this.period = period;
        return this;
    }

    public PlayerController setPeriodTime(long period) {
        return setPeriod(period);
    }

    public synchronized void start() {
        stop();
        // A cancelled Timer cannot be reused, so each start builds a new one.
        timer = new Timer("net-speed", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread. The handler delivers the message on its own looper,
                // where UI work is allowed if that is the main looper.
                Message message = handler.obtainMessage(MSG_NET_SPEED,
                        netSpeed.getNetSpeed(context.getApplicationInfo().uid));
                handler.sendMessage(message);
            }
        }, delay, period);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
