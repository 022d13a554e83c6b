/*
 * Builds the object graph for the forum post detail screen. A Builder collects an activity module,
 * three feature modules and the application component. The constructor then runs initialize, which
 * chains providers: the repositories, the thread executor and the post-execution thread come from
 * the application component, four use cases are built from them through module factories, and the
 * presenter is built from those use cases. inject passes a fragment to a members injector that
 * supplies the presenter, and getActivity returns the activity from the activity module. The order
 * in initialize matters because each provider is handed to later ones as an argument.
 */
package com.galvatro.feature.forumPostDetail.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetPostCommentList;
import com.galvatro.domain.feature.forumPost.interactor.PostForumComment;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.forumPostDetail.di.modules.ForumPostDetailModule;
import com.galvatro.feature.forumPostDetail.di.modules.ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory;
import com.galvatro.feature.forumPostDetail.di.modules.ForumPostDetailModule_ProvidePostForumCommentUseCaseFactory;
import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter;
import com.galvatro.feature.forumPostDetail.presenter.ForumPostDetailPresenter_Factory;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForumPostDetailComponent implements ForumPostDetailComponent {
  /**
   * Wrapped in DoubleCheck, so every getActivity call on one component returns the same Activity.
   */
  private Provider<Activity> activityProvider;

  /**
   * This and the next two delegates are plain Factory wrappers with no caching, so each get() asks
   * the application component again, and any sharing of these objects is decided there.
   */
  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * This and the other use-case providers are DoubleCheck-wrapped, so each use case is built once
   * per component, on first request.
   */
  private Provider<GetPostCommentList> getPostCommentListProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<LikeCard> likeCardProvider;

  private Provider<UnLikeCard> unLikeCardProvider;

  private Provider<PostForumComment> postForumCommentProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Cached, so every fragment injected through this component shares one presenter.
   */
  private Provider<ForumPostDetailPresenter> forumPostDetailPresenterProvider;

  private MembersInjector<ForumPostDetailFragment> forumPostDetailFragmentMembersInjector;

  /**
   * Private, so instances exist only through Builder.build, which has already checked or defaulted
   * every module.
   */
  private DaggerForumPostDetailComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes: the first get() runs the module factory, and later calls
    // return that same object.
    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factory copies builder.applicationComponent into a final field while
    // initialize runs. If the application component returns null, Preconditions.checkNotNull
    // throws a NullPointerException with the given message.
    this.forumPostRepositoryProvider =
        new Factory<ForumPostRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ForumPostRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getForumPostRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                applicationComponent.getThreadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                applicationComponent.getPostExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must follow the three provider assignments above, because create stores those field values;
    // a still-null field would be stored as null and fail with a NullPointerException on the first
    // get().
    this.getPostCommentListProvider =
        DoubleCheck.provider(
            ForumPostDetailModule_ProvideGetPostCommentListUseCaseFactory.create(
                builder.forumPostDetailModule,
                forumPostRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Assigned before the like and unlike use cases, which take it as an argument.
    this.cardRepositoryProvider =
        new Factory<CardRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CardRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getCardRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Like and unlike share the same cardModule instance and executor providers, but each is
    // cached in its own DoubleCheck, so they remain two separate objects.
    this.likeCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideLikCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.unLikeCardProvider =
        DoubleCheck.provider(
            CardModule_ProvideUnLikeCardUseCaseFactory.create(
                builder.cardModule,
                cardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Uses the same repository provider as the comment list, but a different module method, so it
    // yields a distinct use case.
    this.postForumCommentProvider =
        DoubleCheck.provider(
            ForumPostDetailModule_ProvidePostForumCommentUseCaseFactory.create(
                builder.forumPostDetailModule,
                forumPostRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Draws on the user repository plus the shared executor and post-execution thread providers.
    this.getUserSuggestionListProvider =
        DoubleCheck.provider(
            UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // Built last because it takes all five use-case providers; the first call to get() triggers
    // creation of whatever use cases the presenter factory asks for.
    this.forumPostDetailPresenterProvider =
        DoubleCheck.provider(
            ForumPostDetailPresenter_Factory.create(
                getPostCommentListProvider,
                likeCardProvider,
                unLikeCardProvider,
                postForumCommentProvider,
                getUserSuggestionListProvider));
    // The injector holds the presenter provider, not a presenter, so nothing is built until inject
    // is first called.
    this.forumPostDetailFragmentMembersInjector =
        ForumPostDetailFragment_MembersInjector.create(forumPostDetailPresenterProvider);
  }

  @Override
  public void inject(ForumPostDetailFragment forumPostDetailFragment) {
    // Repeated calls, including for different fragments, all receive the one cached presenter of
    // this component.
    forumPostDetailFragmentMembersInjector.injectMembers(forumPostDetailFragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * The activity module and the application component are required; the card, user and forum post
   * detail modules fall back to new no-argument instances inside build.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ForumPostDetailModule forumPostDetailModule;

    private CardModule cardModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * With only activityModule and applicationComponent set, the three feature modules are
     * defaulted and the build succeeds. With neither set, the exception names ActivityModule,
     * since that check comes first. A build that fails on the application component check has
     * already stored the defaulted modules in this builder.
     */
    public ForumPostDetailComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (forumPostDetailModule == null) {
        this.forumPostDetailModule = new ForumPostDetailModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerForumPostDetailComponent(this);
    }

    /**
     * This and the other setters throw a NullPointerException at once for a null module. They
     * return the builder for chaining, and calling one twice keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder forumPostDetailModule(ForumPostDetailModule forumPostDetailModule) {
      this.forumPostDetailModule = Preconditions.checkNotNull(forumPostDetailModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
