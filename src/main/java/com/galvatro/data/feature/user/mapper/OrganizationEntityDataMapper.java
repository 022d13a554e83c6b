/*
 * Converts an organization entity graph from the com.galvatro.model package into the matching
 * domain objects, so the rest of the program reads plain domain fields. mapOrganization is the
 * entry point: it copies scalar fields, then walks the list of per-name config entries, and each
 * entry is allowed to write feature flags and customization settings straight onto the shared
 * domain Organization being built. Most helpers are null-in, null-out and nest downward, ending in
 * mapLabelMenuConfig and mapLanguages. Because config entries mutate that one Organization in list
 * order, a later entry can overwrite what an earlier one set.
 */
package com.galvatro.data.feature.user.mapper;

import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.domain.model.AllowedMediaMimeTypes;
import com.galvatro.domain.model.Languages;
import com.galvatro.domain.model.ManagerDashboardValue;
import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.MicroServiceSkillsScreen;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OnBoardingTopicLimit;
import com.galvatro.domain.model.OrgCreateMenuConfig;
import com.galvatro.domain.model.OrgCustomLabels;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgDiscoverMenuConfig;
import com.galvatro.domain.model.OrgFeedMenuConfig;
import com.galvatro.domain.model.OrgHeaderConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.OrgLearnMenuConfig;
import com.galvatro.domain.model.OrgMeTabContentConfig;
import com.galvatro.domain.model.OrgMeTabContentGroupsConfig;
import com.galvatro.domain.model.OrgMeTabContentProfileConfig;
import com.galvatro.domain.model.OrgMeTabMenuConfig;
import com.galvatro.domain.model.OrgMeTabMyContentConfig;
import com.galvatro.domain.model.OrgMeTabSectionsConfig;
import com.galvatro.domain.model.OrgMeTabStatesConfig;
import com.galvatro.domain.model.OrgPrivacyOptions;
import com.galvatro.domain.model.OrgSettingConfig;
import com.galvatro.domain.model.OrgTopMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.OrganizationStandardTypes;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.SingleSignOns;
import com.galvatro.domain.model.TaxonomyDomain;
import com.galvatro.domain.model.TeamActivityModel;
import com.galvatro.domain.model.TeamFieldsConfig;
import com.galvatro.model.MicroOrgSsoUrl;
import com.galvatro.model.OnBoardingMicroServiceConfig;
import com.galvatro.model.OrgCustomizationValue;
import com.galvatro.model.OrgCustomizationWebConfig;
import com.galvatro.model.OrgProfileFieldsValues;
import com.galvatro.model.Topic;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds no state; every mapping method is static, so the injected instance and direct static calls
 * behave the same.
 */
public class OrganizationEntityDataMapper {

    @Inject
    public OrganizationEntityDataMapper() {
    }

    /**
     * Builds the mobile customization from two places: feed and discover come from the top level
     * of the customization value, while the top menu, create, learn, me-tab, settings and header
     * menus come from its mobile sub-block. If the mobile sub-block is null the result still
     * exists but those six fields are left unassigned; only a null customization value yields
     * null.
     */
    private static OrgCustomizationMobileConfig mapMobileConfig(OrgCustomizationValue orgCustomizationValue) {
        OrgCustomizationMobileConfig orgCustomizationMobileConfig = null;
        if (orgCustomizationValue != null) {
            orgCustomizationMobileConfig = new OrgCustomizationMobileConfig();
            orgCustomizationMobileConfig.feed = mapFeedMenuConfig(orgCustomizationValue.feed);
            orgCustomizationMobileConfig.discover = mapDiscoverMenuConfig(orgCustomizationValue.discover);

            if (orgCustomizationValue.mobile != null) {
                orgCustomizationMobileConfig.topMenu = mapTopMenuConfig(orgCustomizationValue.mobile.topMenu);
                orgCustomizationMobileConfig.create = mapCreateMenuConfig(orgCustomizationValue.mobile.create);
                orgCustomizationMobileConfig.learn = mapLearnMenuConfig(orgCustomizationValue.mobile.learn);
                orgCustomizationMobileConfig.meTabV2 = mapMeTabMenuConfig(orgCustomizationValue.mobile.meTabV2);
                orgCustomizationMobileConfig.settings = mapSettingConfig(orgCustomizationValue.mobile.settings);
                orgCustomizationMobileConfig.header = mapHeaderConfig(orgCustomizationValue.mobile.header);
            }
        }
        return orgCustomizationMobileConfig;
    }

    /**
     * Flattens the three-level path web config, mandatory fields, values into one
     * MandatoryFieldsConfig; a null at any level returns null rather than an object with unset
     * flags. The seven pathway and smart-card fields are copied as they are.
     */
    private static MandatoryFieldsConfig mapMandatoryFieldsConfig(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        MandatoryFieldsConfig mandatoryFieldsConfig = null;
        if (orgCustomizationWebConfig != null && orgCustomizationWebConfig.orgMandatoryFields != null && orgCustomizationWebConfig.orgMandatoryFields.orgMandatoryFieldsValues != null) {
            mandatoryFieldsConfig = new MandatoryFieldsConfig();
            mandatoryFieldsConfig.pathwayDescription = orgCustomizationWebConfig.orgMandatoryFields.orgMandatoryFieldsValues.pathwayDescription;
            mandatoryFieldsConfig.pathwayDuration = orgCustomizationWebConfig.orgMandatoryFields.orgMandatoryFieldsValues.pathwayDuration;
            mandatoryFieldsConfig.pathwayTags = orgCustomizationWebConfig.orgMandatoryFields.orgMandatoryFieldsValues.pathwayTags;
            mandatoryFieldsConfig.smartCardDescription = orgCustomizationWebConfig.orgMandatoryFields.orgMandatoryFieldsValues.smartCardDescription;
            mandatoryFieldsConfig.smartCardDuration = orgCustomizationWebConfig.orgMandatoryFields.orgMandatoryFieldsValues.smartCardDuration;
            mandatoryFieldsConfig.smartCardTags = orgCustomizationWebConfig.orgMandatoryFields.orgMandatoryFieldsValues.smartCardTags;
            mandatoryFieldsConfig.smartCardType = orgCustomizationWebConfig.orgMandatoryFields.orgMandatoryFieldsValues.smartCardType;
        }
        return mandatoryFieldsConfig;
    }

    /**
     * Each discover section goes through mapLabelMenuConfig, so a missing section stays null in
     * the domain object instead of failing.
     */
    private static OrgDiscoverMenuConfig mapDiscoverMenuConfig(com.galvatro.model.OrgDiscoverMenuConfig orgDiscoverMenuConfig) {
        OrgDiscoverMenuConfig discoverMenuConfig = null;
        if (orgDiscoverMenuConfig != null) {
            discoverMenuConfig = new OrgDiscoverMenuConfig();
            discoverMenuConfig.users = mapLabelMenuConfig(orgDiscoverMenuConfig.users);
            discoverMenuConfig.channels = mapLabelMenuConfig(orgDiscoverMenuConfig.channels);
            discoverMenuConfig.videos = mapLabelMenuConfig(orgDiscoverMenuConfig.videos);
            discoverMenuConfig.courses = mapLabelMenuConfig(orgDiscoverMenuConfig.courses);
            discoverMenuConfig.featuredProviders = mapLabelMenuConfig(orgDiscoverMenuConfig.featuredProviders);
            discoverMenuConfig.pathways = mapLabelMenuConfig(orgDiscoverMenuConfig.pathways);
            discoverMenuConfig.trending = mapLabelMenuConfig(orgDiscoverMenuConfig.trending);
        }
        return discoverMenuConfig;
    }

