/*
 * Builds the Dagger object graph for the edit-smartbite screen and uses it to fill the injected
 * members of CreateSmartCardFragment and SearchOptionBottomSheetFragment. Builder collects an
 * ActivityModule and an ApplicationComponent, and build() passes them to the private constructor.
 * The constructor runs initialize(), which wires every Provider once, in dependency order.
 * Repositories and the two executor types are fetched from ApplicationComponent getters on each
 * request, and the use cases and CardCreationPresenter are built anew on each request from those
 * providers. The Activity and the SearchOptionPresenter are memoized per component instance, and
 * the two inject methods and getActivity only read providers set up by initialize().
 */
package com.galvatro.feature.editSmartbite.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.card.interactor.CreateInsight_Factory;
import com.galvatro.domain.feature.card.interactor.CreateNewResource;
import com.galvatro.domain.feature.card.interactor.CreateNewResource_Factory;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.interactor.EditSmartbite_Factory;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase;
import com.galvatro.domain.feature.card.interactor.VerifyDuplicateLinkCardCreationUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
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
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource_Factory;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile_Factory;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.createInsight.presenter.CardCreationPresenter;
import com.galvatro.feature.createInsight.presenter.CardCreationPresenter_Factory;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment_MembersInjector;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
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

/**
 * The memoized providers below hold one Activity and one SearchOptionPresenter for the lifetime of
 * each instance, so a second component built from a new Builder yields separate ones.
 */
public final class DaggerEditSmartBiteComponent implements EditSmartBiteComponent {
  /**
   * Every provider and injector field in this class is assigned exactly once, in initialize(),
   * which the constructor runs, and nowhere else.
   */
  private Provider<Activity> activityProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<CreateInsight> createInsightProvider;

  private Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private Provider<UploadImageFile> uploadImageFileProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<CreateNewResource> createNewResourceProvider;

  private Provider<GetFileResource> getFileResourceProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<EditSmartbite> editSmartbiteProvider;

  private Provider<VerifyDuplicateLinkCardCreationUseCase>
      verifyDuplicateLinkCardCreationUseCaseProvider;

  /**
   * Unscoped, so each CreateSmartCardFragment injection receives a fresh CardCreationPresenter
   * holding fresh use-case instances.
   */
  private Provider<CardCreationPresenter> cardCreationPresenterProvider;

