/*
 * Implements the login repository by asking the data-store factory for a store on each call and
 * mapping what the store returns into domain models. Password, social-provider and LinkedIn-code
 * logins return Rx Singles of a domain user or access token, mapped through static helpers that
 * delegate to the user, organization and token mappers. The magic-link call returns the store's
 * result unchanged. Each method only chains a map onto the store's Single, so the mapping runs on
 * the emitted value after a caller subscribes, not when the method returns.
 */
package com.galvatro.data.feature.login.repository;

import com.galvatro.data.feature.login.repository.datasource.UserDataStore;
import com.galvatro.data.feature.login.repository.datasource.UserDataStoreFactory;
import com.galvatro.data.feature.user.mapper.OrganizationEntityDataMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.restapi.GalvatroService;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
/**
 * {@link LoginUserRepository} for retrieving data.
 */
public class LoginUserDataRepository implements LoginUserRepository {

    private final UserDataStoreFactory userDataStoreFactory;
    private final UserEntityDataMapper userEntityDataMapper;
    private final OrganizationEntityDataMapper organizationEntityDataMapper;

    @Inject
    public LoginUserDataRepository(UserDataStoreFactory userDataStoreFactory,
            UserEntityDataMapper userEntityDataMapper,
            OrganizationEntityDataMapper organizationEntityDataMapper) {
        this.userDataStoreFactory = userDataStoreFactory;
        this.userEntityDataMapper = userEntityDataMapper;
        this.organizationEntityDataMapper = organizationEntityDataMapper;
    }

    /**
     * The static helpers below serve as method references in map; the four provider-named user
     * helpers all call the same mapUser, so every login path maps users identically.
     */
    private static AccessToken mapAccessToken(com.galvatro.model.AccessToken token) {
        return UserEntityDataMapper.mapAccessToken(token);
    }

    private static Organization mapOrganization(com.galvatro.model.Organization organizationEntity) {
        return OrganizationEntityDataMapper.mapOrganization(organizationEntity);
    }

    private static User mapLinkedInUser(com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }

    private static User mapFacebookUser(com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }

    private static User mapOffice365User(com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }

    private static User mapGoogleUser(com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }

    private static com.galvatro.domain.model.User mapUser(com.galvatro.model.User userEntity) {
        return UserEntityDataMapper.mapUser(userEntity);
    }


    @Override
    public Single<com.galvatro.domain.model.User> loginWithPassword(String email, String password, boolean rememberMe) {
        return userDataStoreFactory
                .getDataStore()
                .login(email, password, rememberMe)
                .map(LoginUserDataRepository::mapUser);

    }

    @Override
    public Single<com.galvatro.domain.model.User> login(String uid, String provider) {
        UserDataStore userDataStore = userDataStoreFactory.getDataStore();
        // provider must be non-null because equals is called on it; matching is exact and
        // case-sensitive, and any other string falls through to Google, so "google", "LinkedIn"
        // and "" all log in with LoginProvider.GOOGLE.
        if (provider.equals("linkedin")) {
            return userDataStore.login(uid, GalvatroService.LoginProvider.LINKEDIN).map(LoginUserDataRepository::mapLinkedInUser);
        } else if (provider.equals("facebook")) {
            return userDataStore.login(uid, GalvatroService.LoginProvider.FACEBOOK).map(LoginUserDataRepository::mapFacebookUser);
        } else  if (provider.equals("office365")) {
            return userDataStore.login(uid, GalvatroService.LoginProvider.OFFICE365).map(LoginUserDataRepository::mapOffice365User);
        } else {
            return userDataStore.login(uid, GalvatroService.LoginProvider.GOOGLE).map(LoginUserDataRepository::mapGoogleUser);
        }
    }

    @Override
    public Single<Organization> getOrganization() {
        return userDataStoreFactory
                .getDataStore()
                .getOrganization()
                .map(LoginUserDataRepository::mapOrganization);
    }

    /**
     * Passes the data store's ResponseResult through unmapped.
     */
    @Override
    public Single<ResponseResult> sendMagicLink(String email) {
        return userDataStoreFactory
                .getDataStore()
                .sendMagicLink(email);
    }

    @Override
    public Single<AccessToken> loginWithLinkedIn(String code) {
        // Sends the code to the store's getAccessToken and maps the returned token to the domain
        // type; no user is fetched on this path.
        return userDataStoreFactory.getDataStore().getAccessToken(code)
                .map(LoginUserDataRepository::mapAccessToken);
    }
}
