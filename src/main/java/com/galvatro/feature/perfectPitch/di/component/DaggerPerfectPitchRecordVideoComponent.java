/*
 * Builds the dependency graph for the pitch recording and analysis fragments and the search option
 * bottom sheet, then injects those fragments on request. The Builder collects an ActivityModule
 * and an ApplicationComponent; build checks both and hands them to initialize, which creates every
 * provider once, in dependency order. Repositories and executors come from the application
 * component through small bridge factories, and use cases are built unscoped from them. The
 * activity and both presenters are wrapped in DoubleCheck, so each exists at most once per
 * component instance. Each inject method only forwards its fragment to the matching members
 * injector.
 */
package com.galvatro.feature.perfectPitch.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase;
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase_Factory;
import com.galvatro.domain.feature.managerDashboard.repository.ManagerDashboardRepository;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration_Factory;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket_Factory;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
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
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter_Factory;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeFragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeFragment_MembersInjector;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeV2Fragment;
import com.galvatro.feature.perfectPitch.view.fragment.PitchAnalyzeV2Fragment_MembersInjector;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchFragment;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchFragment_MembersInjector;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchV2Fragment;
import com.galvatro.feature.perfectPitch.view.fragment.RecordPitchV2Fragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPerfectPitchRecordVideoComponent implements PerfectPitchRecordVideoComponent {
  /**
   * Wrapped in DoubleCheck, so the activity from ActivityModule is obtained once and reused by
   * getActivity.
   */
  private Provider<Activity> activityProvider;

  private Provider<PublishVideoStreamRepository> publishVideoStreamRepositoryProvider;

  /**
   * Shared by every use case in this component, so all of them take their executor from this one
   * bridge provider.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Unscoped: every get builds a new use case from the shared repository and executor providers.
   */
  private Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private Provider<CreateVideoStream> createVideoStreamProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<DeleteCard> deleteCardProvider;

  /**
   * Scoped with DoubleCheck; the single presenter it returns is shared by all four pitch fragment
   * injectors below.
   */
  private Provider<RecordPitchPresenter> recordPitchPresenterProvider;

  /**
   * Injectors are kept as fields and built once in initialize, so every inject call reuses them
   * instead of wiring new ones.
   */
  private MembersInjector<RecordPitchFragment> recordPitchFragmentMembersInjector;

  private MembersInjector<RecordPitchV2Fragment> recordPitchV2FragmentMembersInjector;

  private MembersInjector<PitchAnalyzeV2Fragment> pitchAnalyzeV2FragmentMembersInjector;

  private MembersInjector<PitchAnalyzeFragment> pitchAnalyzeFragmentMembersInjector;

  /**
   * Bridge to the application component's group list repository, shared by the five search use
   * cases.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCaseProvider;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCaseProvider;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCaseProvider;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCaseProvider;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCaseProvider;

  private Provider<ManagerDashboardRepository> managerDashboardRepositoryProvider;

  private Provider<GetReportersUseCase> getReportersUseCaseProvider;

  /**
   * Scoped like the pitch presenter: one search option presenter per component, built from six use
   * cases.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenterProvider;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Private so instances come only from Builder.build, which has already checked that both inputs
   * are set.
   */
  private DaggerPerfectPitchRecordVideoComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the provider fields assigned above it, so moving
   * a line ahead of the one that sets its inputs would hand it a null provider.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck makes the module's activity method run at most once, on the first get, even if
    // several threads ask together.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Bridge provider, not a cached value: each get calls the application component again.
    this.publishVideoStreamRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_publishVideoStreamRepository(builder.applicationComponent);
    this.threadExecutorProvider = new com_galvatro_di_components_ApplicationComponent_threadExecutor(builder.applicationComponent);
    this.postExecutionThreadProvider = new com_galvatro_di_components_ApplicationComponent_postExecutionThread(builder.applicationComponent);
    // The no-op members injector means the use case gets no field injection after construction;
    // all its inputs come through the constructor.
    this.getS3BucketConfigurationProvider = GetS3BucketConfiguration_Factory.create(MembersInjectors.<GetS3BucketConfiguration>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Same three input providers as the configuration use case; only the factory differs.
    this.uploadVideoToS3BucketProvider = UploadVideoToS3Bucket_Factory.create(MembersInjectors.<UploadVideoToS3Bucket>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.createVideoStreamProvider = CreateVideoStream_Factory.create(MembersInjectors.<CreateVideoStream>noOp(), publishVideoStreamRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_userRepository(builder.applicationComponent);
    // Deleting a card uses the user repository, but the same executor and post-execution providers
    // as the three video use cases.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Example: injecting RecordPitchFragment and then PitchAnalyzeFragment calls get on this
    // provider twice, and the second call returns the presenter built by the first.
    this.recordPitchPresenterProvider = DoubleCheck.provider(RecordPitchPresenter_Factory.create(getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider, createVideoStreamProvider, deleteCardProvider));
    // All four pitch fragment injectors receive the same scoped provider, so fragments injected
    // from one component talk to one presenter.
    this.recordPitchFragmentMembersInjector = RecordPitchFragment_MembersInjector.create(recordPitchPresenterProvider);
    this.recordPitchV2FragmentMembersInjector = RecordPitchV2Fragment_MembersInjector.create(recordPitchPresenterProvider);
    this.pitchAnalyzeV2FragmentMembersInjector = PitchAnalyzeV2Fragment_MembersInjector.create(recordPitchPresenterProvider);
    this.pitchAnalyzeFragmentMembersInjector = PitchAnalyzeFragment_MembersInjector.create(recordPitchPresenterProvider);
    // The search use cases read from the group list repository, except the reporters use case,
    // which uses the manager dashboard repository.
    this.groupListRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_groupListRepository(builder.applicationComponent);
    // The five search use cases share the same repository, executor and post-execution providers.
    this.getSearchTeamsUseCaseProvider = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSearchUsersUseCaseProvider = GetSearchUsersUseCase_Factory.create(MembersInjectors.<GetSearchUsersUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSearchChannelsUseCaseProvider = GetSearchChannelsUseCase_Factory.create(MembersInjectors.<GetSearchChannelsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getAssignedTeamsUseCaseProvider = GetAssignedTeamsUseCase_Factory.create(MembersInjectors.<GetAssignedTeamsUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSharedTeamsAndIndividualUseCaseProvider = GetSharedTeamsAndIndividualUseCase_Factory.create(MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(), groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.managerDashboardRepositoryProvider = new com_galvatro_di_components_ApplicationComponent_managerDashboardRepository(builder.applicationComponent);
    // Arguments here follow this factory's parameter order, with the executors before the
    // repository, unlike the other use-case factories.
    this.getReportersUseCaseProvider = GetReportersUseCase_Factory.create(MembersInjectors.<GetReportersUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, managerDashboardRepositoryProvider);
    this.searchOptionPresenterProvider = DoubleCheck.provider(SearchOptionPresenter_Factory.create(getSearchTeamsUseCaseProvider, getSearchUsersUseCaseProvider, getSearchChannelsUseCaseProvider, getAssignedTeamsUseCaseProvider, getSharedTeamsAndIndividualUseCaseProvider, getReportersUseCaseProvider));
    // The search sheet injector takes only the scoped search presenter provider, separate from the
    // pitch presenter.
    this.searchOptionBottomSheetFragmentMembersInjector = SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenterProvider);
  }

  @Override
  public void injectPitchAnalyzeV2Fragment(PitchAnalyzeV2Fragment pitchAnalyzeV2Fragment) {
    // Each inject method forwards to the injector built in initialize and adds no checks of its
    // own.
    pitchAnalyzeV2FragmentMembersInjector.injectMembers(pitchAnalyzeV2Fragment);
  }

  @Override
  public void injectRecordPitchV2Fragment(RecordPitchV2Fragment recordPitchV2Fragment) {
    recordPitchV2FragmentMembersInjector.injectMembers(recordPitchV2Fragment);
  }

  @Override
  public Activity getActivity() {
    // Returns the one activity instance held by the DoubleCheck provider; only the first get
    // reaches ActivityModule.
    return activityProvider.get();
  }

  @Override
  public void injectSearchOptionBottomSheetFragment(SearchOptionBottomSheetFragment searchOptionBottomSheetFragment) {
    // Sheets injected through one component instance share its single search presenter.
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(searchOptionBottomSheetFragment);
  }

  @Override
  public void injectPitchAnalyzeFragment(PitchAnalyzeFragment pitchAnalyzeFragment) {
    pitchAnalyzeFragmentMembersInjector.injectMembers(pitchAnalyzeFragment);
  }

  @Override
  public void injectRecordPitchFragment(RecordPitchFragment recordPitchFragment) {
    recordPitchFragmentMembersInjector.injectMembers(recordPitchFragment);
  }

  /**
   * Collects the two inputs the component needs. Each setter returns this for chaining, and a
   * repeated call replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here with NullPointerException rather than at build, so the unset check
      // in build only catches a setter that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing type if either setter was skipped, checking
     * activityModule first; otherwise it constructs the component, which wires all providers
     * immediately.
     */
    public PerfectPitchRecordVideoComponent build() {
      if (activityModule == null) {
        // getCanonicalName gives the fully qualified class name, so the message names the exact
        // missing input.
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed in; initialize reads its two fields once and keeps no
      // reference to it.
      return new DaggerPerfectPitchRecordVideoComponent(this);
    }
  }

  /**
   * Adapts one application component getter to a Factory. Every get calls the getter anew and
   * turns a null result into a NullPointerException with the quoted message, so a misconfigured
   * application graph fails at first use.
   */
  private static final class com_galvatro_di_components_ApplicationComponent_postExecutionThread implements Factory<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_postExecutionThread(ApplicationComponent applicationComponent) {
      // Stores the component only; nothing is fetched until get is called.
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      // There is no caching here; the same instance is reused only if the application component
      // itself returns one.
      return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_groupListRepository implements Factory<GroupListRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_groupListRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GroupListRepository get() {
      return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the reporters use case.
   */
  private static final class com_galvatro_di_components_ApplicationComponent_managerDashboardRepository implements Factory<ManagerDashboardRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_managerDashboardRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ManagerDashboardRepository get() {
      return Preconditions.checkNotNull(applicationComponent.getManagerDashboardRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_threadExecutor implements Factory<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_threadExecutor(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the card-deletion use case in this component.
   */
  private static final class com_galvatro_di_components_ApplicationComponent_userRepository implements Factory<UserRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_userRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_galvatro_di_components_ApplicationComponent_publishVideoStreamRepository implements Factory<PublishVideoStreamRepository> {
    private final ApplicationComponent applicationComponent;

    com_galvatro_di_components_ApplicationComponent_publishVideoStreamRepository(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PublishVideoStreamRepository get() {
      return Preconditions.checkNotNull(applicationComponent.getPublishVideoStreamRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
