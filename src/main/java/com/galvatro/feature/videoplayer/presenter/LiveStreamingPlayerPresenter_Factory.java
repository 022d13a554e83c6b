/*
 * Builds LiveStreamingPlayerPresenter instances for Dagger's dependency graph. The constructor, or
 * the static create method that calls it, stores seventeen javax.inject Providers, one for each
 * use case the presenter takes, and calls none of them. Each call to get reads one value from
 * every provider and passes all seventeen values, in a fixed order, to a new presenter. The class
 * keeps no other state, so every get call returns a separate presenter, and dependencies are
 * resolved only at that point.
 */
package com.galvatro.feature.videoplayer.presenter;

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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveStreamingPlayerPresenter_Factory implements Factory<LiveStreamingPlayerPresenter> {
  /**
   * Providers are held instead of resolved values so that nothing is fetched when the factory is
   * built; each one is read once per get call.
   */
  private final Provider<JoinVideoStreaming> joinVideoStreamingProvider;

  private final Provider<LeaveVideoStreaming> leaveVideoStreamingProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<FollowChannel> followChannelProvider;

  private final Provider<UnFollowChannel> unFollowChannelProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<FollowUser> followUserProvider;

  private final Provider<UnFollowUser> unFollowUserProvider;

  /**
   * Some field names drop the use-case prefix: videoStreamViewersProvider holds
   * GetVideoStreamViewers and cardProvider holds GetCard. Keep each field paired with the
   * constructor parameter of the same name.
   */
  private final Provider<GetVideoStreamViewers> videoStreamViewersProvider;

  private final Provider<DownloadSpeedTestFile> downloadSpeedTestFileProvider;

  private final Provider<GetUserSuggestionList> userSuggestionListProvider;

  private final Provider<CacheCardComment> cacheCardCommentProvider;

  private final Provider<GetCardCommentList> cardCommentListProvider;

  private final Provider<GetCard> cardProvider;

  private final Provider<GetChannelInfoUseCase> channelInfoProvider;

  private final Provider<GetGroupDetailsUseCase> groupDetailsProvider;

  private final Provider<JoinLeaveGroupUseCase> joinLeaveGroupProvider;

  /**
   * This only assigns fields and calls no provider, so a dependency that cannot be built does not
   * fail until get runs.
   */
  public LiveStreamingPlayerPresenter_Factory(Provider<JoinVideoStreaming> joinVideoStreamingProvider, Provider<LeaveVideoStreaming> leaveVideoStreamingProvider, Provider<LikeCard> likeCardProvider, Provider<FollowChannel> followChannelProvider, Provider<UnFollowChannel> unFollowChannelProvider, Provider<UnLikeCard> unLikeCardProvider, Provider<FollowUser> followUserProvider, Provider<UnFollowUser> unFollowUserProvider, Provider<GetVideoStreamViewers> videoStreamViewersProvider, Provider<DownloadSpeedTestFile> downloadSpeedTestFileProvider, Provider<GetUserSuggestionList> userSuggestionListProvider, Provider<CacheCardComment> cacheCardCommentProvider, Provider<GetCardCommentList> cardCommentListProvider, Provider<GetCard> cardProvider, Provider<GetChannelInfoUseCase> channelInfoProvider, Provider<GetGroupDetailsUseCase> groupDetailsProvider, Provider<JoinLeaveGroupUseCase> joinLeaveGroupProvider) {
    this.joinVideoStreamingProvider = joinVideoStreamingProvider;
    this.leaveVideoStreamingProvider = leaveVideoStreamingProvider;
    this.likeCardProvider = likeCardProvider;
    this.followChannelProvider = followChannelProvider;
    this.unFollowChannelProvider = unFollowChannelProvider;
    this.unLikeCardProvider = unLikeCardProvider;
    this.followUserProvider = followUserProvider;
    this.unFollowUserProvider = unFollowUserProvider;
    this.videoStreamViewersProvider = videoStreamViewersProvider;
    this.downloadSpeedTestFileProvider = downloadSpeedTestFileProvider;
    this.userSuggestionListProvider = userSuggestionListProvider;
    this.cacheCardCommentProvider = cacheCardCommentProvider;
    this.cardCommentListProvider = cardCommentListProvider;
    this.cardProvider = cardProvider;
    this.channelInfoProvider = channelInfoProvider;
    this.groupDetailsProvider = groupDetailsProvider;
    this.joinLeaveGroupProvider = joinLeaveGroupProvider;
  }

  /**
   * Returns a new presenter on every call. Whether the use cases passed in are shared between
   * presenters depends on what each Provider returns, not on this method.
   */
  @Override
  public LiveStreamingPlayerPresenter get() {
    // Argument order must follow the presenter constructor's parameter order exactly, and that
    // order is not grouped by feature: likeCard comes first, then followChannel, unFollowChannel
    // and only then unLikeCard. Adding a dependency means adding a field, a constructor parameter,
    // a create parameter and a get call here, each in the matching position.
    return new LiveStreamingPlayerPresenter(
        joinVideoStreamingProvider.get(),
        leaveVideoStreamingProvider.get(),
        likeCardProvider.get(),
        followChannelProvider.get(),
        unFollowChannelProvider.get(),
        unLikeCardProvider.get(),
        followUserProvider.get(),
        unFollowUserProvider.get(),
        videoStreamViewersProvider.get(),
        downloadSpeedTestFileProvider.get(),
        userSuggestionListProvider.get(),
        cacheCardCommentProvider.get(),
        cardCommentListProvider.get(),
        cardProvider.get(),
        channelInfoProvider.get(),
        groupDetailsProvider.get(),
        joinLeaveGroupProvider.get());
  }

  /**
   * Static entry point that returns the factory typed as the Factory interface. It takes the same
   * seventeen providers, in the same order as the constructor.
   */
  public static Factory<LiveStreamingPlayerPresenter> create(
      Provider<JoinVideoStreaming> joinVideoStreamingProvider,
      Provider<LeaveVideoStreaming> leaveVideoStreamingProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<FollowChannel> followChannelProvider,
      Provider<UnFollowChannel> unFollowChannelProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<FollowUser> followUserProvider,
      Provider<UnFollowUser> unFollowUserProvider,
      Provider<GetVideoStreamViewers> videoStreamViewersProvider,
      Provider<DownloadSpeedTestFile> downloadSpeedTestFileProvider,
      Provider<GetUserSuggestionList> userSuggestionListProvider,
      Provider<CacheCardComment> cacheCardCommentProvider,
      Provider<GetCardCommentList> cardCommentListProvider,
      Provider<GetCard> cardProvider,
      Provider<GetChannelInfoUseCase> channelInfoProvider,
      Provider<GetGroupDetailsUseCase> groupDetailsProvider,
      Provider<JoinLeaveGroupUseCase> joinLeaveGroupProvider) {
    // The providers are passed by position, so this order must stay identical to the
    // constructor's.
    return new LiveStreamingPlayerPresenter_Factory(joinVideoStreamingProvider, leaveVideoStreamingProvider, likeCardProvider, followChannelProvider, unFollowChannelProvider, unLikeCardProvider, followUserProvider, unFollowUserProvider, videoStreamViewersProvider, downloadSpeedTestFileProvider, userSuggestionListProvider, cacheCardCommentProvider, cardCommentListProvider, cardProvider, channelInfoProvider, groupDetailsProvider, joinLeaveGroupProvider);
  }
}
