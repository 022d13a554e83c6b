/*
 * Maps a ForumPostDataRepository to a ForumPostRepository via
 * ApplicationModule.provideForumPostDataRepository. get() resolves the data repository through its
 * Provider, runs the module method, and throws on null. The constructor stores only references.
 * create() builds the factory, and the proxy calls the module method with a data repository the
 * caller passes in.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.forumPost.repository.ForumPostDataRepository;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideForumPostDataRepositoryFactory implements Factory<ForumPostRepository> {
  private final ApplicationModule module;

  /**
   * Used only inside get(), one lookup per call.
   */
  private final Provider<ForumPostDataRepository> forumPostDataRepositoryProvider;

  public ApplicationModule_ProvideForumPostDataRepositoryFactory(ApplicationModule module,
      Provider<ForumPostDataRepository> forumPostDataRepositoryProvider) {
    this.module = module;
    this.forumPostDataRepositoryProvider = forumPostDataRepositoryProvider;
  }

  /**
   * No value is retained: repeated calls repeat both the provider lookup and the module call. A
   * null result throws NullPointerException with the message shown.
   */
  @Override
  public ForumPostRepository get() {
    return Preconditions.checkNotNull(module.provideForumPostDataRepository(forumPostDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ForumPostRepository> create(ApplicationModule module,
      Provider<ForumPostDataRepository> forumPostDataRepositoryProvider) {
    return new ApplicationModule_ProvideForumPostDataRepositoryFactory(module, forumPostDataRepositoryProvider);
  }

  /**
   * Skips the null guard, so a null from the module reaches the caller.
   */
  public static ForumPostRepository proxyProvideForumPostDataRepository(ApplicationModule instance,
      ForumPostDataRepository forumPostDataRepository) {
    return instance.provideForumPostDataRepository(forumPostDataRepository);
  }
}
