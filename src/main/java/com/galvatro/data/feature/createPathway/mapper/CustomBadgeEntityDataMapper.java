/*
 * Converts pathway badge data between domain values and the network models used by the cloud
 * store. Both methods are static, so the injectable constructor only lets the class be supplied by
 * injection.
 */
package com.galvatro.data.feature.createPathway.mapper;

import com.galvatro.domain.model.UserBadges;
import com.galvatro.model.BucketInfoModel;
import com.galvatro.model.BucketInfoParameter;
import com.galvatro.model.CustomBadgeModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CustomBadgeEntityDataMapper {

    @Inject
    public CustomBadgeEntityDataMapper(){}

    /**
     * Copies only the bucket name and region into a new BucketInfoParameter and wraps it in a
     * network BucketInfoModel. A null input gives null rather than an empty model.
     */
    public static BucketInfoModel mapBucketInfo(com.galvatro.domain.model.BucketInfoModel bucketInfoModel){
        if (bucketInfoModel != null){
            BucketInfoModel bucketInfo = new BucketInfoModel();

            BucketInfoParameter parameter = new BucketInfoParameter();
            parameter.bucketName = bucketInfoModel.bucketName;
            parameter.bucketRegion = bucketInfoModel.bucketRegion;
            bucketInfo.bucketInfoParameter = parameter;
            return bucketInfo;
        }else {
            return null;
        }
    }

    /**
     * Builds one UserBadges per link, in link order, and sets only imageUrl, so two links give two
     * badges. A null model, a null link list or an empty list all give null rather than an empty
     * list, so callers must check for null.
     */
    public static List<UserBadges> toUserBadges(CustomBadgeModel customBadgeModelList) {

        if (customBadgeModelList != null && customBadgeModelList.customBadgesLinks != null && customBadgeModelList.customBadgesLinks.size() > 0){

            List<UserBadges> badges = new ArrayList<>();
            for (String badge : customBadgeModelList.customBadgesLinks){
                UserBadges userBadges = new UserBadges();
                userBadges.imageUrl = badge;
                badges.add(userBadges);
            }
            return badges;
        }
        return null;
    }
}
