/*
 * Top-level recording request: the uid, the channel name sent as cname, and the clientRequest.
 */
package com.galvatro.model.agora;

import com.google.gson.annotations.SerializedName;

public class CloudRecordingParameter {
    public String uid;
    @SerializedName("cname")
    public String channelName;
    public ClientRequestParameter clientRequest;
}
