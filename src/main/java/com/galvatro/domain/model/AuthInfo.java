/*
 * Carries three credential strings, a social login flag and a terms-acceptance flag, all mutable
 * and serializable.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

// Holds the user's auth info
public class AuthInfo implements Serializable {
  public String  authProviderOrPassword;
  public boolean socialLogin;
  public String  authAccessTokenOrEmail;
  public String  authUserId;
  public boolean isTermsConditionAcceptedRequired;
}
