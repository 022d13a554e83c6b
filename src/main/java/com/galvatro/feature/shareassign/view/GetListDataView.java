package com.galvatro.feature.shareassign.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.RestrictToData;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;

import java.util.List;

/**
 * Screen contract of ShareAssignPresenter: each load delivers its result through one of these
 * callbacks, with null when the request failed.
 */
public interface GetListDataView {

    void showUsersAndTeams(RestrictToData restrictToData);

    void showUsers(List<User> users);

    void showChannels(List<Channel> channels);

    void showTeams(List<TeamListItem> teams);

    void showAssignableTeams(List<TeamListItem> teams);

    void showPendingMembers(List<User> users);
}
