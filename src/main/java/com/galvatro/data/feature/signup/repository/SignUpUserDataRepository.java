/*
 * Turns sign-up and login requests into domain results by getting a data store from the injected
 * factory and delegating one call to it. Every public method asks the factory for a store with the
 * argument 1. Calls that yield a data-layer User are converted inside an RxJava map through
 * UserEntityDataMapper.mapUser, so the conversion runs only when the store's Single emits. Token
 * and profile-update results are returned exactly as the store produces them. Debug logging runs
 * only when EdDataConstant.hasLoadedSettings is true.
 */
package com.galvatro.data.feature.signup.repository;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStore;
import com.galvatro.data.feature.signup.repository.datasource.SignUpUserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.restapi.GalvatroService;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * {@link SignUpUserRepository} for retrieving user data.
 */
@Singleton
public class SignUpUserDataRepository implements SignUpUserRepository {

    /**
     * Consulted on every call; the factory lazily creates one cloud store and hands back that same
     * instance afterwards.
     */
    private final SignUpUserDataStoreFactory storeFactory;

    private final UserEntityDataMapper userEntityDataMapper;
    private ResponseResultMapper responseResultMapper;

    /**
     * Constructs a {@link SignUpUserDataRepository}.
     *
     * @param storeFactory The factory to retrieve different data stores.
     * @param userEntityDataMapper {@link UserEntityDataMapper}.
     */
    @Inject
    public SignUpUserDataRepository( SignUpUserDataStoreFactory storeFactory, UserEntityDataMapper userEntityDataMapper, ResponseResultMapper responseResultMapper ) {

        this.storeFactory = storeFactory;
        this.userEntityDataMapper = userEntityDataMapper;
        this.responseResultMapper = responseResultMapper;
    }

    @Override
    public Single<com.galvatro.domain.model.User> confirmUserEmail(final String email) {
        // getStore ignores its argument and returns the cached cloud store, so the value passed
        // does not select among stores.
        final SignUpUserDataStore signUpUserDataStore = this.storeFactory.getStore(1);

        // The map step runs only on success; an error from the store reaches the subscriber
        // without passing through toConfirmedUser.
        return signUpUserDataStore.sendConfirmationEmail(email).map(
                new Func1<com.galvatro.model.User, com.galvatro.domain.model.User>() {
                    @Override
                    public com.galvatro.domain.model.User call(com.galvatro.model.User user) {
                        return toConfirmedUser(user);
                    }

                }
        );
    }

    /**
     * Delegates to the static mapUser, as the LinkedIn, Facebook, Google and authenticated helpers
     * below also do, so every User-returning path produces identically mapped users.
     */
    private static com.galvatro.domain.model.User toConfirmedUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }

    @Override
    public Single<String> getAccessToken(final String email, final boolean isLinking) {
        final SignUpUserDataStore signUpUserDataStore = this.storeFactory.getStore(1);

        // Both arguments are forwarded untouched, and the store's String result is what callers
        // receive as the access token.
        return signUpUserDataStore.sendPasswordReset(email, isLinking);
    }

    @Override
    public Single<ResponseResult> signUpViaEmail(final UpdateProfileParameters updateProfileParameters) {
        final SignUpUserDataStore signUpUserDataStore = this.storeFactory.getStore(1);

        // Already yields a domain ResponseResult, because the cloud store maps the response before
        // returning it.
        return signUpUserDataStore.updateProfile(updateProfileParameters);
    }

    @Override
    public Single<com.galvatro.domain.model.User> signUp(final String providerToken, final String loginProvider) {
        SignUpUserDataStore bundleDataStore = this.storeFactory.getStore(1);

        // The token value itself is never logged here, only a fixed placeholder text.
        if (EdDataConstant.hasLoadedSettings) {
            Timber.d( "Pre-Token: <hidden>");
        }


        if(EdDataConstant.hasLoadedSettings){
            Timber.d( "Provider: " + loginProvider);
            Timber.d( "Token: <hidden>");
        }
        // Matching is exact and case-sensitive: "linkedin" picks LINKEDIN, "facebook" picks
        // FACEBOOK, and anything else, such as "LinkedIn", "google" or "", falls through to
        // GOOGLE. A null loginProvider throws NullPointerException here, before any store call.
        if (loginProvider.equals("linkedin")) {
            return bundleDataStore.signUpWithProvider(providerToken, GalvatroService.LoginProvider.LINKEDIN)
                    .map(
                            new Func1<com.galvatro.model.User, com.galvatro.domain.model.User>() {
                                @Override
                                public com.galvatro.domain.model.User call(com.galvatro.model.User user) {
                                    return toLinkedInUser(user);
                                }
                            }
                    );
        } else if (loginProvider.equals("facebook")) {
            return bundleDataStore.signUpWithProvider(providerToken, GalvatroService.LoginProvider.FACEBOOK)
                    .map(
                            new Func1<com.galvatro.model.User, com.galvatro.domain.model.User>() {
                                @Override
                                public com.galvatro.domain.model.User call(com.galvatro.model.User user) {
                                    return toFacebookUser(user);
                                }
                            }
                    );
        } else {
            return bundleDataStore.signUpWithProvider(providerToken, GalvatroService.LoginProvider.GOOGLE)
                    .map(
                            new Func1<com.galvatro.model.User, com.galvatro.domain.model.User>() {
                                @Override
                                public com.galvatro.domain.model.User call(com.galvatro.model.User user) {
                                    return toGoogleUser(user);
                                }
                            }
                    );
        }
    }

    private static com.galvatro.domain.model.User toLinkedInUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }

    private static com.galvatro.domain.model.User toFacebookUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }

    private static com.galvatro.domain.model.User toGoogleUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }

    private static com.galvatro.domain.model.User toAuthenticatedUser(com.galvatro.model.User user) {
        return UserEntityDataMapper.mapUser(user);
    }

    /**
     * Confirm a User token.
     */
    @Override
    public Single<com.galvatro.domain.model.User> authenticateToken(final String token) {
        final SignUpUserDataStore signUpUserDataStore = this.storeFactory.getStore(1);

        // The store resolves the token through the cloud's fetchUserDetails, and the resulting
        // user is mapped only if that Single succeeds.
        return signUpUserDataStore.authenticateEmailToken(token).map(
                new Func1<com.galvatro.model.User, com.galvatro.domain.model.User>() {
                    @Override
                    public com.galvatro.domain.model.User call(com.galvatro.model.User user) {
                        return toAuthenticatedUser(user);
                    }
                }
        );
    }
}
