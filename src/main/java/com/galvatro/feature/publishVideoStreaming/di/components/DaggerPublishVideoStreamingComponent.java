/*
 * Wires the object graph for the video-stream publishing screens with Dagger. The Builder collects
 * modules and an ApplicationComponent, build() checks them, and the private constructor runs
 * initialize once to create every Provider and MembersInjector. Repositories, the thread executor
 * and the post-execution thread are fetched from the ApplicationComponent on each request. Use
 * cases are built from those, and presenters are built from the use cases. Providers wrapped in
 * DoubleCheck hand out one instance per component, so presenters such as
 * CreateVideoStreamPresenter are shared by every fragment this component injects. The inject
 * methods either apply a prepared MembersInjector to a fragment or run a no-op injector for
 * fragments that receive nothing.
 */
package com.galvatro.feature.publishVideoStreaming.di.components;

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
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetLiveStreamConfigUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetLiveStreamConfigUseCase_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetScheduledStreamConfigUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetScheduledStreamConfigUseCase_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetVideoStreamPreSigned;
import com.galvatro.domain.feature.publishVideoStream.interactor.PingVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.PutVideoStreamRetranscode;
import com.galvatro.domain.feature.publishVideoStream.interactor.StartVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoStreamToAWS;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase_Factory;
import com.galvatro.domain.feature.streaming.interactor.GetVideoStreamViewers;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter;
import com.galvatro.feature.agoraLiveSteamViewer.presenter.AgoraPresenter_Factory;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBottomViewFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraBroadCasterParticipantsBottomSheetFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraLiveStreamEndFragment;
import com.galvatro.feature.agoraLiveStream.view.fragment.AgoraTopViewFragment;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideCacheCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment_MembersInjector;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.FollowUnfollowUserPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.PingVideoStreamServerPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StartVideoStreamPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.StopVideoStreamingPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter;
import com.galvatro.feature.publishVideoStreaming.presenter.VideoStreamViewersPresenter_Factory;
import com.galvatro.feature.publishVideoStreaming.view.fragment.RecordVideoSettingFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamFragment_MembersInjector;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamV2Fragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamV2Fragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.service.AgoraLiveStreamService;
import com.galvatro.service.AgoraRTMService;
import com.galvatro.service.IrisVideoCaptureService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Instances come only from Builder.build(), because the constructor is private. Every field below
 * is assigned once in initialize and never reassigned, so the graph is fixed for the life of the
 * component.
 */
public final class DaggerPublishVideoStreamingComponent implements PublishVideoStreamingComponent {
  /**
   * Wrapped in DoubleCheck, so getActivity returns the same Activity from ActivityModule on every
   * call to this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Backed by an anonymous Factory that asks the ApplicationComponent on every get(). Nothing is
   * cached here, so whether the same repository object comes back each time is up to the
   * ApplicationComponent.
   */
  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  /**
   * Passed, together with postExecutionThreadProvider, to every use case factory in initialize.
   * Presenters never receive the executors directly.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no GetLiveStreamConfigUseCase of its own;
   * each get() goes back to the factory.
   */
  private Provider<GetLiveStreamConfigUseCase> getLiveStreamConfigUseCaseProvider;

  private Provider<GetScheduledStreamConfigUseCase> getScheduledStreamConfigUseCaseProvider;

  /**
   * Cached per component through DoubleCheck and built by PublishVideoStreamingModule. The two
   * config use cases above come from plain factories instead.
   */
  private Provider<CreateVideoStream> createVideoStreamProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  private Provider<DeleteCardCommentUseCase> deleteCardCommentUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<GetVideoStreamPreSigned> getVideoStreamPreSignedProvider;

  private Provider<PutVideoStreamRetranscode> putVideoStreamRetranscodeProvider;

  private Provider<UploadVideoStreamToAWS> uploadVideoStreamToAWSProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<EditSmartbite> editSmartbiteProvider;

  private Provider<CreateInsight> createInsightProvider;

