/*
 * Offline content record: uid, type, id string, string timestamps and an integer status.
 */
package com.galvatro.domain.model;

public class OfflineContent {
    public int uid;
    public String contentType;
    public String contentID;
    public String createTimestamp;
    public String modifyTimestamp;
    public int status;

}
