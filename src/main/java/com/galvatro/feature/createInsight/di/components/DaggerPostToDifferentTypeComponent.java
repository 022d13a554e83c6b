/*
 * Implements PostToDifferentTypeComponent by building a graph of providers once, in initialize,
 * and then using them to fill the injectable fields of two fragments. Repositories and the
 * executor pair are fetched from the ApplicationComponent on every request. Use cases, the
 * presenter, the Activity and the EventBus are wrapped in DoubleCheck, so each is created once per
 * component instance. Callers go through builder(), must set the ActivityModule and the
 * ApplicationComponent, call build(), and only then call the inject methods; the Builder creates
 * the other modules itself.
 */
package com.galvatro.feature.createInsight.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.EditSmartbite;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideGetWritableChannelListUseCaseFactory;
import com.galvatro.feature.createInsight.presenter.PostToDifferentTypePresenter;
import com.galvatro.feature.createInsight.presenter.PostToDifferentTypePresenter_Factory;
import com.galvatro.feature.createInsight.view.fragment.PostToDifferentTypeFragment;
import com.galvatro.feature.createInsight.view.fragment.PostToDifferentTypeFragment_MembersInjector;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory;
import com.galvatro.feature.groupList.di.modules.GroupListModule_ProvideShareToGroupUseCaseFactory;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignCardFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

public final class DaggerPostToDifferentTypeComponent implements PostToDifferentTypeComponent {
  /**
   * Cached through DoubleCheck, so getActivity hands back the same Activity object for the whole
   * life of this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Not cached here: each get() asks the ApplicationComponent again, so how long a repository
   * instance lives is decided by that component.
   */
  private Provider<ChannelRepository> channelRepositoryProvider;

  /**
   * Shared by all five use-case factories, together with postExecutionThreadProvider, so every use
   * case gets the same executor source from the application component.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Built from the ChannelModule with the channel repository and the executor pair, and cached per
   * component.
   */
  private Provider<GetWritableChannelUseCase> getWritableChannelUseCaseProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListProvider;

  /**
   * Feeds two use cases, shareToGroupUseCaseProvider and getLeaderBoardGroupListUseCaseProvider,
   * which both ask it for their repository.
   */
  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<ShareToGroupUseCase> shareToGroupUseCaseProvider;

  private Provider<CardRepository> cardRepositoryProvider;

  private Provider<EditSmartbite> editSmartbiteProvider;

  private Provider<GetLeaderBoardGroupListUseCase> getLeaderBoardGroupListUseCaseProvider;

  /**
   * Cached, so every PostToDifferentTypeFragment injected through one component instance receives
   * the same presenter object.
   */
  private Provider<PostToDifferentTypePresenter> presenterProvider;

  private MembersInjector<PostToDifferentTypeFragment> postToDifferentTypeFragmentMembersInjector;

  private Provider<EventBus> eventBusProvider;

  /**
   * Needs only the event bus; it uses none of the use cases or the presenter.
   */
  private MembersInjector<ShareAssignCardFragment> shareAssignCardFragmentMembersInjector;

