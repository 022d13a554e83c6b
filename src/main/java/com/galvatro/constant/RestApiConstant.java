/*
 * Supplies string constants for REST requests: comma-separated field-selection lists for cards,
 * users, comments, assignments, channels and teams, query parameter names, type tags, action names
 * and a page size of 100. Several lists are built from other lists when the class initializes, so
 * their contents are fixed from the base lists at that moment.
 */
package com.galvatro.constant;

public class RestApiConstant {

    /**
     * Only these three tags and cardWithPackFields are final. The other constants are non-final
     * statics that any code can reassign at runtime.
     */
    public static final String carouselCardType = "carouselcard";
    public static final String carouselChannelType = "carouselchannel";
    public static final String carouselUserType = "carouselUser";
    public static String quizType = "quiz";

    /**
     * Entries are separated by commas with no spaces. cardWithPackFields and journeyFields copy
     * this value once, at class initialization, so a later reassignment of allCardFields does not
     * reach them.
     */
    public static String allCardFields = "all_ratings,article,assignment,author,auto_complete,average_rating,badging,card_metadatum,card_subtype,card_type,channel_ids,channels,comments_count,completed_percentage,completion_state,created_at,duration,ecl_duration_metadata,ecl_id,ecl_metadata,file_resources,filestack,hidden,id,is_assigned,is_bookmarked,is_clone,is_official,is_paid,is_public,is_reported,is_upvoted,journey_packs_count,language,leaps,locked,mark_feature_disabled_for_source,message,non_curated_channel_ids,pack_cards,pack_cards_count,paid_by_user,payment_enabled,prices,project_id,provider,provider_image,published_at,quiz,rank,readable_card_type,resource,share_url,skill_level,slug,state,tags,teams,teams_permitted,title,user_rating,users_permitted,users_with_access,video_stream,views_count,voters,votes_count,due_at,assigner,subscription_end_date,is_new,shared_by,tags,usersPermitted,teamsPermitted,isSuspended,project_details,training_details,markFeatureDisabledForSource,show_content,is_project_assignor,display_duration,accessible,project_submission_details,contributors,card_title,card_message,allow_enrollment,user_taxonomy_topics,external_id,ecl_source_typeName";

    /**
     * Entries are separated by a comma plus a space, unlike the card lists. userDetailFields
     * appends to this list with the same ", " separator.
     */
    public static String userFields = "job_title, email, handle, avatarimages, following_count, id, name, is_following, roles, followers_count, is_complete, is_suspended, profile, coverimages, onboarding_completed_date";
    public static String userDetailFields = userFields + ", filestack_api_key, filestack_app, filestack_app_v2, pubnub_keys, team_ids, default_team_id, picture_url, bio,roles_default_names, onboarding_completed, permissions, step, org_annual_subscription_paid, job_role, related_orgs, reporters";

    public static String commentFields = "id, message, votes_count, is_mobile, comments_count, commentable_id, commentable_type, created_at, updated_at, is_reported, resources, mentions, file_resources, is_upvoted, tags, user";
    public static String assignmentFields = "assignment, assigner, badging, completed_at, started_at";
    public static String managerFields = "manager, reporters";
    /**
     * The card(...) entry uses a parenthesized sub-list to choose fields of the nested card, the
     * same way cardWithPackFields does for pack_cards.
     */
    public static String assignmentCardFields = "id,state,completed_at,due_at,start_date,started_at,message,card(id,completed_percentage,card_subtype,all_ratings,author,average_rating,card_metadatum,comments_count,completion_state,filestack,hidden,is_assigned,is_bookmarked,is_clone,is_official,is_paid,is_public,is_upvoted,mark_feature_disabled_for_source,prices,provider,provider_image,share_url,resource,state,votes_count,card_type,slug,badging,skill_level,title,message,ecl_duration_metadata,readable_card_type,is_new,quiz,video_stream,published_at,ecl_metadata,is_reported,teams_permitted,users_permitted,training_details,display_duration,payment_enabled,card_title,card_message),assignor,assignable,created_at,assigned_date";
    /**
     * This is a lighter selection than assignmentCardFields: the nested card keeps only seven
     * fields here.
     */
    public static String assignmentSummaryFields = "id,assignable,state,user_id,assignor,assignee,due_at,started_at,assigned_date,card(id,title,state,message,completed_percentage,slug,card_type)";
    public static String assignmentDetailFields = "id,user_id,state,completed_at,due_at,started_at,assignor,assignable,assigned_date,created_at,assignee,title,message,assignment,is_assigned,assigner";

    public static String registerAction = "register";
    public static String unregisterAction = "unregister";
    public static String emptyValue = "";
    public static String trueValue = "true";
    public static String allFilter = "all";
    public static String limitParam = "limit";
    public static String queryStart = "?";
    public static String offsetParam = "offset";
    public static String idField = "id";
    /**
     * The page size is 100 items. If offsets count from zero, the third page at this size begins
     * at offset 200.
     */
    public static int pageSize = 100;

    /**
     * This relies on allCardFields being declared above, because static initializers run in
     * textual order and the base list is already set by then. The result is the full card list
     * followed by pack_cards(...) holding the same list, so each card inside a pack is requested
     * with the same fields as its parent.
     */
    public static final String cardWithPackFields = RestApiConstant.allCardFields + ",pack_cards(" + RestApiConstant.allCardFields + ")";
    public static String collectionFields = "id,description,is_private,label,slug,updated_at,created_at,allow_follow,provider,auto_pin_cards,curate_only,curate_ugc,only_authors_can_post,auto_follow,keywords,ecl_enabled,is_open,is_promoted,shareable,content_type,card_fetch_limit,creator,followers_count,is_following,is_owner,is_curator,curators,teams,is_trusted_collaborator,authors_count,banner_image_urls,image_url,profile_image_url,profile_image_urls,provider_image,banner_image_url,tuning_topics,topics,smartbites_count,published_pathways_count,carousels,courses_count,published_journeys_count,video_streams_count,is_subscribed,subscribed_via_team,follows_via_team";

    /**
     * Adds journey_section to the card list. Like cardWithPackFields, it is fixed at class
     * initialization.
     */
    public static String journeyFields = allCardFields + ",journey_section";

    public static String teamDetailFields = "id,name,slug,description,image_urls,is_member,is_everyone_team,is_private,is_mandatory,members_count,is_pending,is_team_sub_admin,is_team_admin";
    public static String teamSummaryFields = "id,name,members_count,image_urls";
    /**
     * This summary selects full_name where userFields selects name.
     */
    public static String userSummaryFields = "id,full_name,handle,email,avatarimages";
    public static String channelFields = "id,label,is_private,followers_count,banner_image_urls,image_url,profile_image_url,profile_image_urls,provider_image,banner_image_url,curate_only,creator,curators,collaborators";
    public static String reportersField = "reporters";
    public static String channelSummaryFields = "id,label";
}
