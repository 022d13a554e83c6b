package com.galvatro.domain.model;

// Short field names match the keys of the JSON message payload.
public class PubNubMessage {
    /**
     * Every field is a nullable string, so a key that is absent from the payload stays null.
     */
    public String m;
    public String a;
    public String msgId;
    public String uid;
    public String p;
    public String h;
    public String host_name;
    public String type;
    public String fn;
    public String ln;
}