  private MembersInjector<CreateSmartCardFragment> createSmartCardFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  /**
   * Memoized per component (see initialize()), so every SearchOptionBottomSheetFragment injected
   * by the same component shares one presenter.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment>
      searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Sole way to create the component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create(...) call receives the current value of the provider fields it
   * is given, so a provider must be assigned before the line that passes it on; moving
   * threadExecutorProvider below createInsightProvider, for example, would hand
   * CreateInsight_Factory a null provider.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes, so the first get() calls ActivityModule's provision method and later
    // calls return the cached Activity.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Bridges the ApplicationComponent dependency into this graph, and the same bridging pattern
    // repeats for every repository and both executor types below.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          // Captures the reference when the provider is built, so later changes to the Builder do
          // not reach this provider.
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public CardRepository get() {
            // Calls the application component on every get(), with no caching at this level; a
            // null result throws NullPointerException with this message instead of flowing into a
            // use case.
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The executors also come from the application component, so every use case in this graph runs
    // on whichever ThreadExecutor and PostExecutionThread it returns.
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

    // Plain factory: each get() builds a new CreateInsight from the card repository and executors,
    // and the noOp injector means no members are injected into it after construction.
    this.createInsightProvider =
        CreateInsight_Factory.create(
            MembersInjectors.<CreateInsight>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.fileResourceRepositoryProvider =
        new Factory<FileResourceRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public FileResourceRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getFileResourceRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.uploadImageFileProvider =
        UploadImageFile_Factory.create(
            MembersInjectors.<UploadImageFile>noOp(),
            fileResourceRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.detailedCardRepositoryProvider =
        new Factory<DetailedCardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DetailedCardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDetailedCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getCardProvider =
        GetCard_Factory.create(
            MembersInjectors.<GetCard>noOp(),
            detailedCardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.createNewResourceProvider =
        CreateNewResource_Factory.create(
            MembersInjectors.<CreateNewResource>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getFileResourceProvider =
        GetFileResource_Factory.create(
            MembersInjectors.<GetFileResource>noOp(),
            fileResourceRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.pathwayRepositoryProvider =
        new Factory<PathwayRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public PathwayRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPathwayRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.publishPathwayProvider =
        PublishPathway_Factory.create(
            MembersInjectors.<PublishPathway>noOp(),
            pathwayRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // EditSmartbite draws on the same cardRepositoryProvider as CreateInsight and
    // CreateNewResource, so all three reach whatever CardRepository the application component
    // returns.
    this.editSmartbiteProvider =
        EditSmartbite_Factory.create(
            MembersInjectors.<EditSmartbite>noOp(),
            cardRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Executors come first and the repository last here, matching this factory's create signature
    // rather than the order the other use cases use.
    this.verifyDuplicateLinkCardCreationUseCaseProvider =
            VerifyDuplicateLinkCardCreationUseCase_Factory.create(
                    MembersInjectors.<VerifyDuplicateLinkCardCreationUseCase>noOp(),
                    threadExecutorProvider,
                    postExecutionThreadProvider,
                    cardRepositoryProvider);

    // Passes eight use-case providers in the order of CardCreationPresenter's constructor
    // parameters; each presenter built pulls its own new instance from every one of them.
    this.cardCreationPresenterProvider =
        CardCreationPresenter_Factory.create(
            createInsightProvider,
            uploadImageFileProvider,
            getCardProvider,
            createNewResourceProvider,
            getFileResourceProvider,
            publishPathwayProvider,
            editSmartbiteProvider,
                verifyDuplicateLinkCardCreationUseCaseProvider);


    // The injector keeps the presenter provider and, on each injectMembers call, sets the
    // fragment's injected CardCreationPresenter member from a new get().
    this.createSmartCardFragmentMembersInjector =
        CreateSmartCardFragment_MembersInjector.create(cardCreationPresenterProvider);

    // GroupListRepository backs all five search use cases that follow.
    this.groupListRepositoryProvider =
        new Factory<GroupListRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public GroupListRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGroupListRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Each search use case gets its own unscoped factory over the same repository and executors,
    // so each get() yields a new use case.
    this.getSearchTeamsUseCaseProvider =
        GetSearchTeamsUseCase_Factory.create(
            MembersInjectors.<GetSearchTeamsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getSearchUsersUseCaseProvider =
        GetSearchUsersUseCase_Factory.create(
            MembersInjectors.<GetSearchUsersUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getSearchChannelsUseCaseProvider =
        GetSearchChannelsUseCase_Factory.create(
            MembersInjectors.<GetSearchChannelsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getAssignedTeamsUseCaseProvider =
        GetAssignedTeamsUseCase_Factory.create(
            MembersInjectors.<GetAssignedTeamsUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.getSharedTeamsAndIndividualUseCaseProvider =
        GetSharedTeamsAndIndividualUseCase_Factory.create(
            MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    this.managerDashboardRepositoryProvider =
        new Factory<ManagerDashboardRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ManagerDashboardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getManagerDashboardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Like the duplicate-link check, this factory takes the executors before its repository.
    this.getReportersUseCaseProvider =
        GetReportersUseCase_Factory.create(
            MembersInjectors.<GetReportersUseCase>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            managerDashboardRepositoryProvider);

    // DoubleCheck makes one SearchOptionPresenter per component instance, so the six use cases it
    // holds are also built only once, at that first get().
    this.searchOptionPresenterProvider =
        DoubleCheck.provider(
            SearchOptionPresenter_Factory.create(
                getSearchTeamsUseCaseProvider,
                getSearchUsersUseCaseProvider,
                getSearchChannelsUseCaseProvider,
                getAssignedTeamsUseCaseProvider,
                getSharedTeamsAndIndividualUseCaseProvider,
                getReportersUseCaseProvider));

    // Every fragment this injector fills receives the memoized presenter above.
    this.searchOptionBottomSheetFragmentMembersInjector =
        SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  @Override
  public void injectCreateSmartCardFragment(CreateSmartCardFragment fragment) {
    // Delegates to the injector built in initialize(); injecting the same fragment twice replaces
    // its presenter with a newly built instance.
    createSmartCardFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the same Activity on every call, the one ActivityModule supplied on first access.
    return activityProvider.get();
  }

  @Override
  public void injectSearchOptionBottomSheetFragment(SearchOptionBottomSheetFragment fragment) {
    // Every fragment passed here gets this component's single shared SearchOptionPresenter.
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Private so that only Builder.build(), after checking its required inputs, can create an
   * instance.
   */
  private DaggerEditSmartBiteComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Collects the component's inputs; only activityModule and applicationComponent are kept, and
   * build() requires both.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Null-checks the argument and returns this for chaining; the module itself is not stored, so
     * nothing built here reads it.
     */
    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    /**
     * Rejects null at once with NullPointerException rather than waiting for build(); calling it
     * again replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    @Deprecated
    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      Preconditions.checkNotNull(editSmartbiteModule);
      return this;
    }

    /**
     * Null is rejected immediately; the stored component is the source of every repository and
     * executor in this graph.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Deprecated
    public Builder userModule(UserModule userModule) {
      Preconditions.checkNotNull(userModule);
      return this;
    }

    @Deprecated
    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      Preconditions.checkNotNull(fileResourceModule);
      return this;
    }

    /**
     * Validates both required inputs before constructing; wiring is eager, so all providers exist
     * when build() returns, though none has fetched anything yet.
     */
    public EditSmartBiteComponent build() {
      // Example: a Builder with only applicationComponent(...) set throws IllegalStateException
      // whose message is ActivityModule's canonical name followed by " must be set".
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }

      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }

      // Each build() call yields an independent component with its own memoized Activity and
      // SearchOptionPresenter.
      return new DaggerEditSmartBiteComponent(this);
    }
  }
}
