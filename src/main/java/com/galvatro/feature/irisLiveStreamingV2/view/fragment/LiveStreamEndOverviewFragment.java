/*
 * Shows the summary screen after a live stream ends, in either a broadcaster layout or a viewer
 * layout chosen by the screen type string. onCreateView inflates and binds the layout, then reads
 * stream id, time, comment count, joined users and screen type from the hosting activity.
 * onActivityCreated injects the two presenters, registers this fragment as their end-screen view
 * and requests the card for the stream id. showCard keeps the card, broadcasts it on the EventBus
 * and asks the follow presenter to load the author. showUser and showMessage then redraw the
 * screen through updateViews. Follow toggles update the button at once and roll back if the
 * request fails.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PubNubMessage;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.channelCard.view.ChannelChipView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamEndOverviewActivity;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.view.adapter.PublishVideoStreamingWatchingUsersAdapter;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.feature.videoplayer.view.EndScreenOverviewView;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Acts as the end-screen view for both presenters. Its card, stream data and bound views are
 * shared by the redraw, dialog and follow paths, so the views must be bound before any presenter
 * callback reaches updateViews.
 */
public class LiveStreamEndOverviewFragment extends LoadDataFragment implements EndScreenOverviewView{

    /**
     * User viewing the screen; may be null. Its uid becomes 0 in the card request and its
     * organizationId becomes 0 in onCreateView when it is absent.
     */
    private User currentUser;
    private Unbinder unbinder;
    private Context context;
    private int organizationId;
    private String streamId;
    /**
     * Preformatted duration text from the host; when null, the time button of the active layout is
     * hidden.
     */
    private String totalTime;
    /**
     * Compared case-insensitively against the broadcaster and viewer screen names in updateViews;
     * any other value leaves both layouts as inflated.
     */
    private String screenType;
    private String totalComments;
    private List<User> joinedUsers;
    /**
     * Text form of joinedUsers.size(), recomputed at the start of every updateViews call.
     */
    private String joinedUserCount;
    /**
     * Card returned by the presenter for streamId; stays null until showCard gets a non-null card,
     * and updateViews guards every card field on that.
     */
    private Card card;


