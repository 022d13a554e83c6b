/*
 * Shows one podcast channel's detail screen: a collapsing header with the channel image, title,
 * description, curators and follow button, a list of the channel's audio cards, and a media bottom
 * sheet. onCreate reads the user, session and organization from the host activity, onCreateView
 * binds views, reads the Channel from the arguments and builds the empty list, and
 * onActivityCreated injects the presenter and asks it for channel info. The presenter answers
 * through showChannel, which calls loadPodCasts, and the cards that come back reach showCards,
 * which keeps only audio templates and appends them. The fields channel, cards, user,
 * sheetExpanded and state are shared by these callbacks, by MediaCardEvent handling (EventBus is
 * registered in onStart) and by app bar offset changes, which set the toolbar look and whether
 * pull-to-refresh is enabled.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.MediaCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.channelCard.view.adapter.ChannelCuratorAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.podcast.PodCastExplorerChannelDetailView;
import com.galvatro.feature.podcast.adapter.PodCastExplorerBottomPodCastListAdapter;
import com.galvatro.feature.podcast.di.component.PodCastExplorerChannelDetailComponent;
import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.ReadMoreTextView;
import com.galvatro.view.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.media.controller.Artist;
import com.media.controller.Media;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the presenter's view and as the app bar offset listener; the toolbar state and
 * pull-to-refresh enabling are derived from both the app bar position and the bottom sheet
 * position.
 */
