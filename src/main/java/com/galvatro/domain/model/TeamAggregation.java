/*
 * Serializable pair holding leaders as ChannelCurators and admins as ChannelCollaborators.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamAggregation implements Serializable {
    public ChannelCurators leaders;
    public ChannelCollaborators admins;
}