    @BindView(R.id.message_view)
    public AppCompatTextView mMessageView;
    @BindView(R.id.title_view)
    public AppCompatTextView mTitleView;
    @BindView(R.id.viewer_count_view)
    public AppCompatTextView mViewerCountView;
    @BindView(R.id.live_stream_total_like_button)
    public AppCompatButton mLiveStreamTotalLikeButton;
    @BindView(R.id.live_stream_total_time_button)
    public AppCompatButton mLiveStreamTotalTimeButton;
    @BindView(R.id.live_stream_total_comment_button)
    public AppCompatButton mLiveStreamTotalCommentButton;
    @BindView(R.id.live_stream_total_user_button)
    public AppCompatButton mLiveStreamTotalUserButton;
    @BindView(R.id.continue_button)
    public AppCompatButton mContinueButton;
    @BindView(R.id.joined_user_rv)
    public RecyclerView mJoinedUserRv;
    @BindView(R.id.braodcaster_end_layout)
    public RelativeLayout mBraodCasterEndLayout;
    @BindView(R.id.viewer_end_layout)
    public LinearLayout mViewerEndLayout;
    @BindView(R.id.end_stream_title)
    public AppCompatTextView mEndStreamTitleView;
    @BindView(R.id.end_stream_message)
    public AppCompatTextView mEndStreamMessageDescriptionView;
    @BindView(R.id.share_text_view)
    public AppCompatTextView mShareTextView;
    @BindView(R.id.viewer_live_stream_total_like_button)
    public AppCompatButton mViewerLiveStreamTotalLikeButton;
    @BindView(R.id.viewer_live_stream_total_time_button)
    public AppCompatButton mViewerLiveStreamTotalTimeButton;
    @BindView(R.id.viewer_live_stream_total_comment_button)
    public AppCompatButton mViewerLiveStreamTotalCommentButton;
    @BindView(R.id.viewer_live_stream_total_user_button)
    public AppCompatButton mViewerLiveStreamTotalUserButton;
    @BindView(R.id.broadcaster_profile_icon)
    public AppCompatImageView mBraodCasterIconView;
    @BindView(R.id.broadcaster_live_view)
    public AppCompatTextView mBraodCasterLiveView;
    @BindView(R.id.braodcaster_name_view)
    public AppCompatTextView mBroadCasterNameView;
    @BindView(R.id.braodcaster_followers_count_view)
    public AppCompatTextView mBroadCasterFollowerCountView;
    @BindView(R.id.broadcaster_followers_view)
    public AppCompatTextView mBraodCasterFollowersView;
    @BindView(R.id.follow_unfollow_button)
    public AppCompatButton mBraodCasterFollowUnfollowButton;
    @BindView(R.id.stream_title)
    public AppCompatTextView mBottomStreamTitle;
    @BindView(R.id.braodcaster_live_icon)
    public AppCompatImageView mBraodCasterLiveIconView;
    @BindString(R.string.following_button_text)
    public String mFollowingButtonText;
    @BindString(R.string.publishvideostream_label_now_watching)
    public String mViewerText;
    @BindString(R.string.profile_screen_followers)
    public String mFollowersText;
    @BindString(R.string.streaming_status_live)
    public String mLiveLabel;
    @BindString(R.string.follow_button_text)
    public String mFollowButtonText;
    @BindColor(R.color.black)
    public int mBlackColor;
    @BindColor(R.color.white)
    public int mWhiteColor;
    @BindString(R.string.share_text)
    public String mShareText;
    @BindString(R.string.live_stream_end_overview_message)
    public String mLiveStreamEndOverViewMessageText;
    @BindString(R.string.live_stream_end_message_title)
    public String mLiveStreamEndMessageTitleText;
    @BindString(R.string.live_stream_end_message_description)
    public String mLiveStreamMessageDescriptionText;
    @BindString(R.string.stream_share_message_cantshare)
    public String mStreamShareMessageCantshare;
    @BindString(R.string.app_name)
    public String mAppName;
    @BindString(R.string.continue_button_text)
    public String mContinueButtonText;
    @BindString(R.string.something_went_wrong)
    public String mSomethingWrong;
    @BindString(R.string.exception_message_no_connection)
    public String mNoInternetMessage;

    @BindView(R.id.info_layout) public LinearLayout mInfoLayout;
    @BindView(R.id.viewer_info_layout) public LinearLayout mViewerInfoLayout;

    @BindView(R.id.channel_list_container) public ConstraintLayout mChannelListContainer;
    @BindString(R.string.screen_label_channel) public String mChannelLabel;
    @BindView(R.id.channel_label_view) public AppCompatTextView mChannelLabelView;
    @BindView(R.id.channel_layout) public LinearLayout mChannelLayout;

    @BindView(R.id.group_list_container) public ConstraintLayout mGroupListContainer;

    @BindString(R.string.screen_label_group) public String mGroupLabel;
    @BindView(R.id.group_label_view) public AppCompatTextView mGroupLabelView;
    @BindView(R.id.group_layout) public LinearLayout mGroupLayout;

    @Inject
    public LiveStreamingPlayerPresenter mLiveStreamingPlayerPresenter;

    @Inject
    public FollowUnfollowUserPresenter mFollowUnfollowUserPresenter;

    /**
     * Host activity cast to the listener interface in readListener; supplies the stream values
     * once per view creation.
     */
    private LiveStreamEndOverviewFragmentListener listener;

    /**
     * Latest follow or unfollow request; starts empty so it can be added to the composite before
     * any request exists.
     */
    private Subscription followSubscription = Subscriptions.empty();
    /**
     * Holds follow requests so that onDestroyView can clear them and stop their callbacks from
     * touching unbound buttons.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Created by setupJoinedUsersList only in the broadcaster layout; updateFollowButton skips the
     * list update while it is null.
     */
    private PublishVideoStreamingWatchingUsersAdapter watchingUsersAdapter;

    /**
     * Same object as context, cast in onCreateView; the close and continue buttons finish it.
     */
    public LiveStreamEndOverviewActivity activity;

