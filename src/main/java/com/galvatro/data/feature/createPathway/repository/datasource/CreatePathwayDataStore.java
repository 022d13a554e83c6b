/*
 * Contract for the pathway-editing data source, where each operation returns an rx Single emitting
 * a domain result. CreatePathwayDataRepository calls it through the factory, and
 * CloudCreatePathwayDataStore implements it over the Cloud API.
 */
package com.galvatro.data.feature.createPathway.repository.datasource;

import com.galvatro.domain.model.AddSmartcardToPathway;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.CustomOrderCardParameter;
import com.galvatro.domain.model.RemoveSmartCardToPathway;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserBadges;

import java.util.List;

import rx.Single;

public interface CreatePathwayDataStore  {
    Single<ResponseResult> removeSmartcardFromPathway(String pathwayId, RemoveSmartCardToPathway removeSmartCardToPathway);
    Single<List<UserBadges>> getBucketBadges(BucketInfoModel bucketInfoModel);
    Single<ResponseResult> customOrderCards(String pathwayId, CustomOrderCardParameter customOrderCardParameter);
    Single<UserBadges> updateBadge(UserBadges userBadges);
    Single<ResponseResult> addSmartcardToPathway(String pathwayId, AddSmartcardToPathway addSmartcardToPathway);
    /**
     * The second parameter is called name here but category in the implementation and repository;
     * it is matched by position.
     */
    Single<Badge> getBadge(int badgeId, String name, boolean isSocial);
}
