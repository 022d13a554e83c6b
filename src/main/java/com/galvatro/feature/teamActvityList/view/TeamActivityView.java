package com.galvatro.feature.teamActvityList.view;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

/**
 * Screen contract for the team activity list.
 */
public interface TeamActivityView {
    void showTeamActivities(List<TeamActivityItem> activities);

    void showNoNetwork();

    void showCard(Card card);
}