    /**
     * Shared by the joined-users list and by this fragment's own follow buttons, so both paths
     * route follow requests through the same presenter calls.
     */
    private PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener watchingUsersListener =
            new PublishVideoStreamingWatchingUsersAdapter.PublishVideoStreamingWatchingUsersAdapterListener() {

                @Override
                public void onUserClick(User user) {
                    showUserPreviewDialog(user);
                }

                @Override
                public void onLoginRequired() {
                    // Despite the callback name, the user sees the no-connection message;
                    // toggleFollow calls this when the device is offline.
                    showErrorMessage(mNoInternetMessage);
                    if (EdDataConstant.hasLoadedSettings)
                        Timber.e("There is no internet connection");
                }

                @Override
                public Single<ResponseResult> followUser(int target, int userId, String openSource, boolean follow) {
                    // Picks the presenter call from the desired new state: true follows the
                    // target, false unfollows it. The returned Single is not yet subscribed.
                    if (follow)
                        return mFollowUnfollowUserPresenter.followUser(target, userId, openSource);
                    else
                        return mFollowUnfollowUserPresenter.unFollowUser(target, userId, openSource);
                }
            };

    @OnClick(R.id.stream_close_button)
    public void clickStreamCloseButton() {
        // The close button in the layout behaves exactly like the continue button.
        continueButtonClicked();
    }

