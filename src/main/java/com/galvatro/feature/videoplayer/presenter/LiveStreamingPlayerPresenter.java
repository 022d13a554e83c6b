/*
 * Connects the live-stream player screen and its end screen to domain use cases. Load, join and
 * leave methods hand a use case a new inner subscriber, and that subscriber's callbacks later send
 * results to playerView or endScreenView. Both views are set through setters and null-checked at
 * every use, so results that arrive before a view is set are dropped. Follow, unfollow, like and
 * unlike methods instead return the use case's Single, and the caller must subscribe to it.
 * destroy unsubscribes every use case but keeps both view references.
 */
package com.galvatro.feature.videoplayer.presenter;

import androidx.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.downloadfile.interactor.DownloadSpeedTestFile;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.videoplayer.view.EndScreenOverviewView;
import com.galvatro.feature.videoplayer.view.VideoStreamingPlayerView;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.NetworkUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * The inner subscriber classes are non-static, so each one reads playerView and endScreenView at
 * callback time rather than when it was created; swapping a view mid-request redirects the result.
 */
@PerActivity
public class LiveStreamingPlayerPresenter {

    /**
     * Use cases are injected by name in the constructor, and destroy null-checks and unsubscribes
     * each of them.
     */
    private final JoinVideoStreaming joinVideoStreaming;
    private final LeaveVideoStreaming leaveVideoStreaming;
    private GetCard getCard;

    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private final FollowUser followUser;
    private final UnFollowUser unFollowUser;

    private final GetVideoStreamViewers getVideoStreamViewers;
    private final DownloadSpeedTestFile downloadSpeedTestFile;
    private final GetUserSuggestionList getUserSuggestionList;
    private final GetCardCommentList getCardCommentList;
    private final CacheCardComment cacheCardComment;
    private final FollowChannel followChannel;
    private final UnFollowChannel unFollowChannel;
    private final GetChannelInfoUseCase getChannelInfoUseCase;
    private final GetGroupDetailsUseCase getGroupDetailsUseCase;
    private final JoinLeaveGroupUseCase joinLeaveGroupUseCase;

    /**
     * Null until setPlayerView is called; every callback path checks it before use, so nothing is
     * shown before the view is attached.
     */
    private VideoStreamingPlayerView playerView;
    /**
     * When set, this view receives card detail results ahead of playerView; see
     * DetailCardInfoSubscriber.
     */
    private EndScreenOverviewView endScreenView;
    /**
     * Overwritten by joinStream and leaveStream with the card's stream id and read only inside
     * those same calls, so it always holds the last stream acted on.
     */
    private int videoStreamId;

