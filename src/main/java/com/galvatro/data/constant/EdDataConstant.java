/*
 * Holds the app's shared literal values in one class with no methods: preference and bundle keys,
 * server paths and query fragments, format strings, regular expressions, request codes, labels,
 * status texts and two enums, all read through static access. Most fields are final with literal
 * initializers, so they are compile-time constants that javac copies into every class reading
 * them. A changed value therefore reaches those readers only when they are recompiled. A group of
 * fields is not final and acts as process-wide state that any code can reassign. The WebView
 * user-agent text is the only value built from device data, once, when the class is first
 * initialized.
 */
package com.galvatro.data.constant;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * With no constructor declared, Java adds a public no-argument one, but every member is static, so
 * an instance holds nothing. Only the non-final fields, the two lists and webViewUserAgent are
 * read from this class at run time; the rest are inlined.
 */
public class EdDataConstant {


    public static final int defaultCount =1;
    public static final int secondaryCount =2;
    public static final int thirdCount =3;

    /**
     * Despite its name, this holds "pushNotification", the same text as pushNotificationSource, so
     * a Bundle or preference entry written under one of them is read back under the other.
     */
    public static final String isSuggestionEnabled="pushNotification";

    public static final String apiKey="api";
    public static final String v2Key="v2";
    public static final String oneKey="one";
    /**
     * cachedValue starts as null and hasLoadedSettings as false, the JVM defaults for static
     * fields. Neither is final, so a reader running before any writer sees those defaults and must
     * handle them.
     */
    public static String cachedValue;
    public static boolean hasLoadedSettings;
    /**
     * Debug log switch: GalvaTroApplication sets it from the "enablelog" preference and then
     * forces it off, as in a release build.
     */
    public static boolean DEBUG;
    /**
     * Unlike the other plain booleans here, which start false, this one starts true; it is not
     * final, so it keeps that value until some code assigns it.
     */
    public static boolean isSuggestionEnabledFlag = true;
    public static final String smartCardsLabel="SmartCards";
    public static final String channelLabel="Channel";
    public static final String courseLabel="Course";
    public static final String pathwaysLabel="Pathways";
    public static final String journeysLabel="Journeys";
    public static final String streamsLabel="Streams";
    public static final String coursesLabel="Courses";
    public static final String startedLabel="Started";
    /**
     * zeroString is the text "0", not the int 0, so comparing it with a number needs
     * Integer.parseInt or String.valueOf first.
     */
    public static final String zeroString="0";
    public static final String zeroHoursLabel="0 hr";
    /**
     * SimpleDateFormat's "a" pattern prints the marker in the formatter's locale, so equality with
     * these uppercase English texts holds only for locales that print AM and PM.
     */
    public static final String amLabel="AM";
    public static final String pmLabel="PM";
    public static final String individualLabel="Individual";
    public static final String groupLabel="Group";
    /**
     * allLabel, allUpperLabel and allKey hold "All", "ALL" and "all"; String.equals tells them
     * apart, so only equalsIgnoreCase treats the three as one.
     */
    public static final String allLabel="All";
    public static final String allUpperLabel="ALL";
    public static final String unknownLabel="unknown";
    public static final String notApplicableLabel="Not Applicable";
    public static final int maxItemCount = 500;
    public static final String passLabel = "Pass";
    public static final String failLabel = "Fail";
    public static final String directReportsLabel = "Direct Reports";
    public static final String influencerLabel = "Influencer";
    public static final String trainerLabel = "Trainer";

    // URLs
    public static final String connectBaseUrl = "https://connect.whil.com/";
    /**
     * Both app addresses end in a slash, so a segment appended directly keeps exactly one
     * separator between the base and the segment.
     */
    public static final String androidAppUrl = "https://apps.example/AndroidApp/";
    public static final String partnerAndroidAppUrl = "https://apps.example/PartnerAndroidApp/";
    /**
     * euSuffix is not final and starts with a dot, so appending it to "api.example" gives
     * "api.example.eu"; any reassignment is seen by every later reader in the process.
     */
    public static String euSuffix = ".eu";
    public static final String tenantPortalUrl = "https://tenant.example";
    public static final String testWhilBlueUrl = "https://test.whil.blue/";
    /**
     * Used with String.format and two arguments: the arguments "A" and "B" give " GalvaTro/1.0 (A;
     * B)". The leading space lets the result be appended straight onto an existing user-agent
     * string. Passing fewer than two arguments throws MissingFormatArgumentException.
     */
    public static final String userAgentFormat = " GalvaTro/1.0 (%s; %s)";
    public static final String linkedinUrl = "https://www.linkedin.com/";
    public static final String rxJavaArchiveUrl = "https://github.com/ReactiveX/RxJava/archive/v1.0.14.zip";
    /**
     * These dotted values are lookup keys, not addresses: they name configuration entries, and
     * whatever is stored under them supplies the actual endpoint.
     */
    public static final String savannahApiEndpointKey="savannah.api.endpoint.key";
    public static final String emiServicesApiKey = "emi.services.api.endpoin.key";
    public static final String activityType = "activity";
    /**
     * pathSeparator and slashSeparator hold the same "/" text, so either one can be used wherever
     * the other is expected.
     */
    public static final String pathSeparator = "/";
    public static final String appIdentifier = "11933";
    public static final String offValue = "off";
    public static final String onValue = "on";


    public static final String httpsPrefix="https://";
    /**
     * This viewer address ends in "url=", so the document address is appended as a query value.
     * Any '&', '#' or '?' in that address becomes part of the viewer's own query unless it is
     * percent-encoded first, for example with URLEncoder and utf8Charset.
     */
    public static final String googleDocsViewerUrl="https://drive.google.com/viewerng/viewer?embedded=true&url=";
    /**
     * A video id goes right after "v=": appending "abc123" makes the address end in
     * "watch?v=abc123". Further parameters must then start with ampersandSeparator, because the
     * '?' is already present.
     */
    public static final String youtubeWatchUrlPrefix="https://m.youtube.com/watch?v=";
    public static final String slashSeparator="/";
    public static final int minimumCount =1;

