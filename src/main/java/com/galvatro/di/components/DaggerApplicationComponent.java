/*
 * Wires the application's object graph by hand, building providers and member injectors and then
 * handing out instances through the ApplicationComponent getters and inject methods. A caller gets
 * a Builder from builder(), supplies an ApplicationModule and calls build(). The private
 * constructor then runs initialize once, which assigns every field in dependency order so that
 * each factory captures providers that already exist. Bindings wrapped in DoubleCheck.provider are
 * created on the first get() and reused for the life of this component; the others build a new
 * object on every get(). A typical chain runs from Context and Cloud through a data store factory,
 * a data repository and a module-provided repository interface, then into use cases that also take
 * the shared ThreadExecutor and PostExecutionThread, and finally into presenters and member
 * injectors for activities, services and fragments.
 */
package com.galvatro.di.components;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.galvatro.GalvaTroApplication;
import com.galvatro.GalvaTroApplication_MembersInjector;
import com.galvatro.UIThread;
import com.galvatro.UIThread_Factory;
import com.galvatro.data.cache.Cache;
import com.galvatro.data.cache.impl.InMemoryCacheImpl;
import com.galvatro.data.cache.impl.InMemoryCacheImpl_Factory;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl_Factory;
import com.galvatro.data.database.Database;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl;
import com.galvatro.data.database.impl.SQLiteDatabaseImpl_Factory;
import com.galvatro.data.executor.JobExecutor;
import com.galvatro.data.executor.JobExecutor_Factory;
import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository;
import com.galvatro.data.feature.ContentAnalytics.repository.ContentAnalyticsDataRepository_Factory;
import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory;
import com.galvatro.data.feature.ContentAnalytics.repository.datastore.ContentAnalyticDataStoreFactory_Factory;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataRepository_Factory;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataStoreFactory;
import com.galvatro.data.feature.LaunchDarkly.LaunchDarklyDataStoreFactory_Factory;
import com.galvatro.data.feature.addManager.datastore.AddManagerDataStoreFactory;
import com.galvatro.data.feature.addManager.datastore.AddManagerDataStoreFactory_Factory;
import com.galvatro.data.feature.addManager.repository.AddManagerDataRepository;
import com.galvatro.data.feature.addManager.repository.AddManagerDataRepository_Factory;
import com.galvatro.data.feature.agora.repository.AgoraDataRepository;
import com.galvatro.data.feature.agora.repository.AgoraDataRepository_Factory;
import com.galvatro.data.feature.agora.repository.datasource.AgoraDataStoreFactory;
import com.galvatro.data.feature.agora.repository.datasource.AgoraDataStoreFactory_Factory;
import com.galvatro.data.feature.analyse.AnalyseDataRepository;
import com.galvatro.data.feature.analyse.AnalyseDataRepository_Factory;
import com.galvatro.data.feature.analyse.AnalyseDataStoreFactory_Factory;
import com.galvatro.data.feature.announcement.repository.AnnouncementDataRepository;
import com.galvatro.data.feature.announcement.repository.AnnouncementDataRepository_Factory;
import com.galvatro.data.feature.announcement.repository.datastore.AnnouncementDataStoreFactory;
import com.galvatro.data.feature.announcement.repository.datastore.AnnouncementDataStoreFactory_Factory;
import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository;
import com.galvatro.data.feature.assignment.repository.AssignmentDataRepository_Factory;
import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory;
import com.galvatro.data.feature.assignment.repository.datasource.AssignmentDataStoreFactory_Factory;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker_Factory;
import com.galvatro.data.feature.assignment.repository.worker.AssignmentWorker_MembersInjector;
import com.galvatro.data.feature.card.repository.CardDataRepository;
import com.galvatro.data.feature.card.repository.CardDataRepository_Factory;
import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory;
import com.galvatro.data.feature.card.repository.datasource.CardDataStoreFactory_Factory;
import com.galvatro.data.feature.channel.repository.ChannelDataRepository;
import com.galvatro.data.feature.channel.repository.ChannelDataRepository_Factory;
import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory;
import com.galvatro.data.feature.channel.repository.datastore.ChannelDataStoreFactory_Factory;
import com.galvatro.data.feature.channel.worker.ChannelWorker;
import com.galvatro.data.feature.channel.worker.ChannelWorker_Factory;
import com.galvatro.data.feature.channel.worker.ChannelWorker_MembersInjector;
import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory;
import com.galvatro.data.feature.channelV2.datastore.ChannelV2DataStoreFactory_Factory;
import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository;
import com.galvatro.data.feature.channelV2.repository.CreateChannelV2DataRepository_Factory;
import com.galvatro.data.feature.comment.repository.CommentDataRepository;
import com.galvatro.data.feature.comment.repository.CommentDataRepository_Factory;
import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory;
import com.galvatro.data.feature.comment.repository.datasource.CommentDataStoreFactory_Factory;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;
import com.galvatro.data.feature.comment.worker.CardCommentWorker_Factory;
import com.galvatro.data.feature.comment.worker.CardCommentWorker_MembersInjector;
import com.galvatro.data.feature.course.repository.CourseDataRepository;
import com.galvatro.data.feature.course.repository.CourseDataRepository_Factory;
import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory;
import com.galvatro.data.feature.course.repository.datasource.CourseDataStoreFactory_Factory;
import com.galvatro.data.feature.course.worker.CourseWorker;
import com.galvatro.data.feature.course.worker.CourseWorker_Factory;
import com.galvatro.data.feature.course.worker.CourseWorker_MembersInjector;
import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository;
import com.galvatro.data.feature.createPathway.repository.CreatePathwayDataRepository_Factory;
import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory;
import com.galvatro.data.feature.createPathway.repository.datasource.CreatePathwayDataStoreFactory_Factory;
import com.galvatro.data.feature.curate.CurateChannelDataRepository;
import com.galvatro.data.feature.curate.CurateChannelDataRepository_Factory;
import com.galvatro.data.feature.curate.CurateChannelDataStoreFactory;
import com.galvatro.data.feature.curate.CurateChannelDataStoreFactory_Factory;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository;
import com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository_Factory;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory;
import com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory_Factory;
import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository;
import com.galvatro.data.feature.downloadfile.repository.DownloadFileDataRepository_Factory;
import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory;
import com.galvatro.data.feature.downloadfile.repository.datasource.DownloadFileDataStoreFactory_Factory;
import com.galvatro.data.feature.edbot.repository.EdBotDataRepository;
import com.galvatro.data.feature.edbot.repository.EdBotDataRepository_Factory;
import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory;
import com.galvatro.data.feature.edbot.repository.datasource.EdBotDataStoreFactory_Factory;
import com.galvatro.data.feature.feed.repository.FeedDataRepository;
import com.galvatro.data.feature.feed.repository.FeedDataRepository_Factory;
import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory;
import com.galvatro.data.feature.feed.repository.datasource.FeedDataStoreFactory_Factory;
import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository;
import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository_Factory;
import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory;
import com.galvatro.data.feature.forumPost.repository.datastore.ForumPostDataStoreFactory_Factory;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker_Factory;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker_MembersInjector;
import com.galvatro.data.feature.fspRegistration.repository.FspRegistrationDataRepository;
import com.galvatro.data.feature.fspRegistration.repository.FspRegistrationDataRepository_Factory;
import com.galvatro.data.feature.fspRegistration.repository.datastore.FspRegistrationDataStoreFactory;
import com.galvatro.data.feature.fspRegistration.repository.datastore.FspRegistrationDataStoreFactory_Factory;
import com.galvatro.data.feature.group.repository.GroupDataRepository;
import com.galvatro.data.feature.group.repository.GroupDataRepository_Factory;
import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory;
import com.galvatro.data.feature.group.repository.datasource.GroupDataStoreFactory_Factory;
import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository;
import com.galvatro.data.feature.groupDetails.repository.GroupListDataRepository_Factory;
import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory;
import com.galvatro.data.feature.groupDetails.repository.datasource.GroupListDataStoreFactory_Factory;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker_Factory;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker_MembersInjector;
import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository;
import com.galvatro.data.feature.homeCustomTab.repository.HomeCustomTabDataRepository_Factory;
import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory;
import com.galvatro.data.feature.homeCustomTab.repository.datasource.HomeCustomTabDataStoreFactory_Factory;
import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataRepository;
import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataRepository_Factory;
import com.galvatro.data.feature.jciSumtotal.JciSumTotalDataStoreFactory_Factory;
import com.galvatro.data.feature.journey.repository.JourneyDataRepository;
import com.galvatro.data.feature.journey.repository.JourneyDataRepository_Factory;
import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory;
import com.galvatro.data.feature.journey.repository.datasource.JourneyDataStoreFactory_Factory;
import com.galvatro.data.feature.learnerLedger.repository.LearnerLedgerDataRepository;
import com.galvatro.data.feature.learnerLedger.repository.LearnerLedgerDataRepository_Factory;
import com.galvatro.data.feature.learnerLedger.repository.datastore.LearnerLedgerDataStoreFactory;
import com.galvatro.data.feature.learnerLedger.repository.datastore.LearnerLedgerDataStoreFactory_Factory;
import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository;
import com.galvatro.data.feature.learningqueue.repository.LearningQueueDataRepository_Factory;
import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory;
import com.galvatro.data.feature.learningqueue.repository.datasource.LearningQueueDataStoreFactory_Factory;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker_Factory;
import com.galvatro.data.feature.learningqueue.repository.worker.UserAssignmentWorker_MembersInjector;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository;
import com.galvatro.data.feature.login.repository.LoginUserDataRepository_Factory;
import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository;
import com.galvatro.data.feature.logout.repository.LogoutUserDataRepository_Factory;
import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory;
import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory_Factory;
import com.galvatro.data.feature.managerDashboard.repository.ManagerDashboardDataRepository;
import com.galvatro.data.feature.managerDashboard.repository.ManagerDashboardDataRepository_Factory;
import com.galvatro.data.feature.managerDashboard.repository.datastore.ManagerDashboardDataStoreFactory;
import com.galvatro.data.feature.managerDashboard.repository.datastore.ManagerDashboardDataStoreFactory_Factory;
import com.galvatro.data.feature.mkpCourseDetail.repository.MKPCourseDetailDataRepository;
import com.galvatro.data.feature.mkpCourseDetail.repository.MKPCourseDetailDataRepository_Factory;
import com.galvatro.data.feature.mkpCourseDetail.repository.datastore.MKPCourseDetailDataStoreFactory;
import com.galvatro.data.feature.mkpCourseDetail.repository.datastore.MKPCourseDetailDataStoreFactory_Factory;
import com.galvatro.data.feature.myLearningPlan.repository.MyLearningPlanDataRepository;
import com.galvatro.data.feature.myLearningPlan.repository.MyLearningPlanDataRepository_Factory;
import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStoreFactory;
import com.galvatro.data.feature.myLearningPlan.repository.datasource.MyLearningPlanDataStoreFactory_Factory;
import com.galvatro.data.feature.notification.repository.NotificationDataRepository;
import com.galvatro.data.feature.notification.repository.NotificationDataRepository_Factory;
import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory;
import com.galvatro.data.feature.notification.repository.datasource.NotificationDataStoreFactory_Factory;
import com.galvatro.data.feature.notification.worker.NotificationWorker;
import com.galvatro.data.feature.notification.worker.NotificationWorker_Factory;
import com.galvatro.data.feature.notification.worker.NotificationWorker_MembersInjector;
import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository;
import com.galvatro.data.feature.offlineAccess.repository.OfflineDataRepository_Factory;
import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory;
import com.galvatro.data.feature.offlineAccess.repository.datastore.OfflineDataStoreFactory_Factory;
import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository;
import com.galvatro.data.feature.onboarding.repository.OnBoardingDataRepository_Factory;
import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory;
import com.galvatro.data.feature.onboarding.repository.datasource.OnBoardingDataStoreFactory_Factory;
import com.galvatro.data.feature.pathway.repository.PathwayDataRepository;
import com.galvatro.data.feature.pathway.repository.PathwayDataRepository_Factory;
import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory;
import com.galvatro.data.feature.pathway.repository.datasource.PathwayDataStoreFactory_Factory;
import com.galvatro.data.feature.programRegistration.repository.ProgramRegistrationDataRepository;
import com.galvatro.data.feature.programRegistration.repository.ProgramRegistrationDataRepository_Factory;
import com.galvatro.data.feature.programRegistration.repository.datastore.ProgramRegistrationDataSourceFactory;
import com.galvatro.data.feature.programRegistration.repository.datastore.ProgramRegistrationDataSourceFactory_Factory;
import com.galvatro.data.feature.projectDetailV2.repository.ProjectDetailV2DataRepository;
import com.galvatro.data.feature.projectDetailV2.repository.ProjectDetailV2DataRepository_Factory;
import com.galvatro.data.feature.projectDetailV2.repository.datasource.ProjectDetailV2DataStoreFactory;
import com.galvatro.data.feature.projectDetailV2.repository.datasource.ProjectDetailV2DataStoreFactory_Factory;
import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository;
import com.galvatro.data.feature.publishVideoStream.repository.PublishVideoStreamDataRepository_Factory;
import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory;
import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory_Factory;
import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository;
import com.galvatro.data.feature.pushnotification.repository.PushNotificationDataRepository_Factory;
import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory;
import com.galvatro.data.feature.pushnotification.repository.datasource.PushNotificationDataStoreFactory_Factory;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository_Factory;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory_Factory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker_Factory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker_MembersInjector;
import com.galvatro.data.feature.scorm.ScormDataRepository;
import com.galvatro.data.feature.scorm.ScormDataRepository_Factory;
import com.galvatro.data.feature.scorm.datasource.ScormDataStoreFactory;
import com.galvatro.data.feature.scorm.datasource.ScormDataStoreFactory_Factory;
import com.galvatro.data.feature.search.repository.SearchDataRepository;
import com.galvatro.data.feature.search.repository.SearchDataRepository_Factory;
import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory;
import com.galvatro.data.feature.search.repository.datasource.SearchDataStoreFactory_Factory;
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository;
import com.galvatro.data.feature.session.repository.DatabaseSessionDataRepository_Factory;
import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory;
import com.galvatro.data.feature.session.repository.datasource.SessionDataStoreFactory_Factory;
import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository;
import com.galvatro.data.feature.signup.repository.SignUpUserDataRepository_Factory;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory_Factory;
import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository;
import com.galvatro.data.feature.skillsPassport.repository.SkillsPassportDataRepository_Factory;
import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory;
import com.galvatro.data.feature.skillsPassport.repository.datastore.SkillsPassportDataStoreFactory_Factory;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker_Factory;
import com.galvatro.data.feature.skillsPassport.worker.SkillsPassportWorker_MembersInjector;
import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository;
import com.galvatro.data.feature.smartSearch.repository.SmartSearchDataRepository_Factory;
import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory;
import com.galvatro.data.feature.smartSearch.repository.datasource.SmartSearchDataStoreFactory_Factory;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker_Factory;
import com.galvatro.data.feature.smartSearch.worker.SmartSearchWorker_MembersInjector;
import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository;
import com.galvatro.data.feature.streaming.repository.VideoStreamingDataRepository_Factory;
import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.datasource.VideoStreamingDataStoreFactory_Factory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper_Factory;
import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository;
import com.galvatro.data.feature.suggestedStream.repository.SuggetedStreamDataRepository_Factory;
import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory;
import com.galvatro.data.feature.suggestedStream.repository.datasource.SuggestedStreamDataStoreFactory_Factory;
import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository;
import com.galvatro.data.feature.teamActivity.repository.TeamActivityDataRepository_Factory;
import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory;
import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory_Factory;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker_Factory;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker_MembersInjector;
import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository;
import com.galvatro.data.feature.todayLearning.repository.TodayLearningDataRepository_Factory;
import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory;
import com.galvatro.data.feature.todayLearning.repository.datasource.TodayLearningDataStoreFactory_Factory;
import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository;
import com.galvatro.data.feature.trendingContent.repository.TrendingContentDataRepository_Factory;
import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory;
import com.galvatro.data.feature.trendingContent.repository.datasource.TrendingContentDataStoreFactory_Factory;
import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper;
import com.galvatro.data.feature.uploadImage.entity.mapper.FileResourceEntityMapper_Factory;
import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository;
import com.galvatro.data.feature.uploadImage.repository.FileResourceDataRepository_Factory;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory;
import com.galvatro.data.feature.uploadImage.repository.datasource.FileResourceDataStoreFactory_Factory;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper_Factory;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper_Factory;
import com.galvatro.data.feature.user.repository.UserDataRepository;
import com.galvatro.data.feature.user.repository.UserDataRepository_Factory;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.repository.datasource.UserDataStoreFactory_Factory;
import com.galvatro.data.feature.user.worker.UserWorker;
import com.galvatro.data.feature.user.worker.UserWorker_Factory;
import com.galvatro.data.feature.user.worker.UserWorker_MembersInjector;
import com.galvatro.data.feature.wallet.repository.WalletDataRepository;
import com.galvatro.data.feature.wallet.repository.WalletDataRepository_Factory;
import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory;
import com.galvatro.data.feature.wallet.repository.datasource.WalletDataStoreFactory_Factory;
import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository;
import com.galvatro.data.feature.webrisk.repository.WebRiskDataRepository_Factory;
import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory;
import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory_Factory;
import com.galvatro.data.jobschedular.BaseJob;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.data.mapper.ResponseResultMapper_Factory;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.di.modules.ApplicationModule_EventBusFactory;
import com.galvatro.di.modules.ApplicationModule_JobManagerFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAddManagerRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAgoraRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAnalyseRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAnnouncementRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideAssignmentRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCacheFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCardCommentsRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCardNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCardRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideChannelRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCloudFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideContentAnalyticRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCourseRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCreateChannelV2RepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCreateGroupRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCreatePathwayRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideCurateChannelRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDatabaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDeepLinkServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDetailedCardRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDetailedCourseNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDownloadFileRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideEdBotChatRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideFeedRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideFileResourceRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideForumPostDataRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideFspRegistrationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGetCardUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideGroupListRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideHomeCustomTabRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideInitialSearchResultUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideJciSumTotalRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideJourneyRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLaunchDarklyRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLearnerLedgerRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLearningQueueRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLoginNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLoginUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideLogoutUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideMKPCourseDetailRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideManagerDashboardRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideMyLearningPlanRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideNotificationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideOfflineDataRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideOnBoardingRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideOnboardingNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePDFViewerServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePathwayRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideProfileNavigatorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideProgramRegistrationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideProjectDetailV2RepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePublishVideoStreamRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvidePushNotificationRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideRestApiServiceRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideScormRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSearchRepositoryRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSessionManagerServiceImplFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSessionRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSignUpUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSkillsPassportRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSmartSearchRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideSuggestedStreamRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideTeamActivityListRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideTodayLearningRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideTrendingContentRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideUserRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideVideoStreamingRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWalletRepositoryFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWalletUseCaseFactory;
import com.galvatro.di.modules.ApplicationModule_ProvideWebRiskRepositoryFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
import com.galvatro.domain.feature.agora.interactor.GetAgoraDetailsUseCase;
import com.galvatro.domain.feature.agora.interactor.GetAgoraDetailsUseCase_Factory;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.feature.analyse.AnalyseRepository;
import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase;
import com.galvatro.domain.feature.analyse.interceptor.AnalyseUseCase_Factory;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.DismissCard_Factory;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostContentRating_Factory;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption_Factory;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase;
import com.galvatro.domain.feature.card.interactor.PostToChannelUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.AddCardToPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.CustomOrderPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase;
import com.galvatro.domain.feature.createPathway.interactor.RemoveCardFromPathwayUseCase_Factory;
import com.galvatro.domain.feature.createPathway.repository.CreatePathwayRepository;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList_Factory;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.AssignCardUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase_Factory;
import com.galvatro.domain.feature.learnerLedger.repository.LearnerLedgerRepository;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization_Factory;
import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase;
import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase_Factory;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.logout.interactor.LogoutUser;
import com.galvatro.domain.feature.logout.interactor.LogoutUser_Factory;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.mkpCourseDetail.repository.MKPCourseDetailRepository;
import com.galvatro.domain.feature.myLearningPlan.repository.MyLearningPlanRepository;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList_Factory;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.ReadNotification_Factory;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase;
import com.galvatro.domain.feature.notification.interactor.ResetUnseenNotificationCountUseCase_Factory;
import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase;
import com.galvatro.domain.feature.notification.interactor.UnsubscribeAllNotificationUseCase_Factory;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData_Factory;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.programRegistration.repository.ProgramRegistrationRepository;
import com.galvatro.domain.feature.projectDetailV2.repository.ProjectDetailV2Repository;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming;
import com.galvatro.domain.feature.publishVideoStream.interactor.StopVideoStreaming_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket_Factory;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase_Factory;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo_Factory;
import com.galvatro.domain.feature.pushnotification.repository.PushNotificationRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest_Factory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest_Factory;
import com.galvatro.domain.feature.session.repository.SessionRepository;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.SourceContentSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.streaming.repository.VideoStreamingRepository;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList_Factory;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource_Factory;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile_Factory;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetAccessToken_Factory;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetNewAccessTokenForRelatedOrganizationSwitchUseCase;
import com.galvatro.domain.feature.user.interactor.GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo_Factory;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase;
import com.galvatro.domain.feature.wallet.interactor.PaymentUseCase_Factory;
import com.galvatro.domain.feature.wallet.interactor.WalletUseCase;
import com.galvatro.domain.feature.wallet.repository.WalletRepository;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.domain.feature.scorm.repository.ScormRepository;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity_MembersInjector;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity_MembersInjector;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter;
import com.galvatro.feature.createInsight.presenter.CardCreationSettingPresenter_Factory;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity_MembersInjector;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter_Factory;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity;
import com.galvatro.feature.deeplink.view.activity.BaseDeepLinkActivity_MembersInjector;
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity;
import com.galvatro.feature.groupList.view.activity.GroupListV3Activity_MembersInjector;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter_Factory;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter_Factory;
import com.galvatro.feature.home.presenter.NotificationCountPresenter;
import com.galvatro.feature.home.presenter.NotificationCountPresenter_Factory;
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter;
import com.galvatro.feature.homeV2.presenter.HomeV2Presenter_Factory;
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter;
import com.galvatro.feature.homeV2.presenter.HorizontalCarouselViewAllPresenter_Factory;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity_MembersInjector;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity_MembersInjector;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity_MembersInjector;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity_MembersInjector;
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity;
import com.galvatro.feature.myLearningPlan.view.activity.MyLearningPlanActivity_MembersInjector;
import com.galvatro.feature.notification.presenter.NotificationSettingPresenter;
import com.galvatro.feature.notification.presenter.NotificationSettingPresenter_Factory;
import com.galvatro.feature.notification.presenter.UnsubscribeAllNotificationPresenter;
import com.galvatro.feature.notification.presenter.UnsubscribeAllNotificationPresenter_Factory;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity;
import com.galvatro.feature.notification.view.activity.NotificationSettingsActivity_MembersInjector;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity;
import com.galvatro.feature.notification.view.activity.UnsubscribeAllNotificationActivity_MembersInjector;
import com.galvatro.feature.offlineAccess.view.fragment.BottomSheetFragment;
import com.galvatro.feature.offlineAccess.view.fragment.BottomSheetFragment_MembersInjector;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity;
import com.galvatro.feature.pathwayDetailV2.DetailCardV2BaseActivity_MembersInjector;
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow;
import com.galvatro.feature.payment.misc.PaymentCommonWorkFlow_MembersInjector;
import com.galvatro.feature.payment.view.activity.PayWallActivity;
import com.galvatro.feature.payment.view.activity.PayWallActivity_MembersInjector;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment_MembersInjector;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity_MembersInjector;
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity;
import com.galvatro.feature.searchV3.view.activity.SearchV3Activity_MembersInjector;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateAssessmentActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateAssessmentActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateBadgeActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateBadgeActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateCertificateActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateCertificateActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateSkillsActivity;
import com.galvatro.feature.skillsPassport.view.activity.AddAndUpdateSkillsActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.AssessmentListActivity;
import com.galvatro.feature.skillsPassport.view.activity.AssessmentListActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.BadgeListActivity;
import com.galvatro.feature.skillsPassport.view.activity.BadgeListActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.CertificateListActivity;
import com.galvatro.feature.skillsPassport.view.activity.CertificateListActivity_MembersInjector;
import com.galvatro.feature.skillsPassport.view.activity.SkillsListActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsListActivity_MembersInjector;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity_MembersInjector;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity_MembersInjector;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.DiscoverNavigator_Factory;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.ProfileNavigator_Factory;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.service.CardActionService_MembersInjector;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.service.NewDownloadService;
import com.galvatro.service.NewDownloadService_MembersInjector;
import com.galvatro.service.OfflineAccessDownloadService;
import com.galvatro.service.OfflineAccessDownloadService_MembersInjector;
import com.galvatro.service.PDFViewerService;
import com.galvatro.service.S3FileUploadService;
import com.galvatro.service.S3FileUploadService_MembersInjector;
import com.galvatro.util.AppSyncUtil;
import com.galvatro.util.AppSyncUtil_MembersInjector;
import com.galvatro.util.LinkedInIntegration;
import com.galvatro.util.LinkedInIntegration_MembersInjector;
import com.galvatro.util.pubnub.PubNubMessagingService;
import com.galvatro.util.pubnub.PubNubMessagingService_MembersInjector;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each field holds either a Provider or a MembersInjector, and all of them are assigned only in
 * initialize. Whether a field yields one shared instance or a fresh one per get() depends on
 * whether initialize wrapped its factory in DoubleCheck.provider, not on the declared type.
 * Changing that wrapping changes object lifetimes for every consumer downstream.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Memoized EventBus shared by the application injector and by several activity, fragment and
   * service injectors. Because they all read one provider wrapped in DoubleCheck, they all receive
   * the same bus instance for the life of this component.
   */
  private Provider<EventBus> eventBus;

  /**
   * Memoized DeepLinkService from the module. The only reader in this component is the
   * GalvaTroApplication injector.
   */
  private Provider<DeepLinkService> deepLinkService;

  /**
   * Application Context from the module, memoized. It is the first input to most data store
   * factories and to both SQLiteDatabaseImpl and InMemoryCacheImpl, and getContext returns it.
   */
  private Provider<Context> context;

  /**
   * Concrete cloud object built from context and memoized, so the Cloud binding that wraps it
   * always wraps one instance.
   */
  private Provider<GalvaTroCloudImpl> galvaTroCloudImpl;

  /**
   * Cloud binding passed to most data store factories. Because it is memoized, every store that
   * takes it shares the same Cloud object.
   */
  private Provider<Cloud> cloud;

  /**
   * Start of the logout chain. The store factory reads context and cloud, LogoutUserDataRepository
   * wraps it, and the module exposes that repository as LogoutUserRepository. All three layers are
   * memoized.
   */
  private Provider<LogoutDataStoreFactory> logoutDataStoreFactory;

  private Provider<LogoutUserDataRepository> logoutUserDataRepository;

  /**
   * Memoized repository that getLogoutUserRepository returns and the LogoutUser use case reads.
   */
  private Provider<LogoutUserRepository> logoutUserRepository;

  /**
   * Memoized JobExecutor with no inputs. The ThreadExecutor binding below is the module's view of
   * this one object.
   */
  private Provider<JobExecutor> jobExecutor;

  /**
   * The single ThreadExecutor passed to every use case factory in initialize, so all use cases
   * share one executor instance.
   */
  private Provider<ThreadExecutor> threadExecutor;

  /**
   * Memoized UIThread, which the module exposes as PostExecutionThread.
   */
  private Provider<UIThread> uIThread;

  /**
   * Passed to every use case alongside threadExecutor, so all use cases hand results to the same
   * PostExecutionThread instance.
   */
  private Provider<PostExecutionThread> postExecutionThread;

  /**
   * Unscoped, so each get() builds a new LogoutUser. The repository and thread objects inside it
   * are still the memoized singletons.
   */
  private Provider<LogoutUser> logoutUserProvider;

  /**
   * Unscoped store factory. Its only reader is the memoized analyseDataRepositoryProvider, so in
   * practice it is asked for one instance.
   */
  private Provider analyseDataStoreFactoryProvider;

  private Provider<AnalyseDataRepository> analyseDataRepositoryProvider;

  /**
   * Memoized AnalyseRepository from the module, read by AnalyseUseCase and returned by
   * getAnalyseRepository.
   */
  private Provider<AnalyseRepository> analyseRepositoryProvider;

  /**
   * Unscoped AnalyseUseCase. Its factory takes the two thread providers before the repository,
   * which is the reverse of most use case factories here, so argument order follows each create
   * signature.
   */
  private Provider<AnalyseUseCase> analyseUseCaseProvider;

  /**
   * SQLite-backed Database implementation built from context. It is memoized, so every store
   * factory that takes databaseProvider shares one instance.
   */
  private Provider<SQLiteDatabaseImpl> sQLiteDatabaseImplProvider;

  /**
   * Database binding exposed by the module over the memoized SQLiteDatabaseImpl.
   */
  private Provider<Database> databaseProvider;

  /**
   * In-memory cache built from context and memoized. It backs the Cache binding below.
   */
  private Provider<InMemoryCacheImpl> inMemoryCacheImplProvider;

  /**
   * The one Cache instance read by the channel, session, user, search, detailed card, smart
   * search, pathway and comment store factories.
   */
  private Provider<Cache> cacheProvider;

  /**
   * Memoized JobManager from the module. Every worker members injector receives it, so all workers
   * share one JobManager.
   */
  private Provider<JobManager> jobManager;

  /**
   * Sets jobManager on a ChannelWorker after the factory constructs it. The worker factory applies
   * this injector as part of construction.
   */
  private MembersInjector<ChannelWorker> channelWorkerInjector;

  /**
   * Memoized ChannelWorker, so the channel store factory always holds the same worker.
   */
  private Provider<ChannelWorker> channelWorkerProvider;

  /**
   * Channel store factory built from context, cloud, database, cache and the channel worker, and
   * memoized like the repository layers above it.
   */
  private Provider<ChannelDataStoreFactory> channelDataStoreFactoryProvider;

  private Provider<ChannelDataRepository> channelDataRepositoryProvider;

  /**
   * Memoized ChannelRepository. It is read by RemoveAllCache, GetChannelInfoUseCase,
   * GetPubnubChannelListUseCase and GetWritableChannelUseCase, and getChannelRepository returns
   * it.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Unscoped RemoveAllCache use case over the channel repository. It is one of the inputs to the
   * application injector.
   */
  private Provider<RemoveAllCache> removeAllCacheProvider;

  /**
   * Memoized session manager from the module with no inputs from the graph. It reaches the
   * application injector, every activity injector built on the base set, and several service and
   * utility injectors.
   */
  private Provider<SessionManagerService> sessionManagerServiceProvider;

  /**
   * Memoized download manager service from the module. It is read by the application injector and
   * the base activity set.
   */
  private Provider<DownloadManagerService> downloadManagerServiceProvider;

  /**
   * Login navigator typed as BaseNavigator, memoized. It comes first in every activity injector
   * that uses the base set.
   */
  private Provider<BaseNavigator> provideLoginNavigatorProvider;

  /**
   * Assembled once in initialize and applied by injectGalvaTroApplication.
   */
  private MembersInjector<GalvaTroApplication> galvaTroApplicationInjector;

  /**
   * The navigator bindings are all memoized, so every activity injector shares one instance of
   * each. Most come from module methods, while ProfileNavigator and DiscoverNavigator are built by
   * their own constructor factories.
   */
  private Provider<OnBoardingNavigator> onBoardingNavigatorProvider;

  private Provider<ProfileNavigator> profileNavigatorProvider;

  private Provider<VideoNavigator> videoNavigatorProvider;

  private Provider<CardNavigator> cardNavigatorProvider;

  private Provider<CourseNavigator> courseNavigatorProvider;

  private Provider<DiscoverNavigator> discoverNavigatorProvider;

  /**
   * Session store factory built from only database and cache, with no context, cloud or no-op
   * injector argument.
   */
  private Provider<SessionDataStoreFactory> sessionDataStoreFactoryProvider;

  private Provider<DatabaseSessionDataRepository> databaseSessionDataRepositoryProvider;

  /**
   * Memoized SessionRepository, which the module exposes over DatabaseSessionDataRepository.
   */
  private Provider<SessionRepository> sessionRepositoryProvider;

  /**
   * Unscoped SessionRequest. It belongs to the base activity set and also reaches the AppSyncUtil
   * and PubNubMessagingService injectors.
   */
  private Provider<SessionRequest> sessionRequestProvider;

  /**
   * RestApiServiceWorker follows the usual worker pattern: jobManager is set after construction,
   * and the worker is then memoized.
   */
  private MembersInjector<RestApiServiceWorker> restApiServiceWorkerInjector;

  private Provider<RestApiServiceWorker> restApiServiceWorkerProvider;

  /**
   * This store factory takes context and the worker but no cloud.
   */
  private Provider<RestApiServiceDataStoreFactory> restApiServiceDataStoreFactoryProvider;

  private Provider<RestApiServiceDataRepository> restApiServiceDataRepositoryProvider;

  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;

  /**
   * Unscoped RestApiServiceRequest. It is shared by the base activity set, the deep link and home
   * presenters, and the AppSyncUtil injector.
   */
  private Provider<RestApiServiceRequest> restApiServiceRequestProvider;

  /**
   * Sets jobManager on the UserWorker after construction.
   */
  private MembersInjector<UserWorker> userWorkerInjector;

  /**
   * Memoized UserWorker shared by the user, onboarding, search, group list, pathway, feed,
   * learning queue, suggested stream, trending content and journey store factories. All of them
   * hold the same worker.
   */
  private Provider<UserWorker> userWorkerProvider;

  /**
   * User store factory. Its arguments put cache before database, the reverse of the channel store;
   * the two types differ, so a swap fails to compile instead of misbinding.
   */
  private Provider<UserDataStoreFactory> userDataStoreFactoryProvider;

  private Provider<UserDataRepository> userDataRepositoryProvider;

  /**
   * Memoized UserRepository. It is read by GetAccessToken, GetCurrentUser, GetUser,
   * GetPublicProfileUseCase, UserClcDataUseCase, GetSmartBiteScore, FollowUser, UpdateProfileInfo,
   * DeleteCard and GetNewAccessTokenForRelatedOrganizationSwitchUseCase.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * Unscoped GetAccessToken. It is part of the base activity set.
   */
  private Provider<GetAccessToken> getAccessTokenProvider;

  /**
   * Memoized PDFViewerService from the module with no inputs from the graph.
   */
  private Provider<PDFViewerService> pDFViewerServiceProvider;

  /**
   * Onboarding store built from context, cloud, the user worker and the database, with no cache.
   */
  private Provider<OnBoardingDataStoreFactory> onBoardingDataStoreFactoryProvider;

  private Provider<OnBoardingDataRepository> onBoardingDataRepositoryProvider;

  /**
   * Memoized OnBoardingRepository, read by both GetOnBoardingInitialData and
   * GetUserProfileAdditionalInfoUseCase.
   */
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  /**
   * Unscoped use case. It sits in the base activity set and also reaches the deep link presenter.
   */
  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  /**
   * Search store built from context, cloud, database, user worker and cache, in that order.
   */
  private Provider<SearchDataStoreFactory> searchDataStoreFactoryProvider;

  private Provider<SearchDataRepository> searchDataRepositoryProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Built by a module method and wrapped in DoubleCheck, unlike the constructor-built use cases.
   * Every presenter therefore shares one InitialSearchResultUseCase.
   */
  private Provider<InitialSearchResultUseCase> initialSearchResultUseCaseProvider;

  /**
   * Unscoped presenter, so each get() builds a fresh presenter around the shared use case. It is
   * the last member of the base activity set.
   */
  private Provider<GetInitialSearchResultPresenter> getInitialSearchResultPresenterProvider;

  /**
   * Injector built from the base set of fifteen providers, from the login navigator through the
   * initial search presenter. Many activity injectors below start with the same fifteen in the
   * same order and then add their own.
   */
  private MembersInjector<BaseActivity> baseActivityInjector;

  /**
   * Base set plus eventBus, appended last.
   */
  private MembersInjector<DetailCardV2BaseActivity> detailCardV2BaseActivityInjector;

  /**
   * Fully qualified because the login package has its own UserDataStoreFactory, which is a
   * different class from the user-package one imported above.
   */
  private Provider<com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory> loginUserDataStoreFactoryProvider;

  /**
   * Memoized mapper shared by the login and sign-up data repositories.
   */
  private Provider<UserEntityDataMapper> userEntityDataMapperProvider;

  /**
   * Memoized login repository. Besides its store and the user mapper, it takes an
   * OrganizationEntityDataMapper factory that initialize creates inline without a field.
   */
  private Provider<LoginUserDataRepository> loginUserDataRepositoryProvider;

  /**
   * Memoized LoginUserRepository. It is read by LoginToOrganization and LoginWithLinkedInUseCase,
   * and getLoginUserRepository returns it.
   */
  private Provider<LoginUserRepository> loginUserRepositoryProvider;

  /**
   * Unscoped LoginToOrganization. It reaches the reception injector, the deep link presenter and
   * the home presenter.
   */
  private Provider<LoginToOrganization> loginToOrganizationProvider;

  /**
   * Unscoped GetCurrentUser built over the user repository, not the login repository.
   */
  private Provider<GetCurrentUser> getCurrentUserProvider;

  /**
   * Unscoped store factory. Its only reader is the memoized data repository below, so in practice
   * it is asked once.
   */
  private Provider<LaunchDarklyDataStoreFactory> launchDarklyDataStoreFactoryProvider;

  private Provider<LaunchDarklyDataRepository> launchDarklyDataRepositoryProvider;

  private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;

  /**
   * Unscoped use case read by the reception injector, the deep link presenter and the deep link
   * activity injector.
   */
  private Provider<LaunchDarklyUseCase> launchDarklyUseCaseProvider;

  /**
   * Base set plus the login, current-user and LaunchDarklyUseCase providers.
   */
  private MembersInjector<ReceptionActivity> receptionActivityInjector;

  /**
   * Detailed card store built from context, cloud, database and cache, and memoized.
   */
  private Provider<DetailedCardDataStoreFactory> detailedCardDataStoreFactoryProvider;

  private Provider<DetailedCardDataRepository> detailedCardDataRepositoryProvider;

  /**
   * Memoized DetailedCardRepository. It backs both GetCard bindings and the
   * ContentAnalyticsUseCase binding, and getDetailedCardRepository returns it.
   */
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  /**
   * Constructor-built, unscoped GetCard. The deep link presenter, the carousel presenter and
   * MediaBottomSheetFragment each get a new instance per get(), separate from the memoized GetCard
   * in provideGetCardUseCaseProvider.
   */
  private Provider<GetCard> getCardProvider;

  /**
   * Unscoped use cases over the channel and user repositories, gathered mainly for the deep link
   * presenter.
   */
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<GetPublicProfileUseCase> getPublicProfileUseCaseProvider;

  /**
   * Sets jobManager on the GroupCommentWorker after construction.
   */
  private MembersInjector<GroupCommentWorker> groupCommentWorkerInjector;

  /**
   * Memoized GroupCommentWorker. Only the group list store factory takes it.
   */
  private Provider<GroupCommentWorker> groupCommentWorkerProvider;

  /**
   * Group list store takes database before cloud, then both the user worker and the group comment
   * worker.
   */
  private Provider<GroupListDataStoreFactory> groupListDataStoreFactoryProvider;

  private Provider<GroupListDataRepository> groupListDataRepositoryProvider;

  /**
   * Memoized GroupListRepository. It is read by the group details, invite, leaderboard, assign
   * card and share-to-group use cases.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  /**
   * Unscoped DeepLinkPresenter built from twelve providers across the card, channel, user, login,
   * onboarding, group, flag, session and rest API chains. Each get() builds a new presenter.
   */
  private Provider<DeepLinkPresenter> deepLinkPresenterProvider;

  /**
   * Base set plus LaunchDarklyUseCase and DeepLinkPresenter.
   */
  private MembersInjector<BaseDeepLinkActivity> baseDeepLinkActivityInjector;

  /**
   * Base set only.
   */
  private MembersInjector<LauncherActivity> launcherActivityInjector;

  /**
   * Unscoped use cases over the user and channel repositories that feed the home presenter.
   */
  private Provider<UserClcDataUseCase> userClcDataUseCaseProvider;

  private Provider<GetSmartBiteScore> getSmartBiteScoreProvider;

  private Provider<GetPubnubChannelListUseCase> getPubnubChannelListUseCaseProvider;

  /**
   * SmartSearchWorker in the usual worker pattern: jobManager is set after construction, then
   * memoized.
   */
  private MembersInjector<SmartSearchWorker> smartSearchWorkerInjector;

  private Provider<SmartSearchWorker> smartSearchWorkerProvider;

  /**
   * Unscoped store factory. Its only reader is the memoized data repository, so it is asked once.
   */
  private Provider<SmartSearchDataStoreFactory> smartSearchDataStoreFactoryProvider;

  private Provider<SmartSearchDataRepository> smartSearchDataRepositoryProvider;

  /**
   * Memoized SmartSearchRepository. It is read by the candidates key, default source and source
   * content use cases.
   */
  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<CandidatesKeyUseCase> candidatesKeyUseCaseProvider;

  private Provider<DefaultSourceUseCase> defaultSourceUseCaseProvider;

  /**
   * Push notification store built from context and cloud only.
   */
  private Provider<PushNotificationDataStoreFactory> pushNotificationDataStoreFactoryProvider;

  private Provider<PushNotificationDataRepository> pushNotificationDataRepositoryProvider;

  private Provider<PushNotificationRepository> pushNotificationRepositoryProvider;

  /**
   * Unscoped GetCardInfo over the push notification repository. It is one of the home presenter's
   * inputs.
   */
  private Provider<GetCardInfo> getCardInfoProvider;

  /**
   * Unscoped user-repository use cases. UpdateProfileInfo also reaches the ImageViewerActivity
   * injector.
   */
  private Provider<FollowUser> followUserProvider;

  private Provider<UpdateProfileInfo> updateProfileInfoProvider;

  /**
   * Card store built from context and cloud only, and memoized.
   */
  private Provider<CardDataStoreFactory> cardDataStoreFactoryProvider;

  private Provider<CardDataRepository> cardDataRepositoryProvider;

  /**
   * Memoized CardRepository behind the largest group of use cases, including promote, bookmark,
   * like, poll, rating, completion, dismissal, editing, insight creation, posting to a channel and
   * adding a smart bite to a pathway.
   */
  private Provider<CardRepository> cardRepositoryProvider;

  /**
   * Unscoped card use cases. Each get() returns a new instance over the shared card repository.
   */
  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  /**
   * Pathway store built from context, cloud, database, cache and the user worker.
   */
  private Provider<PathwayDataStoreFactory> pathwayDataStoreFactoryProvider;

  private Provider<PathwayDataRepository> pathwayDataRepositoryProvider;

  /**
   * Memoized PathwayRepository, read by PublishPathway and GetPathwayDetail.
   */
  private Provider<PathwayRepository> pathwayRepositoryProvider;

  /**
   * Unscoped PublishPathway, shared by the home presenter, the card action service and the
   * carousel presenter.
   */
  private Provider<PublishPathway> publishPathwayProvider;

  /**
   * Built over the card repository, not the pathway repository.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * Unscoped DeleteCard built over the user repository rather than the card repository.
   */
  private Provider<DeleteCard> deleteCardProvider;

  /**
   * Reads the group list repository.
   */
  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<DismissCard> dismissCardProvider;

  /**
   * Agora store built from context and cloud. The memoized repository feeds
   * GetAgoraDetailsUseCase, and getAgoraRepository returns it.
   */
  private Provider<AgoraDataStoreFactory> agoraDataStoreFactoryProvider;

  private Provider<AgoraDataRepository> agoraDataRepositoryProvider;

  private Provider<AgoraRepository> agoraRepositoryProvider;

  private Provider<GetAgoraDetailsUseCase> getAgoraDetailsUseCaseProvider;

  /**
   * Reads the onboarding repository, not the user repository.
   */
  private Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  /**
   * Reads the smart search repository.
   */
  private Provider<SourceContentSmartSearchUseCase> sourceContentSmartSearchUseCaseProvider;

  /**
   * Reads the channel repository.
   */
  private Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;

  /**
   * Its factory takes the thread providers before the user repository. The order follows this
   * factory's create signature, so check it there when editing.
   */
  private Provider<GetNewAccessTokenForRelatedOrganizationSwitchUseCase> getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider;

  /**
   * Publish video stream store built from context and cloud. Its memoized repository also backs
   * GetS3BucketConfiguration and UploadVideoToS3Bucket.
   */
  private Provider<PublishVideoStreamDataStoreFactory> publishVideoStreamDataStoreFactoryProvider;

  private Provider<PublishVideoStreamDataRepository> publishVideoStreamDataRepositoryProvider;

  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  /**
   * Unscoped StopVideoStreaming. It is one of the home presenter's inputs.
   */
  private Provider<StopVideoStreaming> stopVideoStreamingProvider;

  /**
   * Unscoped EditSmartbite over the card repository, shared by the home presenter and the card
   * action service injector.
   */
  private Provider<EditSmartbite> editSmartbiteProvider;

  /**
   * Unscoped home presenter built from a long list of use cases. HomeV2Activity's injector holds
   * this provider, and each get() builds a new presenter.
   */
  private Provider<HomeV2Presenter> homeV2PresenterProvider;

  /**
   * Sets jobManager on the AssignmentWorker after construction.
   */
  private MembersInjector<AssignmentWorker> assignmentWorkerInjector;

  private Provider<AssignmentWorker> assignmentWorkerProvider;

  /**
   * Assignment store built from context, cloud and the assignment worker.
   */
  private Provider<AssignmentDataStoreFactory> assignmentDataStoreFactoryProvider;

  private Provider<AssignmentDataRepository> assignmentDataRepositoryProvider;

  /**
   * Memoized AssignmentRepository, read by DismissAssignmentUseCase and returned by
   * getAssignmentRepository.
   */
  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Unscoped presenter over the dismiss use case, shared by the home and carousel activity
   * injectors.
   */
  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  /**
   * Module-built GetCard wrapped in DoubleCheck. Only GetPathwaySmartBitePresenter receives this
   * shared instance; other consumers use the unscoped getCardProvider.
   */
  private Provider<GetCard> provideGetCardUseCaseProvider;

  /**
   * Module-built and memoized over the detailed card repository.
   */
  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;

  /**
   * Memoized presenter, so every HomeV2Activity injection gets the same instance, unlike
   * homeV2PresenterProvider.
   */
  private Provider<GetPathwaySmartBitePresenter> getPathwaySmartBitePresenterProvider;

  /**
   * NotificationWorker in the usual worker pattern.
   */
  private MembersInjector<NotificationWorker> notificationWorkerInjector;

  private Provider<NotificationWorker> notificationWorkerProvider;

  /**
   * Notification store built from context, cloud, database and the notification worker.
   */
  private Provider<NotificationDataStoreFactory> notificationDataStoreFactoryProvider;

  private Provider<NotificationDataRepository> notificationDataRepositoryProvider;

  /**
   * Memoized NotificationRepository. It is read by the reset count, list, read and unsubscribe use
   * cases.
   */
  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<ResetUnseenNotificationCountUseCase> resetUnseenNotificationCountUseCaseProvider;

  private Provider<GetNotificationList> getNotificationListProvider;

  /**
   * Memoized presenter over the reset count and list use cases, shared across HomeV2Activity
   * injections.
   */
  private Provider<NotificationCountPresenter> notificationCountPresenterProvider;

  /**
   * Base set plus the home, assignment, pathway smart bite and notification count presenters, with
   * eventBus last.
   */
  private MembersInjector<HomeV2Activity> homeV2ActivityInjector;

  /**
   * File resource store built from context and cloud.
   */
  private Provider<FileResourceDataStoreFactory> fileResourceDataStoreFactoryProvider;

  /**
   * Memoized mapper with no inputs. It is passed to the file resource repository alongside its
   * store.
   */
  private Provider<FileResourceEntityMapper> fileResourceEntityMapperProvider;

  private Provider<FileResourceDataRepository> fileResourceDataRepositoryProvider;

  /**
   * Memoized FileResourceRepository, read by UploadImageFile and GetFileResource.
   */
  private Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private Provider<UploadImageFile> uploadImageFileProvider;

  private Provider<GetFileResource> getFileResourceProvider;

  /**
   * Base set plus UpdateProfileInfo, UploadImageFile and GetFileResource.
   */
  private MembersInjector<ImageViewerActivity> imageViewerActivityInjector;

  /**
   * Takes only the session manager, session request and rest API request, without the base
   * navigators.
   */
  private MembersInjector<AppSyncUtil> appSyncUtilInjector;

  /**
   * Takes only the session manager.
   */
  private MembersInjector<NewDownloadService> newDownloadServiceInjector;

  /**
   * Unscoped CreateInsight over the card repository, shared by the card action service and the
   * card creation presenter.
   */
  private Provider<CreateInsight> createInsightProvider;

  /**
   * Unscoped group list use cases for assigning and sharing a card.
   */
  private Provider<AssignCardUseCase> assignCardUseCaseProvider;

  private Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider;

  private Provider<PostToChannelUseCase> postToChannelUseCaseProvider;

  /**
   * Create pathway store built from context and cloud.
   */
  private Provider<CreatePathwayDataStoreFactory> createPathwayDataStoreFactoryProvider;

  private Provider<CreatePathwayDataRepository> createPathwayDataRepositoryProvider;

  /**
   * Memoized CreatePathwayRepository. It is read by the add, remove and custom order use cases.
   */
  private Provider<CreatePathwayRepository> createPathwayRepositoryProvider;

  private Provider<AddCardToPathwayUseCase> addCardToPathwayUseCaseProvider;

  private Provider<RemoveCardFromPathwayUseCase> removeCardFromPathwayUseCaseProvider;

  private Provider<CustomOrderPathwayUseCase> customOrderPathwayUseCaseProvider;

  /**
   * Reads the pathway repository, not the create pathway repository.
   */
  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  /**
   * Reads the card repository.
   */
  private Provider<AddSmartBiteToPathwayUseCase> addSmartBiteToPathwayUseCaseProvider;

  /**
   * Takes creation, editing, sharing and pathway use cases plus the session manager, without the
   * base navigators.
   */
  private MembersInjector<CardActionService> cardActionServiceInjector;

  /**
   * Unscoped use case over the login repository. It is the only input to the LinkedInIntegration
   * injector.
   */
  private Provider<LoginWithLinkedInUseCase> loginWithLinkedInUseCaseProvider;

  private MembersInjector<LinkedInIntegration> linkedInIntegrationInjector;

  /**
   * Both of these injectors take only eventBus.
   */
  private MembersInjector<OfflineAccessDownloadService> offlineAccessDownloadServiceInjector;

  private MembersInjector<BottomSheetFragment> bottomSheetFragmentInjector;

  /**
   * Base set only.
   */
  private MembersInjector<SmartSearchActivity> smartSearchActivityInjector;

  private MembersInjector<CreateChannelV2Activity> createChannelV2ActivityInjector;

  private MembersInjector<CreateOrEditChannelV2AdvancedSettingActivity> createOrEditChannelV2AdvancedSettingActivityInjector;

  /**
   * Unscoped store factory. Its only reader is the memoized data repository below.
   */
  private Provider<TodayLearningDataStoreFactory> todayLearningDataStoreFactoryProvider;

  private Provider<TodayLearningDataRepository> todayLearningDataRepositoryProvider;

  /**
   * Memoized TodayLearningRepository. It feeds GetTodayLearningList and is returned by
   * getTodayLearningRepository.
   */
  private Provider<TodayLearningRepository> todayLearningRepositoryProvider;

  private Provider<GetTodayLearningList> getTodayLearningListProvider;

  /**
   * Feed store built from context, cloud, database and the user worker, with no cache.
   */
  private Provider<FeedDataStoreFactory> feedDataStoreFactoryProvider;

  private Provider<FeedDataRepository> feedDataRepositoryProvider;

  /**
   * Memoized FeedRepository. It is read by the feed list, custom tab and featured card use cases.
   */
  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<GetFeedList> getFeedListProvider;

  private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;

  /**
   * Unscoped card use cases gathered mainly for the carousel presenter.
   */
  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<PostPollCardOption> postPollCardOptionProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<GetFeaturedCardList> getFeaturedCardListProvider;

  /**
   * UserAssignmentWorker in the usual worker pattern.
   */
  private MembersInjector<UserAssignmentWorker> userAssignmentWorkerInjector;

  private Provider<UserAssignmentWorker> userAssignmentWorkerProvider;

  /**
   * Learning queue store built from both the user worker and the user assignment worker.
   */
  private Provider<LearningQueueDataStoreFactory> learningQueueDataStoreFactoryProvider;

  private Provider<LearningQueueDataRepository> learningQueueDataRepositoryProvider;

  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  /**
   * Unscoped GetUserAssignmentList. It is the last input of the carousel presenter.
   */
  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  /**
   * Unscoped carousel presenter built from twenty providers. Each get() builds a new presenter.
   */
  private Provider<HorizontalCarouselViewAllPresenter> horizontalCarouselViewAllPresenterProvider;

  /**
   * Memoized analytics service from the module. Its only reader is the carousel activity injector.
   */
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;

  /**
   * Base set, then eventBus, then the carousel and assignment presenters and the analytics
   * service. Here eventBus comes right after the base set, while in HomeV2Activity it comes last.
   */
  private MembersInjector<HorizontalCarouselViewAllActivity> horizontalCarouselViewAllActivityInjector;

  /**
   * Base set only.
   */
  private MembersInjector<PayWallActivity> payWallActivityInjector;

  private MembersInjector<SkillCoinActivity> skillCoinActivityInjector;

  /**
   * Wallet store built from context and cloud.
   */
  private Provider<WalletDataStoreFactory> walletDataStoreFactoryProvider;

  private Provider<WalletDataRepository> walletDataRepositoryProvider;

  /**
   * Memoized WalletRepository, read by both wallet-side use cases.
   */
  private Provider<WalletRepository> walletRepositoryProvider;

  /**
   * Module-built and memoized, so one WalletUseCase is shared. PaymentUseCase below is
   * constructor-built and unscoped.
   */
  private Provider<WalletUseCase> provideWalletUseCaseProvider;

  private Provider<PaymentUseCase> paymentUseCaseProvider;

  /**
   * Takes only the wallet and payment use cases.
   */
  private MembersInjector<PaymentCommonWorkFlow> paymentCommonWorkFlowInjector;

  /**
   * Base set only.
   */
  private MembersInjector<UserAssignmentListActivity> userAssignmentListActivityInjector;

  private MembersInjector<MyLearningPlanActivity> myLearningPlanActivityInjector;

  /**
   * Base set plus eventBus.
   */
  private MembersInjector<GroupListV3Activity> groupListV3ActivityInjector;

  /**
   * Unscoped ReadNotification, the only input of the notification settings presenter.
   */
  private Provider<ReadNotification> readNotificationProvider;

  private Provider<NotificationSettingPresenter> notificationSettingPresenterProvider;

  /**
   * Base set plus the unscoped notification settings presenter.
   */
  private MembersInjector<NotificationSettingsActivity> notificationSettingsActivityInjector;

  /**
   * Unscoped use case behind the unsubscribe presenter.
   */
  private Provider<UnsubscribeAllNotificationUseCase> unsubscribeAllNotificationUseCaseProvider;

  private Provider<UnsubscribeAllNotificationPresenter> unsubscribeAllNotificationPresenterProvider;

  /**
   * Base set plus the unsubscribe presenter.
   */
  private MembersInjector<UnsubscribeAllNotificationActivity> unsubscribeAllNotificationActivityInjector;

  /**
   * Unscoped presenter over CreateInsight.
   */
  private Provider<CardCreationSettingPresenter> cardCreationSettingPresenterProvider;

  /**
   * Base set plus the card creation presenter.
   */
  private MembersInjector<CardCreationSettingV2Activity> cardCreationSettingV2ActivityInjector;

  /**
   * The skills passport activity injectors below all take the base set only.
   */
  private MembersInjector<AddAndUpdateSkillsActivity> addAndUpdateSkillsActivityInjector;

  private MembersInjector<AddAndUpdateBadgeActivity> addAndUpdateBadgeActivityInjector;

  private MembersInjector<AddAndUpdateCertificateActivity> addAndUpdateCertificateActivityInjector;

  private MembersInjector<AddAndUpdateAssessmentActivity> addAndUpdateAssessmentActivityInjector;

  private MembersInjector<SkillsListActivity> skillsListActivityInjector;

  private MembersInjector<BadgeListActivity> badgeListActivityInjector;

  private MembersInjector<CertificateListActivity> certificateListActivityInjector;

  private MembersInjector<AssessmentListActivity> assessmentListActivityInjector;

  /**
   * Unscoped use cases over the publish video stream repository, read only by the
   * S3FileUploadService injector.
   */
  private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private MembersInjector<S3FileUploadService> s3FileUploadServiceInjector;

  /**
   * Takes the PubNub channel list use case, the session manager and the session request.
   */
  private MembersInjector<PubNubMessagingService> pubNubMessagingServiceInjector;

  /**
   * Sign-up store built from context and cloud.
   */
  private Provider<SignUpUserDataStoreFactory> signUpUserDataStoreFactoryProvider;

  /**
   * Memoized mapper shared by the sign-up and video streaming repositories.
   */
  private Provider<ResponseResultMapper> responseResultMapperProvider;

  /**
   * Sign-up repository combines its store with the shared user mapper and the response mapper.
   */
  private Provider<SignUpUserDataRepository> signUpUserDataRepositoryProvider;

  private Provider<SignUpUserRepository> signUpUserRepositoryProvider;

  /**
   * EdBot store built from context, cloud and database.
   */
  private Provider<EdBotDataStoreFactory> edBotDataStoreFactoryProvider;

  private Provider<EdBotDataRepository> edBotDataRepositoryProvider;

  private Provider<EdBotRepository> edBotRepositoryProvider;

  /**
   * Channel V2 store built from context and cloud. Its repository is reached only through
   * getCreateChannelV2Repository.
   */
  private Provider<ChannelV2DataStoreFactory> channelV2DataStoreFactoryProvider;

  private Provider<CreateChannelV2DataRepository> createChannelV2DataRepositoryProvider;

  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;

  /**
   * Offline store built from context and database, with no cloud.
   */
  private Provider<OfflineDataStoreFactory> offlineDataStoreFactoryProvider;

  private Provider<OfflineDataRepository> offlineDataRepositoryProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  /**
   * Both the store factory and the data repository are unscoped. The memoized module repository
   * above them is their only reader, so in practice one of each is built.
   */
  private Provider<ContentAnalyticDataStoreFactory> contentAnalyticDataStoreFactoryProvider;

  private Provider<ContentAnalyticsDataRepository> contentAnalyticsDataRepositoryProvider;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  /**
   * Same shape as the content analytic chain: unscoped store and data repository under a memoized
   * module repository.
   */
  private Provider<HomeCustomTabDataStoreFactory> homeCustomTabDataStoreFactoryProvider;

  private Provider<HomeCustomTabDataRepository> homeCustomTabDataRepositoryProvider;

  private Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;

  /**
   * CourseWorker in the usual worker pattern.
   */
  private MembersInjector<CourseWorker> courseWorkerInjector;

  private Provider<CourseWorker> courseWorkerProvider;

  /**
   * Course store built from context, cloud, database and the course worker.
   */
  private Provider<CourseDataStoreFactory> courseDataStoreFactoryProvider;

  private Provider<CourseDataRepository> courseDataRepositoryProvider;

  private Provider<CourseRepository> courseRepositoryProvider;

  /**
   * CardCommentWorker in the usual worker pattern.
   */
  private MembersInjector<CardCommentWorker> cardCommentWorkerInjector;

  private Provider<CardCommentWorker> cardCommentWorkerProvider;

  /**
   * Comment store built from context, cloud, database, cache and the card comment worker.
   */
  private Provider<CommentDataStoreFactory> commentDataStoreFactoryProvider;

  private Provider<CommentDataRepository> commentDataRepositoryProvider;

  private Provider<CommentsRepository> commentsRepositoryProvider;

  /**
   * UserTeamActivityWorker in the usual worker pattern.
   */
  private MembersInjector<UserTeamActivityWorker> userTeamActivityWorkerInjector;

  private Provider<UserTeamActivityWorker> userTeamActivityWorkerProvider;

  /**
   * Team activity store built from context, cloud, database and the team activity worker.
   */
  private Provider<TeamActivityDataStoreFactory> teamActivityDataStoreFactoryProvider;

  private Provider<TeamActivityDataRepository> teamActivityDataRepositoryProvider;

  private Provider<TeamActivityRepository> teamActivityRepositoryProvider;

  /**
   * Video streaming store built from context and cloud.
   */
  private Provider<VideoStreamingDataStoreFactory> videoStreamingDataStoreFactoryProvider;

  /**
   * Memoized mapper with no inputs, used only by the video streaming repository.
   */
  private Provider<VideoStreamEntityDataMapper> videoStreamEntityDataMapperProvider;

  /**
   * Combines the store, the shared response mapper and the stream mapper.
   */
  private Provider<VideoStreamingDataRepository> videoStreamingDataRepositoryProvider;

  private Provider<VideoStreamingRepository> videoStreamingRepositoryProvider;

  /**
   * ForumPostWorker in the usual worker pattern.
   */
  private MembersInjector<ForumPostWorker> forumPostWorkerInjector;

  private Provider<ForumPostWorker> forumPostWorkerProvider;

  /**
   * Forum post store built from context, cloud, database and the forum post worker.
   */
  private Provider<ForumPostDataStoreFactory> forumPostDataStoreFactoryProvider;

  private Provider<ForumPostDataRepository> forumPostDataRepositoryProvider;

  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  /**
   * Suggested stream store built from context, cloud, database and the user worker.
   */
  private Provider<SuggestedStreamDataStoreFactory> suggestedStreamDataStoreFactoryProvider;

  /**
   * The field type is SuggetedStreamDataRepository, the class name as spelled in its package.
   */
  private Provider<SuggetedStreamDataRepository> suggestedStreamDataRepositoryProvider;

  private Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;

  /**
   * Trending content store takes the user worker before the database, the reverse of the suggested
   * stream store.
   */
  private Provider<TrendingContentDataStoreFactory> trendingContentDataStoreFactoryProvider;

  private Provider<TrendingContentDataRepository> trendingContentDataRepositoryProvider;

  private Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;

  /**
   * Journey store built from context, cloud and the user worker, with no database.
   */
  private Provider<JourneyDataStoreFactory> journeyDataStoreFactoryProvider;

  private Provider<JourneyDataRepository> journeyDataRepositoryProvider;

  private Provider<JourneyRepository> journeyRepositoryProvider;

  /**
   * Download file store built from context and cloud.
   */
  private Provider<DownloadFileDataStoreFactory> downloadFileDataStoreFactoryProvider;

  private Provider<DownloadFileDataRepository> downloadFileDataRepositoryProvider;

  private Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  /**
   * Project detail V2 store built from context and cloud.
   */
  private Provider<ProjectDetailV2DataStoreFactory> projectDetailV2DataStoreFactoryProvider;

  private Provider<ProjectDetailV2DataRepository> projectDetailV2DataRepositoryProvider;

  private Provider<ProjectDetailV2Repository> projectDetailV2RepositoryProvider;

  /**
   * My learning plan chain. The MyLearningPlanActivity injector does not take this repository; it
   * is reached through getMyLearningPlanRepository.
   */
  private Provider<MyLearningPlanDataStoreFactory> myLearningPlanDataStoreFactoryProvider;

  private Provider<MyLearningPlanDataRepository> myLearningPlanDataRepositoryProvider;

  private Provider<MyLearningPlanRepository> myLearningPlanRepositoryProvider;

  /**
   * Unscoped store factory. Its only reader is the memoized data repository below.
   */
  private Provider jciSumTotalDataStoreFactoryProvider;

  private Provider<JciSumTotalDataRepository> jciSumTotalDataRepositoryProvider;

  private Provider<JciSumTotalRepository> jciSumTotalRepositoryProvider;

  /**
   * SkillsPassportWorker in the usual worker pattern.
   */
  private MembersInjector<SkillsPassportWorker> skillsPassportWorkerInjector;

  private Provider<SkillsPassportWorker> skillsPassportWorkerProvider;

  /**
   * Skills passport store built from context, cloud, database and the skills passport worker.
   */
  private Provider<SkillsPassportDataStoreFactory> skillsPassportDataStoreFactoryProvider;

  private Provider<SkillsPassportDataRepository> skillsPassportDataRepositoryProvider;

  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  /**
   * Curate channel store built from context and cloud.
   */
  private Provider<CurateChannelDataStoreFactory> curateChannelDataStoreFactoryProvider;

  private Provider<CurateChannelDataRepository> curateChannelDataRepositoryProvider;

  private Provider<CurateChannelRepository> curateChannelRepositoryProvider;

  /**
   * Web risk store built from context and cloud.
   */
  private Provider<WebRiskDataStoreFactory> webRiskDataStoreFactoryProvider;

  private Provider<WebRiskDataRepository> webRiskDataRepositoryProvider;

  private Provider<WebRiskRepository> webRiskRepositoryProvider;

  /**
   * Scorm store built from context and cloud.
   */
  private Provider<ScormDataStoreFactory> scormDataStoreFactoryProvider;

  private Provider<ScormDataRepository> scormDataRepositoryProvider;

  private Provider<ScormRepository> scormRepositoryProvider;

  /**
   * Group store built from cloud alone, with no context and no no-op injector argument.
   */
  private Provider<GroupDataStoreFactory> groupDataStoreFactoryProvider;

  private Provider<GroupDataRepository> groupDataRepositoryProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  /**
   * Announcement store built from context and cloud.
   */
  private Provider<AnnouncementDataStoreFactory> announcementDataStoreFactoryProvider;

  private Provider<AnnouncementDataRepository> announcementDataRepositoryProvider;

  private Provider<AnnouncementRepository> announcementRepositoryProvider;

  /**
   * Add manager store built from context and cloud.
   */
  private Provider<AddManagerDataStoreFactory> addManagerDataStoreFactoryProvider;

  private Provider<AddManagerDataRepository> addManagerDataRepositoryProvider;

  private Provider<AddManagerRepository> addManagerRepositoryProvider;

  /**
   * Program registration uses a factory class named DataSourceFactory rather than
   * DataStoreFactory, built from context and cloud.
   */
  private Provider<ProgramRegistrationDataSourceFactory> programRegistrationDataSourceFactoryProvider;

  private Provider<ProgramRegistrationDataRepository> programRegistrationDataRepositoryProvider;

  private Provider<ProgramRegistrationRepository> programRegistrationRepositoryProvider;

  /**
   * Both the store factory and the data repository are unscoped. The memoized module repository is
   * their only reader.
   */
  private Provider<ManagerDashboardDataStoreFactory> managerDashboardDataStoreFactoryProvider;

  private Provider<ManagerDashboardDataRepository> managerDashboardDataRepositoryProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  /**
   * MKP course detail store built from context and cloud.
   */
  private Provider<MKPCourseDetailDataStoreFactory> mkpCourseDetailDataStoreFactoryProvider;

  private Provider<MKPCourseDetailDataRepository> mkpCourseDetailDataRepositoryProvider;

  private Provider<MKPCourseDetailRepository> mkpCourseDetailRepositoryProvider;

  /**
   * Fsp registration store built from context and cloud.
   */
  private Provider<FspRegistrationDataStoreFactory> fspRegistrationDataStoreFactoryProvider;

  private Provider<FspRegistrationDataRepository> fspRegistrationDataRepositoryProvider;

  private Provider<FspRegistrationRepository> fspRegistrationRepositoryProvider;

  /**
   * Learner ledger store built from context and cloud.
   */
  private Provider<LearnerLedgerDataStoreFactory> learnerLedgerDataStoreFactoryProvider;

  private Provider<LearnerLedgerDataRepository> learnerLedgerDataRepositoryProvider;

  private Provider<LearnerLedgerRepository> learnerLedgerRepositoryProvider;

  /**
   * Takes the unscoped GetCard and eventBus, so each injection gets a fresh GetCard.
   */
  private MembersInjector<MediaBottomSheetFragment> mediaBottomSheetFragmentInjector;

  /**
   * Base set only.
   */
  private MembersInjector<SearchV3Activity> searchV3ActivityInjector;

  /**
   * Private, so only Builder.build creates a component, and it does so only after confirming that
   * the module is set.
   */
  private DaggerApplicationComponent(Builder builder) {
    // All wiring happens here once. Providers are never rebuilt afterwards, so memoized instances
    // live as long as this component.
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with no module set. build() fails until applicationModule is supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads a field's current value. A line moved above the one that assigns its
   * input would therefore capture null and fail only when get() is first called, so new bindings
   * must go after everything they take.
   */
  private void initialize(final Builder builder) {
    // The module is passed to each module factory, and its provide methods run on the first get(),
    // not here.
    this.eventBus = DoubleCheck.provider(ApplicationModule_EventBusFactory.create(builder.applicationModule));
    this.deepLinkService = DoubleCheck.provider(ApplicationModule_ProvideDeepLinkServiceImplFactory.create(builder.applicationModule));
    // Context is memoized before anything else reads it. Cloud, database and cache are all built
    // from it.
    this.context = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // Receives context as a provider, so the cloud object is not built until something first asks
    // for it.
    this.galvaTroCloudImpl = DoubleCheck.provider(GalvaTroCloudImpl_Factory.create(context));
    // The Cloud binding is the module's wrapping of the memoized GalvaTroCloudImpl. Both layers are
    // single instances.
    this.cloud = DoubleCheck.provider(ApplicationModule_ProvideCloudFactory.create(builder.applicationModule, this.galvaTroCloudImpl));
    // MembersInjectors.noOp() makes the factory skip field injection after construction. Most
    // constructor-built classes below receive it the same way.
    this.logoutDataStoreFactory = DoubleCheck.provider(LogoutDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.logoutUserDataRepository = DoubleCheck.provider(LogoutUserDataRepository_Factory.create(logoutDataStoreFactory));
    this.logoutUserRepository = DoubleCheck.provider(ApplicationModule_ProvideLogoutUserRepositoryFactory.create(builder.applicationModule, logoutUserDataRepository));
    // JobExecutor and UIThread take no inputs. The module then exposes them as ThreadExecutor and
    // PostExecutionThread for every use case.
    this.jobExecutor = DoubleCheck.provider(JobExecutor_Factory.create());
    this.threadExecutor = DoubleCheck.provider(ApplicationModule_ProvideThreadExecutorFactory.create(builder.applicationModule, jobExecutor));
    this.uIThread = DoubleCheck.provider(UIThread_Factory.create());
    this.postExecutionThread = DoubleCheck.provider(ApplicationModule_ProvidePostExecutionThreadFactory.create(builder.applicationModule, uIThread));
    // Trace of a get() here: it asks logoutUserRepository, which on first use asks
    // logoutUserDataRepository, which asks logoutDataStoreFactory, which reads context and cloud.
    // Later calls reuse every memoized layer and build only the new LogoutUser.
    this.logoutUserProvider = LogoutUser_Factory.create(MembersInjectors.noOp(), logoutUserRepository, threadExecutor, postExecutionThread);
    this.analyseDataStoreFactoryProvider = AnalyseDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud);
    // Wrapping the repository in DoubleCheck is what limits the unscoped store factory beneath it
    // to one instance.
    this.analyseDataRepositoryProvider = DoubleCheck.provider(AnalyseDataRepository_Factory.create(analyseDataStoreFactoryProvider));
    this.analyseRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyseRepositoryFactory.create(builder.applicationModule, analyseDataRepositoryProvider));
    this.analyseUseCaseProvider = AnalyseUseCase_Factory.create(MembersInjectors.noOp(), threadExecutor, postExecutionThread, analyseRepositoryProvider);
    // Database and cache must be assigned before the channel chain, because its store factory
    // captures both.
    this.sQLiteDatabaseImplProvider = DoubleCheck.provider(SQLiteDatabaseImpl_Factory.create(context));
    this.databaseProvider = DoubleCheck.provider(ApplicationModule_ProvideDatabaseFactory.create(builder.applicationModule, sQLiteDatabaseImplProvider));
    this.inMemoryCacheImplProvider = DoubleCheck.provider(InMemoryCacheImpl_Factory.create(context));
    this.cacheProvider = DoubleCheck.provider(ApplicationModule_ProvideCacheFactory.create(builder.applicationModule, inMemoryCacheImplProvider));
    // jobManager must come before every worker members injector that captures it.
    this.jobManager = DoubleCheck.provider(ApplicationModule_JobManagerFactory.create(builder.applicationModule));
    this.channelWorkerInjector = ChannelWorker_MembersInjector.create(jobManager);
    // The worker factory receives the members injector and applies it after constructing the
    // worker, so the worker reaches the store with jobManager already set.
    this.channelWorkerProvider = DoubleCheck.provider(ChannelWorker_Factory.create(channelWorkerInjector));
    // Database comes before cache here. Provider<Database> and Provider<Cache> are different
    // types, so swapping them fails to compile.
    this.channelDataStoreFactoryProvider = DoubleCheck.provider(ChannelDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, cacheProvider, channelWorkerProvider));
    this.channelDataRepositoryProvider = DoubleCheck.provider(ChannelDataRepository_Factory.create(channelDataStoreFactoryProvider));
    this.channelRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideChannelRepositoryFactory.create(builder.applicationModule, channelDataRepositoryProvider));
    // Unscoped, like most use case factories. It combines the memoized channel repository with the
    // shared threads.
    this.removeAllCacheProvider = RemoveAllCache_Factory.create(MembersInjectors.noOp(), channelRepositoryProvider, threadExecutor, postExecutionThread);
    // These module bindings take nothing from the graph. They need only be assigned before the
    // application injector and the activity injectors that read them.
    this.sessionManagerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionManagerServiceImplFactory.create(builder.applicationModule));
    this.downloadManagerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideDownloadManagerServiceImplFactory.create(builder.applicationModule));
    this.provideLoginNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideLoginNavigatorFactory.create(builder.applicationModule));
    // The application injector is assembled only after every provider it takes has been assigned
    // above. The single call to inject(GalvaTroApplication) then pulls all of them at once.
    this.galvaTroApplicationInjector = GalvaTroApplication_MembersInjector.create(eventBus, deepLinkService, logoutUserProvider, analyseUseCaseProvider, removeAllCacheProvider, sessionManagerServiceProvider, downloadManagerServiceProvider, provideLoginNavigatorProvider);
    // Navigators are assigned before the first activity injector, which takes all of them.
    this.onBoardingNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideOnboardingNavigatorFactory.create(builder.applicationModule));
    this.profileNavigatorProvider = DoubleCheck.provider(ProfileNavigator_Factory.create());
    this.videoNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideProfileNavigatorFactory.create(builder.applicationModule));
    this.cardNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideCardNavigatorFactory.create(builder.applicationModule));
    this.courseNavigatorProvider = DoubleCheck.provider(ApplicationModule_ProvideDetailedCourseNavigatorFactory.create(builder.applicationModule));
    this.discoverNavigatorProvider = DoubleCheck.provider(DiscoverNavigator_Factory.create());
    // The session store uses only database and cache, so it must come after both.
    this.sessionDataStoreFactoryProvider = DoubleCheck.provider(SessionDataStoreFactory_Factory.create(databaseProvider, cacheProvider));
    this.databaseSessionDataRepositoryProvider = DoubleCheck.provider(DatabaseSessionDataRepository_Factory.create(sessionDataStoreFactoryProvider));
    this.sessionRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionRepositoryFactory.create(builder.applicationModule, databaseSessionDataRepositoryProvider));
    this.sessionRequestProvider = SessionRequest_Factory.create(MembersInjectors.noOp(), sessionRepositoryProvider, threadExecutor, postExecutionThread);
    this.restApiServiceWorkerInjector = RestApiServiceWorker_MembersInjector.create(jobManager);
    this.restApiServiceWorkerProvider = DoubleCheck.provider(RestApiServiceWorker_Factory.create(restApiServiceWorkerInjector));
    // The rest API store takes the memoized worker, so the worker provider must exist first.
    this.restApiServiceDataStoreFactoryProvider = DoubleCheck.provider(RestApiServiceDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, restApiServiceWorkerProvider));
    this.restApiServiceDataRepositoryProvider = DoubleCheck.provider(RestApiServiceDataRepository_Factory.create(restApiServiceDataStoreFactoryProvider));
    this.restApiServiceRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideRestApiServiceRepositoryFactory.create(builder.applicationModule, restApiServiceDataRepositoryProvider));
    this.restApiServiceRequestProvider = RestApiServiceRequest_Factory.create(MembersInjectors.noOp(), restApiServiceRepositoryProvider, threadExecutor, postExecutionThread);
    this.userWorkerInjector = UserWorker_MembersInjector.create(jobManager);
    this.userWorkerProvider = DoubleCheck.provider(UserWorker_Factory.create(userWorkerInjector));
    // Cache comes before database in this factory's signature.
    this.userDataStoreFactoryProvider = DoubleCheck.provider(UserDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, cacheProvider, databaseProvider, userWorkerProvider));
    this.userDataRepositoryProvider = DoubleCheck.provider(UserDataRepository_Factory.create(userDataStoreFactoryProvider));
    this.userRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideUserRepositoryFactory.create(builder.applicationModule, userDataRepositoryProvider));
    // GetAccessToken is built over the memoized user repository, so the user chain must be
    // complete here.
    this.getAccessTokenProvider = GetAccessToken_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutor, postExecutionThread);
    this.pDFViewerServiceProvider = DoubleCheck.provider(ApplicationModule_ProvidePDFViewerServiceImplFactory.create(builder.applicationModule));
    this.onBoardingDataStoreFactoryProvider = DoubleCheck.provider(OnBoardingDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, userWorkerProvider, databaseProvider));
    this.onBoardingDataRepositoryProvider = DoubleCheck.provider(OnBoardingDataRepository_Factory.create(onBoardingDataStoreFactoryProvider));
    this.onBoardingRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideOnBoardingRepositoryFactory.create(builder.applicationModule, onBoardingDataRepositoryProvider));
    this.getOnBoardingInitialDataProvider = GetOnBoardingInitialData_Factory.create(MembersInjectors.noOp(), onBoardingRepositoryProvider, threadExecutor, postExecutionThread);
    this.searchDataStoreFactoryProvider = DoubleCheck.provider(SearchDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, userWorkerProvider, cacheProvider));
    this.searchDataRepositoryProvider = DoubleCheck.provider(SearchDataRepository_Factory.create(searchDataStoreFactoryProvider));
    this.searchRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSearchRepositoryRepositoryFactory.create(builder.applicationModule, searchDataRepositoryProvider));
    // Module-built and memoized. Each GetInitialSearchResultPresenter therefore shares one use
    // case.
    this.initialSearchResultUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideInitialSearchResultUseCaseFactory.create(builder.applicationModule, searchRepositoryProvider, threadExecutor, postExecutionThread));
    this.getInitialSearchResultPresenterProvider = GetInitialSearchResultPresenter_Factory.create(initialSearchResultUseCaseProvider);
    // The base set of fifteen providers, in the order this injector's create method declares. Many
    // later activity injectors repeat the same prefix.
    this.baseActivityInjector = BaseActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.detailCardV2BaseActivityInjector = DetailCardV2BaseActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, eventBus);
    // Fully qualified: this is the login package's UserDataStoreFactory factory, not the
    // user-package one.
    this.loginUserDataStoreFactoryProvider = DoubleCheck.provider(com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.userEntityDataMapperProvider = DoubleCheck.provider(UserEntityDataMapper_Factory.create(MembersInjectors.noOp()));
    // The organization mapper factory is created inline and never stored. Since the login
    // repository is memoized, it is asked only once.
    this.loginUserDataRepositoryProvider = DoubleCheck.provider(LoginUserDataRepository_Factory.create(loginUserDataStoreFactoryProvider, userEntityDataMapperProvider, OrganizationEntityDataMapper_Factory.create()));
    this.loginUserRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLoginUserRepositoryFactory.create(builder.applicationModule, loginUserDataRepositoryProvider));
    this.loginToOrganizationProvider = LoginToOrganization_Factory.create(MembersInjectors.noOp(), loginUserRepositoryProvider, threadExecutor, postExecutionThread);
    this.getCurrentUserProvider = GetCurrentUser_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutor, postExecutionThread);
    // Unscoped store factory. The memoized repository on the next line is its only reader.
    this.launchDarklyDataStoreFactoryProvider = LaunchDarklyDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud);
    this.launchDarklyDataRepositoryProvider = DoubleCheck.provider(LaunchDarklyDataRepository_Factory.create(launchDarklyDataStoreFactoryProvider));
    this.launchDarklyRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLaunchDarklyRepositoryFactory.create(builder.applicationModule, launchDarklyDataRepositoryProvider));
    this.launchDarklyUseCaseProvider = LaunchDarklyUseCase_Factory.create(MembersInjectors.noOp(), launchDarklyRepositoryProvider, threadExecutor, postExecutionThread);
    this.receptionActivityInjector = ReceptionActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, loginToOrganizationProvider, getCurrentUserProvider, launchDarklyUseCaseProvider);
    this.detailedCardDataStoreFactoryProvider = DoubleCheck.provider(DetailedCardDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, cacheProvider));
    this.detailedCardDataRepositoryProvider = DoubleCheck.provider(DetailedCardDataRepository_Factory.create(detailedCardDataStoreFactoryProvider));
    this.detailedCardRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDetailedCardRepositoryFactory.create(builder.applicationModule, detailedCardDataRepositoryProvider));
    // Unscoped GetCard. Compare the module-built, memoized GetCard assigned later for the pathway
    // smart bite presenter.
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.noOp(), detailedCardRepositoryProvider, threadExecutor, postExecutionThread);
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.noOp(), channelRepositoryProvider, threadExecutor, postExecutionThread);
    this.getUserProvider = GetUser_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutor, postExecutionThread);
    this.getPublicProfileUseCaseProvider = GetPublicProfileUseCase_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutor, postExecutionThread);
    this.groupCommentWorkerInjector = GroupCommentWorker_MembersInjector.create(jobManager);
    this.groupCommentWorkerProvider = DoubleCheck.provider(GroupCommentWorker_Factory.create(groupCommentWorkerInjector));
    // Group list store takes database before cloud, plus both workers.
    this.groupListDataStoreFactoryProvider = DoubleCheck.provider(GroupListDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, databaseProvider, cloud, userWorkerProvider, groupCommentWorkerProvider));
    this.groupListDataRepositoryProvider = DoubleCheck.provider(GroupListDataRepository_Factory.create(groupListDataStoreFactoryProvider));
    this.groupListRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideGroupListRepositoryFactory.create(builder.applicationModule, groupListDataRepositoryProvider));
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutor, postExecutionThread);
    this.acceptDeclineGroupInviteUseCaseProvider = AcceptDeclineGroupInviteUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutor, postExecutionThread);
    // Reads providers from the card, channel, user, login, onboarding, group, flag, session and
    // rest API chains, so it must stay after all of them.
    this.deepLinkPresenterProvider = DeepLinkPresenter_Factory.create(getCardProvider, getChannelInfoUseCaseProvider, getCurrentUserProvider, getUserProvider, getPublicProfileUseCaseProvider, loginToOrganizationProvider, getOnBoardingInitialDataProvider, getGroupDetailsUseCaseProvider, launchDarklyUseCaseProvider, sessionManagerServiceProvider, acceptDeclineGroupInviteUseCaseProvider, restApiServiceRequestProvider);
    this.baseDeepLinkActivityInjector = BaseDeepLinkActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, launchDarklyUseCaseProvider, deepLinkPresenterProvider);
    this.launcherActivityInjector = LauncherActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.userClcDataUseCaseProvider = UserClcDataUseCase_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutor, postExecutionThread);
    this.getSmartBiteScoreProvider = GetSmartBiteScore_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutor, postExecutionThread);
    this.getPubnubChannelListUseCaseProvider = GetPubnubChannelListUseCase_Factory.create(MembersInjectors.noOp(), channelRepositoryProvider, threadExecutor, postExecutionThread);
    this.smartSearchWorkerInjector = SmartSearchWorker_MembersInjector.create(jobManager);
    this.smartSearchWorkerProvider = DoubleCheck.provider(SmartSearchWorker_Factory.create(smartSearchWorkerInjector));
    // Unscoped store factory, memoized one level up by the data repository.
    this.smartSearchDataStoreFactoryProvider = SmartSearchDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, cacheProvider, smartSearchWorkerProvider);
    this.smartSearchDataRepositoryProvider = DoubleCheck.provider(SmartSearchDataRepository_Factory.create(smartSearchDataStoreFactoryProvider));
    this.smartSearchRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSmartSearchRepositoryFactory.create(builder.applicationModule, smartSearchDataRepositoryProvider));
    this.candidatesKeyUseCaseProvider = CandidatesKeyUseCase_Factory.create(MembersInjectors.noOp(), smartSearchRepositoryProvider, threadExecutor, postExecutionThread);
    this.defaultSourceUseCaseProvider = DefaultSourceUseCase_Factory.create(MembersInjectors.noOp(), smartSearchRepositoryProvider, threadExecutor, postExecutionThread);
    this.pushNotificationDataStoreFactoryProvider = DoubleCheck.provider(PushNotificationDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.pushNotificationDataRepositoryProvider = DoubleCheck.provider(PushNotificationDataRepository_Factory.create(pushNotificationDataStoreFactoryProvider));
    this.pushNotificationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePushNotificationRepositoryFactory.create(builder.applicationModule, pushNotificationDataRepositoryProvider));
    this.getCardInfoProvider = GetCardInfo_Factory.create(MembersInjectors.noOp(), pushNotificationRepositoryProvider, threadExecutor, postExecutionThread);
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutor, postExecutionThread);
    this.updateProfileInfoProvider = UpdateProfileInfo_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutor, postExecutionThread);
    this.cardDataStoreFactoryProvider = DoubleCheck.provider(CardDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.cardDataRepositoryProvider = DoubleCheck.provider(CardDataRepository_Factory.create(cardDataStoreFactoryProvider));
    this.cardRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCardRepositoryFactory.create(builder.applicationModule, cardDataRepositoryProvider));
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.pathwayDataStoreFactoryProvider = DoubleCheck.provider(PathwayDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, cacheProvider, userWorkerProvider));
    this.pathwayDataRepositoryProvider = DoubleCheck.provider(PathwayDataRepository_Factory.create(pathwayDataStoreFactoryProvider));
    this.pathwayRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePathwayRepositoryFactory.create(builder.applicationModule, pathwayDataRepositoryProvider));
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.noOp(), pathwayRepositoryProvider, threadExecutor, postExecutionThread);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.noOp(), userRepositoryProvider, threadExecutor, postExecutionThread);
    this.getLeaderBoardGroupListUseCaseProvider = GetLeaderBoardGroupListUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutor, postExecutionThread);
    this.dismissCardProvider = DismissCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.agoraDataStoreFactoryProvider = DoubleCheck.provider(AgoraDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.agoraDataRepositoryProvider = DoubleCheck.provider(AgoraDataRepository_Factory.create(agoraDataStoreFactoryProvider));
    this.agoraRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAgoraRepositoryFactory.create(builder.applicationModule, agoraDataRepositoryProvider));
    this.getAgoraDetailsUseCaseProvider = GetAgoraDetailsUseCase_Factory.create(MembersInjectors.noOp(), agoraRepositoryProvider, threadExecutor, postExecutionThread);
    this.getUserProfileAdditionalInfoUseCaseProvider = GetUserProfileAdditionalInfoUseCase_Factory.create(MembersInjectors.noOp(), onBoardingRepositoryProvider, threadExecutor, postExecutionThread);
    this.sourceContentSmartSearchUseCaseProvider = SourceContentSmartSearchUseCase_Factory.create(MembersInjectors.noOp(), smartSearchRepositoryProvider, threadExecutor, postExecutionThread);
    this.getWritableChannelUseCaseProvider = GetWritableChannelUseCase_Factory.create(MembersInjectors.noOp(), channelRepositoryProvider, threadExecutor, postExecutionThread);
    // The thread providers come before the repository in this factory.
    this.getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider = GetNewAccessTokenForRelatedOrganizationSwitchUseCase_Factory.create(MembersInjectors.noOp(), threadExecutor, postExecutionThread, userRepositoryProvider);
    this.publishVideoStreamDataStoreFactoryProvider = DoubleCheck.provider(PublishVideoStreamDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.publishVideoStreamDataRepositoryProvider = DoubleCheck.provider(PublishVideoStreamDataRepository_Factory.create(publishVideoStreamDataStoreFactoryProvider));
    this.publishVideoStreamRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvidePublishVideoStreamRepositoryFactory.create(builder.applicationModule, publishVideoStreamDataRepositoryProvider));
    this.stopVideoStreamingProvider = StopVideoStreaming_Factory.create(MembersInjectors.noOp(), publishVideoStreamRepositoryProvider, threadExecutor, postExecutionThread);
    this.editSmartbiteProvider = EditSmartbite_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    // Must follow every use case it takes; the last of them, editSmartbiteProvider, is assigned on
    // the line before.
    this.homeV2PresenterProvider = HomeV2Presenter_Factory.create(userClcDataUseCaseProvider, getSmartBiteScoreProvider, getPubnubChannelListUseCaseProvider, candidatesKeyUseCaseProvider, defaultSourceUseCaseProvider, getCardInfoProvider, followUserProvider, loginToOrganizationProvider, updateProfileInfoProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider, markUserContentInCompletionsProvider, deleteCardProvider, getLeaderBoardGroupListUseCaseProvider, getCurrentUserProvider, dismissCardProvider, getUserProvider, getAgoraDetailsUseCaseProvider, getUserProfileAdditionalInfoUseCaseProvider, sourceContentSmartSearchUseCaseProvider, getWritableChannelUseCaseProvider, getNewAccessTokenForRelatedOrganizationSwitchUseCaseProvider, restApiServiceRequestProvider, stopVideoStreamingProvider, editSmartbiteProvider);
    this.assignmentWorkerInjector = AssignmentWorker_MembersInjector.create(jobManager);
    this.assignmentWorkerProvider = DoubleCheck.provider(AssignmentWorker_Factory.create(assignmentWorkerInjector));
    this.assignmentDataStoreFactoryProvider = DoubleCheck.provider(AssignmentDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, assignmentWorkerProvider));
    this.assignmentDataRepositoryProvider = DoubleCheck.provider(AssignmentDataRepository_Factory.create(assignmentDataStoreFactoryProvider));
    this.assignmentRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAssignmentRepositoryFactory.create(builder.applicationModule, assignmentDataRepositoryProvider));
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.noOp(), assignmentRepositoryProvider, threadExecutor, postExecutionThread);
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    // A second GetCard binding that is module-built and memoized, separate from getCardProvider.
    this.provideGetCardUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideGetCardUseCaseFactory.create(builder.applicationModule, detailedCardRepositoryProvider, threadExecutor, postExecutionThread));
    this.provideContentAnalyticsUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideContentAnalyticsUseCaseFactory.create(builder.applicationModule, detailedCardRepositoryProvider, threadExecutor, postExecutionThread));
    // Memoized presenter built from both module-built, memoized use cases.
    this.getPathwaySmartBitePresenterProvider = DoubleCheck.provider(GetPathwaySmartBitePresenter_Factory.create(provideGetCardUseCaseProvider, provideContentAnalyticsUseCaseProvider));
    this.notificationWorkerInjector = NotificationWorker_MembersInjector.create(jobManager);
    this.notificationWorkerProvider = DoubleCheck.provider(NotificationWorker_Factory.create(notificationWorkerInjector));
    this.notificationDataStoreFactoryProvider = DoubleCheck.provider(NotificationDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, notificationWorkerProvider));
    this.notificationDataRepositoryProvider = DoubleCheck.provider(NotificationDataRepository_Factory.create(notificationDataStoreFactoryProvider));
    this.notificationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideNotificationRepositoryFactory.create(builder.applicationModule, notificationDataRepositoryProvider));
    this.resetUnseenNotificationCountUseCaseProvider = ResetUnseenNotificationCountUseCase_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider, threadExecutor, postExecutionThread);
    this.getNotificationListProvider = GetNotificationList_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider, threadExecutor, postExecutionThread);
    // Memoized presenter, so every home activity injection shares it.
    this.notificationCountPresenterProvider = DoubleCheck.provider(NotificationCountPresenter_Factory.create(resetUnseenNotificationCountUseCaseProvider, getNotificationListProvider));
    // Must follow the four presenters and eventBus it appends to the base set.
    this.homeV2ActivityInjector = HomeV2Activity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, homeV2PresenterProvider, assignmentPresenterProvider, getPathwaySmartBitePresenterProvider, notificationCountPresenterProvider, eventBus);
    this.fileResourceDataStoreFactoryProvider = DoubleCheck.provider(FileResourceDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.fileResourceEntityMapperProvider = DoubleCheck.provider(FileResourceEntityMapper_Factory.create());
    // The repository takes the memoized mapper assigned just above it.
    this.fileResourceDataRepositoryProvider = DoubleCheck.provider(FileResourceDataRepository_Factory.create(fileResourceDataStoreFactoryProvider, fileResourceEntityMapperProvider));
    this.fileResourceRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFileResourceRepositoryFactory.create(builder.applicationModule, fileResourceDataRepositoryProvider));
    this.uploadImageFileProvider = UploadImageFile_Factory.create(MembersInjectors.noOp(), fileResourceRepositoryProvider, threadExecutor, postExecutionThread);
    this.getFileResourceProvider = GetFileResource_Factory.create(MembersInjectors.noOp(), fileResourceRepositoryProvider, threadExecutor, postExecutionThread);
    this.imageViewerActivityInjector = ImageViewerActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, updateProfileInfoProvider, uploadImageFileProvider, getFileResourceProvider);
    this.appSyncUtilInjector = AppSyncUtil_MembersInjector.create(sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider);
    this.newDownloadServiceInjector = NewDownloadService_MembersInjector.create(sessionManagerServiceProvider);
    this.createInsightProvider = CreateInsight_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.assignCardUseCaseProvider = AssignCardUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutor, postExecutionThread);
    this.shareToGroupUseCaseProvider = ShareToGroupUseCase_Factory.create(MembersInjectors.noOp(), groupListRepositoryProvider, threadExecutor, postExecutionThread);
    this.postToChannelUseCaseProvider = PostToChannelUseCase_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.createPathwayDataStoreFactoryProvider = DoubleCheck.provider(CreatePathwayDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.createPathwayDataRepositoryProvider = DoubleCheck.provider(CreatePathwayDataRepository_Factory.create(createPathwayDataStoreFactoryProvider));
    this.createPathwayRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCreatePathwayRepositoryFactory.create(builder.applicationModule, createPathwayDataRepositoryProvider));
    this.addCardToPathwayUseCaseProvider = AddCardToPathwayUseCase_Factory.create(MembersInjectors.noOp(), createPathwayRepositoryProvider, threadExecutor, postExecutionThread);
    this.removeCardFromPathwayUseCaseProvider = RemoveCardFromPathwayUseCase_Factory.create(MembersInjectors.noOp(), createPathwayRepositoryProvider, threadExecutor, postExecutionThread);
    this.customOrderPathwayUseCaseProvider = CustomOrderPathwayUseCase_Factory.create(MembersInjectors.noOp(), createPathwayRepositoryProvider, threadExecutor, postExecutionThread);
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.noOp(), pathwayRepositoryProvider, threadExecutor, postExecutionThread);
    this.addSmartBiteToPathwayUseCaseProvider = AddSmartBiteToPathwayUseCase_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    // Must follow every creation, sharing and pathway use case it takes.
    this.cardActionServiceInjector = CardActionService_MembersInjector.create(createInsightProvider, editSmartbiteProvider, assignCardUseCaseProvider, shareToGroupUseCaseProvider, postToChannelUseCaseProvider, addCardToPathwayUseCaseProvider, publishPathwayProvider, removeCardFromPathwayUseCaseProvider, customOrderPathwayUseCaseProvider, getPathwayDetailProvider, addSmartBiteToPathwayUseCaseProvider, sessionManagerServiceProvider);
    this.loginWithLinkedInUseCaseProvider = LoginWithLinkedInUseCase_Factory.create(MembersInjectors.noOp(), loginUserRepositoryProvider, threadExecutor, postExecutionThread);
    this.linkedInIntegrationInjector = LinkedInIntegration_MembersInjector.create(loginWithLinkedInUseCaseProvider);
    this.offlineAccessDownloadServiceInjector = OfflineAccessDownloadService_MembersInjector.create(eventBus);
    this.bottomSheetFragmentInjector = BottomSheetFragment_MembersInjector.create(eventBus);
    this.smartSearchActivityInjector = SmartSearchActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.createChannelV2ActivityInjector = CreateChannelV2Activity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.createOrEditChannelV2AdvancedSettingActivityInjector = CreateOrEditChannelV2AdvancedSettingActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.todayLearningDataStoreFactoryProvider = TodayLearningDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud);
    this.todayLearningDataRepositoryProvider = DoubleCheck.provider(TodayLearningDataRepository_Factory.create(todayLearningDataStoreFactoryProvider));
    this.todayLearningRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTodayLearningRepositoryFactory.create(builder.applicationModule, todayLearningDataRepositoryProvider));
    this.getTodayLearningListProvider = GetTodayLearningList_Factory.newInstance(MembersInjectors.noOp(), todayLearningRepositoryProvider, threadExecutor, postExecutionThread);
    this.feedDataStoreFactoryProvider = DoubleCheck.provider(FeedDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, userWorkerProvider));
    this.feedDataRepositoryProvider = DoubleCheck.provider(FeedDataRepository_Factory.create(feedDataStoreFactoryProvider));
    this.feedRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFeedRepositoryFactory.create(builder.applicationModule, feedDataRepositoryProvider));
    this.getFeedListProvider = GetFeedList_Factory.create(MembersInjectors.noOp(), feedRepositoryProvider, threadExecutor, postExecutionThread);
    this.getFeedCustomTabCardListProvider = GetFeedCustomTabCardList_Factory.create(MembersInjectors.noOp(), feedRepositoryProvider, threadExecutor, postExecutionThread);
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.postPollCardOptionProvider = PostPollCardOption_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.postContentRatingProvider = PostContentRating_Factory.create(MembersInjectors.noOp(), cardRepositoryProvider, threadExecutor, postExecutionThread);
    this.getFeaturedCardListProvider = GetFeaturedCardList_Factory.create(MembersInjectors.noOp(), feedRepositoryProvider, threadExecutor, postExecutionThread);
    this.userAssignmentWorkerInjector = UserAssignmentWorker_MembersInjector.create(jobManager);
    this.userAssignmentWorkerProvider = DoubleCheck.provider(UserAssignmentWorker_Factory.create(userAssignmentWorkerInjector));
    // Learning queue store takes both the user worker and the user assignment worker, so both must
    // already exist.
    this.learningQueueDataStoreFactoryProvider = DoubleCheck.provider(LearningQueueDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, userWorkerProvider, userAssignmentWorkerProvider));
    this.learningQueueDataRepositoryProvider = DoubleCheck.provider(LearningQueueDataRepository_Factory.create(learningQueueDataStoreFactoryProvider));
    this.learningQueueRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLearningQueueRepositoryFactory.create(builder.applicationModule, learningQueueDataRepositoryProvider));
    this.getUserAssignmentListProvider = GetUserAssignmentList_Factory.create(MembersInjectors.noOp(), learningQueueRepositoryProvider, threadExecutor, postExecutionThread);
    // Unscoped presenter built from twenty providers, including the unscoped GetCard.
    this.horizontalCarouselViewAllPresenterProvider = HorizontalCarouselViewAllPresenter_Factory.create(getTodayLearningListProvider, getFeedListProvider, getFeedCustomTabCardListProvider, likeCardProvider, unLikeCardProvider, bookmarkCardProvider, unBookmarkCardProvider, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, deleteCardProvider, postPollCardOptionProvider, getCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getFeaturedCardListProvider, getPathwayDetailProvider, dismissCardProvider, getUserAssignmentListProvider);
    this.provideGalvaTroAnalyticsServiceImplProvider = DoubleCheck.provider(ApplicationModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.applicationModule));
    // eventBus comes right after the base set here, followed by the two presenters and the
    // analytics service.
    this.horizontalCarouselViewAllActivityInjector = HorizontalCarouselViewAllActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, eventBus, horizontalCarouselViewAllPresenterProvider, assignmentPresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
    this.payWallActivityInjector = PayWallActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.skillCoinActivityInjector = SkillCoinActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.walletDataStoreFactoryProvider = DoubleCheck.provider(WalletDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.walletDataRepositoryProvider = DoubleCheck.provider(WalletDataRepository_Factory.create(walletDataStoreFactoryProvider));
    this.walletRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideWalletRepositoryFactory.create(builder.applicationModule, walletDataRepositoryProvider));
    // Module-built and memoized. The wallet use case is shared while PaymentUseCase on the next
    // line is unscoped.
    this.provideWalletUseCaseProvider = DoubleCheck.provider(ApplicationModule_ProvideWalletUseCaseFactory.create(builder.applicationModule, walletRepositoryProvider, threadExecutor, postExecutionThread));
    this.paymentUseCaseProvider = PaymentUseCase_Factory.create(MembersInjectors.noOp(), walletRepositoryProvider, threadExecutor, postExecutionThread);
    // Takes only the two wallet-side use cases.
    this.paymentCommonWorkFlowInjector = PaymentCommonWorkFlow_MembersInjector.create(provideWalletUseCaseProvider, paymentUseCaseProvider);
    this.userAssignmentListActivityInjector = UserAssignmentListActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.myLearningPlanActivityInjector = MyLearningPlanActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.groupListV3ActivityInjector = GroupListV3Activity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, eventBus);
    this.readNotificationProvider = ReadNotification_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider, threadExecutor, postExecutionThread);
    // Each presenter here is unscoped and wraps a single use case.
    this.notificationSettingPresenterProvider = NotificationSettingPresenter_Factory.create(readNotificationProvider);
    this.notificationSettingsActivityInjector = NotificationSettingsActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, notificationSettingPresenterProvider);
    this.unsubscribeAllNotificationUseCaseProvider = UnsubscribeAllNotificationUseCase_Factory.create(MembersInjectors.noOp(), notificationRepositoryProvider, threadExecutor, postExecutionThread);
    this.unsubscribeAllNotificationPresenterProvider = UnsubscribeAllNotificationPresenter_Factory.create(unsubscribeAllNotificationUseCaseProvider);
    this.unsubscribeAllNotificationActivityInjector = UnsubscribeAllNotificationActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, unsubscribeAllNotificationPresenterProvider);
    this.cardCreationSettingPresenterProvider = CardCreationSettingPresenter_Factory.create(createInsightProvider);
    this.cardCreationSettingV2ActivityInjector = CardCreationSettingV2Activity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider, cardCreationSettingPresenterProvider);
    this.addAndUpdateSkillsActivityInjector = AddAndUpdateSkillsActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.addAndUpdateBadgeActivityInjector = AddAndUpdateBadgeActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.addAndUpdateCertificateActivityInjector = AddAndUpdateCertificateActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.addAndUpdateAssessmentActivityInjector = AddAndUpdateAssessmentActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.skillsListActivityInjector = SkillsListActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.badgeListActivityInjector = BadgeListActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.certificateListActivityInjector = CertificateListActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.assessmentListActivityInjector = AssessmentListActivity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
    this.getS3BucketConfigurationProvider = GetS3BucketConfiguration_Factory.create(MembersInjectors.noOp(), publishVideoStreamRepositoryProvider, threadExecutor, postExecutionThread);
    this.uploadVideoToS3BucketProvider = UploadVideoToS3Bucket_Factory.create(MembersInjectors.noOp(), publishVideoStreamRepositoryProvider, threadExecutor, postExecutionThread);
    // Both use cases read the publish video stream repository assigned earlier.
    this.s3FileUploadServiceInjector = S3FileUploadService_MembersInjector.create(getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider);
    // The channel list use case reads the channel repository. The session providers come from the
    // early session chain.
    this.pubNubMessagingServiceInjector = PubNubMessagingService_MembersInjector.create(getPubnubChannelListUseCaseProvider, sessionManagerServiceProvider, sessionRequestProvider);
    this.signUpUserDataStoreFactoryProvider = DoubleCheck.provider(SignUpUserDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.responseResultMapperProvider = DoubleCheck.provider(ResponseResultMapper_Factory.create());
    // Reuses the memoized user mapper from the login chain and the response mapper from the line
    // above.
    this.signUpUserDataRepositoryProvider = DoubleCheck.provider(SignUpUserDataRepository_Factory.create(signUpUserDataStoreFactoryProvider, userEntityDataMapperProvider, responseResultMapperProvider));
    this.signUpUserRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSignUpUserRepositoryFactory.create(builder.applicationModule, signUpUserDataRepositoryProvider));
    this.edBotDataStoreFactoryProvider = DoubleCheck.provider(EdBotDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider));
    this.edBotDataRepositoryProvider = DoubleCheck.provider(EdBotDataRepository_Factory.create(edBotDataStoreFactoryProvider));
    this.edBotRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideEdBotChatRepositoryFactory.create(builder.applicationModule, edBotDataRepositoryProvider));
    this.channelV2DataStoreFactoryProvider = DoubleCheck.provider(ChannelV2DataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.createChannelV2DataRepositoryProvider = DoubleCheck.provider(CreateChannelV2DataRepository_Factory.create(channelV2DataStoreFactoryProvider));
    this.createChannelV2RepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCreateChannelV2RepositoryFactory.create(builder.applicationModule, createChannelV2DataRepositoryProvider));
    // Offline store built from context and database, with no cloud.
    this.offlineDataStoreFactoryProvider = DoubleCheck.provider(OfflineDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, databaseProvider));
    this.offlineDataRepositoryProvider = DoubleCheck.provider(OfflineDataRepository_Factory.create(offlineDataStoreFactoryProvider));
    this.offlineAccessRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideOfflineDataRepositoryFactory.create(builder.applicationModule, offlineDataRepositoryProvider));
    // Store and data repository stay unscoped. The memoized module repository two lines down
    // limits each to one instance.
    this.contentAnalyticDataStoreFactoryProvider = ContentAnalyticDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider);
    this.contentAnalyticsDataRepositoryProvider = ContentAnalyticsDataRepository_Factory.create(contentAnalyticDataStoreFactoryProvider);
    this.contentAnalyticRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideContentAnalyticRepositoryFactory.create(builder.applicationModule, contentAnalyticsDataRepositoryProvider));
    this.homeCustomTabDataStoreFactoryProvider = HomeCustomTabDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud);
    this.homeCustomTabDataRepositoryProvider = HomeCustomTabDataRepository_Factory.create(homeCustomTabDataStoreFactoryProvider);
    this.homeCustomTabRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideHomeCustomTabRepositoryFactory.create(builder.applicationModule, homeCustomTabDataRepositoryProvider));
    this.courseWorkerInjector = CourseWorker_MembersInjector.create(jobManager);
    this.courseWorkerProvider = DoubleCheck.provider(CourseWorker_Factory.create(courseWorkerInjector));
    this.courseDataStoreFactoryProvider = DoubleCheck.provider(CourseDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, courseWorkerProvider));
    this.courseDataRepositoryProvider = DoubleCheck.provider(CourseDataRepository_Factory.create(courseDataStoreFactoryProvider));
    this.courseRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCourseRepositoryFactory.create(builder.applicationModule, courseDataRepositoryProvider));
    this.cardCommentWorkerInjector = CardCommentWorker_MembersInjector.create(jobManager);
    this.cardCommentWorkerProvider = DoubleCheck.provider(CardCommentWorker_Factory.create(cardCommentWorkerInjector));
    this.commentDataStoreFactoryProvider = DoubleCheck.provider(CommentDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, cacheProvider, cardCommentWorkerProvider));
    this.commentDataRepositoryProvider = DoubleCheck.provider(CommentDataRepository_Factory.create(commentDataStoreFactoryProvider));
    this.commentsRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCardCommentsRepositoryFactory.create(builder.applicationModule, commentDataRepositoryProvider));
    this.userTeamActivityWorkerInjector = UserTeamActivityWorker_MembersInjector.create(jobManager);
    this.userTeamActivityWorkerProvider = DoubleCheck.provider(UserTeamActivityWorker_Factory.create(userTeamActivityWorkerInjector));
    this.teamActivityDataStoreFactoryProvider = DoubleCheck.provider(TeamActivityDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, userTeamActivityWorkerProvider));
    this.teamActivityDataRepositoryProvider = DoubleCheck.provider(TeamActivityDataRepository_Factory.create(teamActivityDataStoreFactoryProvider));
    this.teamActivityRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTeamActivityListRepositoryFactory.create(builder.applicationModule, teamActivityDataRepositoryProvider));
    this.videoStreamingDataStoreFactoryProvider = DoubleCheck.provider(VideoStreamingDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.videoStreamEntityDataMapperProvider = DoubleCheck.provider(VideoStreamEntityDataMapper_Factory.create());
    // Reuses the response mapper from the sign-up chain and the stream mapper from the line above.
    this.videoStreamingDataRepositoryProvider = DoubleCheck.provider(VideoStreamingDataRepository_Factory.create(videoStreamingDataStoreFactoryProvider, responseResultMapperProvider, videoStreamEntityDataMapperProvider));
    this.videoStreamingRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideVideoStreamingRepositoryFactory.create(builder.applicationModule, videoStreamingDataRepositoryProvider));
    this.forumPostWorkerInjector = ForumPostWorker_MembersInjector.create(jobManager);
    this.forumPostWorkerProvider = DoubleCheck.provider(ForumPostWorker_Factory.create(forumPostWorkerInjector));
    this.forumPostDataStoreFactoryProvider = DoubleCheck.provider(ForumPostDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, forumPostWorkerProvider));
    this.forumPostDataRepositoryProvider = DoubleCheck.provider(ForumPostDataRepository_Factory.create(forumPostDataStoreFactoryProvider));
    this.forumPostRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideForumPostDataRepositoryFactory.create(builder.applicationModule, forumPostDataRepositoryProvider));
    this.suggestedStreamDataStoreFactoryProvider = DoubleCheck.provider(SuggestedStreamDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, userWorkerProvider));
    this.suggestedStreamDataRepositoryProvider = DoubleCheck.provider(SuggetedStreamDataRepository_Factory.create(suggestedStreamDataStoreFactoryProvider));
    this.suggestedStreamRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSuggestedStreamRepositoryFactory.create(builder.applicationModule, suggestedStreamDataRepositoryProvider));
    this.trendingContentDataStoreFactoryProvider = DoubleCheck.provider(TrendingContentDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, userWorkerProvider, databaseProvider));
    this.trendingContentDataRepositoryProvider = DoubleCheck.provider(TrendingContentDataRepository_Factory.create(trendingContentDataStoreFactoryProvider));
    this.getTrendingContentCardRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideTrendingContentRepositoryFactory.create(builder.applicationModule, trendingContentDataRepositoryProvider));
    this.journeyDataStoreFactoryProvider = DoubleCheck.provider(JourneyDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, userWorkerProvider));
    this.journeyDataRepositoryProvider = DoubleCheck.provider(JourneyDataRepository_Factory.create(journeyDataStoreFactoryProvider));
    this.journeyRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideJourneyRepositoryFactory.create(builder.applicationModule, journeyDataRepositoryProvider));
    this.downloadFileDataStoreFactoryProvider = DoubleCheck.provider(DownloadFileDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.downloadFileDataRepositoryProvider = DoubleCheck.provider(DownloadFileDataRepository_Factory.create(downloadFileDataStoreFactoryProvider));
    this.downloadFileRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideDownloadFileRepositoryFactory.create(builder.applicationModule, downloadFileDataRepositoryProvider));
    this.projectDetailV2DataStoreFactoryProvider = DoubleCheck.provider(ProjectDetailV2DataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.projectDetailV2DataRepositoryProvider = DoubleCheck.provider(ProjectDetailV2DataRepository_Factory.create(projectDetailV2DataStoreFactoryProvider));
    this.projectDetailV2RepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideProjectDetailV2RepositoryFactory.create(builder.applicationModule, projectDetailV2DataRepositoryProvider));
    this.myLearningPlanDataStoreFactoryProvider = DoubleCheck.provider(MyLearningPlanDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.myLearningPlanDataRepositoryProvider = DoubleCheck.provider(MyLearningPlanDataRepository_Factory.create(myLearningPlanDataStoreFactoryProvider));
    this.myLearningPlanRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideMyLearningPlanRepositoryFactory.create(builder.applicationModule, myLearningPlanDataRepositoryProvider));
    this.jciSumTotalDataStoreFactoryProvider = JciSumTotalDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud);
    this.jciSumTotalDataRepositoryProvider = DoubleCheck.provider(JciSumTotalDataRepository_Factory.create(jciSumTotalDataStoreFactoryProvider));
    this.jciSumTotalRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideJciSumTotalRepositoryFactory.create(builder.applicationModule, jciSumTotalDataRepositoryProvider));
    this.skillsPassportWorkerInjector = SkillsPassportWorker_MembersInjector.create(jobManager);
    this.skillsPassportWorkerProvider = DoubleCheck.provider(SkillsPassportWorker_Factory.create(skillsPassportWorkerInjector));
    this.skillsPassportDataStoreFactoryProvider = DoubleCheck.provider(SkillsPassportDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider, skillsPassportWorkerProvider));
    this.skillsPassportDataRepositoryProvider = DoubleCheck.provider(SkillsPassportDataRepository_Factory.create(skillsPassportDataStoreFactoryProvider));
    this.skillsPassportRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSkillsPassportRepositoryFactory.create(builder.applicationModule, skillsPassportDataRepositoryProvider));
    this.curateChannelDataStoreFactoryProvider = DoubleCheck.provider(CurateChannelDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.curateChannelDataRepositoryProvider = DoubleCheck.provider(CurateChannelDataRepository_Factory.create(curateChannelDataStoreFactoryProvider));
    this.curateChannelRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCurateChannelRepositoryFactory.create(builder.applicationModule, curateChannelDataRepositoryProvider));
    this.webRiskDataStoreFactoryProvider = DoubleCheck.provider(WebRiskDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.webRiskDataRepositoryProvider = DoubleCheck.provider(WebRiskDataRepository_Factory.create(webRiskDataStoreFactoryProvider));
    this.webRiskRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideWebRiskRepositoryFactory.create(builder.applicationModule, webRiskDataRepositoryProvider));
    this.scormDataStoreFactoryProvider = DoubleCheck.provider(ScormDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.scormDataRepositoryProvider = DoubleCheck.provider(ScormDataRepository_Factory.create(scormDataStoreFactoryProvider));
    this.scormRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideScormRepositoryFactory.create(builder.applicationModule, scormDataRepositoryProvider));
    // Group store built from cloud only.
    this.groupDataStoreFactoryProvider = DoubleCheck.provider(GroupDataStoreFactory_Factory.create(cloud));
    this.groupDataRepositoryProvider = DoubleCheck.provider(GroupDataRepository_Factory.create(groupDataStoreFactoryProvider));
    this.groupRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideCreateGroupRepositoryFactory.create(builder.applicationModule, groupDataRepositoryProvider));
    this.announcementDataStoreFactoryProvider = DoubleCheck.provider(AnnouncementDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.announcementDataRepositoryProvider = DoubleCheck.provider(AnnouncementDataRepository_Factory.create(announcementDataStoreFactoryProvider));
    this.announcementRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAnnouncementRepositoryFactory.create(builder.applicationModule, announcementDataRepositoryProvider));
    this.addManagerDataStoreFactoryProvider = DoubleCheck.provider(AddManagerDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.addManagerDataRepositoryProvider = DoubleCheck.provider(AddManagerDataRepository_Factory.create(addManagerDataStoreFactoryProvider));
    this.addManagerRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideAddManagerRepositoryFactory.create(builder.applicationModule, addManagerDataRepositoryProvider));
    this.programRegistrationDataSourceFactoryProvider = DoubleCheck.provider(ProgramRegistrationDataSourceFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.programRegistrationDataRepositoryProvider = DoubleCheck.provider(ProgramRegistrationDataRepository_Factory.create(programRegistrationDataSourceFactoryProvider));
    this.programRegistrationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideProgramRegistrationRepositoryFactory.create(builder.applicationModule, programRegistrationDataRepositoryProvider));
    // Both store and data repository are unscoped, and are memoized only at the module repository.
    this.managerDashboardDataStoreFactoryProvider = ManagerDashboardDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud, databaseProvider);
    this.managerDashboardDataRepositoryProvider = ManagerDashboardDataRepository_Factory.create(managerDashboardDataStoreFactoryProvider);
    this.managerDashboardRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideManagerDashboardRepositoryFactory.create(builder.applicationModule, managerDashboardDataRepositoryProvider));
    this.mkpCourseDetailDataStoreFactoryProvider = DoubleCheck.provider(MKPCourseDetailDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.mkpCourseDetailDataRepositoryProvider = DoubleCheck.provider(MKPCourseDetailDataRepository_Factory.create(mkpCourseDetailDataStoreFactoryProvider));
    this.mkpCourseDetailRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideMKPCourseDetailRepositoryFactory.create(builder.applicationModule, mkpCourseDetailDataRepositoryProvider));
    this.fspRegistrationDataStoreFactoryProvider = DoubleCheck.provider(FspRegistrationDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.fspRegistrationDataRepositoryProvider = DoubleCheck.provider(FspRegistrationDataRepository_Factory.create(fspRegistrationDataStoreFactoryProvider));
    this.fspRegistrationRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFspRegistrationRepositoryFactory.create(builder.applicationModule, fspRegistrationDataRepositoryProvider));
    this.learnerLedgerDataStoreFactoryProvider = DoubleCheck.provider(LearnerLedgerDataStoreFactory_Factory.create(MembersInjectors.noOp(), context, cloud));
    this.learnerLedgerDataRepositoryProvider = DoubleCheck.provider(LearnerLedgerDataRepository_Factory.create(learnerLedgerDataStoreFactoryProvider));
    this.learnerLedgerRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideLearnerLedgerRepositoryFactory.create(builder.applicationModule, learnerLedgerDataRepositoryProvider));
    // Takes the unscoped GetCard and the shared eventBus.
    this.mediaBottomSheetFragmentInjector = MediaBottomSheetFragment_MembersInjector.create(getCardProvider, eventBus);
    // Last assignment. The component is fully wired once this line runs.
    this.searchV3ActivityInjector = SearchV3Activity_MembersInjector.create(provideLoginNavigatorProvider, onBoardingNavigatorProvider, profileNavigatorProvider, videoNavigatorProvider, cardNavigatorProvider, courseNavigatorProvider, discoverNavigatorProvider, sessionManagerServiceProvider, sessionRequestProvider, restApiServiceRequestProvider, getAccessTokenProvider, pDFViewerServiceProvider, downloadManagerServiceProvider, getOnBoardingInitialDataProvider, getInitialSearchResultPresenterProvider);
  }

  /**
   * Returns the memoized application Context from the module.
   */
  @Override
  public Context getContext() {
    return context.get();
  }

  /**
   * Returns the single PostExecutionThread that every use case in this component also holds.
   */
  @Override
  public PostExecutionThread getPostExecutionThread() {
    return postExecutionThread.get();
  }

  /**
   * Returns the single ThreadExecutor that every use case in this component also holds.
   */
  @Override
  public ThreadExecutor getThreadExecutor() {
    return threadExecutor.get();
  }

  /**
   * Returns the memoized LogoutUserRepository. The first call builds the whole logout chain.
   */
  @Override
  public LogoutUserRepository getLogoutUserRepository() {
    return logoutUserRepository.get();
  }

  /**
   * Applies the application injector. Unscoped bindings such as LogoutUser get a fresh instance on
   * each call, and memoized ones are reused.
   */
  @Override
  public void injectGalvaTroApplication(GalvaTroApplication app) {
    galvaTroApplicationInjector.injectMembers(app);
  }

  /**
   * Returns the memoized UserRepository shared with the user-side use cases.
   */
  @Override
  public UserRepository getUserRepository() {
    return userRepositoryProvider.get();
  }

  /**
   * Returns the memoized ChannelRepository. The first call builds the channel worker, store and
   * repository.
   */
  @Override
  public ChannelRepository getChannelRepository() {
    return channelRepositoryProvider.get();
  }

  /**
   * Returns the memoized RestApiServiceRepository.
   */
  @Override
  public RestApiServiceRepository getRestApiServiceRepository() {
    return restApiServiceRepositoryProvider.get();
  }

  /**
   * Returns the memoized SessionRepository, built from database and cache only.
   */
  @Override
  public SessionRepository getSessionRepository() {
    return sessionRepositoryProvider.get();
  }

  /**
   * Applies the base set of fifteen providers. Unscoped members such as SessionRequest and
   * GetAccessToken are new on each call.
   */
  @Override
  public void injectBaseActivity(BaseActivity base) {
    baseActivityInjector.injectMembers(base);
  }

  /**
   * Base set plus eventBus.
   */
  @Override
  public void injectDetailCardV2BaseActivity(DetailCardV2BaseActivity activity) {
    detailCardV2BaseActivityInjector.injectMembers(activity);
  }

  /**
   * Returns the memoized OnBoardingRepository.
   */
  @Override
  public OnBoardingRepository getOnBoardingRepository() {
    return onBoardingRepositoryProvider.get();
  }

  /**
   * Returns the memoized SearchRepository behind the shared initial search use case.
   */
  @Override
  public SearchRepository getSearchRepository() {
    return searchRepositoryProvider.get();
  }

  /**
   * Base set plus LaunchDarklyUseCase and a fresh DeepLinkPresenter per call.
   */
  @Override
  public void injectBaseDeepLinkActivity(BaseDeepLinkActivity deepLink) {
    baseDeepLinkActivityInjector.injectMembers(deepLink);
  }

  /**
   * Returns the memoized LaunchDarklyRepository. Its unscoped store factory is asked only on the
   * first call.
   */
  @Override
  public LaunchDarklyRepository getLaunchDarklyRepository() {
    return launchDarklyRepositoryProvider.get();
  }

  /**
   * Base set only.
   */
  @Override
  public void injectLauncherActivity(LauncherActivity launcher) {
    launcherActivityInjector.injectMembers(launcher);
  }

  /**
   * Base set plus login, current-user and flag use cases.
   */
  @Override
  public void injectReceptionActivity(ReceptionActivity reception) {
    receptionActivityInjector.injectMembers(reception);
  }

  /**
   * Returns the memoized SmartSearchRepository.
   */
  @Override
  public SmartSearchRepository getSmartSearchRepository() {
    return smartSearchRepositoryProvider.get();
  }

  /**
   * Returns the memoized GroupListRepository.
   */
  @Override
  public GroupListRepository getGroupListRepository() {
    return groupListRepositoryProvider.get();
  }

  /**
   * Returns the memoized CreatePathwayRepository.
   */
  @Override
  public CreatePathwayRepository getCreatePathwayRepository() {
    return createPathwayRepositoryProvider.get();
  }

  /**
   * Returns the memoized TodayLearningRepository.
   */
  @Override
  public TodayLearningRepository getTodayLearningRepository() {
    return todayLearningRepositoryProvider.get();
  }

  /**
   * Returns the memoized FeedRepository.
   */
  @Override
  public FeedRepository getFeedRepository() {
    return feedRepositoryProvider.get();
  }

  /**
   * Each call builds a new HomeV2Presenter and AssignmentPresenter but reuses the memoized pathway
   * smart bite and notification count presenters.
   */
  @Override
  public void injectHomeV2Activity(HomeV2Activity mobileSearch) {
    homeV2ActivityInjector.injectMembers(mobileSearch);
  }

  /**
   * Base set plus profile update, upload and fetch use cases.
   */
  @Override
  public void injectImageViewerActivity(ImageViewerActivity imageViewerActivity) {
    imageViewerActivityInjector.injectMembers(imageViewerActivity);
  }

  /**
   * Injects only the session manager, session request and rest API request.
   */
  @Override
  public void injectAppSyncUtil(AppSyncUtil appSyncUtil) {
    appSyncUtilInjector.injectMembers(appSyncUtil);
  }

  /**
   * Injects only the session manager.
   */
  @Override
  public void injectNewDownloadService(NewDownloadService downloadService) {
    newDownloadServiceInjector.injectMembers(downloadService);
  }

  /**
   * Each call builds a new carousel presenter and assignment presenter, while eventBus and the
   * analytics service stay shared.
   */
  @Override
  public void injectHorizontalCarouselViewAllActivity(HorizontalCarouselViewAllActivity horizontalCarouselViewAllActivity) {
    horizontalCarouselViewAllActivityInjector.injectMembers(horizontalCarouselViewAllActivity);
  }

  /**
   * Injects the memoized wallet use case and a fresh PaymentUseCase.
   */
  @Override
  public void injectPaymentCommonWorkFlow(PaymentCommonWorkFlow flow) {
    paymentCommonWorkFlowInjector.injectMembers(flow);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectPayWallActivity(PayWallActivity payWallActivity) {
    payWallActivityInjector.injectMembers(payWallActivity);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectSkillCoinActivity(SkillCoinActivity coinActivity) {
    skillCoinActivityInjector.injectMembers(coinActivity);
  }

  /**
   * Returns the memoized AddManagerRepository.
   */
  @Override
  public AddManagerRepository getAddManagerRepository() {
    return addManagerRepositoryProvider.get();
  }

  /**
   * Returns the memoized AnnouncementRepository.
   */
  @Override
  public AnnouncementRepository getAnnouncementRepository() {
    return announcementRepositoryProvider.get();
  }

  /**
   * Returns the memoized LoginUserRepository.
   */
  @Override
  public LoginUserRepository getLoginUserRepository() {
    return loginUserRepositoryProvider.get();
  }

  /**
   * Returns the memoized JourneyRepository.
   */
  @Override
  public JourneyRepository getJourneyRepository() {
    return journeyRepositoryProvider.get();
  }

  /**
   * Base set only.
   */
  @Override
  public void injectUserAssignmentListActivity(UserAssignmentListActivity userAssignmentListActivity) {
    userAssignmentListActivityInjector.injectMembers(userAssignmentListActivity);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectMyLearningPlanActivity(MyLearningPlanActivity myLearningPlan) {
    myLearningPlanActivityInjector.injectMembers(myLearningPlan);
  }

  /**
   * Base set plus eventBus.
   */
  @Override
  public void injectGroupListV3Activity(GroupListV3Activity groupListV3Activity) {
    groupListV3ActivityInjector.injectMembers(groupListV3Activity);
  }

  /**
   * Base set plus a fresh notification settings presenter.
   */
  @Override
  public void injectNotificationSettingsActivity(NotificationSettingsActivity notificationSettingsActivity) {
    notificationSettingsActivityInjector.injectMembers(notificationSettingsActivity);
  }

  /**
   * Base set plus a fresh unsubscribe presenter.
   */
  @Override
  public void injectUnsubscribeAllNotificationActivity(UnsubscribeAllNotificationActivity allNotificationActivity) {
    unsubscribeAllNotificationActivityInjector.injectMembers(allNotificationActivity);
  }

  /**
   * Base set plus a fresh card creation presenter.
   */
  @Override
  public void injectCardCreationSettingV2Activity(CardCreationSettingV2Activity cardCreationSettingV2Activity) {
    cardCreationSettingV2ActivityInjector.injectMembers(cardCreationSettingV2Activity);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectAddAndUpdateSkillsActivity(AddAndUpdateSkillsActivity addAndUpdateSkillsActivity) {
    addAndUpdateSkillsActivityInjector.injectMembers(addAndUpdateSkillsActivity);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectAddAndUpdateBadgeActivity(AddAndUpdateBadgeActivity addAndUpdateBadgeActivity) {
    addAndUpdateBadgeActivityInjector.injectMembers(addAndUpdateBadgeActivity);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectBadgeListActivity(BadgeListActivity badgeListActivity) {
    badgeListActivityInjector.injectMembers(badgeListActivity);
  }

  /**
   * Returns the memoized trending content repository.
   */
  @Override
  public GetTrendingContentCardRepository getTrendingContentCardRepository() {
    return getTrendingContentCardRepositoryProvider.get();
  }

  /**
   * Base set only.
   */
  @Override
  public void injectCertificateListActivity(CertificateListActivity certificateListActivity) {
    certificateListActivityInjector.injectMembers(certificateListActivity);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectAddAndUpdateCertificateActivity(AddAndUpdateCertificateActivity addAndUpdateBadgeActivity) {
    addAndUpdateCertificateActivityInjector.injectMembers(addAndUpdateBadgeActivity);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectAssessmentListActivity(AssessmentListActivity assessmentListActivity) {
    assessmentListActivityInjector.injectMembers(assessmentListActivity);
  }

  /**
   * Injects fresh S3 configuration and upload use cases, both over the publish video stream
   * repository.
   */
  @Override
  public void injectS3FileUploadService(S3FileUploadService s3FileUploadService) {
    s3FileUploadServiceInjector.injectMembers(s3FileUploadService);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectSkillsListActivity(SkillsListActivity skillsListActivity) {
    skillsListActivityInjector.injectMembers(skillsListActivity);
  }

  /**
   * Returns the memoized VideoStreamingRepository.
   */
  @Override
  public VideoStreamingRepository getVideoStreamingRepository() {
    return videoStreamingRepositoryProvider.get();
  }

  /**
   * Injects the channel list use case, the session manager and the session request.
   */
  @Override
  public void injectPubNubMessagingService(PubNubMessagingService pubNubMessagingService) {
    pubNubMessagingServiceInjector.injectMembers(pubNubMessagingService);
  }

  /**
   * Returns the memoized SignUpUserRepository.
   */
  @Override
  public SignUpUserRepository getSignUpUserRepository() {
    return signUpUserRepositoryProvider.get();
  }

  /**
   * Returns the memoized CourseRepository.
   */
  @Override
  public CourseRepository getCourseRepository() {
    return courseRepositoryProvider.get();
  }

  /**
   * Returns the memoized CommentsRepository.
   */
  @Override
  public CommentsRepository getCommentsRepository() {
    return commentsRepositoryProvider.get();
  }

  /**
   * Returns the memoized DownloadFileRepository.
   */
  @Override
  public DownloadFileRepository getDownloadFileRepository() {
    return downloadFileRepositoryProvider.get();
  }

  /**
   * Returns the memoized CreateChannelV2Repository.
   */
  @Override
  public CreateChannelV2Repository getCreateChannelV2Repository() {
    return createChannelV2RepositoryProvider.get();
  }

  /**
   * Returns the memoized EdBotRepository.
   */
  @Override
  public EdBotRepository getEdBotRepository() {
    return edBotRepositoryProvider.get();
  }

  /**
   * Base set only.
   */
  @Override
  public void injectCreateChannelV2Activity(CreateChannelV2Activity createChannelV2Activity) {
    createChannelV2ActivityInjector.injectMembers(createChannelV2Activity);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectCreateOrEditChannelV2AdvancedSettingActivity(CreateOrEditChannelV2AdvancedSettingActivity crateOrEditChannelV2AdvancedSetting) {
    createOrEditChannelV2AdvancedSettingActivityInjector.injectMembers(crateOrEditChannelV2AdvancedSetting);
  }

  /**
   * Returns the memoized CurateChannelRepository.
   */
  @Override
  public CurateChannelRepository getCurateChannelRepository() {
    return curateChannelRepositoryProvider.get();
  }

  /**
   * Returns the memoized OfflineAccessRepository.
   */
  @Override
  public OfflineAccessRepository getOfflineAccessRepository() {
    return offlineAccessRepositoryProvider.get();
  }

  /**
   * Injects only eventBus.
   */
  @Override
  public void injectOfflineAccessDownloadService(OfflineAccessDownloadService offlineAccessDownloadService) {
    offlineAccessDownloadServiceInjector.injectMembers(offlineAccessDownloadService);
  }

  /**
   * Injects only eventBus.
   */
  @Override
  public void injectBottomSheetFragment(BottomSheetFragment bottomSheetFragment) {
    bottomSheetFragmentInjector.injectMembers(bottomSheetFragment);
  }

  /**
   * Returns the memoized FileResourceRepository.
   */
  @Override
  public FileResourceRepository getFileResourceRepository() {
    return fileResourceRepositoryProvider.get();
  }

  /**
   * Returns the memoized HomeCustomTabRepository. Its unscoped store and data repository are built
   * on the first call only.
   */
  @Override
  public HomeCustomTabRepository getHomeCustomTabRepository() {
    return homeCustomTabRepositoryProvider.get();
  }

  /**
   * Base set only.
   */
  @Override
  public void injectAddAndUpdateAssessmentActivity(AddAndUpdateAssessmentActivity addAssessmentActivity) {
    addAndUpdateAssessmentActivityInjector.injectMembers(addAssessmentActivity);
  }

  /**
   * Injects a fresh GetCard and the shared eventBus.
   */
  @Override
  public void injectMediaBottomSheetFragment(MediaBottomSheetFragment mediaBottomSheetFragment) {
    mediaBottomSheetFragmentInjector.injectMembers(mediaBottomSheetFragment);
  }

  /**
   * Base set only.
   */
  @Override
  public void injectSearchV3Activity(SearchV3Activity searchV3Activity) {
    searchV3ActivityInjector.injectMembers(searchV3Activity);
  }

  /**
   * Returns the memoized CardRepository shared with the card use cases.
   */
  @Override
  public CardRepository getCardRepository() {
    return cardRepositoryProvider.get();
  }

  /**
   * Returns the memoized SuggestedStreamRepository.
   */
  @Override
  public SuggestedStreamRepository getSuggestedStreamRepository() {
    return suggestedStreamRepositoryProvider.get();
  }

  /**
   * BaseJob receives no members from this component: the no-op injector leaves the job as it was
   * passed in.
   */
  @Override
  public void injectBaseJob(BaseJob job) {
    MembersInjectors.noOp().injectMembers(job);
  }

  /**
   * Returns the memoized AssignmentRepository.
   */
  @Override
  public AssignmentRepository getAssignmentRepository() {
    return assignmentRepositoryProvider.get();
  }

  /**
   * Returns the memoized AnalyseRepository.
   */
  @Override
  public AnalyseRepository getAnalyseRepository() {
    return analyseRepositoryProvider.get();
  }

  /**
   * Base set only.
   */
  @Override
  public void injectSmartSearchActivity(SmartSearchActivity smartSearchActivity) {
    smartSearchActivityInjector.injectMembers(smartSearchActivity);
  }

  /**
   * Injects fresh instances of the creation, sharing and pathway use cases plus the shared session
   * manager.
   */
  @Override
  public void injectCardActionService(CardActionService cardActionService) {
    cardActionServiceInjector.injectMembers(cardActionService);
  }

  /**
   * Returns the memoized SkillsPassportRepository.
   */
  @Override
  public SkillsPassportRepository getSkillsPassportRepository() {
    return skillsPassportRepositoryProvider.get();
  }

  /**
   * Returns the memoized NotificationRepository.
   */
  @Override
  public NotificationRepository getNotificationRepository() {
    return notificationRepositoryProvider.get();
  }

  /**
   * Injects a fresh LoginWithLinkedInUseCase.
   */
  @Override
  public void injectLinkedInIntegration(LinkedInIntegration linkedInIntegration) {
    linkedInIntegrationInjector.injectMembers(linkedInIntegration);
  }

  /**
   * Returns the memoized ManagerDashboardRepository.
   */
  @Override
  public ManagerDashboardRepository getManagerDashboardRepository() {
    return managerDashboardRepositoryProvider.get();
  }

  /**
   * Returns the memoized PushNotificationRepository.
   */
  @Override
  public PushNotificationRepository getPushNotificationRepository() {
    return pushNotificationRepositoryProvider.get();
  }

  /**
   * Returns the memoized PathwayRepository.
   */
  @Override
  public PathwayRepository getPathwayRepository() {
    return pathwayRepositoryProvider.get();
  }

  /**
   * Returns the memoized GroupRepository, whose store is built from cloud alone.
   */
  @Override
  public GroupRepository getGroupRepository() {
    return groupRepositoryProvider.get();
  }

  /**
   * Returns the memoized JciSumTotalRepository.
   */
  @Override
  public JciSumTotalRepository getJciSumTotalRepository() {
    return jciSumTotalRepositoryProvider.get();
  }

  /**
   * Returns the memoized LearningQueueRepository.
   */
  @Override
  public LearningQueueRepository getLearningQueueRepository() {
    return learningQueueRepositoryProvider.get();
  }

  /**
   * Returns the memoized MKPCourseDetailRepository.
   */
  @Override
  public MKPCourseDetailRepository getMKPCourseDetailRepository() {
    return mkpCourseDetailRepositoryProvider.get();
  }

  /**
   * Returns the memoized LearnerLedgerRepository.
   */
  @Override
  public LearnerLedgerRepository getLearnerLedgerRepository() {
    return learnerLedgerRepositoryProvider.get();
  }

  /**
   * Returns the memoized WalletRepository.
   */
  @Override
  public WalletRepository getWalletRepository() {
    return walletRepositoryProvider.get();
  }

  /**
   * Returns the memoized TeamActivityRepository.
   */
  @Override
  public TeamActivityRepository getTeamActivityRepository() {
    return teamActivityRepositoryProvider.get();
  }

  /**
   * Returns the memoized MyLearningPlanRepository.
   */
  @Override
  public MyLearningPlanRepository getMyLearningPlanRepository() {
    return myLearningPlanRepositoryProvider.get();
  }

  /**
   * Returns the memoized AgoraRepository.
   */
  @Override
  public AgoraRepository getAgoraRepository() {
    return agoraRepositoryProvider.get();
  }

  /**
   * Returns the memoized ForumPostRepository.
   */
  @Override
  public ForumPostRepository getForumPostRepository() {
    return forumPostRepositoryProvider.get();
  }

  /**
   * Returns the memoized ContentAnalyticRepository.
   */
  @Override
  public ContentAnalyticRepository getContentAnalyticRepository() {
    return contentAnalyticRepositoryProvider.get();
  }

  /**
   * Returns the memoized ProgramRegistrationRepository.
   */
  @Override
  public ProgramRegistrationRepository getProgramRegistrationRepository() {
    return programRegistrationRepositoryProvider.get();
  }

  /**
   * Returns the memoized FspRegistrationRepository.
   */
  @Override
  public FspRegistrationRepository getFspRegistrationRepository() {
    return fspRegistrationRepositoryProvider.get();
  }

  /**
   * Returns the memoized PublishVideoStreamRepository.
   */
  @Override
  public PublishVideoStreamRepository getPublishVideoStreamRepository() {
    return publishVideoStreamRepositoryProvider.get();
  }

  /**
   * Returns the memoized WebRiskRepository.
   */
  @Override
  public WebRiskRepository getWebRiskRepository() {
    return webRiskRepositoryProvider.get();
  }

  /**
   * Returns the memoized ScormRepository.
   */
  @Override
  public ScormRepository getScormRepository() {
    return scormRepositoryProvider.get();
  }

  /**
   * Returns the memoized DetailedCardRepository that both GetCard bindings read.
   */
  @Override
  public DetailedCardRepository getDetailedCardRepository() {
    return detailedCardRepositoryProvider.get();
  }

  /**
   * Returns the memoized ProjectDetailV2Repository.
   */
  @Override
  public ProjectDetailV2Repository getProjectDetailV2Repository() {
    return projectDetailV2RepositoryProvider.get();
  }

  /**
   * Holds the one required module until build. Calling build twice gives two independent
   * components that share the module object but none of each other's memoized instances.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule is called; build checks it.
     */
    private ApplicationModule applicationModule;

    /**
     * Private, so a Builder is obtained only through DaggerApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks that the module is present, then runs the whole wiring through the constructor.
     */
    public ApplicationComponent build() {
      // A missing module is reported as an IllegalStateException naming the module class, before
      // any provider is created.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Each call creates a new component with its own set of memoized instances.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so build never sees an
     * explicitly passed null. A second call replaces the stored module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      // Returns this so the call can be chained before build.
      return this;
    }
  }
}
