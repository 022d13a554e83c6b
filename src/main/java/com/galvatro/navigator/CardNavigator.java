/*
 * Routes the app to its screens by building an Intent for each target Activity, filling extras
 * under the string keys that screen reads, starting it and applying a slide-in transition. Nearly
 * every opener returns silently on a null Context and otherwise casts it to Activity for
 * transitions, result requests or finishing, so callers must pass an Activity. Cards are opened
 * through openCard, or through openCardWithSessionCheck, which first records progress with
 * SessionManagerService and opens the card only on success; both reach openCardByType, which picks
 * a private detail opener, CourseNavigator, VideoNavigator or VideoUtil from the card's type and
 * template. Creation and editing flows use startActivityForResult with fixed request codes, and
 * finishWithResult sends a fixed result code back to the caller.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Quiz;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.addSkills.view.activity.AddSkillActivity;
import com.galvatro.feature.addSmartBiteToPathway.view.activity.AddSmartBiteToPathwayActivity;
import com.galvatro.feature.articleDetailV2.view.activity.ArticleDetailV2Activity;
import com.galvatro.feature.cardCreation.view.activity.LinkCardCreationActivity;
import com.galvatro.feature.cardCreation.view.activity.PollCreationActivity;
import com.galvatro.feature.cardCreation.view.activity.QuizCreationActivity;
import com.galvatro.feature.cardCreation.view.activity.TextCardCreationActivity;
import com.galvatro.feature.cardCreation.view.activity.UploadCardCreationActivity;
import com.galvatro.feature.cardcompletionUI.view.activity.CardCompletionActivity;
import com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2;
import com.galvatro.feature.comment.view.activity.CommentActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createInsight.view.activity.PostToDifferentTypeActivity;
import com.galvatro.feature.createLiveEventCard.view.activity.CreateLiveEventActivity;
import com.galvatro.feature.createPathway.view.activity.BookmarkPathwayActivity;
import com.galvatro.feature.createPathway.view.activity.CreatePathwayActivity;
import com.galvatro.feature.createPodcast.view.activity.CreatePodcastActivity;
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity;
import com.galvatro.feature.curate.view.activity.CurateChannelContentActivity;
import com.galvatro.feature.editLinkPreview.view.activity.EditLinkPreviewActivity;
import com.galvatro.feature.editSmartbite.view.activity.EditSmartBiteActivity;
import com.galvatro.feature.fileCardDetailV2.views.FileCardDetailV2Activity;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity;
import com.galvatro.feature.jciSumtotal.view.activity.RenderJciSumTotalContentActivity;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.mkpCourseDetail.view.activity.MKPCourseDetailActivity;
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity;
import com.galvatro.feature.pathwayDetailV2.PathwayJourneyDetailV2Activity;
import com.galvatro.feature.podcastDetailV2.view.activity.PodcastDetailV2Activity;
import com.galvatro.feature.pollQuizDetailV2.view.activity.PollQuizDetailV2Activity;
import com.galvatro.feature.projectDetailV2.view.activity.ProjectDetailV2Activity;
import com.galvatro.feature.pypDetailV2.view.activity.PYPDetailV2Activity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizConsumptionActivity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity;
import com.galvatro.feature.repotIt.view.activity.ReportItActivity;
import com.galvatro.feature.searchSmartCard.view.activity.SearchSmartCardV3Activity;
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity;
import com.galvatro.feature.textAndImageDetailV2.view.activity.TextAndImageDetailV2Activity;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.feature.videoDetailV2.view.activity.VideoDetailV2Activity;
import com.galvatro.feature.videoStreamDetailV2.view.activity.VideoStreamDetailV2Activity;
import com.galvatro.feature.viltDetailV2.view.activity.VILTDetailV2Activity;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.VideoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class CardNavigator extends BaseNavigator {

    /**
     * Empty injectable constructor; there is nothing to initialise because no member holds state.
     */
    @Inject
    public CardNavigator() {
    }

    /**
     * Opens the article detail screen, which openCardByType also uses for scorm cards, course
     * cards without a resource group, link media and audio cards that carry only a link. A null
     * context makes the call a no-op.
     */
    private static void openArticleDetail(Context context, String cardId, final String screenType) {
        if (context != null) {
            Intent intent = ArticleDetailV2Activity.createIntent(context);
            // The detail screens in this file read the id under "card_id" and the origin under
            // "screen_type"; renaming either key here breaks the lookup in the receiving Activity.
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);

            // overridePendingTransition comes right after startActivity so that the slide-in and
            // stay-still animations apply to this launch instead of the default one.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the comment thread only when context and card are non-null and card.id is non-blank;
     * for example, an id of "   " is rejected before any Intent is built.
     */
    public static void openComments(Context context, Card card) {
        if (context != null && card != null && PresentationUtility.isNonBlank(card.id) && card.id.length() > 0) {
            Intent intent = CommentActivity.newIntent(context);
            // The whole Card object travels in the Intent rather than just its id, so Card must be
            // a type that putExtra accepts.
            intent.putExtra("card", card);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Shows the completion screen for a finished card; isBadgeNeedToShow lets the caller decide
     * whether the badge is shown there.
     */
    public static void openCardCompletion(Context context, String cardId, String screenType, boolean isBadgeNeedToShow) {
        if (context != null) {
            Intent intent = CardCompletionActivity.newIntent(context);
            // This screen reads the id under the camel-case key "cardId", not the "card_id" key
            // that the detail screens use, so the spelling must stay as written.
            intent.putExtra("cardId", cardId);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("is_badge_need_to_show", isBadgeNeedToShow);

            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Starts the generic card creation screen, optionally prefilled from an
     * EdPostInsightNotification, an image path, an image Uri and a video flag supplied by the
     * caller.
     */
    public static void openCardCreation(Context context, String cardCreationType, String screenType,
                                        EdPostInsightNotification edPostInsightNotification, String imagePath, Uri imageUri, Boolean isVideoFile) {
        if (context != null) {
            Intent intent = CardCreationActivity.createIntent(context);
            intent.putExtra("card_creation_type", cardCreationType);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("postInsightFromOutSide", edPostInsightNotification);
            intent.putExtra("image_path", imagePath);
            // The Uri is stored in string form, so the receiver has to parse it back. A null Uri
            // yields a null extra because toString is never called on it.
            intent.putExtra("uri", imageUri != null ? imageUri.toString() : null);
            intent.putExtra("video_type_file", isVideoFile);
            // With FLAG_ACTIVITY_CLEAR_TOP, a CardCreationActivity already in the task is brought
            // forward and the activities above it are removed, so no second creation screen is
            // stacked; FLAG_ACTIVITY_NEW_TASK is combined with it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the settings step of card creation for a result.
     * LaunchDarklyManager.isCardCreationV2UiEnable for the session user picks between two settings
     * activities, but both get the same extras, flags and request code, so both must accept the
     * same keys.
     */
    public static void openCardCreationSettings(Context context, String cardCreationType,
                                                Card viewModelEdCard, boolean isFromEditPost, CardCreationSetting cardCreationSetting,
                                                String screenType, User sessionUser) {
        if (context != null) {
            Intent intent;
            if (LaunchDarklyManager.isCardCreationV2UiEnable(context, sessionUser)) {
                intent = CardCreationSettingV2Activity.newIntent(context, viewModelEdCard, isFromEditPost, screenType);
            } else {
                intent = CardCreationSettingActivity.newIntent(context, viewModelEdCard, isFromEditPost, screenType);
            }

            // CardCreationSetting goes into a Bundle through putSerializable and is merged into
            // the Intent, so it must be Serializable and arrives under "create_card_settings".
            Bundle bundle = new Bundle();
            bundle.putSerializable("create_card_settings", cardCreationSetting);
            intent.putExtras(bundle);
            intent.putExtra("card_creation_type", cardCreationType);
            // CLEAR_TOP together with SINGLE_TOP reuses an instance already on top through
            // onNewIntent instead of creating a new one. The launch below uses request code 115,
            // which comes back to the calling Activity's onActivityResult.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) context).startActivityForResult(intent, 115);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Works like openCardCreationSettings but also carries a PostInsight and a video Selection.
     * Both travel in the same Bundle as the settings, so the settings screen receives the draft
     * content together with them.
     */
    public static void openCardCreationSettingsWithInsight(Context context, String cardCreationType,
                                                           Card viewModelEdCard, boolean isFromEditPost, CardCreationSetting cardCreationSetting,
                                                           PostInsight postInsight, String screenType, User sessionUser, Selection videoSelection) {
        if (context != null) {
            Intent intent;
            if (LaunchDarklyManager.isCardCreationV2UiEnable(context, sessionUser)) {
                intent = CardCreationSettingV2Activity.newIntent(context, viewModelEdCard, isFromEditPost, screenType);
            } else {
                intent = CardCreationSettingActivity.newIntent(context, viewModelEdCard, isFromEditPost, screenType);
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("post_insight", postInsight);
            bundle.putSerializable("create_card_settings", cardCreationSetting);
            // The Selection is stored with putParcelable; a null selection leaves a null entry
            // under "video_selection".
            bundle.putParcelable("video_selection", videoSelection);

            intent.putExtras(bundle);
            intent.putExtra("card_creation_type", cardCreationType);
            // The flags and request code 115 match openCardCreationSettings, so a caller cannot
            // tell the two entry points apart by request code.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) context).startActivityForResult(intent, 115);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the report screen with the card id, the Comment and the origin as three separate
     * extras; the Activity is started without a result request.
     */
    public static void openReportIt(Context context, String cardId, Comment comment, String screenType) {
        if (context != null) {
            Intent intent = ReportItActivity.newIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("comment", comment);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens channel detail with both the Channel object and a numeric id, plus an optional deep
     * link payload. The screen receives whatever combination the caller supplies, for example a
     * null channel with only an id.
     */
    public static void openChannelDetail(Context context, Channel channel, int channelId,
                                         String channelScreenType, DeepLinkExtraPayload payload) {
        if (context != null) {
            Intent intent = ChannelDetailActivityV2.createIntent(context);
            // The key "Channels" is capitalised, unlike the other keys in this file, and must
            // match what ChannelDetailActivityV2 reads.
            intent.putExtra("Channels", channel);
            intent.putExtra("channel_id", channelId);
            intent.putExtra("channel_screen_type", channelScreenType);
            intent.putExtra("deeplink_extra_payload", payload);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Convenience wrapper: a null channel does nothing, otherwise the channel's own id is used and
     * no deep link payload is passed.
     */
    public static void openChannel(Context context, Channel channel, String channelScreenType) {
        if (channel != null) {
            openChannelDetail(context, channel, channel.id, channelScreenType, null);
        }
    }

    /**
     * Opens content curation for a channel. The id goes straight into
     * CurateChannelContentActivity.newIntent, so this method adds no extras of its own.
     */
    public static void openCurateChannelContent(Context context, int channelId) {
        if (context != null) {
            context.startActivity(CurateChannelContentActivity.newIntent(context, channelId));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the live event editor. isFromEditPost goes into the factory method, and this launch
     * uses the upward slide-in animation instead of the horizontal one most screens here use.
     */
    public static void openCreateLiveEvent(Context context, String cardId, String screenType, boolean isFromEditPost) {
        if (context != null) {
            Intent intent = CreateLiveEventActivity.newIntent(context, isFromEditPost);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("card_id", cardId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the pathway editor, with the id under "cardId" and requestType passed through under
     * "request_type".
     */
    public static void openCreatePathway(Context context, String cardId, String requestType) {
        if (context != null) {
            Intent intent = CreatePathwayActivity.newIntent(context);
            intent.putExtra("cardId", cardId);
            intent.putExtra("request_type", requestType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the podcast recorder. When screenType equals "create_pathway_screen" in any letter
     * case, the calling Activity is finished too, so Back does not return to it.
     */
    public static void openCreatePodcast(Context context, String screenType) {
        if (context != null) {
            Intent intent = CreatePodcastActivity.newIntent(context);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
            // finish runs after startActivity and the transition, so the new screen is already
            // launched when the caller closes.
            if ("create_pathway_screen".equalsIgnoreCase(screenType)) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Delegates to openPathwayJourneyDetail with the card id, screen name and deep link payload,
     * so the sub-card handling there applies.
     */
    public static void openPathwayJourney(Context context, String cardId,
                                          String screenName, boolean goToConsumptionScreen, User sessionUser,
                                          String sectionId, DeepLinkExtraPayload deeplinkPayload) {
        openPathwayJourneyDetail(context, cardId, screenName, deeplinkPayload);
    }

    /**
     * Opens the link preview editor for a result with request code 118. Nothing happens if either
     * context or resource is null.
     */
    public static void openEditLinkPreview(Context context, Resource resource) {
        if (context != null) {
            if (resource != null) {
                Intent intent = EditLinkPreviewActivity.newIntent(context);
                Bundle bundle = new Bundle();
                // putSerializable requires Resource to be Serializable; the editor reads it back
                // under "edit_link_resource".
                bundle.putSerializable("edit_link_resource", resource);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ((Activity) context).startActivityForResult(intent, 118);
                ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                        R.anim.activity_transition_stay_still);
            }
        }
    }

    /**
     * Opens the smart bite editor for a result with request code 103. openAddSmartBiteToPathway
     * uses the same code, so a caller of both cannot tell them apart by code alone.
     */
    public static void openEditSmartBite(Context context, String cardId, String screenName) {
        if (context != null) {
            Intent intent = EditSmartBiteActivity.createIntent(context);
            intent.putExtra("cardId", cardId);
            intent.putExtra("screen_name", screenName);
            ((Activity) context).startActivityForResult(intent, 103);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens file card detail, which openCardByType reaches for media cards with the "file"
     * template.
     */
    public static void openFileCardDetail(Context context, String cardId, final String screenType) {
        if (context != null) {
            Intent intent = FileCardDetailV2Activity.createIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the group list, passing only the origin screen type.
     */
    public static void openGroupList(Context context, String screenType) {
        if (context != null) {
            Intent intent = GroupListV3Activity.createIntent(context);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the full list behind a carousel. The tab type, label, translation label and url pass
     * unchanged under their own "horizontal_carousel_tab_" keys.
     */
    public static void openHorizontalCarouselViewAll(Context context, String tabType, String tabLabel, String translationLabel, String url) {
        if (context != null) {
            Intent intent = HorizontalCarouselViewAllActivity.newIntent(context);
            intent.putExtra("horizontal_carousel_tab_type", tabType);
            intent.putExtra("horizontal_carousel_tab_label", tabLabel);
            intent.putExtra("horizontal_carousel_tab_translation_label", translationLabel);
            intent.putExtra("horizontal_carousel_tab_url", url);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens journey consumption at a card position. pathwayId travels under "card_id" and the
     * cardType argument under "journey_section_id", so the receiver reads those key names, not the
     * parameter names.
     */
    public static void openJourneyConsumption(Context context, String pathwayId, int cardPosition, String cardType, String screenType) {
        if (context != null) {
            Intent intent = JourneyConsumptionV2Activity.createIntent(context);
            intent.putExtra("card_id", pathwayId);
            intent.putExtra("card_position", cardPosition);
            intent.putExtra("journey_section_id", cardType);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the link card creator; isEditPostFlow goes into the factory method. The creation type,
     * origin, optional notification and card id are added as extras, the same set the poll, quiz
     * and text creators use.
     */
    public static void openLinkCardCreation(Context context, String cardId,
                                            String cardCreationType, String screenType,
                                            EdPostInsightNotification edPostInsightNotification,
                                            boolean isEditPostFlow) {
        if (context != null) {
            Intent intent = LinkCardCreationActivity.createIntent(context, isEditPostFlow);
            intent.putExtra("card_creation_type", cardCreationType);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("postInsightFromOutSide", edPostInsightNotification);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Private; openCardByType reaches it only for course cards whose templateType is "mkp_ilt".
     */
    private static void openMkpCourseDetail(Context context, String cardId, String screenType) {
        if (context != null) {
            Intent intent = MKPCourseDetailActivity.newIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the learning plan screen, which takes no extras.
     */
    public static void openMyLearningPlan(Context context) {
        if (context != null) {
            context.startActivity(MyLearningPlanActivity.createIntent(context));

            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens quiz answering. position goes under "multi_quiz_question_index", isRetry under
     * "is_retry", and contextType with pathwayId under "context_type" and "pathway_or_journey_id".
     */
    public static void openMultiQuestionQuizConsumption(Context context, String cardId, int position,
                                                        boolean isRetry, String contextType, String pathwayId) {
        if (context != null) {
            Intent intent = MultiQuestionQuizConsumptionActivity.buildIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("multi_quiz_question_index", position);
            intent.putExtra("is_retry", isRetry);
            intent.putExtra("context_type", contextType);
            intent.putExtra("pathway_or_journey_id", pathwayId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the multi-question quiz detail, which openCardByType uses for quiz cards that do not
     * have exactly one question.
     */
    public static void openMultiQuestionQuizDetail(Context context, String screenType, String cardId) {
        if (context != null) {
            Intent intent = MultiQuestionQuizDetailActivity.newIntent(context);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("card_id", cardId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens PYP detail, which openCardByType reaches for role play video stream cards that are not
     * played directly.
     */
    public static void openPypDetail(Context context, String cardId, final String screenType) {
        if (context != null) {
            Intent intent = PYPDetailV2Activity.newIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the bookmark picker for a result with request code 114. The caller's bundle is merged
     * first and "screen_type" is set afterwards, so any "screen_type" entry in that bundle is
     * overwritten.
     */
    public static void openBookmarkPathway(Context context, Bundle bundle, String screenType) {
        if (context != null) {
            Intent intent = BookmarkPathwayActivity.createIntent(context);
            intent.putExtras(bundle);
            intent.putExtra("screen_type", screenType);
            ((Activity) context).startActivityForResult(intent, 114);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens pathway consumption at a card position, with the pathway id under "card_id".
     */
    public static void openPathwayConsumption(Context context, String pathwayId, int cardPosition,
                                              String screenType) {
        if (context != null) {
            Intent intent = PathwayConsumptionV2Activity.createIntent(context);
            intent.putExtra("card_id", pathwayId);
            intent.putExtra("card_position", cardPosition);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Uses only the card's id, which is read before any null check, so card must not be null.
     */
    public static void openPathwayJourneyFromCard(Context context, Card card, String cardType,
                                                  String screenName, User sessionUser, DeepLinkExtraPayload deeplinkPayload) {
        openPathwayJourneyDetail(context, card.id, screenName, deeplinkPayload);
    }


    /**
     * Opens pathway and journey detail. openPathwayJourney, openPathwayJourneyFromCard and
     * openCardByType (for "journey" and "pack" cards) all end here.
     */
    private static void openPathwayJourneyDetail(Context context, String cardId, String screenType,
                                                 DeepLinkExtraPayload deeplinkPayload) {
        if (context != null) {
            Intent intent = PathwayJourneyDetailV2Activity.newIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            // sub_card_id is added only for a non-blank structureId. For example, a payload whose
            // structureId is "", or no payload at all, opens the detail without a sub card.
            if (deeplinkPayload != null && deeplinkPayload.structureId != null && PresentationUtility.isNonBlank(deeplinkPayload.structureId)) {
                intent.putExtra("sub_card_id", deeplinkPayload.structureId);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }


    /**
     * Opens podcast detail, which openCardByType uses for audio media cards with at least one
     * filestack entry.
     */
    public static void openPodcastDetail(Context context, String cardId, String screeType) {
        if (context != null) {
            Intent intent = PodcastDetailV2Activity.newIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screeType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the podcast preview for a recorded or imported file, then finishes the calling
     * Activity unless screenType is one of the two values checked below.
     */
    public static void openPodcastPreview(Context context, String mRecordedFilePath,
                                          boolean isImportantFromPhone, String screenType, String cardId) {
        if (context != null) {
            Intent intent = PodcastPreviewScreenActivity.newIntent(context);
            intent.putExtra("recorded_file_path", mRecordedFilePath);
            intent.putExtra("import_from_phone", isImportantFromPhone);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("cardId", cardId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
            // Both comparisons ignore case. For example, screenType "create_podcast" finishes the
            // caller, while "EDIT_PATHWAY_REQUEST" keeps it on the stack.
            if ((!"bottom_sheet_edit_screen".equalsIgnoreCase(screenType)) && (!"edit_pathway_request".equalsIgnoreCase(screenType))) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Opens the poll creator with the same extras as the link, quiz and text creators;
     * isEditPostFlow goes into the factory method.
     */
    public static void openPollCreation(Context context, String cardId,
                                        String cardCreationType, String screenType,
                                        EdPostInsightNotification edPostInsightNotification, boolean isEditPostFlow) {
        if (context != null) {
            Intent intent = PollCreationActivity.newIntent(context, isEditPostFlow);
            intent.putExtra("card_creation_type", cardCreationType);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("postInsightFromOutSide", edPostInsightNotification);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Private; isAssessment travels under "is_quiz_card". openCardByType passes true for
     * single-question quizzes and the card's own isAssessment flag for polls.
     */
    private static void openPollQuizDetail(Context context, String cardId, final String screenType, boolean isAssessment) {
        if (context != null) {
            Intent intent = PollQuizDetailV2Activity.buildIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("is_quiz_card", isAssessment);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the audience picker for a result with request code 101. The two maps of channel ids
     * and names are serialized into a Bundle under "channelIds" and "channelNames", while the card
     * and the edit flag go into the factory method.
     */
    public static void openPostToDifferentType(Context context, HashMap<String, ArrayList<Integer>> channelForteams,
                                               HashMap<String, ArrayList<String>> teamsNameSorted, String postToScreen, Card viewModelEdCard, boolean isFromEditPost, String screenType) {
        if (context != null) {
            Intent intent = PostToDifferentTypeActivity.createIntent(context, viewModelEdCard, isFromEditPost);
            Bundle bundle = new Bundle();
            bundle.putSerializable("channelIds", channelForteams);
            bundle.putSerializable("channelNames", teamsNameSorted);
            intent.putExtras(bundle);
            intent.putExtra("post_to_screen", postToScreen);
            intent.putExtra("screen_type", screenType);
            // CLEAR_TOP with SINGLE_TOP brings back a picker that is already on top instead of
            // stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) context).startActivityForResult(intent, 101);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens project detail, which openCardByType reaches for "project" cards.
     */
    public static void openProjectDetail(Context context, String cardId, String screenType) {
        if (context != null) {
            Intent intent = ProjectDetailV2Activity.createIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);

            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the quiz creator; its extras and keys match openPollCreation.
     */
    public static void openQuizCreation(Context context, String cardId,
                                        String cardCreationType, String screenType,
                                        EdPostInsightNotification edPostInsightNotification, boolean isEditPostFlow) {
        if (context != null) {
            Intent intent = QuizCreationActivity.newIntent(context, isEditPostFlow);
            intent.putExtra("card_creation_type", cardCreationType);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("postInsightFromOutSide", edPostInsightNotification);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens RenderJciSumTotalContentActivity with only the card id and no screen type.
     */
    public static void openJciSumTotalContent(Context context, String cardId) {
        if (context != null) {
            Intent intent = RenderJciSumTotalContentActivity.newIntent(context);
            intent.putExtra("card_id", cardId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    public static void openSearchSmartCard(Context context, Bundle bundle, String screenName) {
        if (context != null) {
            Intent intent = SearchSmartCardV3Activity.createIntent(context);
            intent.putExtras(bundle);
            intent.putExtra("screen_type", screenName);
            ((Activity) context).startActivityForResult(intent, 114);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Unlike the other openers, this one nests the id and origin in an inner Bundle under
     * "card_bundle", so the share screen must read that bundle first. cardId is stored with
     * putSerializable, which works because String is Serializable.
     */
    public static void openShareAssignCard(Context context, String cardId, String screenName) {
        if (context != null) {
            Intent intent = ShareAssignCardActivity.newIntent(context);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cardId", cardId);
            bundle.putString("screen_type", screenName);
            intent.putExtra("card_bundle", bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens text and image detail, which openCardByType uses for media cards with the "image" or
     * "text" template.
     */
    public static void openTextAndImageDetail(Context context, String cardId, final String screenType) {
        if (context != null) {
            Intent intent = TextAndImageDetailV2Activity.newIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the text card creator; its extras and keys match the other creators.
     */
    public static void openTextCardCreation(Context context, String cardId,
                                            String cardCreationType, String screenType,
                                            EdPostInsightNotification edPostInsightNotification, boolean isEditPostFlow) {
        if (context != null) {
            Intent intent = TextCardCreationActivity.createIntent(context, isEditPostFlow);
            intent.putExtra("card_creation_type", cardCreationType);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("postInsightFromOutSide", edPostInsightNotification);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the upload creator. Besides the usual creator extras, it carries the image path, the
     * Uri as a string and the video flag, like openCardCreation, and its factory method receives
     * isFromOutSide.
     */
    public static void openUploadCardCreation(Context context, String cardId,
                                              String cardCreationType, String screenType,
                                              EdPostInsightNotification edPostInsightNotification,
                                              boolean isFromOutSide, String imagePath, Uri imageUri, Boolean isVideoFile) {
        if (context != null) {
            Intent intent = UploadCardCreationActivity.createIntent(context, isFromOutSide);
            intent.putExtra("card_creation_type", cardCreationType);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("postInsightFromOutSide", edPostInsightNotification);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("image_path", imagePath);
            intent.putExtra("uri", imageUri != null ? imageUri.toString() : null);
            intent.putExtra("video_type_file", isVideoFile);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the assignment list, which takes no extras.
     */
    public static void openUserAssignmentList(Context context) {
        if (context != null) {
            context.startActivity(UserAssignmentListActivity.newIntent(context));

            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Private; openCardByType uses it for "training" cards.
     */
    private static void openViltDetail(Context context, String cardId, final String screenType) {
        if (context != null) {
            Intent intent = VILTDetailV2Activity.createIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Public entry for opening any card. It dispatches straight through openCardByType and, unlike
     * openCardWithSessionCheck, records no progress first.
     */
    public static void openCard(Context context, Card card, User user, String screenName,
                                String openSourcePathwayDetail) {
        openCardByType(context, card, user, screenName, openSourcePathwayDetail);
    }

    /**
     * Private; used for "video" media cards when isNeedToPlayDirectVideo is false.
     */
    private static void openVideoDetail(Context context, String cardId, final String screenType) {
        if (context != null) {
            Intent intent = VideoDetailV2Activity.createIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Records progress through SessionManagerService.updateCardProgress and opens the card only
     * from onSuccess. A null service or a null card does nothing.
     */
    public static void openCardWithSessionCheck(Context context, Card card, String screenName,
                                                User user, String openSourcePathwayDetail, SessionManagerService sessionManagerService) {
        if (sessionManagerService != null && card != null) {
            // The try only covers exceptions thrown while the call is being started; failures
            // reported later arrive in onError. A null user is sent as uid 0.
            try {
                // The card is opened only once the service call succeeds.
                sessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        openCard(context, card, user, screenName, openSourcePathwayDetail);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // On failure the card is not opened, and the error is logged only when
                        // EdDataConstant.DEBUG is true; otherwise nothing is logged or shown.
                        if (EdDataConstant.DEBUG)
                            Timber.e("executed onError of the Addcard " + error.getMessage());
                    }
                }, card, user != null ? user.uid : 0);
            } catch (Exception e) {
                // Exceptions thrown while starting the call are likewise logged only in debug and
                // are not rethrown.
                if (EdDataConstant.DEBUG)
                    Timber.e("Exception caught in cardNavigation:" + e.getMessage());
            }
        }
    }

    /**
     * Private; used for video streams that are not role play and are neither opened in the live
     * viewer nor played from a recording.
     */
    private static void openVideoStreamDetail(Context context, String cardId, final String screenType) {
        if (context != null) {
            Intent intent = VideoStreamDetailV2Activity.createIntent(context);
            intent.putExtra("card_id", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Closes the current Activity with result code 114 and an empty data Intent. This is the same
     * number that openBookmarkPathway and openSearchSmartCard use as their request code.
     */
    public static void finishWithResult(Context context) {
        if (context != null) {
            Intent returnIntent = new Intent();
            ((Activity) context).setResult(114, returnIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }

    /**
     * Chooses the screen from card.cardType and, for courses and media, from card.templateType.
     * Each path ends in exactly one opener call or in none.
     */
    private static void openCardByType(Context context, @NonNull Card card, User user, String screenName,
                                       String openSourcePathwayDetail) {
        // A null cardType becomes "", so the string switch does not throw; no case matches "", so
        // such a card opens nothing, as does any unknown type.
        String cardType = card.cardType != null ? card.cardType : "";
        // The switch compares case-sensitively, so "Quiz" matches no case even though the checks
        // inside use equalsIgnoreCase.
        switch (cardType) {
            case "poll":
            case "quiz":
                // For example, a quiz with three questions, or with a null quiz or question list,
                // falls through to the last branch and opens the multi-question detail. A poll
                // always opens the poll/quiz detail with its own isAssessment flag.
                Quiz quiz = card.quiz;
                // A quiz with a single question opens in the poll/quiz detail screen.
                if ("quiz".equalsIgnoreCase(cardType) && quiz != null &&
                        quiz.quizQuestions != null && quiz.quizQuestions.size() == 1) {
                    openPollQuizDetail(context, card.id, screenName, true);
                } else if ("poll".equalsIgnoreCase(cardType)) {
                    openPollQuizDetail(context, card.id, screenName, card.isAssessment);
                } else {
                    openMultiQuestionQuizDetail(context, screenName, card.id);
                }
                break;
            case "training":
                openViltDetail(context, card.id, screenName);
                break;
            case "scorm":
                openArticleDetail(context, card.id, screenName);
                break;
            case "course":
                // Templates equal to "mkp_ilt" go to the MKP course screen whatever their resource
                // group.
                if ("mkp_ilt".equalsIgnoreCase(card.templateType)) {
                    openMkpCourseDetail(context, card.id, screenName);
                } else {
                    // Other courses need a resource group for CourseNavigator and otherwise fall
                    // back to article detail. The new sections UI is chosen only when user is
                    // non-null and COURSE_NEW_SECTIONS_UI is enabled for the user's organization.
                    if (card.resourceGroup != null) {
                        if (user != null && PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user.organizationId)) {
                            CourseNavigator.openNewDetailedCourse(context, card.resourceGroup, screenName);
                        } else {
                            CourseNavigator.openDetailedCourse(context, card.resourceGroup, screenName);
                        }
                    } else {
                        openArticleDetail(context, card.id, screenName);
                    }
                }
                break;
            case "journey":
            case "pack":
                // Journey and pack cards share one detail screen and pass no deep link payload, so
                // no sub card is preselected.
                openPathwayJourneyDetail(context, card.id, screenName, null);
                break;
            case "video_stream":
                // For role play streams, direct play needs isNeedToPlayDirectVideo together with a
                // non-null videoStream, recording and hlsLocation; if any of these is missing, PYP
                // detail opens instead.
                if (CardTypeUtil.isRolePlay(card)) {

                    if (card.isNeedToPlayDirectVideo && card.videoStream != null
                            && card.videoStream.recording != null
                            && card.videoStream.recording.hlsLocation != null) {
                        // Hands the HLS location, the card message, the id and the user to
                        // VideoUtil.startVideoPlayerActivity without opening any detail screen.
                        VideoUtil.startVideoPlayerActivity(context,
                                card.videoStream.recording.hlsLocation,
                                card.message, card.id, user);
                    } else {
                        openPypDetail(context, card.id, screenName);
                    }

                } else {
                    // For non-PYP streams a live status takes priority over a recording. The live
                    // viewer is used only with a non-null user, because user.organizationId is read
                    // directly.
                    if (card.videoStream != null && user != null &&
                            "live".equalsIgnoreCase(card.videoStream.status) && card.isNeedToPlayDirectVideo) {
                        // Opens the live viewer with the organization id taken from the user,
                        // which is why user was checked for null above.
                        VideoNavigator.openLiveStreamViewer(context, card, user.organizationId, user);
                    } else if (card.isNeedToPlayDirectVideo
                            && card.videoStream != null
                            && card.videoStream.recording != null
                            && card.videoStream.recording.hlsLocation != null) {
                        // Playing a recording here needs the same chain of non-null fields as in
                        // the role play branch. For example, a stream whose status is not "live"
                        // but has an hlsLocation and isNeedToPlayDirectVideo set plays directly.
                        VideoUtil.startVideoPlayerActivity(context,
                                card.videoStream.recording.hlsLocation,
                                card.message, card.id, user);
                    } else {
                        // In every other case, including when isNeedToPlayDirectVideo is false,
                        // the stream detail screen opens.
                        openVideoStreamDetail(context, card.id, screenName);
                    }
                }
                break;
            case "project":
                openProjectDetail(context, card.id, screenName);
                break;
            case "media":
                // Media cards dispatch on templateType; a template not listed here opens nothing.
                switch (card.templateType) {
                    case "link":
                        openArticleDetail(context, card.id, screenName);
                        break;
                    case "audio":
                        // Audio cards with at least one filestack entry open podcast detail, those
                        // with only a link and an originalUrl open article detail, and those with
                        // neither open nothing.
                        if (card.filestack != null && card.filestack.size() > 0) {
                            openPodcastDetail(context, card.id, screenName);
                        } else if (card.link != null && card.link.originalUrl != null) {
                            openArticleDetail(context, card.id, screenName);
                        }
                        break;
                    case "image":
                    case "text":
                        openTextAndImageDetail(context, card.id, screenName);
                        break;
                    case "video":
                        // With isNeedToPlayDirectVideo set, the video plays through
                        // VideoUtil.playCardVideo; otherwise the video detail screen opens.
                        if (card.isNeedToPlayDirectVideo) {
                            VideoUtil.playCardVideo(context, card, user);
                        } else {
                            openVideoDetail(context, card.id, screenName);
                        }
                        break;
                    case "file":
                        openFileCardDetail(context, card.id, screenName);
                        break;
                }
                break;
        }
    }

    /**
     * Opens the skill picker for a result with request code 120. The list is wrapped in
     * TaxonomyTopics.addSkillList and serialized under "add_skill_data".
     */
    public static void openAddSkill(Context context, List<Topic> skilllist, String screenName) {
        if (context != null) {
            Intent intent = AddSkillActivity.createStartIntent(context);

            TaxonomyTopics topics = new TaxonomyTopics();
            topics.addSkillList = skilllist;

            Bundle bundle = new Bundle();
            bundle.putSerializable("add_skill_data", topics);
            intent.putExtra("screen_type", screenName);
            // The bundle holds only "add_skill_data", so merging it after "screen_type" leaves
            // that key intact.
            intent.putExtras(bundle);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity) context).startActivityForResult(intent, 120);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens add-to-pathway for a result with request code 103. The origin goes under
     * "smartbite_screen_type" rather than "screen_type", and the id under "cardId".
     */
    public static void openAddSmartBiteToPathway(Context context, String cardId, String screenType) {
        if (context != null) {
            Intent intent = AddSmartBiteToPathwayActivity.newIntent(context);
            intent.putExtra("cardId", cardId);
            intent.putExtra("smartbite_screen_type", screenType);
            ((Activity) context).startActivityForResult(intent, 103);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in,
                    R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This is the only instance method, so callers need the injected CardNavigator. The id list
     * travels through putStringArrayList under "smartcard_id_list", and the screen slides up like
     * the live event editor.
     */
    public void openPostInsight(Context mContext,
                                String addId, String addType,
                                ArrayList<String> smartCardIdList,
                                String screenType) {
        if (mContext != null) {
            Intent intent = PostInsightActivity.createIntent(mContext);
            intent.putExtra("addId", addId);
            intent.putExtra("addType", addType);
            intent.putExtra("screen_type", screenType);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("smartcard_id_list", smartCardIdList);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            ((Activity) mContext).overridePendingTransition(R.anim.activity_transition_up_in,
                    R.anim.activity_transition_stay_still);
        }
    }
}
