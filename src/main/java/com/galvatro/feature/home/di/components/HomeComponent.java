/*
 * Dagger component that fills the injected fields of the home screen's fragments. It takes
 * bindings from the methods ApplicationComponent exposes and from the listed feature modules. It
 * keeps @PerActivity-scoped objects for as long as one component instance lives, and it offers one
 * members-injection method per fragment type. A fragment must be passed to its matching method
 * before it reads any injected field. Fragments injected through the same component instance share
 * its @PerActivity objects.
 */
package com.galvatro.feature.home.di.components;

import android.app.Activity;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.assignment.view.RequiredTabFragment;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channelList.view.fragment.ChannelListFragment;
import com.galvatro.feature.channelList.view.fragment.ChannelListTabFragment;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.discover.view.fragment.DiscoverFragment;
import com.galvatro.feature.discover.view.fragment.DiscoverV2Fragment;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment;
import com.galvatro.feature.feed.di.modules.FeedModule;
import com.galvatro.feature.feed.view.fragment.FeedListFragment;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.view.fragment.GroupListV3Fragment;
import com.galvatro.feature.groupList.view.fragment.GroupListV3TypeFragment;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment;
import com.galvatro.feature.homeV2.di.modules.HomeV2Module;
import com.galvatro.feature.homeV2.view.fragment.HomeFeedTabV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment;
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment;
import com.galvatro.feature.learning.view.ELearningFragment;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.LearningQueueFragment;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.perfectPitch.view.fragment.PitchHomeCardListFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.view.fragment.SearchAllFragment;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule;
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;

import dagger.Component;

/**
 * Dagger checks this graph when the code is built. Each dependency of each injected fragment must
 * be bound exactly once across these modules and the provision methods that ApplicationComponent
 * declares. Adding a module that binds an already-bound type, or dropping one that a fragment
 * still needs, makes the build fail. Only what ApplicationComponent declares as provision methods
 * is visible here, not everything inside its own modules.
 */
@PerActivity
@Component(dependencies = {ApplicationComponent.class}
        , modules = {ActivityModule.class, FeedModule.class,
        FeaturedCardModule.class, TodayLearningModule.class, UserModule.class, CourseModule.class,
        CardModule.class, NotificationModule.class, ChannelModule.class, RestApiServiceModule.class,
        SessionModule.class, DiscoverModule.class, PathwayModule.class,
        SearchModule.class, ContentAnalyticsModule.class, LearningQueueModule.class,
        UserAssignmentModule.class, GroupListModule.class, TeamActivityModule.class,
        ForumPostModule.class, HomeCustomTabModule.class, DetailedCourseModule.class, LoginModule.class,
        CommentModule.class, FileResourceModule.class, HomeV2Module.class, PublishVideoStreamingModule.class})
public interface HomeComponent extends ActivityComponent {

    // Dagger's generated code for these members-injection methods sets the argument's @Inject
    // fields and calls its @Inject methods. Matching uses the declared parameter type, so a
    // subclass passed here gets only the members declared by this type and its supertypes.
    void injectGroupListV3TypeFragment(GroupListV3TypeFragment groupListFragment);

    // DiscoverV2Fragment and DiscoverFragment each need their own method. Dagger matches the exact
    // declared type, so one method does not cover the other even if the two classes are related by
    // inheritance.
    void injectDiscoverV2Fragment(DiscoverV2Fragment discoverV2Fragment);

    void injectDiscoverFragment(DiscoverFragment discoverFragment);

    void injectHomeCustomTabFragment(HomeCustomTabFragment homeCustomTabFragment);

    void injectPitchHomeCardListFragment(PitchHomeCardListFragment pitchHomeCardListFragment);

    void injectGroupListV3Fragment(GroupListV3Fragment groupListV3Fragment);

    void injectRequiredTabFragment(RequiredTabFragment fragment);

    // Re-declared from ActivityComponent. Dagger must find an Activity binding among this
    // component's modules or its dependency, or the build fails.
    @Override
    Activity getActivity();

    // Injecting the same fragment again overwrites its fields. @PerActivity bindings come back as
    // the same instances within this component, and unscoped bindings come back as new ones.
    void injectNavigationDrawerHomeV2Fragment(NavigationDrawerHomeV2Fragment navigationDrawerHomeV2Fragment);

    void injectTodayLearningFragment(TodayLearningFragment todayLearningFragment);

    void injectCourseFragment(CourseFragment courseFragment);

    void injectLearningQueueFragment(LearningQueueFragment learningQueueFragment);

    void injectELearningFragment(ELearningFragment eLearningFragment);

    void injectContentAnalyticsAllTabFragment(ContentAnalyticsAllTabFragment contentAnalyticsAllTabFragment);

    void injectOrganizationSwitcherV2Fragment(OrganizationSwitcherV2Fragment organizationSwitcherV2Fragment);

    void injectChannelListTabFragment(ChannelListTabFragment channelListTabFragment);

    void injectMediaBottomSheetFragment(MediaBottomSheetFragment mediaBottomSheetFragment);

    void injectTeamActivityFragment(TeamActivityFragment teamActivityFragment);

    void injectFeedListFragment(FeedListFragment feedListFragment);

    void injectNotificationListFragment(NotificationListFragment notificationListFragment);

    void injectUserAssignmentListFragment(UserAssignmentListFragment userAssignmentListFragment);

    void injectSearchAllFragment(SearchAllFragment searchAllFragment);

    void injectInsightsFragment(InsightsFragment insightsFragment);

    void injectHomeFeedTabV2Fragment(HomeFeedTabV2Fragment homeFeedTabV2Fragment);

    void injectChannelListFragment(ChannelListFragment channelListFragment);

    // Every fragment type injected through this component needs a method here. A fragment that has
    // @Inject fields but no matching method gets nothing filled by this component.
    void injectFeaturedCardListFragment(FeaturedCardListFragment featuredCardListFragment);

}
