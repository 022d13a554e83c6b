/*
 * An SSO URL with its origin URL and a company PIN string.
 */
package com.galvatro.model;

public class MicroOrgSsoUrl {
    public String url;
    public String originURL;
    public String companyPIN;
}
