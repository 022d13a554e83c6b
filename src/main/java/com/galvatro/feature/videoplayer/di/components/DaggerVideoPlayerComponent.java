/*
 * Builds the object graph for the video player and live-stream screens, then fills the fields of
 * those screens' fragments on request. Builder collects the modules and the ApplicationComponent,
 * build() checks the required ones, and the private constructor runs initialize(), which wires
 * every Provider in dependency order. Repositories and the two threading objects are fetched from
 * the ApplicationComponent each time they are requested. Most use cases, presenters and services
 * are memoized with DoubleCheck, so one component instance hands the same object to every fragment
 * it injects. The inject methods push those objects into fragments through MembersInjector
 * instances, or do nothing through the no-op injector.
 */
package com.galvatro.feature.videoplayer.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.agora.interactor.AcquireRecordingResourceUseCase;
import com.galvatro.domain.feature.agora.interactor.AcquireRecordingResourceUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.GetAgoraCloudRecordingStatusUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraCloudRecordingStatusUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtcTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtcTokenUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtmTokenUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraRtmTokenUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.GetHistoricalMessagesUseCase;
import com.galvatro.domain.feature.agora.interactor.GetHistoricalMessagesUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.StartAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.agora.interactor.StartAgoraCloudRecordingUseCase_Factory;
import com.galvatro.domain.feature.agora.interactor.StopAgoraCloudRecordingUseCase;
import com.galvatro.domain.feature.agora.interactor.StopAgoraCloudRecordingUseCase_Factory;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.downloadfile.interactor.DownloadSpeedTestFile;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.interactor.JoinVideoStreaming;
import com.galvatro.domain.feature.streaming.interactor.LeaveVideoStreaming;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.agoraLiveSteamViewer.AgoraBottomSheetDialog;
import com.galvatro.feature.agoraLiveSteamViewer.JoiningSettingBottomSheet;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter_Factory;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBottomViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelInfoUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideCacheCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.downloadfile.di.modules.DownloadFileModule;
import com.galvatro.feature.downloadfile.di.modules.DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_JoinLeaveGroupFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGroupDetailsFactory;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment_MembersInjector;
import com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment;
import com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment_MembersInjector;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter_Factory;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideAgoraRTMServiceImplFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter;
import com.galvatro.feature.videoplayer.presenter.LiveStreamingPlayerPresenter_Factory;
import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter;
import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter_Factory;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment_MembersInjector;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.service.IrisMediaPlayerService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Implements VideoPlayerComponent with one Provider or MembersInjector field per binding. All
 * fields are set once in initialize() and are not reassigned afterwards, so the graph is fixed
 * from construction on. Each build() call makes a new component whose DoubleCheck caches start
 * empty, so two components never share the presenters or use cases they memoize.
 */
public final class DaggerVideoPlayerComponent implements VideoPlayerComponent {
    /**
     * Memoized presenter for the recorded-video comment list. It draws on the same likeCard,
     * unLikeCard, cacheCardComment, getCardCommentList and getUserSuggestionList providers as
     * liveStreamingPlayerPresenter, so within one component both presenters hold identical use
     * case objects.
     */
    private Provider<VideoCardCommentListPresenter> videoCardCommentListPresenter;

    private Provider<LiveStreamingPlayerPresenter> liveStreamingPlayerPresenter;

    private Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenter;

    private Provider<AgoraPresenter> agoraPresenter;

    /**
     * Memoized Activity from ActivityModule, also returned by getActivity(). The first get() runs
     * the module factory, and every later call returns that same Activity.
     */
    private Provider<Activity> activity;

    private Provider<CommentsRepository> commentsRepository;

    /**
     * Shared by every use case factory in initialize(). This Provider and postExecutionThread are
     * plain adapters, not memoized, so each get() asks the ApplicationComponent again.
     */
    private Provider<ThreadExecutor> threadExecutor;

    private Provider<PostExecutionThread> postExecutionThread;

    private Provider<GetCardCommentList> getCardCommentList;

    private Provider<EventBus> eventBus;

    private Provider<PostCardComment> postCardComment;

    private Provider<CardRepository> cardRepository;

    private Provider<LikeCard> likeCard;

    private Provider<UnLikeCard> unLikeCard;

    private Provider<UserRepository> userRepository;

    private Provider<GetUserSuggestionList> getUserSuggestionList;

