/*
 * Serializable holder of one reminder. fileId is the key that ReminderCenter and ReminderManager
 * store it under, and ReminderManager also uses it as the alarm's request code and the
 * notification id. Beans with the same fileId therefore stand for one reminder.
 */
package com.galvovex.jingmen.common.reminder;

import java.io.Serializable;

/** A live broadcast the user wants to be reminded of: its article, live room, title and start. */
public class ReminderBean implements Serializable {

    private int fileId;
    private int linkID;
    private String title;
    private long alarm;

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlarm() {
        return alarm;
    }

    public void setAlarm(long alarm) {
        this.alarm = alarm;
    }
}
