/*
 * Holds an organization's profile and settings as sent by the server: names, images, host details,
 * its config entries, single sign-on list, allowed media types and onboarding options.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class holds organiztion related data.
 */

public class Organization {

    public int id;

    public String name;

    public String description;

    public String homePage;

    public String bannerUrl;

    public String imageUrl;

    public String coBrandingLogo;

    public List<String> readableCardTypes;

    public List<OrganizationStandardTypes> organizationStandardTypes;

    public String hostName;

    public String eclUrl;

    public List<OrganizationConfig> configs;

    public boolean memberPay;

    /**
     * The JSON key ssos is read into this list.
     */
    @SerializedName("ssos")
    public List<SingleSignOns> singleSignOns;
    public AllowedMediaMimeTypes allowedMediaMimeTypes;
    public OnBoardingOptions onboardingOptions;
    public String customDomain;
}
