/*
 * Builds the object graph for the FSP registration screens and injects it into three fragments.
 * Repositories and thread executors come from a parent ApplicationComponent, use cases come from
 * FspRegistrationModule factories, and two presenters are assembled from those use cases. Category
 * and declaration fragments receive FspSelfDeclarationPresenter plus an EventBus, and the
 * registration fragment receives FspRegistrationPresenter. The Builder must be given an
 * ApplicationComponent before build. initialize then creates every provider in dependency order,
 * because each create call reads provider fields assigned above it, and reading one before its
 * assignment would pass null. Providers wrapped in DoubleCheck yield one instance per component,
 * while the OTP and pincode use-case factories are not cached here.
 */
package com.galvatro.feature.fspregistration.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspEligibilityDetailUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.GetPersonalDetailsUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.PostFspEligibilityDetailUseCase;
import com.galvatro.domain.feature.fspRegistration.interactor.PostPersonalDetailsUseCase;
import com.galvatro.domain.feature.fspRegistration.repository.FspRegistrationRepository;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase_Factory;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.feature.fspregistration.di.modules.FspRegistrationModule;
import com.galvatro.feature.fspregistration.di.modules.FspRegistrationModule_EventBusFactory;
import com.galvatro.feature.fspregistration.di.modules.FspRegistrationModule_ProvideFspFormInformationUseCaseDataUseCaseFactory;
import com.galvatro.feature.fspregistration.di.modules.FspRegistrationModule_ProvideGetFileStackUseCaseUseCaseDataUseCaseFactory;
import com.galvatro.feature.fspregistration.di.modules.FspRegistrationModule_ProvideGetFspEligibilityDetailUseCaseDataUseCaseFactory;
import com.galvatro.feature.fspregistration.di.modules.FspRegistrationModule_ProvideGetPersonalDetailsUseCaseDataUseCaseFactory;
import com.galvatro.feature.fspregistration.di.modules.FspRegistrationModule_ProvidePostFspEligibilityDetailUseCaseDataUseCaseFactory;
import com.galvatro.feature.fspregistration.di.modules.FspRegistrationModule_ProvidePostPersonalDetailsUseCaseDataUseCaseFactory;
import com.galvatro.feature.fspregistration.presenter.FspRegistrationPresenter;
import com.galvatro.feature.fspregistration.presenter.FspRegistrationPresenter_Factory;
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter;
import com.galvatro.feature.fspregistration.presenter.FspSelfDeclarationPresenter_Factory;
import com.galvatro.feature.fspregistration.view.fragment.FspCategoryFragment;
import com.galvatro.feature.fspregistration.view.fragment.FspCategoryFragment_MembersInjector;
import com.galvatro.feature.fspregistration.view.fragment.FspDeclarationFragment;
import com.galvatro.feature.fspregistration.view.fragment.FspDeclarationFragment_MembersInjector;
import com.galvatro.feature.fspregistration.view.fragment.FspRegistrationFragment;
import com.galvatro.feature.fspregistration.view.fragment.FspRegistrationFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerFspRegistrationComponent implements FspRegistrationComponent {
  /**
   * Parent-backed providers such as this one ask the ApplicationComponent on every get. Any
   * caching of what they return is left to the parent.
   */
  private Provider<FspRegistrationRepository> registrationRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetFspFormInformationUseCase> getFspFormInformationUseCaseProvider;

  private Provider<PostFspEligibilityDetailUseCase> postFspEligibilityDetailUseCaseProvider;

  private Provider<GetFspEligibilityDetailUseCase> getFspEligibilityDetailUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<GetFileStackUseCase> getFileStackUseCaseProvider;

  private Provider<FspSelfDeclarationPresenter> fspSelfDeclarationPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Members injectors are built once in initialize and used by the matching inject methods.
   */
  private MembersInjector<FspCategoryFragment> fspCategoryFragmentMembersInjector;

  private MembersInjector<FspDeclarationFragment> fspDeclarationFragmentMembersInjector;

  private Provider<GetPersonalDetailsUseCase> getPersonalDetailsUseCaseProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<SendOtpUseCase> sendOtpUseCaseProvider;

  private Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider;

  private Provider<PostPersonalDetailsUseCase> postPersonalDetailsUseCaseProvider;

  private Provider<FspRegistrationPresenter> fspRegistrationPresenterProvider;

  private MembersInjector<FspRegistrationFragment> fspRegistrationFragmentMembersInjector;

  /**
   * The whole graph is built eagerly here, but objects are only created when a provider's get is
   * first called.
   */
  private DaggerFspRegistrationComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
 // The instance initializer reads the ApplicationComponent from the builder once, when this
 // factory is created. Each get then calls into it, and a null result becomes a
 // NullPointerException carrying the message below.
 this.registrationRepositoryProvider = new Factory<FspRegistrationRepository>() {
    private final ApplicationComponent applicationComponent;

    {
      this.applicationComponent = Builder.getApplicationComponent(builder);
    }

    @Override
    public FspRegistrationRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getFspRegistrationRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  };
 // Same parent-backed pattern as the repository factory above. Every use case in this component
 // takes this executor.
 this.threadExecutorProvider = new Factory<ThreadExecutor>() {
    private final ApplicationComponent applicationComponent;

    {
      this.applicationComponent = Builder.getApplicationComponent(builder);
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          applicationComponent.getThreadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  };
 // Also shared by every use case below, paired with the thread executor.
 this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
    private final ApplicationComponent applicationComponent;

    {
      this.applicationComponent = Builder.getApplicationComponent(builder);
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          applicationComponent.getPostExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  };
 // DoubleCheck.provider memoizes with double-checked locking. The first get runs the module
 // factory, and every later get returns that same use case for the life of this component.
 this.getFspFormInformationUseCaseProvider =
     DoubleCheck.provider(
         FspRegistrationModule_ProvideFspFormInformationUseCaseDataUseCaseFactory.create(
             Builder.getModule(builder),
             registrationRepositoryProvider,
             threadExecutorProvider,
             postExecutionThreadProvider));
 this.postFspEligibilityDetailUseCaseProvider =
     DoubleCheck.provider(
         FspRegistrationModule_ProvidePostFspEligibilityDetailUseCaseDataUseCaseFactory.create(
             Builder.getModule(builder),
             registrationRepositoryProvider,
             threadExecutorProvider,
             postExecutionThreadProvider));
 this.getFspEligibilityDetailUseCaseProvider =
     DoubleCheck.provider(
         FspRegistrationModule_ProvideGetFspEligibilityDetailUseCaseDataUseCaseFactory.create(
             Builder.getModule(builder),
             registrationRepositoryProvider,
             threadExecutorProvider,
             postExecutionThreadProvider));
 // Used only by the file-stack use case; the other FSP use cases take the registration repository
 // instead.
 this.cardRepositoryProvider = new Factory<CardRepository>() {
    private final ApplicationComponent applicationComponent;

    {
      this.applicationComponent = Builder.getApplicationComponent(builder);
    }

    @Override
    public CardRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getCardRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  };
 // Takes CardRepository where the other module use cases take FspRegistrationRepository.
 this.getFileStackUseCaseProvider =
     DoubleCheck.provider(
         FspRegistrationModule_ProvideGetFileStackUseCaseUseCaseDataUseCaseFactory.create(
             Builder.getModule(builder),
             cardRepositoryProvider,
             threadExecutorProvider,
             postExecutionThreadProvider));
 // Receives the same cached form-information and file-stack providers that
 // fspRegistrationPresenterProvider gets later. Both presenters therefore hold the very same two
 // use-case instances.
 this.fspSelfDeclarationPresenterProvider =
     DoubleCheck.provider(
         FspSelfDeclarationPresenter_Factory.create(
             getFspFormInformationUseCaseProvider,
             postFspEligibilityDetailUseCaseProvider,
             getFspEligibilityDetailUseCaseProvider,
             getFileStackUseCaseProvider));
 // Cached, so the category and declaration fragments injected by one component share one EventBus
 // instance.
 this.eventBusProvider =
     DoubleCheck.provider(FspRegistrationModule_EventBusFactory.create(Builder.getModule(builder)));
 // This and the declaration injector get the same cached presenter and bus providers. For example,
 // injecting a category fragment and then a declaration fragment gives both the same presenter
 // object.
 this.fspCategoryFragmentMembersInjector =
     FspCategoryFragment_MembersInjector.create(
         fspSelfDeclarationPresenterProvider, eventBusProvider);
 this.fspDeclarationFragmentMembersInjector =
     FspDeclarationFragment_MembersInjector.create(
         fspSelfDeclarationPresenterProvider, eventBusProvider);
 this.getPersonalDetailsUseCaseProvider =
     DoubleCheck.provider(
         FspRegistrationModule_ProvideGetPersonalDetailsUseCaseDataUseCaseFactory.create(
             Builder.getModule(builder),
             registrationRepositoryProvider,
             threadExecutorProvider,
             postExecutionThreadProvider));
 // Supplies the onboarding repository that the OTP and pincode use cases below need.
 this.onBoardingRepositoryProvider = new Factory<OnBoardingRepository>() {
    private final ApplicationComponent applicationComponent;

    {
      this.applicationComponent = Builder.getApplicationComponent(builder);
    }

    @Override
    public OnBoardingRepository get() {
      return Preconditions.checkNotNull(
          applicationComponent.getOnBoardingRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  };
 // noOp performs no field injection after construction. Because this provider is not wrapped in
 // DoubleCheck, this component keeps no single instance of it.
 this.sendOtpUseCaseProvider =
     SendOtpUseCase_Factory.create(
         MembersInjectors.<SendOtpUseCase>noOp(),
         onBoardingRepositoryProvider,
         threadExecutorProvider,
         postExecutionThreadProvider);
 this.verifyOtpUseCaseProvider =
     VerifyOtpUseCase_Factory.create(
         MembersInjectors.<VerifyOtpUseCase>noOp(),
         onBoardingRepositoryProvider,
         threadExecutorProvider,
         postExecutionThreadProvider);
 // Same uncached pattern as the OTP use cases, reusing the onboarding repository.
 this.searchPinCodeUseCaseProvider =
     SearchPinCodeUseCase_Factory.create(
         MembersInjectors.<SearchPinCodeUseCase>noOp(),
         onBoardingRepositoryProvider,
         threadExecutorProvider,
         postExecutionThreadProvider);
 this.postPersonalDetailsUseCaseProvider =
     DoubleCheck.provider(
         FspRegistrationModule_ProvidePostPersonalDetailsUseCaseDataUseCaseFactory.create(
             Builder.getModule(builder),
             registrationRepositoryProvider,
             threadExecutorProvider,
             postExecutionThreadProvider));
 // Built from seven providers. Three of them are the uncached onboarding use cases, while the
 // presenter itself is cached once per component.
 this.fspRegistrationPresenterProvider =
     DoubleCheck.provider(
         FspRegistrationPresenter_Factory.create(
             getFspFormInformationUseCaseProvider,
             getPersonalDetailsUseCaseProvider,
             getFileStackUseCaseProvider,
             sendOtpUseCaseProvider,
             verifyOtpUseCaseProvider,
             searchPinCodeUseCaseProvider,
             postPersonalDetailsUseCaseProvider));
 this.fspRegistrationFragmentMembersInjector =
     FspRegistrationFragment_MembersInjector.create(fspRegistrationPresenterProvider);
  }

  /**
   * Fields are set only when a fragment calls this. Each call reuses the cached presenter, so
   * fragments injected by one component share state held by that presenter.
   */
  @Override
  public void inject(FspDeclarationFragment fspDeclarationFragment) {
    fspDeclarationFragmentMembersInjector.injectMembers(fspDeclarationFragment);
  }

  @Override
  public void inject(FspCategoryFragment fspCategoryFragment) {
    fspCategoryFragmentMembersInjector.injectMembers(fspCategoryFragment);
  }

  @Override
  public void inject(FspRegistrationFragment fspRegistrationFragment) {
    fspRegistrationFragmentMembersInjector.injectMembers(fspRegistrationFragment);
  }

  /**
   * Gathers the module and the parent component that initialize reads through the static accessors
   * below.
   */
  public static final class Builder {
    private FspRegistrationModule module;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is no longer required.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The argument is still checked for null and then dropped; nothing in the graph reads it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a new FspRegistrationModule, but the
     * ApplicationComponent has no default. Calling build without it throws IllegalStateException
     * naming the class.
     */
    public FspRegistrationComponent build() {
      if (module == null) {
        this.module = new FspRegistrationModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFspRegistrationComponent(this);
    }

    /**
     * Rejects null. Call this before build to replace the default module.
     */
    public Builder fspRegistrationModule(FspRegistrationModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Each parent-backed factory calls this once, during initialize inside build, and keeps the
     * value it gets.
     */
    public static ApplicationComponent getApplicationComponent(Builder builder) {
      return builder.applicationComponent;
    }

    /**
     * Passed to every module-based factory create call in initialize. By then it is non-null,
     * because build fills in a default first.
     */
    public static FspRegistrationModule getModule(Builder builder) {
      return builder.module;
    }
  }
}
