/*
 * Yields an EdBotRepository by feeding an EdBotDataRepository into
 * ApplicationModule.provideEdBotChatRepository. get() resolves the dependency through its provider
 * and rejects a null result. The constructor merely stores its arguments. create() builds the
 * factory, and the proxy invokes the module directly.
 */
package com.galvatro.di.modules;

import com.galvatro.data.feature.edbot.repository.EdBotDataRepository;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEdBotChatRepositoryFactory implements Factory<EdBotRepository> {
  private final ApplicationModule module;

  /**
   * Read once per get() call, so construction of the factory has no side effects on this
   * dependency.
   */
  private final Provider<EdBotDataRepository> edBotDataRepositoryProvider;

  public ApplicationModule_ProvideEdBotChatRepositoryFactory(ApplicationModule module,
      Provider<EdBotDataRepository> edBotDataRepositoryProvider) {
    this.module = module;
    this.edBotDataRepositoryProvider = edBotDataRepositoryProvider;
  }

  /**
   * Every call repeats the provider lookup and the module call. A null return raises
   * NullPointerException.
   */
  @Override
  public EdBotRepository get() {
    return Preconditions.checkNotNull(module.provideEdBotChatRepository(edBotDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EdBotRepository> create(ApplicationModule module,
      Provider<EdBotDataRepository> edBotDataRepositoryProvider) {
    return new ApplicationModule_ProvideEdBotChatRepositoryFactory(module, edBotDataRepositoryProvider);
  }

  /**
   * Omits the null check, passing any module result straight back.
   */
  public static EdBotRepository proxyProvideEdBotChatRepository(ApplicationModule instance,
      EdBotDataRepository edBotDataRepository) {
    return instance.provideEdBotChatRepository(edBotDataRepository);
  }
}
