package com.galvatro.domain.model;

/**
 * Cache object for storing the user session.
 */
public class Cache {
  public int id;
  public int uid;
  public int oid;
  public String authProvider;
  public String authUserId;
  public String accessToken;
  public String feedPageId;
  public String commentPageId;
  public String cookies;
}
