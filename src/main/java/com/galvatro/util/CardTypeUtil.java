/*
 * Classifies learning cards by their string fields (cardType, templateType, state, completionState
 * and the row-level type) and by the mime type of their first attached file. It turns them into
 * yes/no predicates, default icons and colors, display labels and integer view types for a list
 * adapter. Most predicates return false for a null card and compare case-insensitively, while the
 * switch-based methods match exact, case-sensitive strings. Several methods are built from others:
 * isKnownCardType combines the single-type checks, isCompletionNotSupported builds on
 * isKnownCardType, and getCardViewType runs the predicates in a fixed priority order. The class
 * holds no mutable state, and each list getter builds a new list on every call.
 */
package com.galvatro.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Registrations;
import com.galvatro.domain.model.User;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CardTypeUtil {
    /**
     * Values compared against Card.cardType; they are compile-time constants so the switch
     * statements below can use them as case labels.
     */
    private static final String CARD_TYPE_GROUP = "group";
    private static final String CARD_TYPE_MEDIA = "media";
    private static final String CARD_TYPE_VIDEO_STREAM = "video_stream";
    private static final String CARD_TYPE_ARTICLE = "article";
    private static final String CARD_TYPE_POLL = "poll";
    private static final String CARD_TYPE_JOURNEY = "journey";
    private static final String CARD_TYPE_TRAINING = "training";
    private static final String CARD_SCORM = "scorm";
    private static final String CARD_TYPE_COURSE = "course";
    private static final String CARD_TYPE_AUDIO = "audio";
    private static final String CARD_CALENDAR_HEADER = "calendar_header";

    /**
     * Values compared against Card.templateType, which refines a cardType such as "media" or
     * "video_stream" into a concrete kind.
     */
    private static final String TEMPLATE_PROJECT = "project";
    private static final String TEMPLATE_SIMPLE = "simple";
    private static final String TEMPLATE_LINK = "link";
    private static final String TEMPLATE_TEXT = "text";
    private static final String TEMPLATE_VIDEO = "video";
    private static final String TEMPLATE_IMAGE = "image";
    private static final String TEMPLATE_FILE = "file";
    private static final String TEMPLATE_AUDIO = "audio";
    /**
     * Both spellings are accepted as a moderated registration type by isRegistrationModerated.
     */
    private static final String TEMPLATE_MOBILE_MODERATED = "moderated";
    private static final String TEMPLATE_MOBILE_MODERATE = "moderate";
    private static final String TEMPLATE_ROLE_PLAY = "role_play";
    private static final String TEMPLATE_PROGRESSIVE_UNLOCKING = "progressive_unlocking";
    private static final String TEMPLATE_WEEKLY = "weekly";
    private static final String TEMPLATE_AMA = "ama";

    /**
     * Values compared against Card.type, the row-level data type that getCardViewType checks
     * before it looks at cardType.
     */
    private static final String TYPE_USER = "User";
    private static final String TYPE_PROGRESS = "progress";
    private static final String TYPE_EMPTY = "empty_view";
    private static final String TYPE_SEARCH_COURSE = "SearchCourse";
    private static final String TYPE_CHANNEL = "Channel";
    private static final String SEARCH_TYPE_CHANNEL = "SearchChannel";

    /**
     * Used only as an entry in getAllCardTypes.
     */
    private static final String PACK_DRAFT = "pack_draft";

    /**
     * Public because the template value is also needed outside this class; it appears as a bare
     * "vilt" literal in the list getters.
     */
    public static final String MOBILE_TEMPLATE_VILT = "vilt";

    /**
     * Plain string concatenation, so "123" becomes "ECL-123" and a null id becomes "ECL-null".
     */
    public static String toEclId(String cardId) {
        return "ECL-" + cardId;
    }

    /**
     * Requires both a training cardType and the vilt template; isVilt below checks only the
     * template.
     */
    public static boolean isTrainingVilt(@Nullable Card card) {
        return card != null && CARD_TYPE_TRAINING.equalsIgnoreCase(card.cardType)
                && MOBILE_TEMPLATE_VILT.equalsIgnoreCase(card.templateType);
    }

    /**
     * The three completion checks compare completionState against Assignment's constants ignoring
     * case, and a null card or null state gives false.
     */
    public static boolean isCompleted(@Nullable Card card) {
        return card != null && Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState);
    }

    public static boolean isInitialized(@Nullable Card card) {
        return card != null && Assignment.TYPE_INITIALIZED.equalsIgnoreCase(card.completionState);
    }

    public static boolean isStarted(@Nullable Card card) {
        return card != null && Assignment.TYPE_STARTED.equalsIgnoreCase(card.completionState);
    }

    /**
     * A null state or a null card yields false.
     */
    public static boolean isPublished(@Nullable Card card) {
        return card != null && "published".equalsIgnoreCase(card.state);
    }

    /**
     * True only when the card, its author and the user are all present and the author's id matches
     * the user's id.
     */
    public static boolean isAuthor(@Nullable Card card, @Nullable User user) {
        if (card != null && card.author != null && user != null && card.author.id == user.id)
            return true;

        return false;
    }

    /**
     * Scans contributors in order and returns on the first matching id; an empty or null
     * contributor list gives false.
     */
    public static boolean isContributor(@Nullable Card card, @Nullable User user) {
        if (card != null && card.contributors != null && user != null) {
            for (User contributor : card.contributors) {
                if (contributor.id == user.id) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isJourney(@Nullable Card card) {
        return card != null && CardTypeUtil.CARD_TYPE_JOURNEY.equalsIgnoreCase(card.cardType);
    }

    /**
     * Checks only templateType, so role play is detected whatever the cardType is.
     */
    public static boolean isRolePlay(@Nullable Card card) {
        return card != null && CardTypeUtil.TEMPLATE_ROLE_PLAY.equalsIgnoreCase(card.templateType);
    }

    /**
     * CARD_TYPE_PACK is declared further down; that still compiles because static constant fields
     * can be referenced before their textual position.
     */
    public static boolean isPack(@Nullable Card card) {
        return card != null &&
                CardTypeUtil.CARD_TYPE_PACK.equalsIgnoreCase(card.cardType);
    }

    public static boolean isQuiz(@Nullable Card card) {
        return card != null && "quiz".equalsIgnoreCase(card.cardType);
    }

    public static boolean isVilt(@Nullable Card card) {
        return card != null && CardTypeUtil.MOBILE_TEMPLATE_VILT.equalsIgnoreCase(card.templateType);
    }

    public static boolean isCourse(@Nullable Card card) {
        return card != null && CardTypeUtil.CARD_TYPE_COURSE.equalsIgnoreCase(card.cardType);
    }

    public static boolean isScorm(@Nullable Card card) {
        return card != null && CardTypeUtil.CARD_SCORM.equalsIgnoreCase(card.cardType);
    }

    /**
     * This check and isStandardPoll split poll cards by isAssessment, so any non-null poll card
     * satisfies exactly one of the two.
     */
    public static boolean isPollAssessment(Card card) {
        if (card != null && CARD_TYPE_POLL.equalsIgnoreCase(card.cardType) && card.isAssessment) {
            return true;
        }
        return false;
    }

    public static boolean isStandardPoll(Card card) {
        if (card != null && CARD_TYPE_POLL.equalsIgnoreCase(card.cardType) && !card.isAssessment) {
            return true;
        }
        return false;
    }

    /**
     * Looks only at the first filestack entry; for example a poll whose first file is "video/mp4"
     * qualifies, while one with an empty filestack does not.
     */
    public static boolean isVideoPoll(Card card) {
        return card != null && card.filestack != null && CARD_TYPE_POLL.equalsIgnoreCase(card.cardType)
                && card.filestack.size() > 0 && card.filestack.get(0) != null
                && isVideoMimeType(card.filestack.get(0).mimetype);
    }

    /**
     * An insight card (card type "insight"), as opposed to link-based content.
     */
    public static boolean isInsightCard(Card card) {
        return (card != null && Card.CARD_TYPE_INSIGHT.equalsIgnoreCase(card.cardType));
    }

    /**
     * "article" is a cardType of its own here, distinct from a media card with the link template.
     */
    public static boolean isArticleCard(Card card) {
        return card != null && CARD_TYPE_ARTICLE.equalsIgnoreCase(card.cardType);
    }

    /**
     * The isMedia* checks require cardType "media" plus one exact template, so a media card with
     * an unlisted template matches none of them.
     */
    public static boolean isMediaText(Card card) {
        return (card != null && CARD_TYPE_MEDIA.equalsIgnoreCase(card.cardType) && TEMPLATE_TEXT.equalsIgnoreCase(card.templateType));
    }

    public static boolean isMediaLink(Card card) {
        return (card != null && CARD_TYPE_MEDIA.equalsIgnoreCase(card.cardType) && TEMPLATE_LINK.equalsIgnoreCase(card.templateType));
    }

    public static boolean isMediaFile(Card card) {
        return (card != null && CARD_TYPE_MEDIA.equalsIgnoreCase(card.cardType) && TEMPLATE_FILE.equalsIgnoreCase(card.templateType));
    }

    public static boolean isMediaImage(Card card) {
        return (card != null && CARD_TYPE_MEDIA.equalsIgnoreCase(card.cardType) && TEMPLATE_IMAGE.equalsIgnoreCase(card.templateType));
    }

    public static boolean isMediaVideo(Card card) {
        return (card != null && CARD_TYPE_MEDIA.equalsIgnoreCase(card.cardType) && TEMPLATE_VIDEO.equalsIgnoreCase(card.templateType));
    }

    /**
     * CARD_TYPE_AUDIO and TEMPLATE_AUDIO hold the same string, so comparing templateType with
     * either gives the same result.
     */
    public static boolean isMediaAudio(Card card) {
        return (card != null && CARD_TYPE_MEDIA.equalsIgnoreCase(card.cardType) && CARD_TYPE_AUDIO.equalsIgnoreCase(card.templateType));
    }

    public static boolean isSimpleVideoStream(Card card) {
        return (card != null && CARD_TYPE_VIDEO_STREAM.equalsIgnoreCase(card.cardType) && TEMPLATE_SIMPLE.equalsIgnoreCase(card.templateType));
    }

    /**
     * Checks only templateType, so any cardType with this template qualifies.
     */
    public static boolean isProgressiveUnlocking(Card card) {
        return (card != null && TEMPLATE_PROGRESSIVE_UNLOCKING.equalsIgnoreCase(card.templateType));
    }

    /**
     * Compares the cardType, not the templateType, against "project".
     */
    public static boolean isProject(Card card) {
        return (card != null && TEMPLATE_PROJECT.equalsIgnoreCase(card.cardType));
    }

    /**
     * A substring test on the first file's mime type, so "audio/mpeg" or "audio/mp4" both match.
     */
    public static boolean hasAudioFilestack(Card card) {
        if (card != null && card.filestack != null &&
                card.filestack.size() > 0 && card.filestack.get(0).mimetype != null && card.filestack.get(0).mimetype.contains("audio/")) {
            return true;
        }
        return false;
    }

    public static boolean isAmaCard(Card card) {
        return (card != null && CARD_TYPE_VIDEO_STREAM.equalsIgnoreCase(card.cardType) && TEMPLATE_AMA.equalsIgnoreCase(card.templateType));
    }

    /**
     * Group cards, calendar headers and unknown types have nothing to complete.
     */
    public static boolean isCompletionNotSupported(Card card) {
        // A null card short-circuits at the first test, since isKnownCardType(null) is false, and
        // returns true without dereferencing the card. Types missing from isKnownCardType, such as
        // "article" or a training card without the vilt template, also count as not supporting
        // completion.
        return !isKnownCardType(card) || CARD_TYPE_GROUP.equalsIgnoreCase(card.cardType) || CARD_CALENDAR_HEADER.equalsIgnoreCase(card.cardType);
    }

    /**
     * A file card can be edited when its first file is a document.
     */
    public static boolean isEditableFile(Card card) {
        // Only the first file is considered, and isDocumentMimeType decides by substring match.
        return card != null && card.filestack != null && card.filestack.size() > 0 && isDocumentMimeType(card.filestack.get(0).mimetype);
    }

    public static boolean isUpcomingVideoStream(Card card) {
        // Needs all of: a video_stream card, a non-null videoStream, and a status equal to
        // "upcoming" ignoring case.
        if (card != null && CARD_TYPE_VIDEO_STREAM.equalsIgnoreCase(card.cardType) && card.videoStream != null && "upcoming".equalsIgnoreCase(card.videoStream.status)) {
            return true;
        }
        return false;
    }

    /**
     * A null card gives false here, so false does not mean the card is public.
     */
    public static boolean isNotPublic(@Nullable Card card) {
        return (card != null && !card.isPublic);
    }

    public static boolean isLocked(@Nullable Card card) {
        return (card != null && card.locked);
    }

    /**
     * A null card gives false, while a card with a null state counts as not draft because the
     * equality test fails.
     */
    public static boolean isNotDraft(@Nullable Card card) {
        return (card != null && !"draft".equalsIgnoreCase(card.state));
    }

    /**
     * Unlike isDocumentMimeType, this relies on isPdfMimeType's exact match, so a mime type with
     * parameters appended would not count.
     */
    public static boolean hasPdfFilestack(Card card) {
        if (card != null && card.filestack != null &&
                card.filestack.size() > 0) {
            return isPdfMimeType(card.filestack.get(0).mimetype);
        }
        return false;
    }

    /**
     * Substring matching casts a wide net.
     * "application/vnd.openxmlformats-officedocument.wordprocessingml.document" matches on
     * "document", and presentation and spreadsheet OOXML types also contain "officedocument". SVG
     * counts as both document and image.
     */
    public static boolean isDocumentMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.contains("application/pdf") ||
                mimeType.contains("presentation") ||
                mimeType.contains("powerpoint") ||
                mimeType.contains("document") ||
                mimeType.contains("image/svg+xml") ||
                mimeType.contains("excel") ||
                mimeType.contains("openxmlformats-officedocument.spreadsheetml") ||
                mimeType.contains("application/msword");

    }

    public static boolean isImageMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.contains("image/png") || mimeType.contains("image/jpeg") || mimeType.contains("image/gif") || mimeType.contains("image/svg+xml");
    }

    public static boolean isAudioMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.contains("audio/");

    }

    /**
     * Whole-string comparisons ignoring case, so "video/mp4" matches but "video/webm" or
     * "video/mp4; codecs=..." do not.
     */
    public static boolean isVideoMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return "video/mp4".equalsIgnoreCase(mimeType) || "video/quicktime".equalsIgnoreCase(mimeType) || "video/".equalsIgnoreCase(mimeType);
    }

    /**
     * Only the legacy "application/msword" substring matches; the OOXML word-processing type does
     * not contain it.
     */
    public static boolean isWordMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.contains("application/msword");
    }

    /**
     * Matches OOXML types through "presentation" and legacy PowerPoint types through "powerpoint".
     */
    public static boolean isPresentationMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.contains("presentation") || mimeType.contains("powerpoint");

    }

    /**
     * Exact comparison ignoring case, unlike the substring checks around it.
     */
    public static boolean isPdfMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.equalsIgnoreCase("application/pdf");

    }

    /**
     * Legacy types match on "excel" and OOXML spreadsheets match on the spreadsheetml fragment.
     */
    public static boolean isExcelMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        return mimeType.contains("excel") || mimeType.contains("openxmlformats-officedocument.spreadsheetml");

    }


    private static final String CARD_TYPE_PACK = "pack";


    /**
     * Exceptions are caught, optionally logged once settings have loaded, and then answered with
     * the generic placeholder that a null card or null cardType also gets. The switch is
     * case-sensitive, so "Media" falls to the default branch rather than the media case.
     */
    public static Drawable getCardTypeDefaultIcon(Context context, Card card) {

        try {

            if (card != null && card.cardType != null) {
                switch (card.cardType) {

                    case CARD_TYPE_ARTICLE: {
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_link_card_default_icon);
                    }

                    case "quiz": {
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_quiz_card_default_icon);
                    }

                    case CARD_TYPE_POLL: {
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_poll_card_default_icon);
                    }

                    case CARD_TYPE_COURSE: {
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_course_default_icon);
                    }

                    case CARD_TYPE_JOURNEY: {
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_journey_default_icon);
                    }

                    // Only the text, link, file and audio templates have their own icons; image,
                    // video and unknown templates share the file icon.
                    case CARD_TYPE_MEDIA: {

                        if (card.templateType != null) {
                            switch (card.templateType) {
                                case TEMPLATE_TEXT: {
                                    return ContextCompat.getDrawable(context, R.drawable.ic_app_text_card_default_icon);
                                }
                                case TEMPLATE_LINK: {
                                    return ContextCompat.getDrawable(context, R.drawable.ic_app_link_card_default_icon);
                                }
                                case TEMPLATE_FILE: {
                                    return ContextCompat.getDrawable(context, R.drawable.ic_app_file_type_card_icon);
                                }
                                case TEMPLATE_AUDIO: {
                                    return ContextCompat.getDrawable(context, R.drawable.ic_headphone);
                                }

                                // Image and video media templates land here as well.
                                default: {
                                    return ContextCompat.getDrawable(context, R.drawable.ic_app_file_type_card_icon);
                                }
                            }
                        } else {
                            return ContextCompat.getDrawable(context, R.drawable.ic_app_file_type_card_icon);
                        }

                    }

                    case CARD_TYPE_VIDEO_STREAM: {
                        return ContextCompat.getDrawable(context, R.drawable.broken_video_image);
                    }

                    case CARD_TYPE_PACK: {
                        return ContextCompat.getDrawable(context, R.drawable.ic_app_pathway_default_icon);
                    }

                    case CARD_TYPE_TRAINING: {

                        return ContextCompat.getDrawable(context, R.drawable.ic_vilt_placeholder);

                    }

                    default: {
                        return ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Error in getCardTypeDefaultIcon : " + e.getMessage());
            }
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    }

    /**
     * Mirrors getCardTypeDefaultIcon's structure with color resources, returning primaryColorDark
     * for unmatched types, null input or any caught exception. Unlike the icon method it has no
     * quiz case, so a "quiz" cardType takes the default color.
     */
    public static int getCardTypeColor(Context context, Card card) {

        try {
            if (card != null && card.cardType != null) {
                switch (card.cardType) {

                    case CARD_TYPE_ARTICLE: {
                        return ContextCompat.getColor(context, R.color.app_link_icon_default_color);
                    }

                    case CARD_TYPE_POLL: {

                        // An assessment poll takes the quiz color, which matches the quiz label
                        // that resolveCardTypeLabel gives such polls.
                        if (card.isAssessment) {
                            return ContextCompat.getColor(context, R.color.app_quiz_icon_default_color);
                        } else {
                            return ContextCompat.getColor(context, R.color.app_poll_icon_default_color);
                        }

                    }

                    case CARD_TYPE_COURSE: {
                        return ContextCompat.getColor(context, R.color.app_course_icon_default_color);
                    }

                    case CARD_TYPE_JOURNEY: {
                        return ContextCompat.getColor(context, R.color.app_journey_icon_default_color);
                    }

                    case CARD_TYPE_MEDIA: {

                        if (card.templateType != null) {
                            switch (card.templateType) {
                                case TEMPLATE_TEXT: {
                                    return ContextCompat.getColor(context, R.color.app_text_icon_default_color);
                                }
                                case TEMPLATE_LINK: {
                                    return ContextCompat.getColor(context, R.color.app_link_icon_default_color);
                                }
                                case TEMPLATE_AUDIO: {
                                    return ContextCompat.getColor(context, R.color.media_thumbnail_default_background_color);
                                }
                                case TEMPLATE_FILE: {
                                    return ContextCompat.getColor(context, R.color.app_file_icon_default_color);
                                }

                                default: {
                                    return ContextCompat.getColor(context, R.color.app_file_icon_default_color);
                                }
                            }
                        } else {
                            return ContextCompat.getColor(context, R.color.app_file_icon_default_color);
                        }
                    }

                    case CARD_TYPE_VIDEO_STREAM: {
                        return ContextCompat.getColor(context, R.color.primaryColorDark);
                    }

                    case CARD_TYPE_PACK: {
                        return ContextCompat.getColor(context, R.color.app_pathway_icon_default_color);
                    }

                    case CARD_TYPE_TRAINING: {

                        return ContextCompat.getColor(context, R.color.app_vilt_icon_default_color);

                    }


                    default: {
                        return ContextCompat.getColor(context, R.color.primaryColorDark);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Error in getDefaultCardTypeColor : " + e.getMessage());
            }
        }
        return ContextCompat.getColor(context, R.color.primaryColorDark);
    }

    /**
     * A smaller three-way choice of placeholders: video for video_stream cards and media video,
     * audio for media audio, and image for everything else, including null input and caught
     * exceptions.
     */
    public static Drawable getSubCardTypeDefaultIcon(Context context, Card card) {

        try {
            if (card != null && card.cardType != null) {
                switch (card.cardType) {

                    case CARD_TYPE_VIDEO_STREAM: {
                        return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_video_placeholder);
                    }

                    case CARD_TYPE_MEDIA: {

                        if (card.templateType != null) {
                            switch (card.templateType) {
                                case TEMPLATE_AUDIO: {
                                    return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_audio_placeholder);
                                }
                                case TEMPLATE_VIDEO: {
                                    return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_video_placeholder);
                                }

                                default: {
                                    return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
                                }
                            }
                        } else {
                            return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
                        }
                    }

                    default: {
                        return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
                    }
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Error in getSubCardTypeDefaultIcon : " + e.getMessage());
            }
        }
        return ContextCompat.getDrawable(context, R.drawable.ic_sub_card_view_image_placeholder);
    }

    /**
     * Used only as an entry in getAllCardTypes.
     */
    private static final String CARD_TYPE_ASSESSMENT = "assessment";


    /**
     * The set of types the app recognises. A training card counts only with the vilt template, and
     * the "User" and "SearchChannel" values are matched against cardType here even though
     * getCardViewType reads them from the type field. "article" and "insight" are not in this set.
     */
    public static boolean isKnownCardType(Card card) {
        if (card != null && card.cardType != null && (CARD_TYPE_MEDIA.equalsIgnoreCase(card.cardType) ||
                isTrainingVilt(card) || isPack(card) || CARD_TYPE_POLL.equalsIgnoreCase(card.cardType) ||
                CARD_TYPE_VIDEO_STREAM.equalsIgnoreCase(card.cardType) || isJourney(card) || isCourse(card) ||
                CARD_TYPE_GROUP.equalsIgnoreCase(card.cardType) || isQuiz(card) || isProject(card) ||
                TYPE_USER.equalsIgnoreCase(card.cardType) || SEARCH_TYPE_CHANNEL.equalsIgnoreCase(card.cardType) ||
                isScorm(card))) {
            return true;
        }
        return false;
    }

    public static boolean isRegistrationLimitReached(Card card) {
        if (card != null && card.trainingDetails != null) {
            // A limit of 0 means unlimited; otherwise a limit of 20 with 20 registrations already
            // counts as reached.
            return card.trainingDetails.registrationLimit != 0 && card.trainingDetails.registrationsCount >= card.trainingDetails.registrationLimit;
        }
        return false;
    }

    public static boolean isRegistrationModerated(Card card) {
        // Accepts either "moderate" or "moderated", ignoring case.
        return (card != null && card.trainingDetails != null &&
                (TEMPLATE_MOBILE_MODERATE.equalsIgnoreCase(card.trainingDetails.registrationType) ||
                        TEMPLATE_MOBILE_MODERATED.equalsIgnoreCase(card.trainingDetails.registrationType)));
    }

    /**
     * The three registration-state checks read trainingDetails.registrations.state and compare it
     * with "Pending", "Approved" or "Rejected", ignoring case. A missing card, trainingDetails or
     * registrations gives false.
     */
    public static boolean isRegistrationPending(Card card) {
        if (card != null && card.trainingDetails != null) {
            Registrations registrations = card.trainingDetails.registrations;
            return (registrations != null && "Pending".equalsIgnoreCase(registrations.state));
        }
        return false;
    }

    public static boolean isRegistrationApproved(Card card) {
        if (card != null && card.trainingDetails != null) {
            Registrations registrations = card.trainingDetails.registrations;
            return (registrations != null && "Approved".equalsIgnoreCase(registrations.state));
        }
        return false;
    }

    public static boolean isRegistrationRejected(Card card) {
        if (card != null && card.trainingDetails != null) {
            Registrations registrations = card.trainingDetails.registrations;
            // The null check on the local covers this chained read, because both refer to the same
            // field value.
            return (registrations != null && "Rejected".equalsIgnoreCase(card.trainingDetails.registrations.state));
        }
        return false;
    }

    /**
     * Despite the name, this returns whether the last registration date has already passed in the
     * training's time zone, as decided by DateTimeUtil. The pattern's "SSS" is the milliseconds
     * field.
     */
    public static boolean hasParsableLastRegistrationDate(Card card) {
        if (card != null && card.trainingDetails != null && card.trainingDetails.lastRegistrationDate != null) {
            return DateTimeUtil.isDateInZonePassed(card.trainingDetails.lastRegistrationDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", card.trainingDetails.timeZone);
        }
        return false;
    }

    /**
     * Checks only templateType.
     */
    public static boolean isWeekly(Card card) {
        return (card != null && TEMPLATE_WEEKLY.equalsIgnoreCase(card.templateType));
    }

    /**
     * A missing card, trainingDetails or endDate counts as not expired; otherwise the result comes
     * from DateTimeUtil.isUtcDatePassed.
     */
    public static boolean hasEndDateExpired(Card card) {

        if (card != null && card.trainingDetails != null && card.trainingDetails.endDate != null) {
            return DateTimeUtil.isUtcDatePassed(card.trainingDetails.endDate);
        }
        return false;
    }

    /**
     * Builds a new mutable list in insertion order on each call, so callers can change it without
     * affecting later calls. The other list getters below follow the same pattern.
     */
    public static ArrayList<String> getCatalogCardTypes() {

        ArrayList<String> cardTypeList = new ArrayList<>();
        cardTypeList.add(CARD_TYPE_MEDIA);
        cardTypeList.add(CARD_TYPE_POLL);
        cardTypeList.add(CARD_TYPE_PACK);
        cardTypeList.add(CARD_TYPE_COURSE);
        cardTypeList.add(CARD_TYPE_VIDEO_STREAM);
        cardTypeList.add(CARD_TYPE_JOURNEY);
        cardTypeList.add("project");
        cardTypeList.add("training");
        cardTypeList.add("quiz");
        cardTypeList.add(CARD_SCORM);

        return cardTypeList;
    }

    /**
     * Mixes cardType values with other values such as "vilt" and "insight", so a consumer has to
     * compare the right field against each entry.
     */
    public static ArrayList<String> getPlayableCardTypes() {
        ArrayList<String> cardTypeList = new ArrayList<>();
        cardTypeList.add(CARD_TYPE_MEDIA);
        cardTypeList.add(CARD_TYPE_PACK);
        cardTypeList.add(CARD_TYPE_VIDEO_STREAM);
        cardTypeList.add(CARD_TYPE_ARTICLE);
        cardTypeList.add("insight");
        cardTypeList.add("training");
        cardTypeList.add("vilt");
        cardTypeList.add("project");
        cardTypeList.add("quiz");
        cardTypeList.add(CARD_SCORM);
        return cardTypeList;
    }

    /**
     * The widest list, mixing cardType values, template values such as "text", "image" and "file",
     * and further strings not otherwise referenced here.
     */
    public static ArrayList<String> getAllCardTypes() {
        ArrayList<String> cardTypeList = new ArrayList<>();
        cardTypeList.add(CARD_TYPE_ARTICLE);
        cardTypeList.add(CARD_TYPE_POLL);
        cardTypeList.add("video");
        cardTypeList.add("insight");
        cardTypeList.add(CARD_TYPE_COURSE);
        cardTypeList.add("video_stream");
        cardTypeList.add(PACK_DRAFT);
        cardTypeList.add("pack");
        cardTypeList.add("pathway");
        cardTypeList.add("media");
        cardTypeList.add("journey");
        cardTypeList.add("training");
        cardTypeList.add("vilt");
        cardTypeList.add(TEMPLATE_PROJECT);
        cardTypeList.add("quiz");
        cardTypeList.add(CARD_SCORM);
        cardTypeList.add("text");
        cardTypeList.add("image");
        cardTypeList.add("file");
        cardTypeList.add("audio");
        cardTypeList.add(CARD_TYPE_AUDIO);
        cardTypeList.add("document");
        cardTypeList.add("book");
        cardTypeList.add("mkp_ilt");
        cardTypeList.add("competency_diagnostic");
        cardTypeList.add(CARD_TYPE_ASSESSMENT);
        cardTypeList.add("collection");
        return cardTypeList;
    }

    public static ArrayList<String> getContentCardTypes() {
        ArrayList<String> cardTypeList = new ArrayList<>();
        cardTypeList.add(CARD_TYPE_ARTICLE);
        cardTypeList.add(CARD_TYPE_POLL);
        cardTypeList.add("video");
        cardTypeList.add("insight");
        cardTypeList.add("training");
        cardTypeList.add("vilt");
        cardTypeList.add("project");
        cardTypeList.add("quiz");
        cardTypeList.add(CARD_SCORM);
        return cardTypeList;
    }

    public static ArrayList<String> getSearchCardTypes() {
        ArrayList<String> cardTypeList = new ArrayList<>();
        cardTypeList.add(CARD_TYPE_ARTICLE);
        cardTypeList.add(CARD_TYPE_POLL);
        cardTypeList.add("video");
        cardTypeList.add("insight");
        cardTypeList.add(CARD_TYPE_COURSE);
        cardTypeList.add("video_stream");
        cardTypeList.add("quiz");
        cardTypeList.add("text");
        cardTypeList.add("document");
        cardTypeList.add("book");
        cardTypeList.add("audio");
        cardTypeList.add("media");
        cardTypeList.add("training");
        cardTypeList.add("vilt");
        cardTypeList.add("project");
        cardTypeList.add("quiz");
        cardTypeList.add(CARD_SCORM);
        return cardTypeList;
    }

    public static ArrayList<String> getInteractiveCardTypes() {
        ArrayList<String> cardTypeList = new ArrayList<>();
        cardTypeList.add(CARD_TYPE_POLL);
        cardTypeList.add(CARD_TYPE_MEDIA);
        cardTypeList.add(CARD_TYPE_TRAINING);
        cardTypeList.add("vilt");
        cardTypeList.add("project");
        cardTypeList.add("quiz");
        return cardTypeList;
    }


    /**
     * Covers the same learning types as getCatalogCardTypes, apart from pack, video stream and
     * journey, and adds "vilt".
     */
    public static ArrayList<String> getLearningCardTypes() {
        ArrayList<String> learningCardTypes = new ArrayList<>();
        learningCardTypes.add(CARD_TYPE_MEDIA);
        learningCardTypes.add(CARD_TYPE_POLL);
        learningCardTypes.add(CARD_TYPE_COURSE);
        learningCardTypes.add(CARD_TYPE_TRAINING);
        learningCardTypes.add("vilt");
        learningCardTypes.add("project");
        learningCardTypes.add("quiz");
        learningCardTypes.add(CARD_SCORM);
        return learningCardTypes;
    }

    public static boolean isFeatureDisabledForSource(Card card) {
        return (card != null && card.markFeatureDisabledForSource);
    }

    /**
     * Reads the string field accessible. A blank value counts as accessible, and
     * Boolean.parseBoolean treats any value other than "true" (ignoring case) as false. For
     * example "false" or "no" gives true here, while "TRUE" gives false.
     */
    public static boolean isNotAccessible(Card card) {
        if (PresentationUtility.isNonBlank(card.accessible)) {
            boolean isAccessible;
            try {
                isAccessible = Boolean.parseBoolean(card.accessible);
            } catch (Exception ex) {
                return false;
            }
            return !isAccessible;
        }
        return false;
    }

    /**
     * The position must be a valid index into list, since list.get throws otherwise. The first
     * chain tests the row-level type and a few cardType or template predicates before looking at
     * the type value "Card". So a vilt, quiz or project card returns 16, 19 or 20 even when its
     * type is "Card".
     */
    public static int getCardViewType(int position, List<Card> list) {

        Card card = list.get(position);
        String cardDataType = card.type;

        if (CARD_CALENDAR_HEADER.equalsIgnoreCase(cardDataType)) {
            return 13; //Calendar Header

        } else if (TYPE_USER.equalsIgnoreCase(cardDataType)) {
            return 8; // User Card
        } else if (TYPE_CHANNEL.equalsIgnoreCase(cardDataType) ||
                SEARCH_TYPE_CHANNEL.equalsIgnoreCase(cardDataType)) {
            return 9; //Channel Card
        } else if (TYPE_SEARCH_COURSE.equalsIgnoreCase(cardDataType)) {
            return 10; //Search Course Card
        } else if (CARD_TYPE_GROUP.equalsIgnoreCase(cardDataType)) {
            return 15; //Group Card
        } else if (CardTypeUtil.isVilt(card)) {
            return 16;
        } else if (CardTypeUtil.isQuiz(card)) {
            return 19;
        } else if (CardTypeUtil.isProject(card)) {
            return 20;
        }

        // Within "Card" rows the order matters: pack wins first, polls split by isAssessment into
        // 6 or 18, then video_stream, journey and media. Course and scorm both map to 2, the same
        // value as link media.
        if ("Card".equalsIgnoreCase(cardDataType)) {


            if (CardTypeUtil.isPack(card)) {
                return 1;
            } else if (CardTypeUtil.isStandardPoll(card)) {
                return 6;
            } else if (CardTypeUtil.isPollAssessment(card)) {
                return 18;
            } else if (CARD_TYPE_VIDEO_STREAM.equalsIgnoreCase(card.cardType)) {
                return 3;
            } else if (CardTypeUtil.isJourney(card)) {
                return 12;
            } else if (CARD_TYPE_MEDIA.equalsIgnoreCase(card.cardType)) {

                String templateType;
                // A media card with a null templateType skips every branch and falls through to
                // the final return 14.
                if ((templateType = card.templateType) != null) {
                    if (CardTypeUtil.TEMPLATE_TEXT.equalsIgnoreCase(templateType)) {
                        return 5;

                    } else if (CardTypeUtil.TEMPLATE_IMAGE.equalsIgnoreCase(card.templateType)) {
                        return 17;

                    } else if (CardTypeUtil.TEMPLATE_LINK.equalsIgnoreCase(card.templateType)) {
                        return 2;

                    } else if (CardTypeUtil.TEMPLATE_VIDEO.equalsIgnoreCase(card.templateType)) {
                        return 4;

                    } else if (CardTypeUtil.TEMPLATE_FILE.equalsIgnoreCase(card.templateType)) {
                        return 7;

                    } else if (CardTypeUtil.CARD_TYPE_AUDIO.equalsIgnoreCase(card.templateType)) {

                        if (card.filestack != null && card.filestack.size() > 0) {
                            return 11;
                        }

                        if (card.link != null && card.link.originalUrl != null) {
                            return 2;
                        }

                        return 14; // Render Undefined View

                    } else {
                        return 7;
                    }
                }

            } else if (CardTypeUtil.isCourse(card)) {

                return 2;

            } else if (CardTypeUtil.isScorm(card)) {

                return 2;

            } else {
                return 14; // Render Undefined View
            }

        } else if (TYPE_PROGRESS.equalsIgnoreCase(cardDataType)) {
            return 0; // Progress
        } else if (TYPE_EMPTY.equalsIgnoreCase(cardDataType)) {
            return 14; // Render Undefined View
        } else {
            return 14; // Render Undefined View
        }
        // Reached only by media cards whose templateType is null.
        return 14;
    }

    /**
     * Uses the long form of labels, so video streams show their live, scheduled or ended status
     * instead of the generic label.
     */
    public static String getCardTypeLabel(Context context, Card card, Organization organization) {
        return resolveCardTypeLabel(context, card, false, organization);
    }

    /**
     * A readableCardType takes priority unless the card is a draft, which is why only drafts of
     * journeys and pathways reach the draft labels below. With standardization enabled on the
     * organization, that text is first passed through
     * PresentationUtility.translateStandardTypeLabel and then resolved by
     * GetStringIdForDefaultLabel. Unmatched types return the empty string set at the start.
     */
    public static String resolveCardTypeLabel(Context context, Card card, boolean useShortValues, Organization organization) {
        String cardTypeLabel = "";
        if (card != null) {
            if (card.readableCardType != null && !"draft".equalsIgnoreCase(card.state)) {
                String standardTypeLabel;
                if (organization != null && organization.isContentTypeStandardizationEnable) {
                    standardTypeLabel = PresentationUtility.translateStandardTypeLabel(card.readableCardType, organization);
                }else {
                    standardTypeLabel = card.readableCardType;
                }
                return GetStringIdForDefaultLabel.getInstance().getLabel(context, standardTypeLabel);
            } else if (card.cardType != null) {

                String videStreamStatus;

                switch (card.cardType) {

                    case CARD_TYPE_JOURNEY: {
                        return context.getString("draft".equalsIgnoreCase(card.state) ?
                                R.string.journey_draft_label : R.string.screen_label_journey);
                    }

                    case CARD_TYPE_COURSE: {
                        return context.getString(R.string.screen_label_course);
                    }

                    // SCORM cards share the course label.
                    case CARD_SCORM: {
                        return context.getString(R.string.screen_label_course);
                    }

                    case CARD_TYPE_PACK: {
                        return context.getString("draft".equalsIgnoreCase(card.state) ?
                                R.string.pathway_draft_label : R.string.screen_label_pathway);
                    }

                    case CARD_TYPE_VIDEO_STREAM: {

                        // Role play is tested before useShortValues, so a role-play stream always
                        // gets the same label in both modes.
                        if (isRolePlay(card)) {
                            return context.getString(R.string.pyp_label);
                        }

                        // The short form drops the status and gives one generic stream label.
                        if (!useShortValues) {

                            if (card.videoStream != null && card.videoStream.status != null) {

                                videStreamStatus = card.videoStream.status;

                                // A switch on a String throws NullPointerException when status is
                                // null, so a null status skips the switch and reads as ended below.
                                switch (videStreamStatus) {

                                    case "live": {
                                        return context.getString(R.string.stream_live_status);
                                    }
                                    case "upcoming": {
                                        return context.getString(R.string.stream_scheduled_status);
                                    }
                                    case "past": {
                                        return context.getString(R.string.stream_ended_status);
                                    }

                                    // Any unrecognised status reads as ended, the same as "past".
                                    default: {
                                        return context.getString(R.string.stream_ended_status);
                                    }
                                }
                            }
                            return context.getString(R.string.stream_ended_status);
                        } else {

                            return context.getString(R.string.video_stream_label);
                        }

                    }
                    case CARD_TYPE_TRAINING: {
                        return context.getString(R.string.vilt_label);
                    }
                    case "project": {
                        return context.getString(R.string.screen_label_project);
                    }

                    case "quiz": {
                        return context.getString(R.string.screen_label_quiz);
                    }


                    case CARD_TYPE_POLL: {

                        // Assessment polls are labelled as quizzes, in line with getCardTypeColor.
                        if (card.isAssessment) {
                            return context.getString(R.string.screen_label_quiz);
                        } else {
                            return context.getString(R.string.poll);
                        }

                    }
                    case CARD_TYPE_MEDIA: {

                        // Without a template the raw cardType "media" is returned as the label,
                        // untranslated.
                        if (card.templateType == null) {
                            return card.cardType;
                        }

                        switch (card.templateType) {

                            case TEMPLATE_LINK: {
                                return context.getString(R.string.screen_label_article);
                            }
                            case TEMPLATE_TEXT: {
                                return context.getString(R.string.screen_label_text);
                            }
                            case TEMPLATE_VIDEO: {
                                return context.getString(R.string.screen_label_video);
                            }
                            case TEMPLATE_IMAGE: {
                                return context.getString(R.string.screen_label_image);
                            }
                            case TEMPLATE_FILE: {
                                return context.getString(R.string.screen_label_file);
                            }
                            case "audio": {
                                return context.getString(R.string.screen_label_audio);
                            }

                            // Unknown templates also fall back to the raw cardType string rather
                            // than a string resource.
                            default: {
                                return card.cardType;
                            }
                        }
                    }
                    default: {
                        cardTypeLabel = "";
                    }
                }
            }
        }
        return cardTypeLabel;
    }

    /**
     * Matches the audio template on any cardType, unlike isMediaAudio, which also requires
     * cardType "media".
     */
    public static boolean isAudioTemplate(Card card) {
        return card != null && CARD_TYPE_AUDIO.equalsIgnoreCase(card.templateType);
    }


}
