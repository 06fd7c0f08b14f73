/*
 * Stand-in for cn.smssdk.SMSSDK (Mob's SMS verification service, not served by any registry reachable
 * here). A plain stand-in: the service can't be reached, so getting or submitting a verification code
 * ends, on the main thread, in afterEvent(event, RESULT_ERROR, Throwable) for every registered handler,
 * the Throwable's message being the service's JSON error {"status":500,"detail":...} (500: service
 * error), which the app answers by falling back to its own server's SMS.
 */
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new ArrayList<>();

    private SMSSDK() {
    }

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * The country and phone are ignored and no SMS is sent, where SMSSDK asks its service to text
     * a code to that number.
     */
    public static void getVerificationCode(String country, String phone) {
        unavailable(EVENT_GET_VERIFICATION_CODE);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        unavailable(EVENT_SUBMIT_VERIFICATION_CODE);
    }

    private static void unavailable(final int event) {
        final List<EventHandler> targets;
        synchronized (SMSSDK.class) {
            targets = new ArrayList<>(handlers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : targets) {
                    handler.afterEvent(event, RESULT_ERROR,
                            new Throwable("{\"status\":500,\"detail\":\"SMS service not available\"}"));
                }
            }
        });
    }
}
