/*
 * Produces the CommentsRepository binding through provideCardCommentsRepository. get() resolves a
 * CommentDataRepository from its provider, passes it to the module, and throws if the result is
 * null. create() wraps the constructor. The static proxy calls the module method directly with a
 * caller-supplied data repository and no null check.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.comment.repository.CommentDataRepository;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCardCommentsRepositoryFactory
    implements Factory<CommentsRepository> {
  private final ApplicationModule module;

  /**
   * Queried anew on each get() call, so this factory keeps no repository between calls.
   */
  private final Provider<CommentDataRepository> commentDataRepositoryProvider;

  public ApplicationModule_ProvideCardCommentsRepositoryFactory(
      ApplicationModule module,
      Provider<CommentDataRepository> commentDataRepositoryProvider) {
    this.module = module;
    this.commentDataRepositoryProvider = commentDataRepositoryProvider;
  }

  @Override
  public CommentsRepository get() {
    // The module method name differs from the bound type's name, so look up
    // provideCardCommentsRepository when tracing this binding.
    return Preconditions.checkNotNull(
        module.provideCardCommentsRepository(commentDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommentsRepository> create(
      ApplicationModule module,
      Provider<CommentDataRepository>
          commentDataRepositoryProvider) {
    return new ApplicationModule_ProvideCardCommentsRepositoryFactory(
        module, commentDataRepositoryProvider);
  }

  public static CommentsRepository proxyProvideCardCommentsRepository(
      ApplicationModule instance,
      CommentDataRepository commentDataRepository) {
    return instance.provideCardCommentsRepository(commentDataRepository);
  }
}
