/*
 * Serializable notification item with ids, image, message, type, seen flag, time, users and deep
 * link info.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotificationItem implements Serializable {
    public int id;
    public int cardId;
    public int deepLinkId;
    public String notificationImageUrl;
    public String message;
    /**
     * type starts empty and users as an empty list, so neither is null on a new instance.
     */
    public String type = "";
    public boolean seen;
    public String createdAt;
    public List<User> users = new ArrayList<>();
    public User user;
    public String notificationText;
    public String deepLinkType;
}
