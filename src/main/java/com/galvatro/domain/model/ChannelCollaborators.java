package com.galvatro.domain.model;

import java.io.Serializable;

public class ChannelCollaborators implements Serializable{
    // To parse the collaborators filter
    public Filtered filtered;
}
