/*
 * Holds four strings: uuid, two token fields and uid, with uid kept as text.
 */
package com.galvatro.domain.model.agora;

public class AgoraTokenDetails {
    public String uuid;
    public String agoraRtcToken;
    public String agoraRtmToken;
    public String uid;
}
