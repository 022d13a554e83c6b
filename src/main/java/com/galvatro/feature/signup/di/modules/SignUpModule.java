/*
 * Builds the sign-up and login use cases for the sign-up activity graph. Every provider takes one
 * repository plus the shared ThreadExecutor and PostExecutionThread, and passes them to the use
 * case constructor in that order. The repositories and executors themselves must be bound
 * elsewhere in the component graph.
 */
package com.galvatro.feature.signup.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class SignUpModule {

    @Provides
    @PerActivity
    @Named("signUpUser")
    public SignUpUser provideSignUpUserRequestUseCase(SignUpUserRepository signUpUserRepository,
                                                      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new SignUpUser(signUpUserRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    public GetAccessFromJoinUrl provideGetAccessFromJoinUrlUseCase(SignUpUserRepository signUpUserRepository,
                                                                   ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetAccessFromJoinUrl(signUpUserRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    public SendMagicLinkToLogin provideSendMagicLinkToLoginUseCase(LoginUserRepository loginUserRepository, ThreadExecutor threadExecutor,
                                                                   PostExecutionThread postExecutionThread) {
        return new SendMagicLinkToLogin(loginUserRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("loginToOrganization")
    public LoginToOrganization provideLoginToOrganizationUseCase(LoginUserRepository loginUserRepository,
                                                                 ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LoginToOrganization(loginUserRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getOnBoardingInitialData")
    public GetOnBoardingInitialData provideGetOnBoardingInitialDataUseCase(OnBoardingRepository initialDataOnBoardingRepository,
                                                                           ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetOnBoardingInitialData(initialDataOnBoardingRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("signUpWithAuthenticateToken")
    public SignUpEmailAuthenticateToken provideSignUpEmailAuthenticateTokenUseCase(SignUpUserRepository signUpUserRepository,
                                                                                   ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new SignUpEmailAuthenticateToken(signUpUserRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("signUpWithEmail")
    public SignUpUserConfirmationEmail provideSignUpUserConfirmationEmailUseCase(SignUpUserRepository signUpUserRepository,
                                                                                 ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new SignUpUserConfirmationEmail(signUpUserRepository, threadExecutor, postExecutionThread);
    }


    @Provides
    @PerActivity
    @Named("userSignupViaEmailUseCase")
    public UserSignupViaEmailUseCase provideUserSignupViaEmailUseCase(SignUpUserRepository signUpUserRepository,
                                                                      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UserSignupViaEmailUseCase(signUpUserRepository, threadExecutor, postExecutionThread);
    }

}
