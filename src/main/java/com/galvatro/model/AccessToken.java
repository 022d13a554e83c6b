package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for user access token api call.
 */
public class AccessToken {

  public String token;
  /**
   * The token field maps by name, while accessToken comes from access_token.
   */
  @SerializedName("access_token")
  public String accessToken;
}
