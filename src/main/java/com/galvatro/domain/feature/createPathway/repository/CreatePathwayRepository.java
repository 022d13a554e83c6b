/*
 * Declares the data operations a pathway-building feature relies on. Each one returns an RxJava
 * Single that emits exactly one result or an error, and the implementation decides where the data
 * comes from.
 */
package com.galvatro.domain.feature.createPathway.repository;

import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import rx.Single;

public interface CreatePathwayRepository {
    /**
     * Looks up one badge by organisation id and badge id. How the status flag changes the lookup
     * is left to the implementation.
     */
    Single<Badge> getBadge(int org_id,String badgeId, boolean status);

    Single<UserBadges> updateUserBadge(UserBadges badges);

    Single<ResponseResult> customOrderCards(String pathwayId, CustomOrderCardParameter customOrderCardParameter);

    Single<ResponseResult> addSmartcardToPathway(String id, AddSmartcardToPathway addSmartcardToPathway);

    Single<ResponseResult> removeSmartcardFromPathway(String id, RemoveSmartCardToPathway removeSmartCardToPathway);
    Single<List<UserBadges>> getBucketBadges(BucketInfoModel bucketInfoModel);
}