    // Error Message
    public static final String jwtExpiredMessage="JWTToken is expired or invalid";
    /**
     * String.equals and contains compare these message texts character by character, so a server
     * message that differs in case, punctuation or a single space does not match them.
     */
    public static final String jwtInvalidMessage="JWTToken is invalid";
    public static final String sessionExpiredMessage = "Your session has expired and you have been logged out.";
    public static final String accountSuspendedMessage = "Your account has been suspended. Please contact your organization administrator for more details.";
    public static final String accountNotActivatedMessage = "Your account is not activated yet.";
    public static final String signInRequiredMessage = "You need to sign in or sign up before continuing.";
    public static final String recordNotFoundMessage = "Record not found";
    public static final String emailTakenMessage = "Email has already been taken";
    /**
     * The status values are lowercase, so a server field sent as "Pending" fails equals against
     * pendingStatus and passes only equalsIgnoreCase.
     */
    public static final String pendingStatus = "pending";
    public static final String approvedStatus = "approved";
    public static final String rejectedStatus = "rejected";

    public static final String userHandleKey = "user_handle";


    /**
     * String.split drops trailing empty pieces: "a,b,".split(commaSeparator) yields two elements,
     * not three, and ",a".split(commaSeparator) yields an empty first element.
     */
    public static final String commaSeparator = ",";
    public static final String cardType = "card";
    public static final String assignmentKey = "assignment";
    public static final String courseKey = "course";
    /**
     * Each card path starts with "/" and already opens its query with '?'. card_type[] is repeated
     * once per requested type, the bracketed form servers commonly read as an array. Further
     * parameters must be joined with '&', as in journeyCardsPath + "&limit=10".
     */
    public static final String journeyCardsPath = "/cards?card_type[]=journey&filter_by_language=true";
    public static final String packCardsPath = "/cards?card_type[]=pack&filter_by_language=true";
    /**
     * coursesCardsPath requests two card types and cardsMediaQueryPath five, so a response to
     * either can mix card types in one list.
     */
    public static final String coursesCardsPath = "/cards?card_type[]=course&card_type[]=scorm&filter_by_language=true";
    public static final String videoStreamCardsPath = "/cards?card_type[]=video_stream&filter_by_language=true";
    public static final String cardsMediaQueryPath = "/cards?card_type[]=media&card_type[]=poll&card_type[]=training&card_type[]=project&card_type[]=quiz&filter_by_language=true";

    /**
     * The file-type texts are lowercase extensions without the dot. Matching an extension taken
     * from "Report.PDF" needs the dot removed and the case folded first, for example with
     * toLowerCase(Locale.ROOT).
     */
    public static final String pdfType = "pdf";
    public static final String pptType = "ppt";
    public static final String aspxType = "aspx";
    public static final String pptxType = "pptx";

    public static final String xlsxType = "xlsx";
    public static final String csvType = "csv";
    public static final String xlsType = "xls";
    public static final String docType = "doc";
    public static final String docxType = "docx";
    public static final String customType = "custom";
    public static final String packType = "pack";
    public static final String journeyKey = "journey";

    public static final String customCarouselEntityTypeKey = "custom_carousel_entity_type";

    public static final String courseDescriptionKey = "courseDescription";
    public static final String courseType = "course";
    public static final String videoType = "video";
    public static final String liveType = "live";
    public static final String channel_type = "channel";
    public static final String cardIdKey = "cardId";
    public static final String teamType = "team";

    /**
     * isDarkThemeEnableKey is not final. If it is reassigned, any value stored under the old key
     * name stops being found through this field.
     */
    public static String isDarkThemeEnableKey = "is_dark_theme_enable";

    public static final String userIdKey = "userId";
    public static final String organizationKey = "organization";
    public static final String orgUrlKey = "org_url";
    public static final String orgHostNameKey = "orgHostName";
    public static final String APIEndPointKey = "api.endpoint.key";
    public static final String homeTabExternalCourseKey = "home.tab.external.course.api.endpoint.key";
    public static final String premiumContentApiKey = "premium.content.api.endpoint.key";
    public static final String premiumContentEuropeKey = "premium.content.api.europe.endpoint.key";
    public static final String searchTopicsApiKey = "search.topics.api.endpoint.key";
    public static final String taxonomyTopicApiKey = "taxonomy.topic.endpoint.key";
    public static final String launchDarklySdkKey = "launchdarkly.sdk.key";
    public static final String launchDarklyApiKey = "launch.darkly.services.api.endpoint.key";
    public static final String newRelicAppToken = "newrelic.app.token";
    /**
     * As a float factor, 1080 * scaleFactor is 270.0f. A cast to int truncates toward zero, so
     * 1081 * 0.25f = 270.25f becomes 270.
     */
    public static final float scaleFactor = 0.25f;
    /**
     * longTimeoutMillis is 200 ms, shorter than timeoutMillis at 3000 ms. Both are long, so sums
     * with System.currentTimeMillis() stay in long arithmetic.
     */
    public static final long longTimeoutMillis=200L;
    public static final long timeoutMillis=3000L;
    public static final String ledgerHeader="ledger";
    public static final String assignmentIdKey = "assignmentId";
    public static final String contentSharedKey = "content_shared";
    public static final String emptyString="";
    public static final String users="users";
    /**
     * indexTwo addresses the third element, so get(indexTwo) needs a list of at least three items;
     * on shorter lists it throws IndexOutOfBoundsException.
     */
    public static final int indexDefault = 0;
    public static final int indexTwo = 2;

    public static final String agoraApiEndpoint = "agora.api.endpoint";
    public static final String webRiskApiEndpoint = "web.risk.api.end.point";
    public static final String webRiskApiKey = "web.risk.api.key";

    public static final String intercomKey ="intercom";
    public static final String pubnubKey ="pubnub";
    public static final String intentPrefix ="intent://";
    public static final String accountNameKey = "accountName";
    /**
     * codeKey is not final, so code that reads it at run time sees any reassignment, while a final
     * key with the same text would stay fixed.
     */
    public static String codeKey = "code";
    public static final String teamsKey = "teams";
    public static final String channelsKey = "channels";
    public static final String startedStatus = "started";

    public static final String agoraAuthorizationHeader = "agora.authorization.header";
    /**
     * The scheme text has no trailing space. An HTTP Basic value is "Basic " followed by the
     * Base64 of "user:password", so the caller adds the space and can join the two parts with
     * colonSeparator.
     */
    public static final String basicAuthScheme = "Basic";