  /**
   * A single cached presenter fed by twelve use case providers. The same instance reaches
   * ScheduleStreamFragment, ScheduleStreamV2Fragment and both LiveStreamingFragment types injected
   * by this component, so state held in it is visible to all of them.
   */
  private Provider<CreateVideoStreamPresenter> createVideoStreamPresenterProvider;

  /**
   * Both schedule-stream injectors are built from createVideoStreamPresenterProvider alone, so the
   * two fragment types share one presenter instance.
   */
  private MembersInjector<ScheduleStreamFragment> scheduleStreamFragmentMembersInjector;

  private MembersInjector<ScheduleStreamV2Fragment> scheduleStreamV2FragmentMembersInjector;

  /**
   * Built by PublishVideoStreamingModule with no other dependencies, and cached. Only the
   * irisLiveStreamingV2 LiveStreamingFragment injector receives it.
   */
  private Provider<IrisVideoCaptureService> irisVideoCaptureServiceProvider;

  private Provider<PingVideoStream> pingVideoStreamProvider;

  private Provider<PingVideoStreamServerPresenter> pingVideoStreamServerPresenterProvider;

  private Provider<StartVideoStream> startVideoStreamProvider;

  private Provider<StartVideoStreamPresenter> startVideoStreamPresenterProvider;

  private Provider<StopVideoStreaming> stopVideoStreamingProvider;

  private Provider<StopVideoStreamingPresenter> stopVideoStreamingPresenterProvider;

  /**
   * Only GetVideoStreamViewers reads this repository. The other publishing use cases read
   * publishVideoStreamRepositoryProvider instead.
   */
  private Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;

  private Provider<GetVideoStreamViewers> getVideoStreamViewersProvider;

  private Provider<CacheCardComment> cacheCardCommentProvider;

  private Provider<GetCardCommentList> getCardCommentListProvider;

  /**
   * Combines the viewers use case with the two comment use cases. It is cached, so both
   * live-streaming injectors hand out the same instance.
   */
  private Provider<VideoStreamViewersPresenter> videoStreamViewersPresenterProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  /**
   * Cached GetUser from UserModule, used by FollowUnfollowUserPresenter. getUserUseCaseProvider is
   * a second GetUser source, used by AgoraPresenter.
   */
  private Provider<GetUser> getUserProvider;

  private Provider<FollowUnfollowUserPresenter> followUnfollowUserPresenterProvider;

  /**
   * Cached EventBus from UserModule. Only the irisLiveStreamingV2 injector receives it.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Injector for the irisLiveStreamingV2 LiveStreamingFragment, the class imported by its simple
   * name. It is applied by injectIrisLiveStreaming.
   */
  private MembersInjector<LiveStreamingFragment> liveStreamingFragmentMembersInjector;

  private Provider<AgoraLiveStreamService> agoraLiveStreamServiceProvider;

  private Provider<AgoraRTMService> agoraRTMServiceProvider;

  /**
   * Backs the seven agora use cases (historical messages, the four cloud-recording steps, and both
   * tokens). The agora user and profile use cases read userRepositoryProvider instead.
   */
  private Provider<AgoraRepository> agoraRepositoryProvider;

  private Provider<GetHistoricalMessagesUseCase> getHistoricalMessagesUseCaseProvider;

  private Provider<AcquireRecordingResourceUseCase> acquireRecordingResourceUseCaseProvider;

  private Provider<StartAgoraCloudRecordingUseCase> startAgoraCloudRecordingUseCaseProvider;

  private Provider<StopAgoraCloudRecordingUseCase> stopAgoraCloudRecordingUseCaseProvider;

  private Provider<GetAgoraCloudRecordingStatusUseCase>
      getAgoraCloudRecordingStatusUseCaseProvider;

  /**
   * Separate from getUserProvider. It is built through GetUser_Factory without DoubleCheck, so it
   * does not draw from the cache that getUserProvider keeps.
   */
  private Provider<GetUser> getUserUseCaseProvider;

  private Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;

  private Provider<GetAgoraRtcTokenUseCase> getAgoraRtcTokenUseCaseProvider;

  private Provider<GetAgoraRtmTokenUseCase> getAgoraRtmTokenUseCaseProvider;

