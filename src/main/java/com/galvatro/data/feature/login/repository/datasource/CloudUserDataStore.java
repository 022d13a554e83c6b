/*
 * Serves the login data calls by forwarding each one to the injected Cloud and returning its
 * Single. Only the magic-link call changes the result, mapping the model ResponseResult into the
 * domain one. The two login overloads first write a debug line, but only when
 * EdDataConstant.hasLoadedSettings is true. The class keeps no state besides the Cloud reference.
 */
package com.galvatro.data.feature.login.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.model.AccessToken;
import com.galvatro.model.Organization;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;

import timber.log.Timber;

/**
 * Remote implementation of {@link UserDataStore} backed by {@link Cloud}.
 */
public class CloudUserDataStore implements UserDataStore {
  private Cloud cloud;

  public CloudUserDataStore(Cloud cloud) {
    this.cloud = cloud;
  }

  @Override public Single<User> login(String email, String password, boolean valid) {

    // The if guards only the Timber line under it, not the return, so the cloud call runs whether
    // or not settings have loaded.
    if(EdDataConstant.hasLoadedSettings)
    Timber.d("Called loginWithEmailAndPassword!");
    return cloud.loginUser(email, password, valid);
  }

  @Override public Single<ResponseResult> sendMagicLink(String email) {
    // The magic link goes through cloud.requestMagicLink and converts the model-layer result into
    // the domain ResponseResult before it reaches callers.
    return cloud.requestMagicLink(email).map(CloudUserDataStore::toDomainResult);
  }

  @Override public Single<AccessToken> getAccessToken(String refreshToken) {
    return cloud.refreshAccessToken(refreshToken);
  }

  @Override public Single<User> login(String oauthToken, GalvatroService.LoginProvider loginProviders) {
    if(EdDataConstant.hasLoadedSettings)
    Timber.d("Called login!");
    return cloud.registerWithProvider(oauthToken, loginProviders);
  }

  @Override public Single<Organization> getOrganization() {
      return cloud.fetchOrganization();
  }

  /**
   * This is a named method so that map can take it as a method reference. The fully qualified
   * parameter type tells the model ResponseResult apart from the imported domain one.
   */
  private static ResponseResult toDomainResult(com.galvatro.model.ResponseResult responseResult) {
    return ResponseResultMapper.toDomainResponseResult(responseResult);
  }
}
