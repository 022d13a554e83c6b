/*
 * Holds the data of one item as a plain mutable object. Every field is public, there are no
 * methods, and the only constructor leaves each field at its Java default. String fields such as
 * type, state and templateType are filled directly by callers, and the constants at the top give
 * the string values they are checked against. The int downloadStatus takes the DOWNLOAD_STATUS_*
 * values. The lists cards, eclSearchCardList and packData hold further Card objects, so one card
 * can contain others as a tree. Besides card data, the class has user- and channel-style fields
 * such as firstName, handle, bio and followersCount.
 */
package com.galvatro.domain.model;

import com.media.controller.Media;

import java.io.Serializable;
import java.util.List;

/**
 * Default Java serialization writes every non-static, non-transient field. Serializing one Card
 * therefore also writes every Card reached through cards, eclSearchCardList and packData. Each
 * non-null object it references must itself be Serializable, or ObjectOutputStream throws
 * NotSerializableException. The static constants are not part of the serialized form.
 */
public class Card implements Serializable {
    public static final String CALENDAR_HEADER = "calendar_header";
    public static final String CARD_FILE_RESOURCE_TYPE_IMAGE = "image";
    /**
     * These are the values the state field is checked against. They are lower case, and
     * String.equals is case-sensitive, so a state of "Published" would not match
     * CARD_STATE_PUBLISHED.
     */
    public static final String CARD_STATE_ARCHIVED = "archived";
    public static final String CARD_STATE_DRAFT = "draft";
    public static final String CARD_STATE_ERROR = "error";
    public static final String CARD_STATE_PROCESSING = "processing";
    public static final String CARD_STATE_PUBLISHED = "published";
    /**
     * Subtype values are short forms that differ from the constant names:
     * CARD_SUBTYPE_WEEKLY_JOURNEY is "weekly", not "weekly_journey". Code checking a subtype must
     * compare with the constant, not a string built from its name.
     */
    public static final String CARD_SUBTYPE_PROGRESSIVE_UNLOCKING = "progressive_unlocking";
    public static final String CARD_SUBTYPE_ROLE_PLAY = "role_play";
    public static final String CARD_SUBTYPE_SIMPLE = "simple";
    public static final String CARD_SUBTYPE_WEEKLY_JOURNEY = "weekly";
    public static final String CARD_SUB_TYPE_VILT = "vilt";
    /**
     * Several values here repeat values of other constants. CARD_TYPE_PATHWAY and
     * CONTEXT_TYPE_PATHWAY are both "pathway". CARD_TYPE_ASSIGNED and USER_TYPE_ASSIGNED are both
     * "assigned". CARD_TYPE_VIDEO_STREAM and TYPE_VIDEO_STREAM_SMALL are both "video_stream".
     * Comparing a string cannot tell which of a pair it came from.
     */
    public static final String CARD_TYPE_ARTICLE = "article";
    public static final String CARD_TYPE_ASSIGNED = "assigned";
    public static final String CARD_TYPE_BOOK = "book";
    public static final String CARD_TYPE_COURSE = "course";
    public static final String CARD_TYPE_DOCUMENT = "document";
    public static final String CARD_TYPE_GROUP = "group";
    public static final String CARD_TYPE_INSIGHT = "insight";
    public static final String CARD_TYPE_JOURNEY = "journey";
    public static final String CARD_TYPE_MEDIA = "media";
    public static final String CARD_TYPE_PACK = "pack";
    public static final String CARD_TYPE_PACK_DRAFT = "pack_draft";
    public static final String CARD_TYPE_PATHWAY = "pathway";
    /**
     * The podcast type value is "audio", the same string as TEMPLATE_TYPE_AUDIO, so a field
     * holding "audio" matches both constants.
     */
    public static final String CARD_TYPE_PODCAST = "audio";
    public static final String CARD_TYPE_POLL = "poll";
    public static final String CARD_TYPE_PROJECT = "project";
    public static final String CARD_TYPE_PYP = "pyp";
    public static final String CARD_TYPE_QUIZ = "quiz";
    public static final String CARD_TYPE_SCORM = "scorm";
    public static final String CARD_TYPE_SHARED = "shared";
    public static final String CARD_TYPE_TRAINING = "training";
    public static final String CARD_TYPE_VIDEO_STREAM = "video_stream";
    public static final String CONTEXT_TYPE_PATHWAY = "pathway";
    /**
     * Unlike the final constants, this and the other non-final static Strings (FREE, FREE_PAID,
     * PAID, PREMIUM, SUBSCRIPTION, STRING_PRICE and more) can be reassigned at run time. Any
     * reassignment is seen by every reader in the process.
     */
    public static String CURRENCY_SKILLCOIN = "SKILLCOIN";
    /**
     * These are the values kept in downloadStatus, numbered 1 to 5. A new Card holds 0 there,
     * which matches none of them. So downloadStatus == DOWNLOAD_STATUS_PENDING stays false until
     * some code sets the field.
     */
    public static final int DOWNLOAD_STATUS_CANCEL = 5;
    public static final int DOWNLOAD_STATUS_COMPLETE = 3;
    public static final int DOWNLOAD_STATUS_FAILED = 4;
    public static final int DOWNLOAD_STATUS_IN_PROGRESS = 2;
    public static final int DOWNLOAD_STATUS_PENDING = 1;
    public static final String EMPTY_VIEW = "empty_view";
    /**
     * Some of these values are full MIME types ("image/png", "application/pdf"). Others are only
     * fragments ("audio/", "m4a", "excel", "document"). A full type such as "audio/mp4" equals
     * none of the fragments, so it can only be matched against them by a startsWith or contains
     * test.
     */
    public static final String FILESTACK_MIME_TYPE_AUDIO_ANY = "audio/";
    public static final String FILESTACK_MIME_TYPE_AUDIO_M4A = "m4a";
    public static final String FILESTACK_MIME_TYPE_AUDIO_MP3 = "mp3";
    public static final String FILESTACK_MIME_TYPE_AUDIO_MPEG = "mpeg";
    /**
     * Both forms exist: "audio/mp3" can be matched by equality with a full MIME type. "mp3" is a
     * bare fragment, like M4A and MPEG.
     */
    public static final String FILESTACK_MIME_TYPE_AUDIO_SLASH_MP3 = "audio/mp3";
    public static final String FILESTACK_MIME_TYPE_DOC = "document";
    public static final String FILESTACK_MIME_TYPE_EXCEL = "excel";
    /**
     * This is the middle part of the Office spreadsheet MIME type, not a complete type. It can
     * only be found inside a longer type string.
     */
    public static final String FILESTACK_MIME_TYPE_EXCEL_XLSX = "openxmlformats-officedocument.spreadsheetml";
    public static final String FILESTACK_MIME_TYPE_IMAGE_GIF = "image/gif";
    public static final String FILESTACK_MIME_TYPE_IMAGE_JPEG = "image/jpeg";
    public static final String FILESTACK_MIME_TYPE_IMAGE_PNG = "image/png";
    public static final String FILESTACK_MIME_TYPE_IMAGE_SVG_XML = "image/svg+xml";
    public static final String FILESTACK_MIME_TYPE_MP4 = "video/mp4";
    public static final String FILESTACK_MIME_TYPE_MSWORD = "application/msword";
    public static final String FILESTACK_MIME_TYPE_PDF = "application/pdf";
    public static final String FILESTACK_MIME_TYPE_POWERPOINT = "powerpoint";
    public static final String FILESTACK_MIME_TYPE_PPT = "presentation";
    public static final String FILESTACK_MIME_TYPE_QUICKTIME = "video/quicktime";
    public static final String FILESTACK_MIME_TYPE_VIDEO_ANY = "video/";
    public static final String FORMAT_JSON = "json";
    public static String FREE = "Free";
    public static String FREE_PAID = "Free/Paid";
    public static String MEETING_TYPE_MANUAL = "manual";
    public static String MODERATE_REGISTRATION_TYPE = "moderated";
    public static String OPEN_REGISTRATION_TYPE = "open";
    public static String ORDER_TYPE_ASC = "asc";
    public static String PAID = "Paid";
    public static String PREMIUM = "Premium";
    public static final String PROGRESS = "progress";
    public static String SORT_TYPE_TITLE = "title";
    /**
     * Both labels end with a colon and a space, so a value can be appended directly: STRING_PRICE
     * + "10" gives "Price: 10".
     */
    public static String STRING_PRICE = "Price: ";
    public static String STRING_SKILLCOIN = "Skillcoins: ";
    public static String SUBSCRIPTION = "Subscription";
    public static final String TEMPLATE_TYPE_ASSESSMENT = "assessment";
    public static final String TEMPLATE_TYPE_AUDIO = "audio";
    public static final String TEMPLATE_TYPE_BOOK = "book";
    public static final String TEMPLATE_TYPE_COLLECTION = "collection";
    public static final String TEMPLATE_TYPE_COMPETENCY_DIAGNOSTIC = "competency_diagnostic";
    public static final String TEMPLATE_TYPE_DOC = "doc";
    public static final String TEMPLATE_TYPE_DOCUMENT = "document";
    public static final String TEMPLATE_TYPE_FILE = "file";
    public static final String TEMPLATE_TYPE_IMAGE = "image";
    public static final String TEMPLATE_TYPE_LINK = "link";
    public static final String TEMPLATE_TYPE_MEDIA = "media";
    public static final String TEMPLATE_TYPE_MKP_ILT = "mkp_ilt";
    public static final String TEMPLATE_TYPE_PDF = "pdf";
    public static final String TEMPLATE_TYPE_PPT = "ppt";
    public static final String TEMPLATE_TYPE_SIMPLE = "simple";
    public static final String TEMPLATE_TYPE_TEXT = "text";
    public static final String TEMPLATE_TYPE_VIDEO = "video";
    /**
     * TYPE_CARD and TYPE_INSIGHT share the value "Card", so an object type of "Card" matches both.
     */
    public static final String TYPE_CARD = "Card";
    public static final String TYPE_CHANNEL = "Channel";
    public static final String TYPE_GROUP = "Group";
    public static final String TYPE_INSIGHT = "Card";
    public static final String TYPE_SEARCH_CHANNEL = "SearchChannel";
    public static final String TYPE_SEARCH_COURSE = "SearchCourse";
    public static final String TYPE_SEARCH_USER = "SearchUser";
    public static final String TYPE_USER = "User";
    public static final String TYPE_VIDEO_STREAM = "VideoStream";
    /**
     * Live, past and upcoming are stream phases. They sit beside TYPE_VIDEO_STREAM ("VideoStream")
     * and TYPE_VIDEO_STREAM_SMALL ("video_stream"), which are two different strings.
     */
    public static final String TYPE_VIDEO_STREAM_LIVE = "live";
    public static final String TYPE_VIDEO_STREAM_PAST = "past";
    public static final String TYPE_VIDEO_STREAM_SMALL = "video_stream";
    public static final String TYPE_VIDEO_STREAM_UPCOMING = "upcoming";
    public static final String USER_TYPE_ASSIGNED = "assigned";
    public static final String USER_TYPE_GRADED = "graded";
    public static final String USER_TYPE_SUBMITTED = "submitted";
    public static final String VIMEO_VIDEO_SITE = "Vimeo";

