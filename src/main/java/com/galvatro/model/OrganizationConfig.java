/*
 * Holds one organization configuration entry, read from JSON: an id, a name and a raw value, along
 * with many flags, colours and nested settings objects. No field carries @SerializedName, so each
 * JSON key comes from the field name under whatever naming policy the Gson instance uses.
 */
package com.galvatro.model;

public class OrganizationConfig
{
    public int id;
    public String name;
    public String value;

    /**
     * The flags are primitive booleans, so a key missing from the JSON reads as false rather than
     * null.
     */
    public boolean isCreatePrivateCardByDefault;
    public boolean showCreatorInCard;
    public boolean isContentTypeStandardizationEnable;
    public boolean isEnableSelfSignUp;
    public boolean isEnableForceSSO;
    public boolean isNotificationSettingsAllow;
    public boolean isContentReportingEnabled;
    public boolean duplicateCardCreationDisabled;
    public boolean hideProvider;
    public String headerBackgroundColor;
    public String searchBoxBackgroundColor;
    public String searchBoxTextColor;
    public OrgCustomizationValue orgCustomizationValue;
    public String liveStreamProvider;
    public boolean isVideoAutoPlayEnabled;
    public boolean isCuratedViewEnableForChannel;
    public boolean isEnableSkillPassport;
    public ManagerDashboardValue managerDashboardValue;
    public TaxonomyDomain taxonomyDomain;
    public OnBoardingMicroServiceConfig onBoardingMicroServiceConfig;
    public OnBoardingTopicLimit onBoardingTopicLimit;
    public OrgPrivacyOptions orgPrivacyOptions;
}
