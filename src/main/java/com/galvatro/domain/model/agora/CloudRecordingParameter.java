/*
 * A top-level holder of a uid, a channel name and the nested clientRequest.
 */
package com.galvatro.domain.model.agora;

public class CloudRecordingParameter {
    public String uid;
    public String channelName;
    public ClientRequestParameter clientRequest;
}
