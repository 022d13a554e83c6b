/*
 * Drives the project card detail page. The injected presenter does the loading and posting and
 * reports back through the ProjectDetailV2View methods, and refreshViews redraws the page from the
 * current card after every change. The lifecycle has an order: newInstance sets the fields before
 * attach, onAttach reads the host listener, onCreate injects and attaches the presenter,
 * onCreateView binds views and draws, and onActivityCreated registers with a pathway or journey
 * host and loads metrics. The card, the pending link, the audio state and the full-screen flag are
 * shared by the click handlers, the presenter callbacks and the player listener.
 */
package com.galvatro.feature.projectDetailV2.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvatro.R;
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PathwayCompletion;
import com.galvatro.domain.model.ProjectCardMetricInfo;
import com.galvatro.domain.model.ProjectSubmissionDetails;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity;
import com.galvatro.feature.pathwayConsumptionV2.ConsumptionActivityListener;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity;
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component;
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener;
import com.galvatro.feature.projectDetailV2.ProjectDetailV2View;
import com.galvatro.feature.projectDetailV2.di.component.ProjectDetailV2Component;
import com.galvatro.feature.projectDetailV2.presenter.ProjectDetailV2Presenter;
import com.galvatro.feature.projectDetailV2.view.activity.ProjectViewSubmissionActivity;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CardDetailUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.media.controller.AudioPlayerService;
import com.media.controller.Media;
import com.media.controller.MediaController;
import com.media.controller.MediaPlayerEventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

/**
 * Detail screen of a project card, shown standalone (ProjectDetailV2Activity) or as one page of a
 * pathway/journey consumption. Shows the project attachment (image, audio or video), the metric
 * counts for the assignor, and lets the learner add, submit and remove a link submission.
 */