  /**
   * Cached AgoraPresenter fed by nine uncached use case providers. Only
   * liveStreamingFragmentMembersInjector2 passes it on.
   */
  private Provider<AgoraPresenter> agoraPresenterProvider;

  /**
   * Injector for the agoraLiveStream LiveStreamingFragment. That class has the same simple name as
   * the imported irisLiveStreamingV2 class, hence the fully qualified type. It is applied by
   * injectLiveStreaming.
   */
  private MembersInjector<com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment>
      liveStreamingFragmentMembersInjector2;

  /**
   * Feeds the five search use cases that SearchOptionPresenter combines.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  /**
   * The only use case here that reads ManagerDashboardRepository.
   */
  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  /**
   * Built from the cached SearchOptionPresenter alone, and applied by
   * injectSearchOptionBottomSheet.
   */
  private MembersInjector<SearchOptionBottomSheetFragment>
      searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Entry point for callers. The returned Builder must receive activityModule,
   * publishVideoStreamingModule and applicationComponent before build(), or build() throws
   * IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider in dependency order. Each create call captures the field values as they
   * stand at that moment, so a provider must be assigned before any later statement passes it
   * along. For example, moving the createVideoStreamProvider assignment below
   * createVideoStreamPresenterProvider would hand the presenter factory a null provider.
   */
  private void initialize(final Builder builder) {
    // The Activity comes from the ActivityModule given to the Builder. DoubleCheck makes every
    // later get() return that first result.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each repository and executor bridge copies builder.applicationComponent into its own field
    // when created, and every get() calls the matching ApplicationComponent getter. A null result
    // throws NullPointerException with the message shown rather than passing null on to a use
    // case.
    this.publishVideoStreamRepositoryProvider =
        new Factory<PublishVideoStreamRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PublishVideoStreamRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPublishVideoStreamRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Same bridge pattern, for the ThreadExecutor handed to every use case factory below.
    this.threadExecutorProvider =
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
    // Same bridge pattern, for the PostExecutionThread that travels alongside
    // threadExecutorProvider.
    this.postExecutionThreadProvider =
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
    // Plain factory with a no-op members injector and no DoubleCheck, so no instance is cached in
    // this component. The same holds for every other *_Factory.create call below that takes
    // MembersInjectors.noOp().
    this.getLiveStreamConfigUseCaseProvider =
        GetLiveStreamConfigUseCase_Factory.create(
            MembersInjectors.<GetLiveStreamConfigUseCase>noOp(),
            publishVideoStreamRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getScheduledStreamConfigUseCaseProvider =
        GetScheduledStreamConfigUseCase_Factory.create(
            MembersInjectors.<GetScheduledStreamConfigUseCase>noOp(),
            publishVideoStreamRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Module-provided use cases are wrapped in DoubleCheck. The first get() builds the instance
    // through PublishVideoStreamingModule, and every later get() returns that object.
    this.createVideoStreamProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvideCreateVideoStreamUseCaseFactory.create(
                builder.publishVideoStreamingModule,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Comment repository bridge, read by the delete, cache and list comment use cases from
    // CommentModule.
    this.commentsRepositoryProvider =
        new Factory<CommentsRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CommentsRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCommentsRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Uses the commentModule that build() defaults to a new CommentModule when none was set.
    this.deleteCardCommentUseCaseProvider =
        DoubleCheck.provider(
            CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(
                builder.commentModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Card repository bridge, shared by LikeCard, UnLikeCard, EditSmartbite and CreateInsight.
    this.cardRepositoryProvider =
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
    // LikeCard and UnLikeCard both come from CardModule with identical inputs. They differ only in
    // the provide method used, and each is cached on its own.
    this.likeCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideLikCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.unLikeCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnLikeCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // The presigned, retranscode and upload use cases all read
    // publishVideoStreamRepositoryProvider and are cached through DoubleCheck.
    this.getVideoStreamPreSignedProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvideGetVideoStreamPreSignedUseCaseFactory.create(
                builder.publishVideoStreamingModule,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.putVideoStreamRetranscodeProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvidePutVideoStreamRetranscodeUseCaseFactory.create(
                builder.publishVideoStreamingModule,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.uploadVideoStreamToAWSProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvideUploadVideoStreamToAWSUseCaseFactory.create(
                builder.publishVideoStreamingModule,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.detailedCardRepositoryProvider =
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
    // GetCard reads DetailedCardRepository rather than CardRepository, even though CardModule
    // supplies it.
    this.getCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCardUseCaseFactory.create(
                builder.cardModule,
                detailedCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // EditSmartbite comes from EditSmartbiteModule but reads the same CardRepository bridge as the
    // CardModule use cases.
    this.editSmartbiteProvider =
        DoubleCheck.provider(
            EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory.create(
                builder.editSmartbiteModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // The only card-side use case here built without DoubleCheck, so this component caches no
    // CreateInsight.
    this.createInsightProvider =
        CreateInsight_Factory.create(
            MembersInjectors.<CreateInsight>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Needs all twelve providers above to be assigned already. Each argument has its own Provider
    // type, so a swapped pair fails to compile rather than wiring the wrong use case.
    this.createVideoStreamPresenterProvider =
        DoubleCheck.provider(
            CreateVideoStreamPresenter_Factory.create(
                getLiveStreamConfigUseCaseProvider,
                getScheduledStreamConfigUseCaseProvider,
                createVideoStreamProvider,
                deleteCardCommentUseCaseProvider,
                likeCardProvider,
                unLikeCardProvider,
                getVideoStreamPreSignedProvider,
                putVideoStreamRetranscodeProvider,
                uploadVideoStreamToAWSProvider,
                getCardProvider,
                editSmartbiteProvider,
                createInsightProvider));
    // Creating the injector only stores the presenter provider. The presenter itself comes from
    // the DoubleCheck cache when injectScheduleStream runs.
    this.scheduleStreamFragmentMembersInjector =
        ScheduleStreamFragment_MembersInjector.create(createVideoStreamPresenterProvider);
    this.scheduleStreamV2FragmentMembersInjector =
        ScheduleStreamV2Fragment_MembersInjector.create(createVideoStreamPresenterProvider);
    // Depends only on the module, so it can be assigned at any point before the iris injector that
    // uses it.
    this.irisVideoCaptureServiceProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvideIrisVideoCaptureServiceImplFactory.create(
                builder.publishVideoStreamingModule));
    // Ping, start and stop each pair a cached module use case with a cached presenter that
    // receives only that use case.
    this.pingVideoStreamProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvidePingVideoStreamUseCaseFactory.create(
                builder.publishVideoStreamingModule,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Wraps only pingVideoStreamProvider. The presenter is shared by both LiveStreamingFragment
    // types.
    this.pingVideoStreamServerPresenterProvider =
        DoubleCheck.provider(PingVideoStreamServerPresenter_Factory.create(pingVideoStreamProvider));
    this.startVideoStreamProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvideStartVideoStreamUseCaseFactory.create(
                builder.publishVideoStreamingModule,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.startVideoStreamPresenterProvider =
        DoubleCheck.provider(StartVideoStreamPresenter_Factory.create(startVideoStreamProvider));
    this.stopVideoStreamingProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvideStopVideoStreamingUseCaseFactory.create(
                builder.publishVideoStreamingModule,
                publishVideoStreamRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Built from stopVideoStreamingProvider alone, which is assigned just above as the ordering in
    // initialize requires.
    this.stopVideoStreamingPresenterProvider =
        DoubleCheck.provider(
            StopVideoStreamingPresenter_Factory.create(stopVideoStreamingProvider));
    // Bridge for VideoStreamingRepository, the one repository here used only by
    // GetVideoStreamViewers.
    this.videoStreamingRepositoryProvider =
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
    // Reads videoStreamingRepositoryProvider, unlike the other PublishVideoStreamingModule use
    // cases, which read publishVideoStreamRepositoryProvider.
    this.getVideoStreamViewersProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvideGetVideoStreamViewersUseCaseFactory.create(
                builder.publishVideoStreamingModule,
                videoStreamingRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // CacheCardComment and GetCardCommentList both read commentsRepositoryProvider and feed only
    // VideoStreamViewersPresenter.
    this.cacheCardCommentProvider =
        DoubleCheck.provider(
            CommentModule_ProvideCacheCardCommentUseCaseFactory.create(
                builder.commentModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.getCardCommentListProvider =
        DoubleCheck.provider(
            CommentModule_ProvideGetCardCommentListUseCaseFactory.create(
                builder.commentModule,
                commentsRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Argument order is viewers, cache comment, then comment list, matching
    // VideoStreamViewersPresenter_Factory.create.
    this.videoStreamViewersPresenterProvider =
        DoubleCheck.provider(
            VideoStreamViewersPresenter_Factory.create(
                getVideoStreamViewersProvider,
                cacheCardCommentProvider,
                getCardCommentListProvider));
    // User repository bridge, read by the three UserModule use cases and by the uncached GetUser
    // and GetPublicProfileUseCase for AgoraPresenter.
    this.userRepositoryProvider =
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
    // Follow, unfollow and get-user come from the userModule that build() defaults to a new
    // UserModule.
    this.followUserProvider =
        DoubleCheck.provider(
            UserModule_ProvideFollowUserUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.unFollowUserProvider =
        DoubleCheck.provider(
            UserModule_ProvideUnFollowUserUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.getUserProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetUserUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Receives the cached follow, unfollow and get-user providers, so its GetUser is the
    // UserModule one, not getUserUseCaseProvider.
    this.followUnfollowUserPresenterProvider =
        DoubleCheck.provider(
            FollowUnfollowUserPresenter_Factory.create(
                followUserProvider, unFollowUserProvider, getUserProvider));
    // Takes no other provider. The cached EventBus goes only to the iris injector.
    this.eventBusProvider =
        DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Receives eight providers. Six of them, all except the capture service and the event bus, are
    // also given to the agora injector below, so both fragment types share those presenter
    // instances.
    this.liveStreamingFragmentMembersInjector =
        LiveStreamingFragment_MembersInjector.create(
            irisVideoCaptureServiceProvider,
            createVideoStreamPresenterProvider,
            pingVideoStreamServerPresenterProvider,
            startVideoStreamPresenterProvider,
            stopVideoStreamingPresenterProvider,
            videoStreamViewersPresenterProvider,
            followUnfollowUserPresenterProvider,
            eventBusProvider);
    // The two agora services depend only on PublishVideoStreamingModule. Both are cached and go
    // only to liveStreamingFragmentMembersInjector2.
    this.agoraLiveStreamServiceProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvideAgoraLiveStreamServiceImplFactory.create(
                builder.publishVideoStreamingModule));
    this.agoraRTMServiceProvider =
        DoubleCheck.provider(
            PublishVideoStreamingModule_ProvideAgoraRTMServiceImplFactory.create(
                builder.publishVideoStreamingModule));
    // Agora repository bridge. A null from getAgoraRepository fails here on get(), not when the
    // component is built.
    this.agoraRepositoryProvider =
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
    // The agora use cases are plain factories without DoubleCheck, so every get() goes back to the
    // factory. They are held through the cached AgoraPresenter.
    this.getHistoricalMessagesUseCaseProvider =
        GetHistoricalMessagesUseCase_Factory.create(
            MembersInjectors.<GetHistoricalMessagesUseCase>noOp(),
            agoraRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.acquireRecordingResourceUseCaseProvider =
        AcquireRecordingResourceUseCase_Factory.create(
            MembersInjectors.<AcquireRecordingResourceUseCase>noOp(),
            agoraRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.startAgoraCloudRecordingUseCaseProvider =
        StartAgoraCloudRecordingUseCase_Factory.create(
            MembersInjectors.<StartAgoraCloudRecordingUseCase>noOp(),
            agoraRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.stopAgoraCloudRecordingUseCaseProvider =
        StopAgoraCloudRecordingUseCase_Factory.create(
            MembersInjectors.<StopAgoraCloudRecordingUseCase>noOp(),
            agoraRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getAgoraCloudRecordingStatusUseCaseProvider =
        GetAgoraCloudRecordingStatusUseCase_Factory.create(
            MembersInjectors.<GetAgoraCloudRecordingStatusUseCase>noOp(),
            agoraRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // A second GetUser binding, built straight from GetUser_Factory with the user repository and
    // executors and not cached.
    this.getUserUseCaseProvider =
        GetUser_Factory.create(
            MembersInjectors.<GetUser>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getPublicProfileUseCaseProvider =
        GetPublicProfileUseCase_Factory.create(
            MembersInjectors.<GetPublicProfileUseCase>noOp(),
            userRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getAgoraRtcTokenUseCaseProvider =
        GetAgoraRtcTokenUseCase_Factory.create(
            MembersInjectors.<GetAgoraRtcTokenUseCase>noOp(),
            agoraRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getAgoraRtmTokenUseCaseProvider =
        GetAgoraRtmTokenUseCase_Factory.create(
            MembersInjectors.<GetAgoraRtmTokenUseCase>noOp(),
            agoraRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Argument order must match AgoraPresenter_Factory.create. All nine providers must be assigned
    // before this statement runs.
    this.agoraPresenterProvider =
        DoubleCheck.provider(
            AgoraPresenter_Factory.create(
                getHistoricalMessagesUseCaseProvider,
                acquireRecordingResourceUseCaseProvider,
                startAgoraCloudRecordingUseCaseProvider,
                stopAgoraCloudRecordingUseCaseProvider,
                getAgoraCloudRecordingStatusUseCaseProvider,
                getUserUseCaseProvider,
                getPublicProfileUseCaseProvider,
                getAgoraRtcTokenUseCaseProvider,
                getAgoraRtmTokenUseCaseProvider));
    // The fully qualified factory name avoids the imported irisLiveStreamingV2
    // LiveStreamingFragment_MembersInjector. It shares six presenter providers with the iris
    // injector.
    this.liveStreamingFragmentMembersInjector2 =
        com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment_MembersInjector
            .create(
                agoraLiveStreamServiceProvider,
                agoraRTMServiceProvider,
                agoraPresenterProvider,
                createVideoStreamPresenterProvider,
                pingVideoStreamServerPresenterProvider,
                startVideoStreamPresenterProvider,
                stopVideoStreamingPresenterProvider,
                videoStreamViewersPresenterProvider,
                followUnfollowUserPresenterProvider);
    // Group list repository bridge, read by the five search use cases.
    this.groupListRepositoryProvider =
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
    // Team, user, channel, assigned-team and shared-team searches are all uncached factories over
    // the same group list repository and executors.
    this.getSearchTeamsUseCaseProvider =
        GetSearchTeamsUseCase_Factory.create(
            MembersInjectors.<GetSearchTeamsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getSearchUsersUseCaseProvider =
        GetSearchUsersUseCase_Factory.create(
            MembersInjectors.<GetSearchUsersUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getSearchChannelsUseCaseProvider =
        GetSearchChannelsUseCase_Factory.create(
            MembersInjectors.<GetSearchChannelsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getAssignedTeamsUseCaseProvider =
        GetAssignedTeamsUseCase_Factory.create(
            MembersInjectors.<GetAssignedTeamsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.getSharedTeamsAndIndividualUseCaseProvider =
        GetSharedTeamsAndIndividualUseCase_Factory.create(
            MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    this.managerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Unlike the other use case factories here, GetReportersUseCase_Factory takes the executors
    // first and the repository last. Keep this order if the arguments change.
    this.getReportersUseCaseProvider =
        GetReportersUseCase_Factory.create(
            MembersInjectors.<GetReportersUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            managerDashboardRepositoryProvider);
    // Cached presenter combining the five search use cases with GetReportersUseCase.
    this.searchOptionPresenterProvider =
        DoubleCheck.provider(
            SearchOptionPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getSearchChannelsUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                getReportersUseCaseProvider));
    // Last assignment in initialize, since it needs searchOptionPresenterProvider, which is
    // assigned just above.
    this.searchOptionBottomSheetFragmentMembersInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  @Override
  public void injectRecordVideoSetting(RecordVideoSettingFragment fragment) {
    // RecordVideoSettingFragment takes nothing from this component. The no-op injector sets no
    // fields on it.
    MembersInjectors.<RecordVideoSettingFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectScheduleStreamV2(ScheduleStreamV2Fragment fragment) {
    // The only provider behind this injector is the cached CreateVideoStreamPresenter, shared with
    // ScheduleStreamFragment.
    scheduleStreamV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectScheduleStream(ScheduleStreamFragment fragment) {
    // Uses the same cached presenter as injectScheduleStreamV2.
    scheduleStreamFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Reached only from Builder.build(), after the required modules and applicationComponent have
   * been checked. initialize therefore can read builder fields without null checks.
   */
  private DaggerPublishVideoStreamingComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Collects modules before build(). Every setter rejects null with a NullPointerException from
   * Preconditions.checkNotNull and returns this for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private PublishVideoStreamingModule publishVideoStreamingModule;

    private CommentModule commentModule;

    private CardModule cardModule;

    private EditSmartbiteModule editSmartbiteModule;

    private UserModule userModule;

    /**
     * Required; build() throws IllegalStateException when it is still null.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Checks run in order: activityModule, publishVideoStreamingModule, defaults for the four
     * optional modules, then applicationComponent. For example, with both modules set but no
     * applicationComponent, the four defaults are stored on this Builder before the
     * IllegalStateException naming ApplicationComponent is thrown. Each successful call returns a
     * new component with its own DoubleCheck caches.
     */
    public PublishVideoStreamingComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (publishVideoStreamingModule == null) {
        throw new IllegalStateException(
            PublishVideoStreamingModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules fall back to no-argument instances, so callers set them only to supply a
      // different module.
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (editSmartbiteModule == null) {
        this.editSmartbiteModule = new EditSmartbiteModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublishVideoStreamingComponent(this);
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder commentModule(CommentModule commentModule) {
      this.commentModule = Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      this.editSmartbiteModule = Preconditions.checkNotNull(editSmartbiteModule);
      return this;
    }

    /**
     * Only null-checks the argument. It is not stored, and neither build() nor initialize reads a
     * FileResourceModule.
     */
    @Deprecated
    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    public Builder publishVideoStreamingModule(
        PublishVideoStreamingModule publishVideoStreamingModule) {
      this.publishVideoStreamingModule = Preconditions.checkNotNull(publishVideoStreamingModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }
  }

  /**
   * Returns the DoubleCheck-cached Activity, so repeated calls give the same object for this
   * component.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Uses the injector built from the cached SearchOptionPresenter, so every fragment injected here
   * shares that presenter.
   */
  @Override
  public void injectSearchOptionBottomSheet(SearchOptionBottomSheetFragment fragment) {
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Targets the agoraLiveStream LiveStreamingFragment. The irisLiveStreamingV2 class with the same
   * simple name goes through injectIrisLiveStreaming instead.
   */
  @Override
  public void injectLiveStreaming(
      com.galvatro.feature.agoraLiveStream.view.fragment.LiveStreamingFragment fragment) {
    liveStreamingFragmentMembersInjector2.injectMembers(fragment);
  }

  /**
   * The participants bottom sheet takes nothing from this component; the no-op injector sets no
   * fields.
   */
  @Override
  public void injectAgoraBroadCasterParticipants(
      AgoraBroadCasterParticipantsBottomSheetFragment fragment) {
    MembersInjectors.<AgoraBroadCasterParticipantsBottomSheetFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectAgoraBottomView(AgoraBottomViewFragment fragment) {
    MembersInjectors.<AgoraBottomViewFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectAgoraTopView(AgoraTopViewFragment fragment) {
    MembersInjectors.<AgoraTopViewFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectAgoraLiveStreamEnd(AgoraLiveStreamEndFragment fragment) {
    MembersInjectors.<AgoraLiveStreamEndFragment>noOp().injectMembers(fragment);
  }

  /**
   * Applies the iris injector, which supplies the capture service, six shared presenters and the
   * cached EventBus.
   */
  @Override
  public void injectIrisLiveStreaming(LiveStreamingFragment fragment) {
    liveStreamingFragmentMembersInjector.injectMembers(fragment);
  }
}
