/*
 * Serializable payload for a deep link. It holds ids, a deep link path, invite details, template
 * type, sender, user and organization, plus an optional DeepLinkExtraPayload. Field names keep
 * their raw spellings as they stand, including snake case, upper case and a leading $.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class DeeplinkPayload implements Serializable {

    public String deeplink_id;

    public String host_name;

    public String INSIGHT_ID;

    public String STREAM_ID;

    public String $deeplink_path;

    public String join_url;

    public String inviter_name;

    public String inviter_photo;

    public int inviter_id;

    public String template_type;

    public User sender;

    public User user;

    public Organization organization;

    public DeepLinkExtraPayload deepLinkExtraPayload;

    /**
     * Invite type values come first, then the TYPE_DEEPLINK_PATH_ path values.
     * TYPE_DEEPLINK_PATH_USER is capitalized as "User", so a case-sensitive comparison must use
     * that exact casing.
     */
    public static final String TYPE_DEEPLINK_GROUP_INVITE = "group_invite";

    public static final String TYPE_DEEPLINK_AMA_INVITE = "ama_invite";

    public static final String TYPE_DEEPLINK_PATH_JOIN_ORGANIZATION = "join_organization";

    public static final String TYPE_DEEPLINK_PATH_FORUM_POST = "show_forum_post";

    public static final String TYPE_DEEPLINK_PATH_TEAM = "team";

    public static final String TYPE_DEEPLINK_PATH_INSIGHT = "card";

    public static final String TYPE_DEEPLINK_PATH_PATHWAY = "show_pathway";

    public static final String TYPE_DEEPLINK_PATH_COURSE = "course";

    public static final String TYPE_DEEPLINK_PATH_LIVESTREAM = "show_livestream";

    public static final String TYPE_DEEPLINK_PATH_USER = "User";

    public static final String TYPE_DEEPLINK_PATH_CHANNEL = "channel";

    public static final String TYPE_DEEPLINK_PATH_OPEN_INSIGHT = "open_card";

    /**
     * Branch-related key strings, kept apart from the path and template values.
     */
    public static final String DEEPLINK_BRANCH_FORCE_NEW_SESSION = "branch_force_new_session";

    public static final String DEEPLINK_BRANCH = "branch";

    /**
     * Template type values, written in lowercase with hyphens.
     */
    public static final String TEMPLATE_TYPE_WEEKLY_ACTIVITY = "weekly-activity";

    public static final String TEMPLATE_TYPE_DAILY_DIGEST = "daily-digest";

    public static final String TEMPLATE_TYPE_FOLLOW_BATCH_EMAIL = "follow-batch-email";

    public static final String TEMPLATE_TYPE_TEAM_ASSIGNMENT = "assignment-card";
}
