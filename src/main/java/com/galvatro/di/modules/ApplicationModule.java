/*
 * Supplies the dependency graph with one object for each requested type: storage, cache and
 * network backends, a worker executor and a post-execution thread, an event bus, navigators and
 * services. It also binds one concrete data repository behind each domain repository interface,
 * and builds use cases from a repository plus the two threading objects. Every provider carries
 * @Singleton, so a component using this module calls each one once and reuses the result. Of the
 * three constructors, only the GalvaTroApplication one fills the field that the Context and
 * JobManager providers read. The JobManager's injector calls back into the application component
 * for each job it prepares.
 */
package com.galvatro.di.modules;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.di.DependencyInjector;
import com.galvatro.GalvaTroApplication;
import com.galvatro.UIThread;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.executor.JobExecutor;
import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository;
import com.galvatro.data.feature.addManager.repository.AddManagerDataRepository;
import com.galvatro.data.feature.agora.repository.AgoraDataRepository;
import com.galvatro.data.feature.analyse.AnalyseDataRepository;
import com.galvatro.data.feature.announcement.repository.AnnouncementDataRepository;
import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository;
import com.galvatro.data.feature.card.repository.CardDataRepository;
import com.galvatro.data.feature.channel.repository.ChannelDataRepository;
import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository;
import com.galvatro.data.feature.comment.repository.CommentDataRepository;
import com.galvatro.data.feature.course.repository.CourseDataRepository;
import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository;
import com.galvatro.data.feature.curate.CurateChannelDataRepository;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository;
import com.galvatro.data.feature.edbot.repository.EdBotDataRepository;
import com.galvatro.data.feature.feed.repository.FeedDataRepository;
import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository;
import com.galvatro.data.feature.fspRegistration.repository.FspRegistrationDataRepository;
import com.galvatro.data.feature.group.repository.GroupDataRepository;
import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository;
import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository;
import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataRepository;
import com.galvatro.data.feature.journey.repository.JourneyDataRepository;
import com.galvatro.data.feature.learnerLedger.repository.LearnerLedgerDataRepository;
import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository;
import com.galvatro.data.feature.managerDashboard.repository.ManagerDashboardDataRepository;
import com.galvatro.data.feature.mkpCourseDetail.repository.MKPCourseDetailDataRepository;
import com.galvatro.data.feature.myLearningPlan.repository.MyLearningPlanDataRepository;
import com.galvatro.data.feature.notification.repository.NotificationDataRepository;
import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository;
import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository;
import com.galvatro.data.feature.pathway.repository.PathwayDataRepository;
import com.galvatro.data.feature.programRegistration.repository.ProgramRegistrationDataRepository;
import com.galvatro.data.feature.projectDetailV2.repository.ProjectDetailV2DataRepository;
import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository;
import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.scorm.ScormDataRepository;
import com.galvatro.data.feature.search.repository.SearchDataRepository;
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository;
import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository;
import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository;
import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository;
import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository;
import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository;
import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository;
import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository;
import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository;
import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository;
import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.data.feature.wallet.repository.WalletDataRepository;
import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.feature.analyse.AnalyseRepository;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.scorm.repository.ScormRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.PerformanceMeasurementService;
import com.galvatro.domain.service.PerformanceMonitoringService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.DeepLinkServiceImpl;
import com.galvatro.domain.service.impl.PerformanceMeasurementServiceImpl;
import com.galvatro.domain.service.impl.SessionManagerServiceImpl;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.service.PDFViewerService;
import com.galvatro.service.impl.DownloadManagerServiceImpl;
import com.galvatro.service.impl.GalvaTroAnalyticsServiceImpl;
import com.galvatro.service.impl.PDFViewerServiceImpl;

