/*
 * Describes one configurable menu item, label or setting from the org customization: whether it
 * shows, its custom or default label, and an optional value, URL and language list. The Org*Config
 * classes hold their entries as instances of this type, and the static strings hold configuration
 * key names.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class holds label and its different values
 */

public class OrgLabelMenuConfig {
    /**
     * Defaults to true, so an instance built through its constructor whose JSON omits visible
     * stays shown.
     */
    public boolean visible = true;
    public String label;

    /**
     * Read from either defaultLabel or default_label; when serialised it is written as
     * defaultLabel.
     */
    @SerializedName(value = "defaultLabel", alternate = "default_label")
    public String defaultLabel;

    @SerializedName("custom_carousel")
    public boolean customCarousel;

    /**
     * Gson skips static fields by default, so these key names are neither filled from nor written
     * to JSON.
     */
    public static String TYPE_ONLY_MOBILE = "mobile";
    public static String ORG_KEY_CONFIG = "configs";
    public static String ORG_KEY_HEADER = "header";
    public static String ORG_KEY_STYLES = "styles";
    public static String ORG_KEY_BACKGROUND_COLOR = "backgroundColor";
    public static String ORG_KEY_SEARCH_BOX_TEXT_COLOR = "color";
    public static String ORG_KEY_HEADER_BACKGROUND_COLOR = "headerBackgroundColor";
    public static String ORG_KEY_SEARCH_BOX_COLOR = "searchBox";
    public static String orgCustomizationConfigString = "OrgCustomizationConfig";
    public static String MANAGER_DASHBOARD_CONFIGURATION = "md_configuration";
    public static String SHOW_CREATOR_IN_CARD = "show_creator_in_card";
    public static String SHOW_CURATOR_IN_CHANNEL = "show_curator";
    public static String ORG_LIMIT_OPTIONS = "limit_options";
    public static String CONTENT_TYPE_STANDARDIZATION = "content_type_standardization";
    public static String LIVESTREAM_PROVIDER = "livestream_provider";
    public static String ORG_DUPLICATE_CARD_CREATION_DISABLED = "duplicate_card_creation_disabled";
    public static String DEFAULT_INTEREST_TOPICS = "default_topics";
    public static String REPORTING_CONTENT = "reporting_content";
    public static String TAXONOMY_DOMAIN = "taxonomy_domain";
    public static String ENABLE_VIDEO_AUTO_PLAY = "enable-video-auto-play";
    public static String ENABLE_SELF_SIGN_UP = "enable_self_signup";
    public static String ON_BOARDING_MICRO_SERVICE_CONFIG = "onboardingMicroserviceConfig";

    /**
     * These instance fields carry no annotation, so their JSON keys come from the Gson instance's
     * naming policy.
     */
    public String url;
    public String value;
    public String design;
    public String only;
    public int id;
    public List<Languages> languagesList;
    public int index;
    public String carouselsKey;

    /**
     * Further key-name strings; like those above they are static and take no part in this object's
     * JSON mapping.
     */
    public static String HIDE_PROVIDER = "hide_provider";
    public static String IS_NOTIFICATION_SETTINGS_ALLOW = "feature/send_no_mails";
    public static String ENABLE_FORCE_SSO = "force_sso";
    public static String MICRO_ORG_SSO_URL = "micro_org_sso_url";
    public static String FOOTER_OPTIONS = "footer_options";
    public static String ENABLE_SKILL_PASSPORT = "enable_skill_passport";
    public static String CREATE_PRIVATE_CARD_BY_DEFAULT = "create_private_card_by_default";
    public static String ORG_CUSTOM_CSS_STYLE = "lxpCustomCSS";
}
