/*
 * Turns a domain profile update request into the network Parameters object in two forms. One
 * carries only name, email, password and three profile attributes. The other is tied to a user id,
 * carries a wider set of fields, and leaves the mapping of profile attributes and job role to the
 * onboarding mapper. Both methods are static, so the injectable constructor matters only to code
 * that asks for an instance.
 */
package com.galvatro.data.feature.user.mapper;

import com.galvatro.data.feature.onboarding.entity.mapper.OnBoardingEntityDataMapper;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.Parameters;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.UserInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Mapper class to convert UpdateProfileParameters to Parameters
 */
@Singleton
public class UpdateUserInfoParameterMapper {

    @Inject
    public UpdateUserInfoParameterMapper() {
    }


    /**
     * A Parameters object is always returned; a null request leaves its user null, and a request
     * without profile attributes gives a user whose profileAttributes is null.
     */
    public static Parameters toUserParameters(UpdateProfileParameters updateProfileParameters) {
        Parameters parameters = new Parameters();
        ProfileAttributes profileAttributes = null;
        UserInfo user = null;
        if (updateProfileParameters != null) {
            user = new UserInfo();
            user.firstName = updateProfileParameters.firstName;
            user.lastName = updateProfileParameters.lastName;
            user.email = updateProfileParameters.email;
            user.password = updateProfileParameters.password;

            if (updateProfileParameters.profileAttributes != null) {
                profileAttributes = new ProfileAttributes();
                profileAttributes.tacAccepted = updateProfileParameters.profileAttributes.tacAccepted;
                profileAttributes.dateOfBirth = updateProfileParameters.profileAttributes.dateOfBirth;
                profileAttributes.language = updateProfileParameters.profileAttributes.language;

            }

        }
        parameters.user = user;
        // This guard keeps parameters.user from being dereferenced when the request was null,
        // because user is created only inside the first branch.
        if (user != null) {
            parameters.user.profileAttributes = profileAttributes;
        }
        return parameters;
    }

    /**
     * Unlike the method above, this one sets the id even when the request is null, so the result
     * can carry an id with a null user; email is not copied here.
     */
    public static Parameters toUserParametersWithId(int userId,   UpdateProfileParameters
            updateProfileParameters) {
        Parameters parameters = new Parameters();
        UserInfo user = null;

        if (updateProfileParameters != null) {
            user = new UserInfo();
            user.firstName = updateProfileParameters.firstName;
            user.lastName = updateProfileParameters.lastName;
            user.coverimage = updateProfileParameters.coverimage;
            user.handle = updateProfileParameters.handle;
            user.bio = updateProfileParameters.bio;
            user.password = updateProfileParameters.password;
            user.passwordConfirmation = updateProfileParameters.passwordConfirmation;
            user.currentPassword = updateProfileParameters.currentPassword;
            user.profileAttributes = OnBoardingEntityDataMapper.mapProfileAttributes
                    (updateProfileParameters.profileAttributes);
            user.jobRole = OnBoardingEntityDataMapper.mapJobRole(updateProfileParameters
                    .jobRoleAttributes);
            user.pictureUrl = updateProfileParameters.pictureUrl;
            user.clearAvatar = updateProfileParameters.clearAvatar;
        }
        parameters.user = user;
        parameters.id=userId;
        return parameters;
    }



}