  /**
   * Only build() calls this, after its checks, so initialize can rely on every module field and
   * the application component being non-null.
   */
  private DaggerPostToDifferentTypeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before it is passed to a dependent factory. For
   * example, if the shareToGroupUseCaseProvider line ran before the groupListRepositoryProvider
   * line, its factory would receive the still-null field instead of the repository provider.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.channelRepositoryProvider = new ChannelRepositoryFactory(builder.applicationComponent);
    this.threadExecutorProvider = new ThreadExecutorFactory(builder.applicationComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadFactory(builder.applicationComponent);
    this.getWritableChannelUseCaseProvider = DoubleCheck.provider(ChannelModule_ProvideGetWritableChannelListUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.userRepositoryProvider = new UserRepositoryFactory(builder.applicationComponent);
    this.getUserSuggestionListProvider = DoubleCheck.provider(UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.groupListRepositoryProvider = new GroupListRepositoryFactory(builder.applicationComponent);
    this.shareToGroupUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideShareToGroupUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.cardRepositoryProvider = new CardRepositoryFactory(builder.applicationComponent);
    this.editSmartbiteProvider = DoubleCheck.provider(EditSmartbiteModule_ProvideEditSmartbiteUseCaseFactory.create(builder.editSmartbiteModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getLeaderBoardGroupListUseCaseProvider = DoubleCheck.provider(GroupListModule_ProvideGetLeaderBoardGroupListUseCaseFactory.create(builder.groupListModule, groupListRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter factory takes the five use-case providers in this order, which must match the
    // order its create method expects; the presenter is built lazily on the first get().
    this.presenterProvider = DoubleCheck.provider(PostToDifferentTypePresenter_Factory.create(getWritableChannelUseCaseProvider, getUserSuggestionListProvider, shareToGroupUseCaseProvider, editSmartbiteProvider, getLeaderBoardGroupListUseCaseProvider));
    this.postToDifferentTypeFragmentMembersInjector = PostToDifferentTypeFragment_MembersInjector.create(presenterProvider);
    // Depends only on the UserModule, so its place in this sequence is not tied to the providers
    // above.
    this.eventBusProvider = DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));
    this.shareAssignCardFragmentMembersInjector = ShareAssignCardFragment_MembersInjector.create(eventBusProvider);
  }

  /**
   * Sets the fragment's fields from the cached presenter provider; calling it on several fragments
   * hands them one shared presenter.
   */
  @Override
  public void injectPostToDifferentTypeFragment(PostToDifferentTypeFragment fragment) {
    postToDifferentTypeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Gives the fragment the component's single cached EventBus.
   */
  @Override
  public void injectShareAssignCardFragment(ShareAssignCardFragment fragment) {
    shareAssignCardFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the modules and the parent component before build(); every setter returns this so
   * calls can be chained.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private ChannelModule channelModule;

    private EditSmartbiteModule editSmartbiteModule;

    private GroupListModule groupListModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * ActivityModule and ApplicationComponent have no fallback and throw IllegalStateException if
     * unset; ActivityModule is checked first, so it is the one named when both are missing. The
     * four other modules fall back to their no-argument constructors.
     */
    public PostToDifferentTypeComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (groupListModule == null) {
        this.groupListModule = new GroupListModule();
      }
      if (editSmartbiteModule == null) {
        this.editSmartbiteModule = new EditSmartbiteModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostToDifferentTypeComponent(this);
    }

    /**
     * A null argument throws NullPointerException right here through checkNotNull, not later in
     * build().
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder channelModule(ChannelModule channelModule) {
      this.channelModule = Preconditions.checkNotNull(channelModule);
      return this;
    }

    /**
     * Only rejects null; the module is not stored, and initialize never reads a card module.
     */
    @Deprecated
    public Builder cardModule(CardModule cardModule) {
      Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder editSmartbiteModule(EditSmartbiteModule editSmartbiteModule) {
      this.editSmartbiteModule = Preconditions.checkNotNull(editSmartbiteModule);
      return this;
    }

    public Builder groupListModule(GroupListModule groupListModule) {
      this.groupListModule = Preconditions.checkNotNull(groupListModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Same as cardModule: checked for null, then dropped.
     */
    @Deprecated
    public Builder searchModule(SearchModule searchModule) {
      Preconditions.checkNotNull(searchModule);
      return this;
    }

    /**
     * Checked for null, then dropped; nothing in this component reads a featured-card module.
     */
    @Deprecated
    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      Preconditions.checkNotNull(featuredCardModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Each call to get() asks the ApplicationComponent again; a null repository raises
   * NullPointerException with the message below instead of going into the graph.
   */
  private static class ChannelRepositoryFactory implements Factory<ChannelRepository> {
    private final ApplicationComponent applicationComponent;

    ChannelRepositoryFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ChannelRepository get() {
      return Preconditions.checkNotNull(applicationComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as ChannelRepositoryFactory; the result is passed to all five use-case factories.
   */
  private static class ThreadExecutorFactory implements Factory<ThreadExecutor> {
    private final ApplicationComponent applicationComponent;

    ThreadExecutorFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(applicationComponent.getThreadExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like ThreadExecutorFactory, it fetches a fresh value from the application component each time
   * it is asked and rejects null.
   */
  private static class PostExecutionThreadFactory implements Factory<PostExecutionThread> {
    private final ApplicationComponent applicationComponent;

    PostExecutionThreadFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(applicationComponent.getPostExecutionThread(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserRepositoryFactory implements Factory<UserRepository> {
    private final ApplicationComponent applicationComponent;

    UserRepositoryFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(applicationComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GroupListRepositoryFactory implements Factory<GroupListRepository> {
    private final ApplicationComponent applicationComponent;

    GroupListRepositoryFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public GroupListRepository get() {
      return Preconditions.checkNotNull(applicationComponent.getGroupListRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CardRepositoryFactory implements Factory<CardRepository> {
    private final ApplicationComponent applicationComponent;

    CardRepositoryFactory(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public CardRepository get() {
      return Preconditions.checkNotNull(applicationComponent.getCardRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