    @Inject
    public LiveStreamingPlayerPresenter(@Named("joinVideoStreaming") JoinVideoStreaming joinVideoStreaming,
                                        @Named("leaveVideoStreaming") LeaveVideoStreaming leaveVideoStreaming,
                                        @Named("likeCard") LikeCard likeCard,
                                        @Named("followChannel") FollowChannel followChannel,
                                        @Named("unFollowChannel") UnFollowChannel unFollowChannel,
                                        @Named("unLikeCard") UnLikeCard unLikeCard,
                                        @Named("followUser") FollowUser followUser,
                                        @Named("unFollowUser") UnFollowUser unFollowUser,
                                        @Named("getVideoStreamViewers") GetVideoStreamViewers getVideoStreamViewers,
                                        @Named("downloadSpeedTestFile") DownloadSpeedTestFile downloadSpeedTestFile,
                                        @Named("getUserSelectionList") GetUserSuggestionList getUserSuggestionList,
                                        @Named("cacheCardComment") CacheCardComment cacheCardComment,
                                        @Named("cardCommentList") GetCardCommentList getCardCommentList,
                                        @Named("getCard") GetCard getCard,
                                        @Named("getChannelInfoUseCase") GetChannelInfoUseCase getChannelInfoUseCase,
                                        @Named("getGroupDetailsInfo") GetGroupDetailsUseCase getGroupDetailsUseCase,
                                        JoinLeaveGroupUseCase joinLeaveGroupUseCase) {
        super();
        // Debug logging throughout this class runs only when EdDataConstant.hasLoadedSettings is
        // true; the other statements run either way.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called constructor !");
        }
        this.joinVideoStreaming = joinVideoStreaming;
        this.leaveVideoStreaming = leaveVideoStreaming;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.getVideoStreamViewers = getVideoStreamViewers;
        this.downloadSpeedTestFile = downloadSpeedTestFile;
        this.getUserSuggestionList = getUserSuggestionList;
        this.getCardCommentList = getCardCommentList;
        this.cacheCardComment = cacheCardComment;
        this.getCard = getCard;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.getChannelInfoUseCase = getChannelInfoUseCase;
        this.getGroupDetailsUseCase = getGroupDetailsUseCase;
        this.joinLeaveGroupUseCase = joinLeaveGroupUseCase;
    }

    /**
     * Comments that arrive while no player view is attached are discarded, not queued.
     */
    private void showComments(List<Comment> comments) {
        if (playerView != null)
            playerView.showComments(comments);
    }

    /**
     * Turns the bundle's exception into user-facing text using the player's context; errorBundle
     * must be non-null because getException is called on it. Without a player view the error is
     * silently dropped.
     */
    private void showErrorMessage(ErrorBundle errorBundle) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called showErrorMessage !");
        }
        if (playerView != null) {
            final String errorMessage = ErrorMessageFactory.create(playerView.getContext2(), errorBundle.getException());
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d(" errorMessage====> " + errorMessage);
            }
            playerView.showMessage(errorMessage);
        }
    }

    /**
     * The viewer object is passed on unchanged, including null, because
     * VideoStreamingViewersSubscriber does not filter it.
     */
    private void showViewerCount(VideoStreamViewer viewerCount) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called showViewerCount !");
        }
        if (playerView != null) {
            playerView.showViewer(viewerCount);
        }
    }

    /**
     * Setting this makes DetailCardInfoSubscriber route card results here instead of to the player
     * view; destroy does not clear it.
     */
    public void setEndScreenView(@NonNull EndScreenOverviewView endScreenOverviewView) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called endScreenOverviewView !");
        }
        this.endScreenView = endScreenOverviewView;
    }

    /**
     * Every result-display path depends on this reference, and destroy does not clear it.
     */
    public void setPlayerView(@NonNull VideoStreamingPlayerView videoStreamingPlayerView) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called VideoStreamingPlayerView !");
        }
        this.playerView = videoStreamingPlayerView;
    }

    /**
     * Cancels only the channel-info request, so its subscriber will not update the view, while the
     * other use cases keep running.
     */
    public void unsubscribeChannelInfo() {
        if (getChannelInfoUseCase != null)
            getChannelInfoUseCase.unsubscribe();
    }

    /**
     * Unlike the neighbouring cancel methods, this one does not null-check the use case before
     * unsubscribing.
     */
    public void unsubscribeSpeedTest() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called unsubscribeDownLoadSpeedTestUsecase !");
        }
        downloadSpeedTestFile.unsubscribe();
    }

    public void unsubscribeGroupDetails() {
        if (getGroupDetailsUseCase != null) {
            getGroupDetailsUseCase.unsubscribe();
        }
    }

    /**
     * Delegates straight to followChannel to store the follow state, with no subscriber and no
     * view callback.
     */
    public void updateChannelFollow(Channel channel, int type) {
        followChannel.saveFollowState(channel, type);
    }

    /**
     * Each use case is null-checked and then unsubscribed, and the order has no effect. The view
     * fields stay set, so any subscriber callback that still arrives could reach them.
     */
    public void destroy() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called destroy !");
        }
        if (joinVideoStreaming != null) joinVideoStreaming.unsubscribe();
        if (leaveVideoStreaming != null) leaveVideoStreaming.unsubscribe();
        if (likeCard != null) likeCard.unsubscribe();
        if (unLikeCard != null) unLikeCard.unsubscribe();
        if (getVideoStreamViewers != null) getVideoStreamViewers.unsubscribe();
        if (downloadSpeedTestFile != null) downloadSpeedTestFile.unsubscribe();
        if (getUserSuggestionList != null) getUserSuggestionList.unsubscribe();
        if (getCardCommentList != null) getCardCommentList.unsubscribe();
        if (cacheCardComment != null) cacheCardComment.unsubscribe();
        if (getCard != null) getCard.unsubscribe();
        if (followChannel != null) followChannel.unsubscribe();
        if (unFollowChannel != null) unFollowChannel.unsubscribe();
        if (getChannelInfoUseCase != null) getChannelInfoUseCase.unsubscribe();
        if (followUser != null) followUser.unsubscribe();
        if (unFollowUser != null) unFollowUser.unsubscribe();
        if (getGroupDetailsUseCase != null) getGroupDetailsUseCase.unsubscribe();
        if (joinLeaveGroupUseCase != null) joinLeaveGroupUseCase.unsubscribe();
    }

    /**
     * A new subscriber is built right before execute, and its startTime is fixed at construction.
     * The measured time therefore runs from this call until the download succeeds.
     */
    public void checkDownloadSpeed(String url) {
        downloadSpeedTestFile.execute(new DownloadSpeedTestFileSubscriber(), url);
    }

    /**
     * Returns the request without subscribing, so no request runs until the caller subscribes; no
     * view callback is wired here.
     */
    public Single followChannelRequest(int channelId, int type) {
        return followChannel.requestFollow(channelId, type);
    }

    /**
     * The position and noteType arguments are passed through unchanged for the use case's own use.
     */
    public Single followUserRequest(int userId, int position, String noteType) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called Follow User RESTAPI observer from presenter");
        }
        return followUser.buildFollowUserSingle(userId, position, noteType);
    }

    /**
     * itemCount and startIndex page the viewer list, for example 20 and 0 for the first page. The
     * result reaches the view through showViewerCount.
     */
    public void loadViewerCount(int streamId, int itemCount, int startIndex) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called getVideoStreamViewers !");
            Timber.d("StreamId == > " + streamId);
        }
        getVideoStreamViewers.loadViewers(new VideoStreamingViewersSubscriber(), streamId, itemCount, startIndex);
    }

    /**
     * card and card.videoStream must be non-null because the id is read directly. The subscriber
     * keeps the card so it can report the join when the stream completes.
     */
    public void joinStream(Card card) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called initialize !");
            Timber.d("videoStreamId ====> " + card.videoStream.id);
        }
        videoStreamId = card.videoStream.id;
        // Success marks the player live; failure shows an error and marks it not live.
        joinVideoStreaming.executeJoin(new JoinVideoStreamSubscriber(card), videoStreamId);
    }

    /**
     * card.videoStream must be non-null. The leave is reported to CleverTapUtil right away with
     * false, before the server answers, whereas a join is reported only on completion.
     */
    public void leaveStream(Card card) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called initialize !");
            Timber.d("id ====> " + card.videoStream.id);
        }
        videoStreamId = card.videoStream.id;
        leaveVideoStreaming.executeLeave(new LeaveVideoStreamSubscriber(), videoStreamId);
        CleverTapUtil.INSTANCE.trackVideoStreamJoined(card, false);
    }

    /**
     * Reuses the card like use case with the comment id turned into a string, so comment id 42 is
     * sent as "42".
     */
    public Single likeComment(Comment comment, String userId) {
        return likeCard.likeCard(String.valueOf(comment.id), userId);
    }

    public Single likeCard(String cardId, String userId) {
        return likeCard.likeCard(cardId, userId);
    }

    /**
     * Mirrors followChannelRequest: the Single is returned unsubscribed.
     */
    public Single unFollowChannelRequest(int channelId, int type) {
        return unFollowChannel.requestUnfollow(channelId, type);
    }

    /**
     * Mirrors followUserRequest through unFollowUser.
     */
    public Single unFollowUserRequest(int userId, int position, String noteType) {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called UnFollow User RESTAPI observer from presenter");
        }
        return unFollowUser.fetchUnfollow(userId, position, noteType);
    }

    /**
     * Like likeComment, the comment id is stringified and sent through the card unlike use case.
     */
    public Single unLikeComment(Comment comment, String userId) {
        return unLikeCard.buildUnlikeSingle(String.valueOf(comment.id), userId);
    }

    public Single unLikeCard(String cardId, String userId) {
        return unLikeCard.buildUnlikeSingle(cardId, userId);
    }

    /**
     * All paging and flag arguments pass straight to the use case; the list reaches the view
     * through showComments, and errors are only logged.
     */
    public void loadCardComments(String cardId, int position, int itemCount, int startIndex, boolean isOtherUserNote) {
        getCardCommentList.execute(new GetCardCommentSubscriber(), cardId, position, itemCount, startIndex, isOtherUserNote);
    }

    /**
     * The fetched card goes to endScreenView when one is set and otherwise to playerView.
     */
    public void loadCardDetails(String cardId, int position) {
        getCard.executeFetchCard(new DetailCardInfoSubscriber(), cardId, true, position);
    }

    /**
     * The numeric id is sent as a string, so 7 becomes "7". On failure the view receives null
     * rather than an error message.
     */
    public void loadChannelInfo(int channelId) {
        getChannelInfoUseCase.runFetchChannelInfo(new GetChannelInfoSubscriber(), String.valueOf(channelId));
    }

    /**
     * The group id is sent as a string to subscribeGroupDetailsByName. On failure the view
     * receives null.
     */
    public void loadGroupDetails(int groupId) {
        getGroupDetailsUseCase.subscribeGroupDetailsByName(new GroupDetailsSubscriber(), String.valueOf(groupId), true);
    }

    /**
     * Up to 20 suggestions starting at offset 0 are requested, and the results reach the view
     * through showViewers.
     */
    public void loadUserSuggestions(String query, boolean isGroupMemberCheckRequired) {
        try {
            // The query is URL-encoded first, so "ann lee" is sent as "ann+lee". UTF-8 is a
            // charset every Java platform must support, so the catch branch only logs.
            String encodedQueryValue = URLEncoder.encode(query, "UTF-8");
            getUserSuggestionList.subscribeSuggestionList(new UserSelectionListSubscriber(), 20, encodedQueryValue, 0, isGroupMemberCheckRequired);
        } catch (UnsupportedEncodingException e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("UnsupportedEncodingException: " + e);
            }
        }
    }

    /**
     * The subscriber keeps the item and the join flag so it can hand both back to the view on
     * success.
     */
    public void joinOrLeaveGroup(TeamListItem item, boolean join) {
        joinLeaveGroupUseCase.executeJoinOrLeaveGroup(new JoinLeaveGroupSubscriber(item, join), item.id, join);
    }

    /**
     * Only logs; no request is paused and no subscription is changed.
     */
    public void pause() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called pause !");
        }
    }

    /**
     * Only logs; nothing that pause stopped needs restarting.
     */
    public void resume() {
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d("called resume !");
        }
    }

    /**
     * Carries the team item and the requested action because the response body is not used to
     * update the view.
     */
    public class JoinLeaveGroupSubscriber extends SingleSubscriber<ResponseResult> {
        private boolean join;
        private TeamListItem item;

        public JoinLeaveGroupSubscriber(TeamListItem item, boolean join) {
            this.join = join;
            this.item = item;
        }

        /**
         * Fires only on success, telling the view which item was joined or left; on failure the
         * item's state is left as it was.
         */
        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (playerView != null)
                playerView.showTeamItem(item, join);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("JoinLeaveGroupSubscriber onError ==>> " + e.getMessage());
            }
            showErrorMessage(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * The private constructor lets only this presenter create instances, for loadChannelInfo.
     */
    public class GetChannelInfoSubscriber extends SingleSubscriber<Channel> {

        private GetChannelInfoSubscriber() {}

        @Override
        public void onSuccess(Channel channel) {
            if (playerView != null)
                playerView.showChannel(channel);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GetChannelInfoSubscriber onError ==>> " + e.getMessage());
            }
            if (playerView != null)
                playerView.showChannel(null);
        }
    }

    /**
     * Used by loadGroupDetails; on failure the view receives null, so showTeamItemDetails must
     * accept null.
     */
    public final class GroupDetailsSubscriber extends SingleSubscriber<TeamListItem> {

        private GroupDetailsSubscriber() {}

        @Override
        public void onSuccess(TeamListItem teamListItem) {
            if (playerView != null)
                playerView.showTeamItemDetails(teamListItem);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("GroupDetailsSubscriber onError ==>> " + e.getMessage());
            }
            if (playerView != null)
                playerView.showTeamItemDetails(null);
        }
    }

    /**
     * Routing prefers the end screen. Once setEndScreenView has been called, card results never
     * reach the player view.
     */
    public final class DetailCardInfoSubscriber extends SingleSubscriber<Card> {

        private DetailCardInfoSubscriber() {}

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onSuccess of DetailCardInfoSubscriber !");
            }
            if (endScreenView != null) {
                endScreenView.showCard(card);
            } else if (playerView != null) {
                playerView.showCard(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onError of DetailCardInfoSubscriber ! " + e.getMessage());
            }
            if (endScreenView != null) {
                endScreenView.showCard(null);
            } else if (playerView != null) {
                playerView.showCard(null);
            }
        }
    }

    /**
     * Despite its name, this subscriber delivers user suggestions through the player view's
     * showViewers.
     */
    public final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

        private UserSelectionListSubscriber() {}

        @Override
        public void onSuccess(List<User> users) {
            if (users != null && playerView != null) {
                playerView.showViewers(users);
            }
        }

        @Override
        public void onError(Throwable e) {
            showErrorMessage(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Used only by checkDownloadSpeed, which builds a new instance for each test so each run has
     * its own start time.
     */
    public final class DownloadSpeedTestFileSubscriber extends SingleSubscriber<Long> {
        // Moment the speed test download started, used to rate the connection
        public long startTime = System.currentTimeMillis();

        private DownloadSpeedTestFileSubscriber() {}

        @Override
        public void onSuccess(Long length) {
            if (length > 0) {
                // measureQuality combines the downloaded byte count with the time since startTime
                // to give a connection quality for the view.
                NetworkUtil.QualityStatus quality = NetworkUtil.measureQuality(length, startTime);
                if (EdDataConstant.hasLoadedSettings) {
                    Timber.e("DownloadSpeedTestFileSubscriber onSuccess ==>> " + quality.toString());
                }
                if (playerView != null)
                    playerView.showQuality(quality);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.e("DownloadSpeedTestFileSubscriber onError ==>> " + e.getMessage());
            }
            if (playerView != null)
                playerView.showError(e);
        }
    }

    /**
     * An Observable-style subscriber, so values come through onNext and the stream may end with
     * onCompleted or onError.
     */
    public final class VideoStreamingViewersSubscriber extends DefaultSubscriber<VideoStreamViewer> {

        private VideoStreamingViewersSubscriber() {}

        @Override
        public void onNext(VideoStreamViewer viewerCount) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("ViewerCount RESTAPI Successful!");
                if (viewerCount != null) {
                    Timber.d("ViewerCount ==> " + viewerCount.total);
                }
                Timber.d("called onNext of VideoStreamingViewersSubscriber!");
            }
            showViewerCount(viewerCount);
        }

        @Override
        public void onCompleted() {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onCompleted of VideoStreamingViewersSubscriber!");
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("ViewerCount RESTAPI failed. Called onError of VideoStreamingViewersSubscriber!");
                Timber.d("Throwable e == > " + e.getMessage());
            }
        }
    }

    /**
     * Holds the joined card so completion can report which stream was joined.
     */
    @Instrumented
    public final class JoinVideoStreamSubscriber extends DefaultSubscriber<ResponseResult> {
        private Card card;

        public JoinVideoStreamSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onNext(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onNext of JoinVideoStreamSubscriber!");
                // Pretty-printed JSON of the response is built only for debug logging.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(gson instanceof Gson ? GsonInstrumentation.toJson(gson, responseResult) : gson.toJson(responseResult));
            }
            if (playerView != null)
                playerView.setLiveStatus(true);
        }

        @Override
        public void onCompleted() {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onCompleted of JoinVideoStreamSubscriber!");
            }
            CleverTapUtil.INSTANCE.trackVideoStreamJoined(card, true);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onError of JoinVideoStreamSubscriber!");
            }
            Timber.e("Throwable e ===> " + e.getMessage());
            showErrorMessage(new DefaultErrorBundle((Exception) e));
            if (playerView != null)
                playerView.setLiveStatus(false);
        }
    }

    /**
     * Used by leaveStream; the view is changed only when the leave completes.
     */
    @Instrumented
    public final class LeaveVideoStreamSubscriber extends DefaultSubscriber<ResponseResult> {

        private LeaveVideoStreamSubscriber() {}

        @Override
        public void onNext(ResponseResult responseResult) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onNext of LeaveVideoStreamSubscriber!");
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(gson instanceof Gson ? GsonInstrumentation.toJson(gson, responseResult) : gson.toJson(responseResult));
            }
        }

        @Override
        public void onCompleted() {
            if (playerView != null) {
                playerView.hideStreamControls();
            }
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onCompleted of LeaveVideoStreamSubscriber!");
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("called onError of LeaveVideoStreamSubscriber!");
            }
            Timber.e("Throwable e ===> " + e.getMessage());
            showErrorMessage(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Used by loadCardComments; success goes through showComments, which drops the list when no
     * player view is set.
     */
    public final class GetCardCommentSubscriber extends SingleSubscriber<List<Comment>> {

        private GetCardCommentSubscriber() {}

        @Override
        public void onSuccess(List<Comment> comments) {
            showComments(comments);
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.hasLoadedSettings) {
                Timber.d("GetCardCommentSubscriber RESTAPI called onError of VideoStreamingViewersSubscriber!");
                Timber.d("Throwable e == > " + e.getMessage());
            }
        }
    }
}
