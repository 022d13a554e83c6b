/*
 * Shows one home carousel's cards in a full-screen list, using four intent extras that name the
 * carousel type, its labels and a source url. Setup runs in a fixed order: onCreate binds views
 * and injects dependencies, loadUser fetches the session user, setupScreen builds the toolbar and
 * adapter, and loadCards asks the presenter for the first page. The presenter's callbacks all end
 * in showCards, which swaps the adapter's list and toggles the empty state. The user, the adapter
 * and the tab fields are shared by all of these steps and by the two listeners, which pass card
 * and menu actions back to the presenter.
 */
package com.galvatro.feature.homeV2.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.AssignmentCollection;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter;
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter;
import com.galvatro.feature.homeV2.view.HorizontalCarouselViewAllView;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetDialog;
import com.galvatro.view.ShimmerFrameLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * "View all" of one home carousel (custom tab, today's learning, team learning, featured or assignments),
 * opened by CardNavigator.openHorizontalCarouselViewAll. It loads the carousel's cards through
 * HorizontalCarouselViewAllPresenter and lists them with the big card adapter.
 */
public class HorizontalCarouselViewAllActivity extends BaseActivity implements HorizontalCarouselViewAllView {

    /**
     * Origin tag passed to the adapter and to CardNavigator, so cards opened here are reported as
     * coming from this screen.
     */
    private static final String SCREEN_TYPE = "horizontal_carousel_view_all_screen";
    /**
     * Page size for every load; each call in this class starts at offset 0, so a refresh asks for
     * the same first 20 cards again and never pages further.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The injected fields stay null until the injection call in onCreate, so nothing may touch
     * them before it.
     */
    @Inject
    public EventBus mEventBus;
    @Inject
    public HorizontalCarouselViewAllPresenter mHorizontalCarouselViewAllPresenter;
    @Inject
    public AssignmentPresenter mAssignmentPresenter;
    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    // Views, set by HorizontalCarouselViewAllActivity_ViewBinding.
    public Toolbar mToolBar;
    public ConstraintLayout mEmptyScreenContainer;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public CoordinatorLayout mMainContainerView;
    public CustomBigCardRecyclerView mHorizontalCarouselViewAllRecyclerView;
    public ShimmerFrameLayout mShimmerEffectLoadingView;
    public ConstraintLayout mLayoutMediaBottomSheet;
    public LottieAnimationView mCustomSnackBarAnimationView;
    public AppCompatTextView mCustomSnackBarMessageTV;
    public AppCompatTextView mCustomSnackBarNegativeTV;
    public AppCompatTextView mCustomSnackBarPositiveTV;
    public View mCustomSnackBarContainer;

    // Strings, set by HorizontalCarouselViewAllActivity_ViewBinding.
    public String mFileStackFileTypeNotSupportedMessage;
    public String mNoInternetConnectionMsg;
    public String mCardSuccessfullyPromoted;
    public String mCardSuccessfullyUnPromoted;
    public String mSomeThingWentWrong;
    public String mCardRatingSuccessLabel;
    public String mCardRatingErrorLabel;
    public String mVideoStreamErrorMessage;
    public String mVideoStreamResourceRecordingErrorMessage;
    public String mNotificationVideoStreamScheduledStream;
    public String mComingSoonLabel;
    public String mMarkAsIncompleteMessageStr;
    public String mConfirmStr;
    public String mCancelLabel;
    public String mPleaseNoteStr;
    public String mDismissAssignmentSuccessMessage;
    public String mDismissSuccessMessage;
    public String mUnableDismissSuccessMessage;

    /**
     * Kept from ButterKnife.bind so onDestroy can release the view bindings.
     */
    private Unbinder unbinder;
    /**
     * Session user; stays null when the session fetch fails, and every read of its ids below falls
     * back to 0 in that case.
     */
    private User user;
    private BigCardAdapter adapter;
    /**
     * Carousel type that chooses the loader in loadCards; null or unknown values fall through to
     * the assignments branch.
     */
    private String tabType;
    private String tabLabel;
    /**
     * Preferred toolbar title; tabLabel is used only when this is blank.
     */
    private String translationLabel;
    /**
     * Source address used only by the custom-tab loader.
     */
    private String url;

    /**
     * Carries no extras, so the caller must add the four horizontal_carousel_tab_* extras; without
     * them the title is empty and the screen loads assignments.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, HorizontalCarouselViewAllActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_horizontal_carousel_view_all);
        unbinder = ButterKnife.bind(this);
        // Injection must come before setView and loadUser, because both use the injected
        // presenter.
        getApplicationComponent().injectHorizontalCarouselViewAllActivity(this);

        tabType = getIntent().getStringExtra("horizontal_carousel_tab_type");
        tabLabel = getIntent().getStringExtra("horizontal_carousel_tab_label");
        translationLabel = getIntent().getStringExtra("horizontal_carousel_tab_translation_label");
        url = getIntent().getStringExtra("horizontal_carousel_tab_url");

        mHorizontalCarouselViewAllPresenter.setView(this);
        // A pull reloads with isPullToRefresh true, so the swipe spinner shows progress instead of
        // the shimmer.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadCards(true));
        // Runs last because its success and error paths both build the screen from the bound views
        // and the injected presenter.
        loadUser();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHorizontalCarouselViewAllPresenter != null) {
            // Drops the presenter's pending requests so their results cannot reach this activity
            // after its views are unbound.
            mHorizontalCarouselViewAllPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow goes through onBackPressed so it gets the same exit animation
            // as the system back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this exit uses the stay-still and slide-out pair in place of the
        // default transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    private void loadUser() {
        // Without a session service the callback never runs, so no toolbar, adapter or first load
        // is set up.
        if (mSessionManagerService == null) {
            return;
        }
        mSessionManagerService.fetchSession(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User value) {
                user = value;
                setupScreen();
            }

            @Override
            public void onError(Throwable e) {
                // Logs only after settings have loaded; either way the screen is still built, with
                // user left null.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("HorizontalCarouselViewAllActivity: unable to get the user " + e.getMessage());
                }
                setupScreen();
            }
        });
    }

    private void setupScreen() {
        // With no user the organization id is 0, and that id selects the toolbar style and the
        // adapter's primary colour.
        int organizationId = user != null ? user.organizationId : 0;
        String title = PresentationUtility.isNonBlank(translationLabel) ? translationLabel : tabLabel;
        ActionBarUtil.setupBackToolbar(this, mToolBar, title, true, true, null, organizationId);
        // The adapter starts empty; showCards fills it once the presenter answers the loadCards
        // call below.
        adapter = new BigCardAdapter(this, mHorizontalCarouselViewAllRecyclerView, new ArrayList<>(), SCREEN_TYPE,
                PresentationUtility.getOrgPrimaryColorPref(this, organizationId), user, null, false);
        adapter.setListener(cardListener);
        mHorizontalCarouselViewAllRecyclerView.setAdapter(adapter);
        loadCards(false);
    }

    /**
     * Picks the presenter call from the carousel type the home screen passed.
     */
    private void loadCards(boolean isPullToRefresh) {
        if (!SystemUtil.hasInternetConnection(this)) {
            mSwipeRefreshLayout.setRefreshing(false);
            showMessage(mNoInternetConnectionMsg);
            return;
        }
        // Shimmer is for the first load only; a pull already shows the refresh spinner.
        if (!isPullToRefresh) {
            showShimmer(true);
        }
        String type = tabType != null ? tabType : "";
        int userId = user != null ? user.id : 0;
        // The match ignores case: "TodaysLearningSearch" becomes "todayslearningsearch", hits the
        // second today's-learning label, and equalsIgnoreCase then passes true as the search flag.
        // A null tabType becomes "" and lands in default.
        switch (type.toLowerCase()) {
            case "customtab":
                // The original tabType string, not the lower-cased copy, is passed on as the
                // carousel type.
                mHorizontalCarouselViewAllPresenter.loadCustomTabCards(url, PAGE_SIZE, 0, isPullToRefresh, type);
                break;
            case "todayslearning":
            case "todayslearningsearch":
                mHorizontalCarouselViewAllPresenter.loadTodayLearning(PAGE_SIZE, 0, isPullToRefresh, false,
                        "todayslearningsearch".equalsIgnoreCase(type), type);
                break;
            case "teamlearning":
                // The user id fills both user-id arguments; it is 0 when the session fetch failed.
                mHorizontalCarouselViewAllPresenter.loadFeeds(userId, userId, PAGE_SIZE, 0, isPullToRefresh,
                        type, "", type, false);
                break;
            case "featured":
                mHorizontalCarouselViewAllPresenter.loadFeaturedCards(userId, userId, PAGE_SIZE, 0, isPullToRefresh,
                        type, "", type, false);
                break;
            default:
                // Only assignments in the assigned or started state are requested; this branch
                // does not pass isPullToRefresh.
                ArrayList<String> states = new ArrayList<>();
                states.add("assigned");
                states.add("started");
                mHorizontalCarouselViewAllPresenter.loadUserAssignments(states, PAGE_SIZE, 0, type, false);
                break;
        }
    }

    private void showCards(List<Card> cards) {
        showShimmer(false);
        mSwipeRefreshLayout.setRefreshing(false);
        // Null and empty lists take the same path: the empty container shows, the list hides, and
        // the adapter gets an empty list.
        boolean hasCards = cards != null && !cards.isEmpty();
        mEmptyScreenContainer.setVisibility(hasCards ? View.GONE : View.VISIBLE);
        mHorizontalCarouselViewAllRecyclerView.setVisibility(hasCards ? View.VISIBLE : View.GONE);
        // The adapter is null if a result arrives before setupScreen has run; the visibility
        // changes above still apply.
        if (adapter != null) {
            // URLs are resolved on a new ArrayList, so the presenter's list object is not handed
            // to the adapter; the adapter and the recycler view then get the same prepared list.
            List<Card> prepared = hasCards ? PresentationUtility.resolveCardListUrls(this, new ArrayList<>(cards), user) : new ArrayList<>();
            adapter.replaceCards(prepared);
            mHorizontalCarouselViewAllRecyclerView.setCardList(prepared);
        }
    }

    private void showShimmer(boolean show) {
        // The shimmer view may be absent, so a missing view is skipped instead of failing.
        if (mShimmerEffectLoadingView != null) {
            mShimmerEffectLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showCarouselAssignments(AssignmentCollection assignmentCollection, String carouselType) {
        List<Card> cards = new ArrayList<>();
        // A null collection or null assignments list gives no cards and therefore the empty
        // screen.
        if (assignmentCollection != null && assignmentCollection.assignments != null) {
            for (Assignment assignment : assignmentCollection.assignments) {
                // Assignments that are null or have no assignable card are skipped, so three
                // assignments with one empty assignable show two cards.
                if (assignment != null && assignment.assignable != null) {
                    cards.add(assignment.assignable);
                }
            }
        }
        showCards(cards);
    }

    @Override
    public void showCarouselCustomTabs(List<Card> customTabList, String carouselType) {
        showCards(customTabList);
    }

    @Override
    public void showCarouselTodayLearning(List<Card> todayLearningList, String carouselType) {
        showCards(todayLearningList);
    }

    @Override
    public void showCarouselTeamFeed(List<Card> teamFeedList, String carouselType) {
        showCards(teamFeedList);
    }

    @Override
    public void onCardUpdated(Card card, boolean isSuccess) {
        // The card is replaced in place only on success, but a toast shows either way, using the
        // rating success or error label.
        if (isSuccess && adapter != null) {
            adapter.updateCardById(card);
        }
        showMessage(isSuccess ? mCardRatingSuccessLabel : mCardRatingErrorLabel);
    }

    @Override
    public void showMessage(String message) {
        // Null messages, such as strings the binding did not set, produce no toast.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToastMessageCallback(String msg) {
        showMessage(msg);
    }

    @Override
    public void onMarkAsCompleteResult(Card card, boolean isMarkAsCompleteRequest) {
        // Only the card is refreshed here; no message is shown for either result.
        if (card != null && adapter != null) {
            adapter.updateCardById(card);
        }
    }

    @Override
    public void promotedAndUnPromoteCardCallback(Card card, boolean isOfficial) {
        // The promoted or unpromoted card replaces its old copy by id, and isOfficial chooses
        // which confirmation shows.
        if (adapter != null) {
            adapter.updateCardById(card);
        }
        showMessage(isOfficial ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    @Override
    public void onCardStatusUpdated(String cardId, boolean isSuccess) {
        if (isSuccess && adapter != null) {
            // On success the card is removed from the list by id; on failure it stays and the
            // unable-to-dismiss message shows.
            adapter.removeCardById(cardId, mDismissSuccessMessage);
        }
        showMessage(isSuccess ? mDismissSuccessMessage : mUnableDismissSuccessMessage);
    }

    @Override
    public void onCardDeleted(boolean status, String deletedSuccessfulMessage) {
        // A successful delete reloads the first page with the pull flag, so the list refreshes
        // without the shimmer.
        if (status) {
            showMessage(deletedSuccessfulMessage);
            loadCards(true);
        } else {
            showMessage(mSomeThingWentWrong);
        }
    }

    /** Saves the card's progress in the session cache, as home's card lists do; nothing shows. */
    private void updateCard(Card card) {
        // Nothing is sent when there is no session service or no card; without a user the progress
        // is saved under uid 0.
        if (mSessionManagerService != null && card != null) {
            mSessionManagerService.updateCardProgress(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean status) {
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("HorizontalCarouselViewAllActivity: unable to update the card " + error.getMessage());
                }
            }, card, user != null ? user.uid : 0);
        }
    }

    /**
     * The list's card actions: a touch opens the card, like and bookmark go through the presenter, and the
     * three-dot menu's options sheet hands dismiss, delete, promote and mark-incomplete to it.
     */
    private final BigCardListener cardListener = new BigCardListener() {
        @Override
        public void onCardAction(Card card) {
            // Opening goes through the session-checked navigator, with this screen's origin tag
            // and the current user.
            CardNavigator.openCardWithSessionCheck(HorizontalCarouselViewAllActivity.this, card, SCREEN_TYPE, user, null,
                    mSessionManagerService);
        }

        @Override
        public void toggleCardLike(Card card, boolean isLiked, ApiRequestCallback callback) {
            // Like and bookmark are sent with the item type "Card", and the adapter's callback
            // receives the request result.
            if (card != null)
                mHorizontalCarouselViewAllPresenter.executeLikeRequest(card.id, "Card", isLiked, callback);
        }

        @Override
        public void saveCard(Card card, boolean isSaved, ApiRequestCallback callback) {
            if (card != null)
                mHorizontalCarouselViewAllPresenter.executeBookmarkRequest(card.id, "Card", isSaved, callback);
        }

        @Override
        public void loadPathwayCardInfo(String cardId, PathwayCardInfoViewCallback callback) {
            mHorizontalCarouselViewAllPresenter.loadPathwayDetail(cardId, callback);
        }

        @Override
        public void shareCard(Card card, String screenType) {
            // The options sheet gets the option keys bookmark and dismiss, and its choices come
            // back through menuListener.
            new CustomBottomSheetDialog(HorizontalCarouselViewAllActivity.this, card, screenType, user, null,
                    mSessionManagerService, Arrays.asList("bookmark", "dismiss"), menuListener).show();
        }

        @Override
        public void openCard(Card card) {
            // Opening and removing a card both only save its progress in the session cache; the
            // list is left as it is.
            updateCard(card);
        }

        @Override
        public void removeCard(Card card) {
            updateCard(card);
        }

        @Override
        public void setCardProgress(Card card, int progress) {
            // Progress is written into the adapter's copy of the card, so the row updates without
            // a reload.
            if (adapter != null)
                adapter.updateCardAt(card, progress);
        }

        @Override
        public void openChannel(Channel channel, String originType) {
            // Only channels that allow following open; a null or non-followable channel shows the
            // coming-soon label.
            if (channel != null && channel.allowFollow)
                CardNavigator.openChannel(HorizontalCarouselViewAllActivity.this, channel, originType);
            else
                showMessage(mComingSoonLabel);
        }

        @Override
        public void showTagsDialog(Context context, String title, ArrayList<String> tags) {
            if (mGalvaTroAnalyticsService != null)
                mGalvaTroAnalyticsService.logEventWithProperties(context, title, tags);
        }

        @Override
        public void bindCardView(View view, Context context, User author, String originType) {
            new UserOnClickListener(context, mSessionManagerService, author, user, null).onClick(view);
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            // Dereferences card.id, so the card must not be null; the lookup uses uid 0 when there
            // is no user.
            return PresentationUtility.getOfflineStatusSingle(HorizontalCarouselViewAllActivity.this, user != null ? user.uid : 0, card.id);
        }

        @Override
        public String getCardLabel(Card card) {
            // Returns the card's offline file path for the current user, with uid 0 when there is
            // no user.
            return PresentationUtility.getOfflineFilePath(HorizontalCarouselViewAllActivity.this, user != null ? user.uid : 0, card);
        }

        @Override
        public Card cloneCard(Card card) {
            // Returns the card with its URLs resolved for the current user, the same step
            // showCards applies to whole lists.
            return PresentationUtility.resolveCardUrls(HorizontalCarouselViewAllActivity.this, card, user);
        }

        @Override
        public void dismiss() {
            // Reported to the user as a missing connection.
            showMessage(mNoInternetConnectionMsg);
        }

        @Override
        public void showMessage(String message) {
            HorizontalCarouselViewAllActivity.this.showMessage(message);
        }

        @Override
        public SessionManagerService getSessionManager() {
            return mSessionManagerService;
        }

        @Override
        public Single requestCardStatus(String cardId, boolean isOpenQna) {
            return null;
        }

        @Override
        public void setCardFavorite(Card card, boolean isFavorite) {
        }

        @Override
        public void refreshCards() {
        }

        @Override
        public void setCardPosition(Card card, int position) {
        }

        @Override
        public void setCardSelected(Card card, boolean isSelected) {
        }

        @Override
        public void trackCardEvent(Card card, int position, String source) {
        }
    };

    private final CustomBottomSheetDialog.OnBottomSheetItemClickListener menuListener = new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
        @Override
        public void promoteCard(Card card) {
            // Promote and unpromote only hand the card to the presenter; the list changes in
            // promotedAndUnPromoteCardCallback.
            mHorizontalCarouselViewAllPresenter.promoteCard(card);
        }

        @Override
        public void unpromoteCard(Card card) {
            mHorizontalCarouselViewAllPresenter.unPromoteCard(card);
        }

        @Override
        public Single publishCard(String cardId) {
            // Returns the presenter's Single unchanged, so the sheet subscribes and handles the
            // result itself.
            return mHorizontalCarouselViewAllPresenter.publishPathway(cardId);
        }

        @Override
        public Single bookmarkCard(Card card, boolean bookmark) {
            return mHorizontalCarouselViewAllPresenter.toggleBookmark(card, bookmark);
        }

        @Override
        public void markAsIncomplete(Card card) {
            // Asks the presenter to mark the card incomplete, passing true and no extra callbacks.
            mHorizontalCarouselViewAllPresenter.markCardIncomplete(card, true, null, null);
        }

        @Override
        public void deleteCard(Card card, String deletedSuccessfulMessage) {
            // The success message from the sheet is passed through with the delete request;
            // without a user the uid sent is 0.
            mHorizontalCarouselViewAllPresenter.deleteCard(card.id, user != null ? user.uid : 0, false, deletedSuccessfulMessage);
        }

        @Override
        public void dismissCard(Card card) {
            // Only the card id is sent; onCardStatusUpdated removes the row by that id.
            mHorizontalCarouselViewAllPresenter.dismissCard(card.id);
        }

        @Override
        public void dismissAssignment(Card card) {
        }

        @Override
        public void removeInterestTopic(Card card) {
        }

        @Override
        public void toggleFeaturedCard(Card card) {
        }

        @Override
        public void removeCardFromChannel(Card card) {
        }

        @Override
        public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
            // The sheet asks this listener to close it, so it closes only once this line runs.
            dialog.dismiss();
        }

        @Override
        public void showMessage(String message) {
            HorizontalCarouselViewAllActivity.this.showMessage(message);
        }

        @Override
        public void showErrorMessage(String message) {
            // Errors show as the same short toast as ordinary messages.
            HorizontalCarouselViewAllActivity.this.showMessage(message);
        }
    };
}
