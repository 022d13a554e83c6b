/*
 * Holds an organization's profile and settings: identity and host fields, a generic configs list,
 * many boolean feature flags, and nested objects for onboarding, labels, privacy, mobile
 * customization and team settings. The string keys at the top are plain literals, and nothing in
 * this class reads them. Booleans default to false, ints to 0, and objects and lists to null until
 * set, so readers must handle nested parts that are absent.
 */
package com.galvatro.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Organization implements Serializable{
    public static String ORG_DOMAIN_COM_STR  = "com";
    public static String ORG_DOMAIN_EU_STR  = "eu";
    /**
     * Several feature keys share wording with a typed field below, such as MARK_AS_COMPLETE_V2
     * with isMarkAsCompleteV2Enabled and ENABLED_BIA with enabledBIA. The class keeps both forms
     * and does not link them.
     */
    public static String TERMS_OF_SERVICE = "show_customer_terms_of_service_url";
    public static String SHOW_RATING = "show_rating";
    public static String MARK_AS_COMPLETE_V2 = "mark_as_complete_v2";
    public static String ORG_DUPLICATE_CARD_CREATION_DISABLED = "duplicate_card_creation_disabled";
    public static String ORG_CONFIG_DEFAULT_LANGUAGE = "DefaultOrgLanguage";
    public static String DISABLE_USER_SEARCH = "disable_user_search";
    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE = "acceptancePromptMessage";
    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_ENABLED_FOR_LOGIN = "acceptancePromptEnabledForLogin";
    public static String ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING = "acceptancePromptEnabled";
    public static String ORG_CONFIG_ENABLE_CARD_CONTRIBUTOR = "enable_card_contributor";
    public static String ORG_WALLET_ENABLE = "wallet";
    public static String ORG_CONFIG_LEADERBOARD = "leaderboard";
    public static String ORG_ENABLE_SMART_CARD_PRICE_FIELD = "enable_smart_card_price_field";
    public static String ORG_CONFIG_ENABLE_DURATION = "duration_format";
    public static String ORG_CONFIG_ENABLE_ONLY_TEAM_ON_PEOPLE_CAROUSEL = "enable_only_team_users_on_people_carousel";
    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS = "allowedemaildomains";
    /**
     * Value strings grouped under the allowed email domains key: "all", "none" and "not".
     */
    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_ALL = "all";
    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NONE = "none";
    public static String ORG_CONFIG_ALLOWED_EMAIL_DOMAINS_VALUE_NOT = "not";
    public static String SERVE_FS_CONTENT_VIA_AWS_CDN = "serve_fs_content_via_aws_cdn";
    public static String ENABLED_BIA = "enabled_bia";

    public int id;

    public String name;

    /**
     * Generic id, name and value entries of type OrganizationConfig, kept in whatever order and
     * with whatever duplicates the list holds.
     */
    public List<OrganizationConfig> configs;

    public String version;

    public boolean isEnableForceSSO;

    public boolean isEnableSelfSignUp;

    public boolean isContentRatingEnabled;

    public boolean isContentReportingEnabled;

    public boolean isContentTypeStandardizationEnable;

    public boolean isCreatePrivateCardByDefault;

    public boolean isCuratedViewEnableForChannel;

    public boolean isShareBadgesOnLinkedIn;

    /**
     * When Gson reads this class, it fills the field from either "hostName" or "host_name", and
     * when it writes, it uses "hostName". If both keys appear, the one read last wins:
     * {"hostName":"a","host_name":"b"} leaves hostName as "b".
     */
    @SerializedName(value = "hostName", alternate = {"host_name",})
    public String hostName;

    public String eclUrl;

    public String customDomain;

    public String liveStreamProvider;

    public List<SingleSignOns> singleSignOns;

    public boolean hideProvider;

    /**
     * Follows the same rule as hostName: on input, "photo" and "imageUrl" both fill this field,
     * and on output the key is "imageUrl".
     */
    @SerializedName(value = "imageUrl", alternate = {"photo",})
    public String imageUrl;

    public String coBrandingLogo;

    public String description;

    public boolean isTermsOfServiceEnabled;

    public boolean isEnableSkillPassport;

    public boolean isVideoAutoPlayEnabled;

    public OnBoardingOptions onBoardingOptions;

    public OrgCustomLabels orgCustomLabels;

    /**
     * This object represents org settings for limited topics selection in onboarding screen
     */
    public OnBoardingTopicLimit onBoardingTopicLimit;

    public List<String> readableCardTypes;

    /**
     * Typed like OrgCustomizationValue.defaults, and microOrgSsoUrlList below is typed like its
     * details.
     */
    public List<Topic> defaultTopics;

    public List<MicroOrgSsoUrl> microOrgSsoUrlList;

    public TeamActivityModel teamActivityModel;

    public OrgPrivacyOptions orgPrivacyOptions;

    public boolean isNotificationSettingsAllow;

    public TeamFieldsConfig teamFieldsConfig;

    public PathwayCompletionState pathwayCompletionState;

    public boolean memberPay;

    public boolean isDisableDownloadContent;

    public boolean serveFsContentViaAwsCdn;

    public boolean showCreatorInCard;

    public boolean isPathwayBadgeOptionEnabled;

    public boolean isMarkAsCompleteV2Enabled;

    public boolean duplicateCardCreationDisabled;

    public AllowedMediaMimeTypes allowedMediaMimeTypes;

    /**
     * Same type as OrgCustomizationValue.mobile, the root of the mobile menu tree.
     */
    public OrgCustomizationMobileConfig mobile;

    public String bannerUrl;

    public TaxonomyDomain taxonomyDomain;

    public ManagerDashboardValue managerDashboardValue;

    public String homePage;

    public MandatoryFieldsConfig mandatoryFieldsConfig;

    public boolean enabledBIA;

    public String searchBoxBackgroundColor;

    public String searchBoxTextColor;

    /**
     * A single OrgLabelMenuConfig, so its label, visibility and languages follow the shared entry
     * shape.
     */
    public OrgLabelMenuConfig messageBelowLogIn;

    public List<OrgLabelMenuConfig> orgFeedCustomTab;

    public List<OrgLabelMenuConfig> orgDiscoverCustomTab;

    /**
     * Typed TeamFieldsConfig like teamFieldsConfig, so all three fields share one shape.
     */
    public TeamFieldsConfig announcementsConfig;
    public TeamFieldsConfig learningQueueConfig;
    public MicroServiceSkillsScreen microServiceSkillsScreen;

    public boolean enableSmartCardPriceField;

    public List<OrganizationStandardTypes> organizationStandardTypes;

    public boolean wallet;

    /**
     * A plain string; nothing here checks it against the VALUE strings above.
     */
    public String allowedEmailDomains;
}