    // Media State
    public Media.MediaState mediaState;

    // Type of card
    public String type;

    // The total number of cards returned
    public int total;

    // Personal progress of this user within the journey
    public int completedPercentage;

    public VideoStream videoStream;

    // Author of the card
    public User author;

    // Short preview description for the card
    public String message;

    // Array of images/videos uploaded
    public List<FileResource> fileResources;

    // Number of votes for the card
    public int votesCount;

    // Number of views for the card
    public int viewsCount;

    // Number of comments for the card.
    public int commentsCount;

    // Number of courses inside of the journey
    public int journeyPacksCount;

    public String shareUrl;

    // Array of courses inside a journey
    public List<Card> cards;

    //hold position of parent card to set next and previous card while sliding
    public int parentJourneySectionId;

    /**
     * These timestamps are kept as raw strings. Nothing in this class parses or checks their
     * format.
     */
    public String completionState;
    public String timestamp;
    public String timestampWithZone;
    public String updatedAt;

    public PriceMetaData priceMetaData;

    // Title of the card
    public String title;

    // Array of tags associated to card.
    public List<Tags> tags;

    public String slug;

    // Marks the state of card weather card is draft or publish or archive .
    public String state;

    public Quiz quiz;

    // Filestack bundle object
    public List<Filestack> filestack;