    private Provider<CacheCardComment> cacheCardComment;

    private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCase;

    /**
     * Sets the VideoRecordingPlayerFragment's fields. It is created with the
     * videoCardCommentListPresenter Provider rather than with a presenter object, so the presenter
     * is obtained through that memoized Provider when injection happens.
     */
    private MembersInjector<VideoRecordingPlayerFragment> videoRecordingPlayerFragmentMembersInjector;

    private Provider<IrisMediaPlayerService> irisMediaPlayerService;

    private Provider<VideoStreamingRepository> videoStreamingRepository;

    private Provider<JoinVideoStreaming> joinVideoStreaming;

    private Provider<LeaveVideoStreaming> leaveVideoStreaming;

    private Provider<ChannelRepository> channelRepository;

    private Provider<FollowChannel> followChannel;

    private Provider<UnFollowChannel> unFollowChannel;

    private Provider<FollowUser> followUser;

    private Provider<UnFollowUser> unFollowUser;

    private Provider<GetVideoStreamViewers> getVideoStreamViewers;

    private Provider<DownloadFileRepository> downloadFileRepository;

    private Provider<DownloadSpeedTestFile> downloadSpeedTestFile;

    private Provider<DetailedCardRepository> detailedCardRepository;

    private Provider<GetCard> getCard;

    private Provider<GetChannelInfoUseCase> getChannelInfoUseCase;

    private Provider<GroupListRepository> groupListRepository;

    private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCase;

    private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCase;

    /**
     * GetUser from UserModule, memoized and passed only to followUnfollowUserPresenter.
     */
    private Provider<GetUser> getUser;

    private MembersInjector<LiveStreamViewerFragment> liveStreamViewerFragmentMembersInjector;

    private MembersInjector<LiveStreamEndOverviewFragment> liveStreamEndOverviewFragmentMembersInjector;

    private Provider<AgoraLiveStreamService> agoraLiveStreamService;

    private Provider<AgoraRTMService> agoraRtmService;

    private Provider<AgoraRepository> agoraRepository;

    private Provider<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCase;

    private Provider<AcquireRecordingResourceUseCase> acquireRecordingResourceUseCase;

    private Provider<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCase;

    private Provider<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCase;

    private Provider<GetAgoraCloudRecordingStatusUseCase> getAgoraCloudRecordingStatusUseCase;

    /**
     * A second GetUser binding, built through GetUser_Factory without DoubleCheck, so this
     * component keeps no instance of it. It comes through a separate provider chain, so the
     * GetUser that AgoraPresenter receives need not be the object held by getUser.
     */
    private Provider<GetUser> uncachedGetUser;

    private Provider<GetPublicProfileUseCase> getPublicProfileUseCase;

    private Provider<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCase;

    private Provider<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCase;

    /**
     * Injector for the LiveStreamViewerFragment in the agoraLiveSteamViewer package. That class
     * shares its simple name with the liveStreamViewerV2 class served by
     * liveStreamViewerFragmentMembersInjector, but they are distinct types, so the field spells
     * out the full package name and carries a trailing 1.
     */
    private MembersInjector<com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment>
            liveStreamViewerFragmentMembersInjector1;

