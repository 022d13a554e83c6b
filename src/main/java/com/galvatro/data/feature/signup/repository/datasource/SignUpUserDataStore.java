package com.galvatro.data.feature.signup.repository.datasource;

import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;

/**
 * Interface that represents a data store
 */
public interface SignUpUserDataStore {

    /**
     * Send confirmation email.
     *
     * @param email The email of the user.
     */
    Single<User> sendConfirmationEmail(String email);

    /**
     * Send true if password reset link should be sent.
     * @param field is the input text to reset.
     */

    Single<String> sendPasswordReset(String field, boolean isLinking);

    /**
     * Sign Up a user.
     * @param loginProvider is the user's provider.
     * @param accessToken of the user.
     */

    Single<User> signUpWithProvider(final String accessToken, GalvatroService.LoginProvider loginProvider);

    /**
     * Sign Up a User with Email
     * @param updateProfileParameters parameter from sign up.
     */
    Single<ResponseResult> updateProfile(UpdateProfileParameters updateProfileParameters);

    /**
     * Sign Up via Email a user.
     * @param token of the user.
     */
    Single<User> authenticateEmailToken(String token);
}