    /**
     * Every request code in this class is at most 4987 and fits in the low 16 bits, the only bits
     * FragmentActivity accepts for startActivityForResult codes.
     */
    public static final int requestCode113 = 113;
    public static final int requestCode114 = 114;
    public static final int requestCode115 = 115;
    public static final int requestCode116 = 116;
    public static final int requestCode117 = 117;
    public static final int requestCode118 = 118;
    public static final int requestCodeSecondary118 = 118;
    public static final int requestCode119 = 119;
    public static final int requestCode120 = 120;
    public static final int requestCode4392 = 4392;
    public static final int requestCode4393 = 4393;
    public static final int maxPageCount = 4;
    /**
     * "HmacSHA256" is the standard JCA algorithm name taken by Mac.getInstance and SecretKeySpec;
     * the resulting MAC is 32 bytes long.
     */
    public static final String hmacSha256Algorithm = "HmacSHA256";
    public static final String courseScreenTypeKey = "courseScreenType";
    public static final String emailField = "email";
    public static final String emailListKey = "emailList";
    public static final String addTypeKey = "addType";
    public static final String addIdKey = "addId";
    public static final String totalCountKey = "totalCount";
    /**
     * userIdQuery starts with '?', so it can only open a query. Appended to a path that already
     * has one, such as journeyCardsPath, it would put a second '?' into the address.
     */
    public static final String userIdQuery = "?user_id=";
    /**
     * maxFileBytes is a long, so a product such as maxFileBytes * maxFileBytes * 10 = 10,485,760
     * is computed in long arithmetic and cannot overflow int.
     */
    public static final long maxFileBytes = 1024L;
    /**
     * The trailing underscore lets a suffix be appended directly to form one key: adding "X" gives
     * "SSO_LOGIN_CONSUMER_REDIRECT_URL_X".
     */
    public static final String redirectUrlPrefix = "SSO_LOGIN_CONSUMER_REDIRECT_URL_";
    public static final String googleKey = "google";
    public static final String facebookKey = "facebook";
    public static final String office365Key = "office365";
    public static final String linkedinKey = "linkedin";
    public static final boolean isEnabledFlag = true;
    public static final String insightsKey = "insights";
    public static final String postinsightKey = "post_insight";
    public static final String courseIdKey = "courseId";

    /**
     * A Set-Cookie value begins "_galvatro_session=", followed by the cookie value and then
     * attributes after ';'. Finding the session value means splitting on those characters rather
     * than comparing whole headers.
     */
    public static final String sessionCookieName = "_galvatro_session";



    public static final String settingsCalendarFeature="settings_calendar_feature";
    public static final String settingsChatBotFeature="settings_alex_chat_bot_feature";
    public static final String settingsVideoAgoraFeature="settings_video_agora_feature";
    public static final String settingsMicAgoraFeature="settings_mic_agora_feature";
    /**
     * These two are sentence fragments, not whole messages, so they can match a server message
     * through contains but never through equals.
     */
    public static final String alreadyExistsMessage = "already exists";
    public static final String alreadyAcceptedMessage = "already accepted";
    /**
     * The leading '-' inside the class is a literal hyphen. The class allows ASCII letters, space,
     * dot and hyphen, and '+' needs at least one character. With matches(), "Ab-cd E." passes,
     * while "" and any accented letter fail.
     */
    public static final String nameRegex = "[-a-zA-Z .]+";
    public static final String colonSeparator=":";

    public static final int defaultVersion = 1;

    public static final String ssoEmailLoginKey = "sso_email_login";

    public static final String postIdKey ="postId";
    public static final String newPostIdKey ="newPostId";

    /**
     * limitParam "LIMIT" and limitKey "limit" differ in case, so they are different keys in maps,
     * Bundles and equals checks.
     */
    public static final String limitParam = "LIMIT";
    public static final String offsetParam = "OFFSET";

    public static final int defaultLimit = 3;
    /**
     * channelsApiPath has a slash at both ends, so "/api/v2/channels/" + "42" needs no extra
     * separator. bookmarksApiPath and scormApiPath have no leading slash and rely on a base that
     * already ends in '/'.
     */
    public static final String channelsApiPath = "/api/v2/channels/";
    /**
     * completedStatus and newStatus are not final, while courseItemCompletedStatus holds the same
     * "completed" as a constant. Readers of the final one keep "completed" even after
     * completedStatus is reassigned.
     */
    public static String completedStatus = "completed";
    public static final String courseItemCompletedStatus = "completed";
    public static String newStatus = "new";

    public static final String videoStreamIdKey = "videoStreamId";
    public static final String completedLabel = "Completed";
    public static final String upcomingType = "upcoming";
    public static final String pastType = "past";

    //Agora Raise Hand Dialogue constant
    public static String agoraRaiseHandDialogueKey = "agora_live_stream_raise_hand_dialogue_status";
    public static final String completedAssignmentKey = "completed_assignment";


    public static final int requestCode3550 = 3550;
    public static final int requestCode1003 = 1003;
    public static final int requestCode1004 = 1004;
    public static final int requestCode101 = 101;
    public static final int requestCode103 = 103;
    /**
     * httpOkCode equals 200 only, so other 2xx codes such as 201 or 204 are not equal to it.
     */
    public static final int httpOkCode = 200;
    public static final int requestCode104 = 104;
    public static final int requestCode106 = 106;
    public static final int requestCode111 = 111;
    public static final int requestCode112 = 112;
    public static final int requestCode4987 = 4987;
    /**
     * This single Accept-Encoding value offers three codings, so a server may answer with any of
     * them, including br. Whatever reads the body must decode the coding named in the response's
     * Content-Encoding.
     */
    public static final String gzipEncodingValue = "gzip, deflate, br";

    public static final int pageSize = 5;

    /**
     * Each constant's name is the path text itself, so valueOf(segment) maps a link segment
     * straight to a constant. valueOf is case-sensitive, which keeps User and user separate, and
     * an unknown segment throws IllegalArgumentException rather than returning null. Underscored
     * text such as video_streams is a legal identifier, so name() returns the segment unchanged.
     */
    public enum SupportedGalvaTroPathPrefixAppLink {
        insights,
        video_streams,
        channel,
        channels,
        teams,
        pathways,
        journey,
        User,
        user,
        discover,
        leaderboard,
        me
    }

    public static final int defaultPageIndex = 1;
    public static String curateCreatorTypeKey = "curate_creator_type";
    /**
     * The prefix includes a hyphen: adding "9876543210" gives "+91-9876543210". That joined form
     * no longer matches indianMobileRegex, which accepts ten bare digits only.
     */
    public static final String indianPhonePrefix = "+91-";
    public static final int initialLevel=2;
    public static final String isCuratorChannelKey = "isCuratorChannel";

