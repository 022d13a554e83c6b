/*
 * Exposes nine channelV2 use cases to Dagger, one @Provides method each, and tells them apart with
 * a @Named qualifier. Every method takes the same three dependencies, a CreateChannelV2Repository,
 * a ThreadExecutor and a PostExecutionThread, and passes them unchanged to the use case
 * constructor. The module has no fields and keeps no state. The companion Factory classes in this
 * package call these methods whenever an instance is needed.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.Provides;

import javax.inject.Named;

/**
 * Module providing the use cases for creating and editing a channel
 *
 */
@dagger.Module
public class CreateChannelV2Module {

  @PerActivity
  @Provides
  @Named("getCuratorsUseCase")
  public GetCuratorsUseCase provideGetCuratorsUseCase(CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // A new object is built on every call. Because the module caches nothing, any reuse of one
    // instance depends on how the component wraps this method's factory.
    return new GetCuratorsUseCase(createChannelV2Repository, threadExecutor, postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("addCuratorsToChannelUseCase")
  public AddCuratorsToChannelUseCase provideAddCuratorsToChannelUseCase(CreateChannelV2Repository createChannelV2Repository,
      ThreadExecutor
          threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Constructor arguments follow the parameter order: repository, then thread executor, then
    // post-execution thread. All nine providers in this module use that same order.
    return new AddCuratorsToChannelUseCase(createChannelV2Repository, threadExecutor,
        postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("removeCuratorsFromChannelUseCase")
  public RemoveCuratorsFromChannelUseCase provideRemoveCuratorsFromChannelUseCase(CreateChannelV2Repository
      createChannelV2Repository,
      ThreadExecutor
          threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The qualifier string is the method name with "provide" removed and the first letter in lower
    // case. Every binding here follows that pattern, which makes it easy to predict the name an
    // injection point should use.
    return new RemoveCuratorsFromChannelUseCase(createChannelV2Repository, threadExecutor,
        postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("createChannelUseCase")
  public CreateChannelUseCase provideCreateChannelUseCase(CreateChannelV2Repository
      createChannelV2Repository,
      ThreadExecutor
          threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Apart from the use case type, this binding receives the same three dependency types as the
    // others. So every use case here works against the one CreateChannelV2Repository binding the
    // component resolves.
    return new CreateChannelUseCase(createChannelV2Repository, threadExecutor,
        postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("getTrustedCollaboratorsUseCase")
  public GetTrustedCollaboratorsUseCase provideGetTrustedCollaboratorsUseCase(CreateChannelV2Repository
      createChannelV2Repository,
      ThreadExecutor
          threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Injecting GetTrustedCollaboratorsUseCase without this @Named value does not match this
    // method, because a qualified binding does not satisfy an unqualified request.
    return new GetTrustedCollaboratorsUseCase(createChannelV2Repository, threadExecutor,
        postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("getContributorsUseCase")
  public GetContributorsUseCase provideGetContributorsUseCase(CreateChannelV2Repository
      createChannelV2Repository,
      ThreadExecutor
          threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetContributorsUseCase(createChannelV2Repository, threadExecutor,
        postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("addCollaboratorsToChannelUseCase")
  public AddCollaboratorsToChannelUseCase provideAddCollaboratorsToChannelUseCase(CreateChannelV2Repository
      createChannelV2Repository,
      ThreadExecutor
          threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returning null here is not allowed to pass through. The matching factory checks the result
    // and throws a NullPointerException at injection time.
    return new AddCollaboratorsToChannelUseCase(createChannelV2Repository, threadExecutor,
        postExecutionThread);
  }

  @PerActivity
  @Provides
  @Named("updateChannelUseCase")
  public UpdateChannelUseCase provideUpdateChannelUseCase(CreateChannelV2Repository
      createChannelV2Repository,
      ThreadExecutor
          threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UpdateChannelUseCase(createChannelV2Repository, threadExecutor,
        postExecutionThread);
  }


  /**
   * The parameter list is split over several lines, but the signature has the same three
   * parameters as the other providers. Its factory passes arguments in this same order.
   */
  @PerActivity
  @Provides
  @Named("removeCollaboratorsFromChannelUseCase")
  public RemoveCollaboratorsFromChannelUseCase provideRemoveCollaboratorsFromChannelUseCase
      (CreateChannelV2Repository
          createChannelV2Repository,
          ThreadExecutor
              threadExecutor,
          PostExecutionThread postExecutionThread) {
    return new RemoveCollaboratorsFromChannelUseCase(createChannelV2Repository, threadExecutor,
        postExecutionThread);
  }
}
