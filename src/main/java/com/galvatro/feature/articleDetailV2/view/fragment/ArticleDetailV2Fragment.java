/*
 * Shows an article card's title, description and banner image, sends the reader's actions to
 * ArticleDetailV2Presenter, and updates itself from the presenter's callbacks and from EventBus
 * events. Setup runs in a fixed order. newInstance stores the card and the pathway/journey flag;
 * onAttach reads the user and, inside a pathway or journey, the parent card from a
 * DetailCardCommonParamListener host. onCreate injects the fields and attaches the view, and
 * onCreateView finds the views and draws the card. Every replacement of the card goes through
 * onCardUpdated, which also hands the card to the host and redraws. Completion changes are posted
 * as UpdateCardEvent and can also move a pathway or journey host's progress bar.
 */
package com.galvatro.feature.articleDetailV2.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MarkAsIncompletePathwayEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardVisitedEvent;
import com.galvatro.domain.model.JciSumTotalActivityDetail;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PathwayCompletion;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.articleDetailV2.di.component.ArticleDetailV2Component;
import com.galvatro.feature.articleDetailV2.listener.ArticleDetailV2FragmentListener;
import com.galvatro.feature.articleDetailV2.presenter.ArticleDetailV2Presenter;
import com.galvatro.feature.articleDetailV2.view.ArticleDetailV2View;
import com.galvatro.feature.card.view.fragment.CardContentRatingContainerFragment;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment;
import com.galvatro.feature.journeyConsumptionV2.JourneyConsumptionV2Activity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.pathwayConsumptionV2.PathwayConsumptionV2Activity;
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component;
import com.galvatro.feature.pathwayDetailV2.listener.DetailCardCommonParamListener;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CardDetailUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import de.greenrobot.event.EventBus;

/**
 * Detail screen of an article (link) card, shown standalone (ArticleDetailV2Activity) or as one
 * page of a pathway/journey consumption. The card's link is opened through the host's
 * {@link ArticleDetailV2FragmentListener#openLink} after the web-risk check; a JCI SumTotal link,
 * with the organisation's SumTotal integration on, launches its SumTotal activity instead.
 */
