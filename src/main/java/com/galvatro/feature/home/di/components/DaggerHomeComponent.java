/*
 * Builds the home screen's object graph with Dagger providers and implements HomeComponent by
 * filling fragments with presenters, use cases and shared services. Builder collects the feature
 * modules and the parent ApplicationComponent. build requires an ActivityModule and an
 * ApplicationComponent and creates a default instance of every other missing module. The
 * constructor then runs initialize and initializeFragments, which assign the provider fields in
 * dependency order. Repository, ThreadExecutor and PostExecutionThread providers delegate to the
 * ApplicationComponent, use cases sit on those, presenters on use cases, and fragment
 * MembersInjectors on presenters. Providers wrapped in DoubleCheck keep one instance for the
 * component's life; the rest keep nothing and go back to their factory on every get.
 */
package com.galvatro.feature.home.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase;
import com.galvatro.domain.feature.announcement.interactor.GetAnnouncementUseCase_Factory;
import com.galvatro.domain.feature.announcement.repository.AnnouncementRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.DismissCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostContentRating_Factory;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList_Factory;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.FollowChannel_Factory;
import com.galvatro.domain.feature.channel.interactor.GetAllChannelUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.GetMyChannelsSubCategoryListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetStructuredItemByIdsUseCase;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList_Factory;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList;
import com.galvatro.domain.feature.course.interactor.GetPremimumContentList_Factory;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList_Factory;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.interactor.GetFeedList_Factory;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase;
import com.galvatro.domain.feature.group.repository.GroupRepository;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupsListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupsListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetSmartSearchGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList_Factory;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase_Factory;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList_Factory;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList_Factory;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail_Factory;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList_Factory;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.InternalSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.OrgSmartSearchUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.repository.SmartSearchRepository;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList_Factory;
import com.galvatro.domain.feature.suggestedStreams.repository.SuggestedStreamRepository;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList_Factory;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetRecommendedUserList;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase;
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.assignment.presenter.RequiredTabPresenter;
import com.galvatro.feature.assignment.presenter.RequiredTabPresenter_Factory;
import com.galvatro.feature.assignment.view.RequiredTabFragment;
import com.galvatro.feature.assignment.view.RequiredTabFragment_MembersInjector;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideDismissCardCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCarouselsCardListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetTrendingContentListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelCardListUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetFollowingChannelsUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter;
import com.galvatro.feature.channelList.presenter.ChannelListPresenter_Factory;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment_MembersInjector;
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment_MembersInjector;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter_Factory;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment_MembersInjector;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetEnrolledCourseListUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.discover.presenter.DiscoverPresenter;
import com.galvatro.feature.discover.presenter.DiscoverPresenter_Factory;
import com.galvatro.feature.discover.presenter.DiscoverV2Presenter;
import com.galvatro.feature.discover.presenter.DiscoverV2Presenter_Factory;
import com.galvatro.feature.discover.view.fragment.DiscoverFragment;
import com.galvatro.feature.discover.view.fragment.DiscoverFragment_MembersInjector;
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment;
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment_MembersInjector;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory;
import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter;
import com.galvatro.feature.featuredCardList.presenter.FeaturedCardPresenter_Factory;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment_MembersInjector;
import com.galvatro.feature.feed.di.modules.FeedModule;
import com.galvatro.feature.feed.di.modules.FeedModule_ProvideGetFeedListUseCaseFactory;
import com.galvatro.feature.feed.presenter.FeedPresenter;
import com.galvatro.feature.feed.presenter.FeedPresenter_Factory;
import com.galvatro.feature.feed.view.fragment.FeedListFragment;
import com.galvatro.feature.feed.view.fragment.FeedListFragment_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetForumPostDetailUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_AcceptDeclineGroupInviteFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_DeleteGroupUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_JoinLeaveGroupFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetAllGroupMemberListFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetSmartSearchGroupListUseCaseFactory;
import com.galvatro.feature.groupList.presenter.GroupListTabPresenter;
import com.galvatro.feature.groupList.presenter.GroupListTabPresenter_Factory;
import com.galvatro.feature.groupList.presenter.GroupListV3Presenter;
import com.galvatro.feature.groupList.presenter.GroupListV3Presenter_Factory;
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment;
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment_MembersInjector;
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment;
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment_MembersInjector;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory;
import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter;
import com.galvatro.feature.homeCustomTab.presenter.HomeCustomTabPresenter_Factory;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment_MembersInjector;
import com.galvatro.feature.homeV2.di.modules.HomeV2Module;
import com.galvatro.feature.homeV2.di.modules.HomeV2Module_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.homeV2.di.modules.HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.homeV2.di.modules.HomeV2Module_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter;
import com.galvatro.feature.homeV2.presenter.HomeTabV2Presenter_Factory;
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment_MembersInjector;
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment_MembersInjector;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment_MembersInjector;
import com.galvatro.feature.learning.presenter.ELearningPresenter;
import com.galvatro.feature.learning.presenter.ELearningPresenter_Factory;
import com.galvatro.feature.learning.view.ELearningFragment;
import com.galvatro.feature.learning.view.ELearningFragment_MembersInjector;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter_Factory;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment_MembersInjector;
import com.galvatro.feature.learningqueue.view.fragment.LearningQueueFragment;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideGetNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideReadNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory;
import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.NotificationListPresenter_Factory;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter_Factory;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment_MembersInjector;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.feature.organization.presenter.OrganizationPresenter_Factory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter;
import com.galvatro.feature.perfectPitch.presenter.PitchHomeCardListPresenter_Factory;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment_MembersInjector;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment_MembersInjector;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideSearchUseCaseFactory;
import com.galvatro.feature.search.presenter.SearchPresenter;
import com.galvatro.feature.search.presenter.SearchPresenter_Factory;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.search.view.fragment.SearchAllFragment_MembersInjector;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter_Factory;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment_MembersInjector;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter;
import com.galvatro.feature.todayLearning.presenter.TodayLearningPresenter_Factory;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCompletedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetPrivateCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetRecommendedUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetSharedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter_Factory;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment_MembersInjector;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter;
import com.galvatro.feature.userProfile.common.presenter.InsightPresenter_Factory;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Every provider and injector field is written only by initialize and initializeFragments during
 * construction, and no later method reassigns them. Each instance therefore has a fixed graph, and
 * two components built from different builders share nothing except what their
 * ApplicationComponents return.
 */
public final class DaggerHomeComponent implements HomeComponent {
  /**
   * Wrapped in DoubleCheck, so the first getActivity call asks ActivityModule for the Activity and
   * every later call returns that same object.
   */
  private Provider<Activity> activityProvider;

  /**
   * Bridges to the parent component and caches nothing. Each get calls
   * applicationComponent.getChannelRepository again, so whether callers share one repository
   * depends on the application component. Channel, carousel-channel and channel-follower use
   * cases, along with the HomeV2Module channel use cases, all read through it.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Passed to almost every use-case factory below, together with postExecutionThreadProvider, as
   * the second of the pair of executor dependencies that follows the repository.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  /**
   * Taken from the parent component on each get, like the executor. Almost every use case in this
   * graph receives it as its last or second argument.
   */
  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Its only consumer is OrganizationPresenter. The DoubleCheck wrapper means the ChannelModule
   * method runs once per component.
   */
  private Provider<RemoveAllCache> removeAllCacheProvider;

  /**
   * Cached, so every OrganizationSwitcherV2Fragment injected through one component receives the
   * same presenter object.
   */
  private Provider<OrganizationPresenter> organizationPresenterProvider;

  /**
   * One EventBus from UserModule, cached for the component. Every fragment injector here that
   * takes an EventBus is built from this field, so all those fragments receive the same bus
   * instance.
   */
  private Provider<EventBus> eventBusProvider;

  private MembersInjector<OrganizationSwitcherV2Fragment> organizationSwitcherV2FragmentMembersInjector;

  private MembersInjector<NavigationDrawerHomeV2Fragment> navigationDrawerHomeV2FragmentMembersInjector;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<GetFeedList> getFeedListProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<FollowChannel> followChannelProvider;

  private Provider<UnFollowChannel> unFollowChannelProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<PostPollCardOption> postPollCardOptionProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private Provider<PostContentRating> postContentRatingProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<GetPathwayDetail> getPathwayDetailProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<SearchUseCase> searchUseCaseProvider;

  private Provider<FeedPresenter> feedPresenterProvider;

