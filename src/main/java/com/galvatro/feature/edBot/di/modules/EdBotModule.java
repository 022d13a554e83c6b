/*
 * Supplies three chat use cases (fetch, add and delete) to the dependency graph, each built from
 * the same repository, background executor and post-execution thread. The @Named strings let a
 * consumer pick one binding by qualifier, and the @PerActivity annotation ties each provided
 * instance to the activity-level component.
 */
package com.galvatro.feature.edBot.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class EdBotModule {

    @PerActivity
    @Provides
    @Named("edBotChat")
    public GetUserEdBotChatUseCase provideGetUserEdBotChatUseCase(EdBotRepository edBotRepository,
                                                                  ThreadExecutor executor,
                                                                  PostExecutionThread thread) {
        return new GetUserEdBotChatUseCase(edBotRepository, executor, thread);
    }


    /**
     * The qualifier "addEdBotChat", not the method name, is the key consumers use to reach this
     * binding.
     */
    @PerActivity
    @Provides
    @Named("addEdBotChat")
    public AddUserChatMessageUseCase provideAddUserEdBotChatUseCase(EdBotRepository edBotRepository,
                                                                    ThreadExecutor executor,
                                                                    PostExecutionThread thread) {
        return new AddUserChatMessageUseCase(edBotRepository, executor, thread);
    }

    /**
     * Same pattern as the other two, keyed by "deleteEdBotChat" and built from the same three
     * dependencies.
     */
    @PerActivity
    @Provides
    @Named("deleteEdBotChat")
    public DeleteUserChatMessageUseCase provideDeleteUserEdBotChatUseCase(EdBotRepository edBotRepository,
                                                                          ThreadExecutor executor,
                                                                          PostExecutionThread thread) {
        return new DeleteUserChatMessageUseCase(edBotRepository, executor, thread);
    }
}
