/*
 * Builds the object graph that gives a ProfileV5Fragment an event bus, several presenters and an
 * analytics service, and hands out the Activity. Builder collects the modules and the
 * ApplicationComponent. build() checks them, and the private constructor then runs initialize()
 * once. initialize() assigns every provider field in dependency order: values read from the
 * ApplicationComponent, then use cases built on them, then presenters, and last the fragment's
 * members injector. getActivity() and inject() only read those fields afterwards.
 */
package com.galvatro.feature.profileV5.view.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase;
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase_Factory;
import com.galvatro.domain.feature.addManager.repository.AddManagerRepository;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.LikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard_Factory;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList_Factory;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.FollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore_Factory;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList_Factory;
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser_Factory;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser_Factory;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter;
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter_Factory;
import com.galvatro.feature.profileV5.view.di.modules.ProfileV5Module;
import com.galvatro.feature.profileV5.view.di.modules.ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment;
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserTranscriptUseCaseFactory;
import com.galvatro.service.GalvaTroAnalyticsService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each instance is one graph. Providers wrapped in DoubleCheck cache a single value for the life
 * of this object, while the others go back to their factory on each get().
 */
public final class DaggerProfileV5Component implements ProfileV5Component {
  /**
   * Scoped through DoubleCheck in initialize(), so getActivity() returns the same Activity on
   * every call.
   */
  private Provider<Activity> activityProvider;

  /**
   * Read only by the fragment members injector, and scoped, so every fragment injected by this
   * component gets the same EventBus.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * Shared by the user use cases, delete, and the share-badge and transcript use cases; its get()
   * asks the ApplicationComponent anew each time, so any sharing of instances is up to that
   * component.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetUser> getUserProvider;

  private Provider<GetSmartBiteScore> getSmartBiteScoreProvider;

  private Provider<UserClcDataUseCase> userClcDataProvider;

  private Provider<UserBadgeUseCase> userBadgeProvider;

  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;

  private Provider<GetSkillsPassportUseCase> getSkillsPassportProvider;

  private Provider<GetSkillsPassportCredentialListUseCase> getSkillsPassportCredentialListProvider;

  private Provider<GetUserInsightList> getUserInsightListProvider;

  private Provider<GetSharedCardUseCase> getSharedCardProvider;

  private Provider<GetCompletedCardUseCase> getCompletedCardProvider;

  private Provider<GetPrivateCardUseCase> getPrivateCardProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<FollowUser> followUserProvider;

  private Provider<UnFollowUser> unFollowUserProvider;

  private Provider<BookmarkCard> bookmarkCardProvider;

  private Provider<UnBookmarkCard> unBookmarkCardProvider;

  /**
   * Promote and unpromote come from CardModule and are scoped, unlike like, bookmark and their
   * reverses, which are not wrapped in DoubleCheck.
   */
  private Provider<PromoteCardUseCase> promoteCardProvider;

  private Provider<UnPromoteCardUseCase> unPromoteCardProvider;

  private Provider<DeleteCard> deleteCardProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardProvider;

  private Provider<PathwayRepository> pathwayRepositoryProvider;

  private Provider<PublishPathway> publishPathwayProvider;

  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;

  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;

  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private Provider<GetUserAssignmentList> getUserAssignmentListProvider;

  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;

  private Provider<GetSearchTopics> getSearchTopicsProvider;

  private Provider<GetUserTranscriptUseCase> getUserTranscriptProvider;

  private Provider<AddManagerRepository> addManagerRepositoryProvider;

  private Provider<GetManagerUseCase> getManagerUseCaseProvider;

  /**
   * Scoped: one ProfileV5Presenter per component, shared by every fragment passed to inject().
   */
  private Provider<ProfileV5Presenter> profileV5PresenterProvider;

  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  /**
   * Not scoped, unlike the profile presenter, so the members injector asks this provider again for
   * each injected fragment.
   */
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;

  private Provider<AssignmentRepository> assignmentRepositoryProvider;

  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;

  private Provider<AssignmentPresenter> assignmentPresenterProvider;

  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;

  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;

  /**
   * Comes from ActivityModule and is read only by the fragment members injector.
   */
  private Provider<GalvaTroAnalyticsService> galvaTroAnalyticsServiceProvider;

  /**
   * Built last in initialize() from six providers; inject() delegates to it.
   */
  private MembersInjector<ProfileV5Fragment> profileV5FragmentMembersInjector;