public class ArticleDetailV2Fragment extends CardDetailBaseFragment implements ArticleDetailV2View,
        CardContentRatingContainerFragment.CardContentRatingContainerFragmentListener {

    // Set by ArticleDetailV2Fragment_MembersInjector.
    @Inject
    ArticleDetailV2Presenter mArticleDetailV2Presenter;
    @Inject
    EventBus mEventBus;
    @Inject
    WebRiskMiddleware mWebRiskMiddleware;
    @Inject
    GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    /**
     * These views are found by id in onCreateView and are null before then. That is why
     * onNoNetwork, finishRefresh, showLockState and refreshViews check them first.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CoordinatorLayout mCoordinatorLayout;
    private View mNestedScrollView;
    private AppCompatTextView mTvTitle;
    private AppCompatTextView mTvDescription;
    private AppCompatImageView mIvImage;
    private AppCompatImageView mIvBlurImage;

    private Card card;
    private boolean isFromPathwayOrJourney;
    private int cardPosition = -1;
    /**
     * True only between a swipe refresh and the next finishRefresh. As a result, a reload asks the
     * presenter to force it only while a swipe is pending.
     */
    private boolean isForceRefresh;

    /**
     * This is the host activity when it implements the listener, and null otherwise. With no host,
     * the getters below return null.
     */
    private DetailCardCommonParamListener paramListener;
    private User user;
    /**
     * Set only inside a pathway or journey. For a standalone card it stays null, and the rating
     * fragment and the completion checks receive null.
     */
    private Card parentCard;
    private CardContentRatingContainerFragment contentRatingFragment;
    private Unbinder unbinder;

    /**
     * The values go straight into fields. No arguments Bundle is set.
     */
    public static ArticleDetailV2Fragment newInstance(Card card, boolean isFromPathwayOrJourney, int cardPosition) {
        ArticleDetailV2Fragment fragment = new ArticleDetailV2Fragment();
        fragment.card = card;
        fragment.isFromPathwayOrJourney = isFromPathwayOrJourney;
        fragment.cardPosition = cardPosition;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, user, paramListener and parentCard all stay
        // null. Calls that need an organisation id then pass 0.
        if (context instanceof DetailCardCommonParamListener) {
            paramListener = (DetailCardCommonParamListener) context;
            user = paramListener.getUser();
            // isFromPathwayOrJourney must already be set by newInstance, because onAttach reads
            // it.
            if (isFromPathwayOrJourney) {
                parentCard = paramListener.getCard();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The standalone screen's component is tried first, and the pathway/journey component is
        // the fallback. If neither is found, nothing is injected and the presenter stays null;
        // every presenter call in this class checks for that.
        ArticleDetailV2Component component = findComponent(ArticleDetailV2Component.class);
        if (component != null) {
            component.injectArticleDetailV2Fragment(this);
        } else {
            PathwayJourneyConsumptionV2Component consumptionComponent = findComponent(PathwayJourneyConsumptionV2Component.class);
            if (consumptionComponent != null) {
                consumptionComponent.injectArticleDetailV2Fragment(this);
            }
        }
        // The view attaches once per onCreate. onDestroyView only calls unsubscribeAll.
        if (mArticleDetailV2Presenter != null) {
            mArticleDetailV2Presenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_detail_v2, container, false);
        // No binding of its own: ButterKnife binds the shared card-detail views of the base class.
        unbinder = ButterKnife.bind(this, view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout_articleDetailV2);
        mCoordinatorLayout = view.findViewById(R.id.coordinatorLayout_articleDetailV2);
        mNestedScrollView = view.findViewById(R.id.nestedScrollView_articleDetailV2);
        mTvTitle = view.findViewById(R.id.tv_articleDetailV2_title);
        mTvDescription = view.findViewById(R.id.tv_articleDetailV2_description);
        mIvImage = view.findViewById(R.id.iv_articleDetailV2_image);
        mIvBlurImage = view.findViewById(R.id.iv_articleDetailV2_blurImage);
        // The open-link button and a tap on the banner image lead to the same openCardLink.
        view.findViewById(R.id.btn_articleDetailV2_openLink).setOnClickListener(v -> openCardLink());
        mIvImage.setOnClickListener(v -> openCardLink());
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // The flag is set before reloadCard so that the presenter call made from a swipe
            // carries force = true.
            isForceRefresh = true;
            reloadCard();
        });
        // The author strip is shown only inside a pathway or journey. For a standalone card it is
        // hidden.
        authorViewContainer.setVisibility(isFromPathwayOrJourney ? View.VISIBLE : View.GONE);
        if (isFromPathwayOrJourney) {
            // A tap on the author goes to a UserOnClickListener built for the author and the
            // current user. onProfileClick opens the reader's own profile.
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
        // The rating fragment is declared in this layout, so it exists after inflation. It is told
        // the pathway/journey context before refreshViews binds the card into it.
        contentRatingFragment = (CardContentRatingContainerFragment) getChildFragmentManager().findFragmentById(R.id.fragment_articleDetailV2_contentRatingContainer);
        contentRatingFragment.setPathwayOrJourneyContext(isFromPathwayOrJourney, parentCard);
        refreshViews();
        // Only a standalone card records its visit here, once per view creation. A pathway or
        // journey step does not record it at this point.
        if (!isFromPathwayOrJourney) {
            onDeleteRequested();
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop, so events posted while the fragment is
        // stopped are not delivered here. The isRegistered check prevents registering twice, which
        // EventBus rejects.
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
        // The presenter's subscriptions end before the views are unbound.
        if (mArticleDetailV2Presenter != null) {
            mArticleDetailV2Presenter.unsubscribeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void onNoNetwork() {
        if (mCoordinatorLayout != null) {
            // Without a user, organisation id 0 is passed.
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, getContext(), user != null ? user.organizationId : 0);
        }
    }

    public void onEventMainThread(UpdateCardEvent event) {
        // An event counts only when its card id equals the shown card's id. Events for other
        // cards, or events without ids, are ignored.
        if (event != null && event.card != null && card != null && event.card.id != null && event.card.id.equals(card.id)) {
            onCardUpdated(event.card);
        }
    }

    /**
     * The reader names the link it showed when it closes: for this card's link, the rating fragment either asks to
     * mark the card complete (a pathway or journey step open for rating) or turns Mark as complete on.
     */
    public void onEventMainThread(CardVisitedEvent event) {
        if (event != null && card != null && card.link != null && contentRatingFragment != null && event.linkUrl != null
                && (event.linkUrl.equals(card.link.originalUrl) || event.linkUrl.equals(card.link.modifiedUrl))) {
            // Example: a visited link inside a pathway whose organisation requires completion, on
            // a card not yet completed, calls requestMarkAsComplete. The same visit on a completed
            // card or a standalone card calls updateLinkVisited(true). A close with
            // isUserVisitedCard false calls updateLinkVisited(false).
            if (event.isUserVisitedCard && isFromPathwayOrJourney && OrganizationUtil.isCardCompletionRequired(getOrganization(), parentCard)
                    && !Assignment.TYPE_COMPLETED.equalsIgnoreCase(card.completionState) && !CardTypeUtil.isFeatureDisabledForSource(card)) {
                contentRatingFragment.requestMarkAsComplete(card);
            } else {
                contentRatingFragment.updateLinkVisited(event.isUserVisitedCard);
            }
        }
    }

    // region ArticleDetailV2View
    /** Launches the SumTotal activity by its launch method, as RenderJciSumTotalContentFragment does. */
    @Override
    public void showActivityDetail(JciSumTotalActivityDetail detail) {
        // Loading ends even when no detail came back.
        hideLoading();
        if (detail == null) return;
        int orgId = user != null ? user.organizationId : 0;
        String launchMethod = detail.getCbtLaunchMethodId();
        // The launch method picks the route. Either of the first two codes opens the launch URL
        // after buildSumTotalUrl; the next code opens it unchanged; the next loads the activity
        // content with the stored token. Any other value, including null, shows the not-optimized
        // alert.
        if (EdDataConstant.negativeEighteenCode.equalsIgnoreCase(launchMethod) || EdDataConstant.negativeTwentyFiveCode.equalsIgnoreCase(launchMethod)) {
            BrowserNavigator.openBrowserWithOptions(getContext(), PresentationUtility.buildSumTotalUrl(detail.getLaunchUrl()), PresentationUtility.getCardTitleOrMessage(card), false, orgId, true);
        } else if (EdDataConstant.negativeFourCode.equalsIgnoreCase(launchMethod)) {
            BrowserNavigator.openBrowserWithOptions(getContext(), detail.getLaunchUrl(), PresentationUtility.getCardTitleOrMessage(card), false, orgId, true);
        } else if (EdDataConstant.negativeNineteenCode.equalsIgnoreCase(launchMethod)) {
            // The token is read under a key built per organisation id, with 0 when there is no
            // user.
            mArticleDetailV2Presenter.loadActivityContent(EdDataConstant.sumTotalStageHostUrl, PresentationUtility.decryptSumTotalAccessToken(
                    PreferenceUtil.getInstance(getContext()).getString("jci_sumtotal_access_token_" + orgId, null)), card.externalId);
        } else {
            DialogBuilderUtil.showAlertDialog(getContext(), getString(R.string.alert), getString(R.string.jci_sum_total_content_not_optimized),
                    getString(R.string.okay), null, (dialog, i) -> dialog.dismiss(), null, true, orgId);
        }
    }

    @Override
    public void showPdf(InputStream inputStream) {
        hideLoading();
        PresentationUtility.downloadPdfAndOpen(getContext(), inputStream, false);
    }

    @Override
    public void onCardLoaded(Card card) {
        // Any swipe spinner stops and the force flag resets before the loaded card is drawn.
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
        // After a delete the screen stays open, and the content is replaced by the lock container
        // showing the private-data message.
        showLockState(mPrivateDataStr);
    }

    /** As the video screen: the assignment list drops the card, and the screen closes. */
    @Override
    public void onAssignmentDismissed(Card card) {
        if (card != null) {
            showMessage(dismissAssignmentSuccessMessage);
            UpdateCardEvent event = new UpdateCardEvent();
            event.card = card;
            // The fixed string in cardId names this screen as the sender.
            event.cardId = "article_detail_screen";
            event.updateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT;
            // This posts on the default bus, not on the injected mEventBus.
            EventBus.getDefault().post(event);
            if (paramListener != null) {
                paramListener.refreshView();
            }
        }
    }

    @Override
    public void onPromoteStatusChanged(Card card, boolean isOfficial) {
        if (card != null) {
            // The flag is set on the reported card before onCardUpdated makes that card the one
            // shown.
            card.isOfficial = isOfficial;
            showMessage(isOfficial ? cardSuccessfullyPromoted : cardSuccessfullyUnPromoted);
            onCardUpdated(card);
        }
    }
    // endregion

    /** The card was changed elsewhere (loaded again, promoted, another screen). */
    public void onCardUpdated(Card card) {
        if (card != null) {
            this.card = card;
            if (paramListener != null) {
                paramListener.setCurrentCard(card);
            }
            refreshViews();
        }
    }

    // region CardContentRatingContainerFragmentListener
    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        // Without a host listener, the organisation, source and session manager are all null.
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
        // A remote completion sets the state to COMPLETED with CARD_COMPLETE_EVENT. If the
        // response carries pathway or journey completion, onCompletionChanged switches the event
        // to SUB_CARD_COMPLETE_EVENT.
        onCompletionChanged(Assignment.TYPE_COMPLETED, markAsComplete, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
    }

    @Override
    public void onMarkAsComplete(MarkAsComplete markAsComplete) {
        // The card returns to the initialized state with no update state, unless completion data
        // in the response sets one.
        onCompletionChanged(Assignment.TYPE_INITIALIZED, markAsComplete, null);
        // As the video screen: a step marked incomplete inside a pathway or journey tells it so.
        if (isFromPathwayOrJourney && (markAsComplete == null || (markAsComplete.pathwayCompletion == null && markAsComplete.journeyCompletion == null))) {
            // This event is posted only when the response carries neither pathway nor journey
            // completion. Otherwise the UpdateCardEvent already carries the progress.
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
        if (card != null && mArticleDetailV2Presenter != null) {
            mArticleDetailV2Presenter.unPromoteCard(card);
        }
    }

    @Override
    public void onPromoteRequested() {
        if (card != null && mArticleDetailV2Presenter != null) {
            // The current isOfficial chooses the call. The flag itself changes only when
            // onPromoteStatusChanged reports back.
            if (card.isOfficial) {
                mArticleDetailV2Presenter.unPromoteCard(card);
            } else {
                mArticleDetailV2Presenter.promoteCard(card);
            }
        }
    }

    @Override
    public void onDeleteRequested() {
        // The base class's view-tracking hook: records the visit of the shown card.
        if (card != null && mArticleDetailV2Presenter != null) {
            mArticleDetailV2Presenter.updateCardViewStatus(card.id, "Card");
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
        // Only the positive button sends the request. Any other button just closes the dialog.
        DialogBuilderUtil.showAlertDialog(getContext(), pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, (dialog, which) -> {
            dialog.dismiss();
            if (which == DialogInterface.BUTTON_POSITIVE && contentRatingFragment != null) {
                contentRatingFragment.requestCardData(card);
            }
        }, null, true, 0);
    }

    /** The sheet's promote, as the other card-detail fragments take this hook. */
    @Override
    public void showLockedContentState(Card card) {
        if (card != null && mArticleDetailV2Presenter != null) {
            mArticleDetailV2Presenter.promoteCard(card);
        }
    }

    /** The sheet's confirmed delete, as the other card-detail fragments take this hook. */
    @Override
    public void showPrivateCardState(Card card) {
        if (card != null && mArticleDetailV2Presenter != null) {
            // Without a user, uid 0 is passed.
            mArticleDetailV2Presenter.deleteCard(card.id, user != null ? user.uid : 0, false);
        }
    }

    /** The sheet's confirmed dismiss from assignments, as the other card-detail fragments take this hook. */
    @Override
    public void showNotAuthorizedState(Card card) {
        if (card != null && mArticleDetailV2Presenter != null) {
            mArticleDetailV2Presenter.dismissAssignment(card, user != null ? user.uid : 0);
        }
    }
    // endregion

    private void showLockState(String message) {
        // This does nothing before onCreateView. The lock container and its message view come from
        // the base class's binding.
        if (mNestedScrollView == null) return;
        mNestedScrollView.setVisibility(View.GONE);
        privateOrLockContainer.setVisibility(View.VISIBLE);
        privateOrLockMessageTV.setText(message);
    }

    /** As the video screen: the card's new state goes to the host and, inside a pathway or journey, its progress. */
    private void onCompletionChanged(String completionState, MarkAsComplete markAsComplete, UpdateCardEvent.CardUpdateState updateState) {
        // With no card, nothing changes and no event is posted.
        if (card == null) return;
        card.completionState = completionState;
        if (paramListener != null) {
            paramListener.setCurrentCard(card);
        }
        UpdateCardEvent event = new UpdateCardEvent();
        event.card = card;
        event.cardId = "article_detail_screen";
        event.updateState = updateState;
        // With pathway or journey completion in the response, the completions are copied into the
        // event and its update state becomes SUB_CARD_COMPLETE_EVENT.
        if (markAsComplete != null && (markAsComplete.pathwayCompletion != null || markAsComplete.journeyCompletion != null)) {
            event.pathwayCompletions = markAsComplete.pathwayCompletion;
            event.journeyCompletion = markAsComplete.journeyCompletion;
            event.userId = parentCard != null ? parentCard.id : null;
            event.updateState = UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT;
            List<PathwayCompletion> completions = markAsComplete.pathwayCompletion;
            // A pathway host takes its progress from the first completion entry. A journey host
            // takes the entry at its selected section index. Example: with 3 entries and section 1
            // selected, entry 1's percentage is used; with section 3 selected, nothing changes.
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

    /** Opens the card's link through the host once the web-risk check lets it through. */
    private void openCardLink() {
        // Nothing opens without a card, its link, and a host that implements
        // ArticleDetailV2FragmentListener.
        if (card == null || card.link == null || !(getActivity() instanceof ArticleDetailV2FragmentListener)) return;
        // originalUrl is used when present, and modifiedUrl is the fallback. If both are null, the
        // tap does nothing.
        final String url = card.link.originalUrl != null ? card.link.originalUrl : card.link.modifiedUrl;
        if (url == null) return;
        final ArticleDetailV2FragmentListener listener = (ArticleDetailV2FragmentListener) getActivity();
        // The check is case-insensitive on the end of the URL. A URL ending in Guide.PDF counts as
        // a PDF, while one with a query string after .pdf does not.
        final boolean isPdf = url.toLowerCase().endsWith(".pdf");
        final String title = card.title;
        if (mWebRiskMiddleware != null) {
            // The link opens only when the check passes; a failed check drops the tap silently.
            // Without the middleware, no check is made.
            mWebRiskMiddleware.checkMalwareLink(getContext(), user != null ? user.organizationId : 0, url, status -> {
                if (status) {
                    openLink(listener, url, title, isPdf);
                }
            });
        } else {
            openLink(listener, url, title, isPdf);
        }
    }

    /**
     * A SumTotal link, with the integration on, goes to SumTotal's sign-in (RenderJciSumTotalContentActivity) while no
     * SumTotal token is stored for the organisation, and else straight to the card's activity (its externalId).
     */
    private void openLink(ArticleDetailV2FragmentListener listener, String url, String title, boolean isPdf) {
        // Both the feature flag and isSumTotalLink must hold. Otherwise the host opens the URL.
        if (LaunchDarklyManager.isMobileHandleSumTotalAppIntegration(getContext(), user) && PresentationUtility.isSumTotalLink(url)) {
            String token = PreferenceUtil.getInstance(getContext()).getString("jci_sumtotal_access_token_" + user.organizationId, null);
            if (token == null) {
                CardNavigator.openJciSumTotalContent(getContext(), card.id);
            } else if (mArticleDetailV2Presenter != null) {
                // The loaded detail comes back through showActivityDetail. Without a presenter,
                // nothing happens.
                mArticleDetailV2Presenter.loadActivityDetail(EdDataConstant.sumTotalStageHostUrl, PresentationUtility.decryptSumTotalAccessToken(token), card.externalId);
            }
        } else {
            listener.openLink(url, title, isPdf);
        }
    }

    private void reloadCard() {
        if (card != null && mArticleDetailV2Presenter != null) {
            // force is true only after a swipe; a reload from onDismissAssignmentRequested passes
            // false.
            mArticleDetailV2Presenter.loadCard(card.id, isForceRefresh, user != null ? user.uid : 0);
        } else {
            // With no card or presenter, the spinner stops right away instead of waiting for a
            // callback.
            finishRefresh();
        }
    }

    private void finishRefresh() {
        isForceRefresh = false;
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void refreshViews() {
        // Before the views exist this returns at once. onCreateView calls it again once the views
        // are found.
        if (card == null || mTvTitle == null) return;
        Context context = getContext();
        CardDetailUtil.INSTANCE.setCardTitle(context, card, mTvTitle, user != null ? user.organizationId : 0);
        String description = card.link != null ? card.link.description : null;
        // An empty or missing description hides the view, so it takes no space.
        if (description != null && !description.isEmpty()) {
            mTvDescription.setVisibility(View.VISIBLE);
            mTvDescription.setText(description);
        } else {
            mTvDescription.setVisibility(View.GONE);
        }
        CardDetailUtil.INSTANCE.setBannerImage(mIvImage, mIvBlurImage, context, card, user, null);
        if (contentRatingFragment != null) {
            contentRatingFragment.bindCard(card);
        }
        updateAssignedInfo(card, user, context);
    }
}
