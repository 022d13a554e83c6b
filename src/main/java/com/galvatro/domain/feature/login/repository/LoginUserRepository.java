/*
 * Declares the login operations the login use cases call: two credential logins, an organization
 * lookup, magic-link sending and a LinkedIn token exchange. Each returns an RxJava Single that
 * emits once or fails.
 */
package com.galvatro.domain.feature.login.repository;

import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;

import rx.Single;

public interface LoginUserRepository {

    Single<User> loginWithPassword(String emailId, String password, boolean isNativeApp);

    Single<User> login(String emailId, String password);

    Single<Organization> getOrganization();

    Single<ResponseResult> sendMagicLink(String emailId);

    Single<AccessToken> loginWithLinkedIn(String token);

}
