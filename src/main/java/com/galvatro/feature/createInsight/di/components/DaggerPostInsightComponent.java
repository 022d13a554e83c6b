/*
 * Builds the object graph for two podcast preview fragments, the search-option bottom sheet and
 * CreateCardOptionsFragment, using repositories and threading objects taken from an outer
 * ApplicationComponent. The Builder requires an ActivityModule and an ApplicationComponent, and
 * creates a PostInsightModule if none is given. initialize() assigns providers in dependency
 * order. One PodcastPreviewPresenter, memoized per component, serves both preview fragment
 * versions, and one SearchOptionPresenter serves the search sheet. CreateCardOptionsFragment
 * receives no injected members.
 */
package com.galvatro.feature.createInsight.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase_Factory;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase;
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule;
import com.galvatro.feature.createInsight.di.modules.PostInsightModule_ProvidePostInsightUseCaseFactory;
import com.galvatro.feature.createInsight.view.fragment.CreateCardOptionsFragment;
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter;
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter_Factory;
import com.galvatro.feature.createPodcast.view.fragment.PodCastPreviewV2ScreenFragment;
import com.galvatro.feature.createPodcast.view.fragment.PodCastPreviewV2ScreenFragment_MembersInjector;
import com.galvatro.feature.createPodcast.view.fragment.PodcastPreviewScreenFragment;
import com.galvatro.feature.createPodcast.view.fragment.PodcastPreviewScreenFragment_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPostInsightComponent implements PostInsightComponent {
  /**
   * Memoized, so the ActivityModule supplies the Activity once per component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Forwards each get() to the ApplicationComponent. Both the CreateInsight and EditSmartbite use
   * cases draw their card repository from it.
   */
  private Provider<CardRepository> getCardRepositoryProvider;

  private Provider<ThreadExecutor> getThreadExecutorProvider;

  private Provider<PostExecutionThread> getPostExecutionThreadProvider;

  /**
   * Comes from PostInsightModule behind DoubleCheck, so a single CreateInsight exists per
   * component.
   */
  private Provider<CreateInsight> providePostInsightUseCaseProvider;

  /**
   * Unscoped: every get() constructs a new EditSmartbite.
   */
  private Provider<EditSmartbite> editSmartbiteProvider;

  /**
   * Shared presenter for both podcast preview fragment versions injected by this component.
   */
  private Provider<PodcastPreviewPresenter> podcastPreviewPresenterProvider;

  /**
   * Wraps the shared podcast presenter provider; the V2 injector below wraps the same provider.
   */
  private MembersInjector<PodcastPreviewScreenFragment> podcastPreviewScreenFragmentMembersInjector;

  private MembersInjector<PodCastPreviewV2ScreenFragment>
      podCastPreviewV2ScreenFragmentMembersInjector;

  /**
   * Used only by the search use cases below.
   */
  private Provider<GroupListRepository> getGroupListRepositoryProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> getManagerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  /**
   * Separate from any SearchOptionPresenter held by another component, because each component
   * memoizes its own.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, after its checks, so the builder fields read by initialize()
   * are set.
   */
  private DaggerPostInsightComponent(Builder builder) {  initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory captures provider fields at creation time, so every provider must be assigned
   * before anything that consumes it. For example, podcastPreviewPresenterProvider reads
   * providePostInsightUseCaseProvider and editSmartbiteProvider, so it has to come after both.
   * Nothing is instantiated until a get() call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The module reference is non-null because build() rejects a missing ActivityModule.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The initializer copies the ApplicationComponent once. get() forwards on every call and turns
    // a null result into a NullPointerException carrying the message shown.
    this.getCardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Threading providers shared by every use case in this component.
    this.getThreadExecutorProvider =
        new Factory<ThreadExecutor>() {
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
    // Same forwarding pattern as the thread executor.
    this.getPostExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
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
    // Uses builder.postInsightModule, which build() fills with a default when none was supplied,
    // so the module argument is never null here.
    this.providePostInsightUseCaseProvider =
        DoubleCheck.provider(
            PostInsightModule_ProvidePostInsightUseCaseFactory.create(
                builder.postInsightModule,
                getCardRepositoryProvider,
                getThreadExecutorProvider,
                getPostExecutionThreadProvider));
    // Constructor-only injection (the members injector is a no-op), fed by the same three
    // providers as CreateInsight.
    this.editSmartbiteProvider =
        EditSmartbite_Factory.create(
            MembersInjectors.<EditSmartbite>noOp(),
            getCardRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // On the first get(), the presenter receives the single CreateInsight and one new
    // EditSmartbite. Every later get() returns that presenter without touching either use case
    // provider again.
    this.podcastPreviewPresenterProvider =
        DoubleCheck.provider(
            PodcastPreviewPresenter_Factory.create(providePostInsightUseCaseProvider, editSmartbiteProvider));
    // Both injectors wrap the same memoized provider, so a PodcastPreviewScreenFragment and a
    // PodCastPreviewV2ScreenFragment injected by one component share one presenter.
    this.podcastPreviewScreenFragmentMembersInjector =
        PodcastPreviewScreenFragment_MembersInjector.create(podcastPreviewPresenterProvider);
    this.podCastPreviewV2ScreenFragmentMembersInjector =
        PodCastPreviewV2ScreenFragment_MembersInjector.create(podcastPreviewPresenterProvider);
    // Assigned here, ahead of the five search use cases that read it.
    this.getGroupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This use case and the four below are unscoped. Each get() builds a new instance from the
    // group-list repository and the two threading providers.
    this.getSearchTeamsUseCaseProvider =
        GetSearchTeamsUseCase_Factory.create(
            MembersInjectors.<GetSearchTeamsUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getSearchUsersUseCaseProvider =
        GetSearchUsersUseCase_Factory.create(
            MembersInjectors.<GetSearchUsersUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getSearchChannelsUseCaseProvider =
        GetSearchChannelsUseCase_Factory.create(
            MembersInjectors.<GetSearchChannelsUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getAssignedTeamsUseCaseProvider =
        GetAssignedTeamsUseCase_Factory.create(
            MembersInjectors.<GetAssignedTeamsUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    this.getSharedTeamsAndIndividualUseCaseProvider =
        GetSharedTeamsAndIndividualUseCase_Factory.create(
            MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(),
            getGroupListRepositoryProvider,
            getThreadExecutorProvider,
            getPostExecutionThreadProvider);
    // Read only by the reporters use case that follows.
    this.getManagerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent;

          {
            this.applicationComponent = builder.applicationComponent;
          }

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // The repository goes last, following this factory's parameter order.
    this.getReportersUseCaseProvider =
        GetReportersUseCase_Factory.create(
            MembersInjectors.<GetReportersUseCase>noOp(),
            getThreadExecutorProvider,
            getPostExecutionThreadProvider,
            getManagerDashboardRepositoryProvider);
    // Memoized. The six use cases are requested once, when the presenter is first built.
    this.searchOptionPresenterProvider =
        DoubleCheck.provider(
            SearchOptionPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getSearchChannelsUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                getReportersUseCaseProvider));
    // Must follow searchOptionPresenterProvider, whose field it reads.
    this.searchOptionBottomSheetFragmentMembersInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  @Override
  public void injectPodcastPreviewScreenFragment(PodcastPreviewScreenFragment fragment) {
    podcastPreviewScreenFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectCreateCardOptionsFragment(CreateCardOptionsFragment fragment) {
    MembersInjectors.<CreateCardOptionsFragment>noOp().injectMembers(fragment);
  }

  @Override
  public void injectSearchOptionBottomSheetFragment(SearchOptionBottomSheetFragment fragment) {
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectPodCastPreviewV2ScreenFragment(PodCastPreviewV2ScreenFragment fragment) {
    podCastPreviewV2ScreenFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Setters store only non-null values. The four module setters that keep nothing still validate
   * their argument.
   */
  public static final class Builder {
    private PostInsightModule postInsightModule;

    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private Builder() {}

    /**
     * Missing ActivityModule or ApplicationComponent throws IllegalStateException naming the
     * class's canonical name. A missing PostInsightModule is replaced with one made by its
     * no-argument constructor.
     */
    public PostInsightComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (postInsightModule == null) {
        this.postInsightModule = new PostInsightModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostInsightComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      // Passing null still throws, although the instance is discarded.
      Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder pathwayModule(PathwayModule pathwayModule) {
      // Passing null still throws, although the instance is discarded.
      Preconditions.checkNotNull(pathwayModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder userModule(UserModule userModule) {
      // Passing null still throws, although the instance is discarded.
      Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Required; null is rejected here instead of in build().
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Required; build() fails if this was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. */
    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      // Passing null still throws, although the instance is discarded.
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder postInsightModule(PostInsightModule postInsightModule) {
      // Optional; replaces the default PostInsightModule that build() would otherwise create, and
      // that module then supplies CreateInsight.
      this.postInsightModule = Preconditions.checkNotNull(postInsightModule);
      return this;
    }
  }
}
