package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Coverimages;
import com.galvatro.domain.model.JobRole;
import com.galvatro.domain.model.MandatoryFieldsConfig;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OnBoardingTopicLimit;
import com.galvatro.domain.model.OrgCustomizationMobileConfig;
import com.galvatro.domain.model.OrgLabelMenuConfig;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.PathwayCompletionState;
import com.galvatro.domain.model.RelatedOrganization;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.util.EKU;
import com.galvatro.domain.util.EncryptionDecryptionObjectUtility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;

import timber.log.Timber;

/**
 * Database implementation over DatabaseProvider. It reads a user row together with its
 * organization row and maps JSON text columns into model objects with Gson.
 */
@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {

    /**
     * Message of the NotFoundException raised when the user query gives no cursor or no rows.
     */
    public static final String NO_DATA_FOUND = "No Data Found";

    private final DatabaseProvider databaseProvider;
    public final static int DEFAULT_LIMIT2 = 8;
    /**
     * Integer encoding of booleans in stored columns: 0 is false and 1 is true.
     */
    public static final int INT_FALSE = 0;
    public static final int INT_TRUE = 1;
    /**
     * Projection for the User table. Every name read from the user cursor is looked up by column
     * name, so it must be listed here to be found.
     */
    public static final String[] USER_COLUMNS = {"_id",
            "user_id",
            "name",
            "email",
            "handle",
            "bio",
            "first_name",
            "last_name",
            "picture",
            "oid",
            "followers_count",
            "following_count",
            "user_permission",
            "user_profile",
            "cover_image",
            "roles",
            "on_boarding_data",
            "defaultTeamId",
            "org_annual_subscription_paid",
            "jobTitle",
            "onboardingCompletedDate",
            "related_organizations"};
    /**
     * Projection for the Organization table, used by the second query in getUserById.
     */
    public static final String[] ORGANIZATION_COLUMNS = {"name", "home_page", "host_name", "image_url", "org_config", "org_mobile_config", "mandatory_fields_config", "org_discover_config", "org_feed_config", "default_topics", "topic_limit", "pathway_journey_completion_states"};
    private Context context;


    /**
     * Emits the user whose "user_id" equals id, joined with its organization through the "oid"
     * column. Stored fields that fail to decrypt are encrypted and written back to the same row.
     * Emits NotFoundException when the user or the organization row is missing, and emits any
     * other exception thrown while reading as is.
     */
    @Override
    public Single<User> getUserById(final int id) {
        // The body runs again on every subscription, so each subscriber triggers its own query and
        // any write-back.
        return Single.create(singleSubscriber -> {
            Cursor cursor = null;

            try {
                List<String> conditionColumns = new ArrayList<>();
                List<String> conditionValues = new ArrayList<>();

                // These two lists are the WHERE clause for both the user query and the later
                // update. They are cleared and reused for the organization query only after the
                // update has run, so that reordering must not move the update past them.
                conditionColumns.add("user_id");
                conditionValues.add(String.valueOf(id));

                cursor = getDatabaseProvider().queryRecords(DatabaseProvider.User.class.getSimpleName(), USER_COLUMNS, conditionColumns, conditionValues, null);

                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        User user = new User();

                        // Only the first matching row is read. Any further rows with the same
                        // user_id are ignored.
                        if (cursor.moveToNext()) {
                            user.uid = readIntColumnOf(cursor, "_id");
                            user.id = readIntColumnOf(cursor, "user_id");
                            user.name = readStringColumnOf(cursor, "name");
                            user.email = readStringColumnOf(cursor, "email");
                            user.handle = readStringColumnOf(cursor, "handle");
                            user.bio = readStringColumnOf(cursor, "bio");
                            user.jobTitle = readStringColumnOf(cursor, "jobTitle");
                            user.onboardingCompletedDate = readStringColumnOf(cursor, "onboardingCompletedDate");
                            user.firstName = readStringColumnOf(cursor, "first_name");
                            user.lastName = readStringColumnOf(cursor, "last_name");
                            user.picture = readStringColumnOf(cursor, "picture");
                            user.followersCount = readIntColumnOf(cursor, "followers_count");
                            user.followingCount = readIntColumnOf(cursor, "following_count");
                            String userPermission = readStringColumnOf(cursor,"user_permission");
                            String userProfile = readStringColumnOf(cursor, "user_profile");
                            String jobRole = readStringColumnOf(cursor, "job_role");
                            String coverImages = readStringColumnOf(cursor,"cover_image");
                            String roles = readStringColumnOf(cursor,"roles");
                            String onBoardingData = readStringColumnOf(cursor, "on_boarding_data");
                            String relatedOrganizationFromDb = readStringColumnOf(cursor,"related_organizations");
                            user.defaultTeamId = readIntColumnOf(cursor, "defaultTeamId");
                            // The flag is stored as an integer, and only the value 1 counts as
                            // paid.
                            user.orgAnnualSubscriptionPaid = readIntColumnOf(cursor, "org_annual_subscription_paid") == 1;

                            if (userPermission != null) {
                                // Gson returns null for JSON "null", so the existing permissions
                                // stay in place in that case.
                                List<String> userPermissions = GsonInstrumentation.fromJson(new Gson(), userPermission, new TypeToken<List<String>>() {
                                }.getType());

                                if (userPermissions != null) {
                                    user.permissions = userPermissions;
                                }

                            }

                            if (coverImages != null) {
                                user.coverimages = GsonInstrumentation.fromJson(new Gson(), coverImages, Coverimages.class);

                            }
                            else {
                                // Every log call is gated on this flag, so nothing is logged
                                // before settings have loaded.
                                if(EdDataConstant.hasLoadedSettings){
                                    Timber.d("cover image doesn't exist");
                                }
                            }

                            if (userProfile != null) {
                                user.profile = GsonInstrumentation.fromJson(new Gson(), userProfile, UserProfile.class);
                            
                            }
                            else {
                                if(EdDataConstant.hasLoadedSettings){
                                    Timber.d("profile doesn't exist");
                                }
                            }
                            if(jobRole != null){
                                user.jobRole = GsonInstrumentation.fromJson(new Gson(), jobRole, JobRole.class);
                            }else {
                                if(EdDataConstant.hasLoadedSettings){
                                    Timber.d("Job Role doesn't exist");
                                }
                            }

                            if (roles != null) {
                                List<String> userRoles = GsonInstrumentation.fromJson(new Gson(), roles, new TypeToken<List<String>>() {}.getType());

                                // The cast relies on Gson building an ArrayList for a List type.
                                user.roles = (ArrayList<String>) userRoles;

                            }

                            if (onBoardingData != null) {
                                OnBoardingInitialData onBoardingInitialData = GsonInstrumentation.fromJson(new Gson(), onBoardingData, OnBoardingInitialData.class);
                                user.onBoardingInitialData = onBoardingInitialData;
                            }

                            // A failure to decrypt is taken to mean the token is still stored
                            // unencrypted. The fallback encrypts it, but it never reaches the
                            // database.
                            try{
                                decryptOnBoardingJwtToken(user);

                            }catch (Exception e){
                                try {
                                    encryptOnBoardingJwtToken(user);
                                    String encrypteOnboardingData = GsonInstrumentation.toJson(new Gson(), user.onBoardingInitialData);
                                    // Not stored: this path always ends in the catch below
                                    throw new NullPointerException();
                                } catch (Exception e1) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptEmail :%s", e1.getMessage());
                                    }
                                }

                            }

                            //Encrypting the User Email id for the existing user , once it will be updated no need to go through below flow.
                            ContentValues userUpdatedValues = null;
                            // If the email fails to decrypt, it is treated as plain text. Its
                            // encrypted form is queued for write-back so later reads can decrypt
                            // it.
                            try {
                                decryptEmail(user);

                            } catch (Exception e2) {
                                try {
                                    // The ContentValues is created only when a field needs
                                    // re-encrypting. A null value later means no update is issued.
                                    userUpdatedValues = new ContentValues();
                                    // The ciphertext bytes are stored as a UTF-8 String. If
                                    // encryption throws, for example because the email is null,
                                    // the failure is only logged and the column is left out.
                                    userUpdatedValues.put("email", new String(EKU.encrypt(user.email.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptEmail :%s", e.getMessage());
                                    }                                }
                            }


                            try {
                                decryptFirstName(user);
                            } catch (Exception ignore) {
                                // The bundle is shared with the other fields, so it is created
                                // here only if an earlier field did not already create it.
                                if (userUpdatedValues == null) {
                                    userUpdatedValues = new ContentValues();
                                }
                                try {
                                    userUpdatedValues.put("first_name", new String(EKU.encrypt(user.firstName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptFirstName :%s", e.getMessage());
                                    }
                                }
                            }


                            // This follows the same pattern as first_name: a failed decrypt means
                            // plain text, and the encrypted value is queued for the single update
                            // below.
                            try {
                                decryptLastName(user);

                            } catch (Exception ignore) {
                                if (userUpdatedValues == null) {
                                    userUpdatedValues = new ContentValues();
                                }
                                try {
                                    userUpdatedValues.put("last_name", new String(EKU.encrypt(user.lastName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptLastName :%s", e.getMessage());
                                    }
                                }
                            }


                            // This is the same rule as above, applied to the "name" column.
                            try {
                                decryptName(user);
                            } catch (Exception ignore) {
                                if (userUpdatedValues == null) {
                                    userUpdatedValues = new ContentValues();
                                }
                                try {
                                    userUpdatedValues.put("name", new String(EKU.encrypt(user.name.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));

                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptName :%s", e.getMessage());
                                    }
                                }

                            }

                            // This is the same rule as above, applied to the "handle" column.
                            try {
                                decryptHandle(user);
                            } catch (Exception ignore) {
                                if (userUpdatedValues == null) {
                                    userUpdatedValues = new ContentValues();
                                }
                                try {
                                    userUpdatedValues.put("handle", new String(EKU.encrypt(user.handle.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating the encryptHandle :%s", e.getMessage());
                                    }
                                }

                            }

                            // All queued columns go out in one update on the same user_id
                            // condition. If the update fails, the failure is logged and the user
                            // is still returned.
                            if (userUpdatedValues != null) {
                                try {
                                    // This uses conditionColumns and conditionValues while they
                                    // still hold user_id = id.
                                    boolean isUpdated = getDatabaseProvider().updateRecords(DatabaseProvider.User.class.getSimpleName(), userUpdatedValues, conditionColumns, conditionValues);
                                    if (isUpdated) {
                                        if(EdDataConstant.hasLoadedSettings){
                                            Timber.d("encrypter user updated successfully");
                                        }
                                    }
                                } catch (Exception e) {
                                    if(EdDataConstant.hasLoadedSettings){
                                        Timber.e("Exception caught while updating encrypted user :%s", e.getMessage());
                                    }
                                }
                            }

                            if (relatedOrganizationFromDb != null) {
                                // A null parse result leaves relatedOrgs null.
                                List<RelatedOrganization> relatedOrganizations = GsonInstrumentation.fromJson(new Gson(), relatedOrganizationFromDb, new TypeToken<List<RelatedOrganization>>() {}.getType());
                                user.relatedOrgs= (List<RelatedOrganization>) relatedOrganizations;
                            }
                            if(EdDataConstant.hasLoadedSettings){
                                Timber.d("User: " + user.firstName);
                                Timber.d("User UID: " + user.uid);
                            }

                            // Only the id is taken from the user row. The other organization
                            // fields come from the Organization table.
                            Organization organization = new Organization();
                            // This reads "oid" directly through getColumnIndex instead of the read
                            // helpers.
                            organization.id = cursor.getInt(cursor.getColumnIndex("oid"));

                            // The condition lists are reused for the organization lookup by
                            // primary key. This is safe only because the user update above has
                            // already completed.
                            conditionColumns.clear();
                            conditionColumns.add("_id");

                            conditionValues.clear();
                            conditionValues.add(String.valueOf(organization.id));
                            if(EdDataConstant.hasLoadedSettings){
                                Timber.d("Organization ID: " + organization.id);
                            }
                            // The result is dereferenced without a null check, unlike the user
                            // cursor. A thrown exception here reaches the outer catch and is
                            // emitted as an error.
                            Cursor organizationCursor = getDatabaseProvider().queryRecords(DatabaseProvider.Organization.class.getSimpleName(), ORGANIZATION_COLUMNS, conditionColumns, conditionValues, null);

                            // If no organization row exists, the whole read fails. A user is never
                            // emitted without its organization.
                            if (organizationCursor.getCount() > 0 && organizationCursor.moveToNext()) {
                                organization.name = readStringColumnOf(organizationCursor, "name");
                                organization.hostName = readStringColumnOf(organizationCursor, "host_name");
                                organization.homePage = readStringColumnOf(organizationCursor, "home_page");
                                organization.imageUrl = readStringColumnOf(organizationCursor, "image_url");

                                String configs = readStringColumnOf(organizationCursor, "org_config");
                                if (configs != null) {
                                    // For each JSON column below, a null column or a null parse
                                    // result leaves the field at its default value. Malformed JSON
                                    // throws, and the outer catch emits it.
                                    List<OrganizationConfig> configList = GsonInstrumentation.fromJson(new Gson(), configs, new TypeToken<List<OrganizationConfig>>() {
                                    }.getType());
                                    if (configList != null) {
                                        organization.configs = configList;
                                    }
                                }

                                String mobileCustomization = readStringColumnOf(organizationCursor, "org_mobile_config");
                                if (mobileCustomization != null) {
                                    OrgCustomizationMobileConfig orgCustomizationMobileConfig = GsonInstrumentation.fromJson(new Gson(), mobileCustomization, new TypeToken<OrgCustomizationMobileConfig>() {
                                    }.getType());
                                    if (orgCustomizationMobileConfig != null) {
                                        organization.mobile = orgCustomizationMobileConfig;
                                    }
                                }

                                String mandatoryFieldsConfig = readStringColumnOf(organizationCursor, "mandatory_fields_config");
                                if (mandatoryFieldsConfig != null) {
                                    MandatoryFieldsConfig orgMandatoyFieldConfig = GsonInstrumentation.fromJson(new Gson(), mandatoryFieldsConfig, new TypeToken<MandatoryFieldsConfig>() {
                                    }.getType());
                                    if (orgMandatoyFieldConfig != null) {
                                        organization.mandatoryFieldsConfig = orgMandatoyFieldConfig;
                                    }
                                }
                                String orgDiscoverCustomTab = readStringColumnOf(organizationCursor, "org_discover_config");
                                if (orgDiscoverCustomTab != null) {
                                    List<OrgLabelMenuConfig> menuConfigs = GsonInstrumentation.fromJson(new Gson(), orgDiscoverCustomTab, new TypeToken<List<OrgLabelMenuConfig>>() {
                                    }.getType());
                                    if (menuConfigs != null) {
                                        organization.orgDiscoverCustomTab = menuConfigs;
                                    }
                                }

                                String orgFeedCustomTab = readStringColumnOf(organizationCursor, "org_feed_config");
                                if (orgFeedCustomTab != null) {
                                    List<OrgLabelMenuConfig> menuConfigs = GsonInstrumentation.fromJson(new Gson(), orgFeedCustomTab, new TypeToken<List<OrgLabelMenuConfig>>() {
                                    }.getType());
                                    if (menuConfigs != null) {
                                        organization.orgFeedCustomTab = menuConfigs;
                                    }
                                }


                                String defaultTopics = readStringColumnOf(organizationCursor, "default_topics");

                                if (defaultTopics != null) {
                                    List<Topic> topicsList = GsonInstrumentation.fromJson(new Gson(), defaultTopics, new TypeToken<List<Topic>>() {
                                    }.getType());
                                    if (topicsList != null) {
                                        organization.defaultTopics = topicsList;
                                    }
                                }


                                String onBoardingTopicLimit = readStringColumnOf(organizationCursor, "topic_limit");
                                if (onBoardingTopicLimit != null) {
                                    OnBoardingTopicLimit onBoardingTopicLimit1 = GsonInstrumentation.fromJson(new Gson(), onBoardingTopicLimit, new TypeToken<OnBoardingTopicLimit>() {
                                    }.getType());
                                    if (onBoardingTopicLimit1 != null) {
                                        organization.onBoardingTopicLimit = onBoardingTopicLimit1;
                                    }
                                }
                                String pathwayJourneyCompletionCards = readStringColumnOf(organizationCursor,"pathway_journey_completion_states");

                                if (pathwayJourneyCompletionCards != null) {
                                    PathwayCompletionState pathwayCompletionState = GsonInstrumentation.fromJson(new Gson(), pathwayJourneyCompletionCards,new TypeToken<PathwayCompletionState>() {
                                    }.getType());
                                    if (pathwayCompletionState != null) {
                                        organization.pathwayCompletionState = pathwayCompletionState;
                                    }
                                }

                                // The organization cursor is closed on both branches. The user
                                // cursor is closed in the finally block.
                                organizationCursor.close();
                                // These copy organization fields onto the user so that callers
                                // need only the User object.
                                user.organizationId = organization.id;
                                user.organizationImageUrl = organization.imageUrl;
                                user.organizationHostName = organization.hostName;
                                user.organizationHomePage = organization.homePage;
                                user.organizationName = organization.name;
                                // A user returned from this read is always marked current (1).
                                user.current = 1;

                                // Decryption of the user's stored fields runs last, after the
                                // write-back and the organization mapping.
                                EncryptionDecryptionObjectUtility.Companion.decryptUser(user);
                            } else {
                                organizationCursor.close();
                                singleSubscriber.onError(new NotFoundException("Cannot found organization with ID: " + organization.id));
                                // The return skips onSuccess below. The finally block still closes
                                // the user cursor.
                                return;
                            }
                        }
                        // This is reached only after the organization was found, because the other
                        // branch returns early.
                        singleSubscriber.onSuccess(user);
                    } else {
                        // A cursor with zero rows is reported the same way as a null cursor.
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } else {
                    singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                }
            } catch (Exception e) {
                if(EdDataConstant.hasLoadedSettings){
                    Timber.e(e.getMessage());
                }
                // Any exception from querying, Gson parsing or cursor access fails the Single, and
                // no partial user is emitted.
                singleSubscriber.onError(e);
            } finally {
                // The user cursor is closed on every path, including early return and error.
                if (cursor != null) {
                    cursor.close();
                }
            }
        });
    }

}
