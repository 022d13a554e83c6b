/*
 * Declares a Dagger component scoped to one activity. It takes app-wide bindings from
 * ApplicationComponent and combines many feature modules, from feed and cards to groups, login and
 * file resources, into one graph. Dagger generates the implementation at compile time, and every
 * binding the graph needs must come from these modules or the dependency, or the build fails.
 * Listing a module twice, as ChannelModule and GroupListModule are here, still installs it only
 * once. Through ActivityComponent, the component exposes the Activity to code that injects from
 * it.
 */
package com.galvatro.feature.homeV2.di.components

import android.app.Activity
import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule
import com.galvatro.feature.discover.di.modules.DiscoverModule
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule
import com.galvatro.feature.feed.di.modules.FeedModule
import com.galvatro.feature.fileresource.di.modules.FileResourceModule
import com.galvatro.feature.forumPost.di.modules.ForumPostModule
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule
import com.galvatro.feature.login.di.modules.LoginModule
import com.galvatro.feature.notification.di.modules.NotificationModule
import com.galvatro.feature.pathway.di.modules.PathwayModule
import com.galvatro.feature.restapiservice.RestApiServiceModule
import com.galvatro.feature.search.di.modules.SearchModule
import com.galvatro.feature.session.di.modules.SessionModule
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule
import com.galvatro.feature.user.di.modules.UserModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [
    ActivityModule::class,
    FeedModule::class,
    FeaturedCardModule::class,
    TodayLearningModule::class,
    UserModule::class,
    ChannelModule::class,
    CardModule::class,
    NotificationModule::class,
    ChannelModule::class,
    RestApiServiceModule::class,
    SessionModule::class,
    DiscoverModule::class,
    PathwayModule::class, SearchModule::class,
    ContentAnalyticsModule::class,
    LearningQueueModule::class,
    UserAssignmentModule::class,
    GroupListModule::class,
    TeamActivityModule::class,ForumPostModule::class,
    HomeCustomTabModule::class,
    DetailedCourseModule::class, LoginModule::class, GroupListModule::class, CommentModule::class,
    FileResourceModule::class
])
interface HorizontalCorouselViewAllComponent : ActivityComponent{
    /**
     * Re-declares the ActivityComponent provision with the same signature; some listed module or
     * the dependency must bind Activity for this to compile.
     */
    override fun getActivity(): Activity
}