public class ProjectDetailV2Fragment extends CardDetailBaseFragment implements ProjectDetailV2View,
        CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener {

    /**
     * Passed to the presenter's loadUserList, and the string the presenter hands back to showUsers
     * becomes the dialog title as it stands.
     */
    private static final String USER_TYPE_ASSIGNED = "assigned";
    private static final String USER_TYPE_SUBMITTED = "submitted";
    private static final String USER_TYPE_GRADED = "graded";

    // Set by ProjectDetailV2Fragment_MembersInjector.
    @Inject
    EventBus mEventBus;
    @Inject
    ProjectDetailV2Presenter mProjectDetailV2Presenter;
    @Inject
    WebRiskMiddleware mWebRiskMiddleware;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    // Set by ProjectDetailV2Fragment_ViewBinding.
    SwipeRefreshLayout mSwipeRefreshLayout;
    CoordinatorLayout mCoordinatorLayout;
    LockableNestedScrollView mNestedScrollView;
    FrameLayout mCommentFooterContainer;
    ConstraintLayout mMainContainer;
    ConstraintLayout mAttachmentContainer;
    MaterialCardView mProjectImageContainer;
    AppCompatImageView mIvProjectAttachmentImage;
    AppCompatImageView mIvProjectAttachmentBlurImage;
    MaterialButton mBtnSeeAttachment;
    AppCompatImageView mIvControllerPlay;
    SeekBar mSbAudioProgress;
    AppCompatTextView mTvAudioCurrentTime;
    AppCompatTextView mTvAudioRemainingTime;
    Group mAudioViewsGroup;
    Group mVideoThumbnailGroup;
    AppCompatImageView mIvVideoImage;
    AppCompatImageView mIvVideoBlurImage;
    AppCompatImageView mIvVideoPlayIcon;
    ProgressBar mPbVideoLoader;
    PlayerView mPlayerView;
    MaterialCardView mVideoPlayerViewContainer;
    AppCompatTextView mAssignedCountView;
    AppCompatTextView mSubmittedCountView;
    AppCompatTextView mGradedCountView;
    Group mGroupMetricInfo;
    MaterialCardView mThumbnailContainer;
    AppCompatImageView mIvProjectImage;
    AppCompatImageView mIvProjectBlurImage;
    ReadMoreTextView mTvProjectTitle;
    ReadMoreTextView mTvProjectDescription;
    AppCompatTextView mTvProjectGradeScaleValue;
    AppCompatTextView mTvProjectGraderValue;
    MaterialButton mViewSubmissionButton;
    MaterialButton mAddSubmissionButton;
    MaterialCardView mSubmissionPreviewContainer;
    AppCompatImageView mRemoveSubmission;
    AppCompatTextView mSubmissionLink;
    AppCompatTextView mSubmissionGradeLabel;
    AppCompatTextView mSubmissionGradeCount;
    MaterialButton mSubmitAssignment;

    /**
     * Colors, sizes, drawables and strings are read once when the views are bound; mDimen16Dp and
     * mDimen48Dp are the paddings exitFullScreen puts back after enterFullScreen zeroes them.
     */
    int mPrimaryColorV2;
    int mGreyColor;
    int mDimen16Dp;
    int mDimen48Dp;
    int mDimen1Dp;
    Drawable mDrawableCustomPlaceHolder;
    Drawable mVideoPlaceholderDrawable;
    Drawable mFullScreenIcon;
    Drawable mFullScreenExitIcon;
    String mProjectImageAspectRatio;
    String mVideoViewAspectRatio;
    String mMinusString;
    String mInReviewLabel;
    String mValidUrlMsg;
    String mUrlLinkSubmissionLabel;
    String mAddLabel;
    String mInsertLinkLabel;
    String mGradeLabel;

    /**
     * Card on screen. onCardUpdated replaces it, and its projectSubmissionDetails, completionState
     * and isOfficial are also changed in place by the submission, completion and promote handlers.
     */
    private Card card;
    private boolean isFromPathwayOrJourney;
    private int cardPosition = -1;
    /**
     * True only between a pull-to-refresh and finishRefresh, and passed to the presenter's
     * loadCard in that window.
     */
    private boolean isForceRefresh;
    private boolean isFullScreen;
    /** The link typed in the add-submission dialog, not yet posted. */
    private String pendingSubmissionUrl;

    private DetailCardCommonParamListener paramListener;
    private User user;
    private Card parentCard;
    private Unbinder unbinder;
    /**
     * Created on the first video play, reused for later plays, and released and nulled in
     * onDestroyView.
     */
    private MediaController mediaController;
    /**
     * Follows only the taps on this screen, not the service's real state: null means nothing has
     * started yet, so the next tap loads a new playlist.
     */
    private Media.MediaState audioState;

    /**
     * The fields are set directly on the new instance, before it is attached, so onAttach can
     * already read isFromPathwayOrJourney.
     */
    public static ProjectDetailV2Fragment newInstance(Card card, boolean isFromPathwayOrJourney, int cardPosition) {
        ProjectDetailV2Fragment fragment = new ProjectDetailV2Fragment();
        fragment.card = card;
        fragment.isFromPathwayOrJourney = isFromPathwayOrJourney;
        fragment.cardPosition = cardPosition;
        return fragment;
    }

    // region accessors used by ThreeDotViewClickListener
    public ProjectDetailV2Presenter getPresenter() {
        return mProjectDetailV2Presenter;
    }

    /**
     * The presenter is null until injection in onCreate finds a component, so callers check this
     * before using getPresenter().
     */
    public static boolean isPresenterReadyOf(ProjectDetailV2Fragment fragment) {
        return fragment != null && fragment.mProjectDetailV2Presenter != null;
    }

    @Nullable
    public static User getUserOf(ProjectDetailV2Fragment fragment) {
        return fragment != null ? fragment.user : null;
    }

    @Nullable
    public static Context getHostContext(ProjectDetailV2Fragment fragment) {
        return fragment != null ? fragment.getContext() : null;
    }

    /** The content-rating fragment hosted in this screen, or null when none is attached. */
    @Nullable
    public static CardContentRatingContainerFragment getRatingFragment(ProjectDetailV2Fragment fragment) {
        // A fragment that is not added has no usable child fragment manager, so null is returned
        // then; otherwise the first child of the rating type is returned.
        if (fragment == null || !fragment.isAdded()) return null;
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof CardContentRatingContainerFragment) {
                return (CardContentRatingContainerFragment) child;
            }
        }
        return null;
    }

    /**
     * Drops the message when the fragment is null or not added, so late callbacks cannot show it
     * on a detached screen.
     */
    public static void showMessage(ProjectDetailV2Fragment fragment, String message) {
        if (fragment != null && fragment.isAdded()) {
            fragment.showMessage(message);
        }
    }
    // endregion

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the host does not implement the listener, paramListener and user stay null, and the
        // getters below return null.
        if (context instanceof DetailCardCommonParamListener) {
            paramListener = (DetailCardCommonParamListener) context;
            user = paramListener.getUser();
            // parentCard is read only on pathway or journey pages: it goes to the rating fragment
            // and, in onCompletionChanged, into the event's userId.
            if (isFromPathwayOrJourney) {
                parentCard = paramListener.getCard();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tries the standalone component first and then the consumption component; if neither is
        // found, the presenter stays null and every presenter call here is skipped.
        ProjectDetailV2Component component = findComponent(ProjectDetailV2Component.class);
        if (component != null) {
            component.injectProjectDetailV2Fragment(this);
        } else {
            PathwayJourneyConsumptionV2Component consumptionComponent = findComponent(PathwayJourneyConsumptionV2Component.class);
            if (consumptionComponent != null) {
                consumptionComponent.injectProjectDetailV2Fragment(this);
            }
        }
        // The view must be attached before the presenter is asked for anything, because its
        // results come back through the ProjectDetailV2View methods.
        if (mProjectDetailV2Presenter != null) {
            mProjectDetailV2Presenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_detail_v2, container, false);
        // Binding fills the view and resource fields, so it has to come before the listener setup,
        // setupPlayerControls and refreshViews below; the unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Pull-to-refresh sets the force flag and reloads. finishRefresh clears both the flag and
        // the spinner, on load and on error alike.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            isForceRefresh = true;
            reloadCard();
        });
        authorViewContainer.setVisibility(isFromPathwayOrJourney ? View.VISIBLE : View.GONE);
        if (isFromPathwayOrJourney) {
            CardDetailUtil.INSTANCE.bindCardAuthor(getContext(), card, getOrganization(), user, ivAuthorImage, groupDrawableIconContainer,
                    tvAuthorName, tvAuthorJobTitle, ivSuspendedIcon, ivDrawableIcon, tvDrawableIconText, new CardDetailUtil.ToolbarCallback() {
                        @Override
                        public UserOnClickListener getAuthorClickListener(Context context, User author) {
                            return new UserOnClickListener(context, getSessionManager(), author, user, null);
                        }

                        @Override
                        public void onProfileClick() {
                            BaseNavigator.openProfileV5(getContext());
                        }
                    }, ivPrivateLockIcon);
        }
        // The rating fragment gets the pathway or journey context before refreshViews gives it the
        // card.
        CardContentRatingContainerFragment ratingFragment = getRatingFragment(this);
        if (ratingFragment != null) {
            ratingFragment.setPathwayOrJourneyContext(isFromPathwayOrJourney, parentCard);
        }
        // Reads the full-screen button out of mPlayerView, so it works only after binding.
        setupPlayerControls();
        refreshViews();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getContext();
        // Registration is keyed by the card id; a null card registers with a null id.
        String cardId = card != null ? card.id : null;
        if (context instanceof PathwayConsumptionV2Activity) {
            ((PathwayConsumptionV2Activity) context).registerListener(consumptionActivityListener, cardId);
        } else if (context instanceof JourneyConsumptionV2Activity) {
            ((JourneyConsumptionV2Activity) context).registerConsumptionListener(consumptionActivityListener, cardId);
        }
        // Metrics are asked for only when the card marks this user as assignor and its id is
        // numeric.
        loadMetricIfAssignor();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps register and unregister paired, so an extra onStart cannot
        // register the fragment twice.
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    @Override
    public void onStop() {
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses inline video when the page leaves the foreground; audio runs in
        // AudioPlayerService and is not paused here.
        if (mediaController != null) {
            mediaController.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // The order matters: stopping the presenter's subscriptions first means no result lands on
        // views about to be unbound, and the player listener is cleared before release so
        // videoEventListener gets no late events.
        if (mProjectDetailV2Presenter != null) {
            mProjectDetailV2Presenter.unsubscribeAll();
        }
        if (mediaController != null) {
            mediaController.clearEventListener();
            mediaController.release();
            mediaController = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void onNoNetwork() {
        if (mCoordinatorLayout != null) {
            // Organization id 0 is passed when there is no user.
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, getContext(), user != null ? user.organizationId : 0);
        }
    }

    /**
     * Delivered on the main thread by EventBus because of the method name; only updates for the
     * same card id are applied.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && event.card != null && card != null && event.card.id != null && event.card.id.equals(card.id)) {
            onCardUpdated(event.card);
        }
    }

    /** Called by the host activity when the card changed from its overflow menu. */
    public void onCardUpdated(Card card) {
        // A null card is ignored; otherwise the host gets the same card so its copy matches what
        // is drawn.
        if (card != null) {
            this.card = card;
            if (paramListener != null) {
                paramListener.setCurrentCard(card);
            }
            refreshViews();
        }
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    // region CardContentRatingContainerFragmentListener
    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return paramListener != null ? paramListener.getOrganization() : null;
    }

    @Override
    public String getSource() {
        return paramListener != null ? paramListener.getCardId() : null;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return paramListener != null ? paramListener.getSessionManagerService() : null;
    }

    @Override
    public void onRemoteMarkAsComplete(MarkAsComplete markAsComplete) {
        // A remote completion sets TYPE_COMPLETED with CARD_COMPLETE_EVENT; the local toggle below
        // sets TYPE_INITIALIZED with no state, unless completion data is present, in which case
        // onCompletionChanged uses SUB_CARD_COMPLETE_EVENT.
        onCompletionChanged(Assignment.TYPE_COMPLETED, markAsComplete, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
    }

    @Override
    public void onMarkAsComplete(MarkAsComplete markAsComplete) {
        onCompletionChanged(Assignment.TYPE_INITIALIZED, markAsComplete, null);
        // As the video screen: a step marked incomplete inside a pathway or journey tells it so.
        if (isFromPathwayOrJourney && (markAsComplete == null || (markAsComplete.pathwayCompletion == null && markAsComplete.journeyCompletion == null))) {
            MarkAsIncompletePathwayEvent incompleteEvent = new MarkAsIncompletePathwayEvent();
            incompleteEvent.markedIncomplete = true;
            EventBus.getDefault().post(incompleteEvent);
        }
    }
    // endregion

    // region click handlers (ProjectDetailV2Fragment_ViewBinding)
    public void onImageContainerClick() {
        Filestack attachment = getAttachment();
        // The full-screen viewer opens only when a URL resolves; no attachment or a null URL shows
        // the generic error instead.
        String imageUrl = attachment != null
                ? PresentationUtility.resolveFilestackUrl(getContext(), attachment.url, false, user) : null;
        if (imageUrl != null) {
            ImageUtil.getInstance().openProfilePicture(getContext(), imageUrl, card != null ? card.title : null, user, false, false);
        } else {
            showMessage(somethingWentWrongMessage);
        }
    }

    public void onSeeAttachmentClick() {
        Filestack attachment = getAttachment();
        if (attachment == null) return;
        // Opens the attachment in the in-app browser with the card title; no attachment means no
        // action.
        BrowserNavigator.openBrowser(getContext(), PresentationUtility.resolveFilestackUrl(getContext(), attachment.url, false, user),
                card != null ? card.title : null, true, user != null ? user.organizationId : 0);
    }

    /** Audio plays through AudioPlayerService, as in the other card detail screens. */
    public void onAudioPlayPauseClick() {
        Filestack attachment = getAttachment();
        Context context = getContext();
        if (attachment == null || context == null) return;
        // Three-way toggle. The first tap (state null) loads a one-item playlist and sets PLAYING,
        // the next pauses and sets PAUSED, and the one after resumes. Since service events never
        // update audioState, it can differ from the real playback state.
        if (audioState == Media.MediaState.PLAYING) {
            sendAudioAction("action_media_pause");
            audioState = Media.MediaState.PAUSED;
        } else if (audioState == Media.MediaState.PAUSED) {
            sendAudioAction("action_media_play");
            audioState = Media.MediaState.PLAYING;
        } else {
            List<Media> mediaList = new ArrayList<>();
            Media media = new Media();
            media.setId(card.id);
            // A blank title falls back to the card message for the track name.
            media.setName(PresentationUtility.isNonBlank(card.title) ? card.title : card.message);
            media.setUrl(PresentationUtility.resolveFilestackUrl(context, attachment.url, false, user));
            media.setUrlType(Media.ONLINE_URL);
            media.setType(Media.AUDIO_TYPE);
            mediaList.add(media);
            Intent intent = new Intent(context, AudioPlayerService.class);
            intent.setAction("action_media_playlist_loaded");
            // The list is passed as one Serializable extra; the service is started with the
            // playlist-loaded action.
            intent.putExtra("media_list", (Serializable) mediaList);
            context.startService(intent);
            audioState = Media.MediaState.PLAYING;
        }
    }

    public void onAudioForward() {
        // Forward and rewind share one service action and differ only in the boolean extra.
        sendFastForward(true);
    }

    public void onAudioRewind() {
        sendFastForward(false);
    }

    /** The video attachment plays inline in the player view. */
    public void onVideoPlayIconClick() {
        Filestack attachment = getAttachment();
        Context context = getContext();
        if (attachment == null || context == null) return;
        // The play icon gives way to the loader until the listener reports PLAYING or an error.
        mIvVideoPlayIcon.setVisibility(View.GONE);
        mPbVideoLoader.setVisibility(View.VISIBLE);
        Media media = new Media();
        media.setId(card.id);
        // Unlike the other attachment URLs here, the video URL is resolved with the third argument
        // true.
        media.setUrl(PresentationUtility.resolveFilestackUrl(context, attachment.url, true, user));
        media.setUrlType(Media.ONLINE_URL);
        media.setType(Media.VIDEO_TYPE);
        List<Media> mediaList = new ArrayList<>();
        mediaList.add(media);
        // The controller is reused, and its event listener is set again on each play before the
        // list is prepared and the view attached.
        if (mediaController == null) {
            mediaController = new MediaController(context);
        }
        mediaController.setEventListener(videoEventListener);
        mediaController.prepareMediaList(mediaList, true);
        mediaController.attachView(mPlayerView);
    }

    /**
     * Each metric count asks the presenter for its user list, and showUsers later displays the
     * result.
     */
    public void assignedUserOnClick() {
        loadUsers(USER_TYPE_ASSIGNED);
    }

    public void submittedUserOnClick() {
        loadUsers(USER_TYPE_SUBMITTED);
    }

    public void gradedUserOnClick() {
        loadUsers(USER_TYPE_GRADED);
    }

    public void onProjectImageClicked() {
        // Opens the card banner image in the viewer; with no banner URL the tap does nothing.
        String imageUrl = ImageUtil.getCardProfileImageUrl(card);
        if (imageUrl != null) {
            ImageUtil.getInstance().openProfilePicture(getContext(), imageUrl, card != null ? card.title : null, user, false, false);
        }
    }

    /** Opens the list of submissions of this project (assignor view). */
    public void viewSubmissionClick() {
        Context context = getContext();
        if (context == null || card == null) return;
        // The submissions screen receives the card id as the "card_id" extra.
        Intent intent = ProjectViewSubmissionActivity.newIntent(context);
        intent.putExtra("card_id", card.id);
        startActivity(intent);
    }

    /** Asks for the link to submit and shows it in the preview before it is posted. */
    public void addSubmissionButtonClick() {
        Context context = getContext();
        if (context == null) return;
        // The link is read and checked only when Add is pressed. An invalid link shows a message,
        // and the dialog still closes, so the text has to be typed again.
        final EditText input = new EditText(context);
        input.setHint(mUrlLinkSubmissionLabel);
        new AlertDialog.Builder(context)
                .setTitle(mInsertLinkLabel)
                .setView(input)
                .setPositiveButton(mAddLabel, (dialog, which) -> {
                    String url = input.getText().toString().trim();
                    // The whole trimmed text must match the web URL pattern; an empty entry fails
                    // and shows mValidUrlMsg.
                    if (!Patterns.WEB_URL.matcher(url).matches()) {
                        showMessage(mValidUrlMsg);
                        return;
                    }
                    // Kept only locally until Submit is pressed; the preview shows the Submit
                    // button and a grey "-" grade.
                    pendingSubmissionUrl = url;
                    showSubmissionPreview(url, null, false);
                })
                .setNegativeButton(cancelLabel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** A posted submission is deleted on the server; a pending link is just dropped. */
    public void removeSubmissionButtonClick() {
        // A posted submission is removed through the presenter, and the preview stays until the
        // presenter reports back. With no posted submission or no presenter, the pending link is
        // cleared here.
        ProjectSubmissionDetails submitted = card != null ? card.projectSubmissionDetails : null;
        if (submitted != null && mProjectDetailV2Presenter != null) {
            mProjectDetailV2Presenter.deleteSubmission(submitted.getId());
        } else {
            hideSubmissionDetails();
        }
    }

    public void submissionLinkClick() {
        // Opens whatever link the preview shows, pending or posted; an empty preview does nothing.
        CharSequence link = mSubmissionLink.getText();
        if (link == null || link.length() == 0) return;
        BrowserNavigator.openBrowser(getContext(), link.toString(), card != null ? card.title : null, false,
                user != null ? user.organizationId : 0);
    }

    public void submitAssignmentClick() {
        // Posts only a pending link, and does it against the project details id rather than the
        // card id.
        if (pendingSubmissionUrl == null || card == null || card.projectDetails == null || mProjectDetailV2Presenter == null) return;
        mProjectDetailV2Presenter.postSubmission(card.projectDetails.getId(), pendingSubmissionUrl);
    }
    // endregion

    // region ProjectDetailV2View
    @Override
    public void showErrorMessage(String errorMessage) {
        // A null error text falls back to the generic "something went wrong" message.
        showMessage(errorMessage != null ? errorMessage : somethingWentWrongMessage);
    }

    @Override
    public void showSubmissionDetails(ProjectSubmissionDetails projectSubmissionDetails) {
        // The details are stored on the card so later refreshViews calls keep showing them. The
        // pending link is dropped, and the preview switches to the submitted form with no Submit
        // button.
        if (projectSubmissionDetails == null) return;
        if (card != null) {
            card.projectSubmissionDetails = projectSubmissionDetails;
        }
        pendingSubmissionUrl = null;
        showSubmissionPreview(projectSubmissionDetails.getSubmissionUrl(), projectSubmissionDetails.getGrade(), true);
    }

    @Override
    public void onClose() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /** Lists the users of one metric (assigned, submitted or graded) in a dialog. */
    @Override
    public void showUsers(String userType, List<? extends User> userList) {
        // A null list is ignored, and a null user or name becomes an empty row; the title is the
        // raw user type string such as "assigned".
        Context context = getContext();
        if (context == null || userList == null) return;
        String[] names = new String[userList.size()];
        for (int i = 0; i < userList.size(); i++) {
            User item = userList.get(i);
            names[i] = item != null && item.name != null ? item.name : "";
        }
        new AlertDialog.Builder(context)
                .setTitle(userType)
                .setItems(names, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void showSubmitError(String errorMessage) {
        showErrorMessage(errorMessage);
    }

    @Override
    public void showMetrics(ProjectCardMetricInfo info) {
        // Ignored when the views are unbound (mGroupMetricInfo null) or no info came back.
        if (info == null || mGroupMetricInfo == null) return;
        mGroupMetricInfo.setVisibility(View.VISIBLE);
        mAssignedCountView.setText(String.valueOf(info.getProjectAssignedCount()));
        mSubmittedCountView.setText(String.valueOf(info.getProjectSubmissionCount()));
        mGradedCountView.setText(String.valueOf(info.getProjectSubmissionGradeCount()));
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void hideSubmissionDetails() {
        // Clears both the pending link and the posted details, so refreshViews also shows no
        // preview afterwards.
        pendingSubmissionUrl = null;
        if (card != null) {
            card.projectSubmissionDetails = null;
        }
        // The view check lets this run safely after onDestroyView; the Add button comes back only
        // for learners.
        if (mSubmissionPreviewContainer != null) {
            mSubmissionPreviewContainer.setVisibility(View.GONE);
            mAddSubmissionButton.setVisibility(isAssignor() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCardLoaded(Card card) {
        // The spinner stops first, so it stops even when the loaded card is null and onCardUpdated
        // ignores it.
        finishRefresh();
        onCardUpdated(card);
    }

    @Override
    public void onCardLoadError() {
        finishRefresh();
    }

    @Override
    public void onCardDeleted() {
        // After a delete the screen closes through the activity's back handling.
        showMessage(deleteSuccessMessage);
        onClose();
    }

    /** As the video screen: the assignment list drops the card, and the screen closes. */
    @Override
    public void onAssignmentDismissed(Card card) {
        // Posts a DISMISS_ASSIGNMENT update tagged with this screen, then asks the host to
        // refresh; a null card does nothing.
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage);
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            event.cardId = "project_detail_screen";
            event.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT;
            EventBus.getDefault().post(event);
            if (paramListener != null) {
                paramListener.refreshView();
            }
        }
    }

    @Override
    public void onPromoteStatusChanged(Card card, boolean isOfficial) {
        if (card != null) {
            // The new flag is set on the card that came back, which then replaces the current
            // card.
            card.isOfficial = isOfficial;
            showMessage(isOfficial ? cardSuccessfullyPromoted : cardSuccessfullyUnPromoted);
            onCardUpdated(card);
        }
    }
    // endregion

    // region CardDetailBaseFragment
    /** The sheet's unpromote, as the other card-detail fragments take this hook. */
    @Override
    public void onCardUpdated2(Card card) {
        if (card != null && mProjectDetailV2Presenter != null) {
            mProjectDetailV2Presenter.unPromoteCard(card);
        }
    }

    @Override
    public void onPromoteRequested() {
        if (card != null && mProjectDetailV2Presenter != null) {
            // Toggles according to the current card's isOfficial: an official card is unpromoted,
            // any other is promoted.
            if (card.isOfficial) {
                mProjectDetailV2Presenter.unPromoteCard(card);
            } else {
                mProjectDetailV2Presenter.promoteCard(card);
            }
        }
    }

    @Override
    public void onDeleteRequested() {
        if (card != null && mProjectDetailV2Presenter != null) {
            // Uses user id 0 when there is no user.
            mProjectDetailV2Presenter.deleteCard(card.id, user != null ? user.uid : 0, false);
        }
    }

    @Override
    public void onDismissAssignmentRequested() {
        // As the other card-detail fragments take this hook: the card is loaded again.
        reloadCard();
    }

    /** The sheet's mark as incomplete: confirmed, then sent by the rating fragment, as ThreeDotViewClickListener does. */
    @Override
    public void showPaidContentState(Card card) {
        if (card != null) {
            // A new ThreeDotViewClickListener wraps this fragment for each request.
            new ThreeDotViewClickListener(this).markAsIncomplete(card);
        }
    }

    /** The sheet's promote, as the other card-detail fragments take this hook. */
    @Override
    public void showLockedContentState(Card card) {
        if (card != null && mProjectDetailV2Presenter != null) {
            mProjectDetailV2Presenter.promoteCard(card);
        }
    }

    /** The sheet's confirmed delete, as the other card-detail fragments take this hook. */
    @Override
    public void showPrivateCardState(Card card) {
        if (card != null && mProjectDetailV2Presenter != null) {
            mProjectDetailV2Presenter.deleteCard(card.id, user != null ? user.uid : 0, false);
        }
    }

    /** The sheet's confirmed dismiss from assignments, as the other card-detail fragments take this hook. */
    @Override
    public void showNotAuthorizedState(Card card) {
        if (card != null && mProjectDetailV2Presenter != null) {
            mProjectDetailV2Presenter.dismissAssignment(card, user != null ? user.uid : 0);
        }
    }
    // endregion

    /** In a pathway/journey page, finishing the card offers its overflow actions. */
    private final ConsumptionActivityListener consumptionActivityListener = new ConsumptionActivityListener() {
        @Override
        public void onCompleted() {
            // Organization and session manager are null when the host gave no listener.
            showCardBottomSheet(getContext(), card, null, user,
                    paramListener != null ? paramListener.getOrganization() : null,
                    paramListener != null ? paramListener.getSessionManagerService() : null,
                    new ThreeDotViewClickListener(ProjectDetailV2Fragment.this));
        }

        @Override
        public void onCardSelected(Card nextCard) {
            // Moving to another card asks the rating fragment to mark this one complete, passing
            // the next card; with no rating fragment nothing happens.
            CardContentRatingContainerFragment ratingFragment = getRatingFragment(ProjectDetailV2Fragment.this);
            if (ratingFragment != null) {
                ratingFragment.requestMarkAsComplete(nextCard);
            }
        }
    };

    private final MediaPlayerEventListener videoEventListener = new MediaPlayerEventListener() {
        @Override
        public void onMediaStateChanged(Media.MediaState state, Media currentMedia) {
            // Events after unbinding (mPlayerView null) are ignored.
            if (mPlayerView == null) return;
            if (state == Media.MediaState.PLAYING) {
                mPbVideoLoader.setVisibility(View.GONE);
                mVideoThumbnailGroup.setVisibility(View.GONE);
                mPlayerView.setVisibility(View.VISIBLE);
            } else if (state == Media.MediaState.ENDED) {
                // On ENDED, full screen is left first so the layout is back to normal before the
                // thumbnail and play icon show again.
                if (isFullScreen) exitFullScreen();
                mPlayerView.setVisibility(View.GONE);
                mVideoThumbnailGroup.setVisibility(View.VISIBLE);
                mIvVideoPlayIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPlaylistLoaded(List<Media> playlist, int startFromIndex) {
        }

        @Override
        public void onMediaChanged(String lastPlayedId, Media currentMedia, int currentIndex) {
        }

        @Override
        public void onPositionChanged(long current) {
        }

        @Override
        public void onPlaybackSpeedChanged(Media.PlayBackSpeed speed) {
        }

        @Override
        public void onError(String errorMessage) {
            // On error the loader hides and the play icon returns, so the user can tap to retry.
            if (mPbVideoLoader == null) return;
            mPbVideoLoader.setVisibility(View.GONE);
            mIvVideoPlayIcon.setVisibility(View.VISIBLE);
            showErrorMessage(errorMessage);
        }

        @Override
        public void onDurationChanged(long duration) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            if (mPbVideoLoader != null) {
                mPbVideoLoader.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        }
    };

    /** The player's full-screen button toggles full screen, as on the other video screens. */
    private void setupPlayerControls() {
        // The button is looked up by id inside the player view; if it is missing or not an
        // ImageView, no toggle is installed.
        View fullScreenButton = mPlayerView.findViewById(R.id.exo_full_screen);
        if (!(fullScreenButton instanceof ImageView)) return;
        final ImageView imgFullScreen = (ImageView) fullScreenButton;
        imgFullScreen.setOnClickListener(v -> {
            if (isFullScreen) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }
        });
    }

    private void enterFullScreen() {
        if (mVideoPlayerViewContainer == null) return;
        // Full screen turns off pull-to-refresh and scrolling, hides the footer, title and author
        // row, sizes the player container to the screen height, zeroes both paddings, swaps the
        // icon and locks the host pager.
        mSwipeRefreshLayout.setEnabled(false);
        mNestedScrollView.setEnableScrolling(false);
        mCommentFooterContainer.setVisibility(View.GONE);
        mTvProjectTitle.setVisibility(View.GONE);
        authorViewContainer.setVisibility(View.GONE);
        ViewGroup.LayoutParams params = mVideoPlayerViewContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // When there is no activity, getScreenHeight returns MATCH_PARENT, which is still a valid
        // height value.
        params.height = getScreenHeight();
        mVideoPlayerViewContainer.setLayoutParams(params);
        mMainContainer.setPadding(0, 0, 0, 0);
        mNestedScrollView.setPadding(0, 0, 0, 0);
        setFullScreenIcon(mFullScreenExitIcon);
        isFullScreen = true;
        setFullScreenMode(true);
    }

    public void exitFullScreen() {
        if (mVideoPlayerViewContainer == null) return;
        mSwipeRefreshLayout.setEnabled(true);
        mNestedScrollView.setEnableScrolling(true);
        mCommentFooterContainer.setVisibility(View.VISIBLE);
        mTvProjectTitle.setVisibility(View.VISIBLE);
        // The author row comes back under the same rule as in onCreateView: visible only on
        // pathway or journey pages.
        authorViewContainer.setVisibility(isFromPathwayOrJourney ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams params = mVideoPlayerViewContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mVideoPlayerViewContainer.setLayoutParams(params);
        // Restores 16dp top and bottom padding on the main container and 48dp bottom padding on
        // the scroll view.
        mMainContainer.setPadding(0, mDimen16Dp, 0, mDimen16Dp);
        mNestedScrollView.setPadding(0, 0, 0, mDimen48Dp);
        setFullScreenIcon(mFullScreenIcon);
        isFullScreen = false;
        setFullScreenMode(false);
    }

    private void setFullScreenIcon(Drawable icon) {
        View button = mPlayerView.findViewById(R.id.exo_full_screen);
        if (button instanceof ImageView) {
            ((ImageView) button).setImageDrawable(icon);
        }
    }

    /** Locks the host pager while the video fills the screen. */
    private void setFullScreenMode(boolean fullScreen) {
        Context context = getContext();
        // Only the two consumption hosts have a pager to lock; a standalone host is left alone.
        if (context instanceof PathwayConsumptionV2Activity) {
            ((PathwayConsumptionV2Activity) context).setPagingEnabled2(!fullScreen);
        } else if (context instanceof JourneyConsumptionV2Activity) {
            ((JourneyConsumptionV2Activity) context).setViewPagerSwipeEnabled(!fullScreen);
        }
    }

    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        if (activity == null) return ViewGroup.LayoutParams.MATCH_PARENT;
        // heightPixels is the default display's height in pixels, used directly as the container
        // height.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private void sendAudioAction(String action) {
        Context context = getContext();
        if (context == null) return;
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    private void sendFastForward(boolean forward) {
        Context context = getContext();
        if (context == null) return;
        Intent intent = new Intent(context, AudioPlayerService.class);
        intent.setAction("action_fast_forwarding_change");
        intent.putExtra("is_fast_forward", forward);
        context.startService(intent);
    }

    private void loadUsers(String userType) {
        // A non-numeric id gives 0, and then no request is sent.
        int cardId = getNumericCardId();
        if (cardId > 0 && mProjectDetailV2Presenter != null) {
            mProjectDetailV2Presenter.loadUserList(cardId, userType);
        }
    }

    private void loadMetricIfAssignor() {
        int cardId = getNumericCardId();
        if (isAssignor() && cardId > 0 && mProjectDetailV2Presenter != null) {
            mProjectDetailV2Presenter.loadMetric(cardId);
        }
    }

    private boolean isAssignor() {
        return card != null && card.isProjectAssignor;
    }

    private int getNumericCardId() {
        if (card == null || card.id == null) return 0;
        try {
            // For example, "123" gives 123, while null, "abc" or a number past the int range ends
            // up as 0, which callers treat as no id.
            return Integer.parseInt(card.id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The first file of the project details, falling back to the card's own files. */
    @Nullable
    private Filestack getAttachment() {
        if (card == null) return null;
        // Card project-detail files win, and card.filestack is used when they are null or empty;
        // only the first file is used, and null comes back when both are empty.
        List<Filestack> files = card.projectDetails != null ? card.projectDetails.getFilestack() : null;
        if (files == null || files.isEmpty()) files = card.filestack;
        return files != null && !files.isEmpty() ? files.get(0) : null;
    }

    private void showSubmissionPreview(String url, String grade, boolean submitted) {
        mSubmissionPreviewContainer.setVisibility(View.VISIBLE);
        mAddSubmissionButton.setVisibility(View.GONE);
        mSubmissionLink.setText(url);
        // For example, a pending link (no grade, not submitted) shows a grey "-" with Submit
        // visible, a posted link with no grade shows the in-review label in grey, and a posted "B"
        // shows B in the primary color.
        mSubmitAssignment.setVisibility(submitted ? View.GONE : View.VISIBLE);
        mSubmissionGradeLabel.setText(mGradeLabel);
        mSubmissionGradeCount.setText(grade != null && !grade.isEmpty() ? grade : (submitted ? mInReviewLabel : mMinusString));
        mSubmissionGradeCount.setTextColor(grade != null && !grade.isEmpty() ? mPrimaryColorV2 : mGreyColor);
    }

    /** As the video screen: the card's new state goes to the host and, inside a pathway or journey, its progress. */
    private void onCompletionChanged(String completionState, MarkAsComplete markAsComplete, UpdateCardEvent.CardUpdateState updateState) {
        if (card == null) return;
        // The card is changed in place and handed to the host before the event is posted, so both
        // hold the same completion state.
        card.completionState = completionState;
        if (paramListener != null) {
            paramListener.setCurrentCard(card);
        }
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        event.cardId = "project_detail_screen";
        event.updateState = updateState;
        // With completion data, the event becomes SUB_CARD_COMPLETE_EVENT whatever state was
        // passed in, and carries the parent card id as userId.
        if (markAsComplete != null && (markAsComplete.pathwayCompletion != null || markAsComplete.journeyCompletion != null)) {
            event.pathwayCompletions = markAsComplete.pathwayCompletion;
            event.journeyCompletion = markAsComplete.journeyCompletion;
            event.userId = parentCard != null ? parentCard.id : null;
            event.updateState = UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT;
            List<PathwayCompletion> completions = markAsComplete.pathwayCompletion;
            // A pathway takes the first completion's percentage. A journey takes the entry at its
            // selected section index; for example, index 2 with two completions updates nothing.
            if (getActivity() instanceof PathwayConsumptionV2Activity && completions != null && !completions.isEmpty()) {
                ((PathwayConsumptionV2Activity) getActivity()).setProgress3(completions.get(0).completedPercentage);
            } else if (getActivity() instanceof JourneyConsumptionV2Activity && completions != null) {
                JourneyConsumptionV2Activity journey = (JourneyConsumptionV2Activity) getActivity();
                if (journey.getSelectedSectionIndex() < completions.size()) {
                    journey.setSectionProgress(completions.get(journey.getSelectedSectionIndex()).completedPercentage);
                }
            }
        }
        EventBus.getDefault().post(event);
    }

    private void showLockState(String message) {
        if (mNestedScrollView == null) return;
        mNestedScrollView.setVisibility(View.GONE);
        privateOrLockContainer.setVisibility(View.VISIBLE);
        privateOrLockMessageTV.setText(message);
    }

    private void reloadCard() {
        if (card != null && mProjectDetailV2Presenter != null) {
            // Metrics are reloaded with the card. Without a card or a presenter the spinner is
            // stopped right away, so it cannot stay on.
            mProjectDetailV2Presenter.loadCard(card.id, isForceRefresh, user != null ? user.uid : 0);
            loadMetricIfAssignor();
        } else {
            finishRefresh();
        }
    }

    private void finishRefresh() {
        isForceRefresh = false;
        // setRefreshing(false) is called only while the spinner is showing; the force flag is
        // reset either way.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void refreshViews() {
        // Does nothing before the views are bound or without a card.
        if (card == null || mTvProjectTitle == null) return;
        Context context = getContext();
        CardDetailUtil.INSTANCE.setCardTitle(context, card, mTvProjectTitle, user != null ? user.organizationId : 0);
        String description = card.message;
        // The description is hidden when it is empty or repeats the title.
        if (description != null && !description.isEmpty() && !description.equals(card.title)) {
            mTvProjectDescription.setVisibility(View.VISIBLE);
            mTvProjectDescription.setText(description);
        } else {
            mTvProjectDescription.setVisibility(View.GONE);
        }
        CardDetailUtil.INSTANCE.setBannerImage(mIvProjectImage, mIvProjectBlurImage, context, card, user, mDrawableCustomPlaceHolder);
        bindProjectDetails();
        bindAttachment();
        boolean assignor = isAssignor();
        // Assignors see the metrics and the view-submissions button, and never the Add button. The
        // preview shows, in order of priority, a learner's posted submission, then a pending link,
        // else it is hidden.
        mGroupMetricInfo.setVisibility(assignor ? View.VISIBLE : View.GONE);
        mViewSubmissionButton.setVisibility(assignor ? View.VISIBLE : View.GONE);
        ProjectSubmissionDetails submitted = card.projectSubmissionDetails;
        if (!assignor && submitted != null) {
            showSubmissionPreview(submitted.getSubmissionUrl(), submitted.getGrade(), true);
        } else if (pendingSubmissionUrl != null) {
            showSubmissionPreview(pendingSubmissionUrl, null, false);
        } else {
            mSubmissionPreviewContainer.setVisibility(View.GONE);
            mAddSubmissionButton.setVisibility(assignor ? View.GONE : View.VISIBLE);
        }
        // The rating fragment is given the current card on every redraw.
        CardContentRatingContainerFragment ratingFragment = getRatingFragment(this);
        if (ratingFragment != null) {
            ratingFragment.bindCard(card);
        }
        updateAssignedInfo(card, user, context);
    }

    private void bindProjectDetails() {
        // A missing project detail or value shows the minus string.
        String gradeScale = card.projectDetails != null ? card.projectDetails.getGradingScale() : null;
        String grader = card.projectDetails != null ? card.projectDetails.getGraderType() : null;
        mTvProjectGradeScaleValue.setText(gradeScale != null ? gradeScale : mMinusString);
        mTvProjectGraderValue.setText(grader != null ? grader : mMinusString);
    }

    /** Shows the attachment as image, audio controls or video thumbnail by its mime type. */
    private void bindAttachment() {
        Filestack attachment = getAttachment();
        if (attachment == null) {
            mAttachmentContainer.setVisibility(View.GONE);
            return;
        }
        mAttachmentContainer.setVisibility(View.VISIBLE);
        String mimeType = attachment.mimetype;
        boolean isAudio = CardTypeUtil.isAudioMimeType(mimeType);
        boolean isVideo = CardTypeUtil.isVideoMimeType(mimeType);
        boolean isImage = CardTypeUtil.isImageMimeType(mimeType);
        mAudioViewsGroup.setVisibility(isAudio ? View.VISIBLE : View.GONE);
        mVideoThumbnailGroup.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        mVideoPlayerViewContainer.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        mProjectImageContainer.setVisibility(isImage ? View.VISIBLE : View.GONE);
        // When the mime type matches none of audio, video or image, only the See attachment button
        // is shown.
        mBtnSeeAttachment.setVisibility(isAudio || isVideo || isImage ? View.GONE : View.VISIBLE);
        Context context = getContext();
        String url = PresentationUtility.resolveFilestackUrl(context, attachment.url, false, user);
        // An image needs a context to load. A video only gets the placeholder thumbnail here, and
        // the stream loads on tapping play.
        if (isImage && context != null) {
            ImageUtil.getInstance().loadImage(context, url, mIvProjectAttachmentImage, mDrawableCustomPlaceHolder, false, user);
        } else if (isVideo) {
            mIvVideoImage.setImageDrawable(mVideoPlaceholderDrawable);
        }
    }
}
