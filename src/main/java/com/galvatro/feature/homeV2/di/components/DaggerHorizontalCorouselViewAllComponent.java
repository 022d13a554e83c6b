/*
 * Builds a dependency component whose only exposed object is the current Activity, supplied
 * through an ActivityModule. Callers get a Builder from builder() and must pass both an
 * ActivityModule and an ApplicationComponent. They may also pass other feature modules, which are
 * checked for null and not kept. build() validates the two required inputs and hands the Builder
 * to the private constructor, which wires a caching provider around the module's activity factory.
 * After that, getActivity() returns the same instance on every call for the life of the component.
 */
package com.galvatro.feature.homeV2.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.discover.di.modules.DiscoverModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.feed.di.modules.FeedModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.learningqueue.di.modules.LearningQueueModule;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.session.di.modules.SessionModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.todayLearning.di.modules.TodayLearningModule;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class DaggerHorizontalCorouselViewAllComponent implements HorizontalCorouselViewAllComponent {
    /**
     * Wrapped in DoubleCheck, so the factory runs at most once, and later get() calls from any
     * thread return the cached Activity.
     */
    private Provider<Activity> activityProvider;

    private DaggerHorizontalCorouselViewAllComponent(Builder builder) {
        // Construction is reachable only through Builder.build(), so the builder here has already
        // passed its required-input checks.
        this.initialize(builder);
    }

    public static Builder builder() {
        // Returns a fresh, empty builder on each call; nothing is shared between builders.
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // activityModule is non-null here because build() rejects a builder without it; the
        // factory is created now but is not invoked until the first getActivity().
        this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    }

    @Override
    public Activity getActivity() {
        return this.activityProvider.get();
    }

    /**
     * Collects inputs through chained calls; each setter returns the same builder, and for the two
     * inputs it keeps, a later call replaces an earlier one.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private ApplicationComponent applicationComponent;

        /**
         * Private so that instances come only from the static builder() method.
         */
        private Builder() {
        }

        @Deprecated
        public Builder userModule(final UserModule userModule) {
            checkNotNull(userModule);
            return this;
        }

        @Deprecated
        public Builder channelModule(final ChannelModule channelModule) {
            checkNotNull(channelModule);
            return this;
        }

        public Builder activityModule(final ActivityModule activityModule) {
            // Stored because build() requires it and initialize reads it.
            this.activityModule = checkNotNull(activityModule);
            return this;
        }

        @Deprecated
        public Builder commentModule(final CommentModule commentModule) {
            checkNotNull(commentModule);
            return this;
        }

        @Deprecated
        public Builder discoverModule(final DiscoverModule discoverModule) {
            checkNotNull(discoverModule);
            return this;
        }

        public Builder applicationComponent(final ApplicationComponent applicationComponent) {
            // Required by build(); a null argument fails here with NullPointerException rather
            // than at build time.
            this.applicationComponent = checkNotNull(applicationComponent);
            return this;
        }

        @Deprecated
        public Builder fileResourceModule(final FileResourceModule fileResourceModule) {
            checkNotNull(fileResourceModule);
            return this;
        }

        @Deprecated
        public Builder feedModule(final FeedModule feedModule) {
            checkNotNull(feedModule);
            return this;
        }

        @Deprecated
        public Builder pathwayModule(final PathwayModule pathwayModule) {
            checkNotNull(pathwayModule);
            return this;
        }

        @Deprecated
        public Builder detailedCourseModule(final DetailedCourseModule detailedCourseModule) {
            checkNotNull(detailedCourseModule);
            return this;
        }

        @Deprecated
        public Builder loginModule(final LoginModule loginModule) {
            checkNotNull(loginModule);
            return this;
        }

        @Deprecated
        public Builder forumPostModule(final ForumPostModule forumPostModule) {
            checkNotNull(forumPostModule);
            return this;
        }

        @Deprecated
        public Builder restApiServiceModule(final RestApiServiceModule restApiServiceModule) {
            checkNotNull(restApiServiceModule);
            return this;
        }

        @Deprecated
        public Builder homeCustomTabModule(final HomeCustomTabModule homeCustomTabModule) {
            checkNotNull(homeCustomTabModule);
            return this;
        }

        @Deprecated
        public Builder todayLearningModule(final TodayLearningModule todayLearningModule) {
            checkNotNull(todayLearningModule);
            return this;
        }

        @Deprecated
        public Builder userAssignmentModule(final UserAssignmentModule userAssignmentModule) {
            checkNotNull(userAssignmentModule);
            return this;
        }

        @Deprecated
        public Builder sessionModule(final SessionModule sessionModule) {
            checkNotNull(sessionModule);
            return this;
        }

        @Deprecated
        public Builder contentAnalyticsModule(final ContentAnalyticsModule contentAnalyticsModule) {
            checkNotNull(contentAnalyticsModule);
            return this;
        }

        @Deprecated
        public Builder searchModule(final SearchModule searchModule) {
            checkNotNull(searchModule);
            return this;
        }

        @Deprecated
        public Builder featuredCardModule(final FeaturedCardModule featuredCardModule) {
            checkNotNull(featuredCardModule);
            return this;
        }

        @Deprecated
        public Builder cardModule(final CardModule cardModule) {
            checkNotNull(cardModule);
            return this;
        }

        @Deprecated
        public Builder groupListModule(final GroupListModule groupListModule) {
            checkNotNull(groupListModule);
            return this;
        }

        @Deprecated
        public Builder teamActivityModule(final TeamActivityModule teamActivityModule) {
            checkNotNull(teamActivityModule);
            return this;
        }

        @Deprecated
        public Builder learningQueueModule(final LearningQueueModule learningQueueModule) {
            checkNotNull(learningQueueModule);
            return this;
        }

        @Deprecated
        public Builder notificationModule(final NotificationModule notificationModule) {
            checkNotNull(notificationModule);
            return this;
        }

        public HorizontalCorouselViewAllComponent build() {
            // The checks run in this order, so when both inputs are missing the message names
            // ActivityModule, e.g. "com.galvatro.di.modules.ActivityModule must be set".
            if (this.activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // Throws IllegalStateException with ApplicationComponent's canonical name when only
            // this input was left out.
            if (this.applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            // Each call creates a separate component with its own provider and cache, so two
            // builds from one builder do not share a cached holder.
            return new DaggerHorizontalCorouselViewAllComponent(this);
        }
    }
}
