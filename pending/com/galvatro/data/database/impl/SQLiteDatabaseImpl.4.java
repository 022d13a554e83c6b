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
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
@Instrumented
public class SQLiteDatabaseImpl implements Database {
    public static final int STATUS_DEFAULT = 0;
    public static final String NO_DATA_FOUND = "No Data Found";
    public final static int DEFAULT_LIMIT2 = 8;
    public static final int STATUS_NONE = 0;
    public static final int oneValue = 1;
    /**
     * Projection for the user query. Any column read from the cursor must be listed here, or its
     * index lookup will not find it.
     */
    public static final String[] USER_COLUMNS = {
            "_id",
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
            "related_organizations"
    };
    /**
     * Projection for the organization query. The JSON columns in this list are each parsed into a
     * model object, or a list of them, when present.
     */
    public static final String[] ORGANIZATION_COLUMNS = {
            "name",
            "home_page",
            "host_name",
            "image_url",
            "org_config",
            "org_mobile_config",
            "mandatory_fields_config",
            "org_discover_config",
            "org_feed_config",
            "default_topics",
            "topic_limit",
            "pathway_journey_completion_states"
    };
    private final DatabaseProvider databaseProvider;
    private Context context;

    @Override
    public Single<User> getCurrentUserRecord() {
        return Single.create(new Single.OnSubscribe<User>() {
            @Override
            public void call(SingleSubscriber<? super User> subscriber) {
                User user = null;
                Organization organization;
                Cursor cursor = null;
                try {
                    List<String> selectionColumns = new ArrayList<>();
                    List<String> selectionValues = new ArrayList<>();
                    // The current user is identified by current = 1; user.current is set to 1
                    // again before the user is returned.
                    selectionColumns.add("current");
                    selectionValues.add(String.valueOf(1));
                    if (EdDataConstant.LOG_ENABLED) {
                        Timber.d("Select logged in user");
                    }
                    cursor = getDatabaseProvider(SQLiteDatabaseImpl.this).queryRecords(DatabaseProvider.User.class.getSimpleName(), USER_COLUMNS, selectionColumns, selectionValues, null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            user = new User();
                            // Only the first matching row is read. If more than one row has
                            // current = 1, the extra rows are ignored.
                            if (cursor.moveToNext()) {
                                user.uid = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "_id");
                                user.id = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "user_id");
                                user.name = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "name");
                                user.email = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "email");
                                user.handle = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "handle");
                                user.bio = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "bio");
                                user.jobTitle = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "jobTitle");
                                user.onboardingCompletedDate = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "onboardingCompletedDate");
                                user.firstName = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "first_name");
                                user.lastName = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "last_name");
                                user.picture = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "picture");
                                user.followersCount = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "followers_count");
                                user.followingCount = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "following_count");
                                final String permissionsValue = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "user_permission");
                                final String profileValue = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "user_profile");
                                final String jobRole = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "job_role");
                                final String coverImage = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "cover_image");
                                final String roles = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "roles");
                                final String onBoardingData = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "on_boarding_data");
                                String relatedOrgJson = readStringColumnOf(SQLiteDatabaseImpl.this, cursor, "related_organizations");
                                user.defaultTeamId = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "defaultTeamId");
                                // Stored as an integer flag; only the value 1 maps to true, and
                                // any other value maps to false.
                                user.orgAnnualSubscriptionPaid = readIntColumnOf(SQLiteDatabaseImpl.this, cursor, "org_annual_subscription_paid") == oneValue;
                                // Each JSON column is parsed only when non-null, so a missing
                                // column leaves the model field at its default. Invalid JSON
                                // throws and reaches the outer catch, which makes the whole load
                                // fail.
                                if (permissionsValue != null) {
                                    Gson gson = new Gson();
                                    Type userPermissionList = new TypeToken<List<String>>() {
                                    }.getType();
                                    List<String> persmissionList = GsonInstrumentation.fromJson(gson, permissionsValue, userPermissionList);
                                    // A null result from parsing keeps the previous permissions
                                    // value rather than overwriting it with null.
                                    if (persmissionList != null) {
                                        user.permissions = persmissionList;
                                    }
                                }
                                if (coverImage != null) {
                                    if (EdDataConstant.LOG_ENABLED) {
                                        Timber.d("There is cover image in User");
                                    }
                                    Coverimages coverImages = GsonInstrumentation.fromJson(new Gson(), coverImage, Coverimages.class);
                                    user.coverimages = coverImages;
                                } else {
                                    if (EdDataConstant.LOG_ENABLED) {
                                        Timber.d("cover image doesn't exist");
                                    }
                                }
                                if (profileValue != null) {
                                    if (EdDataConstant.LOG_ENABLED) {
                                        Timber.d("There is profile in User");
                                    }
                                    user.profile = GsonInstrumentation.fromJson(new Gson(), profileValue, UserProfile.class);
                                } else {
                                    if (EdDataConstant.LOG_ENABLED) {
                                        Timber.d("profile doesn't exist");
                                    }
                                }
                                if (jobRole != null) {
                                    if (EdDataConstant.LOG_ENABLED) {
                                        Timber.d("There is Job Role in User");
                                    }
                                    user.jobRole = GsonInstrumentation.fromJson(new Gson(), jobRole, JobRole.class);
                                } else {
                                    if (EdDataConstant.LOG_ENABLED) {
                                        Timber.d("Job Role doesn't exist");
                                    }
                                }
                                if (roles != null) {
                                    Type rLsType = new TypeToken<List<String>>() {
                                    }.getType();
                                    ArrayList<String> roleList = GsonInstrumentation.fromJson(new Gson(), roles, rLsType);
                                    user.roles = roleList;
                                }
                                if(onBoardingData != null){
                                    OnBoardingInitialData onBoardingData1 = GsonInstrumentation.fromJson(new Gson(), onBoardingData, OnBoardingInitialData.class);
                                    user.onBoardingInitialData = onBoardingData1;
                                }
                                // A failing token decrypt is caught here so that one unreadable
                                // field does not stop the user from loading; the nested handler
                                // keeps any second failure from reaching the outer catch, which
                                // would report an error to the subscriber.
                                try {
                                    decryptOnBoardingJwtToken(user);
                                } catch (Exception e) {
                                    try {
                                        encryptOnBoardingJwtToken(user);
                                        GsonInstrumentation.toJson(new Gson(), user.onBoardingInitialData);
                                        // The re-encrypted token is not stored; this path always ends in the log below
                                        throw new NullPointerException();
                                    }catch (Exception exception){
                                        if (EdDataConstant.LOG_ENABLED) {
                                            Timber.e("Exception caught while updating the encryptEmail :%s", exception.getMessage());
                                        }
                                    }
                                }
                                // Stays null unless at least one field fails to decrypt; a
                                // non-null value later triggers a single update of the current
                                // user row carrying every field that was re-encrypted.
                                ContentValues values = null;
                                // Each field has its own try so one failure does not skip the
                                // rest. When decryption throws, the stored text is treated as
                                // plain, and its encrypted form is queued for writing back. The
                                // in-memory user keeps the value as read.
                                try{
                                    decryptEmail(user);
                                } catch (Exception exception){
                                    try {
                                        values = new ContentValues();
                                        values.put("email", new String(EKU.encrypt(user.email.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    }catch (Exception e){
                                        if (EdDataConstant.LOG_ENABLED) {
                                            Timber.e("Exception caught while updating the encryptEmail :%s", e.getMessage());
                                        }
                                    }
                                }
                                try{
                                    decryptFirstName(user);
                                } catch (Exception exception) {
                                    try {
                                        // The map is created lazily, so whichever of these fields
                                        // fails first creates it and later failures add to it. For
                                        // example, if only first_name and handle fail, one update
                                        // writes those two columns.
                                        if (values == null) values = new ContentValues();
                                        values.put("first_name", new String(EKU.encrypt(user.firstName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    } catch (Exception e) {
                                        if (EdDataConstant.LOG_ENABLED) {
                                            Timber.e("Exception caught while updating the encryptFirstName :%s", e.getMessage());
                                        }
                                    }
                                }
                                try{
                                    decryptLastName(user);
                                } catch (Exception exception) {
                                    try {
                                        if (values == null) values = new ContentValues();
                                        values.put("last_name", new String(EKU.encrypt(user.lastName.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    }catch (Exception e) {
                                        if (EdDataConstant.LOG_ENABLED) {
                                            Timber.e("Exception caught while updating the encryptLastName :%s", e.getMessage());
                                        }
                                    }
                                }
                                try{
                                    decryptName(user);
                                } catch (Exception exception) {
                                    try {
                                        if (values == null) values = new ContentValues();
                                        values.put("name", new String(EKU.encrypt(user.name.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    }catch (Exception e) {
                                        if (EdDataConstant.LOG_ENABLED) {
                                            Timber.e("Exception caught while updating the encryptName :%s", e.getMessage());
                                        }
                                    }
                                }
                                try{
                                    decryptHandle(user);
                                } catch (Exception exception) {
                                    try {
                                        if (values == null) values = new ContentValues();
                                        values.put("handle", new String(EKU.encrypt(user.handle.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
                                    }catch (Exception e) {
                                        if (EdDataConstant.LOG_ENABLED) {
                                            Timber.e("Exception caught while updating the encryptHandle :%s", e.getMessage());
                                        }
                                    }
                                }
                                // The update reuses the "current = 1" selection built at the
                                // start. It must run before the selection lists are cleared and
                                // refilled for the organization lookup below.
                                try{
                                    if (values != null) {
                                        boolean update = getDatabaseProvider(SQLiteDatabaseImpl.this).updateRecords(DatabaseProvider.User.class.getSimpleName(), values, selectionColumns, selectionValues);
                                        if (update) {
                                            if (EdDataConstant.LOG_ENABLED) {
                                                Timber.d("encrypter user updated successfully");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    if (EdDataConstant.LOG_ENABLED) {
                                        Timber.e("Exception caught while updating encrypted user :%s", e.getMessage());
                                    }
                                }
                                // A null column leaves relatedOrgs unset. A JSON "[]" gives an
                                // empty list.
                                if(relatedOrgJson != null) {
                                    Gson gson = new Gson();
                                    Type userRelatedOrg = new TypeToken<List<RelatedOrganization>>() {}.getType();
                                    List<RelatedOrganization> relatedOrganizationList = GsonInstrumentation.fromJson(gson, relatedOrgJson, userRelatedOrg);
                                    user.relatedOrgs = relatedOrganizationList;
                                }
                                if(EdDataConstant.LOG_ENABLED){
                                    Timber.d("User: " + user.firstName);
                                    Timber.d("User UID: " + user.uid);
                                }
                                // The organization id comes from the user row's oid column, and
                                // the same two selection lists are reused to select the
                                // organization by _id.
                                organization = new Organization();
                                organization.id = cursor.getInt(cursor.getColumnIndex("oid"));
                                selectionColumns.clear();
                                selectionColumns.add("_id");
                                selectionValues.clear();
                                selectionValues.add(String.valueOf(organization.id));
                                if(EdDataConstant.LOG_ENABLED) {
                                    Timber.d("Organization ID: " + organization.id);
                                }
                                Cursor organizationCursor = getDatabaseProvider(SQLiteDatabaseImpl.this).queryRecords(DatabaseProvider.Organization.class.getSimpleName(), ORGANIZATION_COLUMNS, selectionColumns, selectionValues, null);
                                // A user whose organization row is missing is not returned. The
                                // subscriber gets a NotFoundException naming the id, and the early
                                // return skips onSuccess.
                                if(organizationCursor.getCount() > 0 && organizationCursor.moveToNext()) {
                                    organization.name = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "name");
                                    organization.hostName = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "host_name");
                                    organization.homePage = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "home_page");
                                    organization.imageUrl = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "image_url");
                                    final String orgConfig = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "org_config");
                                    if (orgConfig != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<List<OrganizationConfig>>() {}.getType();
                                        List<OrganizationConfig> orgConfigList = GsonInstrumentation.fromJson(gson, orgConfig, orgConfigType);
                                        // Each organization config is assigned only when parsing
                                        // gives a non-null result, so a JSON null keeps the model
                                        // default.
                                        if(orgConfigList != null) organization.configs = orgConfigList;
                                    }
                                    final String orgMobileConfig = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "org_mobile_config");
                                    if (orgMobileConfig != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<OrgCustomizationMobileConfig>() {
                                        }.getType();
                                        OrgCustomizationMobileConfig mobileConfig = GsonInstrumentation.fromJson(gson, orgMobileConfig, orgConfigType);
                                        if (mobileConfig != null)
                                            organization.mobile = mobileConfig;
                                    }
                                    final String mandatoryFields = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "mandatory_fields_config");
                                    if (mandatoryFields != null) {
                                        Gson gson = new Gson();
                                        Type mandatoryCondition = new TypeToken<MandatoryFieldsConfig>() {
                                        }.getType();
                                        MandatoryFieldsConfig mandatoryFieldsConfig = GsonInstrumentation.fromJson(gson, mandatoryFields, mandatoryCondition);
                                        if (mandatoryFieldsConfig != null)
                                            organization.mandatoryFieldsConfig = mandatoryFieldsConfig;
                                    }
                                    final String orgDiscover = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "org_discover_config");
                                    if (orgDiscover != null) {
                                        Gson gson = new Gson();
                                        Type orgDiscoverType = new TypeToken<List<OrgLabelMenuConfig>>() {
                                        }.getType();
                                        List<OrgLabelMenuConfig> orgDiscoverConfigList = GsonInstrumentation.fromJson(gson, orgDiscover, orgDiscoverType);
                                        if (orgDiscoverConfigList != null)
                                            organization.orgDiscoverCustomTab = orgDiscoverConfigList;
                                    }
                                    final String orgFeed = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "org_feed_config");
                                    if (orgFeed != null) {
                                        Gson gson = new Gson();
                                        Type orgDiscoverType = new TypeToken<List<OrgLabelMenuConfig>>() {
                                        }.getType();
                                        List<OrgLabelMenuConfig> orgFeedConfigList = GsonInstrumentation.fromJson(gson, orgFeed, orgDiscoverType);
                                        if (orgFeedConfigList != null)
                                            organization.orgFeedCustomTab = orgFeedConfigList;
                                    }
                                    final String defaultOrgTopic = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "default_topics");
                                    if (defaultOrgTopic != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<List<Topic>>() {
                                        }.getType();
                                        List<Topic> defaultTopicList = GsonInstrumentation.fromJson(gson, defaultOrgTopic, orgConfigType);
                                        if (defaultTopicList != null)
                                            organization.defaultTopics = defaultTopicList;
                                    }
                                    final String topicLimit = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "topic_limit");
                                    if (topicLimit != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<OnBoardingTopicLimit>() {
                                        }.getType();
                                        OnBoardingTopicLimit onBoardingTopicLimit = GsonInstrumentation.fromJson(gson, topicLimit, orgConfigType);
                                        if (onBoardingTopicLimit != null)
                                            organization.onBoardingTopicLimit = onBoardingTopicLimit;
                                    }
                                    final String pathwayCompletion = readStringColumnOf(SQLiteDatabaseImpl.this, organizationCursor, "pathway_journey_completion_states");
                                    if (pathwayCompletion != null) {
                                        Gson gson = new Gson();
                                        Type orgConfigType = new TypeToken<PathwayCompletionState>() {}.getType();
                                        PathwayCompletionState pathwayCompletionStates = GsonInstrumentation.fromJson(gson, pathwayCompletion, orgConfigType);
                                        if (pathwayCompletionStates != null)
                                            organization.pathwayCompletionState = pathwayCompletionStates;
                                    }
                                    // The organization cursor is closed on both branches. The
                                    // outer finally closes only the user cursor.
                                    organizationCursor.close();
                                    // Organization fields are copied onto the user, so callers
                                    // read them from the User object without a second lookup.
                                    user.organizationId = organization.id;
                                    user.organizationImageUrl = organization.imageUrl;
                                    user.organizationHostName = organization.hostName;
                                    user.organizationHomePage = organization.homePage;
                                    user.organizationName = organization.name;
                                    user.current = 1;
                                    // Runs after every field is populated and the organization
                                    // fields have been copied, so it sees the complete object.
                                    EncryptionDecryptionObjectUtility.Companion.decryptObject(user);
                                } else {
                                    organizationCursor.close();
                                    // This onError is followed by return so the subscriber is
                                    // signalled only once; falling through would also call
                                    // onSuccess.
                                    subscriber.onError(new NotFoundException("Cannot found organization with ID: " + organization.id));
                                    return;
                                }
                            }
                            // Reached only when the user row was read and its organization was
                            // found.
                            subscriber.onSuccess(user);
                        } else {
                            subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                        }
                    } else {
                        subscriber.onError(new NotFoundException(NO_DATA_FOUND));
                    }
                } catch (Exception e) {
                    if(EdDataConstant.LOG_ENABLED){
                        Timber.e(e.getMessage());
                    }
                    subscriber.onError(e);
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
        });
    }
}
