/*
 * Stand-in for com.igexin.sdk.message.GTCmdMessage (the Getui push SDK, not served by any registry
 * reachable here): the type of GTIntentService.onReceiveCommandResult's argument. The app reads none of
 * its members, and the stand-in sends no command results.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * Empty here; Getui's carries an action code.
 */
public class GTCmdMessage implements Serializable {
}