    /**
     * Same shape as the discover mapping: null input gives null, and each of the five feed
     * sections is mapped independently, so some may be null while others are set.
     */
    private static OrgFeedMenuConfig mapFeedMenuConfig(com.galvatro.model.OrgFeedMenuConfig orgFeedMenuConfig) {
        OrgFeedMenuConfig config = null;
        if (orgFeedMenuConfig != null) {
            config = new OrgFeedMenuConfig();
            config.todaysLearning = mapLabelMenuConfig(orgFeedMenuConfig.todaysLearning);
            config.teamLearning = mapLabelMenuConfig(orgFeedMenuConfig.teamLearning);
            config.featured = mapLabelMenuConfig(orgFeedMenuConfig.featured);
            config.teamActivity = mapLabelMenuConfig(orgFeedMenuConfig.teamActivity);
            config.myAssignments = mapLabelMenuConfig(orgFeedMenuConfig.myAssignments);
        }
        return config;
    }
    /**
     * The parameter is named like the domain type; inside the body that name refers to the entity
     * argument, while the local variable holds the domain object. Both colours are carried as full
     * label-menu configs.
     */
    private static OrgHeaderConfig mapHeaderConfig(com.galvatro.model.OrgHeaderConfig OrgHeaderConfig) {
        OrgHeaderConfig config = null;
        if (OrgHeaderConfig != null) {
            config = new OrgHeaderConfig();
            config.headerBackgroundColor = mapLabelMenuConfig(OrgHeaderConfig.headerBackgroundColor);
            config.headerIconColor = mapLabelMenuConfig(OrgHeaderConfig.headerIconColor);
        }
        return config;
    }
    /**
     * Leaf mapping used by nearly every menu helper here: copies the ten display fields one-to-one
     * and converts the entity languagesList into the domain languages list. A null input returns
     * null, which is what lets callers pass optional menu entries straight through.
     */
    public static OrgLabelMenuConfig mapLabelMenuConfig(com.galvatro.model.OrgLabelMenuConfig orgLabelMenuConfig) {
        OrgLabelMenuConfig menuConfig = null;
        if (orgLabelMenuConfig != null) {
            menuConfig = new OrgLabelMenuConfig();
            menuConfig.defaultLabel = orgLabelMenuConfig.defaultLabel;
            menuConfig.index = orgLabelMenuConfig.index;
            menuConfig.design = orgLabelMenuConfig.design;
            menuConfig.label = orgLabelMenuConfig.label;
            menuConfig.visible = orgLabelMenuConfig.visible;
            menuConfig.url = orgLabelMenuConfig.url;
            menuConfig.carouselsKey = orgLabelMenuConfig.carouselsKey;
            menuConfig.customCarousel = orgLabelMenuConfig.customCarousel;
            menuConfig.id = orgLabelMenuConfig.id;
            menuConfig.value = orgLabelMenuConfig.value;
            menuConfig.languages = mapLanguages(orgLabelMenuConfig.languagesList);
        }
        return menuConfig;
    }

    /**
     * A null list returns null and an empty list returns an empty list. Null elements are kept as
     * null entries because mapLabelMenuConfig returns null for them, so the output size always
     * equals the input size.
     */
    public static List<OrgLabelMenuConfig> mapLabelMenuConfigs(List<com.galvatro.model.OrgLabelMenuConfig> menuConfigs) {
        List<OrgLabelMenuConfig> labelMenuConfigList = null;
        if (menuConfigs != null) {
            labelMenuConfigList = new ArrayList<>();
            for (com.galvatro.model.OrgLabelMenuConfig menuConfig : menuConfigs) {
                labelMenuConfigList.add(mapLabelMenuConfig(menuConfig));
            }
        }
        return labelMenuConfigList;
    }

    /**
     * Maps only the assignments, bookmarks and courses entries of the learn menu; any of them may
     * be null.
     */
    private static OrgLearnMenuConfig mapLearnMenuConfig(com.galvatro.model.OrgLearnMenuConfig orgLearnMenuConfig) {
        OrgLearnMenuConfig menuConfig = null;
        if (orgLearnMenuConfig != null) {
            menuConfig = new OrgLearnMenuConfig();
            menuConfig.assignments = mapLabelMenuConfig(orgLearnMenuConfig.assignments);
            menuConfig.bookmarks = mapLabelMenuConfig(orgLearnMenuConfig.bookmarks);
            menuConfig.courses = mapLabelMenuConfig(orgLearnMenuConfig.courses);
        }
        return menuConfig;
    }

    /**
     * Delegates each of the profile, groups and my-content parts of the me-tab content to its own
     * helper, each of which returns null for a missing part.
     */
    private static OrgMeTabContentConfig mapMeTabContentConfig(com.galvatro.model.OrgMeTabContentConfig orgMeTabContentConfig) {
        OrgMeTabContentConfig menuConfig = null;
        if (orgMeTabContentConfig != null) {
            menuConfig = new OrgMeTabContentConfig();
            menuConfig.profile = mapMeTabContentProfileConfig(orgMeTabContentConfig.profile);
            menuConfig.groups = mapMeTabContentGroupsConfig(orgMeTabContentConfig.groups);
            menuConfig.myContent = mapMeTabMyContentConfig(orgMeTabContentConfig.myContent);
        }
        return menuConfig;
    }

    /**
     * The entity field meTabContentMyGroups becomes the shorter domain field myGroups.
     */
    private static OrgMeTabContentGroupsConfig mapMeTabContentGroupsConfig(com.galvatro.model.OrgMeTabContentGroupsConfig orgMeTabContentGroupsConfig) {
        OrgMeTabContentGroupsConfig menuConfig = null;
        if (orgMeTabContentGroupsConfig != null) {
            menuConfig = new OrgMeTabContentGroupsConfig();
            menuConfig.myGroups = mapLabelMenuConfig(orgMeTabContentGroupsConfig.meTabContentMyGroups);
        }
        return menuConfig;
    }

    /**
     * Top of the me-tab tree: stats, content and sections are mapped separately, and the content
     * branch descends two more levels before reaching label configs.
     */
    private static OrgMeTabMenuConfig mapMeTabMenuConfig(com.galvatro.model.OrgMeTabMenuConfig orgMeTabMenuConfig) {
        OrgMeTabMenuConfig menuConfig = null;
        if (orgMeTabMenuConfig != null) {
            menuConfig = new OrgMeTabMenuConfig();
            menuConfig.meTabStats = mapMeTabStatesConfig(orgMeTabMenuConfig.meTabStats);
            menuConfig.meTabContent = mapMeTabContentConfig(orgMeTabMenuConfig.meTabContent);
            menuConfig.meTabSections = mapMeTabSectionsConfig(orgMeTabMenuConfig.meTabSections);
        }
        return menuConfig;
    }

