package com.galvatro.domain.model;

import java.io.Serializable;

public class ChannelCurators implements Serializable {
    // To parse the curators filtered object
    public Filtered filtered;
}
