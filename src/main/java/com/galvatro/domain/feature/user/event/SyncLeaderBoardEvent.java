/*
 * Carries a list of LeaderBoardItem entries; the field stays null until assigned.
 */
package com.galvatro.domain.feature.user.event;

import com.galvatro.domain.model.LeaderBoardItem;

import java.util.List;

public class SyncLeaderBoardEvent {
    public List<LeaderBoardItem> leaderBoardItems;
}
