/*
 * Builds the e-learning fragment's dependency graph with Dagger. The builder takes an activity
 * module and the application component, and initialize chains providers so that each fragment
 * injection builds a new presenter around a new custom-tab list use case. The repository, thread
 * executor and post-execution thread are fetched from the application component on every get, and
 * a null from it is rejected. The activity is cached after its first lookup. build requires both
 * inputs to be set and throws before any provider exists otherwise.
 */
package com.galvatro.feature.learning.di;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList_Factory;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;
import com.galvatro.feature.homeCustomTab.di.modules.HomeCustomTabModule;
import com.galvatro.feature.learning.presenter.ELearningPresenter;
import com.galvatro.feature.learning.presenter.ELearningPresenter_Factory;
import com.galvatro.feature.learning.view.ELearningFragment;
import com.galvatro.feature.learning.view.ELearningFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerELearningComponent implements ELearningComponent {
  private Provider<Activity> activityProvider;

  private Provider<HomeCustomTabRepository> homeCustomTabRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetHomeCustomTabItemList> homeCustomTabItemListProvider;

  private Provider<ELearningPresenter> eLearningPresenterProvider;

  private MembersInjector<ELearningFragment> eLearningFragmentMembersInjector;

  /**
   * Construction goes only through Builder.build, which has already checked that both inputs are
   * non-null.
   */
  private DaggerELearningComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the module's activity, so every getActivity call returns the same
    // instance.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each anonymous factory captures the application component once and asks it again on every
    // get, so this component keeps no copy of the repository or executors.
    this.homeCustomTabRepositoryProvider =
        new Factory<HomeCustomTabRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;
  
          @Override
          public HomeCustomTabRepository get() {
            // A null from the application component fails here with this message, not later inside
            // the use case.
            return Preconditions.checkNotNull(
                applicationComponent.getHomeCustomTabRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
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
    // The no-op members injector means the use case receives only constructor arguments, and
    // because nothing here is scoped a fresh use case is built on each get.
    this.homeCustomTabItemListProvider =
        GetHomeCustomTabItemList_Factory.create(
            MembersInjectors.<GetHomeCustomTabItemList>noOp(),
            homeCustomTabRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
    // Order matters: this provider needs the use case provider assigned above, and the members
    // injector below needs this one.
    this.eLearningPresenterProvider =
        ELearningPresenter_Factory.create(homeCustomTabItemListProvider);
    this.eLearningFragmentMembersInjector =
        ELearningFragment_MembersInjector.create(eLearningPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(ELearningFragment fragment) {
    // Each injection asks for a new presenter, so two fragments never share a presenter or its use
    // case.
    eLearningFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ELearningComponent build() {
      // Both inputs are checked at build time, so a missing one surfaces at once rather than at
      // first injection or first getActivity.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerELearningComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder homeCustomTabModule(HomeCustomTabModule homeCustomTabModule) {
      // The module is checked for null and then dropped; no provider in this graph reads from it.
      Preconditions.checkNotNull(homeCustomTabModule);
      return this;
    }

    @Deprecated
    public Builder userModule(UserModule userModule) {
      // Like homeCustomTabModule, the user module is only null-checked and never stored.
      Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
