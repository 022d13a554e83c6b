/*
 * One archived realtime message with its message type, destination, source, payload text and a
 * long ms value.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class RtmHistoricalMessage {


    @SerializedName("message_type")
    public String messageType;
    public String dst;
    public String src;
    public String payload;
    public long ms;
}
