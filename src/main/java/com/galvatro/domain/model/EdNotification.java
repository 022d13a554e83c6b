/*
 * Abstract base for notifications, holding a deep link id, a message, a NotificationType and a
 * host name. The constructor sets defaults: id -1, null message and host, and type UNKNOWN.
 * Subclasses then fill these fields through the setters and implement expand. setType maps
 * incoming type strings onto the enum case-insensitively. Debug logging through Timber runs only
 * when EdDomainConstant.isCacheEnabled is true. The nested NotificationType renders as lowercase
 * names and offers a separate JSON spelling.
 */
package com.galvatro.domain.model;

import android.app.Activity;

import com.galvatro.domain.constant.EdDomainConstant;

import java.io.Serializable;
import java.util.Locale;

import timber.log.Timber;

/**
 * Base class responsible for handling all notification types
 * that are received from a push notification compared to one
 * that is received from the dashboard.
 * <p/>
 */
public abstract class EdNotification implements Serializable {

    /**
     * Bundle key names; DEEP_LINK_ID and DEEP_LINK_ID2 are two spellings of the id key, and
     * EdPushNotification checks them in that order.
     */
    public static final String HOST_NAME = "host_name";

    public static final String DEEP_LINK_TYPE = "deep_link_type";

    public static final String DEEP_LINK_ID = "deep_link_id";

    public static final String DEEP_LINK_ID2 = "deepLinkId";

    /**
     * -1 is the default meaning that no deep link id was supplied.
     */
    public long deepLinkId;

    public String message;

    /**
     * Starts as UNKNOWN; it becomes null only if setType(NotificationType) is given null.
     */
    public NotificationType type;

    public String hostName;

    /**
     * Subclass constructors run this first, so every field holds these defaults before any bundle
     * parsing.
     */
    public EdNotification() {
        deepLinkId = -1; // Default deep link id
        message = null; // Default message
        hostName = null;
        if (EdDomainConstant.isCacheEnabled) {
            Timber.d("called EdNotification");
        }
        type = NotificationType.UNKNOWN;
    }

    /**
     * Getter method for deepLinkId
     *
     * @return deepLinkId
     */
    public long getDeepLinkId() {
        return deepLinkId;
    }

    /**
     * This method is responsible for expanding the notification handling all the
     * sub tasks associated with it
     */
    public abstract void expand(Activity context);

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public NotificationType getType() {
        return type;
    }


    /**
     * Each is...Notification check compares against one enum constant, so UNKNOWN matches none of
     * them.
     */
    public boolean isCardNotification() {
        return type == NotificationType.CARD;
    }

    public boolean isPostNotification() {
        return type == NotificationType.POST;
    }

    public boolean isVideoStreamNotification() {
        return type == NotificationType.VIDEO_STREAM;
    }

    public boolean isFollowNotification() {
        return type == NotificationType.FOLLOW;
    }

    public boolean isChannelNotification() {
        return type == NotificationType.CHANNEL;
    }

    public boolean isCourseNotification() {
        return type == NotificationType.COURSE;
    }

    public boolean isUserNotification() {
        return type == NotificationType.USER;
    }

    public boolean isAdminGeneratedNotification() {
        return type == NotificationType.ADMINGENERATED;
    }

    /**
     * The group check tests for the TEAM type.
     */
    public boolean isGroupNotification() {
        return type == NotificationType.TEAM;
    }

    /**
     * EdPushNotification overrides this setter and skips both log lines.
     */
    public void setDeepLinkId(long deepLinkId) {
        if (EdDomainConstant.isCacheEnabled) {
            Timber.d("called setDeepLinkId");
        }
        this.deepLinkId = deepLinkId;
        if (EdDomainConstant.isCacheEnabled) {
            Timber.d("deepLinkId ===> " + deepLinkId);
        }
    }

    /**
     * Compares the string, ignoring case, against each constant's lowercase name. For example,
     * "Card" or "CARD" gives CARD. A null or unmatched string falls through to UNKNOWN, because
     * equalsIgnoreCase returns false for null.
     */
    public void setType(String type) {
        if (EdDomainConstant.isCacheEnabled) {
            Timber.d("called setType");
            Timber.d("type ===> " + type);
        }
        if (NotificationType.CARD.toString().equalsIgnoreCase(type)) {
            this.type = NotificationType.CARD;
        } else if (NotificationType.CHANNEL.toString().equalsIgnoreCase(type)) {
            this.type = NotificationType.CHANNEL;
        } else if (NotificationType.POST.toString()
                .equalsIgnoreCase(type)) {
            this.type = NotificationType.POST;
        } else if (NotificationType.VIDEO_STREAM.toString()
                .equalsIgnoreCase(type) || NotificationType.VIDEO_STREAM.toJson()
                .equalsIgnoreCase(type)) {
            this.type = NotificationType.VIDEO_STREAM;
        } else if (NotificationType.FOLLOW.toString()
                .equalsIgnoreCase(type)) {
            this.type = NotificationType.FOLLOW;
        } else if (NotificationType.COURSE.toString()
                .equalsIgnoreCase(type)) {
            this.type = NotificationType.COURSE;
        } else if (NotificationType.ADMINGENERATED.toString()
                .equalsIgnoreCase(type)) {
            this.type = NotificationType.ADMINGENERATED;
        } else if (NotificationType.USER.toString()
                .equalsIgnoreCase(type)) {
            this.type = NotificationType.USER;
        } else if (NotificationType.TEAM.toString()
                .equalsIgnoreCase(type)) {
            this.type = NotificationType.TEAM;
        } else {
            this.type = NotificationType.UNKNOWN;
        }
    }

    /**
     * Sets the enum directly, with no mapping and no logging.
     */
    public void setType(NotificationType type) {
        this.type = type;
    }

    /**
     * Provides a string representation of this notification.
     * <p/>
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Returns the message, which is null until one is set.
        return message;
    }

    /**
     * An enumeration that defines the types of {@link EdNotification}
     * objects that are currently available to be handled
     */
    public enum NotificationType {
        CARD,
        POST,
        VIDEO_STREAM,
        FOLLOW,
        CHANNEL,
        COURSE,
        ADMINGENERATED,
        USER,
        TEAM,
        UNKNOWN;

        /**
         * {@inheritDoc}
         */
        @Override
        public String toString() {
            // Locale.US keeps the lowercasing independent of the device locale, for example the
            // Turkish dotless i rule.
            return name().toLowerCase(Locale.US);
        }

        /**
         * VIDEO_STREAM is the only constant that differs from toString, giving "videoStream"
         * instead of "video_stream".
         */
        public String toJson() {
            switch (this) {
                case VIDEO_STREAM:
                    return "videoStream";

                default:
                    return this.toString();

            }
        }
    }

    /**
     * An enumeration that defines the types of notification items
     * that are currently available to be handled
     */
    public enum NotificationItemType {
        /**
         * The constant names are lowercase with underscores; Enum.valueOf finds a constant only
         * for an exact, case-sensitive name.
         */
        report_content_to_admin, unreport_content_to_reporter, trash_content_to_reporter,
        untrash_content_to_reporter, trash_content_to_author, untrash_content_to_author,
        report_comment_to_org_admin, report_comment_to_admin, unreport_comment_to_reporter,
        trash_comment_to_reporter, trash_comment_to_author, reported_content_to_admin,
        unreported_content_to_reporter, trashed_content_to_reporter, untrashed_content_to_reporter,
        trashed_content_to_author, untrashed_content_to_author, reported_comment_to_admin,
        unreported_comment_to_reporter, trashed_comment_to_reporter, trashed_comment_to_author
    }

}
