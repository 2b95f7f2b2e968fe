package com.garlenor.searchlight.dto;

import java.util.List;

/**
 * The notification list reply. notificationsList stays null when the reply has no such key.
 */
public class Notification {

    private List<NotificationsList> notificationsList;

    public List<NotificationsList> getNotificationsList() {
        return notificationsList;
    }
}
