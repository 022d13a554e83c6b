/*
 * A plain holder of three strings: appId, messageHistoryToken and baseUrl.
 */
package com.galvatro.domain.model.agora;

public class AgoraDetails {
    public String appId;
    public String messageHistoryToken;
    public String baseUrl;
}
