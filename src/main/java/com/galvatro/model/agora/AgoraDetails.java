/*
 * Agora setup values: the app id, base URL and message history token, read from snake_case keys.
 */
package com.galvatro.model.agora;

import com.google.gson.annotations.SerializedName;

public class AgoraDetails {
    @SerializedName("app_id")
    public String appId;
    @SerializedName("base_url")
    public String baseUrl;
    @SerializedName("message_history_token")
    public String messageHistoryToken;
}
