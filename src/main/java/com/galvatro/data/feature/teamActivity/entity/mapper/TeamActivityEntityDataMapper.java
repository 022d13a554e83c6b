/*
 * Converts team-activity network models into domain items, one level at a time. The list converter
 * walks activityStreams and turns each element into a TeamActivityItem; each item's user and
 * linkable parts go through their own mappers. The single-item converters return a blank object
 * rather than null when given null.
 */
package com.galvatro.data.feature.teamActivity.entity.mapper;

import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.model.TeamActivityLinkableItem;
import com.galvatro.model.TeamActivity;

import java.util.ArrayList;
import java.util.List;

public class TeamActivityEntityDataMapper {

    /**
     * The domain id and type are copied directly from the network linkable. A null input leaves
     * both at their defaults.
     */
    public static TeamActivityLinkableItem toLinkableItem(com.galvatro.model.TeamActivityLinkableItem item) {
        TeamActivityLinkableItem teamActivityLinkableItem = new TeamActivityLinkableItem();

        if (item != null) {
            teamActivityLinkableItem.id = item.id;
            teamActivityLinkableItem.type = item.type;
        }

        return teamActivityLinkableItem;
    }

    /**
     * Copies fields one by one, renaming textSnippet to snippet, and sets type to the fixed value
     * activity. That value is not set for a null input, so a blank item keeps the default type.
     */
    public static TeamActivityItem toActivityItem(com.galvatro.model.TeamActivityItem teamActivityItem) {
        TeamActivityItem item = new TeamActivityItem();

        if (teamActivityItem != null) {
            item.createdAt = teamActivityItem.createdAt;
            item.action = teamActivityItem.action;
            item.id = teamActivityItem.id;
            item.updatedAt = teamActivityItem.updatedAt;
            item.userId = teamActivityItem.userId;
            item.organizationId = teamActivityItem.organizationId;
            item.snippet = teamActivityItem.textSnippet;
            item.user = UserEntityDataMapper.mapUser(teamActivityItem.user);
            item.linkable = toLinkableItem(teamActivityItem.linkable);
            item.type = "activity";
        }

        return item;
    }

    /**
     * Both activity and its activityStreams are dereferenced without a check, so either being null
     * throws NullPointerException. Output order follows activityStreams, and because
     * toActivityItem never returns null, a null element still adds a blank entry.
     */
    public static List<TeamActivityItem> toActivityItems(TeamActivity activity) {
        List<TeamActivityItem> activities = new ArrayList<>();

        for (com.galvatro.model.TeamActivityItem actItem : activity.activityStreams) {
            TeamActivityItem item = toActivityItem(actItem);

            if (item != null) {
                activities.add(item);
            }
        }

        return activities;
    }
}
