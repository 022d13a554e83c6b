/*
 * Shows a text card's title, HTML description and banner image, with child fragments for rating,
 * comments and the footer, either alone or as one step of a pathway or journey. The card and flags
 * arrive through newInstance. onAttach takes the user from the host and, inside a pathway or
 * journey, the parent card. onCreate injects from whichever component the host exposes and
 * registers as the presenter's view, and onCreateView binds the layout and draws everything.
 * Presenter results, EventBus UpdateCardEvents and child-fragment callbacks mostly end in
 * onCardUpdated or onCompletionChanged, which store the card, tell the host and redraw; completion
 * changes also go out as UpdateCardEvents.
 */
package com.galvatro.feature.textAndImageDetailV2.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvatro.R;
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PathwayCompletion;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.CardDetailCommonView;
import com.galvatro.feature.card.presenter.CardDetailBasePresenter;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment;
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment;
import com.galvatro.feature.card.view.fragment.CardDetailFooterFragment;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity;
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component;
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener;
import com.galvatro.feature.textAndImageDetailV2.di.component.TextAndImageDetailV2Component;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CardDetailUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.RichEditor;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

/**
 * Detail screen of a text card with an optional image, shown standalone
 * (TextAndImageDetailV2Activity) or as one page of a pathway/journey consumption. Card, user,
 * organization and session come from the host ({@link DetailCardCommonParamListener}).
 */