public class PodCastExplorerChannelDetailFragment
        extends LoadDataFragment
        implements PodCastExplorerChannelDetailView, AppBarLayout.OnOffsetChangedListener {

    /**
     * White, black and gray are used only to paint the follow button in its three looks.
     */
    @BindColor(R.color.white)
    public int mWhiteColor;
    @BindColor(R.color.black)
    public int mBlackColor;
    @BindColor(R.color.text_secondary_v2)
    public int mGrayColor;
    @BindView(R.id.channel_title)
    public AppCompatTextView mTvChannelTitle;
    @BindView(R.id.channel_description)
    public ReadMoreTextView mChannelDescription;
    @BindView(R.id.ctl_carousel_label_count_container)
    public CloudTagLayout mCtlCarouselLabelCountContainer;
    @BindView(R.id.follow_button)
    public AppCompatButton mFollowBtn;
    /**
     * Label for a followable channel the user does not follow yet.
     */
    @BindString(R.string.follow_button_text)
    public String mFollowButtonText;
    /**
     * Label shown on the disabled follow button when the channel does not allow following.
     */
    @BindString(R.string.feed_constants_comingsoon_button)
    public String mComingSoonStr;
    @BindString(R.string.following_button_text)
    public String mFollowingButtonText;
    @BindView(R.id.profile_icon)
    public AppCompatImageView mProfileIcon;
    @BindView(R.id.profile_icon_container)
    public RelativeLayout mProfileIconContainer;
    @BindView(R.id.profile_bar_title)
    public AppCompatTextView mProfileBarTitle;
    @BindView(R.id.profile_toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.channel_recycler_view)
    public RecyclerView mRvPodCastList;
    @BindView(R.id.blur_thumbnail)
    public AppCompatImageView mChannelBlurImageThumbnail;
    @BindView(R.id.coordinator_container)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshView;
    @BindView(R.id.curator_profile_RV)
    public RecyclerView mCuratorProfileRV;
    @BindView(R.id.cl_curator_container)
    public ConstraintLayout mClCuratorContainer;
    @BindView(R.id.tv_curator_text)
    public AppCompatTextView mTvCuratorText;
    /**
     * Container of the media bottom sheet; the media fragment listener shows and hides it, and its
     * BottomSheetBehavior is created from it.
     */
    @BindView(R.id.layout_channel_card_media_bottom_sheet)
    public ConstraintLayout mLayoutMediaBottomSheet;
    /**
     * Registered in onStart and unregistered in onDestroyView, so MediaCardEvent reaches
     * onEventMainThread only while the fragment is started and its view exists.
     */
    @Inject
    public EventBus mEventBus;
    /**
     * Format string that receives the curator count reported by the curator adapter.
     */
    @BindString(R.string.curator_static_text)
    public String mCuratorStaticText;
    @BindDrawable(R.drawable.ic_overlay_back)
    public Drawable mOverlayBackDrawable;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * Shimmer runs from onCreateView until showChannel receives a channel.
     */
    @BindView(R.id.shimmer_view_container)
    public ShimmerFrameLayout mShimmerFrameLayout;
    /**
     * Null until injectDependencies runs, which is why every presenter call is guarded.
     */
    @Inject
    public PodCastExplorerChannelDetailPresenter mPodCastExplorerChannelDetailPresenter;

    /**
     * The host activity, captured in onCreate; it is also cast to AppCompatActivity in
     * onCreateView.
     */
    private Context context;
    /**
     * Starts as the copy from the arguments and is replaced by the server copy in showChannel;
     * follow state is toggled on this object.
     */
    private Channel channel;
    private PodCastExplorerBottomPodCastListAdapter podCastListAdapter;
    private ActionBar actionBar;
    /**
     * Set only when the host is PodCastExplorerChannelDetailActivity; otherwise user, session
     * manager and organization stay null.
     */
    private PodCastExplorerChannelDetailFragmentListener listener;
    private Organization organization;
    /**
     * Holds the most recent filtered batch passed to showCards; may be null, and both
     * buildMediaList and onEventMainThread read it.
     */
    private List<Card> cards;
    private SessionManagerService sessionManager;
    private Unbinder unbinder;
    private ChannelCuratorAdapter curatorAdapter;

    /**
     * Created in setupBottomSheet only when the child media fragment is found, so it can stay
     * null.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Organization primary color, parsed in onCreateView and used for the list adapter and the
     * unfollowed button.
     */
    private int brandColor;
    private User user;
    /**
     * True between the sheet's onExpanded and onCollapsed callbacks; while true, applyToolbarState
     * keeps pull-to-refresh off even when the app bar is expanded.
     */
    private boolean sheetExpanded;

    /**
     * Last app bar state seen by onOffsetChanged; starting at IDLE means the first callback at
     * offset 0 or at full collapse applies a toolbar change.
     */
    private State state = State.IDLE;

    /**
     * The channel travels as a Serializable under the key "Channels", which onCreateView reads
     * back with the same key.
     */
    public static PodCastExplorerChannelDetailFragment newInstance(Channel channels) {
        Bundle args = new Bundle();
        args.putSerializable("Channels", channels);
        PodCastExplorerChannelDetailFragment fragment = new PodCastExplorerChannelDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Tapping a curator opens that curator's medium avatar through ImageUtil; onCuratorClicked
     * does nothing.
     */
    private ChannelCuratorAdapter.ChannelCuratorAdapterListener curatorListener = new ChannelCuratorAdapter.
            ChannelCuratorAdapterListener() {
        @Override
        public void onClickItem(User user) {
            ImageUtil
                    .getInstance()
                    .openProfilePicture(context, user.avatarimages.medium, user.name, user, false, false);
        }

        @Override
        public void onCuratorClicked(View view, User author) {

        }
    };

    /**
     * Hides the curator block when the organization has curated view turned off or the channel has
     * no curators (null or empty list); otherwise fills a horizontal list and a count label.
     */
    private void bindCurators(Channel channels) {

        if (!OrganizationUtil.isCuratedViewEnabledForChannel(organization) ||
                null == channels.curators ||
                channels.curators.size() <= 0) {
            mClCuratorContainer.setVisibility(View.GONE);
            return;
        }
        mClCuratorContainer.setVisibility(View.VISIBLE);
        String curatorStaticString = mCuratorStaticText;
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.canScrollHorizontally();
        mCuratorProfileRV.setLayoutManager(linearLayoutManager);

        // The adapter starts empty and is filled by setCurators, so the count for the label is
        // read only after that call.
        curatorAdapter = new ChannelCuratorAdapter(getActivity(), new ArrayList<>(), user);
        curatorAdapter.setListener(curatorListener);
        mCuratorProfileRV.setAdapter(curatorAdapter);
        curatorAdapter.setCurators(channels.curators);
        mTvCuratorText.setText(String.format(curatorStaticString, curatorAdapter.getItemCount()));
        mTvCuratorText.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the host activity; onCreate reads all three values once and keeps them in
     * fields.
     */
    public interface PodCastExplorerChannelDetailFragmentListener {

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();
    }

    /**
     * Callbacks for the podcast list items.
     */
    private PodCastExplorerBottomPodCastListAdapter.PodCastExplorerBottomPodCastListListener podCastListListener =
            new PodCastExplorerBottomPodCastListAdapter
                    .PodCastExplorerBottomPodCastListListener() {
                // Opens the card with a session check and tags the source as
                // "podcast_explorer_screen".
                @Override
                public void onCardClicked(Card card) {
                    CardNavigator.openCardWithSessionCheck(
                            context,
                            card,
                            "podcast_explorer_screen",
                            user,
                            null,
                            sessionManager);

                }

                @Override
                public List<Media> getMediaList() {
                    return buildMediaList();
                }

                @Override
                public void onAuthorClicked(View view, User author, String sourceId) {
                    // Builds a profile click listener for the author and fires it at once with the
                    // tapped view.
                    createUserClickListener(context, sessionManager, author, sourceId).onClick(view);
                }

                @Override
                public void onMoreClicked(Card card) {
                }

            };

    /**
     * Callbacks for the media bottom sheet listener.
     */
    private MediaBottomSheetFragment.MediaBottomSheetFragmentListener mediaFragmentListener =
            new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                // Guarded because the behavior exists only when setupBottomSheet found the media
                // fragment.
                private void expandSheet() {
                    if (null != bottomSheetBehavior) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onMediaReset() {

                    // Acts only when the sheet is hidden: it is shown and then expanded after a 10
                    // ms delay; if it is already visible, its current position is left alone.
                    if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                        mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);

                        // expand once the sheet has been laid out
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                expandSheet();
                            }
                        }, 10);

                    }
                }

                @Override
                public User getUser() {
                    return user;
                }

                @Override
                public void onMediaLoaded() {

                    // Unlike onMediaReset, a newly loaded media only reveals the sheet and does
                    // not expand it.
                    if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                        mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onSlide2(float slideOffset) {
                }

                @Override
                public SessionManagerService getSessionManager() {
                    return sessionManager;
                }

                @Override
                public void onClose() {
                    // Hiding the sheet here means the next onMediaReset will show and expand it
                    // again.
                    mLayoutMediaBottomSheet.setVisibility(View.GONE);
                }
            };

    /**
     * EXPANDED is app bar offset 0, COLLAPSED is offset at or past the full scroll range, and IDLE
     * is anything in between.
     */
    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Injects the dependencies, attaches the presenter and fetches the channel.
     */

    private void injectDependencies() {

        // With no component, nothing is injected, the presenter stays null and the channel is
        // never fetched.
        PodCastExplorerChannelDetailComponent component = getComponent(PodCastExplorerChannelDetailComponent.class);

        if (component != null) {
            component.inject(this);
            // The view is attached before fetchChannel so the presenter's reply can reach
            // showChannel.
            mPodCastExplorerChannelDetailPresenter.setView(this);
            fetchChannel();
        }
    }

    /**
     * Reloads the channel when online, otherwise shows the no connection snack bar.
     */
    private void refreshData() {

        // Without connectivity the pull gesture is ended at once so the spinner does not keep
        // turning.
        if (!SystemUtil.hasInternetConnection(context)) {
            showNoConnectionSnackBar();
            mSwipeRefreshView.setRefreshing(false);
        } else {
            reloadChannel();
        }
    }

    /**
     * Clears the podcast list and fetches the channel again, or stops the refresh indicator when nothing is loaded.
     */
    private void reloadChannel() {

        // No channel or no adapter means there is nothing to reload, so only the refresh indicator
        // is stopped.
        if (null == channel ||
                null == podCastListAdapter) {

            if (mSwipeRefreshView != null) {

                if (mSwipeRefreshView.isRefreshing()) {
                    mSwipeRefreshView.setRefreshing(false);
                }
            }
            return;

        }

        // The list is cleared before fetching because showCards appends, and reloading without
        // this would duplicate rows.
        // A reload needs a positive channel id, a known user and connectivity. Otherwise the list
        // is kept and the refresh indicator stops.
        if (null != channel
                && channel.id > 0
                && null != user
                && SystemUtil.hasInternetConnection(context)) {
            podCastListAdapter.clearCards();
            fetchChannel();
        } else if (mSwipeRefreshView != null) {
            mSwipeRefreshView.setRefreshing(false);
        }
    }

    /**
     * Attaches the bottom sheet behavior and the listeners to the media bottom sheet fragment, if present.
     */
    private void setupBottomSheet() {

        try {

            // The media sheet is a child fragment placed in the layout, looked up by id after the
            // view is inflated.
            MediaBottomSheetFragment mediaFragmentSheet = (MediaBottomSheetFragment) getChildFragmentManager()
                    .findFragmentById(R.id.fragment_media_bottom_sheet);

            if (null != mediaFragmentSheet) {

                bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet);
                mediaFragmentSheet.setBottomSheetBehavior(bottomSheetBehavior);
                mediaFragmentSheet.attachListener(mediaFragmentListener);
                mediaFragmentSheet.setExpandCollapseListener(new MediaBottomSheetFragment.
                        MediaBottomSheetExpandAndCollapsedListener() {
                    @Override
                    public void onExpanded() {

                        // While the sheet is expanded, pull-to-refresh is disabled so drags on the
                        // sheet cannot start a reload.
                        sheetExpanded = true;


                        if (mSwipeRefreshView != null) {
                            mSwipeRefreshView.setEnabled(false);
                        }
                    }

                    @Override
                    public void onCollapsed() {


                        sheetExpanded = false;
                        if (mSwipeRefreshView != null) {
                            // After collapse, refresh comes back only if the app bar is fully
                            // expanded, matching applyToolbarState.
                            mSwipeRefreshView.setEnabled(state == State.EXPANDED);
                        }
                    }

                    @Override
                    public void onDragging() {

                    }
                });
            }


        } catch (Exception e) {
            // Any failure while wiring the sheet is swallowed and only logged, and only once
            // settings have loaded; the screen then works without the sheet.
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("Exception inside setupBottomSheet of InsightsActivity : " + e.getMessage());
            }
        }
    }

    /**
     * Called from onCreateView with the channel from the arguments, before the presenter exists,
     * so the header first shows that copy.
     */
    private void setupPodCastList(Channel channel) {

        bindChannelHeader(channel);
        mRvPodCastList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // Change animations are turned off so rows redrawn by updateCard when playback state
        // changes do not run the change animation.
        if (mRvPodCastList.getItemAnimator() != null) {
            ((SimpleItemAnimator) mRvPodCastList.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // The adapter starts empty; rows arrive only through showCards appending.
        podCastListAdapter = new PodCastExplorerBottomPodCastListAdapter(
                context,
                new ArrayList<>(),
                brandColor,
                organization,
                user);
        podCastListAdapter.setListener(podCastListListener);
        mRvPodCastList.setAdapter(podCastListAdapter);
        // 16 dp of top padding, converted to pixels; with clipping off, rows scroll through the
        // padded area instead of being cut at it.
        mRvPodCastList.setPadding(0, (int) SystemUtil.dpToPx(context, 16.0F), 0, 0);
        mRvPodCastList.setClipToPadding(false);
        mCtlCarouselLabelCountContainer.setVisibility(View.GONE);
        setupBottomSheet();
    }

    /**
     * Returns null for a null or empty input; otherwise a list of the non-null cards whose
     * templateType is "audio" in any letter case, each passed through resolveCardUrls. Example:
     * [video, audio, null, AUDIO] gives two cards, and a list with no audio cards gives an empty
     * list rather than null.
     */
    private List<Card> filterAudioCards(List<Card> cards) {

        List<Card> filteredCards = null;

        if (null != cards &&
                cards.size() > 0) {

            filteredCards = new ArrayList<>();

            for (Card displayCard : cards) {

                if (null != displayCard) {

                    if ("audio".equalsIgnoreCase(displayCard.templateType)) {

                        Card card = PresentationUtility.resolveCardUrls(context, displayCard, user);
                        filteredCards.add(card);
                    }
                }
            }
        }
        return filteredCards;
    }

    /**
     * Turns the stored cards into player Media: null when cards is null or empty, otherwise one
     * entry per audio card that has at least one filestack file. Example: three audio cards where
     * one has an empty filestack give two Media.
     */
    private List<Media> buildMediaList() {

        List<Media> midCards = null;

        if (null != cards &&
                cards.size() > 0) {

            midCards = new ArrayList<>();

            for (Card card : cards) {

                if (null != card) {

                    if ("audio".equalsIgnoreCase(card.templateType)) {

                        if (null != card.filestack &&
                                card.filestack.size() > 0) {

                            Media media = new Media();
                            media.setId(card.id);
                            // The title is used when it is non-blank, otherwise the card message
                            // becomes the track name.
                            media.setName(
                                    PresentationUtility.isNonBlank(card.title) ? card.title : card.message
                            );
                            media.setImage(
                                    ImageUtil.getCardProfileImageUrl(card)
                            );
                            media.setUrlType(Media.ONLINE_URL);
                            // Only the first filestack file is played, after its URL is resolved
                            // for this user.
                            String url = card.filestack.get(0).url;
                            url = PresentationUtility.resolveFilestackUrl(context, url, false, user);
                            media.setUrl(url);
                            media.setType(Media.AUDIO_TYPE);

                            // The artist is attached only when the card has an author; otherwise
                            // the Media has none.
                            if (null != card.author) {

                                Artist artist = new Artist();
                                artist.setName(card.author.name);
                                artist.setId(card.author.id);
                                artist.setThumbnailUrl(ImageUtil.getUserAvatarUrl(card.author));
                                media.setArtist(artist);
                            }

                            midCards.add(media);
                        }
                    }
                }
            }
        }
        return midCards;
    }

    /**
     * Does nothing for a null channel; otherwise fills curators, both titles, description and
     * images.
     */
    private void bindChannelHeader(Channel channel) {

        if (null != channel) {

            bindCurators(channel);
            // The toolbar title is set with contrast against the organization header; organization
            // id 0 is used when there is no user.
            ActionBarUtil.setTextWithContrast(context, mProfileBarTitle, channel.label, user != null ? user.organizationId : 0);
            mTvChannelTitle.setText(channel.label);
            mFollowBtn.setVisibility(View.VISIBLE);

            // A blank description hides the description view instead of leaving an empty gap.
            if (PresentationUtility.isNonBlank(channel.description)) {

                mChannelDescription.setVisibility(View.VISIBLE);
                mChannelDescription.setText(channel.description);

            } else {
                mChannelDescription.setVisibility(View.GONE);
            }

            String url = ImageUtil.getChannelProfileImageUrl(channel);

            // The channel image goes into the profile icon, and a blurred version of it goes into
            // the header thumbnail.
            ImageUtil
                    .getInstance()
                    .loadImageWithBlurAndPlaceholder(
                            getActivity(),
                            url,
                            mProfileIcon,
                            false,
                            mChannelBlurImageThumbnail,
                            true,
                            user);

        }
    }

    private void showShimmer() {
        mShimmerFrameLayout.startShimmerAnimation();
    }

    /**
     * Besides stopping the animation, clears the backgrounds of the header views so they stop
     * showing the loading look.
     */
    private void hideShimmer() {
        mShimmerFrameLayout.stopShimmerAnimation();
        ViewCompat.setBackground(mProfileIconContainer, null);
        ViewCompat.setBackground(mProfileBarTitle, null);
        ViewCompat.setBackground(mProfileIcon, null);
        ViewCompat.setBackground(mTvChannelTitle, null);
        ViewCompat.setBackground(mChannelDescription, null);
        ViewCompat.setBackground(mCtlCarouselLabelCountContainer, null);
        ViewCompat.setBackground(mClCuratorContainer, null);
    }

    /**
     * Wraps the tapped author and the current user into a profile click listener.
     */
    private UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManager,
                                                        User author, String sourceId) {
        return new UserOnClickListener(context, sessionManager, author, user, null);
    }

    /**
     * A null channel is ignored and the shimmer keeps running; otherwise the server copy replaces
     * the argument copy before the follow button is styled and the cards are requested.
     */
    @Override
    public void showChannel(Channel channel) {
        if (null != channel) {
            hideShimmer();
            this.channel = channel;
            updateFollowButton();
            loadPodCasts();
        }
    }

    /**
     * Ignored if cards is null or the list was never set up; otherwise only audio cards are kept,
     * stored for the player and the event handler, and appended to the list.
     */
    @Override
    public void showCards(List<Card> cards) {
        if (null != cards
                && null != podCastListAdapter) {
            cards = filterAudioCards(cards);
            this.cards = cards;
            podCastListAdapter.appendCards(cards);
        }
    }

    /**
     * Dereferences channel without a check, so callers must have a channel; showChannel and
     * toggleFollow both ensure that.
     */
    public void updateFollowButton() {

        if (null != mFollowBtn) {

            // A fresh background is loaded each time and cast to GradientDrawable, so the drawable
            // resource must be a shape.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
            mFollowBtn.setBackground(drawable);
            GradientDrawable shape = (GradientDrawable) mFollowBtn.getBackground();

            // Three looks: not followable gives a disabled gray outline with the coming-soon text;
            // followed gives a transparent fill with a 2 px gray stroke and black text; not yet
            // followed gives a brand color fill with white text.
            if (channel.allowFollow) {

                mFollowBtn.setEnabled(true);

                if (channel.following) {
                    shape.setColor(Color.TRANSPARENT);
                    shape.setStroke(2, mGrayColor);
                    mFollowBtn.setTextColor(mBlackColor);
                    mFollowBtn.setText(mFollowingButtonText);
                } else {
                    shape.setColor(brandColor);
                    shape.setStroke(1, brandColor);
                    mFollowBtn.setTextColor(mWhiteColor);
                    mFollowBtn.setText(mFollowButtonText);
                }
            } else {
                shape.setColor(Color.TRANSPARENT);
                shape.setStroke(2, mGrayColor);
                mFollowBtn.setTextColor(mGrayColor);
                mFollowBtn.setText(mComingSoonStr);
                mFollowBtn.setEnabled(false);
            }
        }
        resetViews();
    }

    /**
     * Follows or unfollows the shown channel, as the explorer's Follow does; the button turns once
     * the server accepts.
     */
    private void toggleFollow() {
        // Nothing happens without a channel or before injection.
        if (null == channel || null == mPodCastExplorerChannelDetailPresenter) {
            return;
        }
        // Requests the opposite of the current follow state; uid 0 is sent when there is no user.
        mPodCastExplorerChannelDetailPresenter.followUnfollowChannel(channel.id, (user != null ? user.uid : 0), !channel.following,
                new ApiRequestCallback() {
                    @Override
                    public void onSuccess(boolean isPositiveAction, ResponseResult responseResult) {
                        // The follow flag is taken from the callback's action flag, and the button
                        // is restyled only on success; on error the button keeps its old look.
                        channel.following = isPositiveAction;
                        updateFollowButton();
                    }

                    @Override
                    public void onError(boolean isPositiveAction, Throwable e) {
                    }
                });
    }

    /**
     * Stops the refresh spinner first, because this is reached from showChannel after a
     * pull-to-refresh reload.
     */
    public void loadPodCasts() {

        if (null != mSwipeRefreshView &&
                mSwipeRefreshView.isRefreshing()) {
            mSwipeRefreshView.setRefreshing(false);
        }

        if (null != mPodCastExplorerChannelDetailPresenter
                && null != channel) {

            // An empty list of extra channel ids is passed, so only this channel's cards are
            // requested.
            ArrayList<String> channelIds = new ArrayList<String>();

            // The cards come back to showCards; whether multi-language content is requested
            // follows the organization's setting.
            mPodCastExplorerChannelDetailPresenter.loadChannelCards(channel.id,
                    CardTypeUtil.getInteractiveCardTypes(),
                    channelIds,
                    20,
                    0,
                    PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT,
                            user != null ? user.organizationId : 0));
        }
    }

    /**
     * Requests channel info by id; the reply arrives in showChannel, which goes on to load the
     * cards.
     */
    public void fetchChannel() {
        if (null != mPodCastExplorerChannelDetailPresenter
                && null != channel) {
            mPodCastExplorerChannelDetailPresenter.loadChannelInfo(channel.id);
        }
    }

    private void resetViews() {
    }

    /**
     * COLLAPSED shows the small title on a toolbar painted in the header color; EXPANDED with the
     * sheet down hides the title on a transparent toolbar and enables refresh; every other case,
     * including expanded with the sheet open, also hides the title but keeps refresh off. Example:
     * the sheet is open and the app bar returns to offset 0, so the last branch applies and
     * refresh stays disabled.
     */
    public void applyToolbarState(State currentState) {

        if (currentState == State.COLLAPSED) {
            mSwipeRefreshView.setEnabled(false);
            mProfileBarTitle.setVisibility(View.VISIBLE);
            mToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.
                    getOrgHeaderColorPref(context, user != null ? user.organizationId : 0)));

        } else if (currentState == State.EXPANDED && !sheetExpanded) {
            mSwipeRefreshView.setEnabled(true);
            mProfileBarTitle.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mSwipeRefreshView.setEnabled(false);
            mProfileBarTitle.setVisibility(View.GONE);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs after onCreateView, so the channel from the arguments is already set when
        // fetchChannel runs.
        injectDependencies();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        // Only this host activity is treated as the listener; other hosts leave user, session
        // manager and organization null, and organization id 0 is used.
        if (context instanceof PodCastExplorerChannelDetailActivity) {
            listener = (PodCastExplorerChannelDetailFragmentListener) context;
        }
        if (null != listener) {
            user = listener.getUser();
            sessionManager = listener.getSessionManager();
            organization = listener.getOrganization();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before anything touches the bound fields below.
        View root = inflater.inflate(R.layout.fragment_channel_card, container, false);
        unbinder = ButterKnife.bind(this, root);

        Bundle bundle = this.getArguments();

        if (bundle != null) {
            channel = (Channel) bundle.getSerializable("Channels");
        }

        // The brand color must be read before setupPodCastList, which passes it to the adapter.
        brandColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, user != null ? user.organizationId : 0));

        ActionBarUtil.setupBackToolbar(getActivity(), mToolbar, null, true,
                true, null, user != null ? user.organizationId : 0);

        // Assumes the host is an AppCompatActivity; the overlay back icon is the starting arrow,
        // and onOffsetChanged swaps it later.
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (null != actionBar) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_overlay_back);
        }

        // A single space keeps the collapsing layout from drawing its own title; the channel name
        // is shown through the bound title views instead.
        mCollapsingToolbarLayout.setTitle(" ");
        mCollapsingToolbarLayout.setBackgroundColor(Color.parseColor(PresentationUtility.getOrgHeaderColorPref(context, user != null ? user.organizationId : 0)));
        mAppBarLayout.addOnOffsetChangedListener(this);
        mSwipeRefreshView.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context,
                user != null ? user.organizationId : 0)));
        mSwipeRefreshView.setOnRefreshListener(() -> refreshData());
        mFollowBtn.setOnClickListener(v -> toggleFollow());
        // The shimmer starts before the list is built and stops once showChannel receives data.
        showShimmer();
        setupPodCastList(channel);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering here pairs with registering in onStart, so events stop once the views are
        // unbound.
        if (mEventBus != null &&
                mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
        // Releases the presenter's subscriptions so no reply reaches the unbound views.
        if (null != mPodCastExplorerChannelDetailPresenter) {
            mPodCastExplorerChannelDetailPresenter.unsubscribe();
        }
    }

    /**
     * Callback for the MediaCardEvent, which updates the playing state of each card.
     *
     * @param event - MediaCardEvent
     */
    public void onEventMainThread(MediaCardEvent event) {

        // Called by EventBus on the main thread. A card whose id matches mediaId takes the event's
        // media state, and a different card whose id matches cardId is marked ENDED; both rows are
        // then redrawn. Example: mediaId "b" and cardId "a" make card b take the new state and
        // card a become ENDED. If several cards match, the last match wins.
        if (null != event) {

            try {
                if (null != cards) {

                    int cardIndex = -1;
                    int mediaCardIndex = -1;
                    Card mediaCard = null;
                    Card playingCard = null;

                    for (Card card : cards) {
                        if (null != card) {

                            if (null != event.mediaId &&
                                    event.mediaId.equalsIgnoreCase(card.id)) {

                                card.mediaState = event.mediaState;
                                cardIndex = cards.indexOf(card);
                                mediaCard = card;
                                // Skipping the cardId check means a card matching both ids keeps
                                // the event's state and is not marked ENDED.
                                continue;
                            }
                            if (null != event.cardId &&
                                    event.cardId.equalsIgnoreCase(card.id)) {

                                card.mediaState = Media.MediaState.ENDED;
                                mediaCardIndex = cards.lastIndexOf(card);
                                playingCard = card;
                            }
                        }
                    }

                    if (null != podCastListAdapter) {

                        if (cardIndex > -1) {
                            podCastListAdapter.updateCard(cardIndex, mediaCard);
                        }
                        if (mediaCardIndex > -1) {
                            podCastListAdapter.updateCard(mediaCardIndex, playingCard);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while updating rows is only logged, and only once settings have
                // loaded.
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.w("Exception inside PodCastExplorerFragment in onEventMainThread() of MediaCardEvent : " + e.getMessage());
                }
            }
        }
    }

    /**
     * Maps the offset to a state and restyles only on a change. Example: with a total scroll range
     * of 300, offset 0 is EXPANDED, -150 is IDLE and -300 is COLLAPSED.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {

            if (state != State.EXPANDED) {
                applyToolbarState(State.EXPANDED);
            }
            state = State.EXPANDED;

        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

            if (state != State.COLLAPSED) {
                if (null != actionBar) {

                    // When collapsed, the back arrow is swapped for one tinted to contrast with
                    // the header color.
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.back_arrow);
                    actionBar.setHomeAsUpIndicator(ActionBarUtil.tintDrawable(drawable,
                            ActionBarUtil.resolveIconColor(context, null, user != null ? user.organizationId : 0)));
                }
                applyToolbarState(State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {

            if (state != State.IDLE) {

                if (null != actionBar) {
                    // Between the two ends, the overlay back icon set in onCreateView is restored.
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_overlay_back);
                }
                applyToolbarState(State.IDLE);
            }
            state = State.IDLE;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check prevents a second registration when the fragment is started again.
        if (null != mEventBus &&
                !mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    public void showNoConnectionSnackBar() {
        // The snack bar is anchored to the coordinator layout and styled for the user's
        // organization, or organization 0 without a user.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }
}
