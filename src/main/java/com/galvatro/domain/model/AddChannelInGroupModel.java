/*
 * Wraps a single list of group channel follows, which is null until assigned.
 */
package com.galvatro.domain.model;

import java.util.ArrayList;

public class AddChannelInGroupModel {
    public ArrayList<GroupChannelFollowing> teamsChannelsFollows;
}
