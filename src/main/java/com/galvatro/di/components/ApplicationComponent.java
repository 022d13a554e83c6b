/*
 * Defines the application-wide Dagger graph built from ApplicationModule and marked @Singleton, so
 * any binding in that graph with the same scope is created once per component instance and shared
 * by every caller of that instance. Its methods come in two kinds. No-argument getters expose a
 * binding to components that list this interface as a dependency, such as ActivityComponent. Void
 * inject methods fill the @Inject fields and methods of an object that Android or the app created
 * itself. A second instance of this component would hold its own separate set of singletons.
 */
package com.galvatro.di.components;

import android.content.Context;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.feature.analyse.AnalyseRepository;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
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
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.scorm.repository.ScormRepository;
import com.galvatro.domain.feature.search.repository.SearchRepository;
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
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity;
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity;
import com.galvatro.feature.offlineAccess.view.fragment.BottomSheetFragment;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity;
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow;
import com.galvatro.feature.payment.view.activity.PayWallActivity;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateAssessmentActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateBadgeActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateCertificateActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateSkillsActivity;
import com.galvatro.feature.skillsPassport.view.activity.AssessmentListActivity;
import com.galvatro.feature.skillsPassport.view.activity.BadgeListActivity;
import com.galvatro.feature.skillsPassport.view.activity.CertificateListActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsListActivity;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.service.CardActionService;
import com.galvatro.service.NewDownloadService;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.service.S3FileUploadService;
import com.galvatro.util.AppSyncUtil;
import com.galvatro.util.LinkedInIntegration;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.view.BaseActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton // Constraints this component to one-per-application or unscoped bindings.
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * A component that depends on this one can inject only the types this interface returns from a
     * getter, so removing any getter makes Dagger reject, at compile time, a dependent graph that
     * still needs that type.
     */
    Context getContext();

    GetTrendingContentCardRepository getTrendingContentCardRepository();

    SuggestedStreamRepository getSuggestedStreamRepository();

    HomeCustomTabRepository getHomeCustomTabRepository();

    CommentsRepository getCommentsRepository();

    /**
     * Getters without a qualifier are resolved by type alone, so the graph may hold only one
     * binding for ThreadExecutor; adding a second one without a qualifier makes Dagger report a
     * duplicate binding.
     */
    ThreadExecutor getThreadExecutor();

    /**
     * Each getter is resolved independently, so dropping this one affects only the consumers that
     * ask for PostExecutionThread, not those that need only ThreadExecutor.
     */
    PostExecutionThread getPostExecutionThread();

    PublishVideoStreamRepository getPublishVideoStreamRepository();

    DownloadFileRepository getDownloadFileRepository();

    WalletRepository getWalletRepository();

    PushNotificationRepository getPushNotificationRepository();

    UserRepository getUserRepository();

    LoginUserRepository getLoginUserRepository();

    LogoutUserRepository getLogoutUserRepository();

    SignUpUserRepository getSignUpUserRepository();

    FileResourceRepository getFileResourceRepository();

    WebRiskRepository getWebRiskRepository();

    MyLearningPlanRepository getMyLearningPlanRepository();

    void injectAddAndUpdateAssessmentActivity(AddAndUpdateAssessmentActivity addAndUpdateAssessmentActivity);

    void injectAssessmentListActivity(AssessmentListActivity assessmentListActivity);

    void injectAddAndUpdateCertificateActivity(AddAndUpdateCertificateActivity addAndUpdateCertificateActivity);

    void injectCertificateListActivity(CertificateListActivity certificateListActivity);

    void injectAddAndUpdateBadgeActivity(AddAndUpdateBadgeActivity addAndUpdateBadgeActivity);

    void injectBadgeListActivity(BadgeListActivity badgeListActivity);

    void injectAddAndUpdateSkillsActivity(AddAndUpdateSkillsActivity addAndUpdateSkillsActivity);

    void injectOfflineAccessDownloadService(OfflineAccessDownloadService offlineAccessDownloadService);

    void injectNewDownloadService(NewDownloadService newDownloadService);

    void injectCreateOrEditChannelV2AdvancedSettingActivity(CreateOrEditChannelV2AdvancedSettingActivity createOrEditChannelV2AdvancedSettingActivity);

    void injectCreateChannelV2Activity(CreateChannelV2Activity createChannelV2Activity);

    /**
     * Getters and inject methods may appear in any order; Dagger treats the interface as a set of
     * entry points, so their position here has no effect.
     */
    ProjectDetailV2Repository getProjectDetailV2Repository();

    void injectCardActionService(CardActionService cardActionService);

    void injectSkillsListActivity(SkillsListActivity skillsListActivity);

    void injectUnsubscribeAllNotificationActivity(UnsubscribeAllNotificationActivity unsubscribeAllNotificationActivity);

    void injectNotificationSettingsActivity(NotificationSettingsActivity notificationSettingsActivity);

    void injectBaseActivity(BaseActivity baseActivity);

    /**
     * Jobs are also created outside the graph; a BaseJob subclass passed here has only the
     * injected members of BaseJob and its ancestors set, for the same declared-type reason.
     */
    void injectBaseJob(BaseJob baseJob);

    OnBoardingRepository getOnBoardingRepository();

    /**
     * The application object receives the same scoped instances that this component instance later
     * returns to every other object injected from it.
     */
    void injectGalvaTroApplication(GalvaTroApplication galvaTroApplication);

    void injectMyLearningPlanActivity(MyLearningPlanActivity myLearningPlanActivity);

    void injectSkillCoinActivity(SkillCoinActivity skillCoinActivity);

    void injectGroupListV3Activity(GroupListV3Activity groupListV3Activity);

    void injectReceptionActivity(ReceptionActivity receptionActivity);

    void injectLauncherActivity(LauncherActivity launcherActivity);

    TeamActivityRepository getTeamActivityRepository();

    void injectImageViewerActivity(ImageViewerActivity imageViewerActivity);

    void injectPubNubMessagingService(PubNubMessagingService pubNubMessagingService);

    /**
     * Dagger ignores parameter and method names in a component interface; only the parameter type
     * decides what is injected, so the shorter name here changes nothing.
     */
    void injectS3FileUploadService(S3FileUploadService service);

    LaunchDarklyRepository getLaunchDarklyRepository();

    ForumPostRepository getForumPostRepository();

    /**
     * Fragments are accepted as targets as well. Fields are set only on the instance passed in, so
     * a fragment instance recreated by the system starts with null fields and needs the call
     * again.
     */
    void injectMediaBottomSheetFragment(MediaBottomSheetFragment mediaBottomSheetFragment);

    GroupRepository getGroupRepository();

    GroupListRepository getGroupListRepository();

    EdBotRepository getEdBotRepository();

    NotificationRepository getNotificationRepository();

    SearchRepository getSearchRepository();

    DetailedCardRepository getDetailedCardRepository();

    void injectSmartSearchActivity(SmartSearchActivity smartSearchActivity);

    SmartSearchRepository getSmartSearchRepository();

    void injectLinkedInIntegration(LinkedInIntegration linkedInIntegration);

    void injectAppSyncUtil(AppSyncUtil appSyncUtil);

    void injectCardCreationSettingV2Activity(CardCreationSettingV2Activity cardCreationSettingV2Activity);

    void injectSearchV3Activity(SearchV3Activity searchV3Activity);

    void injectHomeV2Activity(HomeV2Activity homeV2Activity);

    void injectUserAssignmentListActivity(UserAssignmentListActivity userAssignmentListActivity);

    void injectBaseDeepLinkActivity(BaseDeepLinkActivity baseDeepLinkActivity);

    void injectDetailCardV2BaseActivity(DetailCardV2BaseActivity detailCardV2BaseActivity);

    CourseRepository getCourseRepository();

    LearningQueueRepository getLearningQueueRepository();

    SkillsPassportRepository getSkillsPassportRepository();

    CurateChannelRepository getCurateChannelRepository();

    void injectHorizontalCarouselViewAllActivity(HorizontalCarouselViewAllActivity horizontalCarouselViewAllActivity);

    CreatePathwayRepository getCreatePathwayRepository();

    ManagerDashboardRepository getManagerDashboardRepository();

    FspRegistrationRepository getFspRegistrationRepository();

    AnalyseRepository getAnalyseRepository();

    ProgramRegistrationRepository getProgramRegistrationRepository();

    void injectPayWallActivity(PayWallActivity payWallActivity);

    /**
     * PaymentCommonWorkFlow is injected rather than returned, so code holding one must call this
     * before using its injected members.
     */
    void injectPaymentCommonWorkFlow(PaymentCommonWorkFlow paymentCommonWorkFlow);

    PathwayRepository getPathwayRepository();

    LearnerLedgerRepository getLearnerLedgerRepository();

    ChannelRepository getChannelRepository();

    void injectBottomSheetFragment(BottomSheetFragment bottomSheetFragment);

    OfflineAccessRepository getOfflineAccessRepository();

    ContentAnalyticRepository getContentAnalyticRepository();

    AgoraRepository getAgoraRepository();

    AddManagerRepository getAddManagerRepository();

    RestApiServiceRepository getRestApiServiceRepository();

    AssignmentRepository getAssignmentRepository();

    CardRepository getCardRepository();

    TodayLearningRepository getTodayLearningRepository();

    CreateChannelV2Repository getCreateChannelV2Repository();

    JourneyRepository getJourneyRepository();

    MKPCourseDetailRepository getMKPCourseDetailRepository();

    SessionRepository getSessionRepository();

    AnnouncementRepository getAnnouncementRepository();

    JciSumTotalRepository getJciSumTotalRepository();

    VideoStreamingRepository getVideoStreamingRepository();

    ScormRepository getScormRepository();

    FeedRepository getFeedRepository();
}
