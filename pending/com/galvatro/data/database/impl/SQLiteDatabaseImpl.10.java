package com.galvatro.data.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.DatabaseProvider;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.util.EKU;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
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

    /**
     * Message carried by the NotFoundException that saveCache emits when it has nothing to write.
     */
    public static final String NO_DATA_FOUND = "No Data Found";
    public static final String[] USER_COLUMNS = new String[]{"_id", "user_id", "name", "email", "handle", "bio",
            "first_name", "last_name", "picture", "oid", "followers_count", "following_count", "user_permission", "user_profile", "cover_image",
            "roles","on_boarding_data", "defaultTeamId", "org_annual_subscription_paid", "jobTitle", "onboardingCompletedDate", "related_organizations"};

    private final DatabaseProvider databaseProvider;

    private Context context;

    public static final int ONE = 1;
    public static final int DEFAULT_LIMIT2 = 8;
    public static final int STATUS_NONE = 0;
    public static final int oneValue = 1;


    // Removes all locally stored rows of the given user and organization.
    // The deletions are chained, so the first failing one stops the rest.
    @Override
    public Boolean isFollowing(int userId, int orgId) {
        String sUserId = String.valueOf(userId);
        String sOrgId = String.valueOf(orgId);

        // Each delete runs only if every earlier one returned true, because && short-circuits. The
        // user, cache and organization rows go first, and one failing delete leaves all later
        // tables untouched.
        boolean isDeleted = databaseProvider.deleteRecord(DatabaseProvider.User.class.getSimpleName(), "_id", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Cache.class.getSimpleName(), "oid", sOrgId)
                && databaseProvider.deleteRecord(DatabaseProvider.Organization.class.getSimpleName(), "_id", sOrgId)
                && databaseProvider.deleteRecord(DatabaseProvider.Notification.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.CardComment.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Channel.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Course.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.CourseInfo.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Card.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.ForumPost.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PostComment.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.EdCaster.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.FollowingUser.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.FollowerUser.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PathwaySmartBite.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserSmartBiteScoreInfo.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.LeaderBoard.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserAssignment.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserTeamActivityListItem.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.EdBotChatRecord.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PromotionalCourse.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PremiumContent.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserIntrestTopic.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.Group.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.GroupMember.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.CourseCompleted.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.AllBadge.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.CardBadge.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.ClcBadge.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.ContinuousLearningCredit.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PWCRecord.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.TeamFeedComment.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.UserSkillsPassportInfo.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.OfflineContent.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.PYPScript.class.getSimpleName(), "uid", sUserId)
                && databaseProvider.deleteRecord(DatabaseProvider.RecentSearch.class.getSimpleName(), "uid", sUserId);

        // Every log call in this class is gated on hasLoadedSettings, so nothing is logged until
        // that flag is set.
        if (EdDataConstant.hasLoadedSettings)
            Timber.d("Clean content? " + isDeleted);

        databaseProvider.logUserTable();


        // This always returns true, whatever isDeleted holds. Callers cannot learn from it whether
        // any delete failed; the outcome only shows up in the log above.
        return true;
    }


    @Override
    public boolean saveAssignments(AssignmentCollection assignmentList,int  userId, String tabName, String subTab){
        boolean isSuccess = false;

        try {
            // A null collection, a null list or an empty list all end as false, the same result as
            // a failed write.
            if (assignmentList != null && assignmentList.assignments != null && assignmentList.assignments.size() > 0) {
                int failure = 0;
                for (Assignment assignment : assignmentList.assignments) {
                    if (assignment != null) {

                        String assignmentString = GsonInstrumentation.toJson(new Gson(), assignment);

                        ContentValues values = new ContentValues();
                        values.put("uid", userId);
                        values.put("uaid", assignment.id);
                        values.put("card_id", assignment.assignableId);
                        values.put("content", assignmentString);
                        values.put("timestamp", EdDataUtility.getCurrentTimestamp());
                        values.put("tab_name", tabName);
                        values.put("tab_sub_name", subTab);

                        // Insert-or-replace means a row that collides on the table's key is
                        // overwritten rather than duplicated. Saving the same assignment list
                        // twice therefore refreshes each row's content and timestamp.
                        int rowId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.UserAssignment.class.getSimpleName(), values);
                        // A result of -1 marks a failed insert. The count of failures is kept and
                        // the loop goes on, so one bad row does not stop the others from being
                        // written.
                        if (rowId != -1) {
                            if (EdDataConstant.hasLoadedSettings) Timber.d("User Assignment Item Inserted in DB !!!!!");
                        } else {
                            failure++;
                        }
                        }
                    }
                // Success needs every non-null assignment to be stored. Null entries are skipped
                // and do not count as failures. For example, with 5 entries of which 1 is null and
                // 4 insert, the method returns true.
                if (failure == 0)
                    isSuccess = true;
            }else{
                if (EdDataConstant.hasLoadedSettings) Timber.d("No User Assignment item to save in DB");
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in addUserAssignments ==>> " + e.getMessage());
        }
        return isSuccess;

    }

    @Override
    public Single<Boolean> saveCache(Cache cache) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    final ContentValues values = new ContentValues();
                    // Only fields that hold a value are put, so ids of zero or below and null or
                    // empty strings add no column. Those columns are left to the table's defaults
                    // on insert.
                    if (cache.uid > 0)
                        values.put("uid", cache.uid);
                    if (cache.oid > 0)
                        values.put("oid", cache.oid);
                    if (cache.feedPageId != null && !cache.feedPageId.isEmpty())
                        values.put("feed_page_id", cache.feedPageId);
                    if (cache.commentPageId != null && !cache.commentPageId.isEmpty())
                        values.put("comment_page_id", cache.commentPageId);
                    if (cache.authProvider != null && !cache.authProvider.isEmpty())
                        values.put("auth_provider", cache.authProvider);
                    if (cache.authUserId != null && !cache.authUserId.isEmpty())
                        values.put("auth_user_id", cache.authUserId);
                    if (cache.accessToken != null && !cache.accessToken.isEmpty()) {
                        try {
                            // The access token is encrypted before storage and never written as
                            // plain text. If encryption throws, the column is left out and the
                            // rest of the cache row is still saved.
                            byte[] encodedBytes = EKU.encrypt(cache.accessToken.getBytes(StandardCharsets.UTF_8));
                            String encrypted =  new String(encodedBytes, StandardCharsets.UTF_8);
                            values.put("access_token", encrypted);
                        } catch (Exception e) {
                            if (EdDataConstant.hasLoadedSettings)
                                Timber.e("Exception caught while encrypt the access token :"+e.getMessage());
                        }
                    }
                    // If no field qualified, nothing is inserted and subscribers get a
                    // NotFoundException carrying NO_DATA_FOUND.
                    if (values.size() > 0) {
                        // Plain insert, not insert-or-replace. The value it returns is not
                        // checked, so success is reported even if the row was not stored.
                        databaseProvider.insertRecord(DatabaseProvider.Cache.class.getSimpleName(), values);

                        singleSubscriber.onSuccess(Boolean.TRUE);
                    } else
                        singleSubscriber.onError(new NotFoundException(NO_DATA_FOUND));
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());

                    singleSubscriber.onError(e);
                }
            }
        });
    }

    @Override
    public Single<TeamsAndIndividuals> getTeamsAndIndividuals(int teamId, int teamLimit, int individualLimit, String teamsUrl, String individualsUrl) {
        return Single.create(new Single.OnSubscribe<TeamsAndIndividuals>() {
            @Override
            public void call(SingleSubscriber<? super TeamsAndIndividuals> singleSubscriber) {
                Cursor cursor = null;

                try {
                    List<TeamListItem> teams = new ArrayList<>();
                    // A team id of zero or less skips the query entirely and emits a null result
                    // rather than an error. Subscribers must handle null.
                    if (teamId > 0) {
                        cursor = databaseProvider
                                .getGroupLists(teamId, teamLimit, individualLimit, teamsUrl);
                        // A null or empty cursor gives a result with an empty teams list, not
                        // null.
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                // Each row's first column holds one serialized TeamListItem, which
                                // is parsed back with Gson.
                                int index = 0;
                                String teamItemString = cursor.getString(index);
                                teams.add(GsonInstrumentation.fromJson(new Gson(), teamItemString, TeamListItem.class));
                            }
                        }
                        // Only teams is filled here; the other fields of the result keep their
                        // defaults.
                        TeamsAndIndividuals teamsAndIndividuals = new TeamsAndIndividuals();
                        teamsAndIndividuals.teams = teams;
                        singleSubscriber.onSuccess(teamsAndIndividuals);
                    }else{
                        singleSubscriber.onSuccess(null);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());
                    singleSubscriber.onError(e);
                } finally {
                    // The cursor is closed on every path, including errors, so it is not leaked
                    // when parsing throws.
                    if (cursor != null) cursor.close();
                }
            }
        });
    }

    @Override
    public Boolean updateComment(Comment teamFeedComment,int  teamId, int userId,int  parentCommentId) {
        try {
            if (teamFeedComment != null ) {

                // The whole comment is stored as JSON in content. The other columns are copies
                // used for lookup and ordering.
                String jsonCommentItem = GsonInstrumentation.toJson(new Gson(), teamFeedComment);

                ContentValues values = new ContentValues();
                values.put("group_id", teamId);
                values.put("uid", userId);
                values.put("group_comment_id", teamFeedComment.id);
                values.put("content", jsonCommentItem);
                // The timestamp comes from the comment's creation time, not from the moment it was
                // saved.
                values.put("timestamp", teamFeedComment.createdAt);
                values.put("parent_comment_id", parentCommentId);

                // Insert-or-replace lets the same comment id be written again as an update rather
                // than a duplicate.
                int rowId = (int) databaseProvider.insertOrReplaceRecord(DatabaseProvider.TeamFeedComment.class.getSimpleName(), values);

                if (rowId != -1) {
                    if (EdDataConstant.hasLoadedSettings) Timber.d("PostedFeedComment Inserted in DB !!!!!");
                    return true;
                } else {
                    return false;
                }


            } else {
                if (EdDataConstant.hasLoadedSettings) Timber.d("No PostedFeedComment to save in DB");
                return false;
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception Caught in addPostedTeamFeedComment==>> " + e.getMessage());
            return false;
        }
    }

    @Override
    public Single<Boolean> saveOrganization(Organization organization) {
        return Single.create(new Single.OnSubscribe<Boolean>() {
            @Override
            public void call(SingleSubscriber<? super Boolean> singleSubscriber) {
                try {
                    // A null organization still reports success without writing anything, so
                    // callers cannot tell a skip from a save.
                    if (organization != null) {
                        final ContentValues values = new ContentValues();
                        values.put("_id", organization.id);
                        values.put("name", organization.name);
                        values.put("banner_url", organization.bannerUrl);
                        values.put("description", organization.description);
                        values.put("home_page", organization.homePage);
                        values.put("host_name", organization.hostName);
                        values.put("image_url", organization.imageUrl);
                        values.put("cobrandlogo", organization.coBrandingLogo);
                        values.put("custom_domain", organization.customDomain);
                        // These booleans are stored as 1 or 0.
                        values.put("memberPay", organization.memberPay ? 1 : 0);
                        values.put("isContentReportingEnabled", organization.isContentReportingEnabled ? 1 : 0);
                        values.put("showCreatorInCard", organization.showCreatorInCard ? 1 : 0);
                        values.put("isCuratedViewEnableForChannel", organization.isCuratedViewEnableForChannel ? 1 : 0);
                        values.put("isCreatePrivateCardByDefault", organization.isCreatePrivateCardByDefault ? 1 : 0);
                        values.put("isEnableSkillPassport", organization.isEnableSkillPassport ? 1 : 0);
                        values.put("enable_video_auto_play", organization.isVideoAutoPlayEnabled? 1 : 0);
                        values.put("serve_fs_content_via_aws_cdn", organization.serveFsContentViaAwsCdn? 1 : 0);
                        // These fields are stored through String.valueOf. A boolean becomes "true"
                        // or "false", and a null object becomes the text "null" rather than SQL
                        // NULL. Readers must parse them differently from the 1/0 columns.
                        values.put("wallet", String.valueOf(organization.wallet));
                        values.put("enableSmartCardPriceField", String.valueOf(organization.enableSmartCardPriceField));
                        values.put("hide_provider", String.valueOf(organization.hideProvider));
                        values.put("enabled_bia", String.valueOf(organization.enabledBIA));
                        values.put("is_content_rating_enabled", String.valueOf(organization.isContentRatingEnabled));
                        values.put("isPathwayBadgeOptionEnabled", String.valueOf(organization.isPathwayBadgeOptionEnabled));
                        values.put("content_type_standardization", String.valueOf(organization.isContentTypeStandardizationEnable));
                        values.put("self_sign_up", organization.isEnableSelfSignUp ? 1 : 0);
                        values.put("force_sso", organization.isEnableForceSSO ? 1 : 0);
                        values.put("is_share_badges_on_linkedIn", organization.isShareBadgesOnLinkedIn ? 1 : 0);
                        values.put("is_mark_as_complete_v2_enabled", String.valueOf(organization.isMarkAsCompleteV2Enabled));
                        values.put("is_terms_of_service_enabled", String.valueOf(organization.isTermsOfServiceEnabled));
                        // String.valueOf on a null URL stores the four-letter text "null", not an
                        // empty column.
                        values.put("ecl_url", String.valueOf(organization.eclUrl));
                        values.put("duplicate_card_creation_disabled", organization.duplicateCardCreationDisabled ? 1 : 0);

                        values.put("livestream_provider", String.valueOf(organization.liveStreamProvider));
                        values.put("is_notification_settings_allow", organization.isNotificationSettingsAllow? 1 : 0);
                        values.put("search_box_background_color", String.valueOf(organization.searchBoxBackgroundColor));
                        values.put("search_box_text_color", String.valueOf(organization.searchBoxTextColor));

                        if (organization.teamFieldsConfig != null) {
                            String teamFieldsConfigString = GsonInstrumentation.toJson(new Gson(), organization.teamFieldsConfig);
                            // The column name does not match the data. It holds the serialized
                            // teamFieldsConfig, and readers must use this same column.
                            values.put("is_navigation_people_feature_enabled", teamFieldsConfigString);
                        }

                        if (organization.teamActivityModel != null) {
                            String teamActivityModelString = GsonInstrumentation.toJson(new Gson(), organization.teamActivityModel);
                            values.put("group_feed_config", teamActivityModelString);
                        }

                        if (organization.readableCardTypes != null) {
                            String readableCardTypesString = GsonInstrumentation.toJson(new Gson(), organization.readableCardTypes);
                            values.put("readable_card_types", readableCardTypesString);
                        }

                        // The organization's standard types go to their own column, separate from
                        // readable_card_types.
                        if (organization.organizationStandardTypes != null) {
                            String readableCardTypesString = GsonInstrumentation.toJson(new Gson(), organization.organizationStandardTypes);
                            values.put("readable_standard_card_types", readableCardTypesString);
                        }

                        if (organization.learningQueueConfig != null) {
                            String learningQueueString = GsonInstrumentation.toJson(new Gson(), organization.learningQueueConfig);
                            values.put("learning_queue", learningQueueString);
                        }

                        // Everything from the mobile config through the pathway completion states
                        // is written only when configs is non-empty. With no configs, those
                        // columns are not set even if their fields are present.
                        if (organization.configs != null && organization.configs.size() > 0) {
                            String orgConfigString = GsonInstrumentation.toJson(new Gson(), organization.configs);
                            values.put("org_config", orgConfigString);

                            if (organization.mobile != null) {
                                String orgMConfig = GsonInstrumentation.toJson(new Gson(), organization.mobile);
                                values.put("org_mobile_config", orgMConfig);
                            }

                            if (organization.mandatoryFieldsConfig != null) {
                                String mandatoryFields = GsonInstrumentation.toJson(new Gson(), organization.mandatoryFieldsConfig);
                                values.put("mandatory_fields_config", mandatoryFields);
                            }

                            if (organization.orgCustomLabels != null) {
                                String customLabels = GsonInstrumentation.toJson(new Gson(), organization.orgCustomLabels);
                                values.put("custom_label_fields_config", customLabels);
                            }

                            if (organization.messageBelowLogIn != null) {
                                String messageBelowLogin = GsonInstrumentation.toJson(new Gson(), organization.messageBelowLogIn);
                                values.put("message_below_login", messageBelowLogin);
                            }

                            // The tab lists and the default topics are also skipped when they are
                            // empty, not only when they are null.
                            if (organization.orgDiscoverCustomTab != null && organization.orgDiscoverCustomTab.size() > 0) {
                                String customDiscoverTabs = GsonInstrumentation.toJson(new Gson(), organization.orgDiscoverCustomTab);
                                values.put("org_discover_config", customDiscoverTabs);
                            }

                            if (organization.orgFeedCustomTab != null && organization.orgFeedCustomTab.size() > 0) {
                                String customFeedTabs = GsonInstrumentation.toJson(new Gson(), organization.orgFeedCustomTab);
                                values.put("org_feed_config", customFeedTabs);
                            }

                            if (organization.defaultTopics != null && organization.defaultTopics.size() > 0) {
                                String defaultTopics = GsonInstrumentation.toJson(new Gson(), organization.defaultTopics);
                                values.put("default_topics", defaultTopics);
                            }

                            if (organization.onBoardingTopicLimit != null) {
                                String topicLimit = GsonInstrumentation.toJson(new Gson(), organization.onBoardingTopicLimit);
                                values.put("topic_limit", topicLimit);
                            }

                            if (organization.pathwayCompletionState != null) {
                                String pathwayCompletionState = GsonInstrumentation.toJson(new Gson(), organization.pathwayCompletionState);
                                values.put("pathway_journey_completion_states", pathwayCompletionState);
                            }
                        }
                        // From here on the fields are written whether or not configs is present.
                        if (organization.taxonomyDomain != null) {
                            String taxonomyDomainsString = GsonInstrumentation.toJson(new Gson(), organization.taxonomyDomain);
                            values.put("taxonomy_domain", taxonomyDomainsString);
                        }

                        if (organization.onBoardingOptions != null) {
                            String onBoardingOptionsString = GsonInstrumentation.toJson(new Gson(), organization.onBoardingOptions);
                            values.put("onboardingoptions", onBoardingOptionsString);
                        }

                        if (organization.microServiceSkillsScreen != null) {
                            String microskills = GsonInstrumentation.toJson(new Gson(), organization.microServiceSkillsScreen);
                            values.put("microskills", microskills);
                        }

                        if (organization.orgPrivacyOptions != null) {
                            String orgPrivacyOptionsString = GsonInstrumentation.toJson(new Gson(), organization.orgPrivacyOptions);
                            values.put("orgprivacyoptions", orgPrivacyOptionsString);
                        }

                        if (organization.managerDashboardValue != null) {
                            String managerDashboardValueString = GsonInstrumentation.toJson(new Gson(), organization.managerDashboardValue);
                            values.put("manager_dashboard_config", managerDashboardValueString);
                        }

                        if (organization.allowedMediaMimeTypes != null) {
                            String allowedMediaMimeTypesString = GsonInstrumentation.toJson(new Gson(), organization.allowedMediaMimeTypes);
                            values.put("allowedMediaMimeTypes", allowedMediaMimeTypesString);
                        }

                        // Insert-or-replace keyed by _id overwrites the whole organization row.
                        // Columns not put in this call do not keep their earlier values. The
                        // returned row id is not checked before success is signalled.
                        databaseProvider.insertOrReplaceRecord(DatabaseProvider.Organization.class.getSimpleName(), values);

                        singleSubscriber.onSuccess(Boolean.TRUE);
                    } else singleSubscriber.onSuccess(Boolean.TRUE);
                } catch (Exception e) {
                    if (EdDataConstant.hasLoadedSettings) Timber.e(e.getMessage());

                    singleSubscriber.onError(e);
                }
            }
        });
    }
}