    public String date;

    /**
     * This is a separate field from type. Nothing here keeps the two in step, so each must be set
     * on its own.
     */
    public String cardType;
    // Link attribute
    public Link link;
    // Video attribute
    public Video video;
    public int rating;

    public String label;
    public String provider;

    //explanation used for quiz question
    public Explanation explanation;


    /**
     * The poll answer appears in three fields: attemptedOptions, attemptedOption and hasAttempted.
     * The class does not derive any one from the others, so they can disagree unless the caller
     * sets all three.
     */
    public List<PollOption> attemptedOptions;

    public boolean canBeReanswered;

    public int attemptCount;

    public String startDate;
    public String assignedAt;
    public String displayDuration;

    /**
     * packCount is a separate int, not computed from packData.size(). A caller that changes
     * packData must update packCount too.
     */
    public List<Card> eclSearchCardList;
    public boolean isSmartCardSelected;
    public List<Card> packData;
    public int packCount;

    /**
     * The card id is a String, while userId and the entries of channelIds are ints.
     */
    public String id;
    public List<PollOption> options;
    public PollOption attemptedOption;
    public boolean hasAttempted;


    public ChannelCardDetails channelCardDetails;
    public String publishedAt;

    public List<Comment> comments;

    //JourneySections for journey
    public List<JourneySection> journeySection;

