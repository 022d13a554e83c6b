/*
 * Payload fields for one message; the Boolean flags cancelled, micState, videoState and mute can
 * be null, so absent differs from false, while counter starts at 0.
 */
package com.galvatro.domain.model;

public class RtmMessagePayload {

    public String type;
    public String action;
    public long counter;
    public Boolean cancelled;
    public String comment;
    public String userId;
    public String platform;
    public String createdAt;
    public Boolean micState;
    public Boolean videoState;
    public Boolean mute;
}
