package com.fendevik.nabd.model;

/**
 * A notification the app schedules itself.
 */
public class LocalNotification {

    private String notificationAlert = "";
    private String notificationID = "";
    private String notificationRepeat = "";
    private String notificationStatus = "";
    private String notificationTime = "";

    public void setNotificationAlert(String notificationAlert) {
        this.notificationAlert = notificationAlert;
    }

    public void setNotificationID(String notificationID) {
        this.notificationID = notificationID;
    }

    public void setNotificationRepeat(String notificationRepeat) {
        this.notificationRepeat = notificationRepeat;
    }

    public void setNotificationStatus(String notificationStatus) {
        this.notificationStatus = notificationStatus;
    }

    public void setNotificationTime(String notificationTime) {
        this.notificationTime = notificationTime;
    }
}
