/*
 * Selection callbacks for teams, users and channels, where toAdd true adds and false removes.
 * Channel toggles also pass the list position.
 */
package com.galvatro.feature.createInsight.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;

public interface PostToDiffTypesListener {
    void onTeamToggled(TeamListItem team, boolean toAdd);

    void onUserToggled(User user, boolean toAdd);

    void onChannelToggled(Channel channel, boolean toAdd,int position);
}