    /**
     * The four codes are non-final Strings that keep their minus sign, so they compare directly
     * with codes read as text. They become numbers through Integer.parseInt.
     */
    public static String negativeFourCode = "-4";
    public static String negativeTwentyFiveCode = "-25";
    public static String negativeEighteenCode = "-18";
    public static String negativeNineteenCode = "-19";
    /**
     * %d needs an integer argument. String.format(contactAdminErrorFormat,
     * Integer.parseInt(negativeFourCode)) gives "Contact administrator, Error Code :- -4", while
     * passing the String itself throws IllegalFormatConversionException.
     */
    public static final String contactAdminErrorFormat = "Contact administrator, Error Code :- %d";

    /**
     * name() returns the lower snake text, so feed_scroll.name() is "feed_scroll". ordinal()
     * follows declaration order 0, 1, 2, so inserting a constant shifts the ordinals of those
     * after it.
     */
    public enum AnalyticsViewType { feed_view, feed_scroll, tile_view }
    public static final String scrollToJourneySectionKey = "scroll_to_journey_section";
    public static String journeyScreenKey = "journey_screen";

    public static final String channelIdKey = "channel_id";

    public static final String isFromPublicProfileKey = "is_from_public_profile";
    public static final String xApiTokenKey = "x_api_token";

    public static final String secretScreenKey = "secret_screen";
    public static final String podcastPreviewScreenKey = "podcast_preview_screen";
    public static final int maxRetryCount = 10;

    public static final List<String> indianStatesWithLadakhList = Arrays.asList(
            "Andaman/Nicobar Islands",
            "Andhra Pradesh",
            "Arunachal Pradesh",
            "Assam",
            "Bihar",
            "Chandigarh",
            "Chhattisgarh",
            "Dadra/Nagar Haveli",
            "Daman/Diu",
            "Goa",
            "Gujarat",
            "Haryana",
            "Himachal Pradesh",
            "Jammu and Kashmir",
            "Jharkhand",
            "Karnataka",
            "Kerala",
            "Ladakh",
            "Lakshadweep",
            "Madhya Pradesh",
            "Maharashtra",
            "Manipur",
            "Meghalaya",
            "Mizoram",
            "Nagaland",
            "New Delhi",
            "Orissa",
            "Pondicherry",
            "Punjab",
            "Rajasthan",
            "Sikkim",
            "Tamil Nadu",
            "Telangana",
            "Tripura",
            "Uttar Pradesh",
            "Uttarakhand",
            "West Bengal"
    );

    /**
     * This is the same alphabetical list as indianStatesWithLadakhList without "Ladakh", 36
     * entries against 37. Both agree through "Kerala" at index 16; from index 17 they are offset
     * by one, so index 17 is Lakshadweep here and Ladakh there. Arrays.asList gives a fixed-size
     * list: add and remove throw UnsupportedOperationException, while set still changes the one
     * shared instance, because final fixes only the reference.
     */
    public static final List<String> indianStatesList = Arrays.asList(
            "Andaman/Nicobar Islands",
            "Andhra Pradesh",
            "Arunachal Pradesh",
            "Assam",
            "Bihar",
            "Chandigarh",
            "Chhattisgarh",
            "Dadra/Nagar Haveli",
            "Daman/Diu",
            "Goa",
            "Gujarat",
            "Haryana",
            "Himachal Pradesh",
            "Jammu and Kashmir",
            "Jharkhand",
            "Karnataka",
            "Kerala",
            "Lakshadweep",
            "Madhya Pradesh",
            "Maharashtra",
            "Manipur",
            "Meghalaya",
            "Mizoram",
            "Nagaland",
            "New Delhi",
            "Orissa",
            "Pondicherry",
            "Punjab",
            "Rajasthan",
            "Sikkim",
            "Tamil Nadu",
            "Telangana",
            "Tripura",
            "Uttar Pradesh",
            "Uttarakhand",
            "West Bengal"
    );

    public static final String indiaCountry = "India";
    /**
     * The first digit must be 6 to 9, followed by exactly nine digits: "9876543210" matches and
     * "5876543210" fails on its first digit. Spaces, hyphens or a country prefix make it fail, and
     * the ^ and $ anchors make find() behave like matches().
     */
    public static final String indianMobileRegex = "^[6-9]\\d{9}$";
    public static String leaderBoardUserKey = "leader_board_user";

    public static String groupMemberBoardUserKey = "group_member_board_user";

    public static final String defaultString = "default";

    public static final String yearLabel = "Year";
    public static final String monthLabel = "Month";
    public static final String lessThanYearLabel = "less than a year";
    public static final String over5YearsLabel = "over 5 years";
    public static final String lessThanMonthLabel = "less than a month";
    /**
     * Six digits with a non-zero first digit: "110001" matches, "011001" fails on the zero, and
     * "11000" fails for having five digits.
     */
    public static final String pinCodeRegex = "^[1-9][0-9]{5}$";
    /**
     * There are no anchors, so String.matches needs the whole input to be exactly 15 characters:
     * two digits, five uppercase letters, four digits, a letter, a letter or digit, a literal Z,
     * and a letter or digit, as in "22ABCDE1234F1Z5". Matcher.find also accepts longer text
     * containing such a run, and lowercase letters never match.
     */
    public static final String panNumberRegex = "\\d{2}[A-Z]{5}\\d{4}[A-Z]{1}[A-Z\\d]{1}[Z]{1}[A-Z\\d]{1}";

    public static final String unsubscribeKey = "unsubscribe";

    public static final String successStatus = "success";
    public static String onboardingInitialDataKey = "onboarding_initial_data";
    /**
     * talentAssessmentUrl ends in "?id=", so an id appended directly becomes the query value.
     * talentCallbackPath starts with '/' and joins onto a host without a trailing slash.
     */
    public static String talentAssessmentUrl = "https://talent.example/?id=";
    public static String talentCallbackPath = "/api/pwc_callback";
    public static final String id =  "id";

    /**
     * scormCloseApiPath starts with '/' while scormApiPath does not, so the two join onto
     * different forms of base address.
     */
    public static final String scormCloseApiPath = "/api/scorm/close";

    public static final String dashSeparator = "-";

    public static final String ampersandSeparator = "&";

    public static final String loginLandingKey = "login_landing";

    public static final String sidKey = "sid";
    public static String automaticallyLabel = "Automatically";
    public static String manuallyLabel = "Manually";


