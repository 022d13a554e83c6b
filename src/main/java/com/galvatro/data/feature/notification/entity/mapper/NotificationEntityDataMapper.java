/*
 * Converts notification data between the model and domain layers. Inbound, it maps a notification
 * feed with its items and users, and notification settings with their groups, mediums and
 * per-option push and email activities. Outbound, it turns a domain settings update back into the
 * model Option form. Each single-object mapper returns null for null input, and most list mappers
 * return null for a null list and drop entries that map to null. Options are read inbound by
 * reflection over the model Option's fields but written outbound field by field, so a new option
 * needs a model field and an explicit line in toModelOption.
 */
package com.galvatro.data.feature.notification.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.ActivityInfo;
import com.galvatro.domain.model.Group;
import com.galvatro.domain.model.Mapping;
import com.galvatro.domain.model.Medium;
import com.galvatro.domain.model.Notification;
import com.galvatro.domain.model.NotificationActivity;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.NotificationSettings;
import com.galvatro.domain.model.NotificationSettingsConfig;
import com.galvatro.domain.model.OptionActivity;
import com.galvatro.model.Activity;
import com.galvatro.model.Option;
import com.galvatro.model.UpdateNotificationSettings;
import com.galvatro.model.User;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NotificationEntityDataMapper {

    /**
     * Injectable constructor for the singleton; all mapping methods are static.
     */
    @Inject
    public NotificationEntityDataMapper() {
    }

    /**
     * Converts model push or email activities into domain ActivityInfo entries. A null list stays
     * null rather than becoming empty, and null entries are dropped.
     */
    private static List<ActivityInfo> toActivityInfos(List<Activity> modelActivityInfos) {
        List<ActivityInfo> domainActivityInfos = null;

        if (null != modelActivityInfos) {
            domainActivityInfos = new ArrayList<ActivityInfo>();
            for (Activity modelActivityInfo : modelActivityInfos) {
                ActivityInfo domaimActivityInfo = toActivityInfo(modelActivityInfo);
                if (null != domaimActivityInfo) {
                    domainActivityInfos.add(domaimActivityInfo);
                }
            }
        }

        return domainActivityInfos;
    }

    /**
     * Reverse of toActivityInfos, used when building outbound option activities, with the same
     * null handling.
     */
    private static List<Activity> toActivities(List<ActivityInfo> domainActivityInfos) {
        List<Activity> modelActivityInfos = null;

        if (null != domainActivityInfos) {
            modelActivityInfos = new ArrayList<Activity>();
            for (ActivityInfo domainActivityInfo : domainActivityInfos) {
                Activity modelActivityInfo = toActivity(domainActivityInfo);
                if (null != modelActivityInfo) {
                    modelActivityInfos.add(modelActivityInfo);
                }
            }
        }

        return modelActivityInfos;
    }

    /**
     * Maps the activities inside a settings group, keeping null for a null list and dropping null
     * entries.
     */
    private static List<NotificationActivity> toDomainNotificationActivities(List<com.galvatro.model.NotificationActivity> modelNotificationActivities) {
        List<NotificationActivity> domainNotificationActivities = null;

        if (null != modelNotificationActivities) {
            domainNotificationActivities = new ArrayList<NotificationActivity>();
            for (com.galvatro.model.NotificationActivity modelNotificationActivity : modelNotificationActivities) {
                NotificationActivity domainNotificationActivity = toDomainNotificationActivity(modelNotificationActivity);
                if (null != domainNotificationActivity) {
                    domainNotificationActivities.add(domainNotificationActivity);
                }
            }
        }

        return domainNotificationActivities;
    }

    private static List<com.galvatro.model.NotificationActivity> toModelNotificationActivities(List<NotificationActivity> domainNotificationActivities) {
        List<com.galvatro.model.NotificationActivity> modelNotificationActivities = null;

        if (null != domainNotificationActivities) {
            modelNotificationActivities = new ArrayList<com.galvatro.model.NotificationActivity>();
            for (NotificationActivity domainNotificationActivity : domainNotificationActivities) {
                com.galvatro.model.NotificationActivity modelNotificationActivity = toModelNotificationActivity(domainNotificationActivity);
                if (null != modelNotificationActivity) {
                    modelNotificationActivities.add(modelNotificationActivity);
                }
            }
        }

        return modelNotificationActivities;
    }

    public static Notification toDomainNotification(com.galvatro.model.Notification modelBaseNotification) {
        Notification domainBaseNotification = null;

        if (null != modelBaseNotification) {
            domainBaseNotification = new Notification();
            // The unseen count is copied as given, not recomputed from the items' unseen flags.
            domainBaseNotification.unseenNotificationsCount = modelBaseNotification.unseenNotificationsCount;
            domainBaseNotification.notifications = toDomainNotificationItems(modelBaseNotification.notifications);
        }

        return domainBaseNotification;
    }

    /**
     * Copies identifiers, text, image and deep-link fields. The model's notificationType becomes
     * the domain type, and the unseen flag is inverted, so unseen true gives seen false.
     */
    private static NotificationItem toDomainNotificationItem(com.galvatro.model.NotificationItem modelNotificationItem) {
        NotificationItem domainNotificationItem = null;

        if (null != modelNotificationItem) {
            domainNotificationItem = new NotificationItem();
            domainNotificationItem.id = modelNotificationItem.id;
            domainNotificationItem.type = modelNotificationItem.notificationType;
            domainNotificationItem.message = modelNotificationItem.message;
            domainNotificationItem.notificationText = modelNotificationItem.notificationText;
            domainNotificationItem.notificationImageUrl = modelNotificationItem.notificationImageUrl;
            domainNotificationItem.deepLinkId = modelNotificationItem.deepLinkId;
            domainNotificationItem.deepLinkType = modelNotificationItem.deepLinkType;
            domainNotificationItem.cardId = modelNotificationItem.cardId;

            domainNotificationItem.seen = !modelNotificationItem.unseen;
            domainNotificationItem.createdAt = modelNotificationItem.createdAt;

            // The acting user is the item's own user when set, otherwise the first entry of users.
            // With no users list, the single user field is mapped whatever it holds. Example: user
            // null and users [A, B] give user A.
            if (null != modelNotificationItem.users && modelNotificationItem.users.size() > 0) {
                User actor = null != modelNotificationItem.user ? modelNotificationItem.user : modelNotificationItem.users.get(0);
                domainNotificationItem.user = UserEntityDataMapper.mapUser(actor);
            } else {
                domainNotificationItem.user = UserEntityDataMapper.mapUser(modelNotificationItem.user);
            }
            // The full users list is mapped separately from the chosen actor, so an actor taken
            // from the list also appears inside users.
            domainNotificationItem.users = UserEntityDataMapper.mapUsers(modelNotificationItem.users);
        }

        return domainNotificationItem;
    }

    /**
     * Returns a list, possibly empty, with null items dropped. The input list must be non-null
     * because it is iterated directly.
     */
    public static List<NotificationItem> toDomainNotificationItems(List<com.galvatro.model.NotificationItem> modelNotificationItems) {
        List<NotificationItem> domainNotificationItems = new ArrayList<NotificationItem>();

        for (com.galvatro.model.NotificationItem modelNotificationItem : modelNotificationItems) {
            NotificationItem domainNotificationItem = toDomainNotificationItem(modelNotificationItem);
            if (null != domainNotificationItem) {
                domainNotificationItems.add(domainNotificationItem);
            }
        }

        return domainNotificationItems;
    }

    /**
     * Copies id, label and the selected flag. toActivity copies the same three fields back, so a
     * round trip keeps them unchanged.
     */
    private static ActivityInfo toActivityInfo(Activity modelActivityInfo) {
        ActivityInfo domainActivityInfo = null;

        if (null != modelActivityInfo) {
            domainActivityInfo = new ActivityInfo();
            domainActivityInfo.id = modelActivityInfo.id;
            domainActivityInfo.label = modelActivityInfo.label;
            domainActivityInfo.selected = modelActivityInfo.selected;
        }

        return domainActivityInfo;
    }

    private static Activity toActivity(ActivityInfo domainActivityInfo) {
        Activity modelActivityInfo = null;

        if (null != domainActivityInfo) {
            modelActivityInfo = new Activity();
            modelActivityInfo.id = domainActivityInfo.id;
            modelActivityInfo.label = domainActivityInfo.label;
            modelActivityInfo.selected = domainActivityInfo.selected;
        }

        return modelActivityInfo;
    }

    /**
     * A group keeps its label and its mapped notification activities, each carrying its own
     * delivery mapping.
     */
    private static Group toDomainGroup(com.galvatro.model.Group modelGroup) {
        Group domainGroup = null;

        if (null != modelGroup) {
            domainGroup = new Group();
            domainGroup.label = modelGroup.label;
            domainGroup.notifications = toDomainNotificationActivities(modelGroup.notifications);
        }

        return domainGroup;
    }

    /**
     * Maps a configuration's groups: a null list stays null, and groups that map to null are
     * dropped.
     */
    private static List<Group> toDomainGroups(List<com.galvatro.model.Group> modelGroups) {
        List<Group> domainGroups = null;

        if (null != modelGroups) {
            domainGroups = new ArrayList<Group>();
            for (com.galvatro.model.Group modelGroup : modelGroups) {
                Group domainGroup = toDomainGroup(modelGroup);
                if (null != domainGroup) {
                    domainGroups.add(domainGroup);
                }
            }
        }

        return domainGroups;
    }

    /**
     * Copies the daily, realtime and weekly values of one activity's mapping.
     */
    private static Mapping toDomainMapping(com.galvatro.model.Mapping modelMapping) {
        Mapping domainMapping = null;

        if (null != modelMapping) {
            domainMapping = new Mapping();
            domainMapping.daily = modelMapping.daily;
            domainMapping.realtime = modelMapping.realtime;
            domainMapping.weekly = modelMapping.weekly;
        }

        return domainMapping;
    }

    private static com.galvatro.model.Mapping toModelMapping(Mapping domainMapping) {
        com.galvatro.model.Mapping modelMapping = null;

        if (null != domainMapping) {
            modelMapping = new com.galvatro.model.Mapping();
            modelMapping.daily = domainMapping.daily;
            modelMapping.realtime = domainMapping.realtime;
            modelMapping.weekly = domainMapping.weekly;
        }

        return modelMapping;
    }

    /**
     * Copies the label and id of one medium.
     */
    private static Medium toDomainMedium(com.galvatro.model.Medium modelMedium) {
        Medium domainMedium = null;

        if (null != modelMedium) {
            domainMedium = new Medium();
            domainMedium.label = modelMedium.label;
            domainMedium.id = modelMedium.id;
        }

        return domainMedium;
    }

    /**
     * A null mediums list stays null, and null entries are dropped.
     */
    private static List<Medium> toDomainMediums(List<com.galvatro.model.Medium> modelMediums) {
        List<Medium> domainMediums = null;

        if (null != modelMediums) {
            domainMediums = new ArrayList<Medium>();
            for (com.galvatro.model.Medium modelMedium : modelMediums) {
                Medium domainMedium = toDomainMedium(modelMedium);
                if (null != domainMedium) {
                    domainMediums.add(domainMedium);
                }
            }
        }

        return domainMediums;
    }

    /**
     * Copies label and id and converts the nested mapping, which stays null when the model has
     * none.
     */
    private static NotificationActivity toDomainNotificationActivity(com.galvatro.model.NotificationActivity modelNotificationActivity) {
        NotificationActivity domainNotificationActivity = null;

        if (null != modelNotificationActivity) {
            domainNotificationActivity = new NotificationActivity();
            domainNotificationActivity.label = modelNotificationActivity.label;
            domainNotificationActivity.id = modelNotificationActivity.id;
            domainNotificationActivity.mapping = toDomainMapping(modelNotificationActivity.mapping);
        }

        return domainNotificationActivity;
    }

    private static com.galvatro.model.NotificationActivity toModelNotificationActivity(NotificationActivity domainNotficationActivity) {
        com.galvatro.model.NotificationActivity modelNotificationActivity = null;

        if (null != domainNotficationActivity) {
            modelNotificationActivity = new com.galvatro.model.NotificationActivity();
            modelNotificationActivity.label = domainNotficationActivity.label;
            modelNotificationActivity.id = domainNotficationActivity.id;
            modelNotificationActivity.mapping = toModelMapping(domainNotficationActivity.mapping);
        }

        return modelNotificationActivity;
    }

    /**
     * The user and organization configurations are mapped independently with the same converter,
     * so either one is null when the model lacks it.
     */
    public static NotificationSettings toDomainNotificationSettings(com.galvatro.model.NotificationSettings modelBase) {
        NotificationSettings domainBase = null;

        if (null != modelBase) {
            domainBase = new NotificationSettings();
            domainBase.userConfig = toDomainNotificationSettingsConfig(modelBase.userConfig);
            domainBase.orgConfig = toDomainNotificationSettingsConfig(modelBase.orgConfig);
        }

        return domainBase;
    }

    /**
     * A configuration combines groups, mediums and option activities; the option activities are
     * built by reflection from the model's options object.
     */
    public static NotificationSettingsConfig toDomainNotificationSettingsConfig(com.galvatro.model.NotificationSettingsConfig modelBase) {
        NotificationSettingsConfig domainBase = null;

        if (null != modelBase) {
            domainBase = new NotificationSettingsConfig();
            domainBase.groups = toDomainGroups(modelBase.groups);
            domainBase.mediums = toDomainMediums(modelBase.mediums);
            domainBase.optionsActivities = NotificationEntityDataMapper.toDomainOptionActivities(modelBase.options);
        }

        return domainBase;
    }

    /**
     * Each field declared directly on the model Option class becomes one OptionActivity, with the
     * field's name as its optionId; fields holding null produce nothing. The result follows the
     * order of getDeclaredFields, which Java does not promise to be fixed. A field that cannot be
     * read throws IllegalAccessException, which is printed before the loop moves on. The list can
     * therefore come out shorter with no error reaching the caller.
     */
    private static List<OptionActivity> toDomainOptionActivities(Option modelOption) {
        List<OptionActivity> domainOptionActivities = null;

        if (null != modelOption) {
            domainOptionActivities = new ArrayList<OptionActivity>();
            for (Field field : modelOption.getClass().getDeclaredFields()) {
                try {
                    OptionActivity domainOptionActivity = NotificationEntityDataMapper.toDomainOptionActivity((com.galvatro.model.OptionActivity) field.get(modelOption), field.getName());
                    if (null != domainOptionActivity) {
                        domainOptionActivities.add(domainOptionActivity);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return domainOptionActivities;
    }

    /**
     * The caller supplies the option id from the field name. The push and email lists stay null
     * when absent, and userConfigurable is copied as is.
     */
    private static OptionActivity toDomainOptionActivity(com.galvatro.model.OptionActivity modelOptionActivity, String optionId) {
        OptionActivity domainOptionActivity = null;

        if (null != modelOptionActivity) {
            domainOptionActivity = new OptionActivity();
            domainOptionActivity.optionId = optionId;
            domainOptionActivity.push = NotificationEntityDataMapper.toActivityInfos(modelOptionActivity.push);
            domainOptionActivity.email = NotificationEntityDataMapper.toActivityInfos(modelOptionActivity.email);
            domainOptionActivity.userConfigurable = modelOptionActivity.userConfigurable;
        }

        return domainOptionActivity;
    }

    /**
     * Outbound counterpart: push and email are converted back into model activities. No option id
     * is written, because the model Option field that stores the result identifies the option.
     */
    private static com.galvatro.model.OptionActivity toModelOptionActivity(OptionActivity domainOptionActivity) {
        com.galvatro.model.OptionActivity modelOptionActivity = null;

        if (null != domainOptionActivity) {
            modelOptionActivity = new com.galvatro.model.OptionActivity();
            modelOptionActivity.push = NotificationEntityDataMapper.toActivities(domainOptionActivity.push);
            modelOptionActivity.email = NotificationEntityDataMapper.toActivities(domainOptionActivity.email);
            modelOptionActivity.userConfigurable = domainOptionActivity.userConfigurable;
        }

        return modelOptionActivity;
    }

    /**
     * Builds the model Option by converting each domain option into the model field of the same
     * name. Any option not listed here stays null in the model, so adding an option requires a
     * line here as well as the fields on both classes.
     */
    private static Option toModelOption(com.galvatro.domain.model.Option domainOption) {
        Option modelOption = null;

        if (null != domainOption) {
            modelOption = new Option();
            modelOption.newSmartbiteComment = NotificationEntityDataMapper.toModelOptionActivity(domainOption.newSmartbiteComment);
            modelOption.mentionInComment = NotificationEntityDataMapper.toModelOptionActivity(domainOption.mentionInComment);
            modelOption.newActivityCommentedSmartbite = NotificationEntityDataMapper.toModelOptionActivity(domainOption.newActivityCommentedSmartbite);
            modelOption.newFollower = NotificationEntityDataMapper.toModelOptionActivity(domainOption.newFollower);
            modelOption.assignedContent = NotificationEntityDataMapper.toModelOptionActivity(domainOption.assignedContent);
            modelOption.autoTeamAssignment = NotificationEntityDataMapper.toModelOptionActivity(domainOption.autoTeamAssignment);
            modelOption.newContentByFollowedUser = NotificationEntityDataMapper.toModelOptionActivity(domainOption.newContentByFollowedUser);
            modelOption.completedAssignment = NotificationEntityDataMapper.toModelOptionActivity(domainOption.completedAssignment);
            modelOption.addedCurator = NotificationEntityDataMapper.toModelOptionActivity(domainOption.addedCurator);
            modelOption.addedCollaborator = NotificationEntityDataMapper.toModelOptionActivity(domainOption.addedCollaborator);
            modelOption.curatedCard = NotificationEntityDataMapper.toModelOptionActivity(domainOption.curatedCard);
            modelOption.skippedCard = NotificationEntityDataMapper.toModelOptionActivity(domainOption.skippedCard);
            modelOption.newCardForCuration = NotificationEntityDataMapper.toModelOptionActivity(domainOption.newCardForCuration);
            modelOption.contentShared = NotificationEntityDataMapper.toModelOptionActivity(domainOption.contentShared);
            modelOption.startScheduledStream = NotificationEntityDataMapper.toModelOptionActivity(domainOption.startScheduledStream);
            modelOption.remindedCurator = NotificationEntityDataMapper.toModelOptionActivity(domainOption.remindedCurator);
            modelOption.viltEnrolled = NotificationEntityDataMapper.toModelOptionActivity(domainOption.viltEnrolled);
            modelOption.viltApproved = NotificationEntityDataMapper.toModelOptionActivity(domainOption.viltApproved);
            modelOption.viltRejected = NotificationEntityDataMapper.toModelOptionActivity(domainOption.viltRejected);
            modelOption.oneDayVilt = NotificationEntityDataMapper.toModelOptionActivity(domainOption.oneDayVilt);
            modelOption.threeDaysVilt = NotificationEntityDataMapper.toModelOptionActivity(domainOption.threeDaysVilt);
            modelOption.assignmentDue = NotificationEntityDataMapper.toModelOptionActivity(domainOption.assignmentDue);
            modelOption.newCardToChannel = NotificationEntityDataMapper.toModelOptionActivity(domainOption.newCardToChannel);
            modelOption.sevenDaysToClcExpiration = NotificationEntityDataMapper.toModelOptionActivity(domainOption.sevenDaysToClcExpiration);
            modelOption.thirtyDaysToClcExpiration = NotificationEntityDataMapper.toModelOptionActivity(domainOption.thirtyDaysToClcExpiration);
            modelOption.weeklyTrendingContentEmail = NotificationEntityDataMapper.toModelOptionActivity(domainOption.weeklyTrendingContentEmail);
            modelOption.groupsSummaryEmail = NotificationEntityDataMapper.toModelOptionActivity(domainOption.groupsSummaryEmail);
            modelOption.pendingAssignments = NotificationEntityDataMapper.toModelOptionActivity(domainOption.pendingAssignments);
            modelOption.updateOcgSkillLevel = NotificationEntityDataMapper.toModelOptionActivity(domainOption.updateOcgSkillLevel);
            modelOption.newOcgSkill = NotificationEntityDataMapper.toModelOptionActivity(domainOption.newOcgSkill);
            modelOption.assessSkillUserInvitation = NotificationEntityDataMapper.toModelOptionActivity(domainOption.assessSkillUserInvitation);
            modelOption.credentialAdded = NotificationEntityDataMapper.toModelOptionActivity(domainOption.credentialAdded);
        }

        return modelOption;
    }

    /**
     * Wraps the converted options in a model update object; the options are the only field set.
     */
    public static UpdateNotificationSettings toModelUpdateNotificationSettings(com.galvatro.domain.model.UpdateNotificationSettings domainUpdateNotificationSettings) {
        UpdateNotificationSettings modelUpdateNotificationSettings = null;

        if (null != domainUpdateNotificationSettings) {
            modelUpdateNotificationSettings = new UpdateNotificationSettings();
            modelUpdateNotificationSettings.options = NotificationEntityDataMapper.toModelOption(domainUpdateNotificationSettings.options);
        }

        return modelUpdateNotificationSettings;
    }
}
