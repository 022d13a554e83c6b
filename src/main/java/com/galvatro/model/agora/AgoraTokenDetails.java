/*
 * Per-session identifiers with separate RTC and RTM tokens, read from agora_rtc_token and
 * agora_rtm_token.
 */
package com.galvatro.model.agora;

import com.google.gson.annotations.SerializedName;

public class AgoraTokenDetails {
    public String uid;
    @SerializedName("agora_rtc_token")
    public String agoraRtcToken;
    @SerializedName("agora_rtm_token")
    public String agoraRtmToken;
    public String uuid;
}