  /**
   * A second provider for MarkUserContentCompletions, built from the class's own factory and not
   * cached. MarkAsCompletePresenter, PitchHomeCardListPresenter and TodayLearningPresenter use it.
   * FeedPresenter, FeaturedCardPresenter, InsightPresenter and SearchPresenter use the cached
   * CardModule provider above instead.
   */
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider2;

  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  /**
   * Analytics service from ActivityModule, cached, so fragments injected through this component
   * share one instance.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  private MembersInjector<FeedListFragment> feedListFragmentMembersInjector;

  private Provider<GetChannelCardList> getChannelCardListProvider;

  /**
   * An uncached LikeCard provider from LikeCard_Factory. The Pitch, TodayLearning, Discover,
   * DiscoverV2, HomeTabV2 and RequiredTab presenters receive it, while the Feed, FeaturedCard,
   * Insight and Search presenters receive the cached likeCardProvider.
   */
  private Provider<LikeCard> likeCardProvider2;

  private Provider<GetUserInsightList> getUserInsightListProvider;

  private Provider<UnLikeCard> unLikeCardProvider2;

  private Provider<DeleteCard> deleteCardProvider2;

  private Provider<PostContentRating> postContentRatingProvider2;

  private Provider<GetFollowingChannelList> getFollowingChannelListProvider;

  private Provider<BookmarkCard> bookmarkCardProvider2;

  private Provider<UnBookmarkCard> unBookmarkCardProvider2;

  /**
   * An uncached GetFeedList used by PitchHomeCardListPresenter and HomeTabV2Presenter.
   * FeedPresenter uses the cached FeedModule one in getFeedListProvider.
   */
  private Provider<GetFeedList> getFeedListProvider2;

  private Provider<PitchHomeCardListPresenter> pitchHomeCardListPresenterProvider;

  private MembersInjector<PitchHomeCardListFragment> pitchHomeCardListFragmentMembersInjector;

  private Provider<TeamActivityRepository> teamActivityRepositoryProvider;

  private Provider<GetTeamActivityList> getTeamActivityListProvider;

  private Provider<TeamActivityPresenter> teamActivityPresenterProvider;

  private MembersInjector<TeamActivityFragment> teamActivityFragmentMembersInjector;

  private Provider<GetFeaturedCardList> getFeaturedCardListProvider;

  private Provider<DismissCard> dismissCardProvider;

  private Provider<GetUserInterestTopicList> getUserInterestTopicListProvider;

  private Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider;

  private Provider<FeaturedCardPresenter> featuredCardPresenterProvider;

  private MembersInjector<FeaturedCardListFragment> featuredCardListFragmentMembersInjector;

  private Provider<TodayLearningRepository> todayLearningRepositoryProvider;

  private Provider<GetTodayLearningList> getTodayLearningListProvider;

  private Provider<TodayLearningPresenter> todayLearningPresenterProvider;

  private MembersInjector<TodayLearningFragment> todayLearningFragmentMembersInjector;

  private Provider<GetRecommendedUserList> getRecommendedUserListProvider;

  private Provider<GetSuggestedChannelList> getSuggestedChannelListProvider;

  /**
   * An uncached FollowChannel shared by the two Discover presenters and ChannelListPresenter. Feed
   * and Search use the cached followChannelProvider.
   */
  private Provider<FollowChannel> followChannelProvider2;

  private Provider<UnFollowChannel> unFollowChannelProvider2;

  private Provider<SuggestedStreamRepository> suggestedStreamRepositoryProvider;

  private Provider<GetSuggestedStreamList> getSuggestedStreamListProvider;

  private Provider<FollowUser> followUserProvider2;

  private Provider<UnFollowUser> unFollowUserProvider2;

  private Provider<GetPathwayList> getPathwayListProvider;

  private Provider<GetTrendingContentCardRepository> getTrendingContentCardRepositoryProvider;

  private Provider<GetTrendingContentCardList> getTrendingContentCardListProvider;

  private Provider<GetCarouselsCardList> getCarouselsCardListProvider;

  private Provider<CourseRepository> courseRepositoryProvider;

  private Provider<GetPromotionalCourseList> getPromotionalCourseListProvider;

  private Provider<GetPremimumContentList> getPremimumContentListProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider;

  private Provider<JourneyRepository> journeyRepositoryProvider;

  private Provider<GetJourneyListUseCase> getJourneyListUseCaseProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<DiscoverV2Presenter> discoverV2PresenterProvider;

  private MembersInjector<DiscoverV2Fragment> discoverV2FragmentMembersInjector;

  private Provider<DiscoverPresenter> discoverPresenterProvider;

  private MembersInjector<DiscoverFragment> discoverFragmentMembersInjector;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<GetNotificationList> getNotificationListProvider;

  private Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider;

  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  private Provider<GetForumPostDetail> getForumPostDetailProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  private Provider<NotificationListPresenter> notificationListPresenterProvider;

  private Provider<ReadNotification> readNotificationProvider;

  private Provider<ReadNotificationPresenter> readNotificationPresenterProvider;

  private MembersInjector<NotificationListFragment> notificationListFragmentMembersInjector;

  private Provider<GetCourseList> getCourseListProvider;

  private Provider<GetEnrolledCourseList> getEnrolledCourseListProvider;

  private Provider<LearningQueuePresenter> learningQueuePresenterProvider;

  private MembersInjector<CourseFragment> courseFragmentMembersInjector;

  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;

  private Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider;

  private Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider;

  private Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider;

  private MembersInjector<ContentAnalyticsAllTabFragment> contentAnalyticsAllTabFragmentMembersInjector;

  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider;

  /**
   * GetUserInsightList through UserModule, cached. InsightPresenter gets this one, and
   * PitchHomeCardListPresenter gets the uncached getUserInsightListProvider.
   */
  private Provider<GetUserInsightList> getUserInsightListProvider2;

  private Provider<GetChannelCardList> getChannelCardListProvider2;

  private Provider<GetTrendingContentCardList> getTrendingContentCardListProvider2;

  private Provider<GetCarouselsCardList> getCarouselsCardListProvider2;

  private Provider<GetSharedCardUseCase> getSharedCardUseCaseProvider;

  private Provider<GetCompletedCardUseCase> getCompletedCardUseCaseProvider;

  private Provider<GetPrivateCardUseCase> getPrivateCardUseCaseProvider;

  private Provider<GetCarouselsChannelList> getCarouselsChannelListProvider2;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  private Provider<GetChannelFeaturedCardListUseCase> getChannelFeaturedCardListUseCaseProvider;

  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private Provider<InsightPresenter> insightPresenterProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  /**
   * Not cached. The InsightsFragment and HomeFeedTabV2Fragment injectors both hold this provider,
   * but nothing here makes them share one presenter.
   */
  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private MembersInjector<InsightsFragment> insightsFragmentMembersInjector;

  /**
   * GetUserAssignmentList through UserAssignmentModule, not wrapped in DoubleCheck. Only
   * UserAssignmentPresenter uses it. The Insight, HomeTabV2 and RequiredTab presenters use the
   * class-factory provider in getUserAssignmentListProvider.
   */
  private Provider<GetUserAssignmentList> getUserAssignmentListProvider2;

  private Provider<UpdateUserAssignmentStatus> updateUserAssignmentStatusProvider;

  private Provider<UserAssignmentPresenter> userAssignmentPresenterProvider;

  private MembersInjector<UserAssignmentListFragment> userAssignmentListFragmentMembersInjector;

  private Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;

  private Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider;

  private Provider<HomeCustomTabPresenter> homeCustomTabPresenterProvider;

  private MembersInjector<HomeCustomTabFragment> homeCustomTabFragmentMembersInjector;

  private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider;

  private Provider<GetFollowingChannelList> getFollowingChannelListProvider2;

  private Provider<SmartSearchRepository> smartSearchRepositoryProvider;

  private Provider<OrgSmartSearchUseCase> orgSmartSearchUseCaseProvider;

  private Provider<InternalSearchUseCase> internalSearchUseCaseProvider;

  private Provider<BookmarkSmartBitesList> bookmarkSmartBitesListProvider2;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchAllFragment> searchAllFragmentMembersInjector;

  /**
   * An uncached GetCard used only by MediaBottomSheetFragment. Every other GetCard consumer gets
   * the cached getCardProvider.
   */
  private Provider<GetCard> getCardProvider2;

  private MembersInjector<MediaBottomSheetFragment> mediaBottomSheetFragmentMembersInjector;

  private Provider<WalletBalanceUseCase> walletBalanceUseCaseProvider;

  private Provider<GetFeedCustomTabCardList> getFeedCustomTabCardListProvider2;

  private Provider<GetFeaturedCardList> getFeaturedCardListProvider2;

  private Provider<DismissCard> dismissCardProvider2;

  private Provider<AnnouncementRepository> announcementRepositoryProvider;

  private Provider<GetAnnouncementUseCase> getAnnouncementUseCaseProvider;

  private Provider<GetHomeCustomTabItemList> getHomeCustomTabItemListProvider2;

  private Provider<HomeTabV2Presenter> homeTabV2PresenterProvider;

  private MembersInjector<HomeFeedTabV2Fragment> homeFeedTabV2FragmentMembersInjector;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  private Provider<AcceptDeclineGroupInviteUseCase> acceptDeclineGroupInviteUseCaseProvider;

