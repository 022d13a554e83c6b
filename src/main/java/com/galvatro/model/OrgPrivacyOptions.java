package com.galvatro.model;

/**
 * This class holds Privacy options
 */

public class OrgPrivacyOptions {
    /**
     * Snake_case names bind to the matching keys, while supportEmail expects a camelCase key.
     */
    public String terms_of_service;
    public String supportEmail;
    public String privacy_policy;
}
