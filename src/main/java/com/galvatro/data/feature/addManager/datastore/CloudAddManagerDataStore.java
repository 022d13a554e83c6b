/*
 * Wraps the Cloud client for the add-manager feature, turning its raw responses into domain
 * models.
 */
package com.galvatro.data.feature.addManager.datastore;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.model.ManagerModel;
import com.galvatro.domain.model.ResponseResult;

import rx.Single;

public class CloudAddManagerDataStore {

    private final Cloud cloud;

    public CloudAddManagerDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    public Single<ResponseResult> addManager(int itemId) {
        // Adding a manager is done through cloud.enableItem with the given item id, and the
        // response is mapped to a ResponseResult.
        return cloud.enableItem(itemId).map(ResponseResultMapper::toDomainResponseResult);
    }

    public Single<ManagerModel> loadManager() {
        return  cloud.getManager().map(UserEntityDataMapper::mapManager);
    }
}
