/*
 * Builds the object graph for the notification list screen. A Builder collects the modules and the
 * application-level component, build() checks the required ones, and initialize() wires a chain of
 * providers: repositories feed use cases, and use cases feed two presenters, with an event bus
 * alongside. Repositories, the thread executor and the post-execution thread are fetched from the
 * ApplicationComponent on every request. Most use cases, the presenters, the Activity and the
 * event bus are cached once per component instance through DoubleCheck. Callers reach this graph
 * only through getActivity() and inject(), which fills a NotificationListFragment's fields from
 * it.
 */
package com.galvatro.feature.notification.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase_Factory;
import com.galvatro.domain.feature.groupDetails.repository.GroupListRepository;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetForumPostDetailUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideGetNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideReadNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory;
import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.NotificationListPresenter_Factory;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter_Factory;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Each instance holds its own provider fields, so cached objects such as the presenters are shared
 * by every fragment injected through the same instance, but not across instances.
 */
public final class DaggerNotificationComponent implements NotificationComponent {
  /**
   * Cached, so every getActivity() call and every dependent receives the same Activity that the
   * ActivityModule returns.
   */
  private Provider<Activity> activityProvider;

  /**
   * Not cached: each get() asks the ApplicationComponent again. The same holds for the thread
   * executor and post-execution thread providers below.
   */
  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<GetNotificationList> getNotificationListUseCaseProvider;

  private Provider<UpdateNotificationItemInDB> updateNotificationItemInDBUseCaseProvider;

  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;

  private Provider<GetCard> getCardUseCaseProvider;

  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  private Provider<GetForumPostDetail> getForumPostDetailUseCaseProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;

  private Provider<GroupListRepository> groupListRepositoryProvider;

  private Provider<GetGroupDetailsUseCase> getGroupDetailsUseCaseProvider;

  /**
   * Cached, so all fragments injected by this instance share one NotificationListPresenter.
   */
  private Provider<NotificationListPresenter> notificationListPresenterProvider;

  private Provider<ReadNotification> readNotificationUseCaseProvider;

  private Provider<ReadNotificationPresenter> readNotificationPresenterProvider;

  private Provider<EventBus> eventBusProvider;