    @OnClick(R.id.continue_button)
    public void continueButtonClicked() {
        // activity is only set once onCreateView has run; before that a click does nothing.
        if(activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showMessage(String message) {
        showErrorMessage(message);
        // Redraws with whatever is already held, so an error still leaves the counts from the host
        // visible.
        updateViews();
    }

    /**
     * Both the user and a loaded card are needed. Otherwise the call is ignored and the screen is
     * not redrawn.
     */
    // EndScreenOverviewView members no presenter calls on this screen (unused, like the other
    // empty view overrides in this package).
    @Override
    public void setCommentCount(int commentCount) {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void hideContent() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void showUser(User user) {
        if(user != null && card != null) {
            // The author replaces the one that came with the card, so the broadcaster name,
            // follower count and follow state drawn next come from this user.
            card.author = user;
            updateViews();
        }
    }

    /**
     * Builds a separate fragment holding the given values. onCreateView later overwrites streamId,
     * totalTime, screenType, totalComments and joinedUsers with values from the host activity,
     * while currentUser is kept.
     */
    public LiveStreamEndOverviewFragment newInstance(String streamId,String totalTime, String screenType,
                                                     String totalComments, List<User> joinedUsers,
                                                     User currentUser) {
        LiveStreamEndOverviewFragment fragment = new LiveStreamEndOverviewFragment();
        fragment.streamId = streamId;
        fragment.totalTime = totalTime;
        fragment.screenType = screenType;
        fragment.totalComments = totalComments;
        fragment.joinedUsers = joinedUsers;
        fragment.currentUser = currentUser;
        return fragment;
    }

    @Override
    public void showCard(Card card) {
        // Loading is hidden before the null check, so a failed load shows the error without a
        // spinner left running.
        hideLoading();
        if(card != null) {
            this.card = card;
            // Other screens holding this card receive an UPDATE_ALL event with the fresh copy.
            postCardUpdateEvent();
            // The screen is not redrawn here; the redraw waits for showUser or showMessage once
            // the author is loaded.
            mFollowUnfollowUserPresenter.loadUserInfo(this.card.author, true);
        } else {
            showErrorMessage(mSomethingWrong);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to happen here and not in onCreateView, since both presenters are first
        // used on the next lines.
        VideoPlayerComponent component = getComponent(VideoPlayerComponent.class);
        component.injectLiveStreamEndOverviewFragment(this);
        // Both presenters report back to this fragment, so results from either one end up in
        // showCard, showUser or showMessage.
        mLiveStreamingPlayerPresenter.setEndScreenView(this);
        mFollowUnfollowUserPresenter.setEndScreenView(this);
        // streamId comes from readListener in onCreateView, which runs before this method; without
        // an id nothing is requested and the spinner is never shown.
        if(this.streamId != null) {
            showLoading();
            mLiveStreamingPlayerPresenter.loadCardDetails(this.streamId, this.currentUser != null ? this.currentUser.uid : 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // organizationId feeds the follow-button tint and the group chips; with no current user it
        // falls back to 0.
        organizationId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(organizationId);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.end_stream_overview_fragment_v2, container, false);
        // The cast requires the host to be a LiveStreamEndOverviewActivity; readListener then also
        // casts it to the listener interface.
        activity = (LiveStreamEndOverviewActivity) context;
        unbinder = ButterKnife.bind(this, rootView);
        // Must run after binding and before onActivityCreated, because the card request there
        // needs the stream id read here.
        readListener();
        return rootView;
    }

    /**
     * Releases both presenters, the tracked subscriptions and the view bindings when the view goes
     * away. This keeps late results from reaching views that no longer exist. Each step is skipped
     * when its object is null. The presenters are shared by the activity's copies, so a copy
     * removed by a replace leaves them to the copy that replaced it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mLiveStreamingPlayerPresenter != null && !isRemoving()) {
            mLiveStreamingPlayerPresenter.destroy();
        }
        if(mFollowUnfollowUserPresenter != null && !isRemoving()) {
            mFollowUnfollowUserPresenter.destroy();
        }
        if(subscriptions != null) {
            subscriptions.clear();
        }
        if(unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.share_text_view)
    public void shareLayout() {
        // The helper decides if the card can be shared and returns null otherwise; card may still
        // be null here if the load has not finished.
        String link = PresentationUtility.verifyShareUrlLink(context, card, currentUser, false);
        if (link != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, link);
            // The chooser title is the share label, and the link goes out as plain text so any
            // text-accepting app can receive it.
            context.startActivity(Intent.createChooser(share, mShareText));

        } else {
            // An info message rather than an error, since a stream that cannot be shared is an
            // expected case.
            showInfoMessage(mStreamShareMessageCantshare);
            if (EdDataConstant.hasLoadedSettings)
                Timber.d("This stream cannot be shared");
        }
    }

    /**
     * Implemented by the host activity; each getter is read once per onCreateView into this
     * fragment's fields.
     */
    public interface LiveStreamEndOverviewFragmentListener {
        String getStreamId();
        String getTotalTime();
        List<User> getJoinedUsers();
        String getTotalComments();
        String getScreenType();
    }

    /**
     * Adds the latest follow request to the composite rather than cancelling it, so the request
     * keeps running until onDestroyView clears the composite.
     */
    private void unsubscribeFollow() {
        if(subscriptions != null && followSubscription != null) {
            subscriptions.add(followSubscription);
        }
    }

    /**
     * Called on every broadcaster redraw, so the layout manager and adapter are built anew each
     * time and the list is reset from joinedUsers.
     */
    private void setupJoinedUsersList() {
        mJoinedUserRv.setVisibility(View.VISIBLE);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mJoinedUserRv.setLayoutManager(linearLayoutManager);
        // The screen-name string is passed to the adapter so the adapter can tag the context of
        // its actions.
        watchingUsersAdapter = new PublishVideoStreamingWatchingUsersAdapter(context, "live_stream_end_overview_screen",
                mJoinedUserRv, this.currentUser);
        watchingUsersAdapter.setListener(watchingUsersListener);
        mJoinedUserRv.setAdapter(watchingUsersAdapter);
        watchingUsersAdapter.setUsers(this.joinedUsers);
    }

    /**
     * Draws the follow state of user onto followButton. The joined-users list is refreshed only
     * for taps from the preview dialog, not for the broadcaster button.
     */
    private void updateFollowButton(User user, AppCompatButton followButton, boolean isFromBroadcasterProfile) {
        try {
            if(user.following){
                followButton.setText(mFollowingButtonText);
                // Following: the following background with black text. Not following: the follow
                // background tinted with the organization primary colour and white text.
                followButton.setBackgroundDrawable(ContextCompat.getDrawable(context,
                        R.drawable.live_stream_following_button_background));
                followButton.setTextColor(mBlackColor);
            }else{
                followButton.setText(mFollowButtonText);
                Drawable followButtonBg = ContextCompat.getDrawable(context,
                        R.drawable.live_stream_follow_button_background);
                // Color.parseColor throws IllegalArgumentException if the stored colour string is
                // not a valid colour; only NullPointerException is caught below.
                followButtonBg.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorPref(context, organizationId)),
                        PorterDuff.Mode.SRC_IN);
                followButton.setBackgroundDrawable(followButtonBg);
                followButton.setTextColor(mWhiteColor);
            }
            // Keeps the row for this user in the joined list in step with the new follow state.
            if(watchingUsersAdapter != null)
                if(!isFromBroadcasterProfile)
                    watchingUsersAdapter.updateUser(user, true);
        } catch (NullPointerException e) {
            if (EdDataConstant.hasLoadedSettings)
                Timber.e("Exception caught when trying to set follow/unfollow image resource " + e.getMessage());
        }
    }

    /**
     * Builds a User from a PubNub message only when uid, first name, last name and picture are all
     * present; otherwise an empty User comes back. Handle is optional.
     */
    private User createUserFromMessage(PubNubMessage message) {
        User userObject = new User();
        if(message != null && message.uid != null && message.fn != null && message.ln != null && message.p != null) {
            String userProfileUrl = message.p;
            if(message.h != null)
                userObject.handle = message.h;
            // uid arrives as text and is parsed here; a non-numeric uid throws
            // NumberFormatException.
            userObject.id = Integer.valueOf(message.uid);
            userObject.firstName = message.fn;
            userObject.lastName = message.ln;
            userObject.picture = userProfileUrl;
        }
        return userObject;
    }

    private void updateViews() {
        if(joinedUsers != null)
            joinedUserCount = String.valueOf(joinedUsers.size());
        // Broadcaster layout: stream totals, the viewer count line and the full joined-users list.
        if("live_stream_braodcaster_end_overview_screen".equalsIgnoreCase(screenType)) {
            mBraodCasterEndLayout.setVisibility(View.VISIBLE);
            mViewerEndLayout.setVisibility(View.GONE);
            mContinueButton.setText(mContinueButtonText);
            mMessageView.setText(String.format(mLiveStreamEndOverViewMessageText, mAppName));
            if(card != null && card.message != null)
                mTitleView.setText(card.message);
            else
                mTitleView.setVisibility(View.GONE);
            // With three joined users this reads "3" followed by a space and the now-watching
            // label.
            String viewerCount = joinedUserCount+" "+mViewerText;
            mViewerCountView.setText(viewerCount);
            if(card != null)
                mLiveStreamTotalLikeButton.setText(String.valueOf(card.votesCount));
            if(totalTime != null)
                mLiveStreamTotalTimeButton.setText(totalTime);
            else
                mLiveStreamTotalTimeButton.setVisibility(View.GONE);
            if(totalComments != null)
                mLiveStreamTotalCommentButton.setText(totalComments);
            mLiveStreamTotalUserButton.setText(joinedUserCount);
            setupJoinedUsersList();
        } else if("live_stream_viewer_end_overview_screen".equalsIgnoreCase(screenType)) {
            mBraodCasterEndLayout.setVisibility(View.GONE);
            mViewerEndLayout.setVisibility(View.VISIBLE);
            mLiveStreamTotalTimeButton.setVisibility(View.GONE);
            mEndStreamTitleView.setText(mLiveStreamEndMessageTitleText);
            mEndStreamMessageDescriptionView.setText(String.format(mLiveStreamMessageDescriptionText, mAppName));
            mShareTextView.setText(mShareText);
            mViewerLiveStreamTotalUserButton.setText(joinedUserCount);
            if(card != null) {
                mViewerLiveStreamTotalLikeButton.setText(String.valueOf(card.votesCount));
            }
            if(totalComments != null)
                mViewerLiveStreamTotalCommentButton.setText(totalComments);
            if(totalTime != null)
                mViewerLiveStreamTotalTimeButton.setText(totalTime);
            else
                mViewerLiveStreamTotalTimeButton.setVisibility(View.GONE);
            // Stream title, chips and broadcaster details are drawn only for cards that carry a
            // video stream.
            if(card != null && card.videoStream != null){
                if(card.message != null)
                    mBottomStreamTitle.setText(card.message);

                if(card.channels != null && card.channels.size() > 0){
                    mChannelListContainer.setVisibility(View.VISIBLE);
                    mChannelLabelView.setText(mChannelLabel);
                    // The chip view fills mChannelLayout from the card's channels; the screen-name
                    // string is passed along with the card and current user.
                    ChannelChipView.getInstance().setChannelChipView(this.getActivity(), card, mChannelLayout, "new_pathway_details_screnn", currentUser);
                }
                else
                    mChannelListContainer.setVisibility(View.GONE);

                if(card.teams != null && card.teams.size() > 0){
                    mGroupListContainer.setVisibility(View.VISIBLE);
                    mGroupLabelView.setText(mGroupLabel);
                    ChannelChipView.getInstance().setGroupChipView(this.getActivity(), card, mGroupLayout,
                            "new_pathway_details_screnn", organizationId, currentUser);
                }
                else
                    this.mGroupListContainer.setVisibility(View.GONE);

                // The author comes from the card, or from showUser when that replaced it.
                if(card.author != null) {
                    String avatarUrl = ImageUtil.getUserAvatarUrl(card.author);
                    ImageUtil.getInstance().loadImage(context, avatarUrl, mBraodCasterIconView, true, this.currentUser);
                    if(card.author.name != null)
                        mBroadCasterNameView.setText(card.author.name);
                    mBroadCasterFollowerCountView.setText(String.valueOf(card.author.followersCount));
                    // The stream has ended, so the live label and icon are hidden.
                    mBraodCasterLiveView.setVisibility(View.GONE);
                    mBraodCasterLiveIconView.setVisibility(View.GONE);
                    mBraodCasterFollowersView.setText(mFollowersText);
                    // This default text stays only when the button is then hidden; otherwise
                    // updateFollowButton redraws it from the author's follow state.
                    mBraodCasterFollowUnfollowButton.setText(mFollowingButtonText);
                    // When canFollowUser returns true the button is hidden; otherwise it is drawn
                    // from the author's state and shown.
                    if (UserPermissionUtil.canFollowUser(this.card.author, this.currentUser)) {
                        mBraodCasterFollowUnfollowButton.setVisibility(View.GONE);
                    } else {
                        updateFollowButton(card.author,mBraodCasterFollowUnfollowButton, true);
                        mBraodCasterFollowUnfollowButton.setVisibility(View.VISIBLE);
                    }
                    // A new listener is set on every redraw, replacing the previous one; it reads
                    // card.author at click time, so a later showUser author is used.
                    mBraodCasterFollowUnfollowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            toggleFollow(card.author, mBraodCasterFollowUnfollowButton, true);
                        }
                    });
                }
            }
        }
    }

