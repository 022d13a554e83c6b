package com.galvatro.data.database.impl;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.AllowedMediaMimeTypes;
import com.galvatro.domain.model.ManagerDashboardValue;
import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.MicroServiceSkillsScreen;
import com.galvatro.domain.model.OnBoardingOptions;
import com.galvatro.domain.model.OnBoardingTopicLimit;
import com.galvatro.domain.model.OrgCustomLabels;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.OrgPrivacyOptions;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.OrganizationStandardTypes;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.People;
import com.galvatro.domain.model.TaxonomyDomain;
import com.galvatro.domain.model.TeamActivityModel;
import com.galvatro.domain.model.TeamFieldsConfig;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Implementation of Database
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    public static final String NO_DATA_FOUND = "No Data Found";
    public static final int DEFAULT_COUNT = 8;
    public static final int FALSE_VALUE = 0;
    public static final int NO_VALUE = 0;
    public static final int TRUE_VALUE = 1;
    public static final int YES_VALUE = 1;
    public static final String[] USER_COLUMNS = {"_id", "user_id", "name", "email", "handle", "bio", "first_name", "last_name",
            "picture", "oid", "followers_count", "following_count", "user_permission", "user_profile", "cover_image",
            "roles", "on_boarding_data", "defaultTeamId", "org_annual_subscription_paid", "jobTitle",
            "onboardingCompletedDate", "related_organizations"};
    public static final String[] SCRIPT_COLUMNS = {"script_id", "script_title", "script_content", "script_created_date"};
    private Context context;

    /**
     * Builds an Organization from the single row whose _id matches organizationId; the query runs
     * on each subscription and the cursor is closed in the finally block whether reading succeeds
     * or throws.
     */
    @Override
    public Single<Organization> getOrganization(int organizationId) {

        return Single.create(new Single.OnSubscribe<Organization>() {
            @Override
            public void call(SingleSubscriber<? super Organization> subscriber) {
                Cursor cursor = null;
                try {
                    // s1 and s2 are parallel lists handed to the provider query: the entry at each
                    // index in s1 is a column name and the entry at the same index in s2 is its
                    // value, so both lists must grow together.
                    List<String> s1 = new ArrayList<>();
                    List<String> s2 = new ArrayList<>();

                    Organization organization = new Organization();
                    // The id is set before the lookup so the returned object and the not-found
                    // message both carry the requested id.
                    organization.id = organizationId;

                    s1.add("_id");
                    s2.add(String.valueOf(organization.id));

                    // Logging is gated on hasLoadedSettings, so nothing is written to the log
                    // before settings are loaded.
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.d("Organization ID: " + String.valueOf(organization.id));
                    }
                    cursor = getDatabaseProvider().query(DatabaseProvider.Organization.class.getSimpleName(),
                            null, s1, s2, null);

                    // Only the first matching row is read; any further rows with the same _id are
                    // ignored.
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                        organization.bannerUrl = readStringColumnOf(cursor, "banner_url");
                        organization.description = readStringColumnOf(cursor, "description");
                        organization.homePage = readStringColumnOf(cursor, "home_page");
                        organization.hostName = readStringColumnOf(cursor, "host_name");
                        organization.name = readStringColumnOf(cursor, "name");
                        organization.imageUrl = readStringColumnOf(cursor, "image_url");
                        organization.coBrandingLogo = readStringColumnOf(cursor, "cobrandlogo");
                        organization.customDomain = readStringColumnOf(cursor, "custom_domain");
                        // Integer flag columns count as true only when they hold exactly 1; 0, any
                        // other number, or a value read from a missing column all become false.
                        organization.memberPay = (readIntColumnOf(cursor, "memberPay") == 1);
                        organization.isContentReportingEnabled = readIntColumnOf(cursor, "isContentReportingEnabled") == 1;
                        organization.showCreatorInCard = readIntColumnOf(cursor, "showCreatorInCard") == 1;
                        organization.isCuratedViewEnableForChannel = readIntColumnOf(cursor, "isCuratedViewEnableForChannel") == 1;
                        organization.isCreatePrivateCardByDefault = readIntColumnOf(cursor, "isCreatePrivateCardByDefault") == 1;
                        organization.isEnableSkillPassport = readIntColumnOf(cursor, "isEnableSkillPassport") == 1;
                        // These flags go through readBooleanColumnOf rather than an == 1
                        // comparison; their conversion rules belong to that helper.
                        organization.wallet = readBooleanColumnOf(cursor, "wallet");
                        organization.enableSmartCardPriceField = readBooleanColumnOf(cursor, "enableSmartCardPriceField");
                        organization.hideProvider = readBooleanColumnOf(cursor, "hide_provider");
                        organization.isVideoAutoPlayEnabled = readIntColumnOf(cursor, "enable_video_auto_play") == 1;
                        organization.enabledBIA = readBooleanColumnOf(cursor, "enabled_bia");
                        organization.isContentRatingEnabled = readBooleanColumnOf(cursor, "is_content_rating_enabled");
                        organization.isPathwayBadgeOptionEnabled = readBooleanColumnOf(cursor, "isPathwayBadgeOptionEnabled");
                        organization.isContentTypeStandardizationEnable = readBooleanColumnOf(cursor, "content_type_standardization");
                        organization.isEnableSelfSignUp = readIntColumnOf(cursor, "self_sign_up") == 1;
                        organization.isEnableForceSSO = readIntColumnOf(cursor, "force_sso") == 1;
                        organization.isShareBadgesOnLinkedIn = readIntColumnOf(cursor, "is_share_badges_on_linkedIn") == 1;
                        organization.isMarkAsCompleteV2Enabled = readBooleanColumnOf(cursor, "is_mark_as_complete_v2_enabled");
                        organization.isTermsOfServiceEnabled = readBooleanColumnOf(cursor, "is_terms_of_service_enabled");
                        organization.eclUrl = readStringColumnOf(cursor, "ecl_url");
                        organization.duplicateCardCreationDisabled = readIntColumnOf(cursor, "duplicate_card_creation_disabled") == 1;
                        organization.liveStreamProvider = readStringColumnOf(cursor, "livestream_provider");
                        organization.isNotificationSettingsAllow =  readIntColumnOf(cursor, "is_notification_settings_allow") == 1;
                        organization.searchBoxBackgroundColor = readStringColumnOf(cursor, "search_box_background_color");
                        organization.searchBoxTextColor = readStringColumnOf(cursor, "search_box_text_color");
                        organization.serveFsContentViaAwsCdn = readIntColumnOf(cursor, "serve_fs_content_via_aws_cdn") == 1;

                        // Each JSON column below is parsed only when it is non-null, so a null
                        // column leaves the field at whatever Organization's constructor set. The
                        // column name here does not match the field it fills; the stored key must
                        // stay "is_navigation_people_feature_enabled".
                        String jsonString = readStringColumnOf(cursor, "is_navigation_people_feature_enabled");
                        if (jsonString != null) {
                            // A new Gson instance is built for every column, and each call goes
                            // through GsonInstrumentation. Malformed JSON throws, which skips the
                            // rest of the row and reaches the catch block below.
                            organization.teamFieldsConfig = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<TeamFieldsConfig>() {
                            }.getType());
                        }

                        jsonString = readStringColumnOf(cursor, "readable_card_types");

                        if (jsonString != null) {
                            List<String> stringList = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<List<String>>() {
                            }.getType());
                            // Gson can return null, for example when the stored text is the JSON
                            // literal null. The null check keeps the existing default list instead
                            // of overwriting it with null.
                            if (stringList != null) {
                                organization.readableCardTypes = stringList;
                            }
                        }
                        jsonString = readStringColumnOf(cursor, "readable_standard_card_types");

                        if (jsonString != null) {
                            List<OrganizationStandardTypes> stringList = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<List<OrganizationStandardTypes>>() {
                            }.getType());
                            if (stringList != null) {
                                organization.organizationStandardTypes = stringList;
                            }
                        }
                        jsonString = readStringColumnOf(cursor, "group_feed_config");
                        if (jsonString != null) {
                            organization.teamActivityModel = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<TeamActivityModel>() {
                            }.getType());
                        }

                        // learning_queue is parsed into the same TeamFieldsConfig type as the
                        // people feature column, so both stored JSON shapes must fit that class.
                        jsonString = readStringColumnOf(cursor, "learning_queue");
                        if (jsonString != null) {
                            organization.learningQueueConfig = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<TeamFieldsConfig>() {
                            }.getType());
                        }

                        jsonString = readStringColumnOf(cursor, "org_config");
                        if (jsonString != null) {
                            List<OrganizationConfig> configList = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<List<OrganizationConfig>>() {
                            }.getType());
                            if (configList != null) {
                                organization.configs = configList;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "org_mobile_config");
                        if (jsonString != null) {
                            OrgCustomizationMobileConfig customizationMobileConfig = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<OrgCustomizationMobileConfig>() {
                            }.getType());
                            if (customizationMobileConfig != null) {
                                organization.mobile = customizationMobileConfig;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "mandatory_fields_config");
                        if (jsonString != null) {
                            MandatoryFieldsConfig mandatoryFieldsConfig = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<MandatoryFieldsConfig>() {}.getType());
                            if (mandatoryFieldsConfig != null) {
                                organization.mandatoryFieldsConfig = mandatoryFieldsConfig;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "custom_label_fields_config");
                        if (jsonString != null) {
                            OrgCustomLabels orgCustomLabels = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<OrgCustomLabels>() {}.getType());
                            if (orgCustomLabels != null) {
                                organization.orgCustomLabels = orgCustomLabels;
                            }
                        }

                        // message_below_login is parsed as one OrgLabelMenuConfig, while the
                        // discover and feed columns below are parsed as lists of the same type.
                        jsonString = readStringColumnOf(cursor, "message_below_login");
                        if (jsonString != null) {
                            OrgLabelMenuConfig orgLabelMenuConfig = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<OrgLabelMenuConfig>() {}.getType());
                            if (orgLabelMenuConfig != null) {
                                organization.messageBelowLogIn = orgLabelMenuConfig;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "org_discover_config");
                        if (jsonString != null) {
                            List<OrgLabelMenuConfig> orgLabelMenuConfigs = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<List<OrgLabelMenuConfig>>() {}.getType());
                            if (orgLabelMenuConfigs != null) {
                                organization.orgDiscoverCustomTab = orgLabelMenuConfigs;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "org_feed_config");
                        if (jsonString != null) {
                            List<OrgLabelMenuConfig> orgLabelMenuConfigs = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<List<OrgLabelMenuConfig>>() {}.getType());
                            if (orgLabelMenuConfigs != null) {
                                organization.orgFeedCustomTab = orgLabelMenuConfigs;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "default_topics");
                        if (jsonString != null) {
                            List<Topic> defaultTopics = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<List<Topic>>() {}.getType());
                            if (defaultTopics != null) {
                                organization.defaultTopics = defaultTopics;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "topic_limit");
                        if (jsonString != null) {
                            OnBoardingTopicLimit onBoardingTopicLimit = GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<OnBoardingTopicLimit>() {}.getType());
                            if (onBoardingTopicLimit != null) {
                                organization.onBoardingTopicLimit = onBoardingTopicLimit;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "pathway_journey_completion_states");
                        if (jsonString != null) {
                            PathwayCompletionState completionState =  GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<PathwayCompletionState>() {}.getType());
                            if (completionState != null) {
                                organization.pathwayCompletionState = completionState;
                            }
                        }

                        jsonString = readStringColumnOf(cursor, "taxonomy_domain");
                        if (jsonString != null) {
                            TaxonomyDomain taxonomyDomain =  GsonInstrumentation.fromJson(new Gson(), jsonString,
                                    new TypeToken<TaxonomyDomain>() {}.getType());
                            if (taxonomyDomain != null) {
                                organization.taxonomyDomain = taxonomyDomain;
                            }
                        }

                        // Unlike the guarded fields above, the four columns from onboardingoptions
                        // through manager_dashboard_config and the allowedMediaMimeTypes column
                        // assign Gson's result directly. A stored JSON null therefore sets the
                        // field to null.
                        jsonString = readStringColumnOf(cursor, "onboardingoptions");

                        if (jsonString != null) {
                            organization.onBoardingOptions = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<OnBoardingOptions>() {
                            }.getType());
                        }


                        jsonString = readStringColumnOf(cursor, "microskills");
                        if (jsonString != null) {
                            organization.microServiceSkillsScreen = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<MicroServiceSkillsScreen>() {
                            }.getType());
                        }
                        jsonString = readStringColumnOf(cursor, "orgprivacyoptions");
                        if (jsonString != null) {
                            organization.orgPrivacyOptions = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<OrgPrivacyOptions>() {
                            }.getType());
                        }
                        jsonString = readStringColumnOf(cursor, "manager_dashboard_config");
                        if (jsonString != null) {
                            organization.managerDashboardValue = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<ManagerDashboardValue>() {
                            }.getType());
                        }
                        jsonString = readStringColumnOf(cursor, "allowedMediaMimeTypes");
                        if (jsonString != null) {
                            organization.allowedMediaMimeTypes = GsonInstrumentation.fromJson(new Gson(), jsonString, new TypeToken<AllowedMediaMimeTypes>() {
                            }.getType());
                        }
                    } else {
                        subscriber.onError(new NotFoundException("Cannot found organization with ID: " + organization.id));
                    }

                    subscriber.c(organization);
                } catch (Exception ex) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(ex.getMessage());
                    }
                    subscriber.onError(ex);

                } finally {
                    // The cursor is closed on every path, including the not-found branch and
                    // exceptions.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    /**
     * Emits one People page for teamId, using offset and limit for paging. Each row's first column
     * holds a complete User serialised as JSON.
     */
    @Override
    public Observable<People> getPeople(int teamId, int offset, int limit) {
        return Observable.create(new Observable.OnSubscribe<People>() {
            @Override
            public void call(Subscriber<? super People> subscriber) {
                Cursor cursor = null;
                try {

                    // A teamId of zero or below never reaches the database.
                    if (teamId <= 0) {
                        subscriber.onNext(null);
                        return;
                    }
                    // Paging is passed straight through to the provider, so for example offset 8
                    // with limit 8 asks the provider for the second page of eight users.
                    cursor = getDatabaseProvider().getTeamUsers(teamId, offset, limit);
                    // users stays null, not an empty list, when the cursor is null or has no rows,
                    // so callers must treat a null users list as "no members".
                    List<User> users = null;
                    if (cursor != null && cursor.getCount() > 0) {
                        users = new ArrayList<>();
                        while (cursor.moveToNext()) {
                            String data = cursor.getString(0);
                            // Each row is parsed with its own Gson instance. A malformed row
                            // throws, aborts the whole page and reaches the catch block; rows
                            // parsed before it are not emitted.
                            User user = GsonInstrumentation.fromJson(new Gson(), data, User.class);
                            users.add(user);
                        }
                    }
                    People people = new People();
                    people.users = users;
                    subscriber.onNext(people);
                    subscriber.onCompleted();

                } catch (Exception ex) {
                    if (EdDataConstant.hasLoadedSettings) {
                        Timber.e(ex.getMessage());
                    }
                    subscriber.onError(ex);

                } finally {
                    // Closing happens in finally, so the cursor is released on success, on error
                    // and on the early return for invalid team ids.
                    if (cursor != null) {
                        cursor.close();
                    }

                }
            }
        });
    }
}