    public static final String loggedInUserKey = "Logged_In_User";

    public static final String cardBundleKey = "card_bundle";
    public static final String deepLinkBundleKey = "deeplink_bundle_key";
    public static final String deepLinkIdentifierKey = "deep_link_identifier";
    public static final String deepLinkTypeParamKey = "deep_link_type";
    public static final String deepLinkPayloadParamKey = "deepLinkPayload";
    public static final String schemeSeparator = "://";


    /**
     * sumTotalCodeRedirectPrefix repeats this scheme text plus "?code=" as its own literal, so
     * reassigning this non-final field leaves that prefix unchanged.
     */
    public static String sumTotalRedirectScheme = "galvatro-sumtotal://";

    public static final String systemDefaultLabel = "system_default";
    public static final String videoStreamType = "videoStream";
    /**
     * "mailto:" followed by an address forms a mailto URI, the kind of data Intent.ACTION_SENDTO
     * takes for email.
     */
    public static final String mailtoPrefix = "mailto:";

    public static final String bookmarksApiPath = "api/v2/bookmarks";


    public static final String courseContentItemIdKey = "course_content_item_id";
    public static final String courseContentItemKey = "course_content_item";
    public static final String currentContentItemIndexKey = "current_content_item_index";

    public static final String courseTitleKey = "courseTitle";

    /**
     * email and emailField both hold "email", so entries keyed through either are the same entry.
     */
    public static final String email = "email";

    public static final String videoAttachmentKey = "video_attachment";
    public static final String imageAttachmentKey = "image_attachment";
    public static final String fileAttachmentKey = "file_attachment";
    public static final String postNewScreenKey = "post_to_screen";
    public static final String editPostScreenKey = "edit_smart_bite_screen";
    public static final String groupDataKey = "group_data";

    public static final String scriptEditKey = "script_edit";

