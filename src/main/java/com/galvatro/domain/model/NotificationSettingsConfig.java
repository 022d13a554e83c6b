/*
 * Notification config listing mediums, option activities and groups.
 */
package com.galvatro.domain.model;

import java.util.List;

public class NotificationSettingsConfig {
    public List<Medium> mediums;
    public List<OptionActivity> optionsActivities;
    public List<Group> groups;
}
