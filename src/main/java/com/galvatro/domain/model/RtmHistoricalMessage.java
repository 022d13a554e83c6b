/*
 * One historical message: its time in milliseconds, source, destination, message type, and a
 * payload kept as a string.
 */
package com.galvatro.domain.model;

public class RtmHistoricalMessage {

    public long milliseconds;
    public String destination;
    public String messageType;
    public String payload;
    public String source;
}