  private Provider<GetAllGroupMemberListUseCase> getAllGroupMemberListUseCaseProvider;

  private Provider<JoinLeaveGroupUseCase> joinLeaveGroupUseCaseProvider;

  private Provider<GetSmartSearchGroupListUseCase> getSmartSearchGroupListUseCaseProvider;

  private Provider<GroupRepository> groupRepositoryProvider;

  private Provider<DeleteGroupUseCase> deleteGroupUseCaseProvider;

  private Provider<GetAllGroupsListUseCase> getAllGroupsListUseCaseProvider;

  private Provider<GroupListV3Presenter> groupListV3PresenterProvider;

  private MembersInjector<GroupListV3Fragment> groupListV3FragmentMembersInjector;

  private Provider<GroupListTabPresenter> groupListTabPresenterProvider;

  private MembersInjector<GroupListV3TypeFragment> groupListV3TypeFragmentMembersInjector;

  private Provider<GetChannelList> getChannelListProvider;

  private Provider<GetAllChannelUseCase> getAllChannelUseCaseProvider;

  private Provider<GetMyChannelsSubCategoryListUseCase> getMyChannelsSubCategoryListUseCaseProvider;

  private Provider<GetStructuredItemByIdsUseCase> getStructuredItemByIdsUseCaseProvider;

  private Provider<ChannelSearchUseCase> channelSearchUseCaseProvider;

  private Provider<GetChannelFollowersUseCase> getChannelFollowersUseCaseProvider;

  private Provider<GetGroupChannelListUseCase> getGroupChannelListUseCaseProvider;

  private Provider<ChannelListPresenter> channelListPresenterProvider;

  private MembersInjector<ChannelListFragment> channelListFragmentMembersInjector;

  private MembersInjector<ChannelListTabFragment> channelListTabFragmentMembersInjector;

  private Provider<ELearningPresenter> eLearningPresenterProvider;

  private MembersInjector<ELearningFragment> eLearningFragmentMembersInjector;

  private Provider<RequiredTabPresenter> requiredTabPresenterProvider;

  private MembersInjector<RequiredTabFragment> requiredTabFragmentMembersInjector;

  /**
   * Private, so build is the only way in, and by then activityModule and applicationComponent are
   * set and every other module has a default.
   */
  private DaggerHomeComponent(Builder builder) {
    // initialize must run first. initializeFragments passes fields such as eventBusProvider,
    // getCardProvider, threadExecutorProvider and learningQueuePresenterProvider into new
    // factories, and running it earlier would hand those factories null references.
    initialize(builder);
    // Completes the remaining use cases, presenters and fragment injectors on top of the fields
    // initialize has set.
    initializeFragments(builder);
  }

