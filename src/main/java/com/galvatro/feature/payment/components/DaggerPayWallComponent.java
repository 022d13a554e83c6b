/*
 * Builds the dependency graph for the pay-wall screen. Builder collects an ActivityModule and an
 * ApplicationComponent, build() refuses to continue if either is missing, and the private
 * constructor runs initialize once to wire every provider. The activity and presenter providers
 * are wrapped in DoubleCheck, so one component instance always hands out the same activity and the
 * same presenter. The user repository, thread executor and post-execution thread are instead read
 * from the application component on every get(). inject gives the fragment to a members injector
 * that reads the shared presenter provider.
 */
package com.galvatro.feature.payment.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.payment.presenter.PayWallPresenter;
import com.galvatro.feature.payment.presenter.PayWallPresenter_Factory;
import com.galvatro.feature.payment.view.fragment.PayWallFragment;
import com.galvatro.feature.payment.view.fragment.PayWallFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPayWallComponent implements PayWallComponent {
    private Provider<Activity> activityProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<GetCurrentUser> getCurrentUserProvider;

    private Provider<PayWallPresenter> payWallPresenterProvider;

    private MembersInjector<PayWallFragment> payWallFragmentMembersInjector;

    private DaggerPayWallComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The module's activity factory is memoized, so getActivity returns one instance for the
        // life of this component.
        this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
        // Captures the application component when initialize runs and calls it again on each
        // get(); a null result throws NullPointerException with the message below instead of
        // reaching a use case.
        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.threadExecutorProvider = new Factory<ThreadExecutor>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public ThreadExecutor get() {
                return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
            private final ApplicationComponent applicationComponent = builder.applicationComponent;

            @Override
            public PostExecutionThread get() {
                return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Order matters here: create receives the current field values, so the three providers
        // above must already be assigned, or nulls would be captured.
        this.getCurrentUserProvider = GetCurrentUser_Factory.create(MembersInjectors.<GetCurrentUser>noOp(), userRepositoryProvider,
                threadExecutorProvider, postExecutionThreadProvider);
        // Memoized so the fragment, including after repeated injection, shares one presenter per
        // component.
        this.payWallPresenterProvider = DoubleCheck.provider(PayWallPresenter_Factory.create(getCurrentUserProvider));
        // The injector keeps the presenter provider, not a presenter, so the presenter is created
        // lazily on the first injection.
        this.payWallFragmentMembersInjector = PayWallFragment_MembersInjector.create(payWallPresenterProvider);
    }

    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public void inject(PayWallFragment mainFragment) {
        payWallFragmentMembersInjector.injectMembers(mainFragment);
    }

    /**
     * Holds the two inputs until build(); each setter returns the builder for chaining.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule activityModule) {
            // Null is rejected here with a NullPointerException, while a value that was never set
            // is caught later in build().
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * The module is checked first, so with both inputs missing the error names ActivityModule.
         */
        public PayWallComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPayWallComponent(this);
        }
    }
}
