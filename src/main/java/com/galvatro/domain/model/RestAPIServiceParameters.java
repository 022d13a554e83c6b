/*
 * Groups an endpoint with an organization id, an access token and a cookies string.
 */
package com.galvatro.domain.model;

public class RestAPIServiceParameters {

    public String endpoint;
    public int organizationId;
    public String accessToken;
    public String cookies;
}
