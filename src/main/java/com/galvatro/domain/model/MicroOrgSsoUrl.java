/*
 * Serializable SSO data: URL, origin URL and company PIN.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MicroOrgSsoUrl implements Serializable {
    public String url;
    public String originURL;
    public String companyPIN;
}
