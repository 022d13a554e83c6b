/*
 * Holds two public, mutable token strings with no validation or defaults.
 */
package com.galvatro.domain.model;

public class AccessToken {

  public String accessToken;
  public String token;
}
