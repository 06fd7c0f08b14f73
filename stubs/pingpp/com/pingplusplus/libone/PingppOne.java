/*
 * Stand-in for com.pingplusplus.libone.PingppOne (Ping++ "One" payment SDK, not served by any registry
 * reachable here). A billing stand-in: no payment channel can be reached, so showPaymentChannels answers
 * unpaid, handing the PaymentHandler code -1 ("fail") on the main thread. Only a test's own call to
 * answerPaidForTest(true) makes it answer paid (code 1, "success"). It logs the bill it is handed
 * (tag "PingppOne"), as the SDK would send it on to the charge address.
 */
package com.pingplusplus.libone;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class PingppOne {

    public static String CONTENT_TYPE = "application/x-www-form-urlencoded";

    private static String[] channels = new String[0];
    private static boolean paidForTest;

    private PingppOne() {
    }

    public static void enableChannels(String[] enabledChannels) {
        channels = enabledChannels == null ? new String[0] : enabledChannels.clone();
    }

    public static void showPaymentChannels(Activity activity, String bill, String chargeUrl, final PaymentHandler handler) {
        final boolean paid = paidForTest && channels.length > 0;
        Log.i("PingppOne", "bill " + bill);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("code", paid ? 1 : -1);
                data.putExtra("result", paid ? "success" : "fail");
                handler.handlePaymentResult(data);
            }
        });
    }

    /** For tests only: whether showPaymentChannels answers paid. */
    public static void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }
}