  /**
   * Assigned last in initialize(). The constructor always runs initialize(), so inject() can rely
   * on this being set.
   */
  private MembersInjector<NotificationListFragment> notificationListFragmentMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that the
   * ActivityModule and ApplicationComponent are set.
   */
  private DaggerNotificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. Each create() call receives the provider
   * fields as they are at that moment, so a provider must be assigned before any line that passes
   * it on, or the dependent would capture null. For example, threadExecutorProvider must be set
   * before the five factories that take it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.activityProvider =
        DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));

    // Each anonymous factory copies the builder's ApplicationComponent into its own field and
    // forwards get() to it. Preconditions.checkNotNull turns a null result into a
    // NullPointerException with this message, instead of letting null reach a use case.
    this.notificationRepositoryProvider =
        new Factory<NotificationRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public NotificationRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getNotificationRepository(),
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

    // DoubleCheck wraps the module factory, so the use case is created on the first get() and that
    // same instance is returned afterwards. The notification module supplies the provider method,
    // and the three providers supply its arguments.
    this.getNotificationListUseCaseProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideGetNotificationListUseCaseFactory.create(
                builder.notificationModule,
                notificationRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // Uses the same repository and threading providers as the list use case. The two use cases
    // hold the same NotificationRepository object only if the ApplicationComponent returns the
    // same one on each call.
    this.updateNotificationItemInDBUseCaseProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory.create(
                builder.notificationModule,
                notificationRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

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

    // Card lookup pairs the CardModule with the card repository taken from the
    // ApplicationComponent, and is cached like the notification use cases.
    this.getCardUseCaseProvider =
        DoubleCheck.provider(
            CardModule_ProvideGetCardUseCaseFactory.create(
                builder.cardModule,
                detailedCardRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.forumPostRepositoryProvider =
        new Factory<ForumPostRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ForumPostRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getForumPostRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getForumPostDetailUseCaseProvider =
        DoubleCheck.provider(
            ForumPostModule_ProvideGetForumPostDetailUseCaseFactory.create(
                builder.forumPostModule,
                forumPostRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    this.channelRepositoryProvider =
        new Factory<ChannelRepository>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public ChannelRepository get() {
            return Preconditions.checkNotNull(
                applicationComponent.getChannelRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Unlike the module-provided use cases, this factory is not wrapped in DoubleCheck, so this
    // component does not cache the GetChannelInfoUseCase. noOp() means no members are injected
    // into the instance after construction.
    this.getChannelInfoUseCaseProvider =
        GetChannelInfoUseCase_Factory.create(
            MembersInjectors.noOp(),
            channelRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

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

    // Follows the same uncached pattern as the channel use case, here for group details.
    this.getGroupDetailsUseCaseProvider =
        GetGroupDetailsUseCase_Factory.create(
            MembersInjectors.noOp(),
            groupListRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);

    // Takes six use-case providers, so every one of them must be assigned above this line. Being
    // wrapped in DoubleCheck, the presenter is built once per component on its first request.
    this.notificationListPresenterProvider =
        DoubleCheck.provider(
            NotificationListPresenter_Factory.create(
                getNotificationListUseCaseProvider,
                updateNotificationItemInDBUseCaseProvider,
                getCardUseCaseProvider,
                getForumPostDetailUseCaseProvider,
                getChannelInfoUseCaseProvider,
                getGroupDetailsUseCaseProvider));

    // Depends only on the notification repository and threading providers, so its position after
    // the list presenter still satisfies the ordering rule.
    this.readNotificationUseCaseProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideReadNotificationListUseCaseFactory.create(
                builder.notificationModule,
                notificationRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));

    // The read presenter is cached and built from the cached read-notification use case.
    this.readNotificationPresenterProvider =
        DoubleCheck.provider(ReadNotificationPresenter_Factory.create(readNotificationUseCaseProvider));

    // The EventBus comes from the UserModule and is cached here, so every fragment injected by
    // this component gets the same bus object.
    this.eventBusProvider =
        DoubleCheck.provider(UserModule_EventBusFactory.create(builder.userModule));

    // injectMembers reads from these three providers, so all three must already be assigned.
    this.notificationListFragmentMembersInjector =
        NotificationListFragment_MembersInjector.create(
            notificationListPresenterProvider,
            readNotificationPresenterProvider,
            eventBusProvider);
  }

  /**
   * Returns the cached Activity, so repeated calls give the same object.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Sets the fragment's injected members from the presenter and event bus providers. Injecting two
   * fragments with one component gives both the same presenter and bus objects.
   */
  @Override
  public void inject(NotificationListFragment notificationListFragment) {
    notificationListFragmentMembersInjector.injectMembers(notificationListFragment);
  }

  /**
   * Collects the inputs for one component. Each build() call creates a new component with its own
   * cached objects, reusing whatever module instances the builder holds at that time.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private NotificationModule notificationModule;

    private CardModule cardModule;

    private ForumPostModule forumPostModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException when the ActivityModule or ApplicationComponent was never set,
     * since neither can be defaulted. The other four modules are created with their no-argument
     * constructors when absent. The ApplicationComponent check comes after those defaults, so a
     * failing call still leaves default modules stored in the builder.
     */
    public NotificationComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    /**
     * Every setter rejects null with a NullPointerException immediately, rather than waiting for
     * build(), and returns this builder for chaining.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      this.cardModule = Preconditions.checkNotNull(cardModule);
      return this;
    }

    public Builder forumPostModule(ForumPostModule forumPostModule) {
      this.forumPostModule = Preconditions.checkNotNull(forumPostModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * Supplies the repositories and threading objects that the anonymous factories in initialize()
     * forward to.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
