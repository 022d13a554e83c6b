/*
 * Builds the dependency graph that supplies a TeamActivityFragment with its event bus and
 * presenter. Builder collects the modules and the application component. build() requires the
 * activity module and the application component and creates the three other modules itself when
 * they are not set. initialize then creates the providers in dependency order. The repositories
 * and both executors are fetched from the application component on every request. The activity,
 * event bus, both use cases and the presenter are wrapped in DoubleCheck, so each is made once per
 * component and then reused. inject passes a fragment to a members injector that reads the bus and
 * presenter providers.
 */
package com.galvatro.feature.teamActvityList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter_Factory;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerTeamActivityComponent implements TeamActivityComponent {
  private Provider<Activity> activityProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<TeamActivityRepository> teamActivityRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetTeamActivityList> getTeamActivityListProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<TeamActivityPresenter> teamActivityPresenterProvider;

  /**
   * Created last in initialize, because it needs the event bus and presenter providers to exist
   * already.
   */
  private MembersInjector<TeamActivityFragment> teamActivityFragmentMembersInjector;

  /**
   * Private, so a component only comes from Builder.build after its checks have passed.
   */
  private DaggerTeamActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck keeps the first result, so every getActivity call on this component returns the
    // same Activity.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // This factory does not cache: each get() asks the application component again, and a null
    // answer throws a NullPointerException carrying the message below.
    this.teamActivityRepositoryProvider = new Factory<TeamActivityRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public TeamActivityRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getTeamActivityRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The thread executor and post-execution-thread providers are shared by both use cases built
    // below.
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
    // The current provider field values are passed in here, so the three providers this use case
    // needs must be assigned before this line; moving it earlier would pass nulls.
    this.getTeamActivityListProvider = DoubleCheck.provider(TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory.create(builder.teamActivityModule, teamActivityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Follows the same ordering rule as the team activity use case; detailedCardRepositoryProvider
    // has to be assigned just above it.
    this.getCardProvider = DoubleCheck.provider(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Cached, so every fragment injected by this component receives the same presenter, built from
    // the two use cases.
    this.teamActivityPresenterProvider = DoubleCheck.provider(TeamActivityPresenter_Factory.create(getTeamActivityListProvider, getCardProvider));
    // Each injection calls get() on the bus and presenter providers; both are cached, so repeated
    // injections share the same objects.
    this.teamActivityFragmentMembersInjector = TeamActivityFragment_MembersInjector.create(eventBusProvider, teamActivityPresenterProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(TeamActivityFragment teamActivityFragment) {
    // Without this call, the fragment's bus and presenter fields keep their default values.
    teamActivityFragmentMembersInjector.injectMembers(teamActivityFragment);
  }

  /**
   * Each setter rejects null at once and returns the builder so calls can be chained; setting the
   * same module twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private TeamActivityModule teamActivityModule;

    private CardModule cardModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public TeamActivityComponent build() {
      // The activity module has no default, because it cannot be built without an Activity from
      // the caller.
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The user, team activity and card modules fall back to their no-argument instances when not
      // set.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (teamActivityModule == null) {
        this.teamActivityModule = new TeamActivityModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      // Like the activity module, the application component has to be supplied, because four of
      // the providers delegate to it.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTeamActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder teamActivityModule(TeamActivityModule teamActivityModule) {
      this.teamActivityModule = Preconditions.checkNotNull(teamActivityModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
