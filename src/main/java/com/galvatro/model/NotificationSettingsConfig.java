package com.galvatro.model;

import java.util.List;

/**
 * This class holds client configuration and user configuration
 */

public class NotificationSettingsConfig {
    /**
     * Each list is null, not empty, when its key is absent from the payload.
     */
    public List<Medium> mediums;
    public List<Group> groups;
    public Option options;
}