  /**
   * Set activityModule and applicationComponent on the returned builder, optionally the other
   * modules, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor. Each create() call reads provider fields at that moment, so a
   * field must be assigned before any line that passes it on; moving a line above its dependencies
   * would hand a null provider to the factory. The builder itself is not stored: the anonymous
   * factories keep only its applicationComponent, and the module factories keep their module.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes: the first get() runs the ActivityModule factory and later calls return
    // that same object. For example, two getActivity() calls run the module method once.
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    // Anonymous Factory that forwards to ApplicationComponent.getUserRepository(); the same
    // pattern repeats below for both executor types and each other repository.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      // Copied from the builder when this factory is created, so the factory holds the component
      // and not the builder.
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        // Throws NullPointerException with this message if the application component returns null;
        // the check runs on every get(), since nothing is cached here.
        return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The thread executor and post-execution thread are passed to every use-case factory below, so
    // both must be assigned before the first one.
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
    // Use-case factories take a members injector first, and noOp means nothing is injected after
    // construction. Most then take the repository, executor and post-execution thread, in that
    // order.
    this.getUserProvider = GetUser_Factory.create(MembersInjectors.<GetUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSmartBiteScoreProvider = GetSmartBiteScore_Factory.create(MembersInjectors.<GetSmartBiteScore>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userClcDataProvider = UserClcDataUseCase_Factory.create(MembersInjectors.<UserClcDataUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.userBadgeProvider = UserBadgeUseCase_Factory.create(MembersInjectors.<UserBadgeUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Used only by the two skills passport use cases on the next lines.
    this.skillsPassportRepositoryProvider = new Factory<SkillsPassportRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public SkillsPassportRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getSkillsPassportRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getSkillsPassportProvider = GetSkillsPassportUseCase_Factory.create(MembersInjectors.<GetSkillsPassportUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSkillsPassportCredentialListProvider = GetSkillsPassportCredentialListUseCase_Factory.create(MembersInjectors.<GetSkillsPassportCredentialListUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getUserInsightListProvider = GetUserInsightList_Factory.create(MembersInjectors.<GetUserInsightList>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSharedCardProvider = GetSharedCardUseCase_Factory.create(MembersInjectors.<GetSharedCardUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getCompletedCardProvider = GetCompletedCardUseCase_Factory.create(MembersInjectors.<GetCompletedCardUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getPrivateCardProvider = GetPrivateCardUseCase_Factory.create(MembersInjectors.<GetPrivateCardUseCase>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Feeds like and unlike, bookmark and unbookmark, promote and unpromote, and later the two
    // mark-content use cases.
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public CardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.likeCardProvider = LikeCard_Factory.create(MembersInjectors.<LikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unLikeCardProvider = UnLikeCard_Factory.create(MembersInjectors.<UnLikeCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.followUserProvider = FollowUser_Factory.create(MembersInjectors.<FollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unFollowUserProvider = UnFollowUser_Factory.create(MembersInjectors.<UnFollowUser>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Built through CardModule's provider method and wrapped in DoubleCheck, so the component
    // keeps one PromoteCardUseCase; the next line does the same for unpromote.
    this.promoteCardProvider = DoubleCheck.provider(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.unPromoteCardProvider = DoubleCheck.provider(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // DeleteCard is built on the user repository, not the card repository.
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DetailedCardRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getDetailedCardRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // GetCard reads from the detailed-card repository assigned just above.
    this.getCardProvider = GetCard_Factory.create(MembersInjectors.<GetCard>noOp(), detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.pathwayRepositoryProvider = new Factory<PathwayRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PathwayRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getPathwayRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OfflineAccessRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getOfflineAccessRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.learningQueueRepositoryProvider = new Factory<LearningQueueRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public LearningQueueRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getLearningQueueRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The assignment list comes from the learning-queue repository, while dismissing an assignment
    // later uses the separate assignment repository.
    this.getUserAssignmentListProvider = GetUserAssignmentList_Factory.create(MembersInjectors.<GetUserAssignmentList>noOp(), learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.onBoardingRepositoryProvider = new Factory<OnBoardingRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public OnBoardingRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getOnBoardingRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Supplied by ProfileV5Module and scoped to this component; the module instance comes from the
    // builder, or from the default made in build() if none was set.
    this.getSearchTopicsProvider = DoubleCheck.provider(ProfileV5Module_ProvideGetSearchTopicsUseCaseFactory.create(builder.profileV5Module, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // UserModule also supplies this transcript use case, scoped the same way; the same UserModule
    // instance provides the EventBus.
    this.getUserTranscriptProvider = DoubleCheck.provider(UserModule_ProvideGetUserTranscriptUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.addManagerRepositoryProvider = new Factory<AddManagerRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AddManagerRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getAddManagerRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Argument order differs here: this factory takes the executor and post-execution thread first
    // and the repository last.
    this.getManagerUseCaseProvider = GetManagerUseCase_Factory.create(MembersInjectors.<GetManagerUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, addManagerRepositoryProvider);
    // Gathers twenty-six use-case providers; DoubleCheck makes the resulting presenter one per
    // component, created on the first get().
    this.profileV5PresenterProvider = DoubleCheck.provider(ProfileV5Presenter_Factory.create(getUserProvider, getSmartBiteScoreProvider, userClcDataProvider, userBadgeProvider, getSkillsPassportProvider, getSkillsPassportCredentialListProvider, getUserInsightListProvider, getSharedCardProvider, getCompletedCardProvider, getPrivateCardProvider, likeCardProvider, unLikeCardProvider, followUserProvider, unFollowUserProvider, bookmarkCardProvider, unBookmarkCardProvider, promoteCardProvider, unPromoteCardProvider, deleteCardProvider, getCardProvider, publishPathwayProvider, offlineContentUseCaseProvider, getUserAssignmentListProvider, getSearchTopicsProvider, getUserTranscriptProvider, getManagerUseCaseProvider));
    // These two use cases feed only MarkAsCompletePresenter, not the profile presenter.
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Not wrapped in DoubleCheck, so each get(), one per injection, goes back to the factory with
    // the two mark-content providers.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider, markUserContentInCompletionsProvider);
    this.assignmentRepositoryProvider = new Factory<AssignmentRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public AssignmentRepository get() {
        return Preconditions.checkNotNull(applicationComponent.getAssignmentRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Depends only on the dismiss use case; like every presenter here except ProfileV5Presenter,
    // it is unscoped.
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    // The repository comes last again, as for GetManagerUseCase.
    this.analyticsShareBadgeUseCaseProvider = AnalyticsShareBadgeUseCase_Factory.create(MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    this.shareBadgePresenterProvider = ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);
    // Comes from the same ActivityModule as the Activity and is scoped, so there is one analytics
    // service per component.
    this.galvaTroAnalyticsServiceProvider = DoubleCheck.provider(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The six providers are passed in the order this injector's create() takes them. For example,
    // injecting two fragments gives both the same EventBus, ProfileV5Presenter and analytics
    // service, while the other three presenters are requested again for each fragment.
    this.profileV5FragmentMembersInjector = ProfileV5Fragment_MembersInjector.create(eventBusProvider, profileV5PresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, shareBadgePresenterProvider, galvaTroAnalyticsServiceProvider);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(ProfileV5Fragment fragment) {
    // Can be called for any number of fragments; scoped values are shared across all of them.
    profileV5FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * inputs.
   */
  private DaggerProfileV5Component(Builder builder) {
    initialize(builder);
  }

  /**
   * Holds the five inputs until build(); each setter rejects null and returns this for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UserModule userModule;

    private CardModule cardModule;

    private ProfileV5Module profileV5Module;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks run in this order: activityModule, then defaults for the three optional modules, then
     * applicationComponent. For example, a builder with only applicationComponent set fails on
     * ActivityModule. With only activityModule set, the three defaults are created before it fails
     * on ApplicationComponent.
     */
    public ProfileV5Component build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules fall back to new instances made with their no-argument constructors.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (profileV5Module == null) {
        this.profileV5Module = new ProfileV5Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      // initialize() reads the builder's values now, so setters called later do not change this
      // component; calling build() again makes a separate component with its own cached values.
      return new DaggerProfileV5Component(this);
    }

    /**
     * Required; passing null throws NullPointerException at once rather than at build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional; leave it unset to let build() create a default UserModule.
     */
    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder profileV5Module(ProfileV5Module profileV5Module) {
      this.profileV5Module = Preconditions.checkNotNull(profileV5Module);
      return this;
    }

    /**
     * Required: it supplies every repository and both executor types used in initialize().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