    private void readListener() {
        // Casting a null context yields null and skips the reads below.
        listener = (LiveStreamEndOverviewFragmentListener) context;
        if(listener == null) return;
        streamId = listener.getStreamId();
        totalTime = listener.getTotalTime();
        screenType = listener.getScreenType();
        joinedUsers = listener.getJoinedUsers();
        totalComments = listener.getTotalComments();

    }

    /**
     * UPDATE_ALL marks every part of the card as changed for any EventBus subscriber.
     */
    private void postCardUpdateEvent() {
        UpdateCardEvent event = new UpdateCardEvent();
        event.updateState = UpdateCardEvent.CardUpdateState.UPDATE_ALL;
        event.card = this.card;
        EventBus.getDefault().post(event);
    }

    /**
     * Opens a dialog with a joined user's avatar, name, follower count, expertise or handle, bio
     * and follow button. Any exception while building it is logged and no dialog is shown.
     */
    private void showUserPreviewDialog(User user) {
        if(context != null && user != null) {
            try {
                LayoutInflater li = LayoutInflater.from(context);
                View userPreviewView = li.inflate(R.layout.live_stream_user_preview_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                AppCompatImageView profileImageView = (AppCompatImageView) userPreviewView.findViewById(R.id.joined_profile_icon);
                TextView nameView = (AppCompatTextView) userPreviewView.findViewById(R.id.joined_name);
                TextView followersCountView = (AppCompatTextView) userPreviewView.findViewById(R.id.followers_count_view);
                TextView knowledgeView = (AppCompatTextView) userPreviewView.findViewById(R.id.expertise_view);
                TextView followersView = (AppCompatTextView) userPreviewView.findViewById(R.id.followers_view);
                TextView bioView = (AppCompatTextView) userPreviewView.findViewById(R.id.bio_view);
                AppCompatButton followButton = (AppCompatButton)userPreviewView.findViewById(R.id.follow_unfollow_button);
                String avatarUrl = ImageUtil.getUserAvatarUrl(user);
                ImageUtil.getInstance().loadImage(context, avatarUrl, profileImageView,true, currentUser);
                if(user.firstName != null && user.lastName != null)
                    nameView.setText(user.firstName+" "+user.lastName);
                followersCountView.setText(String.valueOf(user.followersCount));
                followersView.setText(mFollowersText);
                String expertiseName = PresentationUtility.joinTopicNames(user.expertSkills);
                // Expertise names take priority; the handle is the fallback, and the line is
                // hidden when neither exists.
                if (expertiseName != null) {
                    knowledgeView.setText(expertiseName);
                } else {
                    if(user.handle != null)
                        knowledgeView.setText(user.handle);
                    else
                        knowledgeView.setVisibility(View.GONE);
                }

                if (user.bio != null) {
                    bioView.setText(user.bio);
                } else {
                    bioView.setVisibility(View.GONE);
                }

                if (UserPermissionUtil.canFollowUser(user, currentUser)) {
                    followButton.setVisibility(View.GONE);
                } else {
                    updateFollowButton(user, followButton, false);
                    followButton.setVisibility(View.VISIBLE);
                }

                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes false so that updateFollowButton also refreshes this user's row
                        // in the joined list.
                        toggleFollow(user, followButton, false);
                    }
                });

                builder.setView(userPreviewView);
                Dialog userPreviewDialog = builder.show();
                // The transparent window background lets the dialog layout's own shape show
                // instead of the default dialog frame.
                if (userPreviewDialog.getWindow() != null)
                    userPreviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                            Color.TRANSPARENT));
            } catch (Exception e) {
                if (EdDataConstant.hasLoadedSettings)
                    Timber.e("Exception Caught in LiveStreamingFragment showDialog method ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Flips the follow state at once, disables the button and sends the request. The button stays
     * disabled until the request finishes either way, which stops repeated taps from sending
     * overlapping requests.
     */
    private void toggleFollow(User user, AppCompatButton followButton, boolean isFromBroadcasterProfile) {
        // Offline taps change nothing; without a current user the tap is silently ignored.
        if (!SystemUtil.hasInternetConnection(context))
            watchingUsersListener.onLoginRequired();
        else if (currentUser != null) {
            // Update the button right away; the request result re-enables it
            user.following = !user.following;
            followButton.setEnabled(false);
            updateFollowButton(user, followButton, isFromBroadcasterProfile);
            // user.following already holds the new state, so true sends a follow and false an
            // unfollow. The network call runs on the io scheduler and its result comes back on the
            // main thread so the button can be touched.
            followSubscription = watchingUsersListener.followUser(user.id, currentUser.uid,
                    "livestream_viewer_screen_type_follow", user.following).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {

                        @Override
                        public void onSuccess(ResponseResult response) {
                            followButton.setEnabled(true);
                            // Tracking gets the state that the server accepted.
                            CleverTapUtil.INSTANCE.trackFollowUser(user, user.following);
                        }

                        // A failure restores the follow state from before the request.
                        // The button is then redrawn and enabled again.
                        @Override
                        public void onError(Throwable error) {
                            user.following = !user.following;
                            updateFollowButton(user, followButton, isFromBroadcasterProfile);
                            followButton.setEnabled(true);
                        }
                    });
            // Called right after subscribing, so the running request is tracked and
            // onDestroyView's clear stops its callbacks.
            unsubscribeFollow();
        }
    }

}