public class TextAndImageDetailV2Fragment extends CardDetailBaseFragment implements CardDetailCommonView,
        CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener,
        CardDetailCommentListFragment.CardDetailCommentListFragmentListener, CardDetailFooterFragment.CardFooterFragmentListener {

    // Bound by TextAndImageDetailV2Fragment_ViewBinding.
    SwipeRefreshLayout mSwipeRefreshLayout;
    CoordinatorLayout mCoordinatorLayout;
    LockableNestedScrollView mNestedScrollView;
    ConstraintLayout mConstraintMainContainer;
    ConstraintLayout mTvCardInfoContainer;
    AppCompatTextView mTvCardTitle;
    RichEditor mTvCardDescription;
    MaterialCardView mMaterailCardImageContainer;
    AppCompatImageView mIvTextImage;
    AppCompatImageView mIvTextBlurImage;
    /**
     * Font color applied to the read-only description editor.
     */
    int mPrimaryTextColor;
    /**
     * Placeholder handed to the banner image loader.
     */
    Drawable mDrawableTextImagePlaceholder;
    String mStringTextImageViewAspectRatio;
    String mHTMLDefaultFontSize;

    // Set by TextAndImageDetailV2Fragment_MembersInjector.
    @Inject
    EventBus mEventBus;
    @Inject
    WebRiskMiddleware mWebRiskMiddleware;
    /**
     * All card actions and reloads go through it; each call site checks it for null, since
     * injection happens only when the host exposes a known component.
     */
    @Inject
    CardDetailBasePresenter mTextAndImageDetailV2Presenter;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    /**
     * Replaced whenever a newer copy arrives (reload, event, comment or count change), so later
     * actions work on the latest state.
     */
    private Card card;
    /**
     * Turns on the author header, the parent card lookup, the lock check and the pathway/journey
     * completion handling.
     */
    private boolean isFromPathwayOrJourney;
    /**
     * Step index passed to the lock check; stays -1 unless newInstance sets it.
     */
    private int cardPosition = -1;
    /**
     * Set by pull-to-refresh so the reload asks for a forced refresh; finishRefresh clears it.
     */
    private boolean isForceRefresh;

    /**
     * The host activity when it implements the listener, null otherwise; each use checks it.
     */
    private DetailCardCommonParamListener paramListener;
    private User user;
    /**
     * Only set inside a pathway or journey; it provides the id sent with sub-card completion
     * events.
     */
    private Card parentCard;
    private CardContentRatingContainerFragment contentRatingFragment;
    private CardDetailCommentListFragment commentListFragment;
    private CardDetailFooterFragment footerFragment;
    private Unbinder unbinder;

    /**
     * cardPosition only matters inside a pathway or journey, where it is the step index used by
     * the lock check.
     */
    public static TextAndImageDetailV2Fragment newInstance(Card card, boolean isFromPathwayOrJourney, int cardPosition) {
        TextAndImageDetailV2Fragment fragment = new TextAndImageDetailV2Fragment();
        fragment.card = card;
        fragment.isFromPathwayOrJourney = isFromPathwayOrJourney;
        fragment.cardPosition = cardPosition;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the listener leaves paramListener, user and parentCard
        // null; the getters then return null and ids fall back to 0.
        if (context instanceof DetailCardCommonParamListener) {
            paramListener = (DetailCardCommonParamListener) context;
            user = paramListener.getUser();
            if (isFromPathwayOrJourney) {
                parentCard = paramListener.getCard();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Standalone hosts expose TextAndImageDetailV2Component and consumption hosts
        // PathwayJourneyConsumptionV2Component. With neither, nothing is injected and the
        // presenter, EventBus and analytics stay null.
        TextAndImageDetailV2Component component = findComponent(TextAndImageDetailV2Component.class);
        if (component != null) {
            component.injectTextAndImageDetailV2Fragment(this);
        } else {
            PathwayJourneyConsumptionV2Component consumptionComponent = findComponent(PathwayJourneyConsumptionV2Component.class);
            if (consumptionComponent != null) {
                consumptionComponent.injectTextAndImageDetailV2Fragment(this);
            }
        }
        // The presenter is missing when injection did not happen; nothing is registered then.
        if (mTextAndImageDetailV2Presenter != null) {
            mTextAndImageDetailV2Presenter.setView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_and_image_detail_v2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Pull-to-refresh forces a new fetch; the spinner stops in onCardLoaded or onCardLoadError
        // through finishRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            isForceRefresh = true;
            reloadCard();
        });
        authorViewContainer.setVisibility(isFromPathwayOrJourney ? View.VISIBLE : View.GONE);
        if (isFromPathwayOrJourney) {
            // Author binding runs only inside a pathway or journey; its callbacks open the
            // author's profile through UserOnClickListener or the user's own through
            // BaseNavigator.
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
        // The rich editor is used only to display HTML, so input is turned off.
        mTvCardDescription.setInputEnabled(false);
        mTvCardDescription.setEditorFontColor(mPrimaryTextColor);
        // The child fragments come from the layout just inflated, so they exist before
        // refreshViews binds them.
        contentRatingFragment = (CardContentRatingContainerFragment) getChildFragmentManager().findFragmentById(R.id.fragment_textAndImageDetailV2_contentRatingContainer);
        // Must be set before refreshViews binds the card to the rating fragment.
        contentRatingFragment.setPathwayOrJourneyContext(isFromPathwayOrJourney, parentCard);
        commentListFragment = (CardDetailCommentListFragment) getChildFragmentManager().findFragmentById(R.id.fragment_textAndImageDetailV2_commentListContainer);
        footerFragment = (CardDetailFooterFragment) getChildFragmentManager().findFragmentById(R.id.fragment_textAndImageDetailV2_bottomFooter);
        refreshViews();
        // Standalone only: the view-tracking hook records the visit once the view is built; inside
        // a pathway or journey it is not called here.
        if (!isFromPathwayOrJourney) {
            onDeleteRequested();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // As the video screen: the step the pager shows checks its lock again.
        if (isVisibleToUser && isResumed()) {
            updateLockState();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so card updates apply only while started;
        // the isRegistered checks keep EventBus from being registered twice or unregistered when
        // not registered.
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
    public void onDestroyView() {
        if (mTextAndImageDetailV2Presenter != null) {
            mTextAndImageDetailV2Presenter.unsubscribeAll();
        }
        if (unbinder != null) {
            // Unbinding nulls the bound view fields, which refreshViews and showLockState check so
            // they do nothing after the view is gone.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /** Image tap (sharp or blurred): no player here, the image simply stays as it is. */
    public void onVideoPlayIconClick() {
    }

    /** The card was changed elsewhere (bottom sheet, another screen). */
    public void onCardUpdated(Card card) {
        // A null card is ignored, so the shown card is never lost.
        if (card != null) {
            this.card = card;
            if (paramListener != null) {
                // Keeps the host's current card in step with the one shown here.
                paramListener.setCurrentCard(card);
            }
            refreshViews();
        }
    }

    public void onNoNetwork() {
        if (mCoordinatorLayout != null) {
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, getContext(), user != null ? user.organizationId : 0);
        }
    }

    public void onEventMainThread(UpdateCardEvent event) {
        // Only events for this card apply, with ids compared by equals; events with a null card or
        // id are skipped.
        if (event != null && event.card != null && card != null && event.card.id != null && event.card.id.equals(card.id)) {
            onCardUpdated(event.card);
        }
    }

    // region CardDetailCommonView
    @Override
    public void onCardLoaded(Card card) {
        // finishRefresh runs first, so the spinner stops even when the loaded card is null and
        // ignored.
        finishRefresh();
        onCardUpdated(card);
    }

    @Override
    public void onCardLoadError() {
        finishRefresh();
    }

    @Override
    public void onCardViewStatusUpdated() {
        if (card != null && contentRatingFragment != null) {
            contentRatingFragment.bindCardDetailInfo(card);
        }
    }

    @Override
    public void onCardDeleted() {
        // Hides the content and shows the lock container with the private-data message.
        showLockState(mPrivateDataStr);
    }

    /** As the video screen: the assignment list drops the card, and the screen closes. */
    @Override
    public void onAssignmentDismissed(Card card) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage);
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            // Tagged with this screen's name in the cardId field rather than with a card id.
            event.cardId = "text_and_image_detail_screen";
            event.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT;
            // Posted on EventBus.getDefault(), not the injected mEventBus, so it goes out even
            // when injection did not happen.
            EventBus.getDefault().post(event);
            if (paramListener != null) {
                paramListener.refreshView();
            }
        }
    }

    @Override
    public void onPromoteStatusChanged(Card card, boolean isOfficial) {
        if (card != null) {
            // The new flag is set on the card before the redraw. Example: isOfficial true shows
            // the promoted message, false the unpromoted one.
            card.isOfficial = isOfficial;
            showMessage(isOfficial ? cardSuccessfullyPromoted : cardSuccessfullyUnPromoted);
            onCardUpdated(card);
        }
    }
    // endregion

    // region CardContentRatingContainerFragmentListener
    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        // With no host listener this and the next two getters return null.
        return paramListener != null ? paramListener.getOrganization() : null;
    }

    @Override
    public String getSource() {
        // The source reported to the child fragments is the host's card id.
        return paramListener != null ? paramListener.getCardId() : null;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return paramListener != null ? paramListener.getSessionManagerService() : null;
    }

    @Override
    public Card getCard() {
        return card;
    }

    /** As the video screen: the list loads the card's comments again, the new one with them, and the content scrolls to its end. */
    @Override
    public void onCommentPosted(Card card, Comment comment) {
        if (card != null) {
            this.card = card;
            commentListFragment.onCardChanged(card, comment);
            // Posted so the scroll runs after the layout pass that includes the new comment.
            mNestedScrollView.post(() -> mNestedScrollView.fullScroll(View.FOCUS_DOWN));
        }
    }

    @Override
    public void onCommentCountChanged(Card card) {
        if (card != null) {
            this.card = card;
            // A count change rebinds only the footer, not the whole screen.
            footerFragment.setCard(card);
        }
    }

    @Override
    public void onRemoteMarkAsComplete(MarkAsComplete markAsComplete) {
        // A remote completion marks the card completed and tags the event as a card-complete
        // event.
        onCompletionChanged(Assignment.TYPE_COMPLETED, markAsComplete, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
    }

    @Override
    public void onMarkAsComplete(MarkAsComplete markAsComplete) {
        // Here the card goes back to initialized, with no update state unless pathway or journey
        // completions replace it.
        onCompletionChanged(Assignment.TYPE_INITIALIZED, markAsComplete, null);
        // As the video screen: a step marked incomplete inside a pathway or journey tells it so.
        if (isFromPathwayOrJourney && (markAsComplete == null || (markAsComplete.pathwayCompletion == null && markAsComplete.journeyCompletion == null))) {
            MarkAsIncompletePathwayEvent incompleteEvent = new MarkAsIncompletePathwayEvent();
            incompleteEvent.markedIncomplete = true;
            EventBus.getDefault().post(incompleteEvent);
        }
    }
    // endregion

    // region CardDetailBaseFragment
    /** The sheet's unpromote, as the other card-detail fragments take this hook. */
    @Override
    public void onCardUpdated2(Card card) {
        if (card != null && mTextAndImageDetailV2Presenter != null) {
            mTextAndImageDetailV2Presenter.unPromoteCard(card);
        }
    }

    @Override
    public void onPromoteRequested() {
        if (card != null && mTextAndImageDetailV2Presenter != null) {
            // Toggles the card: an official card is unpromoted, any other is promoted.
            if (card.isOfficial) {
                mTextAndImageDetailV2Presenter.unPromoteCard(card);
            } else {
                mTextAndImageDetailV2Presenter.promoteCard(card);
            }
        }
    }

    @Override
    public void onDeleteRequested() {
        // The base class's view-tracking hook: records the visit of the shown card.
        if (card != null && mTextAndImageDetailV2Presenter != null) {
            mTextAndImageDetailV2Presenter.updateCardViewStatus(card.id, "Card");
        }
    }

    @Override
    public void onDismissAssignmentRequested() {
        // As the other card-detail fragments take this hook: the card is loaded again.
        reloadCard();
    }

    /** The sheet's mark as incomplete, as the video screen takes this hook: confirmed, then sent by the rating fragment. */
    @Override
    public void showPaidContentState(Card card) {
        DialogBuilderUtil.showAlertDialog(getContext(), pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, (dialog, which) -> {
            dialog.dismiss();
            // Only the positive button goes on to the rating fragment; every button closes the
            // dialog.
            if (which == DialogInterface.BUTTON_POSITIVE && contentRatingFragment != null) {
                contentRatingFragment.requestCardData(card);
            }
        }, null, true, 0);
    }

    /** The sheet's promote, as the other card-detail fragments take this hook. */
    @Override
    public void showLockedContentState(Card card) {
        if (card != null && mTextAndImageDetailV2Presenter != null) {
            mTextAndImageDetailV2Presenter.promoteCard(card);
        }
    }

    /** The sheet's confirmed delete, as the other card-detail fragments take this hook. */
    @Override
    public void showPrivateCardState(Card card) {
        if (card != null && mTextAndImageDetailV2Presenter != null) {
            // uid 0 is sent when no user is known.
            mTextAndImageDetailV2Presenter.deleteCard(card.id, user != null ? user.uid : 0, false);
        }
    }

    /** The sheet's confirmed dismiss from assignments, as the other card-detail fragments take this hook. */
    @Override
    public void showNotAuthorizedState(Card card) {
        if (card != null && mTextAndImageDetailV2Presenter != null) {
            // uid 0 is sent when no user is known; the result arrives through
            // onAssignmentDismissed.
            mTextAndImageDetailV2Presenter.dismissAssignment(card, user != null ? user.uid : 0);
        }
    }
    // endregion

    private void showLockState(String message) {
        // Does nothing once the view is unbound.
        if (mNestedScrollView == null) return;
        mNestedScrollView.setVisibility(View.GONE);
        privateOrLockContainer.setVisibility(View.VISIBLE);
        privateOrLockMessageTV.setText(message);
    }

    /** As the video screen: the card's new state goes to the host and, inside a pathway or journey, its progress. */
    private void onCompletionChanged(String completionState, MarkAsComplete markAsComplete, UpdateCardEvent.CardUpdateState updateState) {
        if (card == null) return;
        // The card is changed in place, so the host and the event get the same object.
        card.completionState = completionState;
        if (paramListener != null) {
            paramListener.setCurrentCard(card);
        }
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        event.cardId = "text_and_image_detail_screen";
        event.updateState = updateState;
        // Only a result with pathway or journey completions turns the event into a sub-card event
        // carrying them, with the parent card's id in userId (null outside a pathway or journey).
        if (markAsComplete != null && (markAsComplete.pathwayCompletion != null || markAsComplete.journeyCompletion != null)) {
            event.pathwayCompletions = markAsComplete.pathwayCompletion;
            event.journeyCompletion = markAsComplete.journeyCompletion;
            event.userId = parentCard != null ? parentCard.id : null;
            event.updateState = UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT;
            List<PathwayCompletion> completions = markAsComplete.pathwayCompletion;
            // A pathway host takes its progress from the first completion entry. A journey host
            // takes the entry at its selected section index and skips it when the index is past
            // the list; example: index 2 with 2 entries leaves its progress unchanged.
            if (getActivity() instanceof PathwayConsumptionV2Activity && completions != null && !completions.isEmpty()) {
                ((PathwayConsumptionV2Activity) getActivity()).setProgress3(completions.get(0).completedPercentage);
            } else if (getActivity() instanceof JourneyConsumptionV2Activity && completions != null) {
                JourneyConsumptionV2Activity journey = (JourneyConsumptionV2Activity) getActivity();
                if (journey.getSelectedSectionIndex() < completions.size()) {
                    journey.setSectionProgress(completions.get(journey.getSelectedSectionIndex()).completedPercentage);
                }
            }
        }
        // Posted in every case, a plain completion outside a pathway or journey included.
        EventBus.getDefault().post(event);
    }

    private void reloadCard() {
        if (card != null && mTextAndImageDetailV2Presenter != null) {
            // isForceRefresh is true only after a pull-to-refresh; other reloads pass false unless
            // a pulled refresh is still pending.
            mTextAndImageDetailV2Presenter.loadCard(card.id, isForceRefresh, user != null ? user.uid : 0);
        } else {
            // Without a card or presenter the spinner stops at once instead of waiting for a
            // callback that will not come.
            finishRefresh();
        }
    }

    private void finishRefresh() {
        isForceRefresh = false;
        // Runs on every load result, including loads not started by a pull, so the check keeps it
        // from touching an idle layout.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void refreshViews() {
        // Returns early before the view exists or after it is unbound, so onCardUpdated can be
        // called at any point in the lifecycle.
        if (card == null || mTvCardTitle == null) return;
        Context context = getContext();
        int orgId = user != null ? user.organizationId : 0;
        CardDetailUtil.INSTANCE.setCardTitle(context, card, mTvCardTitle, orgId);
        // The description shows only when the message differs from the title. Example: a card
        // whose message equals its title, or has none or an empty one, hides the description.
        String description = card.message != null && !card.message.equals(card.title) ? card.message : null;
        if (description != null && !description.isEmpty()) {
            mTvCardDescription.setVisibility(View.VISIBLE);
            mTvCardDescription.setHtml(description);
        } else {
            mTvCardDescription.setVisibility(View.GONE);
        }
        // The banner gets both the sharp and the blurred image view, along with the user and the
        // placeholder.
        CardDetailUtil.INSTANCE.setBannerImage(mIvTextImage, mIvTextBlurImage, context, card, user, mDrawableTextImagePlaceholder);
        if (contentRatingFragment != null) {
            contentRatingFragment.bindCard(card);
        }
        // The comment list and footer get the card on every redraw, so they always follow the
        // stored card.
        commentListFragment.setCard(card);
        footerFragment.bindCard(card);
        // Assignment info and the lock state come last, after every card view is set.
        updateAssignedInfo(card, user, context);
        updateLockState();
    }

    /** As the video screen: inside a pathway or journey, the shown step stays locked until the steps before it are complete. */
    private void updateLockState() {
        // Standalone screens, a missing card or a layout without the lock container skip the lock
        // check.
        if (!isFromPathwayOrJourney || card == null || lockContainerV2 == null) return;
        // canShowCard gets the step index and user. A true result shows lockContainerV2, hides the
        // private/lock message and turns off pull-to-refresh; a false result hides the lock
        // container and turns refresh back on.
        if (CardDetailUtil.INSTANCE.canShowCard(getContext(), card, cardPosition, user)) {
            lockContainerV2.setVisibility(View.VISIBLE);
            privateOrLockContainer.setVisibility(View.GONE);
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            lockContainerV2.setVisibility(View.GONE);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }
}
