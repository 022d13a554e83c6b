/*
 * Wraps a single CurateChannel in a field named channel.
 */
package com.galvatro.domain.model;

public class BulkChannelCurate {
    public CurateChannel channel;
}
