/*
 * Team aggregation pairing the leaders, as channel curators, with the admins, as channel
 * collaborators.
 */
package com.galvatro.model;

public class TeamAggregation {

    public ChannelCurators leaders;
    public ChannelCollaborators admins;

}
