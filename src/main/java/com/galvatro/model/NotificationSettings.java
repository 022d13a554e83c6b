package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * This class is responsible holding user notifications settings along with org admin configuration
 */

public class NotificationSettings {

    /**
     * JSON key "org_config" holds the admin-level settings; userConfig holds the user's own
     * choices.
     */
    @SerializedName("org_config")
    public NotificationSettingsConfig orgConfig;

    @SerializedName("user_config")
    public NotificationSettingsConfig userConfig;
}
