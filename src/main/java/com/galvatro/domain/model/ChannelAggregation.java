package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Both nested holders must stay Serializable since Channel serializes this object.
 */
public class ChannelAggregation implements Serializable {
    // To parse the collaborators array
    public ChannelCollaborators collaborators;

    // To parse the array to curators array
    public ChannelCurators curators;
}