  /**
   * Entry point for callers. Set the modules and the parent component on the returned Builder,
   * then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers strictly in dependency order. Each create call stores the field value it is
   * given at that moment, so a provider must be assigned above every line that passes it on.
   * Moving a line above its dependency would give that factory null instead of a provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // ActivityModule's factory wrapped in DoubleCheck. The module is consulted on the first get
    // only, and later gets return the stored Activity.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Repository bridge. The anonymous Factory copies builder.applicationComponent into a final
    // field when it is created, so it keeps that component even if the builder is changed
    // afterwards. Each get asks the component again and keeps no result.
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ChannelRepository get() {
        // If ApplicationComponent returns null, checkNotNull throws NullPointerException with this
        // message at the moment of get, rather than letting null reach a use case.
        return
            Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Same bridge pattern for the ThreadExecutor. Because no DoubleCheck wraps it, each use-case
    // factory that calls get asks the parent component again.
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Bridge for the PostExecutionThread. The null check here gives the same NullPointerException
    // message as the repository bridges.
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The ChannelModule method is wrapped in DoubleCheck, so the module factory runs once. The
    // channel repository and both executors are therefore read from the parent component only on
    // first use.
    this.removeAllCacheProvider = DoubleCheck.provider(ChannelModule_ProvideRemoveAllCacheUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // The presenter depends only on RemoveAllCache. Caching it here means the cached
    // RemoveAllCache reaches it once.
    this.organizationPresenterProvider = DoubleCheck.provider(OrganizationPresenter_Factory.create(removeAllCacheProvider));

    // UserModule supplies the bus, and DoubleCheck keeps it for the component's lifetime.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // The arguments follow this injector's parameter order, presenter then bus. Each argument is a
    // differently typed Provider, so a swapped order would not type-check.
    this.organizationSwitcherV2FragmentMembersInjector = OrganizationSwitcherV2Fragment_MembersInjector.create(organizationPresenterProvider, eventBusProvider);

    // The navigation drawer only receives the shared EventBus.
    this.navigationDrawerHomeV2FragmentMembersInjector = NavigationDrawerHomeV2Fragment_MembersInjector.create(eventBusProvider);

    // Feed repository bridge. Both GetFeedList providers read through it, as do the
    // FeaturedCardModule use cases (featured cards, user interest topics, deleting interests,
    // custom-tab cards) and the uncached featured and custom-tab card providers.
    this.feedRepositoryProvider = new Factory<FeedRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public FeedRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached GetFeedList from FeedModule, used by FeedPresenter.
    this.getFeedListProvider = DoubleCheck.provider(FeedModule_ProvideGetFeedListUseCaseFactory.create(builder.feedModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // User repository bridge. Follow and unfollow user, delete card, recommended users, insights,
    // shared, completed and private cards, and wallet balance all read through it.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached follow and unfollow user use cases from UserModule, shared by FeedPresenter and
    // SearchPresenter.
    this.followUserProvider = DoubleCheck.provider(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.unFollowUserProvider = DoubleCheck.provider(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Cached follow and unfollow channel use cases from ChannelModule. FeedPresenter and
    // SearchPresenter use this pair.
    this.followChannelProvider = DoubleCheck.provider(ChannelModule_ProvideFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.unFollowChannelProvider = DoubleCheck.provider(ChannelModule_ProvideUnFollowChannelUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Card repository bridge. Like, unlike, poll, bookmark, completion, rating, dismiss and
    // promote use cases all read through it.
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CardRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached CardModule like and unlike use cases, consumed by the Feed, FeaturedCard, Insight and
    // Search presenters.
    this.likeCardProvider = DoubleCheck.provider(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.unLikeCardProvider = DoubleCheck.provider(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Detailed-card repository bridge. Both GetCard providers read through it, and no other use
    // case here does.
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The cached GetCard. The Feed, Pitch, TeamActivity, FeaturedCard, TodayLearning,
    // Notification, Insight, UserAssignment and Search presenters all receive this same provider.
    this.getCardProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Cached poll and bookmark use cases from CardModule. Note that TodayLearningPresenter takes
    // this cached poll provider even though it uses uncached like and bookmark providers.
    this.postPollCardOptionProvider = DoubleCheck.provider(CardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.bookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.unBookmarkCardProvider = DoubleCheck.provider(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // DeleteCard is provided through UserModule and reads the user repository rather than the card
    // repository.
    this.deleteCardProvider = DoubleCheck.provider(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Cached completion marking from CardModule. It has a second, uncached provider at
    // markUserContentCompletionsProvider2.
    this.markUserContentCompletionsProvider = DoubleCheck.provider(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // This is the only provider of MarkUserContentInCompletions, and it is uncached. The noOp
    // injector means the object gets no member injection after construction. The Feed,
    // MarkAsComplete, Pitch, FeaturedCard, TodayLearning, Insight, Search and HomeTabV2 presenters
    // all receive this provider.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Cached rating use case. FeedPresenter, FeaturedCardPresenter, TodayLearningPresenter,
    // InsightPresenter and SearchPresenter take this one, and PitchHomeCardListPresenter takes
    // postContentRatingProvider2.
    this.postContentRatingProvider = DoubleCheck.provider(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Pathway repository bridge, read by GetPathwayDetail, GetPathwayList and PublishPathway.
    this.pathwayRepositoryProvider = new Factory<PathwayRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PathwayRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Uncached and the only GetPathwayDetail provider. The Feed, FeaturedCard, TodayLearning,
    // Insight and Search presenters all receive it.
    this.getPathwayDetailProvider = GetPathwayDetail_Factory.create(MembersInjectors.<GetPathwayDetail>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Search repository bridge. Only SearchUseCase reads it.
    this.searchRepositoryProvider = new Factory<SearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SearchRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached SearchUseCase, shared by FeedPresenter and SearchPresenter.
    this.searchUseCaseProvider = DoubleCheck.provider(SearchModule_ProvideSearchUseCaseFactory.create(builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Not wrapped in DoubleCheck, so this field keeps no FeedPresenter, and every get goes to
    // FeedPresenter_Factory again. Most of the use cases passed in are cached; only the
    // in-completion and pathway-detail providers are not. Presenters obtained at different times
    // therefore still share those cached use cases.
    this.feedPresenterProvider = FeedPresenter_Factory.create(MembersInjectors.<FeedPresenter>noOp(), getFeedListProvider, followUserProvider, unFollowUserProvider, followChannelProvider, unFollowChannelProvider, likeCardProvider, unLikeCardProvider, getCardProvider, postPollCardOptionProvider, bookmarkCardProvider, unBookmarkCardProvider, deleteCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getPathwayDetailProvider, searchUseCaseProvider);

    // Uncached completion provider built straight from its class factory, with a noOp injector
    // like the other class-factory providers.
    this.markUserContentCompletionsProvider2 = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uncached and built from the two completion providers. The FeedList, Pitch, FeaturedCard,
    // TodayLearning, Insights and SearchAll fragment injectors all hold this one provider.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider2, markUserContentInCompletionsProvider);

    // ActivityModule supplies the analytics service once per component, and the service is shared
    // by every injector that takes it.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));

    // The arguments follow this injector's parameter order: bus, feed presenter, mark-as-complete
    // presenter, analytics.
    this.feedListFragmentMembersInjector = FeedListFragment_MembersInjector.create(eventBusProvider, feedPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);

    // From here to getFeedListProvider2, each use case is built from its own class factory with a
    // noOp injector and no DoubleCheck. That gives uncached providers for types that partly
    // already have cached module-based providers above. PitchHomeCardListPresenter is the first
    // consumer of each.
    this.getChannelCardListProvider = GetChannelCardList_Factory.create(MembersInjectors.<GetChannelCardList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.likeCardProvider2 = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.getUserInsightListProvider = GetUserInsightList_Factory.create(MembersInjectors.<GetUserInsightList>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.unLikeCardProvider2 = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // An uncached DeleteCard using the user repository. PitchHomeCardListPresenter and
    // HomeTabV2Presenter use it.
    this.deleteCardProvider2 = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.postContentRatingProvider2 = PostContentRating_Factory.create(MembersInjectors.<PostContentRating>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // An uncached GetFollowingChannelList shared by the Pitch, Discover and DiscoverV2 presenters.
    // SearchPresenter instead uses the cached ChannelModule version,
    // getFollowingChannelListProvider2.
    this.getFollowingChannelListProvider = GetFollowingChannelList_Factory.create(MembersInjectors.<GetFollowingChannelList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.bookmarkCardProvider2 = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.unBookmarkCardProvider2 = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.getFeedListProvider2 = GetFeedList_Factory.create(MembersInjectors.<GetFeedList>noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uncached presenter. It mixes mostly uncached use cases with the cached getCardProvider, and
    // it is the only consumer of postContentRatingProvider2, getChannelCardListProvider and
    // getUserInsightListProvider.
    this.pitchHomeCardListPresenterProvider = PitchHomeCardListPresenter_Factory.create(getChannelCardListProvider, likeCardProvider2, getUserInsightListProvider, unLikeCardProvider2, getCardProvider, deleteCardProvider2, markUserContentCompletionsProvider2, markUserContentInCompletionsProvider, postContentRatingProvider2, getFollowingChannelListProvider, bookmarkCardProvider2, unBookmarkCardProvider2, getFeedListProvider2);

    // The presenter comes first and the bus third here, unlike the feed injector. Each injector's
    // create has its own parameter order.
    this.pitchHomeCardListFragmentMembersInjector = PitchHomeCardListFragment_MembersInjector.create(pitchHomeCardListPresenterProvider, markAsCompletePresenterProvider, eventBusProvider, galvaTroAnalyticsServiceProvider);

    // Team activity repository bridge, read only by GetTeamActivityList.
    this.teamActivityRepositoryProvider = new Factory<TeamActivityRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public TeamActivityRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getTeamActivityRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The TeamActivityModule method is cached, so it is called once per component.
    this.getTeamActivityListProvider = DoubleCheck.provider(TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory.create(builder.teamActivityModule, teamActivityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Cached presenter, so TeamActivityFragments injected through one component share it along
    // with the cached GetCard.
    this.teamActivityPresenterProvider = DoubleCheck.provider(TeamActivityPresenter_Factory.create(getTeamActivityListProvider, getCardProvider));

    this.teamActivityFragmentMembersInjector = TeamActivityFragment_MembersInjector.create(eventBusProvider, teamActivityPresenterProvider);

    // Featured card list, user interest topics and interest deletion all come from
    // FeaturedCardModule. They are cached and read the feed repository.
    this.getFeaturedCardListProvider = DoubleCheck.provider(FeaturedCardModule_ProvideGetFeaturedCardListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Cached DismissCard, shared by FeaturedCardPresenter and SearchPresenter. HomeTabV2Presenter
    // uses the uncached dismissCardProvider2.
    this.dismissCardProvider = DoubleCheck.provider(CardModule_ProvideDismissCardCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getUserInterestTopicListProvider = DoubleCheck.provider(FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.deleteUserInterestUseCaseProvider = DoubleCheck.provider(FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Unlike FeedPresenter, this presenter is wrapped in DoubleCheck. Every
    // FeaturedCardListFragment injected through this component receives the same
    // FeaturedCardPresenter, so any state it holds is shared.
    this.featuredCardPresenterProvider = DoubleCheck.provider(FeaturedCardPresenter_Factory.create(MembersInjectors.<FeaturedCardPresenter>noOp(), getFeaturedCardListProvider, likeCardProvider, unLikeCardProvider, getCardProvider, postPollCardOptionProvider, bookmarkCardProvider, unBookmarkCardProvider, dismissCardProvider, deleteCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getUserInterestTopicListProvider, deleteUserInterestUseCaseProvider, getPathwayDetailProvider));

    this.featuredCardListFragmentMembersInjector = FeaturedCardListFragment_MembersInjector.create(eventBusProvider, featuredCardPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);

    // Today-learning repository bridge, read only by GetTodayLearningList.
    this.todayLearningRepositoryProvider = new Factory<TodayLearningRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public TodayLearningRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getTodayLearningRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached. TodayLearningPresenter and HomeTabV2Presenter both receive this same provider.
    this.getTodayLearningListProvider = DoubleCheck.provider(TodayLearningModule_ProvideGetTodayLearningListUseCaseFactory.create(builder.todayLearningModule, todayLearningRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Uncached presenter. Like, unlike and bookmark come from the uncached providers, while poll,
    // rating and GetCard come from the cached CardModule ones.
    this.todayLearningPresenterProvider = TodayLearningPresenter_Factory.create(getTodayLearningListProvider, likeCardProvider2, unLikeCardProvider2, bookmarkCardProvider2, getCardProvider, unBookmarkCardProvider2, postPollCardOptionProvider, markUserContentCompletionsProvider2, markUserContentInCompletionsProvider, postContentRatingProvider, getPathwayDetailProvider);

    this.todayLearningFragmentMembersInjector = TodayLearningFragment_MembersInjector.create(eventBusProvider, todayLearningPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);

    // Cached recommended-user list from UserModule, shared by the Discover and DiscoverV2
    // presenters.
    this.getRecommendedUserListProvider = DoubleCheck.provider(UserModule_ProvideGetRecommendedUserListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // An uncached GetSuggestedChannelList used by both Discover presenters and
    // ChannelListPresenter.
    this.getSuggestedChannelListProvider = GetSuggestedChannelList_Factory.create(MembersInjectors.<GetSuggestedChannelList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.followChannelProvider2 = FollowChannel_Factory.create(MembersInjectors.<FollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.unFollowChannelProvider2 = UnFollowChannel_Factory.create(MembersInjectors.<UnFollowChannel>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Suggested-stream repository bridge, read only by GetSuggestedStreamList.
    this.suggestedStreamRepositoryProvider = new Factory<SuggestedStreamRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SuggestedStreamRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getSuggestedStreamRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Built like its neighbours but through the factory's newInstance with the same four
    // arguments. The result is stored as a Provider and used only by the Discover presenters.
    this.getSuggestedStreamListProvider = GetSuggestedStreamList_Factory.newInstance(MembersInjectors.<GetSuggestedStreamList>noOp(), suggestedStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uncached follow and unfollow user providers for the Discover presenters. The Feed and Search
    // presenters use the cached UserModule pair instead.
    this.followUserProvider2 = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.unFollowUserProvider2 = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.getPathwayListProvider = GetPathwayList_Factory.create(MembersInjectors.<GetPathwayList>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Trending-content repository bridge. Trending content lists and both carousel card lists read
    // through it.
    this.getTrendingContentCardRepositoryProvider = new Factory<GetTrendingContentCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GetTrendingContentCardRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getTrendingContentCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Obtained through newInstance like the suggested-stream provider. Only the Discover
    // presenters use this uncached trending list, and InsightPresenter uses the cached CardModule
    // one.
    this.getTrendingContentCardListProvider = GetTrendingContentCardList_Factory.newInstance(MembersInjectors.<GetTrendingContentCardList>noOp(), getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Carousel cards read the trending-content repository rather than a separate one. This
    // uncached provider goes to the Discover presenters.
    this.getCarouselsCardListProvider = GetCarouselsCardList_Factory.create(MembersInjectors.<GetCarouselsCardList>noOp(), getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Course repository bridge, read by the promotional-course, premium-content, course-list and
    // enrolled-course use cases.
    this.courseRepositoryProvider = new Factory<CourseRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CourseRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getCourseRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Uncached course use cases, consumed only by the Discover presenters.
    this.getPromotionalCourseListProvider = GetPromotionalCourseList_Factory.create(MembersInjectors.<GetPromotionalCourseList>noOp(), courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.getPremimumContentListProvider = GetPremimumContentList_Factory.create(MembersInjectors.<GetPremimumContentList>noOp(), courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // An uncached carousel channel list shared by the Discover presenters and
    // ChannelListPresenter.
    this.getCarouselsChannelListProvider = GetCarouselsChannelList_Factory.create(MembersInjectors.<GetCarouselsChannelList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Journey repository bridge, read only by GetJourneyListUseCase.
    this.journeyRepositoryProvider = new Factory<JourneyRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public JourneyRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getJourneyRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getJourneyListUseCaseProvider = GetJourneyListUseCase_Factory.create(MembersInjectors.<GetJourneyListUseCase>noOp(), journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Offline-access repository bridge. The one OfflineContentUseCase provider below reads it.
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OfflineAccessRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Uncached and shared by the Discover, DiscoverV2, Search and HomeTabV2 presenters.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uncached. Its argument list is identical, item for item and in order, to
    // DiscoverPresenter's, so both Discover screens draw on the same provider set.
    this.discoverV2PresenterProvider = DiscoverV2Presenter_Factory.create(getRecommendedUserListProvider, getSuggestedChannelListProvider, followChannelProvider2, unFollowChannelProvider2, getSuggestedStreamListProvider, followUserProvider2, unFollowUserProvider2, getPathwayListProvider, getTrendingContentCardListProvider, getCarouselsCardListProvider, getPromotionalCourseListProvider, getFollowingChannelListProvider, getPremimumContentListProvider, likeCardProvider2, unLikeCardProvider2, getCarouselsChannelListProvider, getJourneyListUseCaseProvider, offlineContentUseCaseProvider);

    // The bus, presenter and analytics service are injected into DiscoverV2Fragment.
    this.discoverV2FragmentMembersInjector = DiscoverV2Fragment_MembersInjector.create(eventBusProvider, discoverV2PresenterProvider, galvaTroAnalyticsServiceProvider);

    // Same providers as DiscoverV2Presenter, also uncached.
    this.discoverPresenterProvider = DiscoverPresenter_Factory.create(getRecommendedUserListProvider, getSuggestedChannelListProvider, followChannelProvider2, unFollowChannelProvider2, getSuggestedStreamListProvider, followUserProvider2, unFollowUserProvider2, getPathwayListProvider, getTrendingContentCardListProvider, getCarouselsCardListProvider, getPromotionalCourseListProvider, getFollowingChannelListProvider, getPremimumContentListProvider, likeCardProvider2, unLikeCardProvider2, getCarouselsChannelListProvider, getJourneyListUseCaseProvider, offlineContentUseCaseProvider);

    // The first argument is a noOp injector typed for LoadDataFragment, so nothing is injected
    // through that slot. The bus, presenter and analytics service follow.
    this.discoverFragmentMembersInjector = DiscoverFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, discoverPresenterProvider, galvaTroAnalyticsServiceProvider);

    // Notification repository bridge. Listing, reading and updating notifications all read through
    // it.
    this.notificationRepositoryProvider = new Factory<NotificationRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public NotificationRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getNotificationRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Listing and local updating of notifications come from NotificationModule and are cached.
    this.getNotificationListProvider = DoubleCheck.provider(NotificationModule_ProvideGetNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.updateNotificationItemInDBProvider = DoubleCheck.provider(NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Forum-post repository bridge, read only by GetForumPostDetail.
    this.forumPostRepositoryProvider = new Factory<ForumPostRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ForumPostRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getForumPostRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached forum-post detail, used only by NotificationListPresenter.
    this.getForumPostDetailProvider = DoubleCheck.provider(ForumPostModule_ProvideGetForumPostDetailUseCaseFactory.create(builder.forumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // An uncached channel-info lookup whose only consumer is NotificationListPresenter.
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.<GetChannelInfoUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Group-list repository bridge. Group details, all GroupListModule group use cases, the
    // all-groups list and the group channel list read through it.
    this.groupListRepositoryProvider = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupListRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // An uncached group-details lookup, used only by NotificationListPresenter.
    this.getGroupDetailsUseCaseProvider = GetGroupDetailsUseCase_Factory.create(MembersInjectors.<GetGroupDetailsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Cached, so its factory runs on the first get only. It combines the cached notification, card
    // and forum-post use cases with the uncached channel-info and group-details lookups.
    this.notificationListPresenterProvider = DoubleCheck.provider(NotificationListPresenter_Factory.create(getNotificationListProvider, updateNotificationItemInDBProvider, getCardProvider, getForumPostDetailProvider, getChannelInfoUseCaseProvider, getGroupDetailsUseCaseProvider));

    // Reading notifications is a separate cached use case with its own cached presenter.
    this.readNotificationProvider = DoubleCheck.provider(NotificationModule_ProvideReadNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.readNotificationPresenterProvider = DoubleCheck.provider(ReadNotificationPresenter_Factory.create(readNotificationProvider));

    // The injector receives both notification presenters and the shared bus.
    this.notificationListFragmentMembersInjector = NotificationListFragment_MembersInjector.create(notificationListPresenterProvider, readNotificationPresenterProvider, eventBusProvider);

    // Cached course lists from CourseModule, feeding the cached LearningQueuePresenter.
    this.getCourseListProvider = DoubleCheck.provider(CourseModule_ProvideGetCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getEnrolledCourseListProvider = DoubleCheck.provider(CourseModule_ProvideGetEnrolledCourseListUseCaseFactory.create(builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // This is the last field initialize sets. CourseFragment's injector in initializeFragments
    // reads it, while LearningQueueFragment receives nothing from it.
    this.learningQueuePresenterProvider = DoubleCheck.provider(LearningQueuePresenter_Factory.create(getCourseListProvider, getEnrolledCourseListProvider));
  }

  /**
   * Continues the chain from initialize and relies on its fields being set, which is why the
   * constructor calls it second.
   */
  @SuppressWarnings("unchecked")
  private void initializeFragments(final Builder builder) {
    // Course fragments share the cached learning-queue presenter and the shared bus.
    this.courseFragmentMembersInjector = CourseFragment_MembersInjector.create(eventBusProvider, learningQueuePresenterProvider);

    // Content-analytics repository bridge, read by the list and count use cases.
    this.contentAnalyticRepositoryProvider = new Factory<ContentAnalyticRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ContentAnalyticRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getContentAnalyticRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Both analytics use cases are cached. The presenter built from them on the next lines is not.
    this.getContentAnalyticListUseCaseProvider = DoubleCheck.provider(ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getContentAnalyticCountUseCaseProvider = DoubleCheck.provider(ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.contentAnalyticPresenterProvider = ContentAnalyticPresenter_Factory.create(getContentAnalyticListUseCaseProvider, getContentAnalyticCountUseCaseProvider);

    // This injector receives only the analytics presenter, and no bus.
    this.contentAnalyticsAllTabFragmentMembersInjector = ContentAnalyticsAllTabFragment_MembersInjector.create(contentAnalyticPresenterProvider);

    // Learning-queue repository bridge, read by both BookmarkSmartBitesList providers, both
    // GetUserAssignmentList providers and UpdateUserAssignmentStatus.
    this.learningQueueRepositoryProvider = new Factory<LearningQueueRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LearningQueueRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getLearningQueueRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached bookmark list from LearningQueueModule, used by InsightPresenter. SearchPresenter
    // uses the uncached one at bookmarkSmartBitesListProvider2.
    this.bookmarkSmartBitesListProvider = DoubleCheck.provider(LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory.create(builder.learningQueueModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // From here to getChannelFeaturedCardListUseCaseProvider, most providers are module methods
    // wrapped in DoubleCheck and mostly consumed by InsightPresenter.
    this.getUserInsightListProvider2 = DoubleCheck.provider(UserModule_ProvideGetUserInsightListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getChannelCardListProvider2 = DoubleCheck.provider(ChannelModule_ProvideGetChannelCardListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Cached trending list through CardModule, reading the trending-content repository, for
    // InsightPresenter only.
    this.getTrendingContentCardListProvider2 = DoubleCheck.provider(CardModule_ProvideGetTrendingContentListUseCaseFactory.create(builder.cardModule, getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getCarouselsCardListProvider2 = DoubleCheck.provider(CardModule_ProvideGetCarouselsCardListUseCaseFactory.create(builder.cardModule, getTrendingContentCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // The shared, completed and private card lists come from UserModule, are cached, and are used
    // only by InsightPresenter.
    this.getSharedCardUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetSharedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getCompletedCardUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetCompletedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getPrivateCardUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetPrivateCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getCarouselsChannelListProvider2 = DoubleCheck.provider(ChannelModule_ProvideGetCarouselsChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Uncached PublishPathway, shared by InsightPresenter and HomeTabV2Presenter.
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Cached promote and unpromote use cases, used by the Insight, Search and HomeTabV2
    // presenters.
    this.promoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.unPromoteCardUseCaseProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getChannelFeaturedCardListUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // The class-factory, uncached assignment list, used by the Insight, HomeTabV2 and RequiredTab
    // presenters.
    this.getUserAssignmentListProvider = GetUserAssignmentList_Factory.create(MembersInjectors.<GetUserAssignmentList>noOp(), learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uncached presenter with the widest dependency list here. Most entries are cached module
    // providers; the pathway detail, in-completion, publish and assignment-list providers are
    // uncached.
    this.insightPresenterProvider = InsightPresenter_Factory.create(bookmarkSmartBitesListProvider, getUserInsightListProvider2, likeCardProvider, unLikeCardProvider, getCardProvider, getChannelCardListProvider2, deleteCardProvider, getTrendingContentCardListProvider2, postPollCardOptionProvider, getCarouselsCardListProvider2, bookmarkCardProvider, unBookmarkCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, getSharedCardUseCaseProvider, getCompletedCardUseCaseProvider, getPrivateCardUseCaseProvider, getCarouselsChannelListProvider2, publishPathwayProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getChannelFeaturedCardListUseCaseProvider, getPathwayDetailProvider, getUserAssignmentListProvider);

    // Assignment repository bridge, read only by DismissAssignmentUseCase.
    this.assignmentRepositoryProvider = new Factory<AssignmentRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AssignmentRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getAssignmentRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uncached presenter that wraps the single dismiss use case.
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);

    // Insights fragments receive two presenters besides their own: the shared mark-as-complete
    // presenter and the assignment presenter.
    this.insightsFragmentMembersInjector = InsightsFragment_MembersInjector.create(eventBusProvider, insightPresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsServiceProvider);

    // A module method without DoubleCheck, so every get calls UserAssignmentModule's provider
    // method again.
    this.getUserAssignmentListProvider2 = UserAssignmentModule_ProvideGetUserAssignmentListUseCaseFactory.create(builder.userAssignmentModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.updateUserAssignmentStatusProvider = DoubleCheck.provider(UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory.create(builder.userAssignmentModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Uncached presenter combining the module assignment list, the cached status update and the
    // cached GetCard.
    this.userAssignmentPresenterProvider = UserAssignmentPresenter_Factory.create(getUserAssignmentListProvider2, updateUserAssignmentStatusProvider, getCardProvider);

    this.userAssignmentListFragmentMembersInjector = UserAssignmentListFragment_MembersInjector.create(eventBusProvider, userAssignmentPresenterProvider);

    // Home custom-tab repository bridge, read by both GetHomeCustomTabItemList providers.
    this.homeCustomTabRepositoryProvider = new Factory<HomeCustomTabRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public HomeCustomTabRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getHomeCustomTabRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Cached item list for HomeCustomTabPresenter. HomeTabV2Presenter and ELearningPresenter use
    // the uncached one at getHomeCustomTabItemListProvider2.
    this.getHomeCustomTabItemListProvider = DoubleCheck.provider(HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory.create(builder.homeCustomTabModule, homeCustomTabRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.homeCustomTabPresenterProvider = HomeCustomTabPresenter_Factory.create(getHomeCustomTabItemListProvider);

    this.homeCustomTabFragmentMembersInjector = HomeCustomTabFragment_MembersInjector.create(homeCustomTabPresenterProvider);

    // Cached custom-tab card list from FeaturedCardModule, consumed only by SearchPresenter.
    this.getFeedCustomTabCardListProvider = DoubleCheck.provider(FeaturedCardModule_ProvideGetFeedCustomTabCardListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Cached following-channel list from ChannelModule, consumed only by SearchPresenter.
    this.getFollowingChannelListProvider2 = DoubleCheck.provider(ChannelModule_ProvideGetFollowingChannelsUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Smart-search repository bridge, read by the org, internal and channel search use cases.
    this.smartSearchRepositoryProvider = new Factory<SmartSearchRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SmartSearchRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getSmartSearchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Uncached org and internal search use cases, consumed only by SearchPresenter.
    this.orgSmartSearchUseCaseProvider = OrgSmartSearchUseCase_Factory.create(MembersInjectors.<OrgSmartSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.internalSearchUseCaseProvider = InternalSearchUseCase_Factory.create(MembersInjectors.<InternalSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.bookmarkSmartBitesListProvider2 = BookmarkSmartBitesList_Factory.create(MembersInjectors.<BookmarkSmartBitesList>noOp(), learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uncached presenter. Most inputs are the cached providers the feed path also uses, plus
    // smart-search, offline-content and the uncached bookmark-list providers.
    this.searchPresenterProvider = SearchPresenter_Factory.create(searchUseCaseProvider, getFeedCustomTabCardListProvider, getFollowingChannelListProvider2, followUserProvider, unFollowUserProvider, likeCardProvider, unLikeCardProvider, postPollCardOptionProvider, bookmarkCardProvider, followChannelProvider, getCardProvider, unFollowChannelProvider, unBookmarkCardProvider, dismissCardProvider, deleteCardProvider, markUserContentCompletionsProvider, markUserContentInCompletionsProvider, postContentRatingProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, getPathwayDetailProvider, offlineContentUseCaseProvider, orgSmartSearchUseCaseProvider, internalSearchUseCaseProvider, bookmarkSmartBitesListProvider2);

    this.searchAllFragmentMembersInjector = SearchAllFragment_MembersInjector.create(eventBusProvider, searchPresenterProvider, markAsCompletePresenterProvider, galvaTroAnalyticsServiceProvider);

    // A second GetCard, uncached, used only by MediaBottomSheetFragment.
    this.getCardProvider2 = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // The media sheet's injector takes the card provider first and the bus second.
    this.mediaBottomSheetFragmentMembersInjector = MediaBottomSheetFragment_MembersInjector.create(getCardProvider2, eventBusProvider);

    // Uncached wallet balance, read through the user repository and consumed only by
    // HomeTabV2Presenter.
    this.walletBalanceUseCaseProvider = WalletBalanceUseCase_Factory.create(MembersInjectors.<WalletBalanceUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uncached custom-tab card list, featured card list and DismissCard, all consumed only by
    // HomeTabV2Presenter.
    this.getFeedCustomTabCardListProvider2 = GetFeedCustomTabCardList_Factory.create(MembersInjectors.<GetFeedCustomTabCardList>noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.getFeaturedCardListProvider2 = GetFeaturedCardList_Factory.create(MembersInjectors.<GetFeaturedCardList>noOp(), feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.dismissCardProvider2 = DismissCard_Factory.create(MembersInjectors.<DismissCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Announcement repository bridge, read only by GetAnnouncementUseCase.
    this.announcementRepositoryProvider = new Factory<AnnouncementRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AnnouncementRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getAnnouncementRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // This factory takes the executors before the repository, unlike most factories here. The
    // providers have distinct generic types, so a wrong order would not type-check.
    this.getAnnouncementUseCaseProvider = GetAnnouncementUseCase_Factory.create(MembersInjectors.<GetAnnouncementUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, announcementRepositoryProvider);

    this.getHomeCustomTabItemListProvider2 = GetHomeCustomTabItemList_Factory.create(MembersInjectors.<GetHomeCustomTabItemList>noOp(), homeCustomTabRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Cached, so HomeFeedTabV2Fragments injected through one component share a presenter. It
    // reuses the cached GetTodayLearningList from initialize, and its other inputs are mostly
    // uncached providers.
    this.homeTabV2PresenterProvider = DoubleCheck.provider(HomeTabV2Presenter_Factory.create(walletBalanceUseCaseProvider, getTodayLearningListProvider, getFeedListProvider2, getFeedCustomTabCardListProvider2, deleteCardProvider2, likeCardProvider2, unLikeCardProvider2, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, markUserContentInCompletionsProvider, bookmarkCardProvider2, unBookmarkCardProvider2, publishPathwayProvider, getFeaturedCardListProvider2, getUserAssignmentListProvider, offlineContentUseCaseProvider, dismissCardProvider2, getAnnouncementUseCaseProvider, getHomeCustomTabItemListProvider2));

    // Home feed tab fragments also receive the uncached assignment presenter.
    this.homeFeedTabV2FragmentMembersInjector = HomeFeedTabV2Fragment_MembersInjector.create(eventBusProvider, homeTabV2PresenterProvider, assignmentPresenterProvider, galvaTroAnalyticsServiceProvider);

    // The five group use cases that follow come from GroupListModule and are cached. All of them
    // read the group-list repository.
    this.getLeaderBoardGroupListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.acceptDeclineGroupInviteUseCaseProvider = DoubleCheck.provider(GroupListModule_AcceptDeclineGroupInviteFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getAllGroupMemberListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetAllGroupMemberListFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.joinLeaveGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_JoinLeaveGroupFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getSmartSearchGroupListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetSmartSearchGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // A second group repository bridge, separate from groupListRepositoryProvider and read only by
    // DeleteGroupUseCase.
    this.groupRepositoryProvider = new Factory<GroupRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public GroupRepository get() {
        return
            Preconditions.checkNotNull(
                applicationComponent.getGroupRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.deleteGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_DeleteGroupUseCaseFactory.create(builder.groupListModule, groupRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    // Like the announcement factory, this one takes the executors first and the repository last.
    this.getAllGroupsListUseCaseProvider = GetAllGroupsListUseCase_Factory.create(MembersInjectors.<GetAllGroupsListUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, groupListRepositoryProvider);

    // GroupListV3Presenter and GroupListTabPresenter receive the same group providers in the same
    // order. Both are uncached, so the two presenters are separate objects.
    this.groupListV3PresenterProvider = GroupListV3Presenter_Factory.create(getLeaderBoardGroupListUseCaseProvider, acceptDeclineGroupInviteUseCaseProvider, getAllGroupMemberListUseCaseProvider, joinLeaveGroupUseCaseProvider, getSmartSearchGroupListUseCaseProvider, deleteGroupUseCaseProvider, getAllGroupsListUseCaseProvider);

    this.groupListV3FragmentMembersInjector = GroupListV3Fragment_MembersInjector.create(groupListV3PresenterProvider, eventBusProvider);

    this.groupListTabPresenterProvider = GroupListTabPresenter_Factory.create(getLeaderBoardGroupListUseCaseProvider, acceptDeclineGroupInviteUseCaseProvider, getAllGroupMemberListUseCaseProvider, joinLeaveGroupUseCaseProvider, getSmartSearchGroupListUseCaseProvider, deleteGroupUseCaseProvider, getAllGroupsListUseCaseProvider);

    this.groupListV3TypeFragmentMembersInjector = GroupListV3TypeFragment_MembersInjector.create(groupListTabPresenterProvider, eventBusProvider);

    // An uncached channel list, used only by ChannelListPresenter.
    this.getChannelListProvider = GetChannelList_Factory.create(MembersInjectors.<GetChannelList>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // HomeV2Module methods without DoubleCheck, so each get calls the module again. All three read
    // the channel repository and are consumed only by ChannelListPresenter.
    this.getAllChannelUseCaseProvider = HomeV2Module_ProvideGetAllChannelsUseCase$presentation_abgAppReleaseFactory.create(builder.homeV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.getMyChannelsSubCategoryListUseCaseProvider = HomeV2Module_ProvideGetMyChannelsSubCategoryListUseCase$presentation_abgAppReleaseFactory.create(builder.homeV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    this.getStructuredItemByIdsUseCaseProvider = HomeV2Module_ProvideGetStructuredItemUseCase$presentation_abgAppReleaseFactory.create(builder.homeV2Module, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Channel search reads the smart-search repository, not the channel repository.
    this.channelSearchUseCaseProvider = ChannelSearchUseCase_Factory.create(MembersInjectors.<ChannelSearchUseCase>noOp(), smartSearchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Provided through UserModule but reads the channel repository. It is cached.
    this.getChannelFollowersUseCaseProvider = DoubleCheck.provider(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(builder.userModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));

    this.getGroupChannelListUseCaseProvider = GetGroupChannelListUseCase_Factory.create(MembersInjectors.<GetGroupChannelListUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);

    // Uncached presenter. Its suggested-channel, follow and carousel-channel providers are the
    // uncached ones the Discover presenters also use.
    this.channelListPresenterProvider = ChannelListPresenter_Factory.create(getChannelListProvider, getAllChannelUseCaseProvider, getMyChannelsSubCategoryListUseCaseProvider, getCarouselsChannelListProvider, getStructuredItemByIdsUseCaseProvider, channelSearchUseCaseProvider, followChannelProvider2, unFollowChannelProvider2, getChannelFollowersUseCaseProvider, getGroupChannelListUseCaseProvider, getSuggestedChannelListProvider);

    this.channelListFragmentMembersInjector = ChannelListFragment_MembersInjector.create(channelListPresenterProvider);

    // ChannelListFragment and ChannelListTabFragment hold the same presenter provider. Because
    // that provider is uncached, each injection can yield a different presenter object.
    this.channelListTabFragmentMembersInjector = ChannelListTabFragment_MembersInjector.create(channelListPresenterProvider, eventBusProvider);

    // ELearningPresenter depends only on the uncached custom-tab item list.
    this.eLearningPresenterProvider = ELearningPresenter_Factory.create(getHomeCustomTabItemListProvider2);

    this.eLearningFragmentMembersInjector = ELearningFragment_MembersInjector.create(eLearningPresenterProvider);

    // Uncached presenter built from the class-factory assignment list and the uncached like and
    // bookmark providers.
    this.requiredTabPresenterProvider = RequiredTabPresenter_Factory.create(getUserAssignmentListProvider, likeCardProvider2, unLikeCardProvider2, bookmarkCardProvider2, unBookmarkCardProvider2);

    // The required tab's injector takes analytics first and the presenter second.
    this.requiredTabFragmentMembersInjector = RequiredTabFragment_MembersInjector.create(galvaTroAnalyticsServiceProvider, requiredTabPresenterProvider);
  }

  /**
   * Each inject method sets the given fragment's members from its injector, which was built during
   * construction. The fragment must already exist, because the component only fills it and never
   * creates it.
   */
  @Override
  public void injectHomeCustomTabFragment(HomeCustomTabFragment homeCustomTabFragment) {
    homeCustomTabFragmentMembersInjector.injectMembers(homeCustomTabFragment);
  }

  @Override
  public void injectNavigationDrawerHomeV2Fragment(NavigationDrawerHomeV2Fragment navigationDrawerHomeV2Fragment) {
    navigationDrawerHomeV2FragmentMembersInjector.injectMembers(navigationDrawerHomeV2Fragment);
  }

  @Override
  public void injectDiscoverV2Fragment(DiscoverV2Fragment discoverV2Fragment) {
    discoverV2FragmentMembersInjector.injectMembers(discoverV2Fragment);
  }

  @Override
  public void injectDiscoverFragment(DiscoverFragment discoverFragment) {
    discoverFragmentMembersInjector.injectMembers(discoverFragment);
  }

  /**
   * Because feedPresenterProvider is uncached, each FeedListFragment injected here is given a
   * presenter from a fresh get on that provider.
   */
  @Override
  public void injectFeedListFragment(FeedListFragment feedListFragment) {
    feedListFragmentMembersInjector.injectMembers(feedListFragment);
  }

  @Override
  public void injectTeamActivityFragment(TeamActivityFragment teamActivityFragment) {
    teamActivityFragmentMembersInjector.injectMembers(teamActivityFragment);
  }

  @Override
  public void injectFeaturedCardListFragment(FeaturedCardListFragment featuredCardListFragment) {
    // All FeaturedCardListFragments injected through one component get the same cached presenter.
    featuredCardListFragmentMembersInjector.injectMembers(featuredCardListFragment);
  }

  @Override
  public void injectNotificationListFragment(NotificationListFragment notificationListFragment) {
    notificationListFragmentMembersInjector.injectMembers(notificationListFragment);
  }

  @Override
  public void injectUserAssignmentListFragment(UserAssignmentListFragment userAssignmentListFragment) {
    userAssignmentListFragmentMembersInjector.injectMembers(userAssignmentListFragment);
  }

  @Override
  public void injectSearchAllFragment(SearchAllFragment searchAllFragment) {
    searchAllFragmentMembersInjector.injectMembers(searchAllFragment);
  }

  @Override
  public void injectContentAnalyticsAllTabFragment(ContentAnalyticsAllTabFragment contentAnalyticsAllTabFragment) {
    contentAnalyticsAllTabFragmentMembersInjector.injectMembers(contentAnalyticsAllTabFragment);
  }

  @Override
  public void injectPitchHomeCardListFragment(PitchHomeCardListFragment pitchHomeCardListFragment) {
    pitchHomeCardListFragmentMembersInjector.injectMembers(pitchHomeCardListFragment);
  }

  @Override
  public void injectTodayLearningFragment(TodayLearningFragment todayLearningFragment) {
    todayLearningFragmentMembersInjector.injectMembers(todayLearningFragment);
  }

  @Override
  public void injectInsightsFragment(InsightsFragment insightsFragment) {
    insightsFragmentMembersInjector.injectMembers(insightsFragment);
  }

  /**
   * The media sheet gets its GetCard from the uncached getCardProvider2, not the cached one the
   * other fragments use.
   */
  @Override
  public void injectMediaBottomSheetFragment(MediaBottomSheetFragment mediaBottomSheetFragment) {
    mediaBottomSheetFragmentMembersInjector.injectMembers(mediaBottomSheetFragment);
  }

  @Override
  public void injectHomeFeedTabV2Fragment(HomeFeedTabV2Fragment homeFeedTabV2Fragment) {
    homeFeedTabV2FragmentMembersInjector.injectMembers(homeFeedTabV2Fragment);
  }

  @Override
  public void injectChannelListFragment(ChannelListFragment channelListFragment) {
    channelListFragmentMembersInjector.injectMembers(channelListFragment);
  }

  @Override
  public void injectCourseFragment(CourseFragment courseFragment) {
    courseFragmentMembersInjector.injectMembers(courseFragment);
  }

  /**
   * Uses a noOp injector instead of a stored one, so this call leaves every field of the fragment
   * unchanged.
   */
  @Override
  public void injectLearningQueueFragment(LearningQueueFragment learningQueueFragment) {
    MembersInjectors.<LearningQueueFragment>noOp().injectMembers(learningQueueFragment);
  }

  @Override
  public void injectOrganizationSwitcherV2Fragment(OrganizationSwitcherV2Fragment organizationSwitcherV2Fragment) {
    organizationSwitcherV2FragmentMembersInjector.injectMembers(organizationSwitcherV2Fragment);
  }

  @Override
  public void injectELearningFragment(ELearningFragment eLearningFragment) {
    eLearningFragmentMembersInjector.injectMembers(eLearningFragment);
  }

  @Override
  public void injectChannelListTabFragment(ChannelListTabFragment channelListTabFragment) {
    channelListTabFragmentMembersInjector.injectMembers(channelListTabFragment);
  }

  @Override
  public void injectGroupListV3Fragment(GroupListV3Fragment groupListV3Fragment) {
    groupListV3FragmentMembersInjector.injectMembers(groupListV3Fragment);
  }

  @Override
  public void injectRequiredTabFragment(RequiredTabFragment requiredTabFragment) {
    requiredTabFragmentMembersInjector.injectMembers(requiredTabFragment);
  }

  @Override
  public void injectGroupListV3TypeFragment(GroupListV3TypeFragment groupListV3TypeFragment) {
    groupListV3TypeFragmentMembersInjector.injectMembers(groupListV3TypeFragment);
  }

  /**
   * The DoubleCheck wrapper means every call returns the same Activity from ActivityModule.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Holds the inputs for one component. Most setters replace a field after a null check, the
   * deprecated setters only run the null check, and build fills in defaults.
   */
  public static final class Builder {
    private ChannelModule channelModule;

    private UserModule userModule;

    private FeedModule feedModule;

    private CardModule cardModule;

    private SearchModule searchModule;

    private TeamActivityModule teamActivityModule;

    private FeaturedCardModule featuredCardModule;

    private TodayLearningModule todayLearningModule;

    private NotificationModule notificationModule;

    /**
     * Has no default. build throws unless it is set.
     */
    private ActivityModule activityModule;

    private HomeV2Module homeV2Module;

    private HomeCustomTabModule homeCustomTabModule;

    private GroupListModule groupListModule;

    private ForumPostModule forumPostModule;

    private CourseModule courseModule;

    private ContentAnalyticsModule contentAnalyticsModule;

    private LearningQueueModule learningQueueModule;

    private UserAssignmentModule userAssignmentModule;

    /**
     * Has no default either. Every repository and executor bridge reads this field.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so instances come only from DaggerHomeComponent.builder.
     */
    private Builder() {
    }

    /**
     * Example: builder().activityModule(a).applicationComponent(c).build() passes both checks,
     * creates all seventeen other modules with their no-argument constructors, and returns a new
     * component.
     */
    public HomeComponent build() {
      // The check runs before any default is created. With neither required part set, the
      // IllegalStateException names ActivityModule and the builder is left unchanged.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Each missing feature module is replaced with a new default instance. The defaults are
      // stored on the builder, so a second build reuses them.
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (teamActivityModule == null) {
        this.teamActivityModule = new TeamActivityModule();
      }
      if (featuredCardModule == null) {
        this.featuredCardModule = new FeaturedCardModule();
      }
      if (todayLearningModule == null) {
        this.todayLearningModule = new TodayLearningModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (contentAnalyticsModule == null) {
        this.contentAnalyticsModule = new ContentAnalyticsModule();
      }
      if (learningQueueModule == null) {
        this.learningQueueModule = new LearningQueueModule();
      }
      if (userAssignmentModule == null) {
        this.userAssignmentModule = new UserAssignmentModule();
      }
      if (homeCustomTabModule == null) {
        this.homeCustomTabModule = new HomeCustomTabModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (homeV2Module == null) {
        this.homeV2Module = new HomeV2Module();
      }
      // This check comes after the defaults. Example: with only activityModule set, seventeen
      // defaults are stored and then IllegalStateException reports that ApplicationComponent must
      // be set.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder's fields while wiring, so later setter calls on this
      // builder do not affect the returned component.
      return new DaggerHomeComponent(this);
    }

    /**
     * A null argument throws NullPointerException from checkNotNull right away instead of failing
     * later in build. The setter returns this so calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder feedModule(FeedModule feedModule) {
      this.feedModule = Preconditions.checkNotNull(feedModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Deprecated setter. The argument is null-checked and then discarded, because no field holds
     * it and nothing in the graph reads a FileResourceModule. The other deprecated setters below
     * behave the same way.
     */
    @Deprecated
    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder teamActivityModule(TeamActivityModule teamActivityModule) {
      this.teamActivityModule = Preconditions.checkNotNull(teamActivityModule);
      return this;
    }

    /**
     * Accepts and drops a DetailedCourseModule after the null check, so passing one changes
     * nothing in the built component.
     */
    @Deprecated
    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      Preconditions.checkNotNull(detailedCourseModule);
      return this;
    }

    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      this.featuredCardModule = Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    public Builder todayLearningModule(TodayLearningModule todayLearningModule) {
      this.todayLearningModule = Preconditions.checkNotNull(todayLearningModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * DiscoverModule is not used either. The Discover presenters here come from their class
     * factories, not from module methods.
     */
    @Deprecated
    public Builder discoverModule(DiscoverModule discoverModule) {
      Preconditions.checkNotNull(discoverModule);
      return this;
    }

    /**
     * LoginModule is accepted only to keep the chain callable. A null argument still throws
     * NullPointerException.
     */
    @Deprecated
    public Builder loginModule(LoginModule loginModule) {
      Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder homeV2Module(HomeV2Module homeV2Module) {
      this.homeV2Module = Preconditions.checkNotNull(homeV2Module);
      return this;
    }

    @Deprecated
    public Builder commentModule(CommentModule commentModule) {
      Preconditions.checkNotNull(commentModule);
      return this;
    }

    /**
     * PathwayModule is discarded. The pathway use cases here come from their own class factories.
     */
    @Deprecated
    public Builder pathwayModule(PathwayModule pathwayModule) {
      Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    /**
     * The REST API service module plays no part in this graph. Only the null check runs.
     */
    @Deprecated
    public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
      Preconditions.checkNotNull(restApiServiceModule);
      return this;
    }

    /**
     * SessionModule is discarded after the null check, like the other deprecated setters.
     */
    @Deprecated
    public Builder sessionModule(SessionModule sessionModule) {
      Preconditions.checkNotNull(sessionModule);
      return this;
    }

    public Builder homeCustomTabModule(HomeCustomTabModule homeCustomTabModule) {
      this.homeCustomTabModule = Preconditions.checkNotNull(homeCustomTabModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    public Builder forumPostModule(ForumPostModule forumPostModule) {
      this.forumPostModule = Preconditions.checkNotNull(forumPostModule);
      return this;
    }

    public Builder courseModule(CourseModule courseModule) {
      this.courseModule = Preconditions.checkNotNull(courseModule);
      return this;
    }

    public Builder contentAnalyticsModule(ContentAnalyticsModule contentAnalyticsModule) {
      this.contentAnalyticsModule = Preconditions.checkNotNull(contentAnalyticsModule);
      return this;
    }

    /**
     * PublishVideoStreamingModule is likewise checked for null and dropped.
     */
    @Deprecated
    public Builder publishVideoStreamingModule(PublishVideoStreamingModule publishVideoStreamingModule) {
      Preconditions.checkNotNull(publishVideoStreamingModule);
      return this;
    }

    public Builder learningQueueModule(LearningQueueModule learningQueueModule) {
      this.learningQueueModule = Preconditions.checkNotNull(learningQueueModule);
      return this;
    }

    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      this.userAssignmentModule = Preconditions.checkNotNull(userAssignmentModule);
      return this;
    }

    /**
     * Required. Every anonymous repository and executor Factory copies this value when initialize
     * or initializeFragments creates it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
