/*
 * General Gson model reused for many content shapes. Besides card fields such as title, type,
 * votes and quiz options, it carries user, channel, pathway and course data, so any one response
 * fills only some fields. Many fields list alternate JSON keys, so camelCase and snake_case
 * payloads, or differently named fields, all land in one place. Lists such as packData hold
 * further Card objects.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Card {
    public User creator;
    /**
     * Read from cardType, with card_type also accepted.
     */
    @SerializedName(alternate = "card_type", value = "cardType")
    public String cardType;
    /**
     * Child cards of a pack, read from packData, packCards or pack_cards, each one a nested Card.
     */
    @SerializedName(alternate = {"packCards", "pack_cards"}, value = "packData")
    public List<Card> packData;
    /**
     * The alternate key uses the exact casing allow_Enrollment; other casings are not matched.
     */
    @SerializedName(alternate = {"allow_Enrollment"}, value = "allowEnrollment")
    public boolean allowEnrollment;
    public boolean isAssigned;
    /**
     * Pack size from packCount or packCardsCount; it is an int, so it is 0 when both keys are
     * absent.
     */
    @SerializedName(alternate = {"packCardsCount"}, value = "packCount")
    public int packCount;
    public boolean isOfficial;
    public String cardTitle;
    /**
     * timestamp also takes createdAt, so both spellings feed this one field.
     */
    @SerializedName(alternate = {"createdAt"}, value = "timestamp")
    public String timestamp;
    /**
     * Card id, also read from card_id.
     */
    @SerializedName(alternate = {"card_id"}, value = "id")
    public String id;
    /**
     * imageUrl also takes profileImageUrl, which lets user-shaped payloads supply the image.
     */
    @SerializedName(alternate = {"profileImageUrl"}, value = "imageUrl")
    public String imageUrl;
    /**
     * Follow state, read from isFollow, isFollowing or following.
     */
    @SerializedName(alternate = {"isFollowing", "following"}, value = "isFollow")
    public boolean isFollow;
    public int commentsCount;

    public boolean isBookmarked;
    public boolean isUpvoted;
    public String provider;
    public String providerImage;
    public int votesCount;
    /**
     * Poll or quiz choices; quizQuestionOptions is mapped here as well.
     */
    @SerializedName(alternate = {"quizQuestionOptions"}, value = "options")
    public List<PollOption> options;

    public int attemptCount;
    public List<PollOption> attemptedOptions;
    public String shareUrl;
    public boolean allowFollow;
    public Leaps leaps;
    public int viewsCount;
    /**
     * Link, read from either link or resource.
     */
    @SerializedName(alternate = {"resource"},value = "link")
    public Link link;
    public Image image;
    public List<Filestack> filestack;
    public List<Price> prices;
    public String dueAt;
    /**
     * Lock flag, read from locked or isLocked.
     */
    @SerializedName(alternate = {"isLocked"},value = "locked")
    public boolean locked;
    /**
     * templateType is filled from cardSubtype or card_subtype, not from a key of its own name.
     */
    @SerializedName(alternate = {"cardSubtype", "card_subtype"}, value = "templateType")
    public String templateType;
    public String cardMessage;
    public String assignedAt;
    public String completedAt;
    public User assigner;
    public String description;
    public List<User> contributors;
    public User author;
    public boolean isSuspended;
    public boolean isReported;
    public boolean hidden;
    public String message;
    public String title;
    public boolean isPublic;
    public List<FileResource> fileResources;
    public List<RationalType> rationales;
    public UserBadges badging;
    public boolean isProjectAssignor;
    public Quiz quiz;
    public Assignment assignment;
    public List<Topic> userTaxonomyTopics;
    public Explanation explanation;
    public Video video;
    public String label;
    public List<User> mentions;
    public List<Channel> channels;
    public List<Topic> expertSkills;
    public ImageUrls imageUrls;
    public ImageUrls avatarimages;

    public String publishedAt;
    public ChannelCardDetails channelCardDetails;
    public Coverimages coverimages;
    public List<User> voters;
    public List<Comment> comments;
    public String eclSourceTypeName;
    public String eclSourceDisplayName;
    public String eclSourceLogoUrl;
    public VideoStream videoStream;
    public CourseMetaData resourceGroup;
    public String url;
    public Record recording;

    public String userRating;
    public boolean isPaid;
    public String eclId;
    public String slug;
    public String bio;
    public String startedAt;
    public boolean upvoted;
    public String timestampWithZone;
    public String accessible;
    public String month;
    public String startTime;
    public int completedPercentage;
    public String bannerImageUrl;
    public Coverimages bannerImageUrls;
    public Coverimages profileImageUrls;
    public boolean isPrivate;
    public List<TeamListItem> teams;
    public List<TeamListItem> teamsPermitted;
    public List<User> usersPermitted;
    public List<User> usersWithAccess;

    public String status;
    public boolean isAssessment;
    public boolean hasAttempted;
    public boolean paymentEnabled;
    public String averageRating;
    public AllRatings allRatings;
    public TrainingDetails trainingDetails;
    public ProjectDetails projectDetails;
    public boolean paidByUser;
    public ProjectSubmissionDetails projectSubmissionDetails;
    public String state;
    public EclDurationMetaData eclDurationMetadata;
    public String displayDuration;
    public List<Filestack> htmlContentFileStackArray;
    public int followersCount;
    public String handle;
    public String language;
    public String completionState;
    public boolean autoComplete;
    public boolean markFeatureDisabledForSource;
    public String externalId;
    public PollOption attemptedOption;
    public int journeyPacksCount;
    /**
     * The only field with a non-default start value. Gson builds the object with the implicit
     * no-arg constructor, which runs this initializer, so the value stays true unless the payload
     * sets it.
     */
    public boolean showContent = true;
    public List<Integer> nonCuratedChannelIds;
    public CardMetadatum cardMetadatum;
    /**
     * The list field is named journeySections but is read from the singular key journeySection.
     */
    @SerializedName("journeySection")
    public List<JourneySection> journeySections;
    public boolean canBeReanswered;
    public String readableCardType;
    public String launchLink;
    public String firstName;
    public String lastName;
    public String name;
    public String jobTitle;
    public String picture;
    public String skillLevel;
    public String type;
    public boolean isUserEnrolled;
    public List<Tags> tags;
}
