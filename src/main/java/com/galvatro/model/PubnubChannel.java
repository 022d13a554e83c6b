package com.galvatro.model;

import java.util.List;

/**
 * A list of channel names read from pubnubChannels.
 */
public class PubnubChannel {

    public List<String> pubnubChannels;
}
