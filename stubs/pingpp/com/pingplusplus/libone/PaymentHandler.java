/*
 * Stand-in for com.pingplusplus.libone.PaymentHandler (Ping++ "One" payment SDK, not served by any
 * registry reachable here): receives the payment result, an Intent with extras "code" (1 paid,
 * 0 cancelled, -1 failed, -2 server error) and "result".
 */
package com.pingplusplus.libone;

import android.content.Intent;

public interface PaymentHandler {
    void handlePaymentResult(Intent data);
}