    public static final String assignedContentKey = "assigned_content";
    public static final String selectedRecordOptionKey = "selected_record_option";
    public static final String curateKey = "curate";
    public static final String jobRolesKey = "job_roles";
    public static final String userKey = "user";
    public static final String recordOptionOneKey = "record_option_one";
    /**
     * This scheme already carries "://", so it works as a startsWith prefix on whole links, unlike
     * the bare httpScheme and httpsScheme texts compared with Uri.getScheme.
     */
    public static final String whilAppScheme = "whilapp://";
    public static final String recordOptionTwoKey = "record_option_two";
    public static final String joinTeamKey = "join_team";
    /**
     * The package texts are application ids. PackageManager.getLaunchIntentForPackage returns null
     * for any of them whose app is not installed.
     */
    public static final String whilAppPackage = "com.whil.whilapp";
    public static final String deepLinkIdKey = "deep_link_id";
    public static final String newLivestreamFromFollowedUserType = "new_livestream_from_followed_user";
    public static final String recordOptionThreeKey = "record_option_three";
    public static final String shareToGroupLabel = "Share to Group";
    public static final String skillCoinsKey = "skill-coins";
    public static final String teachOnMarsPackage = "com.teachonmars.tom.teachonmars";
    /**
     * deepLinkTypeKey holds the same "deep_link_type" as deepLinkTypeParamKey, so a Bundle entry
     * put under one is read under the other.
     */
    public static final String deepLinkTypeKey = "deep_link_type";
    public static final String pdfViewerKey = "pdf_viewer";
    public static final String deepLinkExtraPayloadKey = "deeplink_extra_payload";
    public static final String fashionLearningPackage = "com.example.fashionlearning";
    public static final String summaryKey = "summary";
    public static final String skillsPassportKey = "skills_passport";
    public static final String sumTotalContentKey = "jcm_sumtotal_content";
    public static final String cardAccessDeniedMessage = "You are not authorized to access this card";
    public static final String teachOnMarsEnterprisePackage = "com.teachonmars.tom.partner.entreprise";
    public static final int maxLength = 256;
    public static final String googleSentTimeKey = "google.sent_time";
    public static final String unfollowNotAllowedMessage = "Unable to Unfollow because you are a member of the group that is following this channel";
    public static final String teachOnMarsBrandPackage = "com.teachonmars.tom.insidebrand";
    public static final String hostNameKey = "host_name";
    public static final String organizationIdKey = "organizationId";
    public static final String unfollowChannelNotAllowedMessage = "You can't Unfollow this channel because you are a member of the group that is following this channel.";
    public static final String ugcLabel = "UGC";
    /**
     * These host names have no scheme or path, so they compare with what Uri.getHost returns.
     * Checking for subdomains with endsWith needs a leading dot added to the host constant.
     */
    public static final String whilBlueHost = "whil.blue";
    /**
     * The text "release" is the value Gradle's BuildConfig.BUILD_TYPE holds in a release build.
     */
    public static final String releaseBuildType = "release";
    public static final String virtualLabKey = "virtual_lab";
    public static final String mgcLabel = "MGC";
    public static final String whilHost = "whil.com";
    public static final String notificationTypeMessageKey = "notification_type_message";
    public static final String postInsightFromOutsideKey = "postInsightFromOutSide";
    public static final String mobileKey = "mobile";
    public static final String teachOnMarsHost = "teachonmars.com";
    public static final String authInfoKey = "auth_info";
    public static final String partnerChinaHost = "ifl-cn.partner.example";
    /**
     * memberRole and adminRole are lowercase, while smeRole is "SME" and adminLabel is "Admin", so
     * role texts and label texts do not match one another under equals.
     */
    public static final String memberRole = "member";
    public static final String channelIdsKey = "channelIds";
    public static final String curateChannelKey = "curate_channel_key";
    public static final String partnerChinaWebAppHost = "partner-cn-webapp.example";
    public static final String adminRole = "admin";
    public static final String channelNamesKey = "channelNames";
    public static final String channelCarouselIdKey = "channel_carousel_id";
    public static final String partnerJewelryChinaWebAppHost = "partnerjewelry-cn-webapp.example";
    public static final int thirdLevel = 3;
    public static final String smeRole = "SME";
    public static final String tabTypeKey = "tab_type";
    public static final String sabaPackage = "com.saba.spc";
    public static final int fourthLevel = 4;
    public static final String singleKey = "single";
    public static final String skillsoftPackage = "com.skillsoft.learn.android";
    public static final int secondaryStep = 2;
    public static final String adminLabel = "Admin";
    public static final String skillportHost = "skillport.com";
    public static final int tertiaryStep = 3;
    public static final String plannerAppPackage = "com.example.android.planner";
    public static final String googleServerApiKey = "google.server.api.key";
    public static final String httpsScheme = "https";
    public static final String plannerUrl = "https://plan.example/my-plan";
    public static final String httpScheme = "http";
    public static final String createCardSettingsKey = "create_card_settings";
    public static final String screenTypeKey = "screen_type";
    public static final String createLiveStreamKey = "create_live_stream";
    /**
     * A package id appended after "id=" forms a store details link, for example
     * marketDetailsUrlPrefix + youtubePackage.
     */
    public static final String marketDetailsUrlPrefix = "market://details?id=";
    public static final String httpPrefix = "http://";
    public static final String screenNameKey = "screen_name";
    public static final String nonBreakingSpaceEntity = "&nbsp;";
    public static final String confirmationKey = "confirmation";
    public static final String urlKey = "url";
    public static final String fromProfileKey = "from_profile";
    public static final String insightsPath = "insights";
    public static final String editLinkResourceKey = "edit_link_resource";
    public static final String youtubePackage = "com.google.android.youtube";
    public static final String confirmationTokenKey = "confirmation_token";
    public static final String httpPrefixRegex = "^(http://)";
    public static final String fromMeKey = "from_me";
    public static final String videoStreamsPath = "video_streams";
    public static final String videoSelectionKey = "video_selection";
    public static final String hostKey = "host";
    public static final String goLiveKey = "go_live";
    public static final String pathwaysPath = "pathways";
    public static final String googleCalendarSource = "googleCalendar";
    public static final String sumTotalHostUrl = "https://lms.example";
    public static final String magicLinkLoginKey = "magic_link_login";
    public static final String browserUrlKey = "browser_url";
    public static final String isBrandNewOnBoardingFlowKey = "is_brand_new_on_boarding_flow";
    public static final String tokenKey = "token";
    public static final String savannahCourseIdKey = "savannahCourseId";
    /**
     * 30000 ms is 30 seconds. It is an int, the type URLConnection.setConnectTimeout takes.
     */
    public static final int connectionTimeoutMillis = 30000;
    public static final String browserTitleKey = "browser_title";
    public static final String fromOnboardingKey = "from_onboarding";
    public static final String likeKey = "like";
    public static final String verifyBadgePath = "/verify_badge/";
    public static final String marketplaceKey = "marketplace";
    public static final String applicationCrashedKey = "application_crashed";
    public static final String enableLogKey = "enablelog";
    public static final String browserSensorKey = "browser_sensor";
    public static final String fromEdbotKey = "from_edbot";
    // Filler words
    public static final String fillerWordSo = "so";
    public static final String scormApiPath = "api/scorm";
    public static final String applicationCrashedOnEndpointKey = "application_crashed_on_endpoint";
    public static final String welcomeTokenKey = "welcome_token";
    public static final String browserOrgIdKey = "browser_org_id";
    public static final String fromLoginKey = "from_login";
    /**
     * The filler words are lowercase. Finding them in spoken text means lowercasing and comparing
     * whole words, because "so" also occurs inside words such as "also".
     */
    public static final String fillerWordBasically = "basically";
    public static final String fromSignUpKey = "from_sign_up";
    public static final String fillerWordActually = "actually";
    public static final String titleKey = "title";
    /**
     * HTTP header names are case-insensitive, and HTTP/2 sends them lowercase, so looking up
     * "Set-Cookie" in a case-sensitive map can miss "set-cookie".
     */
    public static final String setCookieHeader = "Set-Cookie";
    public static final String courseSequentialKey = "course_sequential";
    public static final String fromSignUpMailKey = "from_sign_up_mail";
    public static final String magicLinkKey = "magic_link";
    public static final String sharepointHost = "sharepoint.com";
    public static final String forgotPasswordPath = "/forgot_password";
    public static final String limitKey = "limit";
    public static final String browserConnectorName = "GalvaTroBrowserConnector";
    public static final String fromLoginPasswordKey = "from_login_password";
    public static final String leaderboardKey = "leaderboard";
    public static final String dynamedHost = "dynamed.com";
    // Passes the page's HTML to the browser connector
    public static final String grabHtmlScript = "javascript:window.GalvaTroBrowserConnector.grabHTMLDocument(document.documentElement.outerHTML);";
    public static final String fromPathwayBadgeListKey = "from_pathway_badge_list";
    public static final String discoverKey = "discover";
    public static final String beginnerLabel = "Beginner";
    public static final String videoStreamsKey = "video_streams";
    public static final String newPathwayDetailsScreenKey = "new_pathway_details_screnn";
    public static final String homeKey = "home";
    public static final String refererHeader = "Referer";
    public static final String intermediateLabel = "Intermediate";
    public static final String openCardKey = "open_card";
    public static final String courseSequentialItemIdKey = "course_sequential_item_id";
    public static final String pitchAnalyzingScreenKey = "pitch_analyzing_screen";
    public static final String meKey = "me";
    /**
     * Together with doubleQuote, this finds an attribute value in HTML text: start at
     * indexOf(srcAttributePrefix) + 5 and stop at the next double quote. For <img src="a.png">
     * that yields "a.png", while single-quoted attributes are not found this way.
     */
    public static final String srcAttributePrefix = "src=\"";
    public static final String advancedLabel = "Advanced";
    public static final String courseVerticalKey = "course_vertical";
    public static final String browserFallbackUrlKey = "browser_fallback_url";
    public static final String postInsightScreenKey = "post_insight_screen";
    public static final String learningKey = "learning";
    public static final String doubleQuote = "\"";
    public static final String noLevelLabel = "No Level";
    public static final int firstOption = 1;
    public static final String settingsKey = "settings";
    public static final int daysPerWeek = 7;
    /**
     * The space before the colon in fontStyleColon means only that exact spacing matches.
     * fontPrefix "font-" matches property names such as font-size.
     */
    public static final String fontStyleColon = "font :";
    public static final int secondOption = 2;
    public static final String notificationsKey = "notifications";
    public static final String fontPrefix = "font-";
    public static final String scriptIdKey = "script_id";
    public static final String registerKey = "register";
    public static final String acceptEncodingHeader = "Accept-Encoding";
    /**
     * With matches(), any digit makes it true: "abc1" is true and "abc" is false. '.' skips line
     * terminators unless DOTALL is set, so "ab\n1" fails because .* cannot cross the newline.
     */
    public static final String containsDigitRegex = ".*\\d.*";
    public static final String keyParam = "key";
    /**
     * The pattern is unanchored and lazy, so find() on "x/insights/42/visit" gives group(1) "42".
     * On "insights/1/visit/insights/2/visit" the first find yields "1", since .*? stops at the
     * first "/visit".
     */
    public static final String insightVisitRegex = "insights/(.*?)/visit";
    public static final String pushNotificationSource = "pushNotification";
    // Bold markdown text wrapped in __ or **
    public static final String boldMarkdownRegex = "\\s(__|\\*\\*)(?!\\s)(.(?!\\1))+(?!\\s(?=\\1))";
    /**
     * The negated class accepts any character outside the listed set and needs at least one: "Team
     * 1" passes, while "a#b" and "" fail. Parentheses, '-', '_', ',', '.', '/', '+' and '\' are
     * not in the set, so they pass.
     */
    public static final String noSpecialCharacterRegex = "[^~!@#$%^&*={}|\\[\\]\\:\";<>?]+";
    public static final String tabNameKey = "tab_name";
    public static final String privateVisibility = "private";
    /**
     * Overloads that take the charset as a String, such as URLEncoder.encode(String, String),
     * declare the checked UnsupportedEncodingException, which callers must catch even for "UTF-8".
     */
    public static final String utf8Charset = "UTF-8";
    /**
     * The '*' lets the empty string match. "Ab cd" matches, while "Ab1" and any accented letter do
     * not.
     */
    public static final String alphabetsOnlyRegex = "^[a-zA-Z ]*$";
    public static final String notificationTypeKey = "notification.type";
    public static final String subTabNameKey = "sub_tab_name";
    public static final String edbotChatSource = "edbotChat";
    public static final String channelKey = "channel";
    public static final String malwareThreatType = "MALWARE";
    public static final String httpSchemePrefix = "http:";
    public static final String calendarSource = "calender";
    public static final String createEditChannelAdvancedSettingsKey = "create_edit_channel_advanced_settings";
    /**
     * String.split reads its argument as a regex, so "a.b".split(dotSeparator) gives an empty
     * array. Splitting on a literal dot needs Pattern.quote(dotSeparator) or "\\.".
     */
    public static final String dotSeparator = ".";
    /**
     * isInitialized starts false, the default for a static boolean, and is not final.
     */
    public static boolean isInitialized;
    public static final String httpsSchemePrefix = "https:";
    public static final String notificationItemSource = "notificationitem";
    public static final String promotionalCourseKey = "promotional_course";
    public static final String allKey = "all";
    public static final String providerImageAttachmentKey = "provider_image_attachment";
    public static final String newFollowerType = "new_follower";
    /**
     * When decoding, replacing "&amp;" before "&nbsp;" turns "&amp;nbsp;" into "&nbsp;", which the
     * later pass then turns into a space. Replacing in the other order leaves the literal text
     * "&nbsp;".
     */
    public static final String ampersandEntity = "&amp;";
    public static final String launcherScreenKey = "launcher_screen";
    public static final String addedCollaboratorType = "added_collaborator";
    public static final String settingsScreenKey = "settings_screen";
    public static final String addedCuratorType = "added_curator";
    public static final String trendingKey = "trending";
    public static final String newSmartbiteCommentType = "new_smartbite_comment";
    public static final String carouselIdKey = "carouselId";
    public static final String mentionInCommentType = "mention_in_comment";
    public static final String carouselIdTitleKey = "carouselIdTitle";
    public static String peopleFollowingKey = "people_following";
    public static String peopleFollowersKey = "people_followers";
    public static String peopleSuggestedKey = "people_suggested";
    public static String feedPeopleCardKey = "feed_people_card";
    public static String editProfileKey = "edit_profile";
    /**
     * Many fields hold "unknown": the final ones are inlined where they are read, while these
     * non-final ones are read at run time and can be reassigned independently of one another.
     */
    public static String unknownUserSource = "unknown";
    public static String notificationListScreenKey = "notification_list_screen";
    public static String fileStackImageObjectKey = "filestack_image_object";
    public static String fileStackVideoObjectKey = "filestack_video_object";
    public static String fileStackDocObjectKey = "filestack_doc_object";
    /**
     * Built once during class initialization from Build.VERSION.RELEASE and Build.MODEL. With
     * release "13" and model "X1" it starts "Mozilla/5.0 (Linux; Android 13; X1)
     * AppleWebKit/537.36". Because it joins run-time values, it is not a compile-time constant,
     * and the browser version text in it is fixed.
     */
    public static final String webViewUserAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL
            + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Mobile Safari/537.36";
    public static String suggestedChannelKey = "suggested_channel";
    public static String feedChannelCardKey = "feed_channel_card";
    public static String profileChannelKey = "profile_channel";
    public static String unknownChannelSource = "unknown";
    public static String feedCardKey = "feed_card";
    public static String userCardKey = "user_card";
    public static String searchCardKey = "search_card";
    public static String insightKey = "insight";
    public static String unknownScreenSource = "unknown";
    public static String pathwayScreenKey = "pathway_screen";
    public static String curateChannelSource = "curate_channel";
    public static String fileStackContentKey = "filestackcontent";
    public static String teamListItemKey = "team_list_item";
    public static String allFilterValue = "all";
    /**
     * firstValue, secondValue and thirdValue are the texts "1" to "3", not ints, so comparing them
     * with firstOption and secondOption needs Integer.parseInt or String.valueOf.
     */
    public static String firstValue = "1";
    public static String secondValue = "2";
    public static String thirdValue = "3";
    public static String curateForChannelKey = "curate_for_channel";
    public static String videoThumbnailPathKey = "video_thumbnail_path";
    public static String videoUriKey = "video_uri";
    public static String candidatesKey = "candidates_key";
    public static String defaultSourceEnableKey = "default_source_enable";
    public static String contentLibraryStatusKey = "content_library_status";
    public static String smartSearchUsersSectionStatusKey = "smart_search_users_section_status";
    public static String smartSearchChannelsSectionStatusKey = "smart_search_channels_section_status";
    public static String smartSearchGroupsSectionStatusKey = "smart_search_groups_section_status";
    public static String fileStackKey = "file_stack_key";
    public static String securedFileStackApiKey = "secured_file_stack_api_key";
    public static String securedFileStackApiV2Key = "secured_file_stack_api_v2_key";
    public static String orgSwitchOptionDisableKey = "org_switch_option_disable";
    public static String serveFsContentViaAwsCdnKey = "serve_fs_content_via_aws_cdn";
    public static String approveAction = "approve";
    public static String rejectAction = "reject";
    public static String registerAction = "register";
    public static String unregisterAction = "unregister";
    /**
     * This prefix ends in a dot, so startsWith on a class name matches only classes in
     * android.webkit and its subpackages. androidWebkitPackagePrefix has no dot and also matches
     * any name that merely begins with those letters, such as "android.webkitx.Foo".
     */
    public static String androidWebkitPrefix = "android.webkit.";
    /**
     * "authorization_code" is the OAuth 2.0 grant_type value for exchanging an authorization code
     * for a token.
     */
    public static String authorizationCodeGrant = "authorization_code";
    public static String sumTotalAuthorizeUrl = "https://lms-stage.example/apisecurity/connect/authorize";
    public static String allApisScope = "allapis";
    public static String sumTotalStageHostUrl = "https://lms-stage.example";
    public static String sumTotalBrowserSessionUrl = "https://lms-stage.example/broker/Account/OAuthToBrowserSession.ashx?whr=urn:sumtotalsystems.com&wtrealm=https:%2F%2Flms-stage.example%2Fcore%2F&return_url=";
    /**
     * This suffix is already percent-encoded, so appending it as it is keeps %26 and %3D as
     * encoded '&' and '='. Encoding it again would turn each '%' into "%25".
     */
    public static String sumTotalReturnUrlSuffix = "%26whr%3Durn%3Asumtotalsystems.com%26Portal%3D1";
    /**
     * authorizationHeader is not final. HTTP header names are case-insensitive, but a
     * case-sensitive map lookup with this text still needs the exact "Authorization" spelling.
     */
    public static String authorizationHeader = "Authorization";
    public static String sumTotalCodeRedirectPrefix = "galvatro-sumtotal://?code=";
    public static String sumTotalKey = "sumtotal";
    public static String sandboxKey = "jcsandbox";
    public static String invalidAuthTokenMessage = "Invalid authorization token";