import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
  /**
   * Only the GalvaTroApplication constructor sets this field. The activity constructors leave it
   * null, and it is the value that provideApplicationContext and jobManager read.
   */
  private GalvaTroApplication application;
  private ReceptionActivity receptionActivity;
  private BaseDeepLinkActivity deepLinkActivity;
  /**
   * Holds the one SessionManagerServiceImpl this module creates, and stays null until the first
   * provideSessionManagerServiceImpl call.
   */
  private SessionManagerService sessionManagerService = null;
  /**
   * Filled on the first providePerformanceMeasurementServiceImpl call, under a lock on this
   * module. It is declared as the implementation class, while the provider returns it as the
   * PerformanceMeasurementService interface.
   */
  private PerformanceMeasurementServiceImpl performanceMeasurementService;

  /**
   * Sets only application, so receptionActivity and deepLinkActivity stay null for a module built
   * this way.
   */
  public ApplicationModule(GalvaTroApplication application) {
    this.application = application;
  }

  /**
   * Sets only receptionActivity, leaving application and deepLinkActivity null.
   */
  public ApplicationModule(ReceptionActivity receptionActivity) {
    this.receptionActivity = receptionActivity;
  }

  /**
   * Sets only deepLinkActivity, leaving application and receptionActivity null.
   */
  public ApplicationModule(BaseDeepLinkActivity deepLinkActivity) {
    this.deepLinkActivity = deepLinkActivity;
  }

  /**
   * Binds the Database interface to SQLiteDatabaseImpl. The component obtains the parameter, and
   * returning it unchanged makes it the single Database for every injection site that asks for
   * that interface.
   */
  @Provides
  @Singleton
  public Database provideDatabase(SQLiteDatabaseImpl sqLiteDatabase) {
    return sqLiteDatabase;
  }

  /**
   * Same pattern as provideDatabase: the in-memory cache implementation becomes the shared Cache.
   */
  @Provides
  @Singleton
  public Cache provideCache(InMemoryCacheImpl cache) {
    return cache;
  }

  /**
   * The Cloud binding follows the same pattern with GalvaTroCloudImpl.
   */
  @Provides
  @Singleton
  public Cloud provideCloud(GalvaTroCloudImpl cloud) {
    return cloud;
  }

  /**
   * Hands out the GalvaTroApplication instance itself, typed as Context, so an injected Context is
   * this application object rather than an activity.
   */
  @Provides
  @Singleton
  public Context provideApplicationContext() {
    return this.application;
  }

  /**
   * Every use case provider in this module passes this executor as the second constructor
   * argument, so all of them share the one JobExecutor.
   */
  @Provides
  @Singleton
  public ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
    return jobExecutor;
  }

  /**
   * UIThread becomes the PostExecutionThread that the same use cases receive as their third
   * argument.
   */
  @Provides
  @Singleton
  public PostExecutionThread providePostExecutionThread(UIThread uiThread) {
    return uiThread;
  }

  @Provides
  @Singleton
  public EventBus eventBus() {
    return EventBus.getDefault();
  }

  /**
   * Dagger keys this binding on the BaseNavigator return type, so the method name has no effect on
   * what is injected. A second provider returning BaseNavigator in the same graph would be a
   * duplicate binding.
   */
  @Provides
  @Singleton
  public BaseNavigator provideLoginNavigator() {
    return new BaseNavigator();
  }

  /**
   * UserRepository is backed by UserDataRepository. The getAccessToken and followUser use cases
   * below both take this binding, so they work on the same repository object.
   */
  @Provides
  @Singleton
  public UserRepository provideUserRepository(UserDataRepository userRepository) {
    return userRepository;
  }

  /**
   * CardRepository resolves to CardDataRepository, the repository the dismissCard use case
   * receives.
   */
  @Provides
  @Singleton
  public CardRepository provideCardRepository(CardDataRepository cardRepository) {
    return cardRepository;
  }

  @Provides
  @Singleton
  @Named("loginToOrganization")
  public LoginToOrganization provideLoginToOrganizationUseCase(
      LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The repository comes from provideLoginUserRepository further down, which resolves the
    // interface to LoginUserDataRepository.
    return new LoginToOrganization(loginUserRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Qualified as getAccessToken and built on the shared UserRepository with the common executor
   * pair.
   */
  @Provides
  @Singleton
  @Named("getAccessToken")
  public GetAccessToken provideGetAccessTokenUseCase(UserRepository userRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
    return new GetAccessToken(userRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Same wiring as getAccessToken, but it yields a FollowUser under the followUser name.
   */
  @Provides
  @Singleton
  @Named("followUser")
  public FollowUser provideFollowUserUseCase(UserRepository userRepository,
                                      ThreadExecutor threadExecutor,
                                      PostExecutionThread postExecutionThread) {

    return new FollowUser(userRepository, threadExecutor, postExecutionThread);
  }

  /**
   * dismissCard pairs the CardRepository binding with the common executor pair.
   */
  @Provides
  @Singleton
  @Named("dismissCard")
  public DismissCard provideDismissCardCardUseCase(CardRepository cardRepository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
    return new DismissCard(cardRepository, threadExecutor, postExecutionThread);
  }

  /**
   * ChannelRepository is consumed by removeAllCache and by the channel-list use case further down,
   * so both get this one ChannelDataRepository.
   */
  @Provides
  @Singleton
  public ChannelRepository provideChannelRepository(ChannelDataRepository channelDataRepository) {
    return channelDataRepository;
  }

  @Provides
  @Singleton
  @Named("removeAllCache")
  public RemoveAllCache provideRemoveAllCacheUseCase(ChannelRepository channelRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
    return new RemoveAllCache(channelRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Maps the search domain interface to SearchDataRepository, which the initialSearch use case
   * consumes.
   */
  @Provides
  @Singleton
  public SearchRepository provideSearchRepositoryRepository(
      SearchDataRepository searchDataRepository) {
    return searchDataRepository;
  }

  /**
   * The qualifier string is initialSearch, which differs from the type name
   * InitialSearchResultUseCase, so callers must use that exact string rather than derive it from
   * the class.
   */
  @Provides
  @Singleton
  @Named("initialSearch")
  public InitialSearchResultUseCase provideInitialSearchResultUseCase(
      SearchRepository searchRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new InitialSearchResultUseCase(searchRepository, threadExecutor, postExecutionThread);
  }

  @Provides
  @Singleton
  public CurateChannelRepository provideCurateChannelRepository(
      CurateChannelDataRepository channelRepositoryDataRepository) {
    return channelRepositoryDataRepository;
  }

  @Provides
  @Singleton
  public CreatePathwayRepository provideCreatePathwayRepository(
      CreatePathwayDataRepository createPathwayRepositoryDataRepository) {
    return createPathwayRepositoryDataRepository;
  }

  /**
   * SessionRepository resolves to DatabaseSessionDataRepository, and setSessionRequest below is
   * built on it.
   */
  @Provides
  @Singleton
  public SessionRepository provideSessionRepository(
      DatabaseSessionDataRepository databaseSessionDataRepository) {
    return databaseSessionDataRepository;
  }

  /**
   * Provides GroupRepository despite the provideCreateGroupRepository name. GroupListRepository is
   * a separate binding further down, backed by GroupListDataRepository.
   */
  @Provides
  @Singleton
  public GroupRepository provideCreateGroupRepository(
      GroupDataRepository groupDataRepository) {
    return groupDataRepository;
  }

  @Provides
  @Singleton
  public LearnerLedgerRepository provideLearnerLedgerRepository(
          LearnerLedgerDataRepository learnerLedgerDataRepository) {
    return learnerLedgerDataRepository;
  }

  @Provides
  @Singleton
  public AddManagerRepository provideAddManagerRepository(
          AddManagerDataRepository addManagerDataRepository) {
    return addManagerDataRepository;
  }

  /**
   * The qualifier is setSessionRequest while the produced type is SessionRequest, so injection
   * sites need that exact string.
   */
  @Provides
  @Singleton
  @Named("setSessionRequest")
  public SessionRequest provideSetSessionRequestUseCase(SessionRepository sessionRepository,
                                                 ThreadExecutor threadExecutor,
                                                 PostExecutionThread postExecutionThread) {
    return new SessionRequest(sessionRepository, threadExecutor, postExecutionThread);
  }

  /**
   * Creates the SessionManagerServiceImpl lazily with its no-argument constructor and stores it in
   * sessionManagerService. Calling this method again on the same module returns the stored object
   * instead of a new one.
   */
  @Provides
  @Singleton
  public SessionManagerService provideSessionManagerServiceImpl() {
    // On the first call the field is null, so the service is created; later calls skip straight to
    // the return.
    if (this.sessionManagerService == null) {
      this.sessionManagerService = new SessionManagerServiceImpl();
    }
    return this.sessionManagerService;
  }

  /**
   * Creates the measurement service lazily with double-checked creation, then returns the same
   * stored object on later calls.
   */
  @Provides
  @Singleton
  public PerformanceMeasurementService providePerformanceMeasurementServiceImpl() {
    // The outer null test avoids taking the lock once the instance exists.
    if (this.performanceMeasurementService == null) {
      // Locks on the module object itself, so any other code synchronizing on this module waits on
      // this creation.
      synchronized (this) {
        // Re-read after acquiring the lock, because another thread may have set the field while
        // this one waited; without it, two threads that both passed the outer test would each
        // create an instance.
        if (this.performanceMeasurementService == null) {
          this.performanceMeasurementService = new PerformanceMeasurementServiceImpl();
        }
      }
    }
    return this.performanceMeasurementService;
  }

  @Provides
  @Singleton
  public PerformanceMonitoringService providePerformanceMonitoringServiceImpl() {
    return null;
  }

  @Provides
  @Singleton
  public GalvaTroAnalyticsService provideGalvaTroAnalyticsServiceImpl() {
    return new GalvaTroAnalyticsServiceImpl();
  }

  @Provides
  @Singleton
  public AssignmentRepository provideAssignmentRepository(
          AssignmentDataRepository assignmentDataRepository) {
    return assignmentDataRepository;
  }

  /**
   * Builds the job queue manager with a custom DependencyInjector, so jobs receive their
   * dependencies from the application component when the queue prepares them.
   */
  @Provides
  @Singleton
  public JobManager jobManager() {
    // The anonymous injector casts each Job to BaseJob before injecting, so any job added to this
    // manager must be a BaseJob subclass, or the cast throws ClassCastException.
    DependencyInjector dependencyInjector = new DependencyInjector() {
      @Override
      public void inject(Job job) {
        // The component is fetched through the static getApplicationComponent at each inject call,
        // not captured when the manager is built, so it only has to exist by the time a job is
        // prepared.
        GalvaTroApplication.getApplicationComponent().injectBaseJob((BaseJob) job);
      }
    };
    // The builder uses the application context, so it needs the module built with the
    // GalvaTroApplication constructor.
    Configuration configuration = new Configuration.Builder(application)
        .consumerKeepAlive(45)
        .maxConsumerCount(3)
        .minConsumerCount(1)
        .injector(dependencyInjector)
        .build();
    // The builder settings allow between one and three consumer threads, and an idle consumer
    // above the minimum is released after a 45 second keep-alive. The configuration is fixed once
    // build() returns; this line hands it to the manager.
    return new JobManager(configuration);
  }

  /**
   * AnalyseRepository and the repository bindings that follow use the same pass-through pattern:
   * the component builds the data class, and the method exposes it under the domain interface.
   */
  @Provides
  @Singleton
  public AnalyseRepository provideAnalyseRepository(AnalyseDataRepository analyseDataRepository) {
    return analyseDataRepository;
  }

  @Provides
  @Singleton
  public AnnouncementRepository provideAnnouncementRepository(
          AnnouncementDataRepository announcementDataRepository) {
    return announcementDataRepository;
  }

  @Provides
  @Singleton
  public AgoraRepository provideAgoraRepository(
          AgoraDataRepository agoraDataRepository) {
    return agoraDataRepository;
  }

  @Provides
  @Singleton
  public LearningQueueRepository provideLearningQueueRepository(
      LearningQueueDataRepository learningQueueDataRepository) {
    return learningQueueDataRepository;
  }

  @Provides
  @Singleton
  public SkillsPassportRepository provideSkillsPassportRepository(
      SkillsPassportDataRepository skillsPassportRepository) {
    return skillsPassportRepository;
  }

  @Provides
  @Singleton
  public CommentsRepository provideCardCommentsRepository(
      CommentDataRepository cardCommentsRepository) {
    return cardCommentsRepository;
  }

  /**
   * DeepLinkServiceImpl is constructed directly here rather than injected, so it receives no
   * constructor dependencies from the graph.
   */
  @Provides
  @Singleton
  public DeepLinkService provideDeepLinkServiceImpl() {
    return new DeepLinkServiceImpl();
  }

  @Provides
  @Singleton
  public ManagerDashboardRepository provideManagerDashboardRepository(ManagerDashboardDataRepository managerDashboardDataRepository) {
    return managerDashboardDataRepository;
  }

  @Provides
  @Singleton
  public SignUpUserRepository provideSignUpUserRepository(
          SignUpUserDataRepository signUpUserDataRepository) {
    return signUpUserDataRepository;
  }

  /**
   * LoginUserRepository is the binding that provideLoginToOrganizationUseCase above depends on;
   * Dagger resolves it regardless of where in the class it is declared.
   */
  @Provides
  @Singleton
  public LoginUserRepository provideLoginUserRepository(
      LoginUserDataRepository loginUserDataRepository) {
    return loginUserDataRepository;
  }

  @Provides
  @Singleton
  public DownloadFileRepository provideDownloadFileRepository(
      DownloadFileDataRepository downloadFileDataRepository) {
    return downloadFileDataRepository;
  }

  @Provides
  @Singleton
  public JourneyRepository provideJourneyRepository(JourneyDataRepository clientPlanDataRepository) {
    return clientPlanDataRepository;
  }

  @Provides
  @Singleton
  public TeamActivityRepository provideTeamActivityListRepository(
          TeamActivityDataRepository teamActivityDataRepository) {
    return teamActivityDataRepository;
  }

  /**
   * The download and PDF viewer services are built with no-argument constructors, like the
   * analytics service, and are created once per component.
   */
  @Provides
  @Singleton
  public DownloadManagerService provideDownloadManagerServiceImpl() {
    return new DownloadManagerServiceImpl();
  }

  @Provides
  @Singleton
  public PDFViewerService providePDFViewerServiceImpl() {
    return new PDFViewerServiceImpl();
  }

  @Provides
  @Singleton
  public EdBotRepository provideEdBotChatRepository(
          EdBotDataRepository edBotDataRepository) {
    return edBotDataRepository;
  }

  @Provides
  @Singleton
  public PathwayRepository providePathwayRepository(PathwayDataRepository pathwayDataRepository) {
    return pathwayDataRepository;
  }

  @Provides
  @Singleton
  public VideoStreamingRepository provideVideoStreamingRepository(VideoStreamingDataRepository videoStreamingDataRepository) {
    return videoStreamingDataRepository;
  }

  /**
   * The method name follows the data class, but the binding key is the OfflineAccessRepository
   * interface.
   */
  @Provides
  @Singleton
  public OfflineAccessRepository provideOfflineDataRepository(
          OfflineDataRepository offlineDataRepository) {
    return offlineDataRepository;
  }

  /**
   * SuggestedStreamRepository resolves to SuggetedStreamDataRepository; the data class name is
   * spelled as shown in its import, and references must match that spelling.
   */
  @Provides
  @Singleton
  public SuggestedStreamRepository provideSuggestedStreamRepository(
          SuggetedStreamDataRepository suggetedStreamDataRepository) {
    return suggetedStreamDataRepository;
  }

  @Provides
  @Singleton
  public LaunchDarklyRepository provideLaunchDarklyRepository(
          LaunchDarklyDataRepository launchDarklyDataRepository) {
    return launchDarklyDataRepository;
  }

  @Provides
  @Singleton
  public LogoutUserRepository provideLogoutUserRepository(
          LogoutUserDataRepository logoutUserDataRepository) {
    return logoutUserDataRepository;
  }

  @Provides
  @Singleton
  public MKPCourseDetailRepository provideMKPCourseDetailRepository(
          MKPCourseDetailDataRepository mkpCourseDetailDataRepository) {
    return mkpCourseDetailDataRepository;
  }

  @Provides
  @Singleton
  public MyLearningPlanRepository provideMyLearningPlanRepository(
          MyLearningPlanDataRepository myLearningPlanDataRepository) {
    return myLearningPlanDataRepository;
  }

  @Provides
  @Singleton
  public ProjectDetailV2Repository provideProjectDetailV2Repository(
          ProjectDetailV2DataRepository projectDetailV2DataRepository) {
    return projectDetailV2DataRepository;
  }

  @Provides
  @Singleton
  public CardNavigator provideCardNavigator() {
    return new CardNavigator();
  }

  /**
   * getCardInfo is built on PushNotificationRepository, whose provider is declared right after
   * this method; declaration order does not matter to Dagger.
   */
  @Provides
  @Named("getCardInfo")
  @Singleton
  public GetCardInfo provideGetCardInfoUseCase(PushNotificationRepository pushNotificationRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
    return new GetCardInfo(pushNotificationRepository, threadExecutor, postExecutionThread);
  }
  @Provides
  @Singleton
  public PushNotificationRepository providePushNotificationRepository(
          PushNotificationDataRepository pushNotificationDataRepository) {
    return pushNotificationDataRepository;
  }

  /**
   * The method name mentions a detailed course navigator, but the binding key is CourseNavigator.
   */
  @Provides
  @Singleton
  public CourseNavigator provideDetailedCourseNavigator() {
    return new CourseNavigator();
  }

  /**
   * DetailedCardRepository feeds two use cases below, getPathwayCard and contentAnalytic, which
   * therefore share one DetailedCardDataRepository.
   */
  @Provides
  @Singleton
  public DetailedCardRepository provideDetailedCardRepository(
          DetailedCardDataRepository detailedCardDataRepository) {
    return detailedCardDataRepository;
  }

  /**
   * The qualifier getPathwayCard names a GetCard, so an injection site asking for GetCard must use
   * this exact string.
   */
  @Provides
  @Named("getPathwayCard")
  @Singleton
  public GetCard provideGetCardUseCase(DetailedCardRepository detailedCardRepository,
                                ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
    return new GetCard(detailedCardRepository, threadExecutor, postExecutionThread);
  }

  /**
   * ContentAnalyticsUseCase takes the DetailedCardRepository, not the ContentAnalyticRepository
   * bound further down; those two interfaces resolve to different data repositories.
   */
  @Provides
  @Named("contentAnalytic")
  @Singleton
  public ContentAnalyticsUseCase provideContentAnalyticsUseCase(DetailedCardRepository detailedCardRepository,
                                              ThreadExecutor threadExecutor,
                                              PostExecutionThread postExecutionThread) {
    return new ContentAnalyticsUseCase(detailedCardRepository, threadExecutor, postExecutionThread);
  }

  /**
   * The initializeRestApiService qualifier marks a RestApiServiceRequest, whose repository binding
   * appears a few methods later.
   */
  @Provides
  @Named("initializeRestApiService")
  @Singleton
  public RestApiServiceRequest provideRestApiServiceRequestUseCase(RestApiServiceRepository restApiServiceRepository,
                                                  ThreadExecutor threadExecutor,
                                                  PostExecutionThread postExecutionThread) {
    return new RestApiServiceRequest(restApiServiceRepository, threadExecutor, postExecutionThread);
  }

  @Provides
  @Singleton
  public OnBoardingNavigator provideOnboardingNavigator() {
    return new OnBoardingNavigator();
  }

  /**
   * Returns VideoNavigator although the method is named provideProfileNavigator; only the return
   * type decides which requests it satisfies.
   */
  @Provides
  @Singleton
  public VideoNavigator provideProfileNavigator() {
    return new VideoNavigator();
  }

  /**
   * RestApiServiceRepository resolves to RestApiServiceDataRepository, the repository consumed by
   * initializeRestApiService above.
   */
  @Provides
  @Singleton
  public RestApiServiceRepository provideRestApiServiceRepository(
      RestApiServiceDataRepository restApiServiceDataRepository) {
    return restApiServiceDataRepository;
  }
  @Provides
  @Singleton
  public OnBoardingRepository provideOnBoardingRepository(
          OnBoardingDataRepository onBoardingDataRepository) {
    return onBoardingDataRepository;
  }

  @Provides
  @Singleton
  public FileResourceRepository provideFileResourceRepository(
          FileResourceDataRepository fileResourceDataRepository) {
    return fileResourceDataRepository;
  }

  @Provides
  @Singleton
  public PublishVideoStreamRepository providePublishVideoStreamRepository(
          PublishVideoStreamDataRepository publishVideoStreamDataRepository) {
    return publishVideoStreamDataRepository;
  }

  @Provides
  @Singleton
  public HomeCustomTabRepository provideHomeCustomTabRepository(
          HomeCustomTabDataRepository homeCustomTabDataRepository) {
    return homeCustomTabDataRepository;
  }

  @Provides
  @Singleton
  public JciSumTotalRepository provideJciSumTotalRepository(
          JciSumTotalDataRepository jciSumTotalDataRepository) {
    return jciSumTotalDataRepository;
  }

  @Provides
  @Singleton
  public FspRegistrationRepository provideFspRegistrationRepository(FspRegistrationDataRepository fspRegistrationDataRepository) {
    return fspRegistrationDataRepository;
  }

  @Provides
  @Singleton
  public NotificationRepository provideNotificationRepository(NotificationDataRepository notificationDataRepository) {
    return notificationDataRepository;
  }

  /**
   * This is the second use case built on ChannelRepository, next to removeAllCache, and both
   * receive the same ChannelDataRepository instance.
   */
  @Provides
  @Singleton
  @Named("getPubnubChannelList")
  public GetPubnubChannelListUseCase provideGetPubnubChannelListUseCaseUseCase(
      ChannelRepository channelRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetPubnubChannelListUseCase(channelRepository, threadExecutor, postExecutionThread);
  }

  @Provides
  @Singleton
  public WalletRepository provideWalletRepository(
          WalletDataRepository walletDataRepository) {
    return walletDataRepository;
  }

  @Provides
  @Singleton
  public WalletUseCase provideWalletUseCase(WalletRepository walletRepository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
    return new WalletUseCase(walletRepository, threadExecutor, postExecutionThread);
  }

  @Provides
  @Singleton
  public WebRiskRepository provideWebRiskRepository(WebRiskDataRepository webRiskDataRepository) {
    return webRiskDataRepository;
  }

  @Provides
  @Singleton
  public ScormRepository provideScormRepository(ScormDataRepository scormDataRepository) {
    return scormDataRepository;
  }

  /**
   * The qualifier string is the type name with a lowercase first letter, and the use case runs on
   * the NotificationRepository binding above.
   */
  @Provides
  @Named("resetUnseenNotificationCountUseCase")
  @Singleton
  public ResetUnseenNotificationCountUseCase provideResetUnseenNotificationCountUseCase(
          NotificationRepository notificationRepository,
          ThreadExecutor threadExecutor,
          PostExecutionThread postExecutionThread) {
    return new ResetUnseenNotificationCountUseCase(notificationRepository, threadExecutor, postExecutionThread);
  }
/**
 * CreateChannelV2Repository is an interface separate from ChannelRepository, backed by its own
 * CreateChannelV2DataRepository.
 */
@Provides
  @Singleton
  public CreateChannelV2Repository provideCreateChannelV2Repository(
      CreateChannelV2DataRepository createChannelV2DataRepository) {
    return createChannelV2DataRepository;
  }
  @Provides
  @Singleton
  public SmartSearchRepository provideSmartSearchRepository(SmartSearchDataRepository smartSearchDataRepository) {
    return smartSearchDataRepository;
  }

  /**
   * The interface carries a Get prefix, GetTrendingContentCardRepository, while the method and the
   * data class, TrendingContentDataRepository, do not.
   */
  @Provides
  @Singleton
  public GetTrendingContentCardRepository provideTrendingContentRepository(TrendingContentDataRepository trendingContentDataRepository) {
    return trendingContentDataRepository;
  }

  @Provides
  @Singleton
  public TodayLearningRepository provideTodayLearningRepository(TodayLearningDataRepository todayLearningDataRepository) {
    return todayLearningDataRepository;
  }

  /**
   * ContentAnalyticRepository comes from the domain.feature.ContentAnalytic package and is backed
   * by ContentAnalyticsDataRepository from data.feature.ContentAnalytics; no use case in this
   * module is built on it.
   */
  @Provides
  @Singleton
  public ContentAnalyticRepository provideContentAnalyticRepository(ContentAnalyticsDataRepository contentAnalyticsDataRepository) {
    return contentAnalyticsDataRepository;
  }
  @Provides
  @Singleton
  public FeedRepository provideFeedRepository(
      FeedDataRepository feedDataRepository) {
    return feedDataRepository;
  }

  @Provides
  @Singleton
  public CourseRepository provideCourseRepository(
      CourseDataRepository courseDataRepository) {
    return courseDataRepository;
  }
  /**
   * The method name ends in DataRepository, but the type it provides is the ForumPostRepository
   * interface.
   */
  @Provides
  @Singleton
  public ForumPostRepository provideForumPostDataRepository(ForumPostDataRepository forumPostDataRepository) {
    return forumPostDataRepository;
  }

  @Provides
  @Singleton
  public GroupListRepository provideGroupListRepository(
          GroupListDataRepository groupListDataRepository) {
    return groupListDataRepository;
  }

  /**
   * ProgramRegistrationRepository resolves to ProgramRegistrationDataRepository, the last of the
   * interface-to-data-repository bindings in this module.
   */
  @Provides
  @Singleton
  public ProgramRegistrationRepository provideProgramRegistrationRepository(
          ProgramRegistrationDataRepository programRegistrationDataRepository) {
    return programRegistrationDataRepository;
  }
}
