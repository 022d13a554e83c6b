/*
 * Serializable sign-on option with name, sso name, label, icon and two authentication URLs; the
 * constants are fixed name strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SingleSignOns implements Serializable {
    /**
     * All of these are lowercase strings, and equals is case-sensitive, so a value in a different
     * case would not match any of them.
     */
    public static final String LXP_OAUTH_STRING = "lxp_oauth";
    public static final String FACEBOOK = "facebook";
    public static final String GOOGLE = "google";
    public static final String OFFICE_365 = "office365";
    public static final String LINKEDIN = "linkedin";
    public static final String ORG_OAUTH_STRING = "org_oauth";
    public static final String SSO_NAME_EMAIL = "email";

    public String name;
    public String ssoName;
    public String labelName;
    public String iconUrl;
    public String authenticationUrl;
    public String webAuthenticationUrl;
}
