/*
 * Stand-in for cn.smssdk.EventHandler (Mob's SMSSDK, not served by any registry reachable here): the
 * callback that SMSSDK calls after each request, with the event, RESULT_COMPLETE or RESULT_ERROR and
 * the data (a Throwable on error).
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