    // Preference keys read and written by PresentationUtility. Their stored names are not in the
    // sources; each key is its constant's name in lower snake case.
    public static final String PREF_KEY_D7 = "pref_key_d7";
    public static final String PREF_KEY_E7 = "pref_key_e7";
    public static final String PREF_KEY_F7 = "pref_key_f7";
    public static final String PREF_KEY_F8 = "pref_key_f8";
    public static final String PREF_KEY_G7 = "pref_key_g7";
    public static final String PREF_KEY_H7 = "pref_key_h7";
    public static final String PREF_KEY_I7 = "pref_key_i7";
    public static final String PREF_KEY_J7 = "pref_key_j7";
    public static final String PREF_KEY_K7 = "pref_key_k7";
    public static final String PREF_KEY_SEARCH_VISITED = "pref_key_search_visited";
    /**
     * PREF_ORG_SWITCH_OPTION_DISABLE is "pref_org_switch_option_disable", which differs from
     * orgSwitchOptionDisableKey's "org_switch_option_disable", so a value stored under one key is
     * not found under the other.
     */
    public static final String PREF_ORG_SWITCH_OPTION_DISABLE = "pref_org_switch_option_disable";
    public static final String IS_DOMAIN_LOGIN = "is_domain_login";
    public static final String USE_TENANT_SSO_HEADERS = "use_tenant_sso_headers";

