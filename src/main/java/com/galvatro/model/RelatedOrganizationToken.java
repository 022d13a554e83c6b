/*
 * Response model carrying only the token issued for a related organization.
 */
package com.galvatro.model;

public class RelatedOrganizationToken {
    public String token;
}
