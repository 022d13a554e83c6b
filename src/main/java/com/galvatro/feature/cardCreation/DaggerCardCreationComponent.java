/*
 * Wires the card-creation fragments to their presenters and use cases, taking every shared
 * dependency from an ApplicationComponent given to the nested Builder. build() rejects a builder
 * without one; the constructor then runs initialize once, chaining Provider and MembersInjector
 * objects so that each use case pulls a repository and the two thread objects from the
 * ApplicationComponent on demand. Each inject method passes a fragment to its stored
 * MembersInjector, which sets the fragment's injected members from these providers. Only the
 * SearchOptionPresenter provider is wrapped in DoubleCheck, so bottom-sheet fragments injected
 * through one component share one presenter.
 */
package com.galvatro.feature.cardCreation;

import static dagger.internal.Preconditions.checkNotNull;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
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
import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter;
import com.galvatro.feature.cardCreation.presenter.LinkCardCreatePresenter_Factory;
import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter;
import com.galvatro.feature.cardCreation.presenter.PollCardCreatePresenter_Factory;
import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter;
import com.galvatro.feature.cardCreation.presenter.TextCardCreatePresenter_Factory;
import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter;
import com.galvatro.feature.cardCreation.presenter.UploadCardCreatePresenter_Factory;
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationFragment;
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationFragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationV2Fragment;
import com.galvatro.feature.cardCreation.view.fragment.LinkCardCreationV2Fragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.PollCardCreationFragment;
import com.galvatro.feature.cardCreation.view.fragment.PollCardCreationFragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.QuizCardCreationFragment;
import com.galvatro.feature.cardCreation.view.fragment.QuizCardCreationFragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.RTOptionsFragment;
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationFragment;
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationFragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationV2Fragment;
import com.galvatro.feature.cardCreation.view.fragment.TextCardCreationV2Fragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationFragment;
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationFragment_MembersInjector;
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationV2Fragment;
import com.galvatro.feature.cardCreation.view.fragment.UploadCardCreationV2Fragment_MembersInjector;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter;
import com.galvatro.feature.searchV3.presenter.SearchOptionPresenter_Factory;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerCardCreationComponent implements CardCreationComponent {
  /**
   * Every provider and injector field is assigned once in initialize and never reassigned
   * afterwards, so the graph is fixed for the component's lifetime.
   */
  private Provider<CardRepository> cardRepository;

  private Provider<ThreadExecutor> threadExecutor;

  private Provider<PostExecutionThread> postExecutionThread;

  private Provider<CreateInsight> createInsight;

  private Provider<EditSmartbite> editSmartbite;

  private Provider<TextCardCreatePresenter> textCardCreatePresenter;

  private MembersInjector<TextCardCreationFragment> textCardCreationFragmentMembersInjector;

  private MembersInjector<TextCardCreationV2Fragment> textCardCreationV2FragmentMembersInjector;

  private Provider<VerifyDuplicateLinkCardCreationUseCase> verifyDuplicateLinkCardCreationUseCase;

  private Provider<CreateNewResource> createNewResource;

  private Provider<LinkCardCreatePresenter> linkCardCreatePresenter;

  private MembersInjector<LinkCardCreationFragment> linkCardCreationFragmentMembersInjector;

  private MembersInjector<LinkCardCreationV2Fragment> linkCardCreationV2FragmentMembersInjector;

  private Provider<UploadCardCreatePresenter> uploadCardCreatePresenter;

  private MembersInjector<UploadCardCreationFragment> uploadCardCreationFragmentMembersInjector;

  private MembersInjector<UploadCardCreationV2Fragment> uploadCardCreationV2FragmentMembersInjector;

  private Provider<PollCardCreatePresenter> pollCardCreatePresenter;

  private MembersInjector<PollCardCreationFragment> pollCardCreationFragmentMembersInjector;

  private MembersInjector<QuizCardCreationFragment> quizCardCreationFragmentMembersInjector;

  private Provider<GroupListRepository> groupListRepository;

  private Provider<GetSearchTeamsUseCase> getSearchTeamsUseCase;

  private Provider<GetSearchUsersUseCase> getSearchUsersUseCase;

  private Provider<GetSearchChannelsUseCase> getSearchChannelsUseCase;

  private Provider<GetAssignedTeamsUseCase> getAssignedTeamsUseCase;

  private Provider<GetSharedTeamsAndIndividualUseCase> getSharedTeamsAndIndividualUseCase;

  private Provider<ManagerDashboardRepository> managerDashboardRepository;

  private Provider<GetReportersUseCase> getReportersUseCase;

  /**
   * Holds the DoubleCheck-wrapped provider, the one place where a built instance is kept and
   * reused.
   */
  private Provider<SearchOptionPresenter> searchOptionPresenter;

  private MembersInjector<SearchOptionBottomSheetFragment> searchOptionBottomSheetFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that the
   * ApplicationComponent is set.
   */
  private DaggerCardCreationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked warning comes from the raw Provider cast in the searchOptionPresenter
   * assignment.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Adapter that exposes the ApplicationComponent's card repository as a Provider; the same
    // pattern repeats for the thread executor, the post-execution thread, and the group-list and
    // manager-dashboard repositories.
    this.cardRepository = new Factory<CardRepository>() {
      // Read from the builder once, when initialize builds this object; later calls to the
      // builder's setter do not affect this component.
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public CardRepository get() {
        // The repository is fetched anew on every get() and not stored here; a null from the
        // ApplicationComponent becomes a NullPointerException carrying this message.
        return checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutor = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public ThreadExecutor get() {
        return checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThread = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public PostExecutionThread get() {
        return checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The noOp injector means no members are injected into the use case after construction; all
    // four card use cases draw on the same cardRepository, threadExecutor and postExecutionThread
    // providers.
    this.createInsight = CreateInsight_Factory.create(MembersInjectors.<CreateInsight>noOp(), cardRepository, threadExecutor, postExecutionThread);
    this.editSmartbite = EditSmartbite_Factory.create(MembersInjectors.<EditSmartbite>noOp(), cardRepository, threadExecutor, postExecutionThread);
    // The text presenter depends on creating and editing; the same two use case providers also
    // feed the link and upload presenters below.
    this.textCardCreatePresenter = TextCardCreatePresenter_Factory.create(createInsight, editSmartbite);
    // The first and V2 text fragments get injectors built on the same presenter provider, so both
    // receive a TextCardCreatePresenter from it.
    this.textCardCreationFragmentMembersInjector = TextCardCreationFragment_MembersInjector.create(textCardCreatePresenter);
    this.textCardCreationV2FragmentMembersInjector = TextCardCreationV2Fragment_MembersInjector.create(textCardCreatePresenter);
    // This factory takes the thread providers before the repository, unlike the other card use
    // cases; the argument order must match its parameters.
    this.verifyDuplicateLinkCardCreationUseCase = VerifyDuplicateLinkCardCreationUseCase_Factory.create(MembersInjectors.<VerifyDuplicateLinkCardCreationUseCase>noOp(), threadExecutor, postExecutionThread, cardRepository);
    this.createNewResource = CreateNewResource_Factory.create(MembersInjectors.<CreateNewResource>noOp(), cardRepository, threadExecutor, postExecutionThread);
    // The link presenter combines duplicate-link checking and resource creation with the create
    // and edit use cases, four providers in the factory's argument order.
    this.linkCardCreatePresenter = LinkCardCreatePresenter_Factory.create(verifyDuplicateLinkCardCreationUseCase, createNewResource, createInsight, editSmartbite);
    this.linkCardCreationFragmentMembersInjector = LinkCardCreationFragment_MembersInjector.create(linkCardCreatePresenter);
    this.linkCardCreationV2FragmentMembersInjector = LinkCardCreationV2Fragment_MembersInjector.create(linkCardCreatePresenter);
    this.uploadCardCreatePresenter = UploadCardCreatePresenter_Factory.create(createInsight, editSmartbite);
    this.uploadCardCreationFragmentMembersInjector = UploadCardCreationFragment_MembersInjector.create(uploadCardCreatePresenter);
    this.uploadCardCreationV2FragmentMembersInjector = UploadCardCreationV2Fragment_MembersInjector.create(uploadCardCreatePresenter);
    // Poll creation needs only createInsight, without the edit use case.
    this.pollCardCreatePresenter = PollCardCreatePresenter_Factory.create(createInsight);
    this.pollCardCreationFragmentMembersInjector = PollCardCreationFragment_MembersInjector.create(pollCardCreatePresenter);
    // The quiz fragment is injected from the poll presenter provider, so it receives a
    // PollCardCreatePresenter rather than a presenter of its own.
    this.quizCardCreationFragmentMembersInjector = QuizCardCreationFragment_MembersInjector.create(pollCardCreatePresenter);
    // Group-list repository provider, read from the ApplicationComponent the same way as
    // cardRepository; the five search use cases below all share it.
    this.groupListRepository = new Factory<GroupListRepository>() {
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public GroupListRepository get() {
        return checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Each of these five search use cases takes the group-list repository first, then the two
    // thread providers.
    this.getSearchTeamsUseCase = GetSearchTeamsUseCase_Factory.create(MembersInjectors.<GetSearchTeamsUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);
    this.getSearchUsersUseCase = GetSearchUsersUseCase_Factory.create(MembersInjectors.<GetSearchUsersUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);
    this.getSearchChannelsUseCase = GetSearchChannelsUseCase_Factory.create(MembersInjectors.<GetSearchChannelsUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);
    this.getAssignedTeamsUseCase = GetAssignedTeamsUseCase_Factory.create(MembersInjectors.<GetAssignedTeamsUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);
    this.getSharedTeamsAndIndividualUseCase = GetSharedTeamsAndIndividualUseCase_Factory.create(MembersInjectors.<GetSharedTeamsAndIndividualUseCase>noOp(), groupListRepository, threadExecutor, postExecutionThread);
    // Manager-dashboard repository provider, used only by getReportersUseCase.
    this.managerDashboardRepository = new Factory<ManagerDashboardRepository>() {
      private final ApplicationComponent applicationComponent = Builder.getApplicationComponent(builder);

      @Override
      public ManagerDashboardRepository get() {
        return checkNotNull(applicationComponent.getManagerDashboardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Here the repository comes last in the factory's arguments, after the two thread providers.
    this.getReportersUseCase = GetReportersUseCase_Factory.create(MembersInjectors.<GetReportersUseCase>noOp(), threadExecutor, postExecutionThread, managerDashboardRepository);
    // DoubleCheck keeps the first presenter it builds, so repeated injections through this
    // component reuse one SearchOptionPresenter; the raw Provider cast is what the unchecked
    // suppression on initialize covers.
    this.searchOptionPresenter = DoubleCheck.provider((Provider) SearchOptionPresenter_Factory.create(getSearchTeamsUseCase, getSearchUsersUseCase, getSearchChannelsUseCase, getAssignedTeamsUseCase, getSharedTeamsAndIndividualUseCase, getReportersUseCase));
    // The bottom-sheet fragment is the only one injected from the cached presenter.
    this.searchOptionBottomSheetFragmentMembersInjector = SearchOptionBottomSheetFragment_MembersInjector.create(searchOptionPresenter);
  }

  @Override
  public void injectSearchOptionBottomSheetFragment(SearchOptionBottomSheetFragment fragment) {
    // Sets the fragment's injected members from the shared SearchOptionPresenter provider.
    searchOptionBottomSheetFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectRTOptionsFragment(RTOptionsFragment rtFragment) {
    // A fresh no-op injector is used, so this call leaves the fragment unchanged and needs no
    // stored field.
    MembersInjectors.<RTOptionsFragment>noOp().injectMembers(rtFragment);
  }

  @Override
  public void injectPollCardCreationFragment(PollCardCreationFragment fragment) {
    // Fills the fragment from pollCardCreatePresenter, the same provider used for quiz fragments.
    pollCardCreationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectUploadCardCreationV2Fragment(UploadCardCreationV2Fragment uploadCardCreationFragment) {
    // Upload V2 and the first upload fragment draw on the same uploadCardCreatePresenter provider.
    uploadCardCreationV2FragmentMembersInjector.injectMembers(uploadCardCreationFragment);
  }

  @Override
  public void injectTextCardCreationFragment(TextCardCreationFragment textCardCreationFragment) {
    textCardCreationFragmentMembersInjector.injectMembers(textCardCreationFragment);
  }

  @Override
  public void injectQuizCardCreationFragment(QuizCardCreationFragment fragment) {
    // Quiz fragments are filled from the poll presenter provider.
    quizCardCreationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectLinkCardCreationFragment(LinkCardCreationFragment fragment) {
    // Link fragments of either version draw on linkCardCreatePresenter.
    linkCardCreationFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void injectTextCardCreationV2Fragment(TextCardCreationV2Fragment textCardCreationFragment) {
    // Shares textCardCreatePresenter with the first text fragment version.
    textCardCreationV2FragmentMembersInjector.injectMembers(textCardCreationFragment);
  }

  @Override
  public void injectUploadCardCreationFragment(UploadCardCreationFragment uploadCardCreationFragment) {
    uploadCardCreationFragmentMembersInjector.injectMembers(uploadCardCreationFragment);
  }

  @Override
  public void injectLinkCardCreationV2Fragment(LinkCardCreationV2Fragment fragment) {
    linkCardCreationV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the ApplicationComponent before build(); the module setters only check their
   * argument, so the whole graph depends on that one value.
   */
  public static final class Builder {
    /**
     * Stays null until applicationComponent() is called, and build() checks for that.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Still throws on a null argument even though the module is discarded.
      checkNotNull(activityModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      checkNotNull(cardModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument throws right away, so the null check in build() only catches the case
      // where this setter was never called.
      this.applicationComponent = checkNotNull(applicationComponent);
      return this;
    }

    public CardCreationComponent build() {
      // Fails fast with the component's canonical class name when applicationComponent() was never
      // called, before any provider is created.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCardCreationComponent(this);
    }

    /**
     * Static accessor that the Factory adapters in initialize use to read the component from the
     * builder passed in.
     */
    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }
  }
}
