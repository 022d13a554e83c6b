/*
 * Wires together the objects behind the forum-post creation screen. A Builder collects the
 * activity module and the application component, which are required, and the three feature
 * modules, which are created by default when omitted. The constructor then builds a chain of
 * providers once. Repositories, the thread executor and the post-execution thread are read from
 * the application component on each request. The three use cases are built from them and cached.
 * The cached presenter built from those use cases is handed to the fragment's members injector.
 * inject and getActivity only read from this chain.
 */
package com.galvatro.feature.createForumPost.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.createForumPost.di.modules.CreateForumPostModule;
import com.galvatro.feature.createForumPost.di.modules.CreateForumPostModule_ProvideCreateForumPostUseCaseFactory;
import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter;
import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter_Factory;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment_MembersInjector;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideUploadImageFileUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserSuggestionListUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreateForumPostComponent implements CreateForumPostComponent {
  /**
   * Wrapped in DoubleCheck, so getActivity returns the same Activity on every call for one
   * component instance.
   */
  private Provider<Activity> activityProvider;

  private Provider<ForumPostRepository> forumPostRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Use-case providers are wrapped in DoubleCheck, so each component instance creates at most one
   * of each, and the presenter receives exactly those instances.
   */
  private Provider<CreateForumPost> createForumPostUseCase;

  private Provider<FileResourceRepository> fileResourceRepositoryProvider;

  private Provider<UploadImageFile> uploadImageFileUseCase;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserSuggestionList> getUserSuggestionListUseCase;

  private Provider<CreateForumPostPresenter> createForumPostPresenter;

  /**
   * Built around the cached presenter provider, so every fragment injected by this component gets
   * the same presenter.
   */
  private MembersInjector<CreateForumPostFragment> createForumPostFragmentMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  private DaggerCreateForumPostComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters here. Each factory captures the provider references that exist when it is
   * created. Assigning the presenter before the use-case providers, for example, would hand it
   * null providers and fail on first use.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Not cached: each get asks the application component again. A null result throws
    // NullPointerException with the given message instead of entering the graph.
    this.forumPostRepositoryProvider = new Factory<ForumPostRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ForumPostRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getForumPostRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // This executor provider and the post-execution thread provider below are shared by all three
    // use-case factories.
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            applicationComponent.getThreadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            applicationComponent.getPostExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The use case is built through the module method on the first get and reused afterwards.
    // DoubleCheck locks so that concurrent first calls still yield one instance.
    this.createForumPostUseCase =
        DoubleCheck.provider(
            CreateForumPostModule_ProvideCreateForumPostUseCaseFactory.create(
                builder.createForumPostModule,
                forumPostRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.fileResourceRepositoryProvider = new Factory<FileResourceRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public FileResourceRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getFileResourceRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.uploadImageFileUseCase =
        DoubleCheck.provider(
            FileResourceModule_ProvideUploadImageFileUseCaseFactory.create(
                builder.fileResourceModule,
                fileResourceRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            applicationComponent.getUserRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.getUserSuggestionListUseCase =
        DoubleCheck.provider(
            UserModule_ProvideGetUserSuggestionListUseCaseFactory.create(
                builder.userModule,
                userRepositoryProvider,
                threadExecutorProvider,
                postExecutionThreadProvider));
    // The first get here triggers creation of all three cached use cases.
    this.createForumPostPresenter =
        DoubleCheck.provider(
            CreateForumPostPresenter_Factory.create(
                createForumPostUseCase, uploadImageFileUseCase, getUserSuggestionListUseCase));
    this.createForumPostFragmentMembersInjector =
        CreateForumPostFragment_MembersInjector.create(createForumPostPresenter);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(CreateForumPostFragment createForumPostFragment) {
    // Delegates to the members injector, which assigns the cached presenter, so injecting twice
    // gives the same presenter.
    createForumPostFragmentMembersInjector.injectMembers(createForumPostFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private CreateForumPostModule createForumPostModule;

    private FileResourceModule fileResourceModule;

    private UserModule userModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The activity module and the application component must be set, or build throws
     * IllegalStateException naming the missing class. The three feature modules take no
     * constructor arguments, so a fresh instance stands in when none was supplied.
     */
    public CreateForumPostComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(
            ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (createForumPostModule == null) {
        this.createForumPostModule = new CreateForumPostModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateForumPostComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException and returns the builder for
     * chaining. Calling a setter twice keeps only the later value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder createForumPostModule(CreateForumPostModule createForumPostModule) {
      this.createForumPostModule = Preconditions.checkNotNull(createForumPostModule);
      return this;
    }

    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      this.fileResourceModule = Preconditions.checkNotNull(fileResourceModule);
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