    // Screen / source labels passed to navigation and analytics (values: the name in lower snake case).
    public static final String CHANNEL_LIST_SOURCE = "channel_list_source";
    public static final String CHANNEL_SCREEN_SOURCE = "channel_screen_source";
    public static final String DISCOVER_USER_SOURCE = "discover_user_source";
    public static final String SEARCH_SOURCE = "search_source";
    public static final String SMART_BITE_DISCOVER_SOURCE = "smart_bite_discover_source";
    public static final String USER_FOLLOW_SOURCE = "user_follow_source";
    public static final String USER_PROFILE_SOURCE = "user_profile_source";
    public static final String FOLLOW_USER_SCREEN_TYPE = "follow_user_screen_type";
    public static final String INSIGHT_TYPE_SCREEN_TYPE = "insight_type_screen_type";
    public static final String OPEN_CARD_SCREEN_TYPE = "open_card_screen_type";
    public static final String UPDATED_CARD_SCREEN_TYPE = "updated_card_screen_type";
    public static final String SMART_BITE_SCREEN_TYPE = "smart_bite_screen_type";
    /**
     * PATHWAY_SCREEN and INSIGHT_KEY hold the same texts as the non-final pathwayScreenKey and
     * insightKey. They stay equal only while those two are not reassigned.
     */
    public static final String PATHWAY_SCREEN = "pathway_screen";
    public static final String INSIGHT_KEY = "insight";
    public static final String INTERESTS_UPDATE_EVENT = "interests_update_event";
    public static final String unknownCardType = "unknown";
    public static final String unknownPathLabel = "unknown";
    public static final String unknownSourceLabel = "unknown";

    // Mark-as-complete choice labels for card creation.
    public static final String AUTOMATICALLY_LABEL = "automatically";
    /**
     * These lowercase labels differ from the capitalized, non-final automaticallyLabel and
     * manuallyLabel, so only equalsIgnoreCase treats each pair as the same choice.
     */
    public static final String MANUALLY_LABEL = "manually";

    // Live event registration request types.
    public static final String REGISTER = "register";
    /**
     * REGISTER and UNREGISTER hold the same texts as registerAction, unregisterAction and
     * registerKey, so they can be used in place of one another in equals checks.
     */
    public static final String UNREGISTER = "unregister";

    // Profile content tab types (the tab names the profile screen switches on).
    public static final String smartbite = "smartbite";
    /**
     * A switch on these tab texts uses equals, so case and exact spelling matter, and a null tab
     * name throws NullPointerException. sharedByMe holds just "shared", and pathwayType holds the
     * plural "pathways", the same text as pathwaysPath.
     */
    public static final String journey = "journey";
    public static final String completed = "completed";
    public static final String teamShared = "team_shared";
    public static final String sharedByMe = "shared";
    public static final String videos = "videos";
    public static final String meSparkType = "me_spark";
    public static final String privateType = "private";
    public static final String pathwayType = "pathways";

    // Views of WebView internals are skipped when walking the view tree.
    public static final String androidWebkitPackagePrefix = "android.webkit";
}
