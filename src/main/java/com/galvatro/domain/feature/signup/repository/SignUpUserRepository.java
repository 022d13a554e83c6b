/*
 * Declares the sign-up operations as rx Singles: email sign-up from profile parameters, turning a
 * join URL into an access token string, token authentication, sign-up and email confirmation.
 */
package com.galvatro.domain.feature.signup.repository;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;

import rx.Single;

public interface SignUpUserRepository {

    Single<ResponseResult> signUpViaEmail(UpdateProfileParameters params);

    Single<String> getAccessToken(String joinUrl, boolean isSocialLink);

    Single<User> authenticateToken(String token);

    Single<User> signUp(String email, String token);

    Single<User> confirmUserEmail(String email);
}
