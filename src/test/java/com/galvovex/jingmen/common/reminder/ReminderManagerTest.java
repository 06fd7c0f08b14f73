/*
 * Adds, checks and removes live reminders through ReminderManager's static methods in the app
 * context. Reminders are keyed by file id: adding one for 12 leaves 13 unset, and removing with a
 * bean of the same file id clears it. A reminder whose alarm time is already past does not count
 * as set.
 */
package com.galvovex.jingmen.common.reminder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live reminder counts as set from its adding until it is removed or its alarm time has come. */
@RunWith(RobolectricTestRunner.class)
public class ReminderManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Beans differ only by file id, the key that the checks below look up.
     */
    private ReminderBean bean(int fileId) {
        ReminderBean bean = new ReminderBean();
        bean.setFileId(fileId);
        bean.setLinkID(7);
        bean.setTitle("live");
        return bean;
    }

    @Test
    public void reminderIsSetUntilRemoved() {
        // An alarm one hour ahead, so the reminder is still pending when it is checked.
        ReminderManager.addReminder(context, bean(12), System.currentTimeMillis() + 3600000L);
        assertTrue(ReminderManager.hasReminder(context, 12));
        assertFalse(ReminderManager.hasReminder(context, 13));

        // A fresh bean with the same file id removes the reminder, so removal matches by id and
        // not by the same object.
        ReminderManager.removeReminder(context, bean(12));
        assertFalse(ReminderManager.hasReminder(context, 12));
    }

    @Test
    public void reminderWhoseAlarmTimeHasComeIsNoLongerSet() {
        // The alarm time is one second in the past, so isReminderSet reports false straight after
        // adding.
        ReminderManager.addReminder(context, bean(14), System.currentTimeMillis() - 1000L);
        assertFalse(ReminderManager.isReminderSet(context, 14));
    }
}
