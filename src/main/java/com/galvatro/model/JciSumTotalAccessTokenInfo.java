package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response model for the JCI SumTotal OAuth token api call.
 */
public class JciSumTotalAccessTokenInfo {

  @SerializedName("access_token")
  public String accessToken;
  @SerializedName("expires_in")
  public Long expiresIn;
  @SerializedName("token_type")
  public String tokenType;
  public String scope;
}
