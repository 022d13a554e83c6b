/*
 * Shows a podcast explorer screen with a horizontal row of podcast channels on top and a
 * vertically paged list of audio cards below. An injected presenter fills both lists and reports
 * back through the PodCastExplorerView callbacks. The host activity supplies the user,
 * organization and session through PodCastExplorerFragmentListener. Views and adapters are built
 * in onCreateView, and only afterwards, in onActivityCreated, is the presenter injected and asked
 * for both lists. The bottom list loads pages of pageSize as the enclosing NestedScrollView nears
 * its end; pageOffset, hasMorePages and isLoading are shared by the scroll listener, loadMoreItems
 * and showInsight. EventBus events, registered from onStart to onDestroyView, keep play state,
 * updated cards and action messages in sync.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.channel.mapper.ChannelEntityDataMapper;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod;
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener;
import com.galvatro.feature.bigAndMiniCard.view.adapter.MiniCardAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.podcast.PodCastExplorerView;
import com.galvatro.feature.podcast.adapter.PodCastExplorerBottomPodCastListAdapter;
import com.galvatro.feature.podcast.di.component.PodCastExplorerComponent;
import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.CustomSnackBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.CustomBottomSheetDialog;
import com.media.controller.Artist;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;

import timber.log.Timber;

public class PodCastExplorerFragment extends BaseFragment implements PodCastExplorerView {

    /**
     * Injected in onActivityCreated, after the views exist, so it is still null during onCreate
     * and onCreateView; most call sites check for null before using it.
     */
    @Inject
    public PodCastExplorerPresenter mPodCastExplorerPresenter;

    /**
     * Used here only to register and unregister this fragment; postCardUpdateEvent posts to
     * EventBus.getDefault() instead.
     */
    @Inject
    public EventBus mEventBus;

    @Inject
    public GalvaTroAnalyticsService mGalvaTroAnalyticsService;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;

    @BindString(R.string.cancel_label)
    public String mCancelLabel;

    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;

    @BindString(R.string.podcast_channel_list_title)
    public String mPodCastTopRowTitle;

    @BindString(R.string.play_now_text)
    public String mBottomPodCastListTitle;

    @BindString(R.string.card_successfully_promoted)
    public String mCardSuccessfullyPromoted;

    @BindString(R.string.card_successfully_unpromoted)
    public String mCardSuccessfullyUnPromoted;

    @BindString(R.string.mark_as_incomplete_title)
    public String mMarkedAsInCompleteSuccessMessage;

    @BindView(R.id.tv_podcast_explorer_top_row_title)
    public AppCompatTextView mTvTopRowTitle;

    @BindView(R.id.rv_podcast_explorer_featured_list)
    public RecyclerView mRvFeaturedPodCastList;

    @BindView(R.id.tv_podcast_explorer_bottom_list_title)
    public AppCompatTextView mTvBottomPodCastListTitle;

    @BindView(R.id.rv_podcast_explorer_bottom_list)
    public RecyclerView mRvBottomPodCastList;

    @BindView(R.id.nested_scroll)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.layout_podcastDetail_customSnackBar)
    public View mCustomSnackBarContainer;

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    public AppCompatTextView mCustomSnackBarMessageTV;

    @BindView(R.id.creating_post_lottie_animation_view)
    public LottieAnimationView mCustomSnackBarAnimationView;

    @BindView(R.id.creating_post_secondary_action_btn)
    public AppCompatTextView mCustomSnackBarNegativeTV;

    @BindView(R.id.creating_post_primary_action_btn)
    public AppCompatTextView mCustomSnackBarPositiveTV;

    @BindView(R.id.pb_podcast_explorer_featured_list_loader)
    public ProgressBar mPbFeaturedPodCastLoader;

    @BindView(R.id.pb_podcast_explorer_bottom_list_loader)
    public ProgressBar mPbBottomPodCastListLoader;

    @BindView(R.id.cv_featured_podcast_coordinatorLayout)
    public CoordinatorLayout mCoordinatorLayout;

    /**
     * Adapter for the horizontal channel row; created in setupFeaturedPodCastList and refilled by
     * showChannels.
     */
    private MiniCardAdapter miniCardAdapter;
    /**
     * Adapter for the paged audio list; its cards also supply the queue that buildMediaList hands
     * to the player.
     */
    private PodCastExplorerBottomPodCastListAdapter bottomPodCastListAdapter;

    /**
     * Signed-in user taken from the host activity in onCreate; stays null when the host is not a
     * PodCastExplorerActivity, which blocks both initial loads.
     */
    private User user;
    private Organization organization;
    private Context context;

    private SessionManagerService sessionManagerService;

    private PodCastExplorerFragmentListener fragmentListener;
    private Unbinder unbinder;
    /**
     * Organization primary color parsed in onCreateView, before setupViews uses it to tint the
     * loaders and style both adapters.
     */
    private int color;

    /**
     * Number of cards requested per page; showInsight compares each page's size against this to
     * decide whether more pages exist.
     */
    private int pageSize = 10;
    /**
     * Offset of the next page to request; it grows by pageSize only after a full page arrives.
     */
    private int pageOffset = 0;
    /**
     * False until a full first page arrives, so loadMoreItems does nothing before then.
     */
    private boolean hasMorePages;
    /**
     * Guards against overlapping page requests from scroll callbacks; set in the scroll listener
     * and cleared in showInsight.
     */
    private boolean isLoading = false;

    /**
     * Handles taps in the bottom list: author clicks open the user, card clicks open the card, and
     * "more" opens a bottom sheet whose actions go to the presenter.
     */
    private PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListListener bottomPodCastListListener =
            new PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListListener() {

                @Override
                public void onAuthorClicked(View view, User user, String author) {
                    // Builds a listener from the tapped author and the signed-in user and fires it
                    // at once with the tapped view.
                    createUserOnClickListener(context, sessionManagerService, user, author).onClick(view);
                }

                @Override
                public void onMoreClicked(final Card card) {
                    // Only the bookmark option is offered in the sheet opened from this screen.
                    List<String> showOptionList = new ArrayList<>();
                    showOptionList.add("bookmark");
                    CustomBottomSheetDialog customBottomSheetDialog = new CustomBottomSheetDialog(context, card, "podcast_explorer_screen", user, organization,
                            sessionManagerService, showOptionList, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {

                        @Override
                        public void dismissCard(Card card) {
                        }

                        @Override
                        public void promoteCard(Card card) {
                            // The sheet's promote action is used as a bookmark here;
                            // updateBookmark sends it to the presenter as a promote.
                            updateBookmark(card, true);
                        }

                        @Override
                        public void removeCardFromChannel(Card card) {
                        }

                        @Override
                        public void toggleFeaturedCard(Card card) {

                        }

                        @Override
                        public void unpromoteCard(Card card) {
                            updateBookmark(card, false);
                        }

                        @Override
                        public void removeInterestTopic(Card card) {
                        }

                        @Override
                        public void showMessage(String message) {
                            showToast(message);
                        }

                        @Override
                        public void showErrorMessage(String message) {
                            showToast(message);
                        }

                        @Override
                        public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void dismissAssignment(Card card) {

                        }

                        @Override
                        public void markAsIncomplete(final Card card) {
                            // The presenter runs only when the user confirms; cancelling just
                            // closes the dialog, since no cancel listener is passed.
                            DialogInterface.OnClickListener confirmClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (mPodCastExplorerPresenter != null) {
                                        // Passing true with two nulls marks the card incomplete;
                                        // the result comes back through onCardUpdated.
                                        mPodCastExplorerPresenter.markAsIncomplete(card, true, null, null);
                                    }
                                }
                            };
                            DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, confirmClickListener, null, true, 0);
                        }

                        @Override
                        public Single publishCard(String articleId) {
                            return null;
                        }

                        @Override
                        public Single bookmarkCard(Card card, boolean like) {
                            // The card id is turned into a String and sent with the type "Card";
                            // the returned Single comes from the presenter for the sheet to
                            // subscribe to.
                            return mPodCastExplorerPresenter.bookmarkCard(String.valueOf(card.id), "Card", like);
                        }

                        @Override
                        public void deleteCard(Card card, String shareTo) {
                            // The sheet's shareTo value is passed as the action argument to the
                            // presenter's deleteCard; this reads user.uid directly, so it relies
                            // on the host having supplied a user.
                            submitCardAction(card.id, user.uid, shareTo);
                        }
                    });
                    customBottomSheetDialog.show();
                }

                @Override
                public void onCardClicked(Card card) {
                    CardNavigator.openCardWithSessionCheck(context, card, "podcast_explorer_screen", user, null, sessionManagerService);
                }

                @Override
                public List<Media> getMediaList() {
                    return buildMediaList();
                }
            };

    /**
     * Callbacks for the channel row; most are empty on this screen, and the active ones route to
     * the presenter, analytics or navigation.
     */
    private MiniCardListener miniCardListener = new MiniCardListener() {
        @Override
        public void fetchCount(String insightId, int status, ApiCallback<Integer> response) {
            // Lets the mini card adapter ask the presenter for an offline content count, which
            // comes back through the given callback.
            mPodCastExplorerPresenter.getOfflineContentStatus(insightId, status, response);
        }

        @Override
        public void dismiss() {
            // Shows the no-internet snackbar in the coordinator layout.
            showSnackBar();
        }

        @Override
        public Card getCard() {
            return null;
        }

        @Override
        public void followUser(User user, boolean update, ApiRequestCallback apiRequestCallback) {
        }

        @Override
        public void setTeamItemSelected(TeamListItem teamListItem, boolean update) {

        }

        @Override
        public void joinTeam(TeamListItem teamListItem, boolean update, ApiRequestCallback teamRequestCallback) {

        }

        @Override
        public void onCardAction(Card card) {
            // The channel card is converted back into a Channel before opening the channel detail
            // screen.
            BaseNavigator.openPodCastChannelDetail(context, ChannelEntityDataMapper.toChannelFromCard(card));
        }

        @Override
        public void showTagsDialog(Context context, String eventName, ArrayList<String> eventList) {
            if (mGalvaTroAnalyticsService != null) {
                // Logs eventName with eventList as its properties through the analytics service;
                // no dialog is shown here.
                mGalvaTroAnalyticsService.logEventWithProperties(context, eventName, eventList);
            }
        }

        @Override
        public void setCardSelected(Card channelCard, boolean isComplete) {
            CleverTapUtil.INSTANCE.trackCardSelected(channelCard, isComplete);
        }

        @Override
        public void bindCardView(View view, Context context, User userItem, String position) {
        }

        @Override
        public Single<Integer> fetchCardCount(Card card) {
            return null;
        }

        @Override
        public void toggleCardLike(Card card, boolean liked, ApiRequestCallback apiRequestCallback) {
        }

        @Override
        public void removeCard(Card card) {

        }

        @Override
        public void setCardProgress(Card card, int goalProgress) {

        }

        @Override
        public void joinChannel(Channel channels, boolean isAdd, ApiRequestCallback apiRequestCallback) {
            // Uses user id 0 when no user is set; isAdd decides whether the channel is followed or
            // unfollowed.
            mPodCastExplorerPresenter.followUnfollowChannel(channels.id, (user != null ? user.uid : 0), isAdd, apiRequestCallback);
        }

        @Override
        public void shareCard(Card card, String shareTo) {

        }

        @Override
        public String getCardLabel(Card card) {
            return null;
        }

        @Override
        public void showMessage(String action) {
            showToast(action);
        }

        @Override
        public Single requestCardEnrollment(Card card, boolean isFavorite) {
            if (isFavorite) {
                // The card id is parsed as an int, so a non-numeric id throws
                // NumberFormatException; isFavorite true follows the channel and false unfollows
                // it.
                return mPodCastExplorerPresenter.followChannel(Integer.parseInt(card.id), (user != null ? user.uid : 0));
            } else {
                return mPodCastExplorerPresenter.unfollowChannel(Integer.parseInt(card.id), (user != null ? user.uid : 0));
            }
        }
    };

    /**
     * No arguments are set; all input comes from the host activity through
     * PodCastExplorerFragmentListener.
     */
    public static PodCastExplorerFragment newInstance() {
        return new PodCastExplorerFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the presenter is injected only once the views and adapters
        // exist and its callbacks have targets.
        injectDependencies();
        // Both lists are requested together; each hides its own loader when its result arrives in
        // showChannels or showInsight.
        loadFeaturedPodCastList();
        loadBottomPodCastList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The activity is kept as the Context for adapters, dialogs and navigation for the whole
        // life of the fragment.
        context = activity;
        // Only a PodCastExplorerActivity is cast to the listener; any other host leaves user,
        // organization and session unset.
        if (activity instanceof PodCastExplorerActivity) {
            fragmentListener = (PodCastExplorerFragmentListener) activity;
        }
        if (fragmentListener != null) {
            user = fragmentListener.getUser();
            organization = fragmentListener.getOrganization();
            sessionManagerService = fragmentListener.getSessionManagerService();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_podcast_explorer, container, false);
        // Binds the BindView and BindString fields; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, viewRoot);
        // The color must be parsed before setupViews; organization id 0 is used when there is no
        // user, and Color.parseColor throws IllegalArgumentException if the stored value is not a
        // valid color string.
        color = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, (user != null ? user.organizationId : 0)));
        setupViews();
        return viewRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending presenter work so results do not reach views that are about to be unbound.
        if (mPodCastExplorerPresenter != null) {
            mPodCastExplorerPresenter.unsubscribe();
        }
        // Registration starts in onStart but ends here, so events keep arriving while the view
        // exists, even after onStop.
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        // Cancels any pending auto-hide of the custom snackbar whose views are unbound just below.
        CustomSnackBarUtil.cancelHide();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called by EventBus on the main thread for card updates from any sender, including
     * postCardUpdateEvent, and replaces the matching card in the bottom list.
     */
    public void onEventMainThread(UpdateCardEvent event) {
        if (event != null && bottomPodCastListAdapter != null) {
            bottomPodCastListAdapter.updateCardById(event.card);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check keeps repeated onStart calls from registering the same subscriber
        // twice.
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    @Override
    public void showChannels(List<Channel> channelList) {
        mPbFeaturedPodCastLoader.setVisibility(View.GONE);
        // A null or empty result leaves the row as it is; otherwise the channels become cards with
        // resolved URLs and replace the current ones.
        if (channelList != null && channelList.size() > 0 && miniCardAdapter != null) {
            miniCardAdapter.replaceCards(PresentationUtility.resolveCardListUrls(context, CardEntityDataMapper.toCardsFromChannels(channelList), user));
        }
    }

    @Override
    public void setCardSaved(Card card, boolean saved) {
        // The saved flag is stored in isOfficial, and the update is broadcast as PROMOTE or
        // UN_PROMOTE so other screens showing the card can refresh.
        card.isOfficial = saved;
        postCardUpdateEvent(card, saved ? UpdateCardEvent.CardUpdateState.PROMOTE : UpdateCardEvent.CardUpdateState.UN_PROMOTE);
        showToast(saved ? mCardSuccessfullyPromoted : mCardSuccessfullyUnPromoted);
    }

    @Override
    public void showInsight(Insight insight) {
        // Clears both the first-load spinner and the paging progress row, whichever one this page
        // was shown with.
        mPbBottomPodCastListLoader.setVisibility(View.GONE);
        isLoading = false;
        if (bottomPodCastListAdapter != null) {
            bottomPodCastListAdapter.removeProgressItem();
        }
        // If the insight is null or its card list is empty, paging stops.
        if (insight != null && insight.cardList != null && insight.cardList.size() > 0) {
            if (bottomPodCastListAdapter != null) {
                // Only audio cards are added, but the page-size check below uses the raw count, so
                // cards filtered out still move the offset.
                bottomPodCastListAdapter.appendCards(filterAudioCards(insight.cardList));
            }
            // With pageSize 10, a page of 10 cards moves pageOffset from 0 to 10 and allows
            // another fetch; a page of 7 ends paging and leaves the offset unchanged.
            if (insight.cardList.size() == pageSize) {
                pageOffset += pageSize;
                hasMorePages = true;
            } else {
                hasMorePages = false;
            }
        } else {
            hasMorePages = false;
        }
    }

    @Override
    public void showMessage(String postId, String message) {
        // The presenter passes the id of the affected post, which is then taken out of the bottom
        // list.
        showToast(message);
        if (bottomPodCastListAdapter != null) {
            bottomPodCastListAdapter.removeCardById(postId);
        }
    }

    @Override
    public void onCardUpdated(Card card, UpdateCardEvent.CardUpdateState cardUpdateState) {
        // Always shows the mark-as-incomplete message, then broadcasts the card with the state it
        // was given.
        showToast(mMarkedAsInCompleteSuccessMessage);
        postCardUpdateEvent(card, cardUpdateState);
    }

    @Override
    public void setCardLiked(Card card, boolean isLike) {
        if (card != null) {
            CleverTapUtil.INSTANCE.trackCardLiked(card, isLike);
        }
    }

    public void submitCardAction(String cardId, int usrId ,  String action) {
        if (mPodCastExplorerPresenter != null) {
            // Sends the card id, user id and action to the presenter's deleteCard; skipped while
            // the presenter is not yet injected.
            mPodCastExplorerPresenter.deleteCard(cardId, usrId, action);
        }
    }

    public void loadMoreItems() {
        // Does nothing until a full page has arrived, and after the last short or empty page.
        if (hasMorePages && mPodCastExplorerPresenter != null) {
            if (bottomPodCastListAdapter != null) {
                // A progress row is appended first and removed by showInsight when the page
                // arrives.
                bottomPodCastListAdapter.addProgressItem();
                mPodCastExplorerPresenter.loadUserInsight(pageSize, pageOffset);
            }
        }
    }

    private void setupScrollListener() {
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int i, int i2, int i3, int i4) {

                // Load the next page once the scroll position is within 200px of the bottom
                int diff = (mNestedScrollView.getChildAt(mNestedScrollView.getChildCount() - 1).getBottom() - (mNestedScrollView.getHeight() + mNestedScrollView.getScrollY()));

                // isLoading is set before the request and cleared only in showInsight when a
                // page arrives. Repeated scroll callbacks therefore cannot start a
                // second fetch for the same offset while one is in flight.
                if (diff <= 200 && !isLoading) {
                    isLoading = true;
                    loadMoreItems();
                }
            }
        });
    }

    private void setupViews() {

        // Titles come from string resources bound by ButterKnife.
        mTvTopRowTitle.setText(mPodCastTopRowTitle);
        mTvBottomPodCastListTitle.setText(mBottomPodCastListTitle);

        Drawable featuredProgressDrawable = mPbFeaturedPodCastLoader.getIndeterminateDrawable();
        if (featuredProgressDrawable != null) {
            // Tints the spinner with the organization color; SRC_ATOP keeps the drawable's shape
            // and replaces its color.
            featuredProgressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        Drawable bottomProgressDrawable = mPbBottomPodCastListLoader.getIndeterminateDrawable();
        if (bottomProgressDrawable != null) {
            bottomProgressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }

        // The adapters must exist before the scroll listener is attached, since loadMoreItems uses
        // the bottom adapter.
        setupFeaturedPodCastList();
        setupBottomPodCastList();
        setupScrollListener();
    }

    private void setupFeaturedPodCastList() {
        // A horizontal, wrap-content row so the channel strip sizes itself inside the scroll view.
        mRvFeaturedPodCastList.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; cards arrive later through showChannels.
        miniCardAdapter = new MiniCardAdapter(context, new ArrayList<Card>(), "podcast_explorer_screen", color, false, user, organization, mRvBottomPodCastList, false);
        miniCardAdapter.setListener(miniCardListener);
        mRvFeaturedPodCastList.setAdapter(miniCardAdapter);
    }

    private void setupBottomPodCastList() {
        // Vertical scrolling is turned off so the list lays out all its items and the enclosing
        // NestedScrollView does the scrolling that the paging listener watches.
        mRvBottomPodCastList.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvBottomPodCastList.setNestedScrollingEnabled(false);
        // Change animations are off so the updateCard calls that follow each playback event redraw
        // in place without a cross-fade; the cast works for the default animator, which is a
        // SimpleItemAnimator.
        if (mRvBottomPodCastList.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRvBottomPodCastList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Starts empty; pages are added by showInsight.
        bottomPodCastListAdapter = new PodCastExplorerBottomPodCastListAdapter(context, new ArrayList<Card>(), color, organization, user);
        bottomPodCastListAdapter.setListener(bottomPodCastListListener);
        mRvBottomPodCastList.setAdapter(bottomPodCastListAdapter);
    }

    public void showSnackBar() {
        // Uses organization id 0 when there is no user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, (user != null ? user.organizationId : 0));
    }

    /**
     * Called on the main thread for player state changes: the card whose id matches mediaId takes
     * the new state, and the card matching cardId is set to ENDED.
     */
    public void onEventMainThread(MediaCardEvent event) {
        if (event == null) {
            return;
        }
        try {
            if (bottomPodCastListAdapter != null && bottomPodCastListAdapter.getCards() != null) {

                List<Card> cards = bottomPodCastListAdapter.getCards();

                // Both indexes stay at -1 when no card matches, and then no row is redrawn.
                int mediaIndex = -1, prevIndex = -1;
                Card mediaCard = null, prevMediaCard = null;

                for (Card cardItem : cards) {
                    if (cardItem != null) {
                        // Ids are compared without regard to case; because of else-if, a card
                        // matching mediaId is never also marked ENDED.
                        if (event.mediaId != null && event.mediaId.equalsIgnoreCase(cardItem.id)) {
                            cardItem.mediaState = event.mediaState;
                            mediaIndex = cards.indexOf(cardItem);
                            mediaCard = cardItem;
                        } else if (event.cardId != null && event.cardId.equalsIgnoreCase(cardItem.id)) {
                            cardItem.mediaState = Media.MediaState.ENDED;
                            // If several cards match, each gets the new state, but only the last
                            // match found is redrawn.
                            prevIndex = cards.lastIndexOf(cardItem);
                            prevMediaCard = cardItem;
                        }
                    }
                }

                if (bottomPodCastListAdapter != null) {
                    if (mediaIndex > -1) {
                        bottomPodCastListAdapter.updateCard(mediaIndex, mediaCard);
                    }
                    if (prevIndex > -1) {
                        bottomPodCastListAdapter.updateCard(prevIndex, prevMediaCard);
                    }
                }
            }
        } catch (Exception ex) {
            // Any error in the update is swallowed and logged only once settings have loaded.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.w("Exception inside PodCastExplorerFragment in onEventMainThread() of MediaCardEvent : " + ex.getMessage());
            }
        }
    }

    /**
     * Shows a message for a finished card action: status 2 and status 1 pick the two variants of
     * the action message, and any other status shows nothing.
     */
    public void onEventMainThread(CardActionDataEvent event) {
        if (event != null) {
            String msg = null;
            if (event.status == 2) {
                msg = AdapterItemCommonMethod.getActionMessage(this.context, event.action, true);
            } else if (event.status == 1) {
                msg = AdapterItemCommonMethod.getActionMessage(this.context, event.action, false);
            }
            // Nothing is shown when no message was produced or it is blank.
            if (PresentationUtility.isNonBlank(msg)) {
                // Uses the in-layout snackbar views, plus the host's snackbar layout when a
                // listener is present.
                CustomSnackBarUtil.showSnackBar(msg,
                        mCustomSnackBarContainer, mCustomSnackBarMessageTV, mCustomSnackBarAnimationView, mCustomSnackBarNegativeTV, mCustomSnackBarPositiveTV, this.context, (fragmentListener != null ? fragmentListener.getSnackBarLayout() : null));
            }
        }
    }

    /**
     * Bookmarking on this screen goes through the presenter's promote or unpromote call.
     */
    private void updateBookmark(Card card, boolean isBookmark) {
        if (mPodCastExplorerPresenter != null) {
            mPodCastExplorerPresenter.promoteUnPromoteCard(card, isBookmark);
        }
    }

    /**
     * Returns null for a null or empty input, and an empty list when the page has no audio cards;
     * each kept card has its URLs resolved for this user.
     */
    private List<Card> filterAudioCards(List<Card> cardList) {
        List<Card> audioList = null;
        if (cardList != null && cardList.size() > 0) {
            audioList = new ArrayList<>();
            for (Card card : cardList) {
                if (card != null && "audio".equalsIgnoreCase(card.templateType)) {
                    audioList.add(PresentationUtility.resolveCardUrls(context, card, user));
                }
            }
        }
        return audioList;
    }

    /**
     * Builds the player queue from the cards now in the bottom list, in list order; returns null
     * when the list is empty.
     */
    private List<Media> buildMediaList() {
        List<Media> mediaList = null;
        if (bottomPodCastListAdapter != null && bottomPodCastListAdapter.getCards() != null && bottomPodCastListAdapter.getCards().size() > 0) {
            mediaList = new ArrayList<>();
            for (Card card : bottomPodCastListAdapter.getCards()) {
                // Cards without a file are skipped, and only the first file's URL is played.
                if (card != null && card.filestack != null && card.filestack.size() > 0) {
                    Media media = new Media();
                    media.setId(card.id);
                    // The title is used as the track name, or the message when the title is blank.
                    media.setName(PresentationUtility.isNonBlank(card.title) ? card.title : card.message);
                    media.setImage(ImageUtil.getCardProfileImageUrl(card));
                    media.setUrlType(Media.ONLINE_URL);
                    media.setUrl(PresentationUtility.resolveFilestackUrl(context, card.filestack.get(0).url, false, user));
                    media.setType(Media.AUDIO_TYPE);
                    // The artist is set only when the card has an author.
                    if (card.author != null) {
                        Artist artist = new Artist();
                        artist.setName(card.author.name);
                        artist.setId(card.author.id);
                        artist.setThumbnailUrl(ImageUtil.getUserAvatarUrl(card.author));
                        media.setArtist(artist);
                    }
                    mediaList.add(media);
                }
            }
        }
        return mediaList;
    }

    private void injectDependencies() {
        // getComponent may return null, and then the injected fields stay null, so the loads in
        // onActivityCreated are skipped.
        PodCastExplorerComponent podCastExplorerComponent = getComponent(PodCastExplorerComponent.class);
        if (podCastExplorerComponent != null) {
            podCastExplorerComponent.inject(this);
        }
        if (mPodCastExplorerPresenter != null) {
            // Connects the presenter to this view so its results come back through the
            // PodCastExplorerView methods.
            mPodCastExplorerPresenter.setView(this);
        }
    }

    private void loadFeaturedPodCastList() {
        if (mPodCastExplorerPresenter != null && user != null) {
            mPbFeaturedPodCastLoader.setVisibility(View.VISIBLE);
            // Needs both the presenter and a user; the spinner stays hidden when the load is
            // skipped.
            mPodCastExplorerPresenter.loadChannelList(user.uid, true);
        }
    }

    private void loadBottomPodCastList() {
        if (mPodCastExplorerPresenter != null && user != null) {
            mPbBottomPodCastListLoader.setVisibility(View.VISIBLE);
            // The first request uses the initial offset of 0; later pages come from loadMoreItems.
            mPodCastExplorerPresenter.loadUserInsight(pageSize, pageOffset);
        }
    }

    /**
     * Cards are posted to the default EventBus; a null card posts nothing.
     */
    private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState cardUpdateState) {
        if (card != null) {
            UpdateCardEvent cardUpdateEvent = new UpdateCardEvent();
            cardUpdateEvent.card = card;
            cardUpdateEvent.updateState = cardUpdateState;
            EventBus.getDefault().post(cardUpdateEvent);
        }
    }

    private UserOnClickListener createUserOnClickListener(Context context, SessionManagerService sessionManagerService, User user, String actionType) {
        // The clicked user and the signed-in user are both passed, so the listener can open that
        // user's profile in the signed-in session.
        return new UserOnClickListener(context, sessionManagerService, user, this.user, null);
    }

    /**
     * Must be implemented by a PodCastExplorerActivity host; it supplies the user, organization,
     * session and the layout used by the action snackbar.
     */
    public interface PodCastExplorerFragmentListener {

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManagerService();

        ConstraintLayout getSnackBarLayout();

    }

}
