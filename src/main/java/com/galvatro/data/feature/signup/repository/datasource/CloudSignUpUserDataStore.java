/*
 * Implements the sign-up data store by forwarding each operation to one method of the injected
 * Cloud. Most methods return the Cloud's Single unchanged. updateProfile is the exception: it
 * first converts the domain parameters into request Parameters through
 * UpdateUserInfoParameterMapper, and then maps the data-layer ResponseResult back to the domain
 * type. Several calls write a debug line, but only when EdDataConstant.hasLoadedSettings is set.
 */
package com.galvatro.data.feature.signup.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.user.mapper.UpdateUserInfoParameterMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.Parameters;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import rx.Single;
import rx.functions.Func1;

import timber.log.Timber;

public class CloudSignUpUserDataStore implements SignUpUserDataStore {

    private final Cloud cloud;

    public CloudSignUpUserDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override public Single<User> sendConfirmationEmail(String email) {

        if (EdDataConstant.hasLoadedSettings){
            Timber.d( "Called signUpSendConfirmationEmail!");
        }

        // The email is passed to the Cloud as the handle for fetchUserByHandle.
        return cloud.fetchUserByHandle(email);
    }

    @Override public Single<String> sendPasswordReset(String email, boolean isLinking) {
        // The String emitted by fetchTokenValue is what the repository exposes as getAccessToken.
        return cloud.fetchTokenValue(email, isLinking);
    }

    @Override
    public Single<User> signUpWithProvider(String AccessToken, GalvatroService.LoginProvider loginProvider) {
        if (EdDataConstant.hasLoadedSettings) Timber.d("Called signUp!");

        return cloud.loginWithProvider(AccessToken, loginProvider);
    }

    @Override
    public Single<ResponseResult> updateProfile(UpdateProfileParameters updateProfileParameters) {
        // This conversion runs as soon as updateProfile is called, before anyone subscribes, so an
        // exception from the mapper is thrown directly instead of being delivered through the
        // Single.
        Parameters parameters = UpdateUserInfoParameterMapper.toUserParameters(updateProfileParameters);

        // Only a successful response is converted; errors from postParameters pass through
        // unchanged.
        return cloud.postParameters(parameters).map(
                new Func1<com.galvatro.model.ResponseResult, ResponseResult>() {
                    @Override
                    public ResponseResult call(com.galvatro.model.ResponseResult responseResult) {
                        return mapResponse(responseResult);
                    }
                }
        );
    }

    @Override public Single<User> authenticateEmailToken(String token) {

        if (EdDataConstant.hasLoadedSettings) Timber.d( "Called signUpEmailAuthenticateToken!");

        return cloud.fetchUserDetails(token);
    }

    private static ResponseResult mapResponse(com.galvatro.model.ResponseResult model){
        return ResponseResultMapper.toDomainResponseResult(model);
    }
}