    public CourseMetaData resourceGroup;

    public List<String> searchLanguage;
    public String sourceId;
    public String sourceTypeId;
    public String sourceTypeName;
    public String templateType;
    public boolean isV3Card;
    public List<String> plan;
    public boolean autoComplete;
    public CardMetadatum cardMetadatum;
    public Leaps leaps;
    public String userRating;
    public boolean isBadgeNeedToShow;
    /**
     * This is a list of its own next to filestack. Nothing in the class copies between the two.
     */
    public List<Filestack> filestackCopy;
    /**
     * averageRating and userRating are Strings, while rating is an int, so combining them needs an
     * explicit parse.
     */
    public String averageRating;
    public boolean isSuspended;
    public String readableCardType;

    // Assignment attribute.
    public Assignment assignment;

    public String imageUrl;

    public boolean locked;

    //channels association
    public List<Channel> channels;

    /**
     * These are boxed Integer lists, so entries may be null. Unboxing a null entry into an int
     * throws NullPointerException.
     */
    public List<Integer> channelIds;
    public List<Integer> nonCuratedChannelIds;

    //mentions
    public List<User> mentions;

    public Followers followers;
    public String bio;

    public String profileImageUrl;

    public String providerImage;
    public String providerName;
    public String bannerImageUrl;

    /**
     * Takes the DOWNLOAD_STATUS_* values, and is 0 until set.
     */
    public int downloadStatus;

    /**
     * No range is enforced: any int, including negatives or values above 100, can be stored.
     */
    public int downloadProgress;

    public boolean paymentEnabled;

    /**
     * isPaid, paymentEnabled and paidByUser are independent flags, and none is derived from the
     * others or from priceMetaData.
     */
    public boolean isPaid;

    public boolean isUserEnrolled;

    public boolean isAssigned;
    public String externalId;

    public int duration;
    public ImageUrls imageUrls;
    public ImageUrls avatarimages;

    public String errorMessage;

    public boolean markFeatureDisabledForSource;

    public Coverimages profileImageUrls;

    // Location Highlight attributes.
    public boolean isHighlighted;

    public List<Filestack> htmlContentFileStackArray;
    public int followingCount;
    public int followersCount;

    public boolean isFeatured;
    public boolean isMandatory;
    public String firstName;
    public String lastName;
    public String eclId;
    public boolean isAssessment;

    public AllRatings allRatings;

    public String sourceLogoUrl;

    //Expert card topics
    public List<Topic> expertSkills;

    public boolean isCardDataLoaded;

    public String dueAt;
    public String completedAt;
    public int userId;

    public User assigner;

    public boolean hidden;

    public String interestTopicName;
    //User interest towards topic.
    public List<Topic> userTaxonomyTopics;

    public String eclSourceDisplayName;
    public String eclSourceTypeName;
    public String eclSourceLogoUrl;

    public List<User> usersWithAccess;

    public boolean allowFollow;

    public ProjectDetails projectDetails;

    public CurateCardState curateCardState;

    public String accessible;
    public boolean allowEnrollment;
    public UserBadges badging;
    public Coverimages bannerImageUrls;
    public List<User> contributors;
    public Coverimages coverimages;
    public String description;
    public EclDurationMetaData eclDurationMetadata;
    public String email;
    public boolean following;
    public String handle;
    public String image;
    public boolean isBookmarked;
    public boolean isMember;
    public boolean isNeedToPlayDirectVideo;
    public boolean isOfficial;
    public boolean isPending;
    public boolean isPlaying;
    public boolean isPrivate;
    public boolean isProjectAssignor;
    public boolean isPublic;
    public boolean isReported;
    public boolean isTeamAdmin;
    public boolean isTeamSubAdmin;
    public String jobTitle;
    public String language;
    public String name;
    public boolean onlySaveInCache;
    public boolean paidByUser;
    public String password;
    public String picture;
    public ProjectSubmissionDetails projectSubmissionDetails;
    public String query;
    public List<RationalType> rationales;
    public boolean showContent;
    public String skillLevel;
    public List<TeamListItem> teams;
    public List<TeamListItem> teamsPermitted;
    public TrainingDetails trainingDetails;
    public boolean upVoted;
    public List<User> usersPermitted;
    public List<User> voters;

    /**
     * Sets nothing. References start null, numbers start at 0 and booleans start false, so every
     * list here must be created before elements are added.
     */
    public Card(){

    }

}