    /**
     * Renames each entity field from its meTabMyContent-prefixed form to the domain name; the
     * shared-with-me, shared-with-team, private and completed entries gain a Card suffix on the
     * domain side.
     */
    private static OrgMeTabMyContentConfig mapMeTabMyContentConfig(com.galvatro.model.OrgMeTabMyContentConfig orgMeTabMyContentConfig) {
        OrgMeTabMyContentConfig menuConfig = null;
        if (orgMeTabMyContentConfig != null) {
            menuConfig = new OrgMeTabMyContentConfig();
            menuConfig.mySmartbites = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentMySmartbites);
            menuConfig.myLivestreams = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentMyLivestreams);
            menuConfig.myPathways = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentMyPathways);
            menuConfig.myJourneys = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentMyJourneys);
            menuConfig.myPitches = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentMyPitches);
            menuConfig.sharedWithMeCard = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentSharedWithMe);
            menuConfig.sharedWithTeamCard = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentSharedWithTeam);
            menuConfig.myPrivateCard = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentMyPrivate);
            menuConfig.myCompletedCard = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentMyCompleted);
            menuConfig.myChannels = mapLabelMenuConfig(orgMeTabMyContentConfig.meTabMyContentMyChannels);
        }
        return menuConfig;
    }

    /**
     * Four profile entries are mapped, with the meTabContent prefix dropped in the domain names.
     */
    private static OrgMeTabContentProfileConfig mapMeTabContentProfileConfig(com.galvatro.model.OrgMeTabContentProfileConfig orgMeTabContentProfileConfig) {
        OrgMeTabContentProfileConfig menuConfig = null;
        if (orgMeTabContentProfileConfig != null) {
            menuConfig = new OrgMeTabContentProfileConfig();
            menuConfig.profileScore = mapLabelMenuConfig(orgMeTabContentProfileConfig.meTabContentProfileScore);
            menuConfig.pathwayBadges = mapLabelMenuConfig(orgMeTabContentProfileConfig.meTabContentPathwayBadges);
            menuConfig.clcOverview = mapLabelMenuConfig(orgMeTabContentProfileConfig.meTabContentClcOverview);
            menuConfig.clcBadges = mapLabelMenuConfig(orgMeTabContentProfileConfig.meTabContentClcBadges);
        }
        return menuConfig;
    }

    /**
     * Unlike the other me-tab helpers, the domain field names here keep the meTabSections prefix
     * of the entity fields.
     */
    private static OrgMeTabSectionsConfig mapMeTabSectionsConfig(com.galvatro.model.OrgMeTabSectionsConfig orgMeTabSectionsConfig) {
        OrgMeTabSectionsConfig menuConfig = null;
        if (orgMeTabSectionsConfig != null) {
            menuConfig = new OrgMeTabSectionsConfig();
            menuConfig.meTabSectionsProfile = mapLabelMenuConfig(orgMeTabSectionsConfig.meTabSectionsProfile);
            menuConfig.meTabSectionsMyGroups = mapLabelMenuConfig(orgMeTabSectionsConfig.meTabSectionsMyGroups);
            menuConfig.meTabSectionsMyContent = mapLabelMenuConfig(orgMeTabSectionsConfig.meTabSectionsMyContent);
        }
        return menuConfig;
    }

    /**
     * Career advisor, leaderboard, expertise and interest are stored under me-prefixed domain
     * names, while following, followers and smartbite score keep the meTabStats prefix.
     */
    private static OrgMeTabStatesConfig mapMeTabStatesConfig(com.galvatro.model.OrgMeTabStatesConfig orgMeTabStatesConfig) {
        OrgMeTabStatesConfig menuConfig = null;
        if (orgMeTabStatesConfig != null) {
            menuConfig = new OrgMeTabStatesConfig();
            menuConfig.meTabStatsFollowing = mapLabelMenuConfig(orgMeTabStatesConfig.meTabStatsFollowing);
            menuConfig.meTabStatsFollowers = mapLabelMenuConfig(orgMeTabStatesConfig.meTabStatsFollowers);
            menuConfig.meCareerAdvisor = mapLabelMenuConfig(orgMeTabStatesConfig.meTabStatsCareerAdvisor);
            menuConfig.meLeaderboard = mapLabelMenuConfig(orgMeTabStatesConfig.meTabStatsLeaderboard);
            menuConfig.meExpertise = mapLabelMenuConfig(orgMeTabStatesConfig.meTabStatsExpertise);
            menuConfig.meInterest = mapLabelMenuConfig(orgMeTabStatesConfig.meTabStatsInterest);
            menuConfig.meTabStatsSmartbiteScore = mapLabelMenuConfig(orgMeTabStatesConfig.meTabStatsSmartbiteScore);
        }
        return menuConfig;
    }

    /**
     * Translates the snake_case entity fields privacy_policy and terms_of_service into the domain
     * names orgPrivacyPolicy and orgTermsOfService; the support email is copied unchanged.
     */
    private static OrgPrivacyOptions mapPrivacyOptions(com.galvatro.model.OrgPrivacyOptions orgPrivacyOptions) {
        OrgPrivacyOptions privacyOptions = null;
        if (orgPrivacyOptions != null) {
            privacyOptions = new OrgPrivacyOptions();
            privacyOptions.orgPrivacyPolicy = orgPrivacyOptions.privacy_policy;
            privacyOptions.orgTermsOfService = orgPrivacyOptions.terms_of_service;
            privacyOptions.supportEmail = orgPrivacyOptions.supportEmail;

        }
        return privacyOptions;
    }

    /**
     * Each setting, including shouldUseBrowser and hideCourseInstructor, is carried as a
     * label-menu config rather than a bare flag, so its visible and value fields are what callers
     * read.
     */
    private static OrgSettingConfig mapSettingConfig(com.galvatro.model.OrgSettingConfig orgSettingConfig) {
        OrgSettingConfig menuConfig = null;
        if (orgSettingConfig != null) {
            menuConfig = new OrgSettingConfig();
            menuConfig.forums = mapLabelMenuConfig(orgSettingConfig.forums);
            menuConfig.search = mapLabelMenuConfig(orgSettingConfig.search);
            menuConfig.shouldUseBrowser = mapLabelMenuConfig(orgSettingConfig.shouldUseBrowser);
            menuConfig.hideCourseInstructor = mapLabelMenuConfig(orgSettingConfig.hideCourseInstructor);
            menuConfig.share = mapLabelMenuConfig(orgSettingConfig.share);
        }
        return menuConfig;
    }

    /**
     * Filters by platform before mapping: an entry is kept when its only field is null, empty, or
     * equals TYPE_ONLY_MOBILE ignoring case. For example, an entry whose only field is empty is
     * kept, one matching TYPE_ONLY_MOBILE in a different case is kept, and any other value drops
     * the entry. Each element is dereferenced to read only, so the list must not contain null
     * entries.
     */
    private static List<OrgLabelMenuConfig> mapMobileLabelMenuConfigs(List<com.galvatro.model.OrgLabelMenuConfig> menuConfigs) {
        List<OrgLabelMenuConfig> labelMenuConfigList = null;
        if (menuConfigs != null) {
            labelMenuConfigList = new ArrayList<>();
            for (com.galvatro.model.OrgLabelMenuConfig menuConfig : menuConfigs) {
                if (menuConfig.only == null || menuConfig.only.isEmpty() || menuConfig.only.equalsIgnoreCase(com.galvatro.model.OrgLabelMenuConfig.TYPE_ONLY_MOBILE)) {
                    labelMenuConfigList.add(mapLabelMenuConfig(menuConfig));
                }
            }
        }
        return labelMenuConfigList;
    }

    /**
     * Maps the six top-level navigation entries; the create and learn entries here are single
     * labels, separate from the fuller create and learn menus mapped elsewhere.
     */
    private static OrgTopMenuConfig mapTopMenuConfig(com.galvatro.model.OrgTopMenuConfig orgTopMenuConfig) {
        OrgTopMenuConfig topMenuConfig = null;
        if (orgTopMenuConfig != null) {
            topMenuConfig = new OrgTopMenuConfig();
            topMenuConfig.home = mapLabelMenuConfig(orgTopMenuConfig.home);
            topMenuConfig.discover = mapLabelMenuConfig(orgTopMenuConfig.discover);
            topMenuConfig.create = mapLabelMenuConfig(orgTopMenuConfig.create);
            topMenuConfig.learn = mapLabelMenuConfig(orgTopMenuConfig.learn);
            topMenuConfig.me = mapLabelMenuConfig(orgTopMenuConfig.me);
            topMenuConfig.channels = mapLabelMenuConfig(orgTopMenuConfig.channels);
        }
        return topMenuConfig;
    }

    /**
     * Reads the message shown below the login form from the web login config; only defaultLabel
     * and value are copied, so the other label fields such as visible and languages are left
     * unassigned.
     */
    private static OrgLabelMenuConfig mapMessageBelowLogIn(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        OrgLabelMenuConfig orgLabelMenuConfig = null;
        if (orgCustomizationWebConfig != null && orgCustomizationWebConfig.orgWebLoginConfig != null && orgCustomizationWebConfig.orgWebLoginConfig.messageBelowLogIn != null) {
            orgLabelMenuConfig = new OrgLabelMenuConfig();
            orgLabelMenuConfig.defaultLabel = orgCustomizationWebConfig.orgWebLoginConfig.messageBelowLogIn.defaultLabel;
            orgLabelMenuConfig.value = orgCustomizationWebConfig.orgWebLoginConfig.messageBelowLogIn.value;
        }
        return orgLabelMenuConfig;
    }


    /**
     * Creates the result as soon as the completion config exists, even when neither sub-block is
     * present; in that case state and completionBehaviour are left unassigned rather than the
     * method returning null.
     */
    private static PathwayCompletionState mapPathwayCompletionState(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        PathwayCompletionState pathwayCompletionState = null;
        if (orgCustomizationWebConfig != null && orgCustomizationWebConfig.pathwayCompletionConfig != null) {
            pathwayCompletionState = new PathwayCompletionState();
            // State and behaviour each take the defaultValue of their own sub-block and are
            // checked independently, so one can be set while the other is not.
            if (orgCustomizationWebConfig.pathwayCompletionConfig.pathwayCompletionState != null) {
                pathwayCompletionState.state = orgCustomizationWebConfig.pathwayCompletionConfig.pathwayCompletionState.defaultValue;
            }

            if (orgCustomizationWebConfig.pathwayCompletionConfig.pathwayCompletionBehaviour != null) {
                pathwayCompletionState.completionBehaviour = orgCustomizationWebConfig.pathwayCompletionConfig.pathwayCompletionBehaviour.defaultValue;
            }
        }
        return pathwayCompletionState;

    }

    /**
     * Copies the six naming and URL fields of one single sign-on provider; null input returns
     * null.
     */
    public static SingleSignOns mapSingleSignOn(com.galvatro.model.SingleSignOns singleSignOns) {
        SingleSignOns ssOn = null;
        if (singleSignOns != null) {
            ssOn = new SingleSignOns();
            ssOn.name = singleSignOns.name;
            ssOn.iconUrl = singleSignOns.iconUrl;
            ssOn.authenticationUrl = singleSignOns.authenticationUrl;
            ssOn.webAuthenticationUrl = singleSignOns.webAuthenticationUrl;
            ssOn.labelName = singleSignOns.labelName;
            ssOn.ssoName = singleSignOns.ssoName;
        }
        return ssOn;
    }

    /**
     * Unlike the other list mappers, this one iterates its argument without a null check, so the
     * caller must pass a non-null list. Null elements are dropped rather than kept, so the result
     * can be shorter than the input but never contains null.
     */
    public static List<SingleSignOns> mapSingleSignOns(List<com.galvatro.model.SingleSignOns> singleSignOnsList) {
        List<SingleSignOns> ssOnsList = new ArrayList<>();
        for (com.galvatro.model.SingleSignOns ss : singleSignOnsList) {
            SingleSignOns singleSignOns = mapSingleSignOn(ss);
            if (singleSignOns != null) {
                ssOnsList.add(singleSignOns);
            }
        }
        return ssOnsList;
    }

    /**
     * Does not check its argument for null; the only caller invokes it inside a web != null guard.
     * It returns null when the left rail or its team-activity entry is missing, otherwise a model
     * built from the visible and onlyConversation values.
     */
    private static TeamActivityModel mapTeamActivityModel(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        TeamActivityModel teamActivityModel = null;
        if (orgCustomizationWebConfig.leftRail != null && orgCustomizationWebConfig.leftRail.leftRailTeamActivity != null) {
            teamActivityModel = new TeamActivityModel(orgCustomizationWebConfig.leftRail.leftRailTeamActivity.visible, orgCustomizationWebConfig.leftRail.leftRailTeamActivity.onlyConversation);
        }
        return teamActivityModel;
    }

    /**
     * Copies id, slug, label and the isDefault marker of one standard organization type.
     */
    private static OrganizationStandardTypes mapOrganizationStandardType(com.galvatro.model.OrganizationStandardTypes organizationStandardTypes) {
        OrganizationStandardTypes organizationType = null;
        if (organizationStandardTypes != null) {
            organizationType = new OrganizationStandardTypes();
            organizationType.id = organizationStandardTypes.id;
            organizationType.slug = organizationStandardTypes.slug;
            organizationType.label = organizationStandardTypes.label;
            organizationType.isDefault = organizationStandardTypes.isDefault;
        }
        return organizationType;
    }


    /**
     * A null list returns null; null elements become null entries, keeping positions aligned with
     * the input.
     */
    private static List<OrganizationStandardTypes> mapOrganizationStandardTypes(List<com.galvatro.model.OrganizationStandardTypes> standardTypesList) {
        List<OrganizationStandardTypes> organizationStandardTypes = null;
        if (standardTypesList != null) {
            organizationStandardTypes = new ArrayList<>();
            for (com.galvatro.model.OrganizationStandardTypes organizationStandardType : standardTypesList) {
                organizationStandardTypes.add(mapOrganizationStandardType(organizationStandardType));
            }
        }
        return organizationStandardTypes;
    }

    /**
     * Works by side effect: the limit is written onto the passed Organization, and the caller
     * ignores the return value. When the entity limit is null, the organization field is left as
     * it was, so a value set by an earlier config entry survives later entries that carry no
     * limit.
     */
    private static OnBoardingTopicLimit mapOnBoardingTopicLimit(com.galvatro.model.OnBoardingTopicLimit onBoardingTopicLimit, Organization organization) {
        OnBoardingTopicLimit topicLimit = null;
        if (onBoardingTopicLimit != null) {
            topicLimit = new OnBoardingTopicLimit();
            topicLimit.expertiseLimit = onBoardingTopicLimit.expertiseLimit;
            topicLimit.interestsLimit = onBoardingTopicLimit.interestsLimit;
            organization.onBoardingTopicLimit = topicLimit;
        }
        return topicLimit;
    }

    /**
     * Has no null check; the caller only calls it when taxonomyDomain is present. The snake_case
     * entity fields filter_visible, maxdepth, node_id and taxo_id map to camelCase domain fields.
     */
    private static TaxonomyDomain mapTaxonomyDomain(com.galvatro.model.TaxonomyDomain taxonomyDomain) {
        TaxonomyDomain domain = new TaxonomyDomain();
        domain.fields = taxonomyDomain.fields;
        domain.filterVisible = taxonomyDomain.filter_visible;
        domain.maxDepth = taxonomyDomain.maxdepth;
        domain.nodeId = taxonomyDomain.node_id;
        domain.taxoId = taxonomyDomain.taxo_id;
        return domain;
    }

    /**
     * Entry point. The new Organization is created before its configs are mapped because
     * mapOrganizationConfigs receives it and writes flags, customization and topic settings onto
     * it while walking the list. The single sign-on list is passed without a null check, so the
     * entity must carry a non-null list there.
     */
    public static Organization mapOrganization(com.galvatro.model.Organization org) {
        Organization organization = null;
        if (org != null) {
            organization = new Organization();
            organization.id = org.id;
            organization.bannerUrl = org.bannerUrl;
            organization.description = org.description;
            organization.homePage = org.homePage;
            organization.hostName = org.hostName;
            organization.imageUrl = org.imageUrl;
            organization.coBrandingLogo = org.coBrandingLogo;
            organization.name = org.name;
            organization.singleSignOns = mapSingleSignOns(org.singleSignOns);
            // Besides returning the list of config entries, this call fills many other
            // organization fields as a side effect.
            organization.configs = mapOrganizationConfigs(org.configs, organization);
            organization.onBoardingOptions = mapOnBoardingOptions(org.onboardingOptions);
            organization.readableCardTypes = org.readableCardTypes;
            organization.organizationStandardTypes = mapOrganizationStandardTypes(org.organizationStandardTypes);
            organization.customDomain = org.customDomain;
            organization.memberPay = org.memberPay;
            organization.eclUrl = org.eclUrl;
            organization.allowedMediaMimeTypes = mapAllowedMediaMimeTypes(org.allowedMediaMimeTypes);
        }
        return organization;
    }

    /**
     * The five list fields are assigned by reference, so the entity and domain objects share the
     * same list objects; mutating one is visible through the other.
     */
    public static AllowedMediaMimeTypes mapAllowedMediaMimeTypes (com.galvatro.model.AllowedMediaMimeTypes allowedMediaMimeTypes) {
        AllowedMediaMimeTypes mediaMimeTypes = null;
        if (allowedMediaMimeTypes != null) {
            mediaMimeTypes = new AllowedMediaMimeTypes();
            mediaMimeTypes.audioTypeSupportList = allowedMediaMimeTypes.audioTypeSupportList;
            mediaMimeTypes.docTypeSupportList = allowedMediaMimeTypes.docTypeSupportList;
            mediaMimeTypes.imageTypeSupportList = allowedMediaMimeTypes.imageTypeSupportList;
            mediaMimeTypes.videoTypeSupportList = allowedMediaMimeTypes.videoTypeSupportList;
            mediaMimeTypes.zipTypeSupportList = allowedMediaMimeTypes.zipTypeSupportList;
        }
        return mediaMimeTypes;
    }

    /**
     * Like the other web helpers called under the web != null guard, this one dereferences its
     * argument without checking it. The announcements entry is turned into a TeamFieldsConfig from
     * its default label, label, visibility and converted languages.
     */
    private static TeamFieldsConfig mapAnnouncementsConfig(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        TeamFieldsConfig announcementsConfig = null;
        if (orgCustomizationWebConfig.leftRail != null && orgCustomizationWebConfig.leftRail.leftRailAnnouncements != null) {
            OrgProfileFieldsValues announcementsValues = orgCustomizationWebConfig.leftRail.leftRailAnnouncements;
            announcementsConfig = new TeamFieldsConfig(announcementsValues.defaultLabel, announcementsValues.label, announcementsValues.visible, mapLanguages(announcementsValues.languagesList));
        }
        return announcementsConfig;
    }

    /**
     * Returns true only when the web config, its badgings block, the pathway badge config and the
     * pathwayBadgings flag are all present and set; any missing level yields false.
     */
    private static boolean isPathwayBadgingEnabled(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        boolean isBadgingEnabled = false;
        if (orgCustomizationWebConfig != null && orgCustomizationWebConfig.badgings != null && orgCustomizationWebConfig.badgings.pathwayWebBadgeConfig != null
                && orgCustomizationWebConfig.badgings.pathwayWebBadgeConfig.pathwayBadgings) {
            return true;
        }
        return isBadgingEnabled;
    }

    /**
     * Reads the value of the disableDownload entry; a missing web config, content block or entry
     * yields false, so downloads count as allowed unless explicitly disabled.
     */
    private static boolean isDownloadDisabled(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        boolean disableDownload = false;
        if (orgCustomizationWebConfig != null && orgCustomizationWebConfig.content != null && orgCustomizationWebConfig.content.disableDownload != null
                && orgCustomizationWebConfig.content.disableDownload.value) {
            disableDownload = true;
        }
        return disableDownload;
    }

    /**
     * Built the same way as the people-fields config, but from the learning queue values under the
     * profile block; a missing profile or entry returns null.
     */
    private static TeamFieldsConfig mapLearningQueueConfig(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        TeamFieldsConfig learningQueueConfig = null;
        if (orgCustomizationWebConfig.profile != null && orgCustomizationWebConfig.profile.orgLearningQueueValues != null) {
            OrgProfileFieldsValues learningQueuesValues = orgCustomizationWebConfig.profile.orgLearningQueueValues;
            learningQueueConfig = new TeamFieldsConfig(learningQueuesValues.defaultLabel, learningQueuesValues.label, learningQueuesValues.visible, mapLanguages(learningQueuesValues.languagesList));
        }
        return learningQueueConfig;
    }

    /**
     * The result is stored by the caller as teamFieldsConfig, even though it comes from the
     * people-fields values of the profile block.
     */
    private static TeamFieldsConfig mapPeopleFieldsConfig(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        TeamFieldsConfig peopleFieldsConfig = null;
        if (orgCustomizationWebConfig.profile != null && orgCustomizationWebConfig.profile.orgPeopleFieldsValues != null) {
            OrgProfileFieldsValues orgPeopleFieldsValue = orgCustomizationWebConfig.profile.orgPeopleFieldsValues;
            peopleFieldsConfig = new TeamFieldsConfig(orgPeopleFieldsValue.defaultLabel, orgPeopleFieldsValue.label, orgPeopleFieldsValue.visible, mapLanguages(orgPeopleFieldsValue.languagesList));
        }
        return peopleFieldsConfig;
    }

    /**
     * Shares the badge-config path with isPathwayBadgingEnabled but reads the LinkedIn sharing
     * flag; the two flags are independent.
     */
    private static boolean isLinkedInBadgeSharingEnabled(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        if (orgCustomizationWebConfig != null && orgCustomizationWebConfig.badgings != null && orgCustomizationWebConfig.badgings.pathwayWebBadgeConfig != null && orgCustomizationWebConfig.badgings.pathwayWebBadgeConfig.sharePathwayBadgesonLinkedIn) {
            return true;
        }
        return false;
    }

    /**
     * Copies the translation and default-language fields of one language entry.
     */
    private static Languages mapLanguage(com.galvatro.model.Languages languages) {
        Languages lang = null;
        if (languages != null) {
            lang = new Languages();
            lang.languageTranslation = languages.languageTranslation;
            lang.defaultLanguage = languages.defaultLanguage;
        }
        return lang;
    }

    /**
     * A null list returns null; null elements become null entries, so the output size matches the
     * input size.
     */
    private static List<Languages> mapLanguages(List<com.galvatro.model.Languages> langList) {
        List<Languages> languagesList = null;
        if (langList != null) {
            languagesList = new ArrayList<>();
            for (com.galvatro.model.Languages lang : langList) {
                languagesList.add(mapLanguage(lang));
            }
        }
        return languagesList;
    }

    /**
     * Each topic is converted by the onboarding mapper's mapTopic, so topic conversion rules live
     * there rather than here.
     */
    private static List<com.galvatro.domain.model.Topic> mapTopics(List<Topic> topicList) {
        List<com.galvatro.domain.model.Topic> topics = null;
        if (topicList != null) {
            topics = new ArrayList<>();
            for (Topic topic : topicList) {
                topics.add(OnBoardingEntityDataMapper.mapTopic(topic));
            }
        }
        return topics;
    }


    /**
     * Only the edit-manager permission is carried over from the manager dashboard entity.
     */
    private static ManagerDashboardValue mapManagerDashboardValue(com.galvatro.model.ManagerDashboardValue managerDashboards) {
        ManagerDashboardValue managerDashboardValue = null;
        if (managerDashboards != null) {
            managerDashboardValue = new ManagerDashboardValue();
            managerDashboardValue.mAllowUserToEditManager = (managerDashboards.mAllowUserToEditManager);
        }
        return managerDashboardValue;
    }

    /**
     * A null list returns null; null elements stay in place as null entries because mapSsoUrl
     * returns null for them.
     */
    private static List<com.galvatro.domain.model.MicroOrgSsoUrl> mapSsoUrls(List<MicroOrgSsoUrl> microOrgSsoUrlList) {
        List<com.galvatro.domain.model.MicroOrgSsoUrl> microOrgSsoUrls = null;
        if (microOrgSsoUrlList != null) {
            microOrgSsoUrls = new ArrayList<>();
            for (MicroOrgSsoUrl ssoUrl : microOrgSsoUrlList) {
                microOrgSsoUrls.add(mapSsoUrl(ssoUrl));
            }
        }
        return microOrgSsoUrls;
    }

    /**
     * Copies the company PIN, URL and origin URL of one micro-org SSO entry.
     */
    private static com.galvatro.domain.model.MicroOrgSsoUrl mapSsoUrl(MicroOrgSsoUrl microOrgSsoUrl) {
        com.galvatro.domain.model.MicroOrgSsoUrl url = null;
        if (microOrgSsoUrl != null) {
            url = new com.galvatro.domain.model.MicroOrgSsoUrl();
            url.companyPIN = microOrgSsoUrl.companyPIN;
            url.url = microOrgSsoUrl.url;
            url.originURL = microOrgSsoUrl.originURL;
        }
        return url;
    }

    /**
     * The argument itself is not null-checked; the caller guards it. The entity headingTitle and
     * subHeadingTitle become titleHeading and subTitleHeading, and a missing configs or
     * skillsScreen block returns null.
     */
    private static MicroServiceSkillsScreen mapSkillsScreen(OnBoardingMicroServiceConfig onBoardingMicroServiceConfig){
        MicroServiceSkillsScreen microServiceSkillsScreen = null;
        if (onBoardingMicroServiceConfig.configs != null && onBoardingMicroServiceConfig.configs.skillsScreen != null) {
            microServiceSkillsScreen = new MicroServiceSkillsScreen();
            microServiceSkillsScreen.titleHeading = onBoardingMicroServiceConfig.configs.skillsScreen.headingTitle;
            microServiceSkillsScreen.subTitleHeading = onBoardingMicroServiceConfig.configs.skillsScreen.subHeadingTitle;
        }
        return microServiceSkillsScreen;
    }

    /**
     * Copies the six onboarding step options one-to-one; null input returns null.
     */
    private static OnBoardingOptions mapOnBoardingOptions(com.galvatro.model.OnBoardingOptions orgOnBoardingOptions) {
        OnBoardingOptions onBoardingOptions = null;
        if (orgOnBoardingOptions != null) {
            onBoardingOptions = new OnBoardingOptions();
            onBoardingOptions.profileSetup = orgOnBoardingOptions.profileSetup;
            onBoardingOptions.addInterests = orgOnBoardingOptions.addInterests;
            onBoardingOptions.addExpertise = orgOnBoardingOptions.addExpertise;
            onBoardingOptions.addAddress = orgOnBoardingOptions.addAddress;
            onBoardingOptions.addAdditionalDetails = orgOnBoardingOptions.addAdditionalDetails;
            onBoardingOptions.addOccupation = orgOnBoardingOptions.addOccupation;
        }
        return onBoardingOptions;
    }

    /**
     * Maps one named config entry and, as a side effect, updates the shared Organization. Most
     * flags are chosen by comparing the entry's name with a constant, ignoring case, and each
     * matching branch overwrites the organization field. Since every entry in the list goes
     * through here, the last matching entry wins for each field.
     */
    private static OrganizationConfig mapOrganizationConfig(com.galvatro.model.OrganizationConfig orgConfig, Organization organization) {
        OrganizationConfig organizationConfig = null;
        if (orgConfig != null) {
            organizationConfig = new OrganizationConfig();
            organizationConfig.id = orgConfig.id;
            organizationConfig.name = orgConfig.name;
            organizationConfig.value = orgConfig.value;
            // Converting the customization also writes the web-derived settings onto the
            // organization when a web block is present.
            com.galvatro.domain.model.OrgCustomizationValue customizationValue = mapCustomizationValue(organization, orgConfig.orgCustomizationValue);
            mapOnBoardingTopicLimit(orgConfig.onBoardingTopicLimit, organization);
            if (orgConfig.taxonomyDomain != null) {
                organization.taxonomyDomain = mapTaxonomyDomain(orgConfig.taxonomyDomain);
            }
            // Mobile config and custom tabs are copied to the organization only when the
            // customization carries a version; without one, these fields keep whatever an earlier
            // entry set.
            if (customizationValue != null) {
                if (customizationValue.version != null) {
                    organization.version = customizationValue.version;
                    organization.mobile = customizationValue.mobile;
                    organization.orgDiscoverCustomTab = customizationValue.orgDiscoverCustomTab;
                    organization.orgFeedCustomTab = customizationValue.orgFeedCustomTab;
                }
                // Default topics and SSO URL details are copied only when present, so an entry
                // without them does not clear values set by earlier entries.
                if (customizationValue.defaults != null) {
                    organization.defaultTopics = customizationValue.defaults;
                }

                if (customizationValue.details != null) {
                    organization.microOrgSsoUrlList = customizationValue.details;
                }
            }

            if (com.galvatro.model.OrgLabelMenuConfig.ORG_CUSTOM_CSS_STYLE.equalsIgnoreCase(orgConfig.name)) {
                organization.searchBoxBackgroundColor = orgConfig.searchBoxBackgroundColor;
                organization.searchBoxTextColor = orgConfig.searchBoxTextColor;
            }

            if (Organization.ORG_CONFIG_ALLOWED_EMAIL_DOMAINS.equalsIgnoreCase(orgConfig.name)) {
                organization.allowedEmailDomains = orgConfig.value;
            }

            // Boolean.parseBoolean gives true only for the text true in any letter case: value
            // TRUE gives true, while yes, 1 or null give false. The same rule applies to every
            // parseBoolean flag in this method.
            if (Organization.ORG_WALLET_ENABLE.equalsIgnoreCase(orgConfig.name)) {
                organization.wallet = Boolean.parseBoolean(orgConfig.value);
            }

            if (Organization.ENABLED_BIA.equalsIgnoreCase(orgConfig.name)) {
                organization.enabledBIA = Boolean.parseBoolean(orgConfig.value);
            }

            if (Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD.equalsIgnoreCase(orgConfig.name)) {
                organization.enableSmartCardPriceField = Boolean.parseBoolean(orgConfig.value);
            }

            if (Organization.SERVE_FS_CONTENT_VIA_AWS_CDN.equalsIgnoreCase(orgConfig.name)) {
                organization.serveFsContentViaAwsCdn = Boolean.parseBoolean(orgConfig.value);
            }
            // If the microservice config exists but lacks the skills screen, mapSkillsScreen
            // returns null and overwrites any screen set by an earlier entry.
            if(orgConfig.onBoardingMicroServiceConfig != null){
                organization.microServiceSkillsScreen = mapSkillsScreen(orgConfig.onBoardingMicroServiceConfig);
            }
            if (orgConfig.managerDashboardValue != null) {
                organization.managerDashboardValue = mapManagerDashboardValue(orgConfig.managerDashboardValue);
            }
            // Stored on the config entry being returned, not on the organization, unlike most
            // values in this method.
            if (orgConfig.headerBackgroundColor != null)
                organizationConfig.headerBackgroundColor = orgConfig.headerBackgroundColor;

            if (com.galvatro.model.OrgLabelMenuConfig.IS_NOTIFICATION_SETTINGS_ALLOW.equalsIgnoreCase(orgConfig.name)) {
                organization.isNotificationSettingsAllow = orgConfig.isNotificationSettingsAllow;
            }

            if (com.galvatro.model.OrgLabelMenuConfig.REPORTING_CONTENT.equalsIgnoreCase(orgConfig.name)) {
                organization.isContentReportingEnabled = orgConfig.isContentReportingEnabled;
            }

            // When the footer options entry has no privacy options, mapPrivacyOptions returns null
            // and the organization field is set to null.
            if (com.galvatro.model.OrgLabelMenuConfig.FOOTER_OPTIONS.equalsIgnoreCase(orgConfig.name)) {
                organization.orgPrivacyOptions = mapPrivacyOptions(orgConfig.orgPrivacyOptions);
            }

            if (com.galvatro.model.OrgLabelMenuConfig.SHOW_CREATOR_IN_CARD.equalsIgnoreCase(orgConfig.name)) {
                organization.showCreatorInCard = orgConfig.showCreatorInCard;
            }

            if (com.galvatro.model.OrgLabelMenuConfig.SHOW_CURATOR_IN_CHANNEL.equalsIgnoreCase(orgConfig.name)) {
                organization.isCuratedViewEnableForChannel = orgConfig.isCuratedViewEnableForChannel;
            }

            if (com.galvatro.model.OrgLabelMenuConfig.CREATE_PRIVATE_CARD_BY_DEFAULT.equalsIgnoreCase(orgConfig.name)) {
                organization.isCreatePrivateCardByDefault = orgConfig.isCreatePrivateCardByDefault;
            }

            if (com.galvatro.model.OrgLabelMenuConfig.ENABLE_SKILL_PASSPORT.equalsIgnoreCase(orgConfig.name)) {
                organization.isEnableSkillPassport = orgConfig.isEnableSkillPassport;
            }

            if (com.galvatro.model.OrgLabelMenuConfig.ENABLE_SELF_SIGN_UP.equalsIgnoreCase(orgConfig.name)) {
                organization.isEnableSelfSignUp = orgConfig.isEnableSelfSignUp;
            }

            if (com.galvatro.model.OrgLabelMenuConfig.HIDE_PROVIDER.equalsIgnoreCase(orgConfig.name)) {
                organization.hideProvider = orgConfig.hideProvider;
            }

            if (com.galvatro.model.OrgLabelMenuConfig.ENABLE_VIDEO_AUTO_PLAY.equalsIgnoreCase(orgConfig.name)) {
                organization.isVideoAutoPlayEnabled = orgConfig.isVideoAutoPlayEnabled;
            }

            if (com.galvatro.model.OrgLabelMenuConfig.CONTENT_TYPE_STANDARDIZATION.equalsIgnoreCase(orgConfig.name)) {
                organization.isContentTypeStandardizationEnable = orgConfig.isContentTypeStandardizationEnable;
            }

            if (com.galvatro.model.OrgLabelMenuConfig.ENABLE_FORCE_SSO.equalsIgnoreCase(orgConfig.name)) {
                organization.isEnableForceSSO = orgConfig.isEnableForceSSO;
            }

            if (Organization.SHOW_RATING.equalsIgnoreCase(orgConfig.name)) {
                organization.isContentRatingEnabled = Boolean.parseBoolean(orgConfig.value);
            }

            if (Organization.MARK_AS_COMPLETE_V2.equalsIgnoreCase(orgConfig.name)) {
                organization.isMarkAsCompleteV2Enabled = Boolean.parseBoolean(orgConfig.value);
            }

            if (Organization.TERMS_OF_SERVICE.equalsIgnoreCase(orgConfig.name)) {
                organization.isTermsOfServiceEnabled = Boolean.parseBoolean(orgConfig.value);
            }

            if (com.galvatro.model.OrgLabelMenuConfig.ORG_DUPLICATE_CARD_CREATION_DISABLED.equalsIgnoreCase(orgConfig.name)) {
                organization.duplicateCardCreationDisabled = orgConfig.duplicateCardCreationDisabled;
            }

            // Matched on the value rather than on the entry name, so any config entry whose value
            // is agora in any letter case sets the live stream provider to that value.
            if ("agora".equalsIgnoreCase(orgConfig.value)) {
                organization.liveStreamProvider = orgConfig.value;
            }
        }
        return organizationConfig;
    }

    /**
     * A null list returns null. Entries are processed in list order, which decides which value
     * wins when several entries write the same organization field. Null entries produce no config
     * and are skipped, so the returned list can be shorter than the input.
     */
    private static List<OrganizationConfig> mapOrganizationConfigs(List<com.galvatro.model.OrganizationConfig> organizationConfigList, Organization org) {
        List<OrganizationConfig> list = null;
        if (organizationConfigList != null) {
            list = new ArrayList<>();
            for (com.galvatro.model.OrganizationConfig config : organizationConfigList) {
                OrganizationConfig orgConfig = mapOrganizationConfig(config, org);
                if (orgConfig != null) {
                    list.add(orgConfig);
                }
            }
        }
        return list;
    }

    /**
     * Maps the four create-menu actions; any of them may be null independently.
     */
    private static OrgCreateMenuConfig mapCreateMenuConfig(com.galvatro.model.OrgCreateMenuConfig orgCreateMenuConfig) {
        OrgCreateMenuConfig menuConfig = null;
        if (orgCreateMenuConfig != null) {
            menuConfig = new OrgCreateMenuConfig();
            menuConfig.livestream = mapLabelMenuConfig(orgCreateMenuConfig.livestream);
            menuConfig.perfectYourPitch = mapLabelMenuConfig(orgCreateMenuConfig.perfectYourPitch);
            menuConfig.createSmartbite = mapLabelMenuConfig(orgCreateMenuConfig.createSmartbite);
            menuConfig.ama = mapLabelMenuConfig(orgCreateMenuConfig.ama);
        }
        return menuConfig;
    }

    /**
     * A null web config or custom-labels block returns null; otherwise each of the five labels is
     * mapped and may be null on its own.
     */
    private static OrgCustomLabels mapCustomLabels(OrgCustomizationWebConfig orgCustomizationWebConfig) {
        OrgCustomLabels orgCustomLabels = null;
        if (orgCustomizationWebConfig != null && orgCustomizationWebConfig.orgCustomLabels != null) {
            orgCustomLabels = new OrgCustomLabels();
            orgCustomLabels.orgCustomLabelExpertise = mapCustomLabel(orgCustomizationWebConfig.orgCustomLabels.orgCustomLabelExpertise);
            orgCustomLabels.orgCustomLabelInterest = mapCustomLabel(orgCustomizationWebConfig.orgCustomLabels.orgCustomLabelInterest);
            orgCustomLabels.orgCustomLabelBeginner = mapCustomLabel(orgCustomizationWebConfig.orgCustomLabels.orgCustomLabelBeginner);
            orgCustomLabels.orgCustomLabelIntermediate = mapCustomLabel(orgCustomizationWebConfig.orgCustomLabels.orgCustomLabelIntermediate);
            orgCustomLabels.orgCustomLabelAdvanced = mapCustomLabel(orgCustomizationWebConfig.orgCustomLabels.orgCustomLabelAdvanced);
        }
        return orgCustomLabels;
    }

    /**
     * A reduced label mapping: only the default label, label and languages are copied, so fields
     * such as visible, index or value stay unassigned, unlike mapLabelMenuConfig.
     */
    private static OrgLabelMenuConfig mapCustomLabel(com.galvatro.model.OrgLabelMenuConfig customLabelConfig) {
        OrgLabelMenuConfig menuConfig = null;
        if (customLabelConfig != null) {
            menuConfig = new OrgLabelMenuConfig();
            menuConfig.defaultLabel = customLabelConfig.defaultLabel;
            menuConfig.label = customLabelConfig.label;
            menuConfig.languages = mapLanguages(customLabelConfig.languagesList);
        }
        return menuConfig;
    }

    /**
     * Builds the domain customization value and, when a web block exists, writes eleven
     * web-derived settings directly onto the organization. Those assignments happen whenever web
     * is present, so a later config entry with a web block replaces all eleven, possibly with null
     * or false, while an entry without one leaves them untouched.
     */
    private static com.galvatro.domain.model.OrgCustomizationValue mapCustomizationValue(Organization organization, OrgCustomizationValue customizationValue) {
        com.galvatro.domain.model.OrgCustomizationValue orgCustomizationValue = null;
        if (customizationValue != null) {
            orgCustomizationValue = new com.galvatro.domain.model.OrgCustomizationValue();
            orgCustomizationValue.version = customizationValue.version;
            orgCustomizationValue.mobile = mapMobileConfig(customizationValue);
            orgCustomizationValue.orgDiscoverCustomTab = mapMobileLabelMenuConfigs(customizationValue.orgDiscoverCustomTab);
            orgCustomizationValue.orgFeedCustomTab = mapMobileLabelMenuConfigs(customizationValue.orgFeedCustomTab);
            orgCustomizationValue.defaults = mapTopics(customizationValue.defaults);
            orgCustomizationValue.details = mapSsoUrls(customizationValue.details);
            // The helpers called in this block that do not check their argument for null rely on
            // this guard.
            if (customizationValue.web != null) {
                organization.mandatoryFieldsConfig = mapMandatoryFieldsConfig(customizationValue.web);
                organization.orgCustomLabels = mapCustomLabels(customizationValue.web);
                organization.messageBelowLogIn = mapMessageBelowLogIn(customizationValue.web);
                organization.pathwayCompletionState = mapPathwayCompletionState(customizationValue.web);
                organization.teamActivityModel = mapTeamActivityModel(customizationValue.web);
                organization.isPathwayBadgeOptionEnabled = isPathwayBadgingEnabled(customizationValue.web);
                organization.isDisableDownloadContent = isDownloadDisabled(customizationValue.web);
                organization.isShareBadgesOnLinkedIn = isLinkedInBadgeSharingEnabled(customizationValue.web);
                organization.teamFieldsConfig = mapPeopleFieldsConfig(customizationValue.web);
                organization.learningQueueConfig = mapLearningQueueConfig(customizationValue.web);
                organization.announcementsConfig = mapAnnouncementsConfig(customizationValue.web);
            }
        }
        return orgCustomizationValue;
    }
}
