/*
 * Holds an organization's support email and its privacy policy and terms strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgPrivacyOptions implements Serializable {
    public String supportEmail;
    public String orgPrivacyPolicy;
    public String orgTermsOfService;
}