    /**
     * Private, so only Builder.build() can construct the component. That guarantees the required
     * modules and the ApplicationComponent have been checked before initialize() reads them.
     */
    private DaggerVideoPlayerComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Callers chain setters on the returned Builder and finish with build(). Each call returns a
     * fresh Builder with no modules set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every field in an order where each Provider exists before any factory that depends
     * on it is created. A create() call receives the field's current value, so moving an
     * assignment below its first use would pass null into that factory. The Builder is read only
     * during this call: its modules are passed on and its ApplicationComponent is copied into each
     * adapter. Changing the Builder afterwards therefore does not affect this component.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck creates the Activity on the first get() and returns that instance
        // afterwards, even when get() is called from several threads.
        this.activity =
                DoubleCheck.provider(
                        ActivityModule_ActivityFactory.create(builder.activityModule));
        // Exposes one ApplicationComponent method as a Provider. The adapter copies the
        // ApplicationComponent reference when it is created and calls getCommentsRepository() on
        // every get(), with no caching at this level. The same shape repeats below for each
        // repository and for the thread pair taken from the parent.
        this.commentsRepository =
                new Factory<CommentsRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public CommentsRepository get() {
                        // A null result fails at once with a NullPointerException carrying this
                        // message, instead of letting a null repository reach a use case
                        // constructor.
                        return Preconditions.checkNotNull(
                                applicationComponent.getCommentsRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Only the use case factories below read this adapter. Those use cases are memoized, so
        // each is built once and asks for the executor only at that point.
        this.threadExecutor =
                new Factory<ThreadExecutor>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ThreadExecutor get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getThreadExecutor(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.postExecutionThread =
                new Factory<PostExecutionThread>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public PostExecutionThread get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getPostExecutionThread(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Each comment use case combines commentsRepository with the shared thread pair through
        // CommentModule. getCardCommentList and cacheCardComment also feed
        // liveStreamingPlayerPresenter, so both presenters receive the same instances.
        this.getCardCommentList =
                DoubleCheck.provider(
                        CommentModule_ProvideGetCardCommentListUseCaseFactory.create(
                                builder.commentModule,
                                commentsRepository,
                                threadExecutor,
                                postExecutionThread));
        this.postCardComment =
                DoubleCheck.provider(
                        CommentModule_ProvidePostCardCommentUseCaseFactory.create(
                                builder.commentModule,
                                commentsRepository,
                                threadExecutor,
                                postExecutionThread));
        // Backs likeCard and unLikeCard only; getCard below uses DetailedCardRepository instead,
        // even though it also goes through cardModule.
        this.cardRepository =
                new Factory<CardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public CardRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getCardRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // likeCard and unLikeCard are handed to both videoCardCommentListPresenter and
        // liveStreamingPlayerPresenter. Being memoized, each exists once per component, so both
        // presenters act on the same use case objects.
        this.likeCard =
                DoubleCheck.provider(
                        CardModule_ProvideLikCardUseCaseFactory.create(
                                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));
        this.unLikeCard =
                DoubleCheck.provider(
                        CardModule_ProvideUnLikeCardUseCaseFactory.create(
                                builder.cardModule, cardRepository, threadExecutor, postExecutionThread));
        this.cacheCardComment =
                DoubleCheck.provider(
                        CommentModule_ProvideCacheCardCommentUseCaseFactory.create(
                                builder.commentModule,
                                commentsRepository,
                                threadExecutor,
                                postExecutionThread));
        // Backs getUserSuggestionList, followUser, unFollowUser, getUser, uncachedGetUser and
        // getPublicProfileUseCase. Each of them obtains the repository by calling
        // getUserRepository() on the parent through this adapter.
        this.userRepository =
                new Factory<UserRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getUserSuggestionList =
                DoubleCheck.provider(
                        UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                                builder.userModule,
                                userRepository,
                                threadExecutor,
                                postExecutionThread));
        this.deleteCardCommentUseCase =
                DoubleCheck.provider(
                        CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                                builder.commentModule,
                                commentsRepository,
                                threadExecutor,
                                postExecutionThread));
        // Takes its seven use case providers positionally in the order its factory expects.
        // Because the presenter is memoized, every VideoRecordingPlayerFragment injected from one
        // component receives the same presenter object.
        this.videoCardCommentListPresenter =
                DoubleCheck.provider(
                        VideoCardCommentListPresenter_Factory.create(
                                getCardCommentList,
                                postCardComment,
                                likeCard,
                                unLikeCard,
                                cacheCardComment,
                                getUserSuggestionList,
                                deleteCardCommentUseCase));
        // The only binding that reaches VideoRecordingPlayerFragment.
        this.videoRecordingPlayerFragmentMembersInjector =
                VideoRecordingPlayerFragment_MembersInjector.create(videoCardCommentListPresenter);
        // Memoized, so the two LiveStreamViewerFragment injectors below receive the same EventBus
        // from one component. It is assigned here because nothing earlier in initialize() needs
        // it.
        this.eventBus =
                DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
        // Needs only videoPlayerModule. The memoized service is injected solely into the
        // liveStreamViewerV2 LiveStreamViewerFragment; the Agora viewer uses
        // agoraLiveStreamService and agoraRtmService instead.
        this.irisMediaPlayerService =
                DoubleCheck.provider(
                        VideoPlayerModule_ProvideIrisMediaPlayerServiceImplFactory.create(
                                builder.videoPlayerModule));
        // Backs joinVideoStreaming, leaveVideoStreaming and getVideoStreamViewers, all of which go
        // to liveStreamingPlayerPresenter.
        this.videoStreamingRepository =
                new Factory<VideoStreamingRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public VideoStreamingRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getVideoStreamingRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Depends on builder.videoPlayerModule, one of the three parts build() refuses to default,
        // so this field cannot be wired without a caller-supplied module.
        this.joinVideoStreaming =
                DoubleCheck.provider(
                        VideoPlayerModule_ProvideJoinVideoStreamingUseCaseFactory.create(
                                builder.videoPlayerModule,
                                videoStreamingRepository,
                                threadExecutor,
                                postExecutionThread));
        this.leaveVideoStreaming =
                DoubleCheck.provider(
                        VideoPlayerModule_ProvideLeaveVideoStreamingUseCaseFactory.create(
                                builder.videoPlayerModule,
                                videoStreamingRepository,
                                threadExecutor,
                                postExecutionThread));
        // Backs followChannel, unFollowChannel and getChannelInfoUseCase, all consumed only by
        // liveStreamingPlayerPresenter.
        this.channelRepository =
                new Factory<ChannelRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ChannelRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.followChannel =
                DoubleCheck.provider(
                        ChannelModule_ProvideFollowChannelUseCaseFactory.create(
                                builder.channelModule,
                                channelRepository,
                                threadExecutor,
                                postExecutionThread));
        this.unFollowChannel =
                DoubleCheck.provider(
                        ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(
                                builder.channelModule,
                                channelRepository,
                                threadExecutor,
                                postExecutionThread));
        // followUser and unFollowUser go to both liveStreamingPlayerPresenter and
        // followUnfollowUserPresenter. As memoized providers, they give both presenters the same
        // use case objects within one component.
        this.followUser =
                DoubleCheck.provider(
                        UserModule_ProvideFollowUserUseCaseFactory.create(
                                builder.userModule, userRepository, threadExecutor, postExecutionThread));
        this.unFollowUser =
                DoubleCheck.provider(
                        UserModule_ProvideUnFollowUserUseCaseFactory.create(
                                builder.userModule, userRepository, threadExecutor, postExecutionThread));
        this.getVideoStreamViewers =
                DoubleCheck.provider(
                        VideoPlayerModule_ProvideGetVideoStreamViewersUseCaseFactory.create(
                                builder.videoPlayerModule,
                                videoStreamingRepository,
                                threadExecutor,
                                postExecutionThread));
        // Used only for downloadSpeedTestFile, which is passed to liveStreamingPlayerPresenter.
        this.downloadFileRepository =
                new Factory<DownloadFileRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public DownloadFileRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getDownloadFileRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.downloadSpeedTestFile =
                DoubleCheck.provider(
                        DownloadFileModule_ProvideDownloadSpeedTestFileUseCaseFactory.create(
                                builder.downloadFileModule,
                                downloadFileRepository,
                                threadExecutor,
                                postExecutionThread));
        this.detailedCardRepository =
                new Factory<DetailedCardRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public DetailedCardRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getDetailedCardRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // Combines cardModule with detailedCardRepository rather than cardRepository, so the card
        // fetch reads from a different repository than like and unlike.
        this.getCard =
                DoubleCheck.provider(
                        CardModule_ProvideGetCardUseCaseFactory.create(
                                builder.cardModule,
                                detailedCardRepository,
                                threadExecutor,
                                postExecutionThread));
        this.getChannelInfoUseCase =
                DoubleCheck.provider(
                        ChannelModule_ProvideGetChannelInfoUseCaseFactory.create(
                                builder.channelModule,
                                channelRepository,
                                threadExecutor,
                                postExecutionThread));
        // Backs both group use cases. getGroupDetailsUseCase and joinLeaveGroupUseCase reach only
        // liveStreamingPlayerPresenter.
        this.groupListRepository =
                new Factory<GroupListRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public GroupListRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getGroupListRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.getGroupDetailsUseCase =
                DoubleCheck.provider(
                        GroupListModule_ProvideGroupDetailsFactory.create(
                                builder.groupListModule,
                                groupListRepository,
                                threadExecutor,
                                postExecutionThread));
        this.joinLeaveGroupUseCase =
                DoubleCheck.provider(
                        GroupListModule_JoinLeaveGroupFactory.create(
                                builder.groupListModule,
                                groupListRepository,
                                threadExecutor,
                                postExecutionThread));
        // Receives seventeen memoized providers positionally, in the order
        // LiveStreamingPlayerPresenter_Factory expects. The presenter itself is memoized and given
        // to three injectors: the liveStreamViewerV2 viewer, the end-overview fragment and the
        // Agora viewer. Within one component, a viewer fragment and the end-overview fragment
        // therefore share one presenter object.
        this.liveStreamingPlayerPresenter =
                DoubleCheck.provider(
                        LiveStreamingPlayerPresenter_Factory.create(
                                joinVideoStreaming,
                                leaveVideoStreaming,
                                likeCard,
                                followChannel,
                                unFollowChannel,
                                unLikeCard,
                                followUser,
                                unFollowUser,
                                getVideoStreamViewers,
                                downloadSpeedTestFile,
                                getUserSuggestionList,
                                cacheCardComment,
                                getCardCommentList,
                                getCard,
                                getChannelInfoUseCase,
                                getGroupDetailsUseCase,
                                joinLeaveGroupUseCase));
        // Assigned after liveStreamingPlayerPresenter because only followUnfollowUserPresenter, on
        // the next statement, depends on it.
        this.getUser =
                DoubleCheck.provider(
                        UserModule_ProvideGetUserUseCaseFactory.create(
                                builder.userModule, userRepository, threadExecutor, postExecutionThread));
        // Memoized and injected into all three live-stream fragments, so follow and unfollow
        // actions from those screens go through a single presenter per component.
        this.followUnfollowUserPresenter =
                DoubleCheck.provider(
                        FollowUnfollowUserPresenter_Factory.create(
                                followUser, unFollowUser, getUser));
        // The argument order must match the factory's create() signature. Every argument is a
        // different Provider type here, so a mismatch would not compile.
        this.liveStreamViewerFragmentMembersInjector =
                LiveStreamViewerFragment_MembersInjector.create(
                        eventBus,
                        irisMediaPlayerService,
                        liveStreamingPlayerPresenter,
                        followUnfollowUserPresenter);
        // Receives only the two presenters. They are the same memoized objects given to the viewer
        // fragments, so the end overview sees the presenter those fragments used.
        this.liveStreamEndOverviewFragmentMembersInjector =
                LiveStreamEndOverviewFragment_MembersInjector.create(
                        liveStreamingPlayerPresenter, followUnfollowUserPresenter);
        // Both Agora services are built from videoPlayerModule alone and memoized. Only the
        // Agora-package LiveStreamViewerFragment receives them.
        this.agoraLiveStreamService =
                DoubleCheck.provider(
                        VideoPlayerModule_ProvideAgoraLiveStreamServiceImplFactory.create(
                                builder.videoPlayerModule));
        this.agoraRtmService =
                DoubleCheck.provider(
                        VideoPlayerModule_ProvideAgoraRTMServiceImplFactory.create(
                                builder.videoPlayerModule));
        // Backs every Agora use case below, each paired with the shared thread pair.
        this.agoraRepository =
                new Factory<AgoraRepository>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public AgoraRepository get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.getAgoraRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // This Agora use case is not wrapped in DoubleCheck, so the component keeps no instance of
        // it. Only agoraPresenter consumes it, and that presenter is memoized, so in the shown
        // wiring it is requested when the presenter is first built. MembersInjectors.noOp() is
        // passed as its members injector, so nothing is injected into it after construction. The
        // same holds for the eight unmemoized bindings that follow.
        this.getHistoricalMessagesUseCase =
                GetHistoricalMessagesUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        agoraRepository,
                        threadExecutor,
                        postExecutionThread);
        this.acquireRecordingResourceUseCase =
                AcquireRecordingResourceUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        agoraRepository,
                        threadExecutor,
                        postExecutionThread);
        this.startAgoraCloudRecordingUseCase =
                StartAgoraCloudRecordingUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        agoraRepository,
                        threadExecutor,
                        postExecutionThread);
        this.stopAgoraCloudRecordingUseCase =
                StopAgoraCloudRecordingUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        agoraRepository,
                        threadExecutor,
                        postExecutionThread);
        this.getAgoraCloudRecordingStatusUseCase =
                GetAgoraCloudRecordingStatusUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        agoraRepository,
                        threadExecutor,
                        postExecutionThread);
        this.uncachedGetUser =
                GetUser_Factory.create(
                        MembersInjectors.noOp(),
                        userRepository,
                        threadExecutor,
                        postExecutionThread);
        // Uses userRepository rather than agoraRepository, although it feeds agoraPresenter like
        // the Agora use cases around it.
        this.getPublicProfileUseCase =
                GetPublicProfileUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        userRepository,
                        threadExecutor,
                        postExecutionThread);
        // The RTC and RTM token use cases are separate bindings over the same agoraRepository.
        // AgoraPresenter takes them as its last two arguments.
        this.getAgoraRtcTokenUseCase =
                GetAgoraRtcTokenUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        agoraRepository,
                        threadExecutor,
                        postExecutionThread);
        this.getAgoraRtmTokenUseCase =
                GetAgoraRtmTokenUseCase_Factory.create(
                        MembersInjectors.noOp(),
                        agoraRepository,
                        threadExecutor,
                        postExecutionThread);
        // Takes nine providers positionally. Memoizing the presenter makes each of its unmemoized
        // use cases reach it only once per component, at the presenter's first get().
        this.agoraPresenter =
                DoubleCheck.provider(
                        AgoraPresenter_Factory.create(
                                getHistoricalMessagesUseCase,
                                acquireRecordingResourceUseCase,
                                startAgoraCloudRecordingUseCase,
                                stopAgoraCloudRecordingUseCase,
                                getAgoraCloudRecordingStatusUseCase,
                                uncachedGetUser,
                                getPublicProfileUseCase,
                                getAgoraRtcTokenUseCase,
                                getAgoraRtmTokenUseCase));
        // Gives the Agora viewer the memoized eventBus, both Agora services and three presenters.
        // liveStreamingPlayerPresenter and followUnfollowUserPresenter here are the same objects
        // handed to the liveStreamViewerV2 fragment.
        this.liveStreamViewerFragmentMembersInjector1 =
                com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment_MembersInjector.create(
                        eventBus,
                        agoraLiveStreamService,
                        agoraRtmService,
                        liveStreamingPlayerPresenter,
                        followUnfollowUserPresenter,
                        agoraPresenter);
    }

    /**
     * Fills the fragment's injected fields from the memoized comment list presenter. It must run
     * before the fragment reads those fields.
     */
    @Override
    public void injectVideoRecordingPlayerFragment(VideoRecordingPlayerFragment f) {
        videoRecordingPlayerFragmentMembersInjector.injectMembers(f);
    }

    @Override
    public void injectLiveStreamViewerFragment(LiveStreamViewerFragment f) {
        // Targets the liveStreamViewerV2 LiveStreamViewerFragment. The Agora-package class of the
        // same name goes through injectAgoraLiveStreamViewerFragment instead.
        liveStreamViewerFragmentMembersInjector.injectMembers(f);
    }

    @Override
    public void injectLiveStreamEndOverviewFragment(LiveStreamEndOverviewFragment f) {
        // Injects the same presenter objects the viewer fragments receive from this component.
        liveStreamEndOverviewFragmentMembersInjector.injectMembers(f);
    }

    @Override
    public void injectAgoraLiveStreamViewerFragment(com.galvatro.feature.agoraLiveSteamViewer.view.fragment.LiveStreamViewerFragment
                            fragment) {
        // Uses the suffixed injector, which adds the Agora services and agoraPresenter to the
        // shared presenters.
        liveStreamViewerFragmentMembersInjector1.injectMembers(fragment);
    }

    @Override
    public void injectAgoraBroadCasterParticipantsBottomSheetFragment(AgoraBroadCasterParticipantsBottomSheetFragment
                          agoraBroadCasterParticipantsBottomSheetFragment) {
        // The no-op injector leaves the fragment untouched. This method and the four below give
        // their objects no dependencies from this component.
        MembersInjectors.noOp()
                .injectMembers(agoraBroadCasterParticipantsBottomSheetFragment);
    }

    @Override
    public void injectAgoraBottomViewFragment(AgoraBottomViewFragment f) {
        // Injects nothing; the fragment receives none of this component's bindings.
        MembersInjectors.noOp().injectMembers(f);
    }

    @Override
    public void injectAgoraTopViewFragment(AgoraTopViewFragment f) {
        // Injects nothing, like the other Agora view methods.
        MembersInjectors.noOp().injectMembers(f);
    }

    @Override
    public void injectAgoraBottomSheetDialog(AgoraBottomSheetDialog agoraBottomSheetDialog) {
        // Injects nothing into the dialog.
        MembersInjectors.noOp().injectMembers(agoraBottomSheetDialog);
    }

    @Override
    public void injectJoiningSettingBottomSheet(JoiningSettingBottomSheet joiningSettingBottomSheet) {
        // Injects nothing into the bottom sheet.
        MembersInjectors.noOp().injectMembers(joiningSettingBottomSheet);
    }

    @Override
    public Activity getActivity() {
        // Every call returns the Activity created on the first call, through the memoized
        // provider.
        return activity.get();
    }

    /**
     * Collects modules and the parent component. activityModule, videoPlayerModule and
     * applicationComponent are required; every other module is default-constructed by build() when
     * not supplied.
     */
    public static final class Builder {
        /**
         * Required; build() throws IllegalStateException while it is null.
         */
        private ActivityModule activityModule;

        private CommentModule commentModule;

        private CardModule cardModule;

        private UserModule userModule;

        private VideoPlayerModule videoPlayerModule;

        private ChannelModule channelModule;

        private DownloadFileModule downloadFileModule;

        private GroupListModule groupListModule;

        /**
         * Required; supplies every repository and the ThreadExecutor and PostExecutionThread used
         * by all use cases.
         */
        private ApplicationComponent applicationComponent;

        /**
         * Private, so a Builder is obtained only through DaggerVideoPlayerComponent.builder().
         */
        private Builder() {
        }

        /**
         * A null argument is rejected at once with a NullPointerException, rather than being
         * reported later by build().
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Checks fields in order, and the first missing required part stops the build. With
         * nothing set, the message names ActivityModule. With activityModule and
         * applicationComponent set but no videoPlayerModule, it reads
         * "com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule must be set". Defaults
         * are stored on the Builder itself, so a second build() on the same Builder reuses those
         * module objects while still creating a new component with empty caches.
         */
        public VideoPlayerComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (commentModule == null) {
                // Created only when no CommentModule was supplied; a module set through
                // commentModule() is kept as is.
                this.commentModule = new CommentModule();
            }
            if (cardModule == null) {
                this.cardModule = new CardModule();
            }
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            if (videoPlayerModule == null) {
                // Unlike the optional modules, no default is constructed here, so callers must
                // supply one through videoPlayerModule().
                throw new IllegalStateException(
                        VideoPlayerModule.class.getCanonicalName() + " must be set");
            }
            if (channelModule == null) {
                this.channelModule = new ChannelModule();
            }
            if (downloadFileModule == null) {
                this.downloadFileModule = new DownloadFileModule();
            }
            if (groupListModule == null) {
                this.groupListModule = new GroupListModule();
            }
            // Checked last, so a missing ActivityModule or VideoPlayerModule is reported before a
            // missing parent.
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // The constructor runs initialize(), which reads the fields as they stand at this
            // moment.
            return new DaggerVideoPlayerComponent(this);
        }

        /**
         * A module set here replaces the new CommentModule() that build() would otherwise create;
         * null is rejected with a NullPointerException.
         */
        public Builder commentModule(CommentModule commentModule) {
            this.commentModule = Preconditions.checkNotNull(commentModule);
            return this;
        }

        public Builder cardModule(CardModule cardModule) {
            this.cardModule = Preconditions.checkNotNull(cardModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        /**
         * Required by build(); this setter is the only way to provide the module.
         */
        public Builder videoPlayerModule(VideoPlayerModule videoPlayerModule) {
            this.videoPlayerModule = Preconditions.checkNotNull(videoPlayerModule);
            return this;
        }

        public Builder channelModule(ChannelModule channelModule) {
            this.channelModule = Preconditions.checkNotNull(channelModule);
            return this;
        }

        public Builder downloadFileModule(DownloadFileModule downloadFileModule) {
            this.downloadFileModule = Preconditions.checkNotNull(downloadFileModule);
            return this;
        }

        /**
         * A module set here replaces the new GroupListModule() that build() would otherwise
         * create.
         */
        public Builder groupListModule(GroupListModule groupListModule) {
            this.groupListModule = Preconditions.checkNotNull(groupListModule);
            return this;
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
         */
        @Deprecated
        public Builder sessionModule(SessionModule sessionModule) {
            // Only the null check has an effect. The module is not stored, so nothing in this
            // component reads it.
            Preconditions.checkNotNull(sessionModule);
            return this;
        }
    }
}
