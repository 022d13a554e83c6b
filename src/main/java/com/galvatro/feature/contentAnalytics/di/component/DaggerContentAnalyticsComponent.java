/*
 * Implements ContentAnalyticsComponent by wiring Dagger providers once, in the constructor, from
 * the three inputs collected by Builder. Application-wide objects (the repositories, thread
 * executor and post-execution thread) are pulled lazily from the ApplicationComponent. They feed
 * use-case providers, which feed presenter providers, which feed the members injectors that each
 * inject method calls. The V1 fragments share a presenter factory built on the module's cached use
 * cases, while the V2 fragments use a presenter factory built on uncached use-case factories plus
 * follow and unfollow interactors. The Builder must have an ActivityModule and an
 * ApplicationComponent set before build().
 */
package com.galvatro.feature.contentAnalytics.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase_Factory;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenterV2_Factory;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter_Factory;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragmentV2;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragmentV2_MembersInjector;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment_MembersInjector;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragmentV2;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragmentV2_MembersInjector;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContentAnalyticsComponent implements ContentAnalyticsComponent {
    /**
     * Adapter over an ApplicationComponent getter; together with the two executor providers below,
     * these are the leaves that every use-case provider draws from.
     */
    private Provider<ContentAnalyticRepository> getContentAnalyticRepositoryProvider;

    private Provider<ThreadExecutor> getThreadExecutorProvider;

    private Provider<PostExecutionThread> getPostExecutionThreadProvider;

    /**
     * Wrapped in DoubleCheck in initialize, so one component instance hands out a single list use
     * case; the count provider below behaves the same way.
     */
    private Provider<GetContentAnalyticListUseCase> provideGetContentAnalyticListUseCaseProvider;

    private Provider<GetContentAnalyticCountUseCase> provideGetContentAnalyticCountUseCaseProvider;

    /**
     * Shared by both V1 members injectors, so the V1 fragment and the V1 all-tab fragment draw
     * presenters from the same factory.
     */
    private Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider;

    private MembersInjector<ContentAnalyticsFragment> contentAnalyticsFragmentMembersInjector;

    private MembersInjector<ContentAnalyticsAllTabFragment> contentAnalyticsAllTabFragmentMembersInjector;

    /**
     * Unlike provideGetContentAnalyticListUseCaseProvider, this provider and
     * getCountUseCaseProvider are not wrapped in DoubleCheck, so the component keeps no instance
     * of them; they feed only the V2 presenter.
     */
    private Provider<GetContentAnalyticListUseCase> interactorProvider;

    private Provider<GetContentAnalyticCountUseCase> getCountUseCaseProvider;

    private Provider<UserRepository> getUserRepositoryProvider;

    /**
     * Follow and unfollow interactors, used only by the V2 presenter.
     */
    private Provider<FollowUser> interactorProvider2;

    private Provider<UnFollowUser> interactorProvider3;

    private Provider<ContentAnalyticPresenterV2> contentAnalyticPresenterV2Provider;

    private MembersInjector<ContentAnalyticsFragmentV2> contentAnalyticsFragmentV2MembersInjector1;

    private MembersInjector<ContentAnalyticsAllTabFragmentV2> contentAnalyticsAllTabFragmentV2MembersInjector;

    /**
     * Cached with DoubleCheck, so getActivity returns the same object for the life of this
     * component.
     */
    private Provider<Activity> getActivityProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked the required
     * inputs.
     */
    private DaggerContentAnalyticsComponent(DaggerContentAnalyticsComponent.Builder builder) {
        initialize(builder);
    }

    public static DaggerContentAnalyticsComponent.Builder builder() {
        return new DaggerContentAnalyticsComponent.Builder();
    }

    /**
     * Order matters here: each provider passed to a create call must already be assigned, or the
     * factory would capture null. Leaves come first, then use cases, then presenters, then members
     * injectors.
     */
    private void initialize(final DaggerContentAnalyticsComponent.Builder builder) {
        // Copies builder.applicationComponent into a final field when the object is created, so
        // later changes to the builder do not reach this provider. get() asks the
        // ApplicationComponent on every call and throws NullPointerException if it returns null.
        this.getContentAnalyticRepositoryProvider = new Factory<ContentAnalyticRepository>() {
            private final ApplicationComponent applicationComponent;

            {
                this.applicationComponent = builder.applicationComponent;
            }

            @Override
            public ContentAnalyticRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getContentAnalyticRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getThreadExecutorProvider = new Factory<ThreadExecutor>() {
            private final ApplicationComponent applicationComponent;

            {
                this.applicationComponent = builder.applicationComponent;
            }

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getThreadExecutor(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        this.getPostExecutionThreadProvider = new Factory<PostExecutionThread>() {
            private final ApplicationComponent applicationComponent;

            {
                this.applicationComponent = builder.applicationComponent;
            }

            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getPostExecutionThread(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };

        // DoubleCheck memoizes the first result: the first get() builds the use case through
        // ContentAnalyticsModule, and every later get() on this component returns that same
        // object.
        this.provideGetContentAnalyticListUseCaseProvider =
                DoubleCheck.provider(
                        ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory.create(
                                builder.contentAnalyticsModule,
                                getContentAnalyticRepositoryProvider,
                                getThreadExecutorProvider,
                                getPostExecutionThreadProvider));

        this.provideGetContentAnalyticCountUseCaseProvider =
                DoubleCheck.provider(
                        ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory.create(
                                builder.contentAnalyticsModule,
                                getContentAnalyticRepositoryProvider,
                                getThreadExecutorProvider,
                                getPostExecutionThreadProvider));



        // Not wrapped in DoubleCheck, so the component does not cache presenters and each fragment
        // injection asks the factory again; the use cases passed in are still the cached ones
        // above.
        this.contentAnalyticPresenterProvider =
                ContentAnalyticPresenter_Factory.create(
                        provideGetContentAnalyticListUseCaseProvider,
                        provideGetContentAnalyticCountUseCaseProvider);

        this.contentAnalyticsFragmentMembersInjector =
                ContentAnalyticsFragment_MembersInjector.create(contentAnalyticPresenterProvider);

        this.contentAnalyticsAllTabFragmentMembersInjector =
                ContentAnalyticsAllTabFragment_MembersInjector.create(contentAnalyticPresenterProvider);
        // Built with a no-op members injector, so no fields of the use case are injected after
        // construction; it draws on the same repository and executor providers as the
        // module-provided version.
        this.interactorProvider =
                GetContentAnalyticListUseCase_Factory.create(
                        MembersInjectors.<GetContentAnalyticListUseCase>noOp(),
                        getContentAnalyticRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);
        getCountUseCaseProvider =
                GetContentAnalyticCountUseCase_Factory.create(
                        MembersInjectors.<GetContentAnalyticCountUseCase>noOp(),
                        getContentAnalyticRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);
        // Only the follow and unfollow interactors need this provider, so it only has to be
        // assigned before their create calls.
        this.getUserRepositoryProvider = new Factory<UserRepository>() {
            private final ApplicationComponent applicationComponent;

            {
                this.applicationComponent = builder.applicationComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(
                        applicationComponent.getUserRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }
        };
        this.interactorProvider2 =
                FollowUser_Factory.create(
                        MembersInjectors.<FollowUser>noOp(),
                        getUserRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);

        interactorProvider3 =
                UnFollowUser_Factory.create(
                        MembersInjectors.<UnFollowUser>noOp(),
                        getUserRepositoryProvider,
                        getThreadExecutorProvider,
                        getPostExecutionThreadProvider);

        // None of these four inputs comes from the DoubleCheck-cached providers that the V1
        // presenter uses.
        this.contentAnalyticPresenterV2Provider =
                ContentAnalyticPresenterV2_Factory.create(
                        interactorProvider,
                        getCountUseCaseProvider,
                        interactorProvider2,
                        interactorProvider3);

        // Both V2 fragment types share contentAnalyticPresenterV2Provider, mirroring the V1 pair.
        this.contentAnalyticsFragmentV2MembersInjector1 = ContentAnalyticsFragmentV2_MembersInjector.create(contentAnalyticPresenterV2Provider);
        this.contentAnalyticsAllTabFragmentV2MembersInjector = ContentAnalyticsAllTabFragmentV2_MembersInjector.create(contentAnalyticPresenterV2Provider);

        // Last step, since nothing above depends on the activity.
        this.getActivityProvider =
                DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    }

    /**
     * Fills the fragment's injected fields with a presenter obtained from
     * contentAnalyticPresenterProvider through the members injector built in initialize.
     */
    @Override
    public void injectFragment(ContentAnalyticsFragment contentAnalyticsFragment) {
        contentAnalyticsFragmentMembersInjector.injectMembers(contentAnalyticsFragment);
    }

    @Override
    public void injectFragmentV2(ContentAnalyticsFragmentV2 contentAnalyticsFragmentV2) {
        contentAnalyticsFragmentV2MembersInjector1.injectMembers(contentAnalyticsFragmentV2);
    }

    /**
     * Returns the cached activity, so repeated calls give the same instance.
     */
    @Override
    public Activity getActivity() {
        return getActivityProvider.get();
    }

    @Override
    public void injectAllTabFragment(ContentAnalyticsAllTabFragment fragment) {
        contentAnalyticsAllTabFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectAllTabFragmentV2(ContentAnalyticsAllTabFragmentV2 contentAnalyticsAllTabFragmentV2) {
        contentAnalyticsAllTabFragmentV2MembersInjector.injectMembers(contentAnalyticsAllTabFragmentV2);
    }


    /**
     * Collects the component's inputs. Setters may be called in any order and return this for
     * chaining; the check for required inputs happens only in build().
     */
    public static final class Builder {
        private ContentAnalyticsModule contentAnalyticsModule;

        private ActivityModule activityModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Rejects null at once through checkNotNull rather than waiting for build(); the other two
         * setters do the same.
         */
        public DaggerContentAnalyticsComponent.Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public DaggerContentAnalyticsComponent.Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public DaggerContentAnalyticsComponent.Builder contentAnalyticsModule(ContentAnalyticsModule contentAnalyticsModule) {
            this.contentAnalyticsModule = Preconditions.checkNotNull(contentAnalyticsModule);
            return this;
        }

        /**
         * Building twice from one builder yields two components with separate DoubleCheck caches,
         * because each constructor call runs initialize anew.
         */
        public ContentAnalyticsComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            // ContentAnalyticsModule has a public no-argument constructor, so it is optional and a
            // fresh instance is created when none was supplied. The other two inputs cannot be
            // made here and throw IllegalStateException when missing.
            if (contentAnalyticsModule == null) {
                this.contentAnalyticsModule = new ContentAnalyticsModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerContentAnalyticsComponent(this);
        }
    }
}
