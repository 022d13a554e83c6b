/*
 * Declares the onboarding data operations that use cases call, each returning an RxJava Single
 * that emits one result or one error. The operations cover sending and verifying a one-time
 * password, reading and writing the profile and its additional information, and pin code and
 * occupation lookups. They also offer several ways of listing, searching, normalizing and
 * validating topics. Implementations decide where the data comes from and on which thread each
 * Single runs.
 */
package com.galvatro.domain.feature.onboarding.repository;

import com.galvatro.domain.model.MobileVerificationResponse;
import com.galvatro.domain.model.OccupationCollection;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.PinCodeModel;
import com.galvatro.domain.model.PostMobileVerificationModel;
import com.galvatro.domain.model.PostProfileAdditionalInformation;
import com.galvatro.domain.model.ProfileAdditionalInformation;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;

import java.util.ArrayList;
import java.util.List;

import rx.Single;

public interface OnBoardingRepository {

    Single<MobileVerificationResponse> sendOtp(PostMobileVerificationModel postMobileVerificationModel);

    Single<MobileVerificationResponse> verifyOtp(PostMobileVerificationModel postMobileVerificationModel);

    Single<ResponseResult> updateProfile(UpdateProfileParameters updateProfileParameters, int pinCode, int occupationId);

    /**
     * Paging values are Strings here, unlike the int offset and limit of getTopicsPage and
     * searchPinCodes, so callers must convert them before calling.
     */
    Single<List<Topic>> getFilteredTopics(String filter, String locale, String offsets, String limits, ArrayList<String> topicIds);

    Single<OnBoardingInitialData> getOnBoardingInitialData();

    Single<List<TaxonomyTopics>> fetchTaxonomyTopics(String locale, String offset, int value, String offsets, int limit);

    Single<List<PinCodeModel>> searchPinCodes(String countryCode, String pinCode, int offset, int limit);

    Single<OccupationCollection> getOccupations();

    Single<ProfileAdditionalInformation> getProfileAdditionalInfo();

    Single<ResponseResult> saveProfileAdditionalInfo(PostProfileAdditionalInformation postProfileAdditionalInformation);

    Single<List<Topic>> searchTopics(List<String> topicIds, int limit);

    Single<List<String>> normalizeTags(List<String> keywords);

    Single<Boolean> validateTopics(String name, List<String> tags);

    Single<List<Topic>> getTopicsById(int limit);

    Single<List<Topic>> getSuggestedTopics(int limit);

    /**
     * Called by OnBoardingPwcRecordsUseCase.fetchTopics with its arguments unchanged.
     */
    Single<List<Topic>> getTopicsPage(int offset, int limit, boolean promoted);

}
