/*
 * Stand-in for com.youzan.androidsdk.event.AbsAuthEvent (the Youzan mall SDK, not served by any
 * registry reachable here): the type of the mall's sign-in request handler, which the app only holds.
 */
package com.youzan.androidsdk.event;

public abstract class AbsAuthEvent {
}
