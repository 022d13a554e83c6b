/*
 * Supplies the login use cases to Dagger's object graph: each @Provides method builds one use case
 * from the same three dependencies, which the graph must bind elsewhere: the login repository, a
 * ThreadExecutor and a PostExecutionThread. Three bindings carry a @Named qualifier, so injection
 * sites such as LoginToOrgPresenter must ask with exactly the same string, while
 * SendMagicLinkToLogin is bound without one. @PerActivity makes an activity-scoped component reuse
 * one instance of each use case for that component's lifetime.
 */
package com.galvatro.feature.login.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class LoginModule {

    /**
     * The name "loginToOrganization" is the one LoginToOrgPresenter's constructor requests;
     * renaming only one side makes Dagger report a missing binding.
     */
    @PerActivity
    @Provides
    @Named("loginToOrganization")
    public LoginToOrganization provideLoginToOrganizationUseCase(LoginUserRepository loginUserRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread){
        return new LoginToOrganization(loginUserRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    @Named("loginUserWithPassword")
    public LoginUserWithPassword provideLoginUserWithPasswordUseCase(LoginUserRepository loginUserRepository,
                                                              ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread){
        return new LoginUserWithPassword(loginUserRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifier is "loginUser" although the method name says LoginUserRequest; injection sites
     * must use the qualifier string, not the method name.
     */
    @PerActivity
    @Provides
    @Named("loginUser")
    public LoginUser provideLoginUserRequestUseCase(LoginUserRepository loginUserRepository,
                                                              ThreadExecutor threadExecutor,
                                                              PostExecutionThread postExecutionThread){
        return new LoginUser(loginUserRepository, threadExecutor, postExecutionThread);
    }

    @PerActivity
    @Provides
    public SendMagicLinkToLogin provideSendMagicLinkToLoginUseCase(LoginUserRepository loginUserRepository,
                                                                           ThreadExecutor threadExecutor,
                                                                           PostExecutionThread postExecutionThread){
        return new SendMagicLinkToLogin(loginUserRepository, threadExecutor, postExecutionThread);
    }
}
