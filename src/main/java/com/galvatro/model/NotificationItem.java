/*
 * Holds one notification entry: its text, seen state and deep-link target, plus whichever user,
 * card, post or stream it refers to.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Model representing Notification Item.
 */
public class NotificationItem {
    public int id;
    public User user;
    /**
     * Starts as an empty list, not null, whenever an instance is built through its constructor.
     */
    public List<User> users = new ArrayList<>();
    public String message;
    public String notificationType;
    public int cardId;
    public ForumPost post;
    public String deepLinkType;
    public int deepLinkId;
    public boolean unseen;
    public String createdAt;
    public Card card;
    public VideoStream videoStream;
    public String notificationText;
    public String notificationImageUrl;
}
