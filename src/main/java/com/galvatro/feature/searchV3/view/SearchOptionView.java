/*
 * A search-options screen implements this callback contract so results can be pushed to it, with
 * one method per result kind plus an empty-state signal. It carries no state or required call
 * order.
 */
package com.galvatro.feature.searchV3.view;

import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Reporters;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;

public interface SearchOptionView {
    void showEmptyState();

    void showReporters(Reporters reporters);

    void showTeamsAndIndividuals(TeamsAndIndividuals teamsAndIndividuals);

    void showAssignedTeams(TeamsAndIndividuals teamsAndIndividuals);

    void showSharedTeams(TeamsAndIndividuals teamsAndIndividuals);

    void showUser(User user);

    void showChannel(Channel channel);
}
