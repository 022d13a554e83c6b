/*
 * Pairs a total with a list of channels; total is set independently of the list size.
 */
package com.galvatro.domain.model;

import java.util.List;

public class ChannelInnerModel {
    public int total;
    public List<Channel> channels;
}
