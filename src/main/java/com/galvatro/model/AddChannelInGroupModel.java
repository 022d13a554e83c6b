/*
 * Holds group channel follow entries under the JSON key teams_channels_follows.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AddChannelInGroupModel {

    @SerializedName("teams_channels_follows")
    public ArrayList<GroupChannelFollowing> teamsChannelsFollows;

}
