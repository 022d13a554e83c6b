/*
 * Contract for the login data calls, each answered by one rx Single value or error. The two login
 * overloads differ only by their parameters: an email, a password and a flag, or a token and a
 * provider.
 */
package com.galvatro.data.feature.login.repository.datasource;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.AccessToken;
import com.galvatro.model.Organization;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface UserDataStore {

  Single<User> login(String email, String password, boolean valid);

  Single<ResponseResult> sendMagicLink(String email);

  Single<AccessToken> getAccessToken(String refreshToken);

  Single<User> login(String accessToken, GalvatroService.LoginProvider loginProviders);

  Single<Organization> getOrganization();
}
